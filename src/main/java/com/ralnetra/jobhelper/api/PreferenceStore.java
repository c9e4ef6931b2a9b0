/*
 * Wraps one private SharedPreferences file. Every write is a separate edit that commits
 * synchronously before the method returns.
 */
package com.ralnetra.jobhelper.api;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * One SharedPreferences file. getString gives "" for a missing key.
 */
public class PreferenceStore {

    private SharedPreferences preferences;

    public PreferenceStore(Context context, String fileName) {
        // MODE_PRIVATE restricts the file to this app.
        preferences = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }

    public String getString(String key) {
        return preferences.getString(key, "");
    }

    public void putString(String key, String value) {
        // commit writes to disk on the calling thread and returns a success flag, which is ignored
        // here. apply would return before the write finished.
        preferences.edit().putString(key, value).commit();
    }

    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).commit();
    }

    public void remove(String key) {
        preferences.edit().remove(key).commit();
    }

    /** Wipes the whole file. */
    public void clear() {
        preferences.edit().clear().commit();
    }
}
