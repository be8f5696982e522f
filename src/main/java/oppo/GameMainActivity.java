/*
 * Adds a platform game-center login and several kinds of ads on top of the game's main activity,
 * and reports results to the JavaScript side. onCreate stores the activity in a static field,
 * takes the first child of the content root as the parent for ad views, and starts login. A
 * successful login fetches the token and ssoid and then the user info, and at the same time
 * creates the banner, reward video and interstitial video ads; a failure at any step of this chain
 * kills the process. The public static methods take no instance and work only through the static
 * activity and ad fields, so they depend on onCreate, and for most ads on a successful login,
 * having run first. Results reach JavaScript as a JSON object with one "value" key through
 * callBackToJSOne, and back-key presses go to the game-center exit flow.
 */
package oppo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.chot.mgssmnqapp.nearme.gamecenter.R;
import com.heytap.msp.mobad.api.MobAdManager;
import com.heytap.msp.mobad.api.ad.BannerAd;
import com.heytap.msp.mobad.api.ad.InterstitialAd;
import com.heytap.msp.mobad.api.ad.InterstitialVideoAd;
import com.heytap.msp.mobad.api.ad.NativeAdvanceAd;
import com.heytap.msp.mobad.api.ad.RewardVideoAd;
import com.heytap.msp.mobad.api.listener.IBannerAdListener;
import com.heytap.msp.mobad.api.listener.IInterstitialAdListener;
import com.heytap.msp.mobad.api.listener.IInterstitialVideoAdListener;
import com.heytap.msp.mobad.api.listener.INativeAdvanceInteractListener;
import com.heytap.msp.mobad.api.listener.INativeAdvanceLoadListener;
import com.heytap.msp.mobad.api.listener.IRewardVideoAdListener;
import com.heytap.msp.mobad.api.params.INativeAdvanceData;
import com.heytap.msp.mobad.api.params.NativeAdvanceContainer;
import com.heytap.msp.mobad.api.params.RewardVideoAdParams;
import com.nearme.game.sdk.GameCenterSDK;
import com.nearme.game.sdk.callback.ApiCallback;
import com.nearme.game.sdk.callback.GameExitCallback;
import com.nearme.game.sdk.common.model.biz.ReqUserInfoParam;
import com.nearme.game.sdk.common.util.AppUtil;

import demo.JSBridge;
import demo.MainActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import layaair.game.browser.ExportJavaFunction;

