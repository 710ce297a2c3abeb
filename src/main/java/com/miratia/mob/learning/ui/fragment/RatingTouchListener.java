/*
 * Turns the rating bar into a button: every touch is consumed so the bar never changes on its own,
 * and lifting the finger opens the rating dialog.
 */
package com.miratia.mob.learning.ui.fragment;

import android.view.MotionEvent;
import android.view.View;

class RatingTouchListener implements View.OnTouchListener {


    final CourseDetailsFragment fragment;

    RatingTouchListener(CourseDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            fragment.showRatingDialog();
        }
        // Returning true even for down and move events keeps the rating bar from handling any
        // touch.
        return true;
    }
}
