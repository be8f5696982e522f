/*
 * Static entry points that forward requests to the splash dialog and to GameMainActivity. Splash
 * calls for hiding, colors, tips, progress and text visibility are posted to a main-looper
 * Handler. They therefore run later on the UI thread and update MainActivity.mSplashDialog there.
 * Ad, navigation, vibration and channel calls go straight to GameMainActivity static methods on
 * the calling thread. Methods taking JSON parse it first and make no call when parsing or a
 * required key fails.
 */
package demo;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import oppo.GameMainActivity;
import oppo.utils.LogUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JSBridge {
    private static final String TAG = "JSBridge";
    public static final boolean isRelease = true;
    /**
     * Bound to the main looper, so posted runnables execute on the UI thread whatever thread
     * called the bridge method.
     */
    public static Handler m_Handler = new Handler(Looper.getMainLooper());

    public static Activity mMainActivity = null;


    /**
     * Returns at once; dismissal happens when the main thread runs the runnable, and runnables
     * posted one after another run in that order.
     */
    public static void hideSplash() {
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                MainActivity.mSplashDialog.dismissSplash();
            }
        });
    }

    public static void setFontColor(String fontColor) {
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                // Color.parseColor accepts #RRGGBB, #AARRGGBB or a known color name. Anything else
                // is logged and keeps the previous color.
                try {
                    MainActivity.mSplashDialog.setFontColor(Color.parseColor(fontColor));
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Tips are copied on the main thread; if any element fails getString, the exception is printed
     * and the dialog gets nothing, not a partial list.
     */
    public static void setTips(JSONArray tips) {
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    String[] textList=new String[tips.length()];
                    for (int index = 0; index < tips.length(); index++) {
                        textList[index]=tips.getString(index);
                    }
                    MainActivity.mSplashDialog.setTips(textList);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public static void bgColor(String bgColor) {
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    // Same parsing as setFontColor; an unparsable string never reaches
                    // setBackgroundColor.
                    MainActivity.mSplashDialog.setBackgroundColor(Color.parseColor(bgColor));
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public static void loading(double percent) {
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                // The cast truncates toward zero, so 45.9 shows as 45; no clamping to 0..100 is
                // done here.
                MainActivity.mSplashDialog.setPercent((int)percent);
            }
        });
    }

    public static void showTextInfo(boolean isShow) {
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                MainActivity.mSplashDialog.showTextInfo(isShow);
            }
        });
    }

    /**
     * Expects an object such as {"isShow": true}; a missing isShow, or one that cannot be read as
     * a boolean, throws JSONException, which is printed, and no ad call is made.
     */
    public static void fetchBannerAd(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            boolean isShow= jsonObject.getBoolean("isShow");

            LogUtil.e(TAG, "isShow = " + isShow);
            GameMainActivity.showBannerAdForVisibility(isShow);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void fetchRewardVideoAd() {
        GameMainActivity.showRewardVideoAd();
    }

    public static void fetchInterstitialVideoAd() {
        GameMainActivity.showInterstitialVideoAd();
    }

    public static void fetchNativeAd(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            boolean isShow= jsonObject.getBoolean("isShow");
            // The "size" key is read as a boolean and passed as isBig; both keys are required, and
            // either failing aborts the call.
            boolean isBig= jsonObject.getBoolean("size");
            Log.d(TAG, "fetchNativeAd: "+isShow);
            GameMainActivity.showNativeAdForVisibility(isShow, isBig);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void fetchInterstitialAd() {
        GameMainActivity.showInterstitialAd();
    }

    public static void openPrivacy() {
        GameMainActivity.jumpToPrivacy();
    }

    public static void openUserAgree() {
        GameMainActivity.jumpToUserAgree();
    }

    public static void openGameCenter() {
        GameMainActivity.jumpGameCenter();
    }
    public static void closeAPP() {
        GameMainActivity.closeApp();
    }
    public static void getVibrate() {
        // Passes a fixed argument of 15 on every call.
        GameMainActivity.getVibrator(15L);
    }

    public static void checkOppoChannel() {
        GameMainActivity.checkChannel();
    }

    public static void checkOppoIsRelease() {
        GameMainActivity.checkIsRelease();
    }
}
