/*
 * Confirm handler for the rating dialog: it reads the chosen rating, truncates it to a whole
 * number, stores it on the fragment and posts it for the fragment's course.
 */
package com.miratia.mob.learning.ui.fragment;

import android.content.DialogInterface;

import com.miratia.mob.learning.widget.RatingDialog;

class RatingDialogClickListener implements DialogInterface.OnClickListener {


    final CourseDetailsFragment fragment;

    RatingDialogClickListener(CourseDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The cast needs the dialog to be a RatingDialog; a value of 3.5 stars is stored and saved
        // as 3.
        fragment.rating = (int) ((RatingDialog) dialog).getRating();
        fragment.saveRating(fragment.course.getCid(), fragment.rating);
    }
}
