/*
 * Receives broadcasts and does nothing with them: onReceive has an empty body, so every intent it
 * gets is ignored.
 */
package com.miratia.mob.learning.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * <p>
 * 设备重启广播监听器
 */
public class BootReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
