package com.miratia.mob.learning.ui;

import com.miratia.mob.learning.R;
import com.miratia.mob.learning.bean.Catalog;

import cn.finalteam.filedownloaderfinal.FileDownloaderCallback;

/** 课件下载回调 */
class CourseStudyDownloadCallback extends FileDownloaderCallback {

    /**
     * Forwards downloader events to the activity.
     */
    final CourseStudyActivity activity;
    final Catalog catalog;

    CourseStudyDownloadCallback(CourseStudyActivity a, Catalog c) {
        activity = a;
        catalog = c;
    }

    @Override
    public void onStart(int i, long currentBytes, long totalBytes, int speed) {
        // Called once when the download starts.
        activity.showLoading(activity.getString(R.string.hint_downloading), false);
    }

    @Override
    public void onFinish(int i, String s) {
        // The courseware opens with the catalog that started this download.
        activity.openPdf(s, catalog);
    }
}
