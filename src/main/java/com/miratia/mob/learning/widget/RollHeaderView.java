/*
 * Banner on top of the home screen: shows one news item at a time (its thumbnail and title) and
 * rolls on to the next every few seconds. A tap reports the news item shown, or null while there
 * is none.
 */
package com.miratia.mob.learning.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.miratia.mob.learning.R;
import com.miratia.mob.learning.bean.BannerData;
import com.miratia.mob.learning.net.ApiClient;

import java.util.ArrayList;
import java.util.List;

public class RollHeaderView extends FrameLayout implements View.OnClickListener, Runnable {

    /**
     * Three seconds between rolls.
     */
    private static final long ROLL_MILLIS = 3000;

    public interface OnBannerClickListener {
        void onBannerClick(BannerData data);
    }

    private final ImageView imageView;
    private final TextView titleView;
    /**
     * Starts as an empty list, so a tap before setData reports null instead of indexing into
     * nothing.
     */
    private List<BannerData> data = new ArrayList<>();
    /**
     * Index of the item shown. setData resets it to 0, and run advances it modulo the list size.
     */
    private int current;
    private OnBannerClickListener listener;

    public RollHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Placeholder until a thumbnail loads. An item with an empty thumb_img keeps whatever
        // image was shown before.
        imageView.setImageResource(R.drawable.default_exam_src);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        titleView = new TextView(context);
        titleView.setTextColor(Color.WHITE);
        // Half-transparent black behind the white title, so the text stays readable over any
        // image.
        titleView.setBackgroundColor(0x80000000);
        titleView.setPadding(16, 8, 16, 8);
        addView(titleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        setOnClickListener(this);
    }

    public void setOnHeaderViewClickListener(OnBannerClickListener listener) {
        this.listener = listener;
    }

    /**
     * Expects a list with at least one item, since show reads index 0 at once.
     */
    public void setData(List<BannerData> data) {
        this.data = data;
        current = 0;
        show();
        // Clears any pending roll before posting a new one, so repeated setData calls still leave
        // a single loop running.
        removeCallbacks(this);
        postDelayed(this, ROLL_MILLIS);
    }

    private void show() {
        BannerData item = data.get(current);
        titleView.setText(item.getNewstitle());
        if (!TextUtils.isEmpty(item.getThumb_img())) {
            ApiClient.getInstance().loadImage(imageView, item.getThumb_img());
        }
    }

    /** Rolls on to the next news item, after the last back to the first. */
    @Override
    public void run() {
        // With three items the index goes 0, 1, 2, 0. With one item nothing changes, but the loop
        // keeps rescheduling.
        if (data.size() > 1) {
            current = (current + 1) % data.size();
            show();
        }
        // Reposts itself every time, so the loop runs until setData or onDetachedFromWindow
        // removes it.
        postDelayed(this, ROLL_MILLIS);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the roll loop when the view leaves the window, so no more posts run against the
        // detached view.
        removeCallbacks(this);
        super.onDetachedFromWindow();
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            listener.onBannerClick(data.isEmpty() ? null : data.get(current));
        }
    }
}
