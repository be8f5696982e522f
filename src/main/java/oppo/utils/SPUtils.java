/*
 * Stores and reads booleans in the private "app_config" preferences file. Writes use apply, so
 * they reach disk asynchronously, but a read right after a write already sees the new value.
 */
package oppo.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's stored settings, in one SharedPreferences file.
 */
public class SPUtils {
    private static final String FILE_NAME = "app_config";
    private final SharedPreferences mPreferences;

    public SPUtils(Context context) {
        mPreferences = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public void putBoolean(String key, boolean value) {
        mPreferences.edit().putBoolean(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return mPreferences.getBoolean(key, defValue);
    }
}
