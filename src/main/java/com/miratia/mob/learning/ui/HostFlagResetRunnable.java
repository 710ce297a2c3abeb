/*
 * Clears HostActivity's exitPending flag when run.
 */
package com.miratia.mob.learning.ui;

class HostFlagResetRunnable implements Runnable {
    final HostActivity activity;

    HostFlagResetRunnable(HostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.exitPending = false;
    }
}
