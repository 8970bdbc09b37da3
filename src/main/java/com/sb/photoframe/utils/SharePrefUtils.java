/*
 * Wraps the app's default SharedPreferences in static getters and setters that share one field.
 * init must run first, since every other method reads that field.
 */
package com.sb.photoframe.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class SharePrefUtils {
    private static SharedPreferences mSharePref;

    public static void init(Context context) {
        mSharePref = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static void clearAll() {
        mSharePref.edit().clear().apply();
        mSharePref.edit().commit();
    }

    /**
     * Each put writes a single value with commit, which blocks until the write to disk has
     * finished.
     */
    public static void putString(String key, String value) {
        SharedPreferences.Editor editor = mSharePref.edit();
        editor.putString(key, value);
        editor.commit();
    }

    public static String getString(String key, String defaultValue) {
        return mSharePref.getString(key, defaultValue);
    }

    public static void putInt(String key, int value) {
        SharedPreferences.Editor editor = mSharePref.edit();
        editor.putInt(key, value);
        editor.commit();
    }
    public static int getInt(String key, int defaultValue) {
        return mSharePref.getInt(key, defaultValue);
    }
    public static void putLong(String key, long value) {
        SharedPreferences.Editor editor = mSharePref.edit();
        editor.putLong(key, value);
        editor.commit();
    }
    public static long getLong(String key, long defaultValue) {
        return mSharePref.getLong(key, defaultValue);
    }
    public static void putBoolean(String key, boolean value) {
        SharedPreferences.Editor editor = mSharePref.edit();
        editor.putBoolean(key, value);
        editor.commit();
    }
    public static boolean getBoolean(String key, boolean defaultValue) {
        return mSharePref.getBoolean(key, defaultValue);
    }
}
