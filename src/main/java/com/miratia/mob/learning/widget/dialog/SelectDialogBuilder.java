/*
 * Builds the company code dialog; the listener gets the positive button's click.
 */
package com.miratia.mob.learning.widget.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.miratia.mob.learning.widget.CompanyCodeDialog;

public class SelectDialogBuilder {

    private final Context context;
    private DialogInterface.OnClickListener listener;

    public SelectDialogBuilder(Context context) {
        this.context = context;
    }

    public SelectDialogBuilder setListener(DialogInterface.OnClickListener listener) {
        this.listener = listener;
        return this;
    }

    public AlertDialog build() {
        return new CompanyCodeDialog(context, listener);
    }
}
