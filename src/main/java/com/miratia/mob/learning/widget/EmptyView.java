/*
 * Placeholder view that inflates a layout with a message and a progress bar and switches between
 * them: showLoading swaps to the progress bar and hideLoading swaps back, while the loading flag
 * stops repeated calls from swapping twice. Click listeners set on it go to the message view.
 */
package com.miratia.mob.learning.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.miratia.mob.learning.R;

public class EmptyView extends RelativeLayout {
    boolean loading = false;
    Context context;
    ProgressBar progressBar;
    TextView messageView;

    public EmptyView(Context context) {
        super(context);
        init(context);
    }

    public EmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public EmptyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;

        LayoutInflater.from(this.context).inflate(R.layout.view_empty_layout, this, true);
        this.messageView = (TextView) findViewById(R.id.textMsg);
        this.progressBar = (ProgressBar) findViewById(R.id.load);
    }

    public void setMsg(String text) {
    }

    @Override
    public void setOnClickListener(OnClickListener listener) {
        // Because the listener is redirected to the message view, taps elsewhere in the
        // placeholder do not reach it.
        this.messageView.setOnClickListener(listener);

    }

    public void showLoading() {
        // The loading flag stops a second showLoading from flipping the views back.
        if (!loading) {
            this.loading = true;
            toggleViews();
        }
    }

    public void hideLoading() {
        if (loading) {
            // The views are swapped back before the flag clears; calling hideLoading while not
            // loading does nothing.
            toggleViews();
            loading = false;
        }
    }

    private void toggleViews() {
        // The swap follows the message view's current visibility, not the flag, so the two stay in
        // step only while the message and the progress bar start in opposite states.
        if (messageView.getVisibility() == View.GONE) {
            messageView.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
        } else {
            messageView.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
        }
    }
}
