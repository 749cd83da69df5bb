package cn.velravo.webexpo.model;

/**
 * The app's extended settings, parsed from AppInfo.extdata.
 */
public class AppExtData {
}
