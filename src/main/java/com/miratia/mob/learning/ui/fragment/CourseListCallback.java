/*
 * Rebuilds the fragment's flat course list from the index course response: each category that has
 * courses adds one entry built from its name and key, followed by one entry per course, and
 * categories with no courses are left out entirely.
 */
package com.miratia.mob.learning.ui.fragment;

import com.google.gson.Gson;
import com.miratia.mob.learning.bean.CourseCategory;
import com.miratia.mob.learning.bean.CourseSection;
import com.miratia.mob.learning.bean.IndexCourseResponse;
import com.miratia.mob.learning.net.callback.JsonStringCallback;
import com.miratia.mob.learning.c.CourseInfo;

import okhttp3.Headers;

class CourseListCallback extends JsonStringCallback {
    final IndexFragment fragment;

    CourseListCallback(IndexFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String body, Headers headers) {
        IndexCourseResponse response = new Gson().fromJson(body, IndexCourseResponse.class);
        // Clearing first makes each reply replace the list rather than add to it; with category A
        // holding two courses and B none, the list ends as A's entry plus two course entries.
        fragment.courses.clear();
        for (CourseCategory category : response.data) {
            if (!category.data.isEmpty()) {
                fragment.courses.add(new CourseSection(true, category.name, category.key));
                for (CourseInfo courseInfo : category.data) {
                    fragment.courses.add(new CourseSection(courseInfo));
                }
            }
        }
        // The adapter is refreshed once after the whole rebuild, including when every category
        // was empty.
        fragment.courseAdapter.notifyDataSetChanged();
    }

    @Override
    public void onError(int errorCode, String msg) {
        com.orhanobut.logger.Logger.e(msg);
    }
}
