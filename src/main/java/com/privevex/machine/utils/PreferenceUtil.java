/*
 * Wraps the app's default SharedPreferences, held in one static field that is filled on first use
 * from the passed context's application context. Every method checks the field first, so any
 * method can be called first. Writes use commit, which blocks until the data is saved; its result
 * is discarded here.
 */
package com.privevex.machine.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class PreferenceUtil {
    /**
     * Static and built from the application context, so it outlives any Activity passed in; after
     * the first call, the context argument plays no part in lookups.
     */
    private static SharedPreferences prefs = null;

    private static void initPrefs(Context context) {
        if (prefs == null) {
            prefs = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
        }
    }

    /**
     * A missing key yields -1; a value of another type stored under the key makes
     * SharedPreferences throw ClassCastException.
     */
    public static int getIntOrDefault(Context context, String key) {
        if (prefs == null) {
            initPrefs(context);
        }

        return getInt(context, key, -1);
    }

    public static int getInt(Context context, String key, int defaultValue) {
        if (prefs == null) {
            initPrefs(context);
        }
        return prefs.getInt(key, defaultValue);
    }

    public static void putInt2(Context context, String key, int value) {
        if (prefs == null) {
            initPrefs(context);
        }

        // commit writes synchronously on the calling thread, unlike apply.
        prefs.edit().putInt(key, value).commit();
    }

    /**
     * Returns null when the key is absent.
     */
    public static String getStringOrNull(Context context, String key) {
        if (prefs == null) {
            initPrefs(context);
        }

        return getString(context, key, null);
    }

    public static String getString(Context context, String key, String defaultValue) {
        if (prefs == null) {
            initPrefs(context);
        }
        return prefs.getString(key, defaultValue);
    }

    public static void putString2(Context context, String key, String value) {
        if (prefs == null) {
            initPrefs(context);
        }

        prefs.edit().putString(key, value).commit();
    }

    /**
     * A missing key reads as false; the result is a boxed Boolean but is never null here.
     */
    public static Boolean getBoolean(Context context, String key) {
        if (prefs == null) {
            initPrefs(context);
        }
        return getBoolean(context, key, false);
    }

    public static Boolean getBoolean(Context context, String key, boolean defaultValue) {
        if (prefs == null) {
            initPrefs(context);
        }
        return prefs.getBoolean(key, defaultValue);
    }

    public static void putBoolean2(Context context, String key, boolean value) {
        if (prefs == null) {
            initPrefs(context);
        }

        prefs.edit().putBoolean(key, value).commit();
    }

    public static void remove2(Context context, String key) {
        if (prefs == null) {
            initPrefs(context);
        }

        prefs.edit().remove(key).commit();
    }

    /**
     * Removes every key in the default preferences file, including values other classes stored,
     * such as the JOBTYPEFILTERING and AGREEMENT entries that AppApi writes.
     */
    public static void clearAll(Context context) {
        if (prefs == null) {
            initPrefs(context);
        }

        prefs.edit().clear().commit();
    }
}
