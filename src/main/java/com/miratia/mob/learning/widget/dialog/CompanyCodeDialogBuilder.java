/*
 * Builds the company code dialog; the listener gets the positive button's click.
 */
package com.miratia.mob.learning.widget.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.miratia.mob.learning.widget.CompanyCodeDialog;

public class CompanyCodeDialogBuilder {

    private final Context context;
    /**
     * May stay null if setListener is never called. It is passed unchanged to CompanyCodeDialog,
     * which puts it on the positive button.
     */
    private DialogInterface.OnClickListener listener;

    public CompanyCodeDialogBuilder(Context context) {
        this.context = context;
    }

    public CompanyCodeDialogBuilder setListener(DialogInterface.OnClickListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Each call makes a new dialog. It is typed as AlertDialog, so a caller needs a cast to reach
     * CompanyCodeDialog.verify.
     */
    public AlertDialog build() {
        return new CompanyCodeDialog(context, listener);
    }
}
