package com.mobitide.common.data;

import android.pattern.util.Preferences;

/**
 * Values the app keeps on the device.
 */
public class MDataAccess {

    public static String getStringValueByKey(String key) {
        return Preferences.getInstance().getString(key, "");
    }
}
