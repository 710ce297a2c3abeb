/*
 * Opens the answer review for a submitted exam only when its publish-answer flag is 1; otherwise
 * it shows a hint toast.
 */
package com.miratia.mob.learning.ui;

import android.content.Intent;
import android.view.View;

import com.miratia.mob.learning.R;

/** 查看答案按钮点击监听 */
class ShowAnswerClickListener implements View.OnClickListener {

    final ResultActivity activity;

    ShowAnswerClickListener(ResultActivity a) {
        activity = a;
    }

    @Override
    public void onClick(View v) {
        if (activity.exam.getPublishAnswerFlg().equals("1")) {
            Intent intent = new Intent(activity.context, ExamAnswerActivity.class);
            // The record id arrives as a string in the result and is parsed to a long for the
            // extra; source is fixed at 1 here.
            intent.putExtra("record", Long.parseLong(activity.result.getRecordId()));
            intent.putExtra("source", 1);
            activity.startActivity(intent);
        } else
            activity.showToast(activity.getString(R.string.hint_show_answer));
    }
}
