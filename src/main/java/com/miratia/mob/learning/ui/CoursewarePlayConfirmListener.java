/*
 * Confirm handler that starts a prepared download task in the activity's PDF cache by its id,
 * reporting progress to the activity's shared PDF download listener.
 */
package com.miratia.mob.learning.ui;

import android.content.DialogInterface;

import cn.finalteam.filedownloaderfinal.FileDownloaderModel;

/** 确定按钮：将任务交给下载器处理 */
class CoursewarePlayConfirmListener implements DialogInterface.OnClickListener {

    final CourseStudyActivity activity;
    final FileDownloaderModel task;

    CoursewarePlayConfirmListener(CourseStudyActivity a, FileDownloaderModel t) {
        activity = a;
        task = t;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.pdfCache.startTask(task.getId(), activity.pdfDownloadListener);
    }
}
