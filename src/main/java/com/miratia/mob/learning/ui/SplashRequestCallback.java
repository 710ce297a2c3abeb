/*
 * Auto-login reply handler: on success it records the user and signs in analytics, and on error it
 * clears the stored user and the cached login data. In both cases it posts a delayed message to
 * the splash handler.
 */
package com.miratia.mob.learning.ui;

import com.miratia.mob.learning.c.User;
import com.miratia.mob.learning.imagecache.PrefsHelper;
import com.miratia.mob.learning.net.callback.JsonResultCallback;
import com.umeng.analytics.MobclickAgent;

/** 自动登录回调 */
class SplashRequestCallback extends JsonResultCallback {

    final SplashActivity activity;

    SplashRequestCallback(SplashActivity a) {
        activity = a;
    }

    @Override
    public void onSuccess(User user) {
        activity.dataManager.onLoggedIn(user);
        MobclickAgent.onProfileSignIn(user.getUserId());
        // Message 1 after one second moves on to the host screen through SplashHandlerCallback.
        activity.handler.sendEmptyMessageDelayed(1, 1000);
    }

    @Override
    public void onError(int code, String s) {
        activity.showErrorMessage(code);
        // Message -1 after one second sends the user to the login screen.
        activity.handler.sendEmptyMessageDelayed(-1, 1000);
        activity.app.setUser(null);
        PrefsHelper.remove(activity.app, "cached_auto");
        PrefsHelper.remove(activity.app, "cached_user_info");
    }
}
