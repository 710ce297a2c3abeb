/*
 * Parses the course list reply with Gson, stores its data in the activity's courses field and in
 * the adapter, and refreshes the list; errors and finish trigger nothing.
 */
package com.miratia.mob.learning.ui;

import com.google.gson.Gson;
import com.miratia.mob.learning.bean.CourseListRespon;
import com.miratia.mob.learning.net.callback.JsonStringCallback;

import okhttp3.Headers;

/** course list callback */
class CourseListCallback extends JsonStringCallback {

    final CourseFilterActivity activity;

    CourseListCallback(CourseFilterActivity a) {
        activity = a;
    }

    @Override
    public void onSuccess(String s, Headers response) {
        CourseListRespon courseListResponse = new Gson().fromJson(s, CourseListRespon.class);
        activity.courses = courseListResponse.data;
        // setNewData receives the same list that was stored in courses, so the field and the
        // adapter hold one list.
        activity.courseAdapter.setNewData(activity.courses);
        activity.courseAdapter.notifyDataSetChanged();
    }

    @Override
    public void onError(int code, String s) {
    }

    @Override
    public void onFinish() {

    }
}
