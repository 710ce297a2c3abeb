/*
 * Handles the reply to the banner request: the JSON body is parsed with Gson into a
 * BannerResponse, and when its data list has entries, that list becomes the content of the
 * fragment's banner view.
 */
package com.miratia.mob.learning.ui.fragment;

import okhttp3.Headers;

import com.google.gson.Gson;
import com.miratia.mob.learning.bean.BannerResponse;
import com.miratia.mob.learning.net.callback.JsonStringCallback;

class BannerCallback extends JsonStringCallback {
    final IndexFragment fragment;

    BannerCallback(IndexFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String body, Headers headers) {
        if (!new Gson().fromJson(body, BannerResponse.class).data.isEmpty()) {
            fragment.bannerView.setData(new Gson().fromJson(body, BannerResponse.class).data);
        }
    }

    /**
     * A failed request leaves the banner showing whatever it already had.
     */
    @Override
    public void onError(int errorCode, String msg) {

    }
}
