/*
 * Shows a vertical list of news items from the getNewsData endpoint. onCreate makes a single
 * request for page 1 with up to 50 items and hands the reply to NewsBannerCallback. Taps on items
 * go to NewsListItemClickListener.
 */
package com.miratia.mob.learning.ui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import com.miratia.mob.learning.R;
import com.miratia.mob.learning.adapter.BannerAdapter;
import com.miratia.mob.learning.bean.BannerData;
import com.miratia.mob.learning.net.ApiClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewsListActivity extends BaseActivity {

    /**
     * Backing list passed to BannerAdapter; it starts empty, so the list shows nothing until items
     * are added and the adapter is notified.
     */
    List<BannerData> banners = new ArrayList<>();
    BannerAdapter adapter;
    RecyclerView recyclerView;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_list);

        setupRecycler();

        loadNews();
    }


    private void setupRecycler() {
        toolbar = (Toolbar)findViewById(R.id.topToolbar);
        toolbar.setNavigationIcon(R.drawable.ic_back);
        toolbar.setTitle("");

        TextView tvToolbarTitle = (TextView) findViewById(R.id.toolbarTitleView);
        tvToolbarTitle.setText("新闻列表");
        recyclerView = (RecyclerView) findViewById(R.id.rvNewsList);
        adapter = new BannerAdapter(R.layout.item_news_list, banners);
        adapter.setLoopEnabled(true);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));

        adapter.setOnRecyclerViewItemClickListener(new NewsListItemClickListener(this));
    }

    private void loadNews() {
        Map<String, String> params = new HashMap<>();
        params.put("page", "1");
        // Only one request is made, so at most the first 50 items can appear; nothing here asks
        // for further pages.
        params.put("size", "50");
        ApiClient.getInstance().postData("getNewsData", params, new NewsBannerCallback(this));
    }


}
