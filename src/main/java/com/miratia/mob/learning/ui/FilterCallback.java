/*
 * Loads the course filter tree. On success it logs the JSON, parses it with Gson, stores it on the
 * activity and opens the filter window; on error it shows the message for the error code.
 */
package com.miratia.mob.learning.ui;

import com.google.gson.Gson;
import com.miratia.mob.learning.bean.FilterResponse;
import com.miratia.mob.learning.net.callback.JsonStringCallback;

import okhttp3.Headers;

/** 过滤回调 */
class FilterCallback extends JsonStringCallback{

    final CourseFilterActivity activity;

    FilterCallback(CourseFilterActivity a) {
        activity = a;
    }

    @Override
    public void onSuccess(String s, Headers response) {
        com.orhanobut.logger.Logger.json(s);
        FilterResponse filterResponse = new Gson().fromJson(s, FilterResponse.class);
        // Once filterResponse is set, CourseFilterToggleListener shows the popup directly instead
        // of loading again.
        activity.filterResponse = filterResponse;
        activity.showFilterWindow(activity.filterResponse);
    }

    @Override
    public void onError(int code, String s) {
        activity.showErrorMessage(code);
    }
}
