/*
 * Submit button handler for the answer card: it asks the user to confirm, and
 * CommitExamConfirmListener handles the confirmation and starts the submission.
 */
package com.miratia.mob.learning.ui;

import android.view.View;

import com.miratia.mob.learning.R;

/** 交卷按钮点击监听 */
class CardCommitClickListener implements View.OnClickListener{

    final CardActivity activity;

    CardCommitClickListener(CardActivity a) {
        activity = a;
    }

    @Override
    public void onClick(View v) {
        // With zero unanswered questions the message is the completion string; otherwise it states
        // the count, e.g. undoCount 3 gives 还有3道题没有作答.
        String content = activity.undoCount == 0 ? activity.getString(R.string.exam_has_complete) : "还有" + activity.undoCount + "道题没有作答";
        activity.showConfirmDialog(activity.getString(R.string.enter_commit_exam), content, new CommitExamConfirmListener(this));
    }
}
