/*
 * Part of the stub server (a small working replacement for the app's own backend): hotels, rooms, albums and meals.
 */
package stubserver;

public class HotelRoutes {

    static void register(Router r, Store store) {
    }
}
