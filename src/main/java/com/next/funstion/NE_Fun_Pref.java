/*
 * Holds the one SharedPreferences instance fetched in the constructor. Getters return defValue for
 * missing keys, and each set call stores one key with apply, which writes to disk in the
 * background and returns at once.
 */
package com.next.funstion;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Settings kept in the default SharedPreferences of the context.
 */
public class NE_Fun_Pref {

    private SharedPreferences pref;

    public NE_Fun_Pref(Context context) {
        pref = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public int getInt(String key, int defValue) {
        // Throws ClassCastException when the key holds a value of another type.
        return pref.getInt(key, defValue);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return pref.getBoolean(key, defValue);
    }

    public String getString(String key, String defValue) {
        return pref.getString(key, defValue);
    }

    public void set(String key, boolean value) {
        pref.edit().putBoolean(key, value).apply();
    }

    public void set(String key, int value) {
        pref.edit().putInt(key, value).apply();
    }

    public void set(String key, String value) {
        pref.edit().putString(key, value).apply();
    }
}
