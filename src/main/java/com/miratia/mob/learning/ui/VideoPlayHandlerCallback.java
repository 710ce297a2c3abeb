/*
 * Handler callback for the video screen: message 0 stops the player, drops its drawing cache and
 * releases it, and other messages are consumed without action.
 */
package com.miratia.mob.learning.ui;

import android.os.Handler;
import android.os.Message;

class VideoPlayHandlerCallback implements Handler.Callback {

    final VideoPlayActivity activity;

    VideoPlayHandlerCallback(VideoPlayActivity a) {
        activity = a;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                activity.player.stop();
                activity.player.destroyDrawingCache();
                activity.player.release();
                break;
            default:
                break;
        }
        // Returning true marks the message as handled for every what value.
        return true;
    }
}
