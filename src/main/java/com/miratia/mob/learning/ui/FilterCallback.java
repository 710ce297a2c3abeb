package com.miratia.mob.learning.ui;

import com.google.gson.Gson;
import com.miratia.mob.learning.api.callback.StringCallback;
import com.miratia.mob.learning.bean.FilterResponse;

/** 过滤回调 */
class FilterCallback extends StringCallback{

    /**
     * The stored response also marks the filters as loaded.
     */
    final CourseFilterActivity activity;

    FilterCallback(CourseFilterActivity a) {
        activity = a;
    }

    @Override
    public void onSuccess(String s, b.ag response) {
        com.c.a.c_2.c(s);
        FilterResponse respond = new Gson().fromJson(s, FilterResponse.class);
        // Set before the view is built, so the toggle listener opens the popup from then on.
        activity.filterResponse = respond;
        activity.initFilterView(activity.filterResponse);
    }

    @Override
    public void onError(int code, String s) {
    }
}
