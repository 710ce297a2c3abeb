/*
 * Pairs a TextView with an arbitrary tag object through plain getters and setters; both start
 * null.
 */
package com.miratia.mob.learning.imagecache;

import android.widget.TextView;

public class ViewTagHolder {
    private Object tag;
    private TextView view;

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public TextView getView() {
        return view;
    }

    public void setView(TextView view) {
        this.view = view;
    }
}
