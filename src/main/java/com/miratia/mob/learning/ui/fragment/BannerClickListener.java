/*
 * Turns a tapped banner into a NewsWebActivity launch whose url extra joins the API client's base
 * URL with the banner's static path; a null banner is ignored.
 */
package com.miratia.mob.learning.ui.fragment;

import android.content.Intent;

import com.miratia.mob.learning.bean.BannerData;
import com.miratia.mob.learning.net.ApiClient;
import com.miratia.mob.learning.ui.NewsWebActivity;
import com.miratia.mob.learning.widget.RollHeaderView;

class BannerClickListener implements RollHeaderView.OnBannerClickListener {
    final IndexFragment fragment;

    BannerClickListener(IndexFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onBannerClick(BannerData data) {
        if (data != null) {
            Intent intent = new Intent(fragment.getContext(), NewsWebActivity.class);
            // The two parts are joined as they are, with no separator added, so any slash between
            // them must come from the config or the path.
            intent.putExtra("url", ApiClient.getInstance().getConfig().getBaseUrl() + data.getStatic_path());
            fragment.startActivity(intent);
        }
    }
}
