package com.miratia.mob.learning.ui;

import com.miratia.mob.learning.net.callback.JsonStringCallback;

import okhttp3.Headers;

/** 保存进度回调 */
class ProgressSaveCallback extends JsonStringCallback {

    /**
     * Reports the save result to the user only.
     */
    final CourseStudyActivity activity;

    ProgressSaveCallback(CourseStudyActivity a) {
        activity = a;
    }

    @Override
    public void onSuccess(String s, Headers response) {
        // Any success response counts as a save, whatever its body says.
        activity.showToast("进度保存成功");
    }

    @Override
    public void onError(int code, String s) {
        activity.showToast("进度保存失败");
    }
}
