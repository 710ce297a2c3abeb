package com.miratia.mob.learning.ui;

import com.miratia.mob.learning.R;

/** 课件下载回调 */
class CourseStudyDownloadCallback extends cn.a.a.g {

    /**
     * Forwards downloader events to the activity.
     */
    final CourseStudyActivity activity;

    CourseStudyDownloadCallback(CourseStudyActivity a) {
        activity = a;
    }

    @Override
    public void a(int i, long currentBytes, long totalBytes, int speed) {
        // Called on every progress update, so the same progress is shown again each time.
        activity.showProgress(activity.getString(R.string.hint_downloading), false);
    }

    @Override
    public void a(int i, String s) {
        // The courseware opens with the catalog that was current when the download finished.
        activity.openCourseware(s, activity.currentCatalog);
    }
}
