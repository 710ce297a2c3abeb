/*
 * Touch listener that returns false, so every touch event passes on to the view's own handling.
 */
package com.miratia.mob.learning.ui;

import android.view.MotionEvent;
import android.view.View;

/** 不消费触摸事件 */
class CourseFilterTouchListener implements View.OnTouchListener {

    final CourseFilterActivity activity;

    CourseFilterTouchListener(CourseFilterActivity a) {
        activity = a;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }
}
