/*
 * Wraps the app's default SharedPreferences in static getters and setters that swallow every
 * exception. Each getter falls back to the caller's default value, and each setter writes
 * synchronously with commit, so a failed read or write passes silently. getPrefs is the one path
 * to a named preferences file, and it does not catch errors.
 */
package com.miratia.mob.learning.imagecache;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public final class PrefsHelper {

    public static boolean contains(Context context, String key) {
        // Stays false when reading the preferences throws, so an error reads the same as an absent
        // key.
        boolean result = false;
        try {
            result = getDefaultPrefs(context).contains(key);
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * Any exception, such as the ClassCastException SharedPreferences raises when the key holds
     * another type, yields defaultValue; e.g. a key stored as an int and read here returns
     * defaultValue.
     */
    public static String getString(Context context, String key,
                                   String defaultValue) {
        try {
            return getDefaultPrefs(context).getString(key, defaultValue);
        } catch (Exception e) {
        }
        return defaultValue;
    }

    public static boolean getBoolean(Context context, String key,
                                     boolean defaultValue) {
        try {
            return getDefaultPrefs(context).getBoolean(key, defaultValue);
        } catch (Exception e) {
        }
        return defaultValue;
    }

    public static int getInt(Context context, String key, int defaultValue) {
        try {
            return getDefaultPrefs(context).getInt(key, defaultValue);
        } catch (Exception e) {
        }
        return defaultValue;
    }

    public static long getLong(Context context, String key, long defaultValue) {
        try {
            return getDefaultPrefs(context).getLong(key, defaultValue);
        } catch (Exception e) {
        }
        return defaultValue;
    }

    public static float getFloat(Context context, String key,
                                 float defaultValue) {
        try {
            return getDefaultPrefs(context).getFloat(key, defaultValue);
        } catch (Exception e) {
        }
        return defaultValue;
    }

    /**
     * commit writes to disk before returning and blocks the calling thread; its boolean result and
     * any exception are dropped, so callers cannot learn that a write failed.
     */
    public static void putString(Context context, String key, String value) {
        try {
            getDefaultPrefs(context).edit().putString(key, value).commit();
        } catch (Exception e) {
        }
    }

    public static void putBoolean(Context context, String key, boolean value) {
        try {
            getDefaultPrefs(context).edit().putBoolean(key, value).commit();
        } catch (Exception e) {
        }
    }

    public static void putInt(Context context, String key, int value) {
        try {
            getDefaultPrefs(context).edit().putInt(key, value).commit();
        } catch (Exception e) {
        }
    }

    public static void putLong(Context context, String key, long value) {
        try {
            getDefaultPrefs(context).edit().putLong(key, value).commit();
        } catch (Exception e) {
        }
    }

    public static void putFloat(Context context, String key, float value) {
        try {
            getDefaultPrefs(context).edit().putFloat(key, value).commit();
        } catch (Exception e) {
        }
    }

    public static void remove(Context context, String key) {
        try {
            getDefaultPrefs(context).edit().remove(key).commit();
        } catch (Exception e) {
        }
    }

    /**
     * Every method except getPrefs goes through this, so they all share the one default
     * preferences file.
     */
    private static SharedPreferences getDefaultPrefs(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * Unlike the rest, this opens a separately named file in private mode and lets exceptions
     * reach the caller.
     */
    public static SharedPreferences getPrefs(Context context,
                                                  String name) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

}
