/*
 * Stand-in for PhotoView (com.bm.library): an ImageView that, once enabled, zooms with a pinch up
 * to its maximum scale, and animates in from / back out to another view's place on screen
 * (see Info).
 */
package com.bm.library;

import android.content.Context;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.ViewPropertyAnimator;
import android.widget.ImageView;

public class PhotoView extends ImageView {

    private static final int ANIMA_DURATION = 300;

    private boolean zoomEnabled;
    private float maxScale = 2.5f;
    private ScaleGestureDetector scaleDetector;

    public PhotoView(Context context) {
        super(context);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PhotoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** The place of imageView on screen now. */
    public static Info getImageViewInfo(ImageView imageView) {
        int[] location = new int[2];
        imageView.getLocationInWindow(location);
        return new Info(new RectF(location[0], location[1],
                location[0] + imageView.getWidth(), location[1] + imageView.getHeight()));
    }

    /** Turns on pinch zoom. */
    public void enable() {
        zoomEnabled = true;
        scaleDetector = new ScaleGestureDetector(getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Zoom here scales the whole view, and only by pinch, with no panning. The
                // library's PhotoView instead transforms the image inside the view's bounds, and
                // also lets the user move the zoomed image by dragging.
                float scale = Math.max(1f, Math.min(maxScale, getScaleX() * detector.getScaleFactor()));
                setScaleX(scale);
                setScaleY(scale);
                return true;
            }
        });
    }

    public void setMaxScale(float maxScale) {
        this.maxScale = maxScale;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (zoomEnabled) {
            scaleDetector.onTouchEvent(event);
        }
        return super.onTouchEvent(event);
    }

    /** Grows from the place in info to this view's own place. */
    public void animaFrom(Info info) {
        reset();
        if (info.rect.isEmpty() || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        placeAt(info);
        animate().setDuration(ANIMA_DURATION).scaleX(1f).scaleY(1f).translationX(0f).translationY(0f);
    }

    /** Shrinks into the place in info, then runs completeCallback (which hides the view). */
    public void animaTo(Info info, final Runnable completeCallback) {
        ViewPropertyAnimator animator = animate().setDuration(ANIMA_DURATION).withEndAction(new Runnable() {
            @Override
            public void run() {
                completeCallback.run();
                reset();
            }
        });
        if (info.rect.isEmpty() || getWidth() == 0 || getHeight() == 0) {
            animator.alpha(0f);
            return;
        }
        int[] location = new int[2];
        getLocationInWindow(location);
        setPivotX(0f);
        setPivotY(0f);
        animator.scaleX(info.rect.width() / getWidth()).scaleY(info.rect.height() / getHeight())
                .translationX(info.rect.left - location[0] + getTranslationX())
                .translationY(info.rect.top - location[1] + getTranslationY());
    }

    private void placeAt(Info info) {
        int[] location = new int[2];
        getLocationInWindow(location);
        setPivotX(0f);
        setPivotY(0f);
        setScaleX(info.rect.width() / getWidth());
        setScaleY(info.rect.height() / getHeight());
        setTranslationX(info.rect.left - location[0]);
        setTranslationY(info.rect.top - location[1]);
    }

    private void reset() {
        animate().cancel();
        setScaleX(1f);
        setScaleY(1f);
        setTranslationX(0f);
        setTranslationY(0f);
        setPivotX(getWidth() / 2f);
        setPivotY(getHeight() / 2f);
        setAlpha(1f);
    }
}
