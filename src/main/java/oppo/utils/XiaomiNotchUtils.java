package oppo.utils;

import android.content.Context;
import android.view.Window;

/**
 * Xiaomi's notch interface before API 28, reached by reflection; where it is missing, there is no
 * notch and nothing changes.
 */
public class XiaomiNotchUtils {
    /** Draw into the notch in portrait and in landscape. */
    private static final int FLAG_NOTCH = 0x00000100 | 0x00000200 | 0x00000400;

    public static boolean hasNotch(Context context) {
        try {
            Class<?> properties = Class.forName("android.os.SystemProperties");
            return (Integer) properties.getMethod("getInt", String.class, int.class)
                    .invoke(null, "ro.miui.notch", 0) == 1;
        } catch (Exception e) {
            return false;
        }
    }

    public static void setFullScreenWindowLayoutInDisplayCutout(Window window) {
        try {
            Window.class.getMethod("addExtraFlags", int.class).invoke(window, FLAG_NOTCH);
        } catch (Exception ignored) {
            // No vendor interface: the window keeps its default layout.
        }
    }
}
