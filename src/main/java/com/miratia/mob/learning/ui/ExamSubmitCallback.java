/*
 * Handles the reply to submitting an answered paper. On success it stops the exam timer, builds an
 * ExamResult from the reply through ExamSession, opens ResultActivity with the exam and result,
 * and closes the answer screen with result 101.
 */
package com.miratia.mob.learning.ui;

import android.content.Intent;

import com.miratia.mob.learning.net.callback.JsonStringCallback;
import com.miratia.mob.learning.imagecache.ExamSession;
import com.miratia.mob.learning.c.ExamResult;

class ExamSubmitCallback extends JsonStringCallback {
	final ExamAnswerActivity examActivity;

	ExamSubmitCallback(ExamAnswerActivity activity) {
		examActivity = activity;
	}

	@Override
	public void onStart() {
		examActivity.showLoading("正在提交试卷",false);
	}

	@Override
	public void onSuccess(String response, okhttp3.Headers resp) {
		// The timer is cancelled before leaving, so no countdown goes on once the paper is
		// accepted.
		examActivity.timer.cancel();
		ExamResult record = ExamSession.getInstance().buildResult(response);
		record.setTitle(examActivity.exam.getExam_name());
		Intent intent = new Intent(examActivity.context, ResultActivity.class);
		intent.putExtra("exam", examActivity.exam);
		intent.putExtra("result", record);
		examActivity.startActivity(intent);
		examActivity.setResult(101);
		examActivity.finish();
	}

	/**
	 * A failed submit shows its error and leaves the timer running, so the user stays on the paper.
	 */
	@Override
	public void onFailure(int errCode, String msg) {
		examActivity.showErrorMessage(errCode);
	}

	@Override
	public void onFinish() {
		examActivity.dismissLoading();
	}

}
