/*
 * Shows the user's notices in a paged XListView with pull-to-refresh and pull-to-load-more,
 * fetching 20 per page from getNotice and passing each reply to NoticeListCallback. onRefresh
 * empties the list and restarts at page 1. onLoadMore requests pageIndex again only when hasMore
 * is true. The adapter draws notices whose saw flag is "0" as unread. A child screen that returns
 * result 101 for request 100 marks the matching notice as read in place.
 */
package com.miratia.mob.learning.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.miratia.mob.learning.R;
import com.miratia.mob.learning.bean.NoticeDetails;
import com.miratia.mob.learning.widget.EmptyView;
import com.miratia.mob.learning.widget.xlistView.XListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class NoticeActivity extends BaseActivity implements XListView.XListViewListener {


    /**
     * Chooses which date string loadNotices sends as the created parameter: createdEnd when true,
     * createdStart when false.
     */
    private boolean filterByCreated;
    private String createdStart = "", createdEnd = "";
    /**
     * Sent unchanged as the sort parameter of every request.
     */
    private String sortOrder = "0";
    List<NoticeDetails> notices = new ArrayList<>();
    boolean hasMore;
    /**
     * Pages are numbered from 1, and onRefresh sets this back to 1.
     */
    int pageIndex = 1;
    XListView listView;

    NoticeAdapter adapter;
    EmptyView emptyView;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice);

        initViews();
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.ic_back));
        toolbarTitle.setText("消息");
        // The first load uses the current pageIndex, which is 1 at this point.
        loadNotices(pageIndex);
    }

    private void initViews() {
        emptyView = (EmptyView) findViewById(R.id.empty);
        emptyView.setOnClickListener(new NoticeNextPageClickListener(this));
        listView = (XListView) findViewById(R.id.list_notice);

        adapter = new NoticeAdapter();
        listView.setAdapter(adapter);
        // The list shows EmptyView whenever the adapter reports zero notices.
        listView.setEmptyView(emptyView);
        listView.setPullLoadEnable(true);
        listView.setPullRefreshEnable(true);
        listView.setXListViewListener(this);
        listView.setOnItemClickListener(new NoticeItemClickListener(this));
    }

    /**
     * Any options item closes the screen; the item id is not checked.
     */
    @Override public boolean onOptionsItemSelected(MenuItem item) {
        finish();
        return true;
    }

    final void loadNotices(int index) {

        HashMap<String, String> params = new HashMap<>();
        params.put("created", filterByCreated ? createdEnd : createdStart);
        params.put("sort", sortOrder);
        params.put("ver", "1.0");
        params.put("page", String.valueOf(index));
        // Page size is fixed at 20 per request.
        params.put("pageNum", String.valueOf(20));

        dataManager.postData("getNotice", params, new NoticeListCallback(this));
    }

    @Override public void onRefresh() {
        pageIndex = 1;
        // The list is cleared before the request is sent, so it stays empty until the reply
        // arrives; load-more is turned back on in case it was switched off when the last page
        // ended.
        notices.clear();
        adapter.notifyDataSetChanged();
        listView.setPullLoadEnable(true);
        loadNotices(pageIndex);
    }

    @Override public void onLoadMore() {
        // No request is made when hasMore is false: the footer stops, load-more is switched off
        // and a toast is shown, until onRefresh turns it back on.
        if (hasMore)
            loadNotices(pageIndex);
        else {
            listView.stopLoadMore();
            listView.setPullLoadEnable(false);
            showToast("没有更多消息了");
        }
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 101 for request 100 counts. The "notice" extra holds the notice id, and
        // only the first notice with that id is set to saw "1" and redrawn.
        if (requestCode == 100 && resultCode == 101) {
            String nid = data.getStringExtra("notice");
            for (NoticeDetails note : notices) {
                if (note.getNotice_id().equals(nid)) {
                    note.setSaw("1");
                    adapter.notifyDataSetChanged();
                    break;
                }
            }
        }
    }

    class NoticeAdapter extends BaseAdapter {

        private LayoutInflater inflater;

        public NoticeAdapter() {
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return notices.size();
        }

        @Override
        public Object getItem(int position) {
            return notices.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Positions double as ids, so an id does not stay with a notice across refreshes.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            NoticeHolder holder;
            // Each row's views are inflated once and their children cached in a NoticeHolder tag,
            // so recycled rows skip the findViewById calls.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.list_item_notice,
                        parent, false);
                holder = new NoticeHolder();

                holder.container = convertView.findViewById(R.id.parentView);
                holder.titleView = (TextView) convertView.findViewById(R.id.txt_title);
                holder.timeView = (TextView) convertView.findViewById(R.id.txt_time);
                holder.statusView = (TextView) convertView.findViewById(R.id.txtSta);
                holder.contentView = (TextView) convertView.findViewById(R.id.txt_content);

                convertView.setTag(holder);
            } else {
                holder = (NoticeHolder) convertView.getTag();
            }
            NoticeDetails notice = notices.get(position);
            // Only the exact string "0" counts as unread; any other saw value is drawn as read,
            // with a grey title.
            if (notice.getSaw().equals("0")) {
                holder.titleView.setTextColor(Color.BLACK);
                holder.statusView.setBackgroundResource(R.drawable.ic_notice_statu_unread);
            } else {
                holder.titleView.setTextColor(Color.GRAY);
                holder.statusView.setBackgroundResource(R.drawable.ic_notice_statu_readed);
            }
            holder.titleView.setText(notice.getNotice_title());
            holder.timeView.setText(notice.getCreate_tm());
            holder.contentView.setText(notice.getNotice_content());


            return convertView;
        }

        class NoticeHolder {
            View container;
            TextView titleView;
            TextView timeView;
            TextView contentView;
            TextView statusView;
        }
    }

}
