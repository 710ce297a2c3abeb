/*
 * Click handler that asks its LoginActivity to load a new captcha whenever the attached view is
 * tapped.
 */
package com.miratia.mob.learning.ui;

import android.view.View;

class CaptchaClickListener implements View.OnClickListener {

    final LoginActivity activity;

    CaptchaClickListener(final LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.loadCaptcha();
    }
}
