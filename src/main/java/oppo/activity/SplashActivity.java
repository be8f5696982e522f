/*
 * Runs the launch sequence: fit the window into display cutouts, get runtime permissions, fetch a
 * splash ad through the mobad SplashAd SDK, and then open GameMainActivity. Each way out of the ad
 * stage checks the SP_PRIVACY_KEY consent flag first and shows the privacy dialog while that flag
 * is unset or false. These exits are ad dismissal, the string-only failure callback, and an
 * exception while creating the ad. goToMainActivity and the lifecycle callbacks share mCanJump, so
 * the jump happens only while the activity is in the foreground and after the ad is done.
 */
package oppo.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;

import com.chot.mgssmnqapp.nearme.gamecenter.R;
import com.heytap.msp.mobad.api.ad.SplashAd;
import com.heytap.msp.mobad.api.listener.ISplashAdListener;
import com.heytap.msp.mobad.api.params.SplashAdParams;

import java.util.ArrayList;
import java.util.List;

import oppo.AdConstant;
import oppo.GameMainActivity;
import oppo.utils.HwNotchUtils;
import oppo.utils.LogUtil;
import oppo.utils.RomUtils;
import oppo.utils.SPUtils;
import oppo.utils.XiaomiNotchUtils;
import oppo.widget.MyClickSpan;

//最外层启动显示界面
public class SplashActivity extends Activity implements ISplashAdListener {

