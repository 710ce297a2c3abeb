/*
 * Dialog handler that plays a catalog entry's video by joining the configured base URL, the
 * courseware path and the entry's video path, then calling openVideo.
 */
package com.miratia.mob.learning.ui;

import android.content.DialogInterface;

import com.miratia.mob.learning.bean.Catalog;

/** 点击课件播放课件 */
class CatalogPlayListener implements DialogInterface.OnClickListener {

    final CourseStudyActivity activity;
    final Catalog catalog;

    CatalogPlayListener(CourseStudyActivity a, Catalog c) {
        activity = a;
        catalog = c;
    }

    @Override
    public void onClick(DialogInterface dialog,
                        int which) {
        // No separator is inserted between the courseware root and the video path, so a base URL B
        // and a video path P give B/data/courseware followed directly by P.
        String serverRoot = activity.dataManager.getConfig().getBaseUrl()
                    + "/data/courseware";
        activity.openVideo(serverRoot + catalog.getW_video(), catalog);
    }
}
