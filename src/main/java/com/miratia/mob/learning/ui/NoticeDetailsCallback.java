/*
 * On a successful request from NoticeDetailsActivity, sets result code 101 with the activity's own
 * intent, carrying the given notice string under notice. Errors leave the result unchanged.
 */
package com.miratia.mob.learning.ui;

import okhttp3.Headers;

import com.miratia.mob.learning.net.callback.JsonStringCallback;

class NoticeDetailsCallback extends JsonStringCallback {

    final NoticeDetailsActivity activity;

    final String notice;

    NoticeDetailsCallback(final NoticeDetailsActivity activity, final String notice) {
        this.activity = activity;
        this.notice = notice;
    }

    @Override
    public void onSuccess(String rawText, Headers headers) {
        activity.setResult(101, activity.getIntent().putExtra("notice", notice));
    }

    @Override
    public void onError(int code, String message) {
    }
}
