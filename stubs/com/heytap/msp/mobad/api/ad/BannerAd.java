/*
 * Stand-in for the ad SDK's BannerAd (the real SDK is not available here): a plain banner view with
 * a close control; a load fills it, or fails when the SDK was not initialised.
 */
package com.heytap.msp.mobad.api.ad;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.heytap.msp.mobad.api.listener.IBannerAdListener;

public class BannerAd extends BaseAd {
    private final LinearLayout mAdView;
    private final TextView mTitle;
    private IBannerAdListener mListener;

    public BannerAd(Activity activity, String posId) {
        super(activity, posId);
        mAdView = new LinearLayout(activity);
        mAdView.setBackgroundColor(0xFFFFE082);
        mTitle = new TextView(activity);
        mTitle.setOnClickListener(v -> mListener.onAdClick());
        TextView close = new TextView(activity);
        close.setText("关闭");
        close.setOnClickListener(v -> {
            ((ViewGroup) mAdView.getParent()).removeView(mAdView);
            mListener.onAdClose();
        });
        mAdView.addView(mTitle, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        mAdView.addView(close);
    }

    public View getAdView() {
        return mAdView;
    }

    public void setAdListener(IBannerAdListener listener) {
        mListener = listener;
    }

    public void loadAd() {
        load(mListener, () -> {
            mTitle.setText("广告 横幅 " + mPosId);
            mListener.onAdReady();
        });
    }

    /** Cancels a pending load. */
    public void destroyAd() {
        mHandler.removeCallbacksAndMessages(null);
    }
}
