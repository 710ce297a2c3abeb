package com.miratia.mob.learning.ui;

import com.miratia.mob.learning.net.callback.JsonStringCallback;
import com.miratia.mob.learning.ui.fragment.CourseCatalogFragment;

import okhttp3.Headers;

/** 保存进度回调 */
class ProgressSaveCallback extends JsonStringCallback {

    /**
     * Reports the save result to the user, then reloads the catalog.
     */
    final CourseStudyActivity activity;

    ProgressSaveCallback(CourseStudyActivity a) {
        activity = a;
    }

    @Override
    public void onSuccess(String s, Headers response) {
        // Any success response counts as a save, whatever its body says.
        activity.showToast("进度保存成功");
        // Reloads the catalog now that the server has the progress.
        ((CourseCatalogFragment) activity.pagerAdapter.getItem(0)).onRefresh();
    }

    @Override
    public void onError(int code, String s) {
        activity.showToast("进度保存失败");
    }
}
