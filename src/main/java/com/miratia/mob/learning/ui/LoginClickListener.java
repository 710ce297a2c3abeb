/*
 * Click handler that asks its LoginActivity to load a new captcha whenever the attached view is
 * tapped.
 */
package com.miratia.mob.learning.ui;

import android.view.View;

class LoginClickListener implements View.OnClickListener {

    final LoginActivity activity;

    LoginClickListener(final LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.loadCaptcha();
    }
}
