/*
 * Stand-in for the ad SDK's InterstitialVideoAd (the real SDK is not available here): a load makes
 * one video ready; showing it plays it through and closes it.
 */
package com.heytap.msp.mobad.api.ad;

import android.app.Activity;

import com.heytap.msp.mobad.api.listener.IInterstitialVideoAdListener;

public class InterstitialVideoAd extends BaseAd {
    private final IInterstitialVideoAdListener mListener;
    private boolean mReady;

    public InterstitialVideoAd(Activity activity, String posId, IInterstitialVideoAdListener listener) {
        super(activity, posId);
        mListener = listener;
    }

    public void loadAd() {
        load(mListener, () -> {
            mReady = true;
            mListener.onAdReady();
        });
    }

    public void showAd() {
        mHandler.post(() -> {
            if (!mReady) {
                fail(mListener, ERROR_NOT_READY, "no video loaded");
                return;
            }
            mReady = false;
            mListener.onAdShow();
            mListener.onVideoPlayComplete();
            mListener.onAdClose();
        });
    }
}
