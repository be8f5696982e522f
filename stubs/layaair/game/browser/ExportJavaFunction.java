/*
 * Stand-in for the game engine's ExportJavaFunction (the engine is not available here): it would
 * hand the callback to the game's JavaScript; here it logs it, so that the start command shows it.
 */
package layaair.game.browser;

import android.util.Log;

public class ExportJavaFunction {
    public static void CallBackToJS(Class<?> bridge, String functionName, Object value) {
        Log.i("ExportJavaFunction", "CallBackToJS " + bridge.getSimpleName() + "." + functionName + " " + value);
    }
}
