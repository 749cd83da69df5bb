/*
 * Part of the stub server (a small working replacement for the app's own backend): the Mine tab, switching project and team members.
 */
package stubserver;

public class MineRoutes {

    static void register(Router r, Store store) {
    }
}
