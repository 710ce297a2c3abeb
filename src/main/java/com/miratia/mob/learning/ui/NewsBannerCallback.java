/*
 * Loads banner data for NewsListActivity. The response text is parsed with Gson into
 * BannerResponse, and its data list replaces activity.banners and is handed to the adapter through
 * setNewData(), followed by notifyDataSetChanged(). Errors are ignored, leaving the previous banners in place.
 */
package com.miratia.mob.learning.ui;

import okhttp3.Headers;

import com.google.gson.Gson;
import com.miratia.mob.learning.bean.BannerResponse;
import com.miratia.mob.learning.net.callback.JsonStringCallback;

class NewsBannerCallback extends JsonStringCallback {

    final NewsListActivity activity;

    NewsBannerCallback(final NewsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String rawText, Headers headers) {
        final BannerResponse bannerResponse = new Gson().fromJson(rawText, BannerResponse.class);
        activity.banners = bannerResponse.data;
        activity.adapter.setNewData(activity.banners);
        activity.adapter.notifyDataSetChanged();
    }

    @Override
    public void onError(int code, String message) {
    }
}
