/*
 * Dialog button handler that dismisses the dialog it is attached to, whatever button index is
 * passed in.
 */
package com.miratia.mob.learning.ui;

import android.content.DialogInterface;

/** 点击后关闭对话框 */
class BaseDialogDismissListener implements DialogInterface.OnClickListener {

    final BaseActivity owner;

    BaseDialogDismissListener(BaseActivity o) {
        owner = o;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
