/*
 * Wraps one SharedPreferences file, opened by name and mode in the constructor. Writes go through
 * apply, so they return at once and reach disk in the background.
 */
package shiva.joshi.common.utilities;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reads and writes one SharedPreferences file.
 */
public class PreferencesUtil {

    private final SharedPreferences mSharedPreferences;

    public PreferencesUtil(Context context, String name, int mode) {
        mSharedPreferences = context.getSharedPreferences(name, mode);
    }

    public void savePreferences(String key, String value) {
        mSharedPreferences.edit().putString(key, value).apply();
    }

    public String getPreferences(String key) {
        // An absent key reads as null, and an absent boolean reads as false.
        return mSharedPreferences.getString(key, null);
    }

    public void savePreferencesBoolean(String key, boolean value) {
        mSharedPreferences.edit().putBoolean(key, value).apply();
    }

    public boolean getPreferencesBoolean(String key) {
        return mSharedPreferences.getBoolean(key, false);
    }
}
