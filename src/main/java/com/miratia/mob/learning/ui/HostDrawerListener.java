/*
 * Keeps the personal button's selected state matched to the drawer: selected while a drawer is
 * open, cleared when it closes; slide and state changes are ignored.
 */
package com.miratia.mob.learning.ui;

import android.support.v4.widget.DrawerLayout;
import android.view.View;

class HostDrawerListener implements DrawerLayout.DrawerListener {
    final HostActivity activity;

    HostDrawerListener(HostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDrawerSlide(View view, float f) {
    }

    @Override
    public void onDrawerOpened(View view) {
        activity.personalButton.setSelected(true);
    }

    @Override
    public void onDrawerClosed(View view) {
        activity.personalButton.setSelected(false);
    }

    @Override
    public void onDrawerStateChanged(int i) {
    }
}
