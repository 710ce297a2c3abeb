/*
 * Stores a check box's state on the question shown at the view pager's current position in the
 * unanswered-questions screen's question list.
 */
package com.miratia.mob.learning.ui;

import android.widget.CompoundButton;

/** 记录当前题目的勾选状态 */
class UndoQuesCheckListener implements CompoundButton.OnCheckedChangeListener {

    final UndoQuesActivity activity;

    UndoQuesCheckListener(UndoQuesActivity a) {
        activity = a;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        activity.questions.get(
                activity.viewPager.getCurrentItem()).setIsCheck(isChecked);
    }
}
