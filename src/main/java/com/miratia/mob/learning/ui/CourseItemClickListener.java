/*
 * Opens the course study screen for the tapped list row, passing the adapter's item at that
 * position as the course extra.
 */
package com.miratia.mob.learning.ui;

import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

/** item点击监听 */
class CourseItemClickListener implements BaseQuickAdapter.OnRecyclerViewItemClickListener {

    final CourseFilterActivity activity;

    CourseItemClickListener(CourseFilterActivity a) {
        activity = a;
    }

    @Override
    public void onItemClick(View v, int i) {
        Intent intent = new Intent(activity.context, CourseStudyActivity.class);
        // The position indexes the adapter's current data, which CourseListCallback replaces after
        // each load.
        intent.putExtra("course", activity.courseAdapter.getItem(i));
        activity.startActivity(intent);
    }
}
