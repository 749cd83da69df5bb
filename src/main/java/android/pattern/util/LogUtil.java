/*
 * Writes log lines under one fixed tag. Debug lines appear only while BaseApplication.DEBUG is
 * true.
 */
package android.pattern.util;

import android.pattern.BaseApplication;
import android.util.Log;

public class LogUtil {

    private static final String TAG = "webexpo";

    public static void d(String msg) {
        if (BaseApplication.DEBUG) {
            Log.d(TAG, msg);
        }
    }

    /**
     * Error lines are written whatever the DEBUG flag says.
     */
    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
