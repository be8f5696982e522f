/*
 * Shows a full-screen dialog that cannot be cancelled, with a percentage and a tip that changes
 * every two seconds. The tip cycle is one runnable on the main looper that shows a tip and posts
 * itself again. setTips restarts the cycle from the first tip, and dismissSplash stops it before
 * closing the dialog.
 */
package demo;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.chot.mgssmnqapp.nearme.gamecenter.R;

/**
 * The loading splash over the game: the loading percentage and the game's tips, shown in turn.
 */
public class SplashDialog extends Dialog {
    private static final long TIP_INTERVAL_MS = 2000;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final View mLayout;
    private final TextView mTipsView;
    private final TextView mPercentView;
    private String[] mTips = new String[0];
    private int mTipIndex;
    /**
     * Shows the tip at mTipIndex modulo the array length, so with 3 tips an index of 4 shows
     * tips[1]. An empty array neither shows a tip nor reposts, which ends the cycle.
     */
    private final Runnable mNextTip = new Runnable() {
        @Override
        public void run() {
            if (mTips.length > 0) {
                mTipsView.setText(mTips[mTipIndex++ % mTips.length]);
                mHandler.postDelayed(this, TIP_INTERVAL_MS);
            }
        }
    };

    public SplashDialog(Context context) {
        super(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        setContentView(R.layout.dialog_splash);
        // The back key cannot close the splash, so it stays until dismissSplash or dismiss is
        // called.
        setCancelable(false);
        mLayout = findViewById(R.id.splash_layout);
        mTipsView = findViewById(R.id.tv_tips);
        mPercentView = findViewById(R.id.tv_percent);
    }

    public void dismissSplash() {
        // The queued tip is removed first; otherwise the runnable would keep reposting itself
        // after the dialog is gone.
        mHandler.removeCallbacks(mNextTip);
        dismiss();
    }

    public void setFontColor(int color) {
        mTipsView.setTextColor(color);
        mPercentView.setTextColor(color);
    }

    public void setTips(String[] tips) {
        // Any queued tick is removed before the restart so that two cycles never run at once. The
        // array must not be null, because run reads its length; run also shows the first tip at
        // once.
        mHandler.removeCallbacks(mNextTip);
        mTips = tips;
        mTipIndex = 0;
        mNextTip.run();
    }

    public void setBackgroundColor(int color) {
        mLayout.setBackgroundColor(color);
    }

    public void setPercent(int percent) {
        mPercentView.setText(percent + "%");
    }

    public void showTextInfo(boolean isShow) {
        // INVISIBLE rather than GONE, so the texts keep their space in the layout.
        int visibility = isShow ? View.VISIBLE : View.INVISIBLE;
        mTipsView.setVisibility(visibility);
        mPercentView.setVisibility(visibility);
    }
}
