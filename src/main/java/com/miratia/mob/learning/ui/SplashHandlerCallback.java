/*
 * Handles the splash screen's delayed messages: what 1 opens the main host screen and what -1
 * opens login with a quit extra. Each of the two clears activities above its target and finishes
 * the splash.
 */
package com.miratia.mob.learning.ui;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

/** 延迟Handler回调 */
class SplashHandlerCallback implements Handler.Callback {

    final SplashActivity activity;

    SplashHandlerCallback(SplashActivity a) {
        activity = a;
    }

    @Override
    public boolean handleMessage(Message msg) {
        Intent intent;
        if (msg.what == 1) {
            intent = new Intent(activity.app, HostActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(intent);
            activity.finish();
        } else if (msg.what == -1) {
            intent = new Intent(activity.app, LoginActivity.class);
            intent.putExtra("quit", true);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(intent);
            activity.finish();
        }
        // Returning true marks every message as handled, including other what values, which do
        // nothing.
        return true;
    }
}
