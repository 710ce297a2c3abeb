/*
 * Exam countdown: each tick writes the remaining time as a clock string into the activity's time
 * view, and when time runs out it calls onExamFinished.
 */
package com.miratia.mob.learning.ui;

import android.os.CountDownTimer;

import com.miratia.mob.learning.imagecache.SystemUtil;

/** 计时器 */
class ExamCountdownTimer extends CountDownTimer {

    final ExamAnswerActivity activity;

    ExamCountdownTimer(ExamAnswerActivity a, long millisInFuture, long countDownInterval) {
        // The total length and the tick interval are in milliseconds, as CountDownTimer expects.
        super(millisInFuture, countDownInterval);
        activity = a;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        activity.timeView.setText(SystemUtil.formatDurationClock(millisUntilFinished));
    }

    @Override
    public void onFinish() {
        activity.onExamFinished();
    }
}
