/*
 * Network callback for exam submission, reaching the CardActivity through
 * CommitExamConfirmListener and CardCommitClickListener. It shows progress on start and clears it
 * on finish. On success it turns the reply into an ExamResult through ExamSession, opens
 * ResultActivity with it and closes the card screen.
 */
package com.miratia.mob.learning.ui;

import android.content.Intent;

import com.miratia.mob.learning.R;
import com.miratia.mob.learning.net.callback.JsonStringCallback;
import com.miratia.mob.learning.c.ExamResult;
import com.miratia.mob.learning.imagecache.ExamSession;

/** 交卷回调 */
class CommitExamCallback extends JsonStringCallback {

    final CommitExamConfirmListener owner;

    CommitExamCallback(CommitExamConfirmListener o) {
        owner = o;
    }

    @Override
    public void onStart() {
        // owner.owner.activity walks from the confirm listener to the click listener and then to
        // the card screen.
        owner.owner.activity.showLoading(owner.owner.activity.getString(R.string.exam_commiting), false);
    }

    @Override
    public void onSuccess(String s, okhttp3.Headers response) {
        ExamResult result = ExamSession.getInstance().buildResult(s);
        // The title comes from the exam held by the card screen, not from the reply.
        result.setTitle(owner.owner.activity.exam.getExam_name());
        Intent intent = new Intent(owner.owner.activity.context, ResultActivity.class);
        intent.putExtra("result", result);
        intent.putExtra("exam", owner.owner.activity.exam);
        owner.owner.activity.startActivity(intent);
        // Result code 101 is only set on success, so the screen that started the card can tell a
        // submission from a plain close; it is set before finish so that it is delivered.
        owner.owner.activity.setResult(101);
        owner.owner.activity.finish();
    }

    /**
     * On error, the error is shown, the progress is still cleared in onFinish and the card screen
     * stays open.
     */
    @Override
    public void onError(int code, String s) {
        owner.owner.activity.showErrorMessage(code);
    }

    @Override
    public void onFinish() {
        owner.owner.activity.dismissLoading();
    }
}
