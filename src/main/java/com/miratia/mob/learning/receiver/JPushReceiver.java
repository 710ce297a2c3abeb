/*
 * Relays every broadcast it receives as a PushReceivedEvent on the default EventBus and ignores
 * the intent's contents.
 */
package com.miratia.mob.learning.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.miratia.mob.learning.model.PushReceivedEvent;

import org.greenrobot.eventbus.EventBus;

public class JPushReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        EventBus.getDefault().post(new PushReceivedEvent());

    }
}
