/*
 * Part of the stub server (a small working replacement for the app's own backend): the event dashboard, management, channel statistics, visible people and the registration form.
 */
package stubserver;

public class DashboardRoutes {

    static void register(Router r, Store store) {
    }
}