import oppo.activity.PrivacyActivity;
import oppo.activity.UserAgreeActivity;
import oppo.utils.LogUtil;
import oppo.utils.ScreenAdapterUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class GameMainActivity extends MainActivity {

    private static final String TAG = GameMainActivity.class.getSimpleName();
    /**
     * Set in onCreate and read by every static method here, so calling any of them before onCreate
     * dereferences null.
     */
    public static GameMainActivity mGameMainActivity;

    /**
     * Banner广告
     */
    private static BannerAd mBannerAd;
    /**
     * Holds the banner view. It starts as the layout's ad_container view, and loadBannerAd
     * replaces it with a new RelativeLayout on each call.
     */
    private static RelativeLayout mAdContainer;
    /**
     * The banner's own view, taken from getAdView. It is replaced each time initBanner runs again
     * after the banner is closed.
     */
    private static View adView;

    /**
     * 激励视频广告
     */
    private static RewardVideoAd mRewardVideoAd;

    /**
     * 插屏广告
     */
    private static InterstitialAd mInterstitialAd;
    /**
     * Created once after login and reloaded after each close, so showInterstitialVideoAd always
     * shows the most recently loaded ad.
     */
    private static InterstitialVideoAd mInterstitialVideoAd;

    /**
     * 原生广告
     */
    private static NativeAdvanceAd mNativeAdvanceAd;
    /**
     * First item of the last non-empty native load result. showNativeAd reads it here rather than
     * taking it as a parameter.
     */
    private static INativeAdvanceData mINativeAdData;
    /**
     * Inflated native layout currently added to adViewContainer; the next successful load removes
     * it before adding its replacement.
     */
    private static RelativeLayout nativeLayout;
    /**
     * Parent for both the banner wrapper and the native layout; both are added to and removed from
     * it.
     */
    private static ViewGroup adViewContainer;
    /**
     * Set to adViewContainer on each successful native load.
     */
    private static ViewGroup viewGroup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //对应你需要进行适配的Activity
        ScreenAdapterUtil.screenAdapter(this);

        // Assigned before login starts, so the SDK callbacks and the static ad helpers they reach
        // can use the activity.
        mGameMainActivity = this;
        // 获取Activity最底层的View，注意：不包括设置的View
        ViewGroup rootView = findViewById(android.R.id.content);
        // 获取设置的View
        // The first child of the content view is the layout set by the superclass; banner and
        // native ad views are added into it, so it must be a ViewGroup at this point.
        adViewContainer = (ViewGroup) rootView.getChildAt(0);
        // Login runs last, after adViewContainer is known, because the ad code reached after login
        // adds views to that container.
        doLogin();
    }

    /**
     * 登录回调
     */
    private void doLogin() {
        // On success the token request and ad creation start together; initAd does not wait for
        // the user info. On failure, closeApp ends the process.
        GameCenterSDK.getInstance().doLogin(this, new ApiCallback() {
            @Override
            public void onSuccess(String resultMsg) {
                doGetTokenAndSsoid();
                initAd();
                LogUtil.d("TAG", "onSuccess: doLogin");
            }

            @Override
            public void onFailure(String resultMsg, int resultCode) {
                LogUtil.d("TAG", "onFailure: doLogin");
                closeApp();
            }
        });
    }

    /**
     * 获取 token 和 ssoid
     */
    private void doGetTokenAndSsoid() {
        // resultMsg must be JSON holding "token" and "ssoid". Malformed text or a missing key
        // throws JSONException, which is only logged; then no user-info request is made and the
        // app stays open, unlike the onFailure path.
        GameCenterSDK.getInstance().doGetTokenAndSsoid(new ApiCallback() {
            @Override
            public void onSuccess(String resultMsg) {
                try {
                    JSONObject jsonObject = new JSONObject(resultMsg);
                    String token = jsonObject.getString("token");
                    String ssoid = jsonObject.getString("ssoid");
                    doGetUserInfoByCpClient(token, ssoid);
                    LogUtil.d("TAG", "onSuccess: doGetTokenAndSsoid");
                } catch (JSONException e) {
                    LogUtil.d("TAG", "onSuccess: JSONException");
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String resultMsg, int resultCode) {
                LogUtil.d("TAG", "onFailure: doGetTokenAndSsoid");
                closeApp();
            }
        });
    }

    /**
     * 使用token和sso获取用户中心的userinfo
     */
    private void doGetUserInfoByCpClient(String token, String ssoid) {
        // A successful result is only logged and is not parsed; a failure ends the process like
        // the earlier steps.
        GameCenterSDK.getInstance().doGetUserInfo(new ReqUserInfoParam(token, ssoid), new ApiCallback() {
            @Override
            public void onSuccess(String resultMsg) {
                Log.d("TAG", "onSuccess: doGetUserInfo");
            }

            @Override
            public void onFailure(String resultMsg, int resultCode) {
                Log.d("TAG", "onFailure: doGetUserInfo");
                closeApp();
            }
        });
    }

    /**
     * 初始化广告
     */
    private void initAd() {
        // The banner is loaded here but stays detached until showBannerAdForVisibility runs. The
        // reward video loads nothing until showRewardVideoAd is called, and the interstitial video
        // loads at once. Interstitial and native ads are built only when requested.
        initBanner();
        initRewardVideo();
        initInterstitialVideoAd();
    }


    /**
     * 请求激励视频广告
     */
    private static void loadRewardVideo() {
        // Each call requests a fresh reward video with a 3000 ms fetch timeout; the listener's
        // onAdSuccess shows it, so loading and showing happen as one step.
        RewardVideoAdParams rewardVideoAdParams = new RewardVideoAdParams.Builder()
                .setFetchTimeout(3000)
                .build();

        // mRewardVideoAd exists only after initRewardVideo has run after a successful login.
        mRewardVideoAd.loadAd(rewardVideoAdParams);
    }

    /**
     * 把结果传给JS
     */
    public static void giveRewardToGame() {
        Log.e(TAG, "激励视频回调");
        // Sends {"value":"onVideoCompletion"} to the JavaScript callback named
        // "fetchRewardVideoAd".
        callBackToJSOne("fetchRewardVideoAd", "onVideoCompletion");
    }

    /**
     * 初始化激励视频广告
     */
    private static void initRewardVideo() {
        // Only onReward reports back to JavaScript; closing, play errors and load failures send
        // nothing. Only the failure overload that carries a code shows a toast, and the
        // message-only overload just logs.
        mRewardVideoAd = new RewardVideoAd(mGameMainActivity, AdConstant.OppoAdsIdValue.APP_OPPO_VIDEO_ID, new IRewardVideoAdListener() {
            @Override
            public void onAdSuccess() {
                LogUtil.d(TAG, "reward video onAdSuccess");
                // When the ad is not ready, nothing is shown and no retry is made.
                if (mRewardVideoAd.isReady()) {
                    LogUtil.i(TAG, "展示激励视频广告...");
                    mRewardVideoAd.showAd();
                }
            }

            @Override
            public void onAdFailed(String msg) {
                LogUtil.d(TAG, "reward video onAdFailed = " + msg);
            }

            @Override
            public void onAdFailed(int code, String msg) {
                LogUtil.e(TAG, "reward video onAdFailed errCode= " + code + ", errMsg= " + msg);
                Toast.makeText(mGameMainActivity, "暂无广告，请稍后再试！", Toast.LENGTH_SHORT).show();

            }

            @Override
            public void onAdClick(long l) {
                LogUtil.d(TAG, "reward video onAdClick = " + l);
            }

            @Override
            public void onVideoPlayStart() {
                LogUtil.d(TAG, "reward video onVideoPlayStart");
            }

            @Override
            public void onVideoPlayComplete() {
                LogUtil.d(TAG, "reward video onVideoPlayComplete");
            }

            @Override
            public void onVideoPlayError(String msg) {
                LogUtil.d(TAG, "reward video onVideoPlayError = " + msg);
            }

            @Override
            public void onVideoPlayClose(long l) {
                LogUtil.d(TAG, "reward video onVideoPlayClose = " + l);
            }

            @Override
            public void onLandingPageOpen() {
                LogUtil.d(TAG, "reward video onLandingPageOpen");
            }

            @Override
            public void onLandingPageClose() {
                LogUtil.d(TAG, "reward video onLandingPageClose");
            }

            @Override
            public void onReward(Object... objects) {
                LogUtil.d(TAG, "reward video onReward = " + objects);
                giveRewardToGame();
            }
        });
    }

    /**
     * 初始化插屏视频广告
     */
    private void initInterstitialVideoAd() {
        // Failures here are only logged and never retried, so a failed load leaves nothing to show
        // until a later close triggers a reload.
        mInterstitialVideoAd = new InterstitialVideoAd(this, AdConstant.OppoAdsIdValue.APP_OPPO_INTERSTITIAL_VIDEO_ID, new IInterstitialVideoAdListener() {
            @Override
            public void onVideoPlayComplete() {
                LogUtil.d(TAG, "InterstitialVideo onVideoPlayComplete");
            }

            @Override
            public void onAdReady() {
                LogUtil.d(TAG, "InterstitialVideo onAdReady");
            }

            @Override
            public void onAdClose() {
                LogUtil.d(TAG, "InterstitialVideo onAdClose");
                // Reloading on close prepares the next ad, so consecutive showInterstitialVideoAd
                // calls each get a freshly loaded ad.
                mInterstitialVideoAd.loadAd();
            }

            @Override
            public void onAdShow() {
                LogUtil.d(TAG, "InterstitialVideo onAdShow");
            }

            @Override
            public void onAdFailed(String msg) {
                LogUtil.d(TAG, "InterstitialVideo onAdFailed errMsg=" + msg);
            }

            @Override
            public void onAdFailed(int code, String msg) {
                LogUtil.d(TAG, "InterstitialVideo onAdFailed errCode=" + code + ", errMsg=" + msg);
            }

            @Override
            public void onAdClick() {
                LogUtil.d(TAG, "InterstitialVideo onAdClick");
            }
        });
        // First load, so an ad can already be available the first time showInterstitialVideoAd is
        // called.
        mInterstitialVideoAd.loadAd();
    }

    /**
     * 初始化插屏广告
     */
    private static void initInterstitialAd() {
        // The previous interstitial is destroyed before the field is replaced, so at most one
        // interstitial exists at a time.
        if (mInterstitialAd != null) {
            mInterstitialAd.destroyAd();
        }
        // 创建插屏广告组件
        mInterstitialAd = new InterstitialAd(mGameMainActivity, AdConstant.OppoAdsIdValue.APP_OPPO_INTERSTITIAL_ID);

        // A new InterstitialAd and listener are created on every showInterstitialAd call, after the
        // previous one is destroyed, and each one shows itself as soon as it reports ready.
        mInterstitialAd.setAdListener(new IInterstitialAdListener() {
            @Override
            public void onAdReady() {
                LogUtil.d(TAG, "interstitial onAdReady");
                // Showing from onAdReady makes the display asynchronous; showInterstitialAd
                // returns before the ad is visible.
                mInterstitialAd.showAd();
            }

            @Override
            public void onAdClose() {
                LogUtil.d(TAG, "interstitial onAdClose");
            }

            @Override
            public void onAdShow() {
                LogUtil.d(TAG, "interstitial onAdShow");
            }

            @Override
            public void onAdFailed(String msg) {
                LogUtil.d(TAG, "interstitial onAdFailed errMsg= " + msg);
            }

            @Override
            public void onAdFailed(int code, String msg) {
                LogUtil.d(TAG, "interstitial onAdFailed errCode=" + code + ", errMsg=" + msg);
            }

            @Override
            public void onAdClick() {
                LogUtil.d(TAG, "interstitial onAdClick");
            }
        });
        // 请求广告，收到加载成功的通知后在 onAdReady 中展示插屏广告
        mInterstitialAd.loadAd();
    }

    /**
     * 初始化Banner广告
     */
    private void initBanner() {
        // Creates the banner and takes its view before loading; loading does not attach the view
        // to the screen, since loadBannerAd does that.
        mBannerAd = new BannerAd(mGameMainActivity, AdConstant.OppoAdsIdValue.APP_OPPO_BANNER_ID);
        mAdContainer = mGameMainActivity.findViewById(R.id.ad_container);
        // 获取Banner广告的View
        adView = mBannerAd.getAdView();
        mBannerAd.setAdListener(new IBannerAdListener() {

            @Override
            public void onAdReady() {
                LogUtil.d(TAG, "Banner onAdReady" + adView);
            }

            @Override
            public void onAdClose() {
                LogUtil.d(TAG, "Banner onAdClose");
                // Closing the banner destroys it and removes its container, builds a fresh
                // BannerAd, which replaces adView, and schedules a redisplay after 60000 ms, i.e.
                // 60 seconds.
                mBannerAd.destroyAd();
                adViewContainer.removeView(mAdContainer);
                // The listener set below belongs to the new banner, so the next close repeats this
                // cycle.
                GameMainActivity.this.initBanner();
                // 60秒后重新显示Banner广告
                Timer timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        // TimerTask runs on a timer thread, so this relies on loadBannerAd posting
                        // its view changes to the UI thread.
                        showBannerAdForVisibility(true);
                    }
                }, 60000);
            }

            @Override
            public void onAdShow() {
                LogUtil.d(TAG, "Banner onAdShow");
            }

            @Override
            public void onAdFailed(String msg) {
                LogUtil.d(TAG, "Banner onAdFailed" + msg);
            }

            @Override
            public void onAdFailed(int code, String msg) {
                LogUtil.d(TAG, "Banner onAdFailed" + code + "\t" + msg);
            }

            @Override
            public void onAdClick() {
                LogUtil.d(TAG, "Banner onAdClick");
            }
        });
        /**
         * 加载Banner广告
         */
        LogUtil.d(TAG, "get loadAd method...");
        // Requests the banner content; onAdReady only logs, so a loaded banner stays hidden until
        // it is attached.
        mBannerAd.loadAd();
    }

    /**
     * 加载BannerAd
     */
    private static void loadBannerAd(boolean visibility) {
        // View changes are posted with runOnUiThread because callers such as the banner timer run
        // on other threads.
        mGameMainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LogUtil.d(TAG, "创建Banner广告");
                // Before initBanner has run, adView is null and the call does nothing.
                if (adView != null) {
                    /**
                     * 把BannerView添加到要展示的容器中
                     */
                    if (adView.getParent() != null) {
                        // A view may have only one parent, so the banner is detached from its old
                        // container, which leaves the screen, before being added to a new one;
                        // otherwise addView throws.
                        mAdContainer.removeAllViews();
                        adViewContainer.removeView(mAdContainer);
                    }

                    // 创建新的 RelativeLayout 容器
                    mAdContainer = new RelativeLayout(mGameMainActivity);
                    // 设置 BannerAdView 的布局参数
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.MATCH_PARENT,
                            RelativeLayout.LayoutParams.WRAP_CONTENT
                    );
                    // 将 BannerAdView 放到 RelativeLayout 的底部
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    adView.setLayoutParams(layoutParams);
                    mAdContainer.addView(adView);
                    adViewContainer.addView(mAdContainer);
                    // With visibility false the banner is still attached and laid out but
                    // INVISIBLE, so it keeps its space at the bottom without being drawn.
                    mAdContainer.setVisibility(visibility ? View.VISIBLE : View.INVISIBLE);
                }
            }
        });
    }

    /**
     * 初始化原生广告
     */
    private static void initNativeAd(boolean isBig) {
        // The previous native ad is destroyed before the field is replaced.
        if (mNativeAdvanceAd != null) {
            mNativeAdvanceAd.destroyAd();
        }
        mNativeAdvanceAd = new NativeAdvanceAd(mGameMainActivity, AdConstant.OppoAdsIdValue.APP_OPPO_NATIVE_ID, new INativeAdvanceLoadListener() {
            @Override
            public void onAdSuccess(List<INativeAdvanceData> nativeAdvanceDataList) {
                // A null or empty result list leaves the screen unchanged and shows nothing.
                if (nativeAdvanceDataList != null && nativeAdvanceDataList.size() > 0) {
                    // 选取第一个 NativeAdvanceData 对象
                    mINativeAdData = nativeAdvanceDataList.get(0);
                    Log.d(TAG, "onAdSuccess: " + mINativeAdData);
                    //判断IMG广告数据是否有效
                    if (mINativeAdData != null) {
                        // An invalid ad is skipped without logging or falling back.
                        if (mINativeAdData.isAdValid()) {
                            viewGroup = adViewContainer;
                            // The previous native ad's layout leaves the screen before the new one
                            // is added.
                            viewGroup.removeView(nativeLayout);
                            // isBig picks which of two layout resources is inflated. attachToRoot
                            // is false, so the view is only added by the explicit addView below.
                            LayoutInflater inflater = LayoutInflater.from(mGameMainActivity);
                            // 根据需要选择不同的布局文件
                            if (isBig) {
                                // 使用 inflate() 方法加载布局文件
                                nativeLayout = (RelativeLayout) inflater.inflate(
                                        R.layout.activity_native_advance_text_img_640_320,
                                        viewGroup, false
                                );
                            } else {
                                // 使用 inflate() 方法加载布局文件
                                nativeLayout = (RelativeLayout) inflater.inflate(
                                        R.layout.activity_native_advance_text_img_small,
                                        viewGroup, false
                                );
                            }
                            // 设置广告容器的布局参数，底部对齐并水平居中
                            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                                    RelativeLayout.LayoutParams.MATCH_PARENT,
                                    RelativeLayout.LayoutParams.WRAP_CONTENT
                            );
                            // The id passed here is non-zero, which RelativeLayout treats as
                            // switching these boolean rules on.
                            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, R.id.native_ad_container);
                            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, R.id.native_ad_container);

                            // setMargins takes pixels, so this is a 40 px bottom gap whatever the
                            // screen density.
                            layoutParams.setMargins(0, 0, 0, 40);
                            // The parameters go to the inner native_ad_container inside
                            // nativeLayout, not to nativeLayout itself.
                            nativeLayout.findViewById(R.id.native_ad_container).setLayoutParams(layoutParams);
                            // 将 RelativeLayout 添加到 ViewGroup 中
                            viewGroup.addView(nativeLayout);
                            // Fills the views from mINativeAdData and binds the ad to them.
                            showNativeAd(nativeLayout);
                        }
                    }
                }
            }

            @Override
            public void onAdFailed(int code, String msg) {
                LogUtil.d(TAG, "加载原生广告失败,错误码：" + code + ",msg:" + msg);
            }
        });
        // Loading starts right after the ad is built; the result arrives later in onAdSuccess.
        loadNativeAd();
    }

    /**
     * 加载原生广告
     */
    private static void loadNativeAd() {
        // Guards against calls made before any native ad has been built.
        if (mNativeAdvanceAd != null) {
            mNativeAdvanceAd.loadAd();
        }
    }

    /**
     * 根据nativeAdData展示广告样式并渲染
     *
     * @param adContainer 原生广告要显示到指定的布局
     */
    private static void showNativeAd(View adContainer) {
        // Reads the static mINativeAdData, so it always renders the most recent load result, and
        // only when that result is valid.
        if (mINativeAdData != null && mINativeAdData.isAdValid()) {
            //显示原生广告模板
            adContainer.findViewById(R.id.native_ad_container).setVisibility(View.VISIBLE);
            //显示原生广告物料图片
            if (mINativeAdData.getImgFiles() != null && mINativeAdData.getImgFiles().size() > 0) {
                // Only the first image file is shown, and only when the list has at least one
                // entry.
                showImage(mINativeAdData.getImgFiles().get(0).getUrl(), adContainer.findViewById(R.id.img_iv));
            }
            //显示原生广告物料logo
            if (mINativeAdData.getLogoFile() != null) {
                showImage(mINativeAdData.getLogoFile().getUrl(), adContainer.findViewById(R.id.logo_iv));
            }
            //显示原生广告物料标题
            ((TextView) adContainer.findViewById(R.id.title_tv)).setText(
                    mINativeAdData.getTitle() != null ? mINativeAdData.getTitle() : "");
            //显示原生广告物料描述
            ((TextView) adContainer.findViewById(R.id.desc_tv)).setText(
                    mINativeAdData.getDesc() != null ? mINativeAdData.getDesc() : "");
            //显示原生广告关闭按钮
            ImageView closeBn = adContainer.findViewById(R.id.close_iv);
            // Closing only hides the container with GONE; the ad is not destroyed and nativeLayout
            // stays in the view tree.
            closeBn.setOnClickListener(view -> {
                adContainer.findViewById(R.id.native_ad_container).setVisibility(View.GONE);
            });
            /**
             * 广告展示监听
             */
            mINativeAdData.setInteractListener(new INativeAdvanceInteractListener() {
                @Override
                public void onClick() {
                    //原生广告点击回调
                    LogUtil.d(TAG, "原生广告点击");

                }

                @Override
                public void onShow() {
                    //原生广告展示回调
                    LogUtil.d(TAG, "原生广告展示");
                }

                @Override
                public void onError(int code, String msg) {
                    //原生广告渲染出错回调
                    LogUtil.d(TAG, "原生广告出错，ret:" + code + ",msg:" + msg);
                    // A render error falls back to attaching the banner and showing it.
                    showBannerAdForVisibility(true);
                }
            });
            // 重要！此处的View必须是 NativeAdvanceContainer 类型的View
            NativeAdvanceContainer nativeAdvanceContainer = adContainer.findViewById(R.id.native_ad_container);
            // These two views, together with the container passed to bindToView, are the ones
            // given to the ad as click targets.
            List<View> clickViewList = new ArrayList<>();
            clickViewList.add(adContainer.findViewById(R.id.click_bn));
            clickViewList.add(adContainer.findViewById(R.id.rll_container));

            // 将广告数据绑定到视图容器上，传入广告容器View和响应点击事件的Views
            mINativeAdData.bindToView(
                    mGameMainActivity, nativeAdvanceContainer, clickViewList
            );
        }
    }

    /**
     * 显示图片
     */
    private static void showImage(String imgUrl, ImageView imageView) {
        // centerCrop scales the image to fill the ImageView, cropping any overflow, and the
        // request is tied to the activity's lifecycle.
        Glide.with(mGameMainActivity).load(imgUrl).centerCrop().into(imageView);
    }


    /**
     * 是否显示Banner广告
     */
    public static void showBannerAdForVisibility(boolean visibility) {
        // Thin wrapper; true shows the banner and false attaches it hidden.
        loadBannerAd(visibility);
    }

    /**
     * 默认显示插屏广告
     */
    public static void showInterstitialAd() {
        // Every call builds and loads a new interstitial, which shows itself only once it reports
        // ready.
        initInterstitialAd();
    }

    /**
     * 显示插屏视频广告
     */
    public static void showInterstitialVideoAd() {
        // Requires initInterstitialVideoAd to have run after login.
        mInterstitialVideoAd.showAd();
    }

    /**
     * 显示激励视频
     */
    public static void showRewardVideoAd() {
        // Each call makes a fresh load request rather than showing a preloaded ad.
        loadRewardVideo();
    }

    /**
     * 是否显示原生广告
     */
    public static void showNativeAdForVisibility(boolean visibility, boolean isBig) {
        // True replaces any current native ad with a newly loaded one. False acts only when a
        // layout and ad data exist: it hides the layout, empties it and destroys the ad, while the
        // empty layout stays in adViewContainer until the next successful load removes it.
        if (visibility) {
            initNativeAd(isBig);
        } else {
            if (nativeLayout != null && mINativeAdData != null) {
                nativeLayout.setVisibility(View.INVISIBLE);
                nativeLayout.removeAllViewsInLayout();
                mNativeAdvanceAd.destroyAd();
            }
        }
    }

    /**
     * 回调给JS
     *
     * @param functionName JS端的回调名
     * @param value        回调值
     */
    public static void callBackToJSOne(String functionName, String value) {
        // For example callBackToJSOne("checkOppoChannel", "true") sends the text {"value":"true"}
        // to the JavaScript function checkOppoChannel.
        JSONObject object = new JSONObject();
        try {
            object.put("value", value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // JSBridge.class is passed as the class that owns the callback.
        ExportJavaFunction.CallBackToJS(JSBridge.class, functionName, object.toString());
    }

    /**
     * 跳转到隐私政策页面
     */
    public static void jumpToPrivacy() {
        // Starts the page from the static activity, so onCreate must have run.
        Intent intent = new Intent(mGameMainActivity, PrivacyActivity.class);
        mGameMainActivity.startActivity(intent);
    }

    /**
     * 跳转到用户协议页面
     */
    public static void jumpToUserAgree() {
        Intent intent = new Intent(mGameMainActivity, UserAgreeActivity.class);
        mGameMainActivity.startActivity(intent);
    }


    public static void jumpGameCenter() {
        // Delegates fully to the game-center SDK; nothing is reported back to JavaScript.
        GameCenterSDK.getInstance().jumpLeisureSubject();
    }

    /**
     * 渠道检测方法
     */
    public static void checkChannel() {
        // Uses JSBridge.mMainActivity rather than mGameMainActivity. Any package name that
        // contains ".nearme.gamecenter" anywhere reports "true", and every other name reports
        // "false".
        String packageName = JSBridge.mMainActivity.getPackageName();
        if (packageName.indexOf(".nearme.gamecenter") > -1) {
            callBackToJSOne("checkOppoChannel", "true");
        } else {
            callBackToJSOne("checkOppoChannel", "false");
        }
    }

    /**
     * 是否正式模式
     */
    public static void checkIsRelease() {
        // Reports JSBridge.isRelease.
        callBackToJSOne("checkOppoIsRelease", String.valueOf(JSBridge.isRelease));
    }

    /**
     * Kills the process at once, so no lifecycle callbacks and no SDK or ad cleanup run.
     */
    public static void closeApp() {
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    public static void getVibrator(long milliseconds) {
        // Vibrating requires the VIBRATE permission. The duration is in milliseconds; for example
        // 200 vibrates for a fifth of a second.
        Vibrator vibrator = (Vibrator) mGameMainActivity.getSystemService(Context.VIBRATOR_SERVICE);
        vibrator.vibrate(milliseconds);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true stops the default back handling from finishing the activity; the process
        // ends only if the SDK calls exitGame.
        if (keyCode == KeyEvent.KEYCODE_BACK) { // 拦截返回按键
            GameCenterSDK.getInstance().onExit(this, new GameExitCallback() {
                @Override
                public void exitGame() {
                    // The ad manager is released before the process exits.
                    MobAdManager.getInstance().exit(GameMainActivity.this);
                    AppUtil.exitGameProcess(GameMainActivity.this);
                }
            });
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // A back ACTION_DOWN is consumed here and never reaches super.dispatchKeyEvent, so
        // onKeyDown does not receive it by this path; a back ACTION_UP still passes to super.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                //do action when down
                GameCenterSDK.getInstance().onExit(this, new GameExitCallback() {
                    @Override
                    public void exitGame() {
                        MobAdManager.getInstance().exit(GameMainActivity.this);
                        AppUtil.exitGameProcess(GameMainActivity.this);
                    }
                });
                return true;
            }
        }
        // All other keys, and back-key events other than ACTION_DOWN, follow normal dispatch.
        return super.dispatchKeyEvent(event);
    }
}
