package demo;

import android.app.Activity;
import android.os.Bundle;

import com.chot.mgssmnqapp.nearme.gamecenter.R;

/**
 * The game's screen. Its content is a frame that holds the game and the ad views, with the
 * loading splash shown over it until the game's JavaScript hides it through JSBridge.
 */
public class MainActivity extends Activity {
    public static SplashDialog mSplashDialog = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        JSBridge.mMainActivity = this;
        setContentView(R.layout.activity_main);
        mSplashDialog = new SplashDialog(this);
        mSplashDialog.show();
    }
}
