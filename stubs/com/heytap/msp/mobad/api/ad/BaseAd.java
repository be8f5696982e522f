/*
 * Stand-in for the ad SDK's common ad base (the real SDK is not available here): an ad slot whose
 * callbacks come on the main thread after the call returns, as the real SDK's do.
 */
package com.heytap.msp.mobad.api.ad;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.heytap.msp.mobad.api.MobAdManager;

public abstract class BaseAd {
    public static final int ERROR_NOT_INITIALISED = 1001;
    public static final int ERROR_NOT_READY = 1002;
    public static final int ERROR_RENDER = 1003;

    protected final Context mContext;
    protected final String mPosId;
    protected final Handler mHandler = new Handler(Looper.getMainLooper());

    BaseAd(Context context, String posId) {
        mContext = context;
        mPosId = posId;
    }

    /** Null when this app has initialised the SDK, else why a load fails. */
    protected String loadError() {
        return MobAdManager.getInstance().isInitialised(mContext) ? null
                : "MobAdManager.init has not been called, pos " + mPosId;
    }
}