    private final static String TAG = SplashActivity.class.getSimpleName();
    private static final int REQUEST_PERMISSIONS_CODE = 100;
    /**
     * Holds each permission that is still missing when checkAndRequestPermissions runs. It is
     * turned into the array passed to the system request.
     */
    private List<String> mNeedRequestPMSList = new ArrayList<String>();
    private SplashAd mSplashAd;
    //是否可以跳转到主界面
    private boolean mCanJump = false;
    private TextView mTextView;
    private Button mBtnAgree;
    private TextView mTvDisAgree;
    private Dialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On API 28 and above the platform cutout attribute is used. Older Huawei or Xiaomi
        // devices with a notch use the vendor helpers, and other devices keep the default layout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            //允许内容延伸到刘海区域
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            getWindow().setAttributes(lp);
        } else {
            if (RomUtils.isHuawei() && HwNotchUtils.hasNotch(this)) {
                HwNotchUtils.setFullScreenWindowLayoutInDisplayCutout(getWindow());
            } else if (RomUtils.isXiaomi() && XiaomiNotchUtils.hasNotch(this)) {
                XiaomiNotchUtils.setFullScreenWindowLayoutInDisplayCutout(getWindow());
            }
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            //允许内容延伸到刘海区域
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            getWindow().setAttributes(lp);
        }


        // Runtime permission prompts exist only from API 23 upward; older devices grant
        // permissions at install, so they go straight to the ad.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
            checkAndRequestPermissions();
        } else {
            fetchSplashAd();
        }
    }

    /**
     * 拉取开屏广告
     *
     */
    private void fetchSplashAd() {

        try {
            // The timeout, a title taken from app_name, and the description configure the request.
            // Results come back to this activity through its ISplashAdListener callbacks.
            SplashAdParams splashAdParams = new SplashAdParams.Builder()
                    .setFetchTimeout(AdConstant.OppoAdsIdValue.FETCH_TIME_OUT).setTitle(getResources().getString(R.string.app_name)).setDesc(AdConstant.OppoAdsIdValue.APP_DESC).build();

            mSplashAd = new SplashAd(this, "YOUR_SPLASH_POS_ID", this, splashAdParams);
        } catch (Exception e) {
            // If creating the ad throws, this runs the same consent check as onAdFailed directly:
            // show the dialog or go straight to GameMainActivity.
            Log.d(TAG, "fetchSplashAd: " + e);
            boolean privacyKey = new SPUtils(this).getBoolean(AdConstant.SPKey.SP_PRIVACY_KEY, false);
            if (privacyKey == false) {
                showPrivacyDialog();
            } else {
                Intent intent = new Intent(this, GameMainActivity.class);
                startActivity(intent);
                finish();
            }
        }

    }


    /**
     * Example: if the user taps the ad, the landing page triggers onPause, which clears mCanJump.
     * onAdDismissed then calls this, which only sets the flag true. When the user returns,
     * onResume sees true and calls this again, which starts GameMainActivity. Without a tap,
     * onResume has already set the flag, so onAdDismissed jumps at once.
     */
    private void goToMainActivity() {
        boolean privacyKey = new SPUtils(this).getBoolean(AdConstant.SPKey.SP_PRIVACY_KEY, false);
        if (privacyKey == false) {
            // Without consent the dialog is shown instead; its agree button saves true and then
            // calls back here.
            showPrivacyDialog();
        } else {
            if (mCanJump) {
                startActivity(new Intent(this, GameMainActivity.class));
                finish();
            } else {
                mCanJump = true;
            }
        }
    }

    @Override
    public void onAdShow() {
        LogUtil.d(TAG, "onAdShow");

    }

    @Override
    public void onAdFailed(String msg) {
        LogUtil.d(TAG, "onAdFailed errMsg=" + (msg == null ? "null" : msg));

        // With consent, ad failure goes on to GameMainActivity, as the other paths do.
        boolean privacyKey = new SPUtils(this).getBoolean(AdConstant.SPKey.SP_PRIVACY_KEY, false);
        if (privacyKey == false) {
            showPrivacyDialog();
        } else {
            startActivity(new Intent(this, GameMainActivity.class));
            finish();
        }
    }

    @Override
    public void onAdFailed(int code, String msg) {
        // This overload only logs; navigation after a failure comes from the single-argument
        // onAdFailed above.
        LogUtil.d(TAG, "onAdFailed errCode=" + code + "：errMsg=" + (msg == null ? "null" : msg));
    }

    @Override
    public void onAdClick() {
        LogUtil.d(TAG, "onAdClick");
    }

    @Override
    public void onAdDismissed() {
        LogUtil.d(TAG, "onAdDismissed");
        goToMainActivity();
    }

    @Override
    public void onAdShow(String token) {
        LogUtil.d(TAG, "onAdShow = " + token);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This fires only if a goToMainActivity call set the flag after the last pause; setting it
        // true afterwards lets the next call from the ad or the dialog jump.
        if (mCanJump) {
            goToMainActivity();
        }
        mCanJump = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Clearing the flag while the activity is hidden keeps goToMainActivity from starting
        // GameMainActivity behind another screen, such as an ad landing page.
        mCanJump = false;

    }

    @Override
    protected void onDestroy() {
        if (mSplashAd != null) {
            // Releases the ad before the activity is torn down.
            mSplashAd.destroyAd();
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back and Home key events are consumed, so these keys cannot leave the splash before the
        // flow finishes.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    
    /**
     * 检查并请求权限
     */
    private void checkAndRequestPermissions() {
        //请求机型信息权限
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            mNeedRequestPMSList.add(Manifest.permission.READ_PHONE_STATE);
        }
        //请求读写SD卡权限
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            mNeedRequestPMSList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        //请求日历权限
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_CALENDAR) != PackageManager.PERMISSION_GRANTED) {
            mNeedRequestPMSList.add(Manifest.permission.WRITE_CALENDAR);
        }
        //请求定位权限
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            mNeedRequestPMSList.add(Manifest.permission.ACCESS_FINE_LOCATION);
        }
        // When nothing is missing there is no system prompt and so no onRequestPermissionsResult,
        // which is why the ad is fetched directly here.
        if (mNeedRequestPMSList.size() == 0) {
            fetchSplashAd();
        } else {
            String[] temp = new String[mNeedRequestPMSList.size()];
            mNeedRequestPMSList.toArray(temp);
            ActivityCompat.requestPermissions(this, temp, REQUEST_PERMISSIONS_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == REQUEST_PERMISSIONS_CODE) {
            // Only READ_PHONE_STATE and WRITE_EXTERNAL_STORAGE are required; if calendar or
            // location is refused, the ad is still fetched.
            if (hasNecessaryPMSGranted()) {
                fetchSplashAd();
            } else {
                Toast.makeText(SplashActivity.this,
                        "应用缺少 SDK 运行必须的 READ_PHONE_STATE、 WRITE_EXTERNAL_STORAGE 两个权限！请点击\"应用权限\"，打开所需要的权限。",
                        Toast.LENGTH_LONG).show();
                // Opens this app's system details page so the user can grant the permissions, then
                // finishes the splash; the check runs again on the next launch.
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.parse("package:" + this.getPackageName()));
                startActivity(intent);
                finish();
            }
        }
    }

    private boolean hasNecessaryPMSGranted() {
        return ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 用户隐私协议
     */
    public void showPrivacyDialog() {
        Log.d(TAG, "showPrivacyDialog: " + "显示dialog");
        // A new view is inflated on every call, and its agree and disagree listeners are set here.
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_privacy_show, null);

        TextView mTitle = view.findViewById(R.id.tv_title);
        mTitle.setText(R.string.text_privacy_title);
        TextView mContent = view.findViewById(R.id.tv_content);
        mTextView  = view.findViewById(R.id.tv_button);
        mBtnAgree = view.findViewById(R.id.btn_agree);
        mTvDisAgree = view.findViewById(R.id.tv_disagree);

        mBtnAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Consent is saved before goToMainActivity runs so its check passes; the jump then
                // happens at once if onResume has already set mCanJump.
                new SPUtils(SplashActivity.this).putBoolean(AdConstant.SPKey.SP_PRIVACY_KEY, true);
                dialog.dismiss();
                goToMainActivity();

            }
        });

        mTvDisAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Disagreeing writes nothing, so the flag keeps its unset or false value and the
                // dialog would appear again on a later launch.
                GameMainActivity.closeApp();
            }
        });
        mContent.setText(AdConstant.PrivacyValue.privacy_big_description1 + getResources().getString(R.string.app_name)
                + AdConstant.PrivacyValue.privacy_big_description2);

        // The dialog is built only on the first call; later calls skip creation and apply the
        // window settings below to the existing dialog.
        if (dialog == null) {
            dialog = new AlertDialog.Builder(new ContextThemeWrapper(this, R.style.FullDialogScreenTheme)).setView(view).show();
        }
        DisplayMetrics dm = new DisplayMetrics();
        getWindow().getWindowManager().getDefaultDisplay().getMetrics(dm);
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        // The arithmetic is integer, so a 720 x 1600 screen gives a dialog 576 wide and 800 high.
        layoutParams.width = dm.widthPixels * 4 / 5;//设置宽度
        layoutParams.height = dm.heightPixels * 1 / 2;//设置高度
        dialog.getWindow().setAttributes(layoutParams);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // Touches outside the dialog do not close it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager. LayoutParams.FLAG_FULLSCREEN);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            //允许内容延伸到刘海区域
            WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            dialog.getWindow().setAttributes(lp);
            View decorView = dialog.getWindow().getDecorView();
            // Lets the dialog content lay out under the status bar area, and keeps the layout
            // stable when system bars show or hide.
            int option=View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            decorView.setSystemUiVisibility(option);
        }

        // Applies the size set above again after the cutout changes, then centres the dialog on
        // screen.
        dialog.getWindow().setAttributes(layoutParams);
        //居中显示
        dialog.getWindow().setGravity(Gravity.CENTER);

        SpannableString spannableInfo = new SpannableString(AdConstant.PrivacyValue.privacy_small_description);
        // Uses the same fixed offsets as PrivacyDialog, characters 28 to 33 and 35 to 40, inside
        // privacy_small_description, linking to UserAgreeActivity and PrivacyActivity.
        spannableInfo.setSpan(new MyClickSpan(this, Color.parseColor("#4a90d6"), false) {
            @Override
            public void onClick(View view) {
                super.onClick(view);
                Intent  intent =new Intent(SplashActivity.this,UserAgreeActivity.class);
                startActivity(intent);

            }
        }, 28, 34, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        spannableInfo.setSpan(new MyClickSpan(this, Color.parseColor("#4a90d6"), false) {
            @Override
            public void onClick(View view) {
                super.onClick(view);
                Intent  intent =new Intent(SplashActivity.this,PrivacyActivity.class);
                startActivity(intent);
            }
        }, 35, 41, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        mTextView.setText(spannableInfo);
        mTextView.setHintTextColor(Color.TRANSPARENT);
        // Without LinkMovementMethod the two spans would be coloured but taps would never reach
        // their onClick.
        mTextView.setMovementMethod(LinkMovementMethod.getInstance());
    }

}
