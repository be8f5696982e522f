/*
 * Stand-in for the ad SDK's MobAdManager (the real SDK is not available here): it remembers which
 * application called init, and the ad stand-ins load only for that application.
 */
package com.heytap.msp.mobad.api;

import android.content.Context;
import android.util.Log;

public class MobAdManager {
    private static final String TAG = "MobAdManager";
    private static final MobAdManager INSTANCE = new MobAdManager();
    private Context mApplication;

    public static MobAdManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String appId, InitParams initParams) {
        mApplication = context.getApplicationContext();
        Log.i(TAG, "init appId=" + appId + ", debug=" + initParams.debug);
    }

    public boolean isInitialised(Context context) {
        return mApplication != null && mApplication == context.getApplicationContext();
    }

    public void exit(Context context) {
        mApplication = null;
        Log.i(TAG, "exit");
    }
}
