/*
 * ListView with pull to refresh and load more. A header row on top (list positions of the items
 * therefore start at 1) shows the refresh state: pulling the list down from its top and letting go
 * calls onRefresh. A footer row shows the load-more state: tapping it, or pulling up at the end of
 * the list, calls onLoadMore. stopRefresh and stopLoadMore end the states.
 */
package com.miratia.mob.learning.widget.xlistView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

public class XListView extends ListView implements View.OnClickListener {

    /** Distance in pixels that counts as a pull. */
    private static final int PULL_DISTANCE = 50;

    public interface XListViewListener {
        void onRefresh();

        void onLoadMore();
    }

    private XListViewListener listener;
    private final TextView headerView;
    private final TextView footerView;
    /**
     * Pull to refresh is on by default. Load more stays off until setPullLoadEnable(true), which
     * also shows the footer.
     */
    private boolean pullRefreshEnabled = true;
    private boolean pullLoadEnabled;
    private boolean refreshing;
    private boolean loadingMore;
    /**
     * Raw screen Y of the last ACTION_DOWN, or -1 when no press is being tracked.
     */
    private float downY = -1;

    public XListView(Context context) {
        this(context, null);
    }

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        headerView = createRow(context, "下拉刷新");
        headerView.setVisibility(View.GONE);
        // Passing false makes the header and footer unselectable as list items; the footer's own
        // click listener still receives taps.
        addHeaderView(headerView, null, false);
        footerView = createRow(context, "加载更多");
        footerView.setOnClickListener(this);
        footerView.setVisibility(View.GONE);
        addFooterView(footerView, null, false);
    }

    private static TextView createRow(Context context, String text) {
        TextView row = new TextView(context);
        row.setText(text);
        row.setGravity(Gravity.CENTER);
        row.setPadding(0, 24, 0, 24);
        return row;
    }

    public void setXListViewListener(XListViewListener listener) {
        this.listener = listener;
    }

    public void setPullRefreshEnable(boolean enable) {
        pullRefreshEnabled = enable;
    }

    public void setPullLoadEnable(boolean enable) {
        pullLoadEnabled = enable;
        footerView.setVisibility(enable ? View.VISIBLE : View.GONE);
    }

    public void stopRefresh() {
        // Only acts while refreshing, so extra stopRefresh calls do nothing. Hiding the header
        // ends the refresh display.
        if (refreshing) {
            refreshing = false;
            headerView.setVisibility(View.GONE);
        }
    }

    public void stopLoadMore() {
        if (loadingMore) {
            loadingMore = false;
            // The footer stays visible; only its text goes back to the idle label.
            footerView.setText("加载更多");
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getRawY();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Positive when the finger moved down. A press at 400 released at 480 gives 80,
                // which is more than 50 and starts a refresh if position 0 (the header row) is
                // visible. Released at 300 it gives -100, which starts load more if the last
                // visible position is the footer; getCount includes header and footer.
                float pulled = ev.getRawY() - downY;
                if (downY >= 0 && pulled > PULL_DISTANCE && getFirstVisiblePosition() == 0) {
                    startRefresh();
                } else if (downY >= 0 && -pulled > PULL_DISTANCE && getLastVisiblePosition() == getCount() - 1) {
                    startLoadMore();
                }
                // Reset after each release or cancel, so a later up without a recorded down is
                // ignored.
                downY = -1;
                break;
        }
        // Every event still goes to ListView, so normal scrolling and item clicks keep working
        // alongside the pull checks.
        return super.onTouchEvent(ev);
    }

    @Override
    public void onClick(View v) {
        // A footer tap takes the same guarded path as a pull up.
        startLoadMore();
    }

    private void startRefresh() {
        // Nothing changes unless pull refresh is enabled, no refresh is running and a listener is
        // set. The flag is set before onRefresh, so a second pull during the call is ignored.
        if (pullRefreshEnabled && !refreshing && listener != null) {
            refreshing = true;
            headerView.setText("正在刷新...");
            headerView.setVisibility(View.VISIBLE);
            listener.onRefresh();
        }
    }

    private void startLoadMore() {
        // Same guard as refresh. loadingMore stays true until stopLoadMore, so later taps and
        // pulls do nothing until then.
        if (pullLoadEnabled && !loadingMore && listener != null) {
            loadingMore = true;
            footerView.setText("正在加载...");
            listener.onLoadMore();
        }
    }
}
