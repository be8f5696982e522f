package oppo.utils;

import android.util.Log;

/**
 * Logs under the tag given to init, with the caller's tag in front of each message, and only while
 * enabled.
 */
public class LogUtil {
    private static String sTag = "LogUtil";
    private static boolean sEnabled = false;

    public static void init(String tag, boolean enabled) {
        sTag = tag;
        sEnabled = enabled;
    }

    public static void d(String tag, String msg) {
        if (sEnabled) {
            Log.d(sTag, tag + ": " + msg);
        }
    }

    public static void i(String tag, String msg) {
        if (sEnabled) {
            Log.i(sTag, tag + ": " + msg);
        }
    }

    public static void e(String tag, String msg) {
        if (sEnabled) {
            Log.e(sTag, tag + ": " + msg);
        }
    }
}
