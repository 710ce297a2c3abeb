/*
 * Confirms logout: it clears the session through ApiClient, opens the login screen, then finishes
 * the settings screen with RESULT_OK for the screen that opened it.
 */
package com.miratia.mob.learning.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import com.miratia.mob.learning.net.ApiClient;

/** 确定按钮点击监听 */
class LogoutConfirmListener implements DialogInterface.OnClickListener {

    final LogoutClickListener owner;

    LogoutConfirmListener(LogoutClickListener o) {
        owner = o;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ApiClient.getInstance().logout();
        owner.activity.startActivity(new Intent(owner.activity, LoginActivity.class));
        // setResult comes before finish, because a result set after finishing is not delivered.
        owner.activity.setResult(Activity.RESULT_OK);
        owner.activity.finish();
    }
}
