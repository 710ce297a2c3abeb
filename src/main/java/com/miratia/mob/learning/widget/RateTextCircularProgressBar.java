/*
 * Overlays a centered percentage label on a CircularProgressBar inside a FrameLayout; max and
 * progress go straight to the circular bar, which reports each change back through
 * onProgressChanged so the label follows it.
 */
package com.miratia.mob.learning.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class RateTextCircularProgressBar extends FrameLayout implements CircularProgressBar.OnProgressChangeListener {

    private CircularProgressBar circularProgressBar;
    private TextView valueText;


    public RateTextCircularProgressBar(Context context) {
        super(context);
        initViews();
    }

    public RateTextCircularProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {

        circularProgressBar = new CircularProgressBar(getContext());
        addView(circularProgressBar);
        // The same params object is given to both children, so each fills the frame and is
        // centered; changing it would affect both.
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.CENTER;
        circularProgressBar.setLayoutParams(layoutParams);

        valueText = new TextView(getContext());
        addView(valueText);
        valueText.setLayoutParams(layoutParams);
        valueText.setGravity(Gravity.CENTER);
        valueText.setTextColor(Color.BLACK);
        // The single-argument setTextSize takes scaled pixels, so the default label is 20 sp, and
        // setTextSize below uses the same unit.
        valueText.setTextSize(20);

        circularProgressBar.setOnProgressChangeListener(this);
    }

    public void setMax(int max) {
        circularProgressBar.setMax(max);
    }

    public void setProgress(int progress) {
        circularProgressBar.setProgress(progress);
    }

    public CircularProgressBar getCircularProgressBar() {
        return circularProgressBar;
    }

    public void setTextSize(float newSize) {
        valueText.setTextSize(newSize);
    }

    public void setTextColor(int color) {
        valueText.setTextColor(color);
    }

    @Override
    public void onProgressChanged(int progress, int max, float percent) {
        // percent is treated as a fraction and truncated, so 0.756 shows 75% and 1.0 shows 100%.
        int percentInt = (int) (percent * 100);
        valueText.setText(percentInt + "%");
    }
}
