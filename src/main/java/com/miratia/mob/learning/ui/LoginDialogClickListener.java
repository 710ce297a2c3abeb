/*
 * Positive-button handler for the company code dialog. It starts verification of the entered code
 * and passes itself and the dialog to LoginVerifyCallback. It casts the dialog to
 * CompanyCodeDialog, so it must only be attached to that dialog type.
 */
package com.miratia.mob.learning.ui;

import android.content.DialogInterface;

import com.miratia.mob.learning.widget.CompanyCodeDialog;

class LoginDialogClickListener implements DialogInterface.OnClickListener {

    final LoginActivity activity;

    LoginDialogClickListener(final LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ((CompanyCodeDialog) dialog).verify(new LoginVerifyCallback(this, dialog));
    }
}
