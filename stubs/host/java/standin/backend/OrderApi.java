// Stands in for the ride-hailing platform's backend: its Order APIs.
package standin.backend;

public class OrderApi {
    public static void register(BackendServer s) {
    }
}
