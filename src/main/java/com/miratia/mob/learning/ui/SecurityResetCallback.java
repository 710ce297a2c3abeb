/*
 * Handles the reply to the password reset sent by SecuritySubmitListener: on success it tells the
 * user and closes the screen, so the new password can be used on the login screen; on failure it
 * shows the mapped error text and enables the submit button again.
 */
package com.miratia.mob.learning.ui;

import android.view.View;

import com.miratia.mob.learning.net.callback.JsonStringCallback;

import okhttp3.Headers;

class SecurityResetCallback extends JsonStringCallback {

    final SecurityActivity activity;

    final View submitButton;

    SecurityResetCallback(SecurityActivity activity, View submitButton) {
        this.activity = activity;
        this.submitButton = submitButton;
    }

    @Override
    public void onSuccess(String rawText, Headers headers) {
        activity.showToast("密码修改成功");
        activity.finish();
    }

    @Override
    public void onError(int code, String message) {
        activity.showErrorMessage(code);
        submitButton.setEnabled(true);
    }
}
