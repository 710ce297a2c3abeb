/*
 * Cancel button of the update dialog: it dismisses the dialog and starts no download.
 */
package com.miratia.mob.learning.ui;

import android.content.DialogInterface;

/** 取消按钮点击监听 */
class UpdateCancelListener implements DialogInterface.OnClickListener{

    final VersionCheckCallback owner;

    UpdateCancelListener(VersionCheckCallback o) {
        owner = o;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
