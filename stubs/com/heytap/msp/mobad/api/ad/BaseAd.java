/*
 * Stand-in for the ad SDK's common ad base (the real SDK is not available here): an ad slot whose
 * callbacks come on the main thread after the call returns, as the real SDK's do.
 */
package com.heytap.msp.mobad.api.ad;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.heytap.msp.mobad.api.MobAdManager;
import com.heytap.msp.mobad.api.listener.IBaseAdListener;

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

    protected boolean initialised() {
        return MobAdManager.getInstance().isInitialised(mContext);
    }

    /** Runs onLoaded after the call returns, or tells the listener that the load failed. */
    protected void load(IBaseAdListener listener, Runnable onLoaded) {
        mHandler.post(() -> {
            if (initialised()) {
                onLoaded.run();
            } else {
                fail(listener, ERROR_NOT_INITIALISED, "MobAdManager.init has not been called, pos " + mPosId);
            }
        });
    }

    protected static void fail(IBaseAdListener listener, int code, String msg) {
        listener.onAdFailed(code, msg);
        listener.onAdFailed(msg);
    }
}
