/*
 * Part of the stub server (a small working replacement for the app's own backend): events, publishing, multi-session events, sharing and potential customers.
 */
package stubserver;

public class EventRoutes {

    static void register(Router r, Store store) {
    }
}
