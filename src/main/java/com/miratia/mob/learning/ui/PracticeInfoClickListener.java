/*
 * Chooses what the practice screen's button does. When signedUp is set, verifyStatus decides: null
 * starts registration, 070201 downloads the paper, and 070203 or 070202 re-check the registration
 * status; any other value does nothing. When signedUp is not set, the paper is downloaded straight
 * away.
 */
package com.miratia.mob.learning.ui;

import android.view.View;

class PracticeInfoClickListener implements View.OnClickListener {

    final PracticeInfoActivity activity;

    PracticeInfoClickListener(final PracticeInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View view) {
        if (activity.signedUp) {
            if (activity.verifyStatus == null) {
                activity.register(activity.exam);
            } else if (activity.verifyStatus.equals("070203")) {//审核中
                activity.checkRegisStatus(activity.exam.getExam_id());
            } else if (activity.verifyStatus.equals("070201")) {//已通过
                activity.downloadPaper(activity.exam);
            } else if (activity.verifyStatus.equals("070202")) {//未通过
                activity.checkRegisStatus(activity.exam.getExam_id());
            }
        } else {
            activity.downloadPaper(activity.exam);
        }
    }

}
