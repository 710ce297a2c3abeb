/*
 * Page listener for the unanswered-questions pager that only reacts to page selection, asking the
 * activity to show the question at the new position.
 */
package com.miratia.mob.learning.ui;

import android.support.v4.view.ViewPager;

/** 页面选择监听 */
class UndoQuesPageListener implements ViewPager.OnPageChangeListener{

    final UndoQuesActivity activity;

    UndoQuesPageListener(UndoQuesActivity a) {
        activity = a;
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageSelected(int position) {
        activity.showQuestion(position);
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }
}
