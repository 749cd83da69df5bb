/*
 * Part of the stub server (a small working replacement for the app's own backend): registrations, check-in, badges, printers and scanning.
 */
package stubserver;

public class AdmissionRoutes {

    static void register(Router r, Store store) {
    }
}
