package com.miratia.mob.learning.ui;

import android.content.DialogInterface;

/** 确定按钮：将任务交给下载器处理 */
class CoursewarePlayConfirmListener implements DialogInterface.OnClickListener {

    /**
     * Holds a prepared download task.
     */
    final CourseStudyActivity activity;
    final cn.a.a.i task;

    CoursewarePlayConfirmListener(CourseStudyActivity a, cn.a.a.i t) {
        activity = a;
        task = t;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Progress and completion go to the activity's listener.
        activity.downloader.a(task.a(), activity.downloadListener);
    }
}
