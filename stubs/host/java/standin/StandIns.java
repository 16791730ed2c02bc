// Test support standing in for the platform's servers: starts the backend, MQTT broker and OSS stand-ins once per JVM.
package standin;

import org.junit.rules.ExternalResource;

import standin.backend.BackendServer;
import standin.broker.Broker;
import standin.oss.ObjectStore;

import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.security.KeyStore;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * {@code @ClassRule public static StandIns standIns = new StandIns();}. Robolectric runs class rules inside its
 * sandbox, so the JVM needs {@code -Dorg.robolectric.packagesToNotAcquire=} {@link #NOT_ACQUIRED} (surefire's argLine
 * has it) for one set of servers to serve every sandbox.
 */
public class StandIns extends ExternalResource {
    public static final String NOT_ACQUIRED = "standin.StandIns,standin.backend.,standin.broker.,standin.oss.";
    private static final String KEYSTORE = "stubs/standin-tls.p12";
    private static Broker broker;
    private static BackendServer backend;
    private static ObjectStore objectStore;

    @Override
    protected void before() throws IOException {
        start();
    }

    public static synchronized void start() throws IOException {
        if (StandIns.class.getClassLoader().getClass().getName().startsWith("org.robolectric")) {
            throw new IllegalStateException("run with -Dorg.robolectric.packagesToNotAcquire=" + NOT_ACQUIRED);
        }
        if (broker == null) {
            Broker b = new Broker();
            b.start();
            broker = b;
        }
        if (objectStore == null) {
            ObjectStore store = new ObjectStore();
            store.start();
            objectStore = store;
        }
        if (backend == null) {
            BackendServer server = new BackendServer();
            server.start();
            backend = server;
        }
    }

    /** TLS with the stand-ins' self-signed certificate (example-imgs.oss.example and the backend's hosts), which the test JVM trusts. */
    public static SSLContext tls() throws IOException {
        char[] password = "standin".toCharArray();
        try (InputStream in = Files.newInputStream(Paths.get(KEYSTORE))) {
            KeyStore keys = KeyStore.getInstance("PKCS12");
            keys.load(in, password);
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(keys, password);
            SSLContext tls = SSLContext.getInstance("TLS");
            tls.init(kmf.getKeyManagers(), null, null);
            return tls;
        } catch (GeneralSecurityException e) {
            throw new IOException("cannot serve HTTPS with " + KEYSTORE, e);
        }
    }

    public static BackendServer backend() {
        return backend;
    }

    public static ObjectStore objectStore() {
        return objectStore;
    }
}
