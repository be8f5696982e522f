/*
 * Stand-in for the ad SDK's RewardVideoAd (the real SDK is not available here): a load makes one
 * video ready; showing it plays it through, grants the reward and closes it.
 */
package com.heytap.msp.mobad.api.ad;

import android.content.Context;

import com.heytap.msp.mobad.api.listener.IRewardVideoAdListener;
import com.heytap.msp.mobad.api.params.RewardVideoAdParams;

public class RewardVideoAd extends BaseAd {
    static final long VIDEO_MS = 15000;
    private final IRewardVideoAdListener mListener;
    private boolean mReady;

    public RewardVideoAd(Context context, String posId, IRewardVideoAdListener listener) {
        super(context, posId);
        mListener = listener;
    }

    public void loadAd(RewardVideoAdParams params) {
        load(mListener, () -> {
            mReady = true;
            mListener.onAdSuccess();
        });
    }

    public boolean isReady() {
        return mReady;
    }

    public void showAd() {
        mHandler.post(() -> {
            if (!mReady) {
                mListener.onVideoPlayError("no video loaded");
                return;
            }
            mReady = false;
            mListener.onVideoPlayStart();
            mListener.onVideoPlayComplete();
            mListener.onReward();
            mListener.onVideoPlayClose(VIDEO_MS);
        });
    }
}
