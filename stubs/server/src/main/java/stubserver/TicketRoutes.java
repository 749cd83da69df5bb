/*
 * Part of the stub server (a small working replacement for the app's own backend): ticket types and order lists.
 */
package stubserver;

public class TicketRoutes {

    static void register(Router r, Store store) {
    }
}
