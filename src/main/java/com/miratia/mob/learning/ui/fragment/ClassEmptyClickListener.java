/*
 * Retry handler for the class empty view: a tap shows loading and requests the course list again.
 */
package com.miratia.mob.learning.ui.fragment;

import android.view.View;

class ClassEmptyClickListener implements View.OnClickListener {

    final ClassFragment fragment;

    ClassEmptyClickListener(ClassFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.emptyView.showLoading();
        fragment.loadCourses();
    }
}
