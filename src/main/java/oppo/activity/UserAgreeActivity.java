package oppo.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.chot.mgssmnqapp.nearme.gamecenter.R;

/**
 * 用户协议页面: the privacy page's window and close icon, with the agreement's text.
 */
public class UserAgreeActivity extends PrivacyActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((TextView) findViewById(R.id.tv_privacy_desc)).setText(getString(R.string.text_user_agree,
                getString(R.string.text_company_name), getString(R.string.app_name)));
    }
}
