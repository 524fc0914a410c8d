/*
 * Reads and writes strings in one private preferences file, fixed by FILE, through the application
 * context. This way every Context passed in, activity or not, addresses the same file.
 */
package com.jalsafen.request.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The SDK's own preferences file (environment and session), apart from the app's default preferences.
 */
public class PreferencesStore {

    public static final PreferencesStore INSTANCE = new PreferencesStore();

    private static final String FILE = "com.jalsafen.request";

    private SharedPreferences preferences(Context context) {
        return context.getApplicationContext().getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    public void putString(Context context, String key, String value) {
        // apply returns at once and writes in the background; a null value removes the key, so
        // contains then returns false.
        preferences(context).edit().putString(key, value).apply();
    }

    public String getString(Context context, String key, String defaultValue) {
        return preferences(context).getString(key, defaultValue);
    }

    public boolean contains(Context context, String key) {
        return preferences(context).contains(key);
    }
}
