/*
 * Part of the stub server (a small working replacement for the app's own backend): customers, contacts, tags, notes and companies.
 */
package stubserver;

public class CustomerRoutes {

    static void register(Router r, Store store) {
    }
}
