/*
 * Opens the notice screen for a result with request code 100, so HostActivity can tell its return
 * apart.
 */
package com.miratia.mob.learning.ui;

import android.content.Intent;
import android.view.View;

class NoticeClickListener implements View.OnClickListener {
    final HostActivity activity;

    NoticeClickListener(HostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.startActivityForResult(new Intent(activity.context, NoticeActivity.class), 100);
    }
}
