/*
 * Stand-in for the ad SDK's SplashAd (the real SDK is not available here): shows a plain ad over the
 * activity for three seconds, then reports it dismissed; fails when the SDK was not initialised.
 */
package com.heytap.msp.mobad.api.ad;

import android.app.Activity;
import android.widget.TextView;

import com.heytap.msp.mobad.api.listener.ISplashAdListener;
import com.heytap.msp.mobad.api.params.SplashAdParams;

public class SplashAd extends BaseAd {
    static final long SHOW_TIME_MS = 3000;

    public SplashAd(Activity activity, String posId, ISplashAdListener listener, SplashAdParams params) {
        super(activity, posId);
        if (activity.isFinishing()) {
            throw new IllegalStateException("the activity is finishing");
        }
        load(listener, () -> {
            TextView adView = new TextView(activity);
            adView.setText("广告 " + params.title + " " + params.desc);
            adView.setOnClickListener(v -> listener.onAdClick());
            activity.setContentView(adView);
            listener.onAdShow();
            mHandler.postDelayed(listener::onAdDismissed, SHOW_TIME_MS);
        });
    }

    public void destroyAd() {
        mHandler.removeCallbacksAndMessages(null);
    }
}
