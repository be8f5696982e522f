/*
 * Stand-in for the ad SDK's InterstitialAd (the real SDK is not available here): a load makes it
 * ready, and showing it opens a plain dialog with a close control; closing it reports the close.
 */
package com.heytap.msp.mobad.api.ad;

import android.app.Activity;
import android.app.Dialog;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.heytap.msp.mobad.api.listener.IInterstitialAdListener;

public class InterstitialAd extends BaseAd {
    private IInterstitialAdListener mListener;
    private boolean mReady;

    public InterstitialAd(Activity activity, String posId) {
        super(activity, posId);
    }

    public void setAdListener(IInterstitialAdListener listener) {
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
                fail(mListener, ERROR_NOT_READY, "no ad loaded");
                return;
            }
            mReady = false;
            Dialog dialog = new Dialog(mContext);
            LinearLayout adView = new LinearLayout(mContext);
            TextView title = new TextView(mContext);
            title.setText("广告 插屏 " + mPosId);
            title.setOnClickListener(v -> mListener.onAdClick());
            TextView close = new TextView(mContext);
            close.setText("关闭");
            close.setOnClickListener(v -> dialog.dismiss());
            adView.addView(title);
            adView.addView(close);
            dialog.setContentView(adView);
            dialog.setOnDismissListener(d -> mListener.onAdClose());
            dialog.show();
            mListener.onAdShow();
        });
    }

    /** Cancels a pending load or show; the ad is no longer ready. */
    public void destroyAd() {
        mHandler.removeCallbacksAndMessages(null);
        mReady = false;
    }
}
