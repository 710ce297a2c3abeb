package com.miratia.mob.learning.ui;

import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.miratia.mob.learning.c.CourseInfo;

/** item点击监听 */
class CourseItemClickListener implements BaseQuickAdapter.OnRecyclerViewItemClickListener {

    /**
     * Opens the course study screen for the tapped row.
     */
    final CourseFilterActivity activity;

    CourseItemClickListener(CourseFilterActivity a) {
        activity = a;
    }

    @Override
    public void onItemClick(View v, int i) {
        Intent intent = new Intent(activity.context, CourseStudyActivity.class);
        // The position is passed to the adapter and the returned item is cast to CourseInfo.
        intent.putExtra("course", (CourseInfo) activity.courseAdapter.getItem(i));
        activity.startActivity(intent);
    }
}
