package oppo.utils;

import android.os.Build;

/**
 * Tells the phone's maker, for the vendor notch interfaces used below API 28.
 */
public class RomUtils {
    public static boolean isHuawei() {
        return "HUAWEI".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static boolean isXiaomi() {
        return "Xiaomi".equalsIgnoreCase(Build.MANUFACTURER);
    }
}
