/*
 * Opens NoticeDetailsActivity for a tapped notice, passing the NoticeDetails item as the notice
 * extra and waiting for a result with request code 100.
 */
package com.miratia.mob.learning.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.miratia.mob.learning.bean.NoticeDetails;

class NoticeItemClickListener implements AdapterView.OnItemClickListener {

    final NoticeActivity activity;

    NoticeItemClickListener(final NoticeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        final Intent intent = new Intent(activity.context, NoticeDetailsActivity.class);
        // The adapter index is one less than the list position; for example, position 3 opens
        // adapter item 2.
        intent.putExtra("notice", (NoticeDetails) activity.adapter.getItem(position - 1));
        activity.startActivityForResult(intent, 100);
    }
}
