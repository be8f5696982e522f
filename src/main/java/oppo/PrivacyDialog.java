/*
 * Shows a privacy-consent dialog that is this activity's only UI. onCreate first builds the
 * dialog, which is where mTextView gets its value, and then makes two ranges of the short
 * description into clickable links to the user agreement and privacy pages. onClick handles the
 * agree and disagree choices and records each one through SPUtils under SP_PRIVACY_KEY. initAssets
 * and getString read an asset file into a single string.
 */
package oppo;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.chot.mgssmnqapp.nearme.gamecenter.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;

import oppo.activity.PrivacyActivity;
import oppo.activity.UserAgreeActivity;
import oppo.utils.LogUtil;
import oppo.utils.SPUtils;
import oppo.widget.MyClickSpan;

//关于隐私弹窗的dialog的Activity
public class PrivacyDialog extends AppCompatActivity implements View.OnClickListener {
    private TextView mTextView;
    private Button mBtnAgree;
    private TextView mTvDisAgree;
    private Dialog dialog;
    /**
     * The link spans in onCreate use fixed character offsets into this string, so changing its
     * text can move the links off the intended words.
     */
    private String contentDes = AdConstant.PrivacyValue.privacy_small_description;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must run before the span setup below, because it is the only place mTextView is
        // assigned; otherwise setText would be called on null.
        showPrivacyDialog();
        SpannableString spannableInfo = new SpannableString(contentDes);
        // Covers characters 28 to 33, since the end offset 34 is exclusive.
        // SPAN_INCLUSIVE_EXCLUSIVE means text inserted at the start grows the span and text
        // inserted at the end does not.
        spannableInfo.setSpan(new MyClickSpan(this, Color.parseColor("#4a90d6"), false) {
            @Override
            public void onClick(View view) {
                super.onClick(view);
                Intent intent =new Intent(PrivacyDialog.this,UserAgreeActivity.class);
                startActivity(intent);

            }
        }, 28, 34, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        // The second link covers characters 35 to 40, one character after the first link ends, and
        // opens PrivacyActivity instead.
        spannableInfo.setSpan(new MyClickSpan(this, Color.parseColor("#4a90d6"), false) {
            @Override
            public void onClick(View view) {
                super.onClick(view);
                Intent intent =new Intent(PrivacyDialog.this,PrivacyActivity.class);
                startActivity(intent);
            }
        }, 35, 41, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        mTextView.setText(spannableInfo);
        mTextView.setHintTextColor(Color.TRANSPARENT);
        // LinkMovementMethod routes taps on the spans to their onClick; without it the text is
        // coloured but does not respond to taps.
        mTextView.setMovementMethod(LinkMovementMethod.getInstance());

    }

    /**
     * 用户隐私协议
     */
    public void showPrivacyDialog() {

        View view = LayoutInflater.from(this).inflate(R.layout.dialog_privacy_show, null);
        TextView mTitle = view.findViewById(R.id.tv_title);
        mTitle.setText("用户隐私政策");
       TextView mContent = view.findViewById(R.id.tv_content);
        // tv_button holds the link text, not a button, and is kept in a field so onCreate can fill
        // it after this method returns.
        mTextView  = view.findViewById(R.id.tv_button);
        mBtnAgree = view.findViewById(R.id.btn_agree);
        mTvDisAgree = view.findViewById(R.id.tv_disagree);
        mBtnAgree.setOnClickListener(this);
        mTvDisAgree.setOnClickListener(this);
        mContent.setText(AdConstant.PrivacyValue.privacy_big_description1 + getResources().getString(R.string.app_name)
                + AdConstant.PrivacyValue.privacy_big_description2);

         // show() creates the dialog window first, so the sizing below changes a window that
         // already exists.
         dialog = new AlertDialog.Builder(this).setView(view).show();
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        // The arithmetic is integer, so a 1080 x 2340 screen gives a dialog 864 wide and 1170
        // high.
        layoutParams.width = dm.widthPixels * 4 / 5;//设置宽度
        layoutParams.height = dm.heightPixels * 1 / 2;//设置高度
        dialog.getWindow().setAttributes(layoutParams);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

    }

    /**
     * 初始化assets文件
     *
     * @param fileName
     * @return 文件内容
     */
    public String initAssets(String fileName) {
        // content stays null if opening the asset throws, so callers must handle a null result.
        String content = null;
        try (InputStream is = getAssets().open(fileName)) {
            content = getString(is);

        } catch (IOException e) {
            e.printStackTrace();
        }
        return content;
    }

    /**
     * 将inputstream 转换成string类型
     *
     * @param inputStream
     * @return 结果
     */
    public static String getString(InputStream inputStream) {
        InputStreamReader inputStreamReader = null;
        try {
            inputStreamReader = new InputStreamReader(inputStream, "UTF-8");
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }
        BufferedReader reader = new BufferedReader(inputStreamReader);
        StringBuffer sb = new StringBuffer("");
        String line;
        try {
            // readLine removes each line ending, and the loop appends its own separator after
            // every line, including the last one.
            while ((line = reader.readLine()) != null) {
                sb.append(line);
                sb.append("\\n");
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return sb.toString();
    }

    //用户协议获取隐私协议点击监听
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Agreeing only dismisses the dialog and saves true; nothing here finishes this
            // activity or starts another screen.
            case R.id.btn_agree:
                    {
                    LogUtil.e("TAG", "onClick: 同意");
                    //更新隐私政策
                    dialog.dismiss();
                    new SPUtils(this).putBoolean(AdConstant.SPKey.SP_PRIVACY_KEY, true);
                }
                break;

            case R.id.tv_disagree:
                {
                    LogUtil.e("TAG", "onClick: 不同意");
                    // false is written before closeApp is called, so the stored flag shows the
                    // refusal.
                    new SPUtils(this).putBoolean(AdConstant.SPKey.SP_PRIVACY_KEY, false);
                    GameMainActivity.closeApp();
                }
                break;
        }
    }
}
