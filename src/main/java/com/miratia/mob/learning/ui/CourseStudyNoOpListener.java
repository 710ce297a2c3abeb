/*
 * Dialog button handler whose onClick body is empty, so pressing its button runs no code of this
 * class.
 */
package com.miratia.mob.learning.ui;

import android.content.DialogInterface;

/** 无操作 */
class CourseStudyNoOpListener implements DialogInterface.OnClickListener {

    final CourseStudyActivity activity;

    CourseStudyNoOpListener(CourseStudyActivity a) {
        activity = a;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
