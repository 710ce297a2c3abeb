/*
 * Editor-action handler that submits the login form from the keyboard, calling
 * LoginActivity.submitLogin and reporting the action as handled.
 */
package com.miratia.mob.learning.ui;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class LoginEditorActionListener implements TextView.OnEditorActionListener {

    final LoginActivity activity;

    LoginEditorActionListener(final LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(final TextView v, final int actionId, final KeyEvent event) {
        // IME_NULL is the action a TextView reports for the Enter key. Requiring ACTION_DOWN keeps
        // the key-up from submitting a second time.
        if ((actionId == EditorInfo.IME_NULL) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            activity.submitLogin();
            return true;
        }
        return false;
    }
}
