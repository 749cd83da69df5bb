/*
 * Part of the stub server (a small working replacement for the app's own backend): one order: details, invoices, payment, refund and hotel booking changes.
 */
package stubserver;

public class OrderRoutes {

    static void register(Router r, Store store) {
    }
}
