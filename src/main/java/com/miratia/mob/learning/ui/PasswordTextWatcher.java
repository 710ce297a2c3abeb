/*
 * Watches the password: the clear icon shows only while a password is entered.
 */
package com.miratia.mob.learning.ui;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

/**
 * Holds the activity so each edit can reach its clearButton; the two empty callbacks are needed by
 * the TextWatcher interface.
 */
class PasswordTextWatcher implements TextWatcher {

    final LoginActivity activity;

    PasswordTextWatcher(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // TextUtils.isEmpty is true for null or zero-length text. INVISIBLE, unlike GONE, keeps
        // the button's layout space, so the row does not reflow while typing.
        activity.clearButton.setVisibility(TextUtils.isEmpty(s) ? View.INVISIBLE : View.VISIBLE);
    }
}
