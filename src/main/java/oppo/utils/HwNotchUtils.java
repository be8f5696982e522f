package oppo.utils;

import android.content.Context;
import android.view.Window;
import android.view.WindowManager;

/**
 * Huawei's notch interface before API 28, reached by reflection; where it is missing, there is no
 * notch and nothing changes.
 */
public class HwNotchUtils {
    private static final int FLAG_NOTCH_SUPPORT = 0x00010000;

    public static boolean hasNotch(Context context) {
        try {
            Class<?> util = context.getClassLoader().loadClass("com.huawei.android.util.HwNotchSizeUtil");
            return (Boolean) util.getMethod("hasNotchInScreen").invoke(null);
        } catch (Exception e) {
            return false;
        }
    }

    public static void setFullScreenWindowLayoutInDisplayCutout(Window window) {
        WindowManager.LayoutParams lp = window.getAttributes();
        try {
            Class<?> paramsEx = Class.forName("com.huawei.android.view.LayoutParamsEx");
            Object params = paramsEx.getConstructor(WindowManager.LayoutParams.class).newInstance(lp);
            paramsEx.getMethod("addHwFlags", int.class).invoke(params, FLAG_NOTCH_SUPPORT);
            window.setAttributes(lp);
        } catch (Exception ignored) {
            // No vendor interface: the window keeps its default layout.
        }
    }
}
