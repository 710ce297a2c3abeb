/*
 * Rows of news items (title, date and thumbnail), as in the news list.
 */
package com.miratia.mob.learning.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.miratia.mob.learning.R;
import com.miratia.mob.learning.bean.BannerData;
import com.miratia.mob.learning.net.ApiClient;

import java.util.List;

public class BannerAdapter extends BaseQuickAdapter<BannerData> {

    /** Whether the list is meant to roll round; each item is still listed once. */
    boolean loopEnabled;

    public BannerAdapter(int layoutResId, List<BannerData> data) {
        super(layoutResId, data);
    }

    public void setLoopEnabled(boolean loopEnabled) {
        this.loopEnabled = loopEnabled;
    }

    @Override
    protected void convert(BaseViewHolder helper, BannerData item) {
        helper.setText(R.id.txt_title, item.getNewstitle());
        helper.setText(R.id.txt_time, item.getCreate_tm());
        if (!TextUtils.isEmpty(item.getThumb_img())) {
            ApiClient.getInstance().loadImage(helper.getView(R.id.img_thumb), item.getThumb_img());
        }
    }
}
