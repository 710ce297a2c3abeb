/*
 * Launch screen that either auto-logs in with a cached account or waits one second. A non-empty
 * "cached_auto" preference triggers dataManager.autoLogin with SplashRequestCallback. Otherwise
 * MSG_TIMEOUT is posted to the handler after DELAY_MILLIS, and SplashHandlerCallback handles it.
 * onResume and onPause forward to JPushInterface.
 */
package com.miratia.mob.learning.ui;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.miratia.mob.learning.R;
import com.miratia.mob.learning.imagecache.PrefsHelper;

public class SplashActivity extends BaseActivity {

    private static final int MSG_TIMEOUT = -1;
    private static final int MSG_LOGIN = 1;
    private final static int DELAY_MILLIS = 1000;

    /**
     * Created when the activity is built on the main thread, so its messages are handled there by
     * SplashHandlerCallback.
     */
    Handler handler = new Handler(new SplashHandlerCallback(this));
    String cachedAccount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        // The empty default makes a missing preference take the timeout path.
        cachedAccount = PrefsHelper.getString(app, "cached_auto", "");
        if (!TextUtils.isEmpty(cachedAccount)) {
            autoLogin(cachedAccount);
        } else {
            handler.sendEmptyMessageDelayed(MSG_TIMEOUT, DELAY_MILLIS);
        }
    }

    private void autoLogin(String account) {
        dataManager.autoLogin(account, new SplashRequestCallback(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        JPushInterface.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        JPushInterface.onPause(this);
    }
}
