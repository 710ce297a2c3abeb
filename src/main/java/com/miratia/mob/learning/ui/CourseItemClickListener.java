package com.miratia.mob.learning.ui;

import android.content.Intent;
import android.view.View;

import com.miratia.mob.learning.c.CourseInfo;

/** item点击监听 */
class CourseItemClickListener implements com.b.a.a.a.b_2.d_2 {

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
        intent.putExtra("course", (CourseInfo) activity.adapter.j(i));
        activity.startActivity(intent);
    }
}
