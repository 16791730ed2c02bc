// Stands in for Aliyun OSS: takes PutObject into the buckets driver-info and example-imgs on 127.0.0.1:8091 and serves
// GetObject there and over HTTPS on 443 (the app's read host example-imgs.oss.example, certificate in stubs/).
package standin.oss;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import standin.StandIns;

public class ObjectStore {
    private static final List<String> BUCKETS = Arrays.asList("driver-info", "example-imgs");
    /** The SDK takes an endpoint outside aliyuncs.com for a CNAME bound to one bucket: the app's two endpoints. */
    private static final Map<String, String> CNAMES = new HashMap<>();

    static {
        CNAMES.put("oss-cn-beijing.oss.example", "driver-info");
        CNAMES.put("oss-cn-qingdao.oss.example", "example-imgs");
    }
    /**
     * Objects live only in these maps for the life of this instance and are lost on restart,
     * unlike OSS, which keeps them durably.
     */
    private final Map<String, byte[]> objects = new ConcurrentHashMap<>();
    private final Map<String, String> types = new ConcurrentHashMap<>();
    private final List<ServerSocket> serverSockets = new ArrayList<>();

    public synchronized void start() throws IOException {
        if (!serverSockets.isEmpty()) {
            return;
        }
        listen(new ServerSocket(8091, 50, InetAddress.getLoopbackAddress()));
        listen(StandIns.tls().getServerSocketFactory().createServerSocket(443, 50, InetAddress.getLoopbackAddress()));
    }

    private void listen(ServerSocket ss) {
        serverSockets.add(ss);
        Thread acceptor = new Thread(() -> {
            while (!ss.isClosed()) {
                try {
                    Socket s = ss.accept();
                    Thread t = new Thread(() -> serve(s), "oss-conn");
                    t.setDaemon(true);
                    t.start();
                } catch (IOException e) {
                    return;
                }
            }
        }, "oss-accept");
        acceptor.setDaemon(true);
        acceptor.start();
    }

    public synchronized void stop() throws IOException {
        for (ServerSocket ss : serverSockets) {
            ss.close();
        }
        serverSockets.clear();
    }

    /** The stored bytes of bucket/key, or null. */
    public byte[] get(String bucket, String key) {
        return objects.get(bucket + "/" + key);
    }

    private void serve(Socket socket) {
        try (Socket s = socket) {
            InputStream in = new BufferedInputStream(s.getInputStream());
            OutputStream out = s.getOutputStream();
            String requestLine;
            while ((requestLine = readLine(in)) != null) {
                if (requestLine.isEmpty()) {
                    continue;
                }
                Map<String, String> headers = new HashMap<>();
                String line;
                while ((line = readLine(in)) != null && !line.isEmpty()) {
                    int colon = line.indexOf(':');
                    headers.put(line.substring(0, colon).trim().toLowerCase(Locale.ROOT), line.substring(colon + 1).trim());
                }
                byte[] body = readBody(in, headers);
                String[] parts = requestLine.split(" ");
                handle(parts[0], parts[1], headers, body, out);
            }
        } catch (Exception e) {
            // connection dropped by the client
        }
    }

