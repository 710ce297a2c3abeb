/*
 * Stand-in for PhotoView's Info (com.bm.library): where an image view sat on screen, so that a
 * PhotoView can zoom out of it (animaFrom) and back into it (animaTo).
 */
package com.bm.library;

import android.graphics.RectF;

public class Info {

    /** The view's bounds in window coordinates; empty when the view was not laid out. */
    final RectF rect;

    Info(RectF rect) {
        this.rect = rect;
    }
}
