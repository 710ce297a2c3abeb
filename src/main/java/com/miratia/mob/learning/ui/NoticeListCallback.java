/*
 * Appends one page of notices to NoticeActivity. onStart calls emptyView.showLoading(). onSuccess parses the
 * NoticeRespon with Gson, adds each item to the existing notices list and records whether more
 * pages exist. onFinish calls listView.stopRefresh(), listView.stopLoadMore() and emptyView.hideLoading() whether or not the
 * request succeeded, and errors are ignored.
 */
package com.miratia.mob.learning.ui;

import okhttp3.Headers;

import com.google.gson.Gson;
import com.miratia.mob.learning.bean.NoticeDetails;
import com.miratia.mob.learning.bean.NoticeRespon;
import com.miratia.mob.learning.net.callback.JsonStringCallback;

class NoticeListCallback extends JsonStringCallback {

    final NoticeActivity activity;

    NoticeListCallback(final NoticeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        activity.emptyView.showLoading();
    }

    @Override
    public void onSuccess(String rawText, Headers headers) {
        final NoticeRespon noticeResponse = new Gson().fromJson(rawText, NoticeRespon.class);
        for (NoticeDetails noticeInfo : noticeResponse.data.list) {
            activity.notices.add(noticeInfo);
        }
        activity.hasMore = noticeResponse.data.hasmore;
        // pageIndex moves on only when hasmore is true. For example, page 1 with more pages makes
        // the next load ask for page 2; on the last page the index stays as it is.
        if (noticeResponse.data.hasmore) {
            activity.pageIndex++;
        }
        activity.adapter.notifyDataSetChanged();
    }

    @Override
    public void onError(int code, String message) {
    }

    @Override
    public void onFinish() {
        activity.listView.stopRefresh();
        activity.listView.stopLoadMore();
        activity.emptyView.hideLoading();
    }
}
