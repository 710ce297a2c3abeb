/*
 * Confirm button of the submit dialog: it asks the shared ExamSession to submit the exam, with a
 * CommitExamCallback that handles progress and the reply.
 */
package com.miratia.mob.learning.ui;

import android.content.DialogInterface;

import com.miratia.mob.learning.imagecache.ExamSession;

/** 确定交卷 */
class CommitExamConfirmListener implements DialogInterface.OnClickListener{

    final CardCommitClickListener owner;

    CommitExamConfirmListener(CardCommitClickListener o) {
        owner = o;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ExamSession.getInstance().submitExam(new CommitExamCallback(this));
    }
}
