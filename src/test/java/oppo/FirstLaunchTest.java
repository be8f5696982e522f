/*
 * Drives SplashActivity, the consent dialog, the agreement and policy pages and PrivacyDialog
 * under Robolectric. It follows the first launch: permission request, splash ad, then the consent
 * dialog or the game. Consent is the boolean "privacy_key" in SPUtils' file; the tests preset it
 * and the permissions to choose a path. They advance the main looper for the ad's time and read
 * started intents, dialogs, toasts and process kills from the shadows.
 */
package oppo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.widget.TextView;

import com.chot.mgssmnqapp.nearme.gamecenter.R;

import oppo.activity.PrivacyActivity;
import oppo.activity.SplashActivity;
import oppo.activity.UserAgreeActivity;
import oppo.utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class FirstLaunchTest {
    /**
     * The exact array SplashActivity is expected to request, in order; the first test compares it
     * element by element.
     */
    private static final String[] ASKED = {Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_CALENDAR, Manifest.permission.ACCESS_FINE_LOCATION};

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Advances the main looper's clock and runs the tasks that fall due, such as the ad ending.
     */
    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * Granting all four and optionally storing consent before setup picks which path
     * SplashActivity takes after the ad.
     */
    private ActivityController<SplashActivity> launchGranted(boolean consent) {
        shadowOf(app).grantPermissions(ASKED);
        if (consent) {
            new SPUtils(app).putBoolean("privacy_key", true);
        }
        return Robolectric.buildActivity(SplashActivity.class).setup();
    }

    private Intent nextStarted() {
        return shadowOf(app).getNextStartedActivity();
    }

    /**
     * Null when no dialog was shown or the latest one is dismissed, so tests can assert that none
     * is up.
     */
    private static Dialog consentDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    /**
     * Finds the text's first occurrence in tv_button and calls the onClick of the first
     * ClickableSpan over it, as a tap on the link would.
     */
    private static void clickLink(Dialog dialog, String text) {
        TextView links = dialog.findViewById(R.id.tv_button);
        Spanned spanned = (Spanned) links.getText();
        int start = spanned.toString().indexOf(text);
        spanned.getSpans(start, start + text.length(), ClickableSpan.class)[0].onClick(links);
    }

    private boolean consentStored() {
        // Checks that the key exists, not its value, which tells "never stored" apart from a
        // stored false.
        return app.getSharedPreferences("app_config", 0).contains("privacy_key");
    }

    @Test
    public void firstLaunchAsksPermissionsShowsTheSplashAdThenTheConsentDialog() {
        // The manifest's application class is GameApp.
        assertTrue(app instanceof GameApp);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        String[] asked = shadowOf(splash).getLastRequestedPermission().requestedPermissions;
        assertArrayEquals(ASKED, asked);
        // Robolectric records the permission request as a started intent with the request action.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, nextStarted().getAction());
        shadowOf(app).grantPermissions(asked);
        // The 0 codes are PERMISSION_GRANTED; the -1 codes further down are PERMISSION_DENIED.
        splash.onRequestPermissionsResult(100, asked, new int[]{0, 0, 0, 0});
        idle(100);
        assertTrue(ShadowLog.getLogsForTag(app.getPackageName()).stream().anyMatch(l -> l.msg.endsWith("onAdShow")));
        assertNull(consentDialog());
        // Both back and home are consumed while the ad shows, so the splash cannot be left.
        assertTrue(splash.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertTrue(splash.onKeyDown(KeyEvent.KEYCODE_HOME, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_HOME)));
        // After 3100 ms in all, the ad is over and the dialog is up. No game has started yet, and
        // the splash stays open.
        idle(3000);
        Dialog dialog = consentDialog();
        assertEquals("用户隐私政策", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        assertTrue(((TextView) dialog.findViewById(R.id.tv_content)).getText().toString().contains("【休闲小游戏】"));
        assertFalse(splash.isFinishing());
        assertNull(nextStarted());
    }

    @Test
    public void deniedPermissionsToastOpenSettingsAndFinish() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Calendar and location granted, the two necessary ones denied.
        String[] asked = shadowOf(splash).getLastRequestedPermission().requestedPermissions;
        // The app state and the result codes agree: the first two permissions are denied. The
        // toast names READ_PHONE_STATE, a settings intent for this package is started, and the
        // splash finishes.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_CALENDAR, Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf(app).clearNextStartedActivities();
        splash.onRequestPermissionsResult(100, asked, new int[]{-1, -1, 0, 0});
        assertTrue(ShadowToast.getTextOfLatestToast().contains("READ_PHONE_STATE"));
        Intent settings = nextStarted();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + app.getPackageName(), settings.getDataString());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void agreeStoresConsentAndOpensTheGame() {
        SplashActivity splash = launchGranted(false).get();
        // 3500 ms is enough for the ad to end and the dialog to show.
        idle(3500);
        consentDialog().findViewById(R.id.btn_agree).performClick();
        assertTrue(new SPUtils(app).getBoolean("privacy_key", false));
        assertEquals(GameMainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void disagreeEndsTheAppWithNothingStored() {
        launchGranted(false);
        idle(3500);
        consentDialog().findViewById(R.id.tv_disagree).performClick();
        // Disagreeing kills the process and stores no key at all.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        assertFalse(consentStored());
        assertNull(nextStarted());
    }

    @Test
    public void withConsentTheDismissedAdLeadsStraightToTheGame() {
        SplashActivity splash = launchGranted(true).get();
        idle(3500);
        assertNull(consentDialog());
        assertEquals(GameMainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void anAdDismissedWhilePausedJumpsOnResume() {
        ActivityController<SplashActivity> controller = launchGranted(true);
        idle(100);
        // Paused before the ad ends, the jump to the game waits until resume.
        controller.pause();
        idle(3500);
        assertNull(nextStarted());
        controller.resume();
        assertEquals(GameMainActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void theSplashAdGoesWithTheScreen() {
        ActivityController<SplashActivity> controller = launchGranted(false);
        idle(100);
        // Once the screen is destroyed, the ad ending shows no dialog.
        controller.pause().stop().destroy();
        idle(3500);
        assertNull(consentDialog());
    }

    @Test
    @Config(application = Application.class)
    public void aFailedSplashAdShowsTheDialogOrWithConsentOpensTheGame() {
        // The ad SDK was never initialised for this application, so the splash ad fails.
        launchGranted(false);
        // Here the dialog shows within 100 ms, with no 3 s ad. ShadowDialog.reset clears it, so
        // the second run is judged on its own dialogs.
        idle(100);
        assertTrue(consentDialog().isShowing());
        ShadowDialog.reset();
        launchGranted(true);
        idle(100);
        assertNull(consentDialog());
        assertEquals(GameMainActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void aSplashAdThatCannotBeCreatedFallsBackOnConsent() {
        // Consent is stored as false, then as true. The permissions are denied first so that a
        // request is made. finish() comes before the answer.
        for (boolean consent : new boolean[]{false, true}) {
            new SPUtils(app).putBoolean("privacy_key", consent);
            shadowOf(app).denyPermissions(ASKED);
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            String[] asked = shadowOf(splash).getLastRequestedPermission().requestedPermissions;
            shadowOf(app).grantPermissions(asked);
            shadowOf(app).clearNextStartedActivities();
            // The answer comes after the screen was closed: no ad can be made for it.
            splash.finish();
            splash.onRequestPermissionsResult(100, asked, new int[]{0, 0, 0, 0});
            // Without consent the dialog shows; with it, the game starts. Exactly one of the two
            // happens.
            assertEquals(!consent, consentDialog() != null);
            Intent next = nextStarted();
            assertEquals(consent, next != null && next.getComponent().getClassName().equals(GameMainActivity.class.getName()));
            ShadowDialog.reset();
        }
    }

    @Test
    public void theDialogsLinksOpenTheAgreementAndThePolicy() {
        launchGranted(false);
        idle(3500);
        clickLink(consentDialog(), "《用户协议》");
        assertEquals(UserAgreeActivity.class.getName(), nextStarted().getComponent().getClassName());
        clickLink(consentDialog(), "《隐私政策》");
        assertEquals(PrivacyActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void eachPageShowsItsTextWithTheNamesAndClosesWithItsIcon() {
        // Both pages name the company and the app. Only the agreement's text starts with 《用户协议》.
        for (Class<? extends PrivacyActivity> page : new Class[]{PrivacyActivity.class, UserAgreeActivity.class}) {
            PrivacyActivity activity = Robolectric.buildActivity(page).setup().get();
            String text = ((TextView) activity.findViewById(R.id.tv_privacy_desc)).getText().toString();
            assertTrue(text.contains("示例网络科技有限公司") && text.contains("《休闲小游戏》"));
            assertEquals(page == UserAgreeActivity.class, text.startsWith("《用户协议》"));
            activity.findViewById(R.id.iv_delete).performClick();
            assertTrue(activity.isFinishing());
        }
    }

    @Test
    public void privacyDialogScreenAgreeStoresTrueAndDismisses() {
        // Setting up the PrivacyDialog screen shows the consent dialog at once. Agreeing stores
        // true, dismisses the dialog and keeps the process alive.
        Robolectric.buildActivity(PrivacyDialog.class).setup();
        Dialog dialog = consentDialog();
        clickLink(dialog, "《用户协议》");
        assertEquals(UserAgreeActivity.class.getName(), nextStarted().getComponent().getClassName());
        clickLink(dialog, "《隐私政策》");
        assertEquals(PrivacyActivity.class.getName(), nextStarted().getComponent().getClassName());
        dialog.findViewById(R.id.btn_agree).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(new SPUtils(app).getBoolean("privacy_key", false));
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void privacyDialogScreenDisagreeStoresFalseAndEndsTheApp() {
        // Consent is preset to true. Disagreeing overwrites it with false rather than removing it,
        // then ends the process.
        new SPUtils(app).putBoolean("privacy_key", true);
        Robolectric.buildActivity(PrivacyDialog.class).setup();
        consentDialog().findViewById(R.id.tv_disagree).performClick();
        assertTrue(consentStored());
        assertFalse(new SPUtils(app).getBoolean("privacy_key", true));
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }
}
