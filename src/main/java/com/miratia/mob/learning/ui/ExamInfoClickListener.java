/*
 * Enroll button handler that picks the next step for the current exam from the sign-up state held
 * on ExamInfoActivity.
 */
package com.miratia.mob.learning.ui;

import android.view.View;

class ExamInfoClickListener implements View.OnClickListener {
    final ExamInfoActivity activity;

    ExamInfoClickListener(ExamInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // When signedUp is false the exam downloads at once; otherwise a null status registers,
        // "070203" and "070202" query the status again, "070201" downloads, and any other code
        // does nothing.
        if (activity.signedUp) {
            if (activity.signUpStatus == null) {
                activity.registerExam(activity.currentExam);
            } else if (activity.signUpStatus.equals("070203")) {
                activity.querySignUpStatus(activity.currentExam.getExam_id());
            } else if (activity.signUpStatus.equals("070201")) {
                activity.downloadExam(activity.currentExam);
            } else if (activity.signUpStatus.equals("070202")) {
                activity.querySignUpStatus(activity.currentExam.getExam_id());
            }
        } else {
            activity.downloadExam(activity.currentExam);
        }
    }

}
