/*
 * Even spacing around the rows and cells of the home screen's lists.
 */
package com.miratia.mob.learning.widget;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.miratia.mob.learning.imagecache.DensityUtil;

public class IndexItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * 4dp in pixels, applied on every side of each item. Two neighbours each add their own, so the
     * gap between items is 8dp while the list's edges get 4dp.
     */
    private final int space;

    public IndexItemDecoration(Context context) {
        space = DensityUtil.dip2px(context, 4);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(space, space, space, space);
    }
}
