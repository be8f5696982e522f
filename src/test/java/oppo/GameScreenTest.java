/*
 * Robolectric tests that start GameMainActivity and drive the game through the static JSBridge
 * calls, as the game's script would. Most bridge calls post their work, and the ad classes post
 * their callbacks, to the main looper, so a test idles it before checking views, toasts, started
 * activities or the log. The log is the main witness: count searches every captured message. The
 * ad classes load only when MobAdManager.init was called with the same application, and
 * MobAdManager.exit undoes that.
 */
package oppo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.Process;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chot.mgssmnqapp.nearme.gamecenter.R;
import com.nearme.game.sdk.GameCenterSDK;

import demo.JSBridge;
import demo.MainActivity;

import oppo.activity.PrivacyActivity;
import oppo.activity.UserAgreeActivity;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class GameScreenTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Runs the main-looper tasks that are due, including ad callbacks posted by the calls just
     * made.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Counts captured log messages that contain the text anywhere, so a shorter text also matches
     * longer messages.
     */
    private static long count(String text) {
        return ShadowLog.getLogs().stream().filter(l -> l.msg.contains(text)).count();
    }

    /**
     * Matches the logged line for a callback into the game, for example
     * JSBridge.fetchRewardVideoAd {"value":"onVideoCompletion"}.
     */
    private static boolean calledBack(String name, String value) {
        return count("JSBridge." + name + " {\"value\":\"" + value + "\"}") > 0;
    }

    /**
     * setup() creates, starts and resumes the activity, so views are on screen; the idle lets the
     * sign-in and ad callbacks run.
     */
    private static GameMainActivity startGame() {
        GameMainActivity game = Robolectric.buildActivity(GameMainActivity.class).setup().get();
        idle();
        return game;
    }

    /** The frame that the game and the ads are in. */
    private static ViewGroup frame(Activity game) {
        // Takes the first child of the content view.
        return (ViewGroup) ((ViewGroup) game.findViewById(android.R.id.content)).getChildAt(0);
    }

    private static View last(ViewGroup group) {
        // On an empty group the index is -1 and getChildAt returns null.
        return group.getChildAt(group.getChildCount() - 1);
    }

    @Test
    public void onCreateSignsInThenInitialisesTheAds() {
        GameMainActivity game = startGame();
        // Adapted to a 360 dp wide design.
        float width = game.getResources().getDisplayMetrics().widthPixels;
        // Density is scaled to the screen width, for example 1080 px wide gives 1080 / 360 = 3.0.
        assertEquals(width / 360, game.getResources().getDisplayMetrics().density, 0.001);
        assertSame(game, JSBridge.mMainActivity);
        assertTrue(MainActivity.mSplashDialog.isShowing());
        assertEquals(1, count("onSuccess: doGetUserInfo"));
        assertEquals(1, count("Banner onAdReady"));
        // The loaded banner is not added to the frame until the game asks to show it.
        assertEquals(1, frame(game).getChildCount());
        // The interstitial video was preloaded: it shows at once.
        JSBridge.fetchInterstitialVideoAd();
        idle();
        assertEquals(1, count("InterstitialVideo onAdShow"));
    }

    @Test
    @Config(application = Application.class)
    public void aFailedSignInEndsTheApp() {
        startGame();
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        assertEquals(0, count("onSuccess: doGetUserInfo"));
    }

    @Test
    public void theLoadingSplashFollowsTheGame() throws Exception {
        startGame();
        TextView percent = MainActivity.mSplashDialog.findViewById(R.id.tv_percent);
        TextView tips = MainActivity.mSplashDialog.findViewById(R.id.tv_tips);
        // The percent is cut, not rounded: 37.9 shows as 37%.
        JSBridge.loading(37.9);
        JSBridge.setTips(new JSONArray("[\"加载中\",\"即将进入\"]"));
        JSBridge.setFontColor("#ff0000");
        JSBridge.bgColor("#202020");
        idle();
        assertEquals("37%", percent.getText().toString());
        assertEquals("加载中", tips.getText().toString());
        // The tips take turns; two seconds later the second tip is shown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("即将进入", tips.getText().toString());
        assertEquals(0xFFFF0000, percent.getCurrentTextColor());
        View layout = MainActivity.mSplashDialog.findViewById(R.id.splash_layout);
        assertEquals(0xFF202020, ((ColorDrawable) layout.getBackground()).getColor());
        // A color that does not parse keeps the previous one.
        JSBridge.bgColor("notacolor");
        // "#12" has neither six nor eight hex digits, so it does not parse either.
        JSBridge.setFontColor("#12");
        idle();
        assertEquals(0xFFFF0000, percent.getCurrentTextColor());
        assertEquals(0xFF202020, ((ColorDrawable) layout.getBackground()).getColor());
        JSBridge.showTextInfo(false);
        idle();
        assertFalse(percent.isShown() || tips.isShown());
        JSBridge.hideSplash();
        idle();
        assertFalse(MainActivity.mSplashDialog.isShowing());
    }

    @Test
    public void theBannerShowsAtTheBottomHidesAndIgnoresBadJson() {
        GameMainActivity game = startGame();
        JSBridge.fetchBannerAd("{\"isShow\":true}");
        idle();
        RelativeLayout container = (RelativeLayout) last(frame(game));
        assertEquals(View.VISIBLE, container.getVisibility());
        View banner = container.getChildAt(0);
        // A rule that is set holds a non-zero value, so this checks that the banner is aligned to
        // the bottom.
        assertNotEquals(0, ((RelativeLayout.LayoutParams) banner.getLayoutParams()).getRules()[RelativeLayout.ALIGN_PARENT_BOTTOM]);
        JSBridge.fetchBannerAd("{\"isShow\":false}");
        idle();
        container = (RelativeLayout) last(frame(game));
        assertEquals(View.INVISIBLE, container.getVisibility());
        int views = frame(game).getChildCount();
        // Neither malformed JSON nor JSON without the isShow key adds a view or changes the
        // visibility.
        JSBridge.fetchBannerAd("{isShow");
        JSBridge.fetchBannerAd("{\"show\":true}");
        idle();
        assertEquals(views, frame(game).getChildCount());
        assertEquals(View.INVISIBLE, container.getVisibility());
    }

    @Test
    public void closingTheBannerBuildsANewOne() {
        GameMainActivity game = startGame();
        JSBridge.fetchBannerAd("{\"isShow\":true}");
        idle();
        ViewGroup banner = (ViewGroup) ((ViewGroup) last(frame(game))).getChildAt(0);
        // The close control is the banner view's last child; clicking it removes the view and
        // reports onAdClose, and the game then loads a new banner, hence the second onAdReady.
        last(banner).performClick();
        idle();
        assertNull(banner.getParent());
        assertEquals(2, count("Banner onAdReady"));
    }

    @Test
    public void theRewardReachesTheGame() {
        startGame();
        JSBridge.fetchRewardVideoAd();
        idle();
        // A shown reward video reports start, completion, reward and close in turn; the game
        // answers with onVideoCompletion.
        assertTrue(calledBack("fetchRewardVideoAd", "onVideoCompletion"));
    }

    @Test
    @Config(application = Application.class)
    public void aFailedRewardVideoLoadToastsAndRewardsNothing() {
        // Signed in, but the ad SDK was never initialised for this application.
        GameCenterSDK.init("secret", app);
        // Sign-in succeeds, but MobAdManager was not initialised for this application, so the
        // reward load fails with ERROR_NOT_INITIALISED and the game shows a toast instead of a
        // reward.
        startGame();
        JSBridge.fetchRewardVideoAd();
        idle();
        assertEquals("暂无广告，请稍后再试！", ShadowToast.getTextOfLatestToast());
        assertFalse(calledBack("fetchRewardVideoAd", "onVideoCompletion"));
    }

    @Test
    public void interstitialsShowWhenReadyAndTheVideoIsPreloadedAgain() {
        startGame();
        JSBridge.fetchInterstitialAd();
        idle();
        assertEquals(1, count("interstitial onAdShow"));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // A show clears the ready flag, so the second show succeeds only because the game loaded
        // another video after the first closed.
        JSBridge.fetchInterstitialVideoAd();
        idle();
        JSBridge.fetchInterstitialVideoAd();
        idle();
        assertEquals(2, count("InterstitialVideo onAdShow"));
    }

    /**
     * Images load off the main thread and post their result, so this sleeps 20 ms and idles up to
     * 100 times, about two seconds at most, until a drawable is set.
     */
    private static ImageView loadedImage(View layout) throws InterruptedException {
        ImageView image = layout.findViewById(R.id.img_iv);
        for (int i = 0; i < 100 && image.getDrawable() == null; i++) {
            Thread.sleep(20);
            idle();
        }
        return image;
    }

    @Test
    public void nativeAdsShowBigOrSmallCloseAndHide() throws Exception {
        GameMainActivity game = startGame();
        JSBridge.fetchNativeAd("{\"isShow\":true,\"size\":true}");
        idle();
        ViewGroup big = (ViewGroup) last(frame(game));
        assertNotNull(loadedImage(big).getDrawable());
        // The big layout stretches the image across its width; the small one does not.
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, big.findViewById(R.id.img_iv).getLayoutParams().width);
        assertTrue(((TextView) big.findViewById(R.id.title_tv)).getText().length() > 0);
        assertTrue(((TextView) big.findViewById(R.id.desc_tv)).getText().length() > 0);
        // The close icon hides the container at once, without waiting for the looper.
        big.findViewById(R.id.close_iv).performClick();
        assertEquals(View.GONE, big.findViewById(R.id.native_ad_container).getVisibility());

        // A new ad after the close icon fills its own layout; the closed one stays hidden.
        JSBridge.fetchNativeAd("{\"isShow\":true,\"size\":false}");
        idle();
        ViewGroup small = (ViewGroup) last(frame(game));
        assertNotSame(big, small);
        assertNotNull(loadedImage(small).getDrawable());
        assertNotEquals(ViewGroup.LayoutParams.MATCH_PARENT, small.findViewById(R.id.img_iv).getLayoutParams().width);
        assertTrue(((TextView) small.findViewById(R.id.title_tv)).getText().length() > 0);
        assertEquals(View.VISIBLE, small.findViewById(R.id.native_ad_container).getVisibility());
        assertEquals(View.GONE, big.findViewById(R.id.native_ad_container).getVisibility());
        // Hiding acts at once: the small layout turns invisible and loses its children.
        JSBridge.fetchNativeAd("{\"isShow\":false,\"size\":false}");
        assertEquals(View.INVISIBLE, small.getVisibility());
        assertEquals(0, small.getChildCount());
        assertFalse(big.findViewById(R.id.native_ad_container).isShown());
        int views = frame(game).getChildCount();
        // Without a size key no new layout is added.
        JSBridge.fetchNativeAd("{\"isShow\":true}");
        idle();
        assertEquals(views, frame(game).getChildCount());
    }

    @Test
    public void hidingBeforeAnyNativeAdChangesNothing() {
        GameMainActivity game = startGame();
        JSBridge.fetchNativeAd("{\"isShow\":false,\"size\":true}");
        idle();
        // With nothing shown yet, hiding adds no view.
        assertEquals(1, frame(game).getChildCount());
    }

    @Test
    public void aNativeRenderErrorShowsTheBanner() {
        // Created but not yet on screen: the ad cannot be rendered.
        GameMainActivity game = Robolectric.buildActivity(GameMainActivity.class).create().get();
        idle();
        JSBridge.fetchNativeAd("{\"isShow\":true,\"size\":true}");
        idle();
        // Load, render and the fallback banner each post their callbacks, so the looper is idled
        // again for the chained steps to finish.
        idle();
        View banner = last(frame(game));
        assertTrue(banner instanceof RelativeLayout && banner.getVisibility() == View.VISIBLE);
        // The fallback banner container holds the single banner view.
        assertEquals(1, ((ViewGroup) banner).getChildCount());
    }

    @Test
    public void pagesGameCenterVibrationAndClosing() {
        startGame();
        JSBridge.openPrivacy();
        assertEquals(PrivacyActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        JSBridge.openUserAgree();
        assertEquals(UserAgreeActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        JSBridge.openGameCenter();
        assertEquals(1, count("jumpLeisureSubject"));
        JSBridge.getVibrate();
        // Each vibrate call asks for 15 ms.
        assertEquals(15, shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
        JSBridge.closeAPP();
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void theChannelAndReleaseChecksAnswerTheGame() {
        startGame();
        JSBridge.checkOppoChannel();
        assertTrue(calledBack("checkOppoChannel", "true"));
        JSBridge.checkOppoIsRelease();
        assertTrue(calledBack("checkOppoIsRelease", String.valueOf(JSBridge.isRelease)));
        // An activity whose package name is a different one makes the channel check answer false.
        JSBridge.mMainActivity = new Activity() {
            @Override
            public String getPackageName() {
                return "com.example.othergame";
            }
        };
        JSBridge.checkOppoChannel();
        assertTrue(calledBack("checkOppoChannel", "false"));
    }

    @Test
    public void backGoesThroughTheExitFlow() {
        GameMainActivity game = startGame();
        // The back key is consumed and starts the exit flow; the idle lets it finish the activity
        // and kill the process.
        assertTrue(game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        idle();
        assertTrue(game.isFinishing());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        // The ad SDK has exited: a new ad no longer loads.
        JSBridge.fetchInterstitialAd();
        idle();
        // The exit flow called MobAdManager.exit, which forgets the application, so this load
        // fails with a logged error code.
        assertEquals(1, count("interstitial onAdFailed errCode"));
    }
}
