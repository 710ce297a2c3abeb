/*
 * Cancel button of the logout prompt: it only dismisses the dialog, so the user stays logged in
 * and the settings screen stays open.
 */
package com.miratia.mob.learning.ui;

import android.content.DialogInterface;

/** 取消按钮点击监听 */
class LogoutCancelListener implements DialogInterface.OnClickListener {

    final LogoutClickListener owner;

    LogoutCancelListener(LogoutClickListener o) {
        owner = o;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
