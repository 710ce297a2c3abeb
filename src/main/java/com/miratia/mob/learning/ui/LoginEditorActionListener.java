/*
 * Editor-action handler that submits the login form from the keyboard, calling
 * LoginActivity.submitLogin and reporting the action as handled.
 */
package com.miratia.mob.learning.ui;

import android.view.KeyEvent;
import android.widget.TextView;

class LoginEditorActionListener implements TextView.OnEditorActionListener {

    final LoginActivity activity;

    LoginEditorActionListener(final LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(final TextView v, final int actionId, final KeyEvent event) {
        // KEYCODE_UNKNOWN is 0, the same value as EditorInfo.IME_NULL, which a TextView reports
        // for the Enter key. Requiring ACTION_DOWN keeps the key-up from submitting a second time.
        if ((actionId == KeyEvent.KEYCODE_UNKNOWN) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            activity.submitLogin();
            return true;
        }
        return false;
    }
}
