package com.miratia.mob.learning.ui;

import com.miratia.mob.learning.api.callback.UserCallback;
import com.miratia.mob.learning.c.User;
import com.miratia.mob.learning.util.PreferenceUtil;

/** 自动登录回调 */
class SplashRequestCallback extends UserCallback {

    /**
     * Posts the result to the splash handler.
     */
    final SplashActivity activity;

    SplashRequestCallback(SplashActivity a) {
        activity = a;
    }

    @Override
    public void onSuccess(User user) {
        activity.session.setUser(user);
        com.e.a.g.c(user.getUserId());
        // The 1000 ms delay keeps the splash visible for one second before message 1 navigates.
        activity.handler.sendEmptyMessageDelayed(1, 1000);
    }

    @Override
    public void onError(int code, String s) {
        activity.showErrorCode(code);
        // Cached auto-login and user info are removed, so the next start does not retry with them.
        activity.handler.sendEmptyMessageDelayed(-1, 1000);
        activity.appContext.setUser(null);
        PreferenceUtil.remove(activity.appContext, "cached_auto");
        PreferenceUtil.remove(activity.appContext, "cached_user_info");
    }
}
