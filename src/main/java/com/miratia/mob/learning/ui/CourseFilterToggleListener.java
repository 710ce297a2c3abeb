package com.miratia.mob.learning.ui;

import android.view.View;

/** 显示过滤条件，未加载时先加载 */
class CourseFilterToggleListener implements View.OnClickListener{

    /**
     * Filters are fetched lazily the first time the button is pressed.
     */
    final CourseFilterActivity activity;

    CourseFilterToggleListener(CourseFilterActivity a) {
        activity = a;
    }

    @Override
    public void onClick(View v) {
        // The first click only loads; the reply then opens the popup (FilterCallback).
        if (activity.filterResponse == null)
            activity.loadCourseTypeTree();
        else
            activity.filterPopup.showAsDropDown(activity.filterButton);
    }
}
