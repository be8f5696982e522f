/*
 * Stand-in for the game-center SDK (the real SDK and its sign-in service are not available here):
 * after init a login issues a new ssoid and token, and user info is given only for that token;
 * before init every call fails. onExit exits at once where the real SDK asks first.
 */
package com.nearme.game.sdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.nearme.game.sdk.callback.ApiCallback;
import com.nearme.game.sdk.callback.GameExitCallback;
import com.nearme.game.sdk.common.model.biz.ReqUserInfoParam;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

/**
 * Every callback comes on the main thread after the call returns. The ssoid and token come from
 * the latest login, and the token and user-info calls need that login. init replaces the whole
 * instance, so an instance fetched before init keeps a null application and its logins fail.
 */
public class GameCenterSDK {
    private static final String TAG = "GameCenterSDK";
    public static final int CODE_NOT_INITIALISED = 1004;
    public static final int CODE_NOT_LOGGED_IN = 1005;
    public static final int CODE_BAD_TOKEN = 1006;
    private static GameCenterSDK sInstance = new GameCenterSDK(null);

    private final Context mApplication;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private String mSsoid;
    private String mToken;

    private GameCenterSDK(Context application) {
        mApplication = application;
    }

    public static void init(String appSecret, Context context) {
        sInstance = new GameCenterSDK(context.getApplicationContext());
        Log.i(TAG, "init");
    }

    public static GameCenterSDK getInstance() {
        return sInstance;
    }

    public void doLogin(Activity activity, ApiCallback callback) {
        mHandler.post(() -> {
            if (mApplication == null || mApplication != activity.getApplicationContext()) {
                callback.onFailure("GameCenterSDK.init has not been called", CODE_NOT_INITIALISED);
                return;
            }
            mSsoid = String.valueOf(100000000L + new Random().nextInt(900000000));
            mToken = UUID.randomUUID().toString();
            callback.onSuccess("login success");
        });
    }

    public void doGetTokenAndSsoid(ApiCallback callback) {
        mHandler.post(() -> {
            if (mToken == null) {
                callback.onFailure("not logged in", CODE_NOT_LOGGED_IN);
                return;
            }
            Map<String, String> result = new HashMap<>();
            result.put("token", mToken);
            result.put("ssoid", mSsoid);
            callback.onSuccess(new JSONObject(result).toString());
        });
    }

    public void doGetUserInfo(ReqUserInfoParam param, ApiCallback callback) {
        mHandler.post(() -> {
            if (mToken == null || !mToken.equals(param.token) || !mSsoid.equals(param.ssoid)) {
                callback.onFailure("invalid token", CODE_BAD_TOKEN);
                return;
            }
            Map<String, String> result = new HashMap<>();
            result.put("ssoid", mSsoid);
            result.put("nickName", "玩家" + mSsoid.substring(mSsoid.length() - 4));
            callback.onSuccess(new JSONObject(result).toString());
        });
    }

    public void jumpLeisureSubject() {
        Log.i(TAG, mApplication == null ? "jumpLeisureSubject failed: not initialised"
                : "jumpLeisureSubject: the game center's leisure page opens");
    }

    public void onExit(Activity activity, GameExitCallback callback) {
        mHandler.post(callback::exitGame);
    }
}
