/*
 * Opens the answer card for the current exam, expecting a result with request code 100. It passes
 * the exam, its source and a start time.
 */
package com.miratia.mob.learning.ui;

import android.content.Intent;
import android.view.View;

import com.miratia.mob.learning.imagecache.SystemUtil;

/** 我的答卷点击监听 */
class ExamCardClickListener implements View.OnClickListener {

    final ExamAnswerActivity activity;

    ExamCardClickListener(ExamAnswerActivity a) {
        activity = a;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity.context, CardActivity.class);
        // With an existing record the start time is that record's start converted to milliseconds;
        // without one it is the current time, so a fresh attempt starts at the click.
        if (activity.record != null)
            intent.putExtra("startTime",
                    SystemUtil.toMillis(activity.record.getStart_time
                            ()));
        else
            intent.putExtra("startTime",
                    System.currentTimeMillis());
        intent.putExtra("source", activity.source);
        intent.putExtra("exam", activity.exam);
        activity.startActivityForResult(intent,
                100);
    }
}
