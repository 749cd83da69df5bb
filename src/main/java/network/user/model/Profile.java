/*
 * Extends a person with creation time, a selected flag, status and app name.
 */
package network.user.model;

public class Profile extends Person {
    public long ctime;
    public boolean selected;
    public int status;
    public App app;

    public static class App implements java.io.Serializable {
        public String name;
    }
}