    /**
     * Only PUT and GET are answered here; every other method, such as DELETE or HEAD, gets 405 in
     * this stub, whereas OSS serves those. The Authorization header is never read, so no request
     * signature is checked, unlike OSS, which verifies the signature unless the bucket's ACL
     * allows anonymous access.
     */
    private void handle(String method, String target, Map<String, String> headers, byte[] body, OutputStream out) throws Exception {
        String host = headers.getOrDefault("host", "").replaceFirst(":\\d+$", "");
        String bucket = CNAMES.getOrDefault(host, host.contains(".") ? host.substring(0, host.indexOf('.')) : "");
        // The query string is dropped and no Range header is read, so a GET of a stored object
        // always returns the whole object with 200. OSS answers a Range request with 206 and the
        // matching bytes, and applies query options such as x-oss-process.
        String path = target.contains("?") ? target.substring(0, target.indexOf('?')) : target;
        String key = URLDecoder.decode(path.replaceFirst("^/+", "").replace("+", "%2B"), "UTF-8");
        if (!"PUT".equals(method) && !"GET".equals(method)) {
            error(out, 405, "MethodNotAllowed", "The specified method is not allowed against this resource.");
        } else if (!BUCKETS.contains(bucket)) {
            error(out, 404, "NoSuchBucket", "The specified bucket does not exist.");
        } else if (key.isEmpty()) {
            error(out, 400, "InvalidObjectName", "The specified object is not valid.");
        } else if ("GET".equals(method)) {
            byte[] object = objects.get(bucket + "/" + key);
            if (object == null) {
                error(out, 404, "NoSuchKey", "The specified key does not exist.");
            } else {
                respond(out, 200, "Content-Type: " + types.get(bucket + "/" + key) + "\r\n", object);
            }
        } else {
            byte[] md5 = MessageDigest.getInstance("MD5").digest(body);
            String contentMd5 = headers.get("content-md5");
            if (contentMd5 != null && !contentMd5.equals(Base64.getEncoder().encodeToString(md5))) {
                error(out, 400, "InvalidDigest", "The Content-MD5 you specified is not valid.");
                return;
            }
            objects.put(bucket + "/" + key, body);
            types.put(bucket + "/" + key, headers.getOrDefault("content-type", "application/octet-stream"));
            StringBuilder etag = new StringBuilder();
            for (byte b : md5) {
                etag.append(String.format("%02X", b));
            }
            respond(out, 200, "ETag: \"" + etag + "\"\r\n", new byte[0]);
        }
    }

    private void error(OutputStream out, int status, String code, String message) throws IOException {
        String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<Error>\n  <Code>" + code + "</Code>\n  <Message>"
                + message + "</Message>\n  <RequestId>" + requestId() + "</RequestId>\n  <HostId>oss.example</HostId>\n</Error>\n";
        respond(out, status, "Content-Type: application/xml\r\n", xml.getBytes(StandardCharsets.UTF_8));
    }

    private void respond(OutputStream out, int status, String extraHeaders, byte[] body) throws IOException {
        SimpleDateFormat date = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
        date.setTimeZone(TimeZone.getTimeZone("GMT"));
        String head = "HTTP/1.1 " + status + (status == 200 ? " OK" : " Error") + "\r\n"
                + "Server: AliyunOSS\r\nDate: " + date.format(new Date()) + "\r\n"
                + "x-oss-request-id: " + requestId() + "\r\n" + extraHeaders
                + "Content-Length: " + body.length + "\r\n\r\n";
        out.write(head.getBytes(StandardCharsets.ISO_8859_1));
        out.write(body);
        out.flush();
    }

    private static String requestId() {
        return UUID.randomUUID().toString().replace("-", "").substring(0, 24).toUpperCase(Locale.ROOT);
    }

    private static byte[] readBody(InputStream in, Map<String, String> headers) throws IOException {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        if ("chunked".equalsIgnoreCase(headers.get("transfer-encoding"))) {
            int size;
            while ((size = Integer.parseInt(readLine(in).split(";")[0].trim(), 16)) > 0) {
                body.write(readFully(in, size));
                readLine(in);
            }
            while (!readLine(in).isEmpty()) {
                // trailers
            }
        } else if (headers.containsKey("content-length")) {
            body.write(readFully(in, Integer.parseInt(headers.get("content-length"))));
        }
        return body.toByteArray();
    }

    private static byte[] readFully(InputStream in, int size) throws IOException {
        byte[] buf = new byte[size];
        int n = 0;
        while (n < size) {
            int r = in.read(buf, n, size - n);
            if (r < 0) {
                throw new IOException("body cut short");
            }
            n += r;
        }
        return buf;
    }

    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        int c;
        while ((c = in.read()) != '\n') {
            if (c < 0) {
                return line.size() == 0 ? null : line.toString("ISO-8859-1");
            }
            if (c != '\r') {
                line.write(c);
            }
        }
        return line.toString("ISO-8859-1");
    }
}
