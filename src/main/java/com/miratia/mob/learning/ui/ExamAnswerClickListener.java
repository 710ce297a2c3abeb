/*
 * Forwards every click on the view it is set on to the exam answer screen's submitExam, whichever
 * view was clicked.
 */
package com.miratia.mob.learning.ui;

import android.view.View;

class ExamAnswerClickListener implements View.OnClickListener {

    final ExamAnswerActivity activity;

    ExamAnswerClickListener(ExamAnswerActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(View v) {
        this.activity.submitExam();
    }

}
