/*
 * Handles the download of an exam paper file started from the exam info screen. On success it
 * stamps the current user on the exam and reads the file in the background, handing the text to
 * ExamRecordCreateCallback, which builds the record and starts the exam.
 */
package com.miratia.mob.learning.ui;

import android.content.Context;

import com.miratia.mob.learning.net.callback.DownloadTask;
import com.miratia.mob.learning.imagecache.SystemUtil;
import com.zenlara.greendao.dao.Exam;

import java.io.File;

class ExamDownloadCallback extends DownloadTask {
    final ExamInfoActivity activity;
    final Exam exam;

    ExamDownloadCallback(ExamInfoActivity activity, Context context, String fileName, Exam exam) {
        super(context, fileName);
        this.activity = activity;
        this.exam = exam;
    }

    @Override
    public void onSuccess(File file) {
        // Must run before the zip is read, because ExamRecordCreateCallback copies the user id
        // from this exam into the new record.
        exam.setUser_id(activity.dataManager.getUser().getUserId());
        SystemUtil.readZipAsync(file, false, new ExamRecordCreateCallback(this));
    }

    @Override
    public void onError(int errCode, String msg) {
        activity.dismissLoading();
        activity.showErrorMessage(errCode);
    }

    @Override
    public void onFinish() {
        activity.enrollButton.setEnabled(true);
    }

}
