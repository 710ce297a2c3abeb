/*
 * Opens the tapped news banner in NewsWebActivity, building the page address from the configured
 * base URL and the item's static path.
 */
package com.miratia.mob.learning.ui;

import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.miratia.mob.learning.bean.BannerData;
import com.miratia.mob.learning.net.ApiClient;

class NewsListItemClickListener implements BaseQuickAdapter.OnRecyclerViewItemClickListener {

    final NewsListActivity activity;

    NewsListItemClickListener(final NewsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(final View view, final int position) {
        // The position indexes the list returned by adapter.getData(), so it must fall within that list.
        final BannerData data = activity.adapter.getData().get(position);
        final Intent intent = new Intent(activity.context, NewsWebActivity.class);
        // Plain concatenation: a base URL ending in '/' and a static path without a leading '/'
        // give one separator, because no slash is added or removed.
        final String url = ApiClient.getInstance().getConfig().getBaseUrl() + data.getStatic_path();
        intent.putExtra("url", url);
        activity.startActivity(intent);
    }
}
