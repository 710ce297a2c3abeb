/*
 * Download callback for a practice exam paper. On success it stamps the exam with the logged-in
 * user's id and reads the zip file asynchronously, handing the result to PracticeRecordCallback.
 * On error it closes the loading dialog and shows the error text, and onFinish re-enables
 * actionButton.
 */
package com.miratia.mob.learning.ui;

import android.content.Context;

import com.miratia.mob.learning.imagecache.SystemUtil;
import com.miratia.mob.learning.net.callback.DownloadTask;
import com.zenlara.greendao.dao.Exam;

import java.io.File;

class PracticeDownloadCallback extends DownloadTask {

    final PracticeInfoActivity activity;

    final Exam exam;

    PracticeDownloadCallback(final PracticeInfoActivity activity, final Context context,
                                       final String filePath, final Exam exam) {
        super(context, filePath);
        this.activity = activity;
        this.exam = exam;
    }

    @Override
    public void onSuccess(final File file) {
        // Must run before readZipAsync, because PracticeRecordCallback copies exam.getUser_id()
        // into the new Record.
        exam.setUser_id(activity.dataManager.getUser().getUserId());
        SystemUtil.readZipAsync(file, false, new PracticeRecordCallback(this));
    }

    @Override
    public void onError(int code, String message) {
        activity.dismissLoading();
        activity.showErrorMessage(code);
    }

    @Override
    public void onFinish() {
        activity.actionButton.setEnabled(true);
    }
}
