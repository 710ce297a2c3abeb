/*
 * Dialog button handler that ends the exam on the answer screen; the button pressed is ignored, so
 * every button calls onExamFinished.
 */
package com.miratia.mob.learning.ui;

import android.content.DialogInterface;

class ExamAnswerDialogClickListener implements DialogInterface.OnClickListener {
    final ExamAnswerActivity activity;

    ExamAnswerDialogClickListener(ExamAnswerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.onExamFinished();
    }
}
