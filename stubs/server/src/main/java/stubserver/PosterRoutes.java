/*
 * Part of the stub server (a small working replacement for the app's own backend): posters and questionnaires.
 */
package stubserver;

public class PosterRoutes {

    static void register(Router r, Store store) {
    }
}
