/*
 * Copies a check box's state onto the question currently shown in the activity's pager, using the
 * pager position as the index into questions.
 */
package com.miratia.mob.learning.ui;

import android.widget.CompoundButton;

/** 记录当前题目的勾选状态 */
class ExamAnswerCheckListener implements CompoundButton.OnCheckedChangeListener {

    final ExamAnswerActivity activity;

    ExamAnswerCheckListener(ExamAnswerActivity a) {
        activity = a;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView,
                                 boolean isChecked) {
        activity.questions.get(
                activity.pager.getCurrentItem()).setIsCheck(isChecked);
    }
}
