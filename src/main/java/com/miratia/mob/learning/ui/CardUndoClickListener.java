/*
 * Handler for the unanswered-questions button: it opens UndoQuesActivity only when the shared
 * ExamSession still holds unanswered questions, and otherwise shows a hint toast.
 */
package com.miratia.mob.learning.ui;

import android.content.Intent;
import android.view.View;

import com.miratia.mob.learning.R;
import com.miratia.mob.learning.imagecache.ExamSession;

/** 未作答按钮点击监听 */
class CardUndoClickListener implements View.OnClickListener {

    final CardActivity activity;

    CardUndoClickListener(CardActivity a) {
        activity = a;
    }

    @Override
    public void onClick(View v) {
        // The filter runs on each click, so the check reflects answers given since the card screen
        // opened.
        if (ExamSession.getInstance().filterQuestions(ExamSession.FILTER_UNANSWERED).size() > 0)
            activity.startActivity(new Intent(activity.context, UndoQuesActivity.class));
        else
            activity.showToast(activity.getString(R.string.hint_no_answer_question));
    }
}
