/*
 * One second of an ActionBar countdown: shows the time left as mm:ss, ticks again a second later
 * while the countdown runs, and tells the finish listener when it reaches zero.
 */
package com.miratia.mob.learning.widget;

import java.util.Locale;

class CountdownRunnable implements Runnable {

    final ActionBar.CountdownAction action;

    CountdownRunnable(ActionBar.CountdownAction action) {
        this.action = action;
    }

    @Override
    public void run() {
        long seconds = action.countdownMillis / 1000;
        if (action.countdownView != null) {
            action.countdownView.setText(String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60));
        }
        if (action.countdownMillis <= 0) {
            action.running = false;
            if (action.finishListener != null) {
                action.finishListener.onFinish();
            }
        } else if (action.running) {
            action.countdownMillis -= 1000;
            action.handler.postDelayed(this, 1000);
        }
    }
}
