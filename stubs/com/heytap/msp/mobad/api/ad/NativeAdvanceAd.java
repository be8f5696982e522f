/*
 * Stand-in for the ad SDK's NativeAdvanceAd (the real SDK is not available here): a load gives one
 * ad with a title, a description and small inline images; it renders only into a container that is
 * on screen, and a destroyed ad is no longer valid.
 */
package com.heytap.msp.mobad.api.ad;

import android.content.Context;
import android.view.View;

import com.heytap.msp.mobad.api.listener.INativeAdvanceInteractListener;
import com.heytap.msp.mobad.api.listener.INativeAdvanceLoadListener;
import com.heytap.msp.mobad.api.params.INativeAdFile;
import com.heytap.msp.mobad.api.params.INativeAdvanceData;
import com.heytap.msp.mobad.api.params.NativeAdvanceContainer;

import java.util.Collections;
import java.util.List;

public class NativeAdvanceAd extends BaseAd {
    /** A 2 by 1 PNG, orange and blue, so that Glide can load it without a network. */
    static final String IMAGE_URL = "data:image/png;base64,"
            + "iVBORw0KGgoAAAANSUhEUgAAAAIAAAABCAIAAAB7QOjdAAAAD0lEQVR4nGP438Mgl3cHAArPAvQoTmJNAAAAAElFTkSuQmCC";
    private final INativeAdvanceLoadListener mListener;
    private boolean mDestroyed;

    public NativeAdvanceAd(Context context, String posId, INativeAdvanceLoadListener listener) {
        super(context, posId);
        mListener = listener;
    }

    public void loadAd() {
        mHandler.post(() -> {
            if (initialised()) {
                mListener.onAdSuccess(Collections.singletonList(new NativeAdvanceData()));
            } else {
                mListener.onAdFailed(ERROR_NOT_INITIALISED, "MobAdManager.init has not been called, pos " + mPosId);
            }
        });
    }

    public void destroyAd() {
        mDestroyed = true;
    }

    private class NativeAdvanceData implements INativeAdvanceData {
        private INativeAdvanceInteractListener mInteractListener;

        @Override
        public boolean isAdValid() {
            return !mDestroyed;
        }

        @Override
        public List<INativeAdFile> getImgFiles() {
            return Collections.singletonList(() -> IMAGE_URL);
        }

        @Override
        public INativeAdFile getLogoFile() {
            return () -> IMAGE_URL;
        }

        @Override
        public String getTitle() {
            return "广告 原生 " + mPosId;
        }

        @Override
        public String getDesc() {
            return "休闲游戏推荐";
        }

        @Override
        public void setInteractListener(INativeAdvanceInteractListener listener) {
            mInteractListener = listener;
        }

        @Override
        public void bindToView(Context context, NativeAdvanceContainer container, List<View> clickViews) {
            mHandler.post(() -> {
                if (container == null || !container.isShown()) {
                    mInteractListener.onError(ERROR_RENDER, "the ad container is not on screen");
                    return;
                }
                for (View view : clickViews) {
                    view.setOnClickListener(v -> mInteractListener.onClick());
                }
                mInteractListener.onShow();
            });
        }
    }
}
