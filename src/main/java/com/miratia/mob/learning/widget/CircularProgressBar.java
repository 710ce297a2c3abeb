/*
 * setMax and setProgress store the new value and call update. update reports progress, max and the
 * clamped fraction to the listener, then invalidates the view so onDraw repaints both arcs from
 * the current fields.
 */
package com.miratia.mob.learning.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

/**
 * A ring that fills clockwise from the top with progress out of max, and tells a listener each
 * time either changes.
 */
public class CircularProgressBar extends View {

    private int max = 100;
    private int progress = 0;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private OnProgressChangeListener onProgressChangeListener;

    public interface OnProgressChangeListener {
        void onProgressChanged(int progress, int max, float percent);
    }

    public CircularProgressBar(Context context) {
        super(context);
        paint.setStyle(Paint.Style.STROKE);
    }

    public void setMax(int max) {
        this.max = max;
        update();
    }

    public void setProgress(int progress) {
        this.progress = progress;
        update();
    }

    public void setOnProgressChangeListener(OnProgressChangeListener listener) {
        onProgressChangeListener = listener;
    }

    /**
     * The fraction is capped at 1 and is 0 when max is 0 or less: 30 of 100 gives 0.3, 150 of 100
     * gives 1.0.
     */
    private float getPercent() {
        return max > 0 ? Math.min(1f, (float) progress / max) : 0f;
    }

    private void update() {
        if (onProgressChangeListener != null) {
            onProgressChangeListener.onProgressChanged(progress, max, getPercent());
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The stroke is a tenth of the shorter side: a 200×300 view gets 20px.
        float stroke = Math.min(getWidth(), getHeight()) / 10f;
        paint.setStrokeWidth(stroke);
        // A stroke is centred on its path. Insetting the oval by the full stroke width keeps the
        // outer half of the stroke inside the view.
        oval.set(stroke, stroke, getWidth() - stroke, getHeight() - stroke);
        paint.setColor(Color.LTGRAY);
        // The full grey track is drawn first, so the coloured arc paints over it.
        canvas.drawArc(oval, 0, 360, false, paint);
        paint.setColor(Color.parseColor("#3F9EEB"));
        // -90 degrees starts at twelve o'clock. The sweep is 360 times the fraction, so 0.25 gives
        // a 90-degree arc to three o'clock.
        canvas.drawArc(oval, -90, 360 * getPercent(), false, paint);
    }
}
