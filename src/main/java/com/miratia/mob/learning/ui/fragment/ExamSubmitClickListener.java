package com.miratia.mob.learning.ui.fragment;

import android.view.View;

class ExamSubmitClickListener implements View.OnClickListener {
    final ExamFragment fragment;

    ExamSubmitClickListener(ExamFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The empty view shows its progress bar before the reload so a retry tap gives feedback at
        // once.
        fragment.emptyView.showLoading();
        fragment.loadData(fragment.listType);
    }
}
