/*
 * Click handler that asks NoticeActivity to load notices for its current pageIndex, which
 * NoticeListCallback advances only while the server reports more pages.
 */
package com.miratia.mob.learning.ui;

import android.view.View;

class NoticeNextPageClickListener implements View.OnClickListener {

    final NoticeActivity activity;

    NoticeNextPageClickListener(final NoticeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.loadNotices(activity.pageIndex);
    }
}
