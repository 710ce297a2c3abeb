/*
 * Watches the login name: the login button is enabled only while a name is entered.
 */
package com.miratia.mob.learning.ui;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

class NameTextWatcher implements TextWatcher {

    final LoginActivity activity;

    NameTextWatcher(LoginActivity activity) {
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
        activity.loginButton.setEnabled(!TextUtils.isEmpty(s));
    }
}
