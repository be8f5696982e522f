/*
 * Application subclass whose onCreate runs once per process before any activity. It sets up
 * logging, initializes the ad manager and GameCenterSDK with ids from AdConstant, then uses
 * reflection to mark the platform hidden-API warning as already shown.
 */
package oppo;

import android.app.Application;

import com.heytap.msp.mobad.api.InitParams;
import com.heytap.msp.mobad.api.MobAdManager;
import com.nearme.game.sdk.GameCenterSDK;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import oppo.utils.LogUtil;

public class GameApp extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        LogUtil.init(getPackageName(), true);
        initSDK();
        closeAndroidPDialog();
    }

    private void initSDK() {
        InitParams initParams = new InitParams.Builder()
                // 是否是测试环境
                .setDebug(false)
                .build();
        // The ad manager receives APP_ID, while GameCenterSDK receives APP_SECRET; both get the
        // Application as their context.
        MobAdManager.getInstance().init(this, AdConstant.OppoAdsIdValue.APP_ID, initParams);
        GameCenterSDK.init(AdConstant.OppoAdsIdValue.APP_SECRET, this);
    }

    // Suppresses the Android P hidden API warning dialog via reflection
    private void closeAndroidPDialog(){
        // If ActivityThread, the method or the field is missing on a given Android version,
        // reflection throws; the exception is printed and startup continues.
        try {
            Class aClass = Class.forName("android.app.ActivityThread");
            Method declaredMethod = aClass.getDeclaredMethod("currentActivityThread");
            declaredMethod.setAccessible(true);
            // invoke(null) works because currentActivityThread is static.
            Object activityThread = declaredMethod.invoke(null);
            Field mHiddenApiWarningShown = aClass.getDeclaredField("mHiddenApiWarningShown");
            mHiddenApiWarningShown.setAccessible(true);
            mHiddenApiWarningShown.setBoolean(activityThread, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
