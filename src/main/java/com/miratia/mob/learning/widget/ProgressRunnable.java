/*
 * One second of an ActionBar progress action: counts the time spent, shows it as mm:ss and ticks
 * again a second later until stopped.
 */
package com.miratia.mob.learning.widget;

import java.util.Locale;

class ProgressRunnable implements Runnable {

    final ActionBar.ProgressAction action;

    ProgressRunnable(ActionBar.ProgressAction action) {
        this.action = action;
    }

    @Override
    public void run() {
        long seconds = action.progressMillis / 1000;
        if (action.progressView != null) {
            action.progressView.setText(String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60));
        }
        action.progressMillis += 1000;
        action.handler.postDelayed(this, 1000);
    }
}
