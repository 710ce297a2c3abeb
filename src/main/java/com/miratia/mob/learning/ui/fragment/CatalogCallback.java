/*
 * Handles the catalog request for a CourseCatalogFragment. On success the JSON body is parsed with
 * Gson, its data list becomes the fragment's catalogs and the adapter redraws. onError does
 * nothing, and onFinish stops the pull-to-refresh and hides the loading state.
 */
package com.miratia.mob.learning.ui.fragment;

import com.google.gson.Gson;
import com.miratia.mob.learning.net.callback.JsonStringCallback;
import com.miratia.mob.learning.bean.CatalogRespon;

import okhttp3.Headers;

class CatalogCallback extends  JsonStringCallback {

    final CourseCatalogFragment catalogFragment;

    CatalogCallback(CourseCatalogFragment fragment) {
        this.catalogFragment = fragment;
    }

    @Override
    public void onSuccess(String body, Headers headers) {
        Gson gson = new Gson();
        CatalogRespon response = gson.fromJson(body, CatalogRespon.class);
        // Replaces the list reference rather than filling the old one; the inner adapter reads
        // catalogs from the fragment on every call, so notifying is enough.
        catalogFragment.catalogs = response.data;

        catalogFragment.catalogAdapter.notifyDataSetChanged();
    }

    @Override
    public void onError(int code, String msg) {

    }

    @Override
    public void onFinish() {
        catalogFragment.catalogList.stopRefresh();
        catalogFragment.emptyView.hideLoading();

    }
}
