/*
 * Handles the login request's result for LoginActivity. On success it records the user in the
 * shared ApiClient and sends message 1 to the activity's handler. On failure it shows the mapped
 * error text, and in every case the loading dialog is dismissed.
 */
package com.miratia.mob.learning.ui;

import android.view.View;

import com.miratia.mob.learning.c.User;
import com.miratia.mob.learning.net.callback.JsonResultCallback;
import com.umeng.analytics.MobclickAgent;

class LoginResultCallback extends JsonResultCallback {

    final LoginActivity activity;

    LoginResultCallback(final LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(final User user) {
        activity.dataManager.onLoggedIn(user);
        MobclickAgent.onProfileSignIn(user.getUserId());
        activity.handler.sendEmptyMessage(1);
    }

    @Override
    public void onError(final int code, String message) {
        // For code 2013 the captcha row is made visible and a captcha is loaded; showErrorMessage
        // still shows that code's toast afterwards.
        if (code == 2013) {
            activity.captchaLayout.setVisibility(View.VISIBLE);
            activity.loadCaptcha();
        }
        activity.showErrorMessage(code);
    }

    @Override
    public void onFinish() {
        activity.dismissLoading();
    }
}
