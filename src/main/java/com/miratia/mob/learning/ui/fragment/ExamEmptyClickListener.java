/*
 * When the exam fragment's empty view is tapped, switches it to its loading state and reloads the
 * list for the fragment's current list type.
 */
package com.miratia.mob.learning.ui.fragment;

import android.view.View;

class ExamEmptyClickListener implements View.OnClickListener {
    final ExamFragment fragment;

    ExamEmptyClickListener(ExamFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.emptyView.showLoading();
        fragment.loadData(fragment.listType);
    }
}
