package cn.velravo.webexpo.model;

/**
 * The app's registration: its organisation and, in extdata, its projects as a JSON string.
 */
public class AppInfo {
    public long orgid;
    public String extdata;
}
