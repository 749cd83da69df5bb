/*
 * Reads and writes typed values by key in a private SharedPreferences file of the application.
 * Every getInstance call builds a new wrapper over the named file, and the no-argument form uses
 * the file named preferences. Each put opens its own editor and uses apply, so the value is
 * visible in memory at once and reaches disk in the background.
 */
package android.pattern.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.pattern.BaseApplication;

/**
 * Key-value persistence: one SharedPreferences file for the app, and one more per name given.
 */
public class Preferences {

    private final SharedPreferences mPreferences;

    /**
     * Gets the file through BaseApplication.getInstance(), so the application object must exist
     * before any wrapper is built.
     */
    private Preferences(String name) {
        mPreferences = BaseApplication.getInstance().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static Preferences getInstance() {
        return getInstance("preferences");
    }

    public static Preferences getInstance(String name) {
        return new Preferences(name);
    }

    /**
     * A missing key gives null here. The one-argument getBoolean likewise gives false.
     */
    public String getString(String key) {
        return getString(key, null);
    }

    public String getString(String key, String defValue) {
        return mPreferences.getString(key, defValue);
    }

    public boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return mPreferences.getBoolean(key, defValue);
    }

    public long getLong(String key, long defValue) {
        return mPreferences.getLong(key, defValue);
    }

    public void putString(String key, String value) {
        mPreferences.edit().putString(key, value).apply();
    }

    public void putBoolean(String key, boolean value) {
        mPreferences.edit().putBoolean(key, value).apply();
    }

    /**
     * Wrappers over the same name share the same underlying file, so a value put through one is
     * read back through another.
     */
    public void putLong(String key, long value) {
        mPreferences.edit().putLong(key, value).apply();
    }

    public int getInt(String key, int defValue) {
        return mPreferences.getInt(key, defValue);
    }

    public void putInt(String key, int value) {
        mPreferences.edit().putInt(key, value).apply();
    }
}
