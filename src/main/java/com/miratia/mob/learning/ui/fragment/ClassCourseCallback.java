/*
 * Handles the course list request for ClassFragment. On success the JSON body is parsed with Gson,
 * its data becomes the fragment's courses and is handed to the adapter. onError does nothing, and
 * onFinish stops the refresh and hides loading.
 */
package com.miratia.mob.learning.ui.fragment;

import okhttp3.Headers;

import com.google.gson.Gson;
import com.miratia.mob.learning.net.callback.JsonStringCallback;
import com.miratia.mob.learning.bean.CourseListRespon;

class ClassCourseCallback extends  JsonStringCallback {

    final ClassFragment fragment;

    ClassCourseCallback(ClassFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String body, Headers headers) {
        Gson gson = new Gson();
        CourseListRespon response = gson.fromJson(body, CourseListRespon.class);
        fragment.courses = response.data;

        // initViews gave the adapter the old list, and courses was just reassigned, so the new
        // list must be passed in before notifying.
        fragment.adapter.setCourses(fragment.courses);
        fragment.adapter.notifyDataSetChanged();
    }

    @Override
    public void onError(int code, String msg) {

    }

    @Override
    public void onFinish() {
        fragment.listView.stopRefresh();
        fragment.emptyView.hideLoading();
    }

}
