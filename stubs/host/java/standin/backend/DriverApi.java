// Stands in for the ride-hailing platform's backend: its Driver APIs.
package standin.backend;

public class DriverApi {
    public static void register(BackendServer s) {
    }
}
