/*
 * Handles login messages: what 1 opens HostActivity and finishes the login screen; any other
 * message is marked handled with no action.
 */
package com.miratia.mob.learning.ui;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

class LoginHandlerCallback implements Handler.Callback {
    final LoginActivity activity;

    LoginHandlerCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean handleMessage(Message message) {
        if(message.what == 1){
            activity.startActivity(new Intent(activity.context, HostActivity.class));
            activity.finish();
        }
        return true;
    }
}
