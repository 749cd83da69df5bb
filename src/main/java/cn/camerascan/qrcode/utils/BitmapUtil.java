package cn.camerascan.qrcode.utils;

/**
 * The scanner module's name for android.pattern.util.BitmapUtil.
 */
public class BitmapUtil extends android.pattern.util.BitmapUtil {
}
