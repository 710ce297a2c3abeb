/*
 * Keeps the exam answer screen in step with paging: each newly selected page index is passed to
 * showQuestion, and the scroll callbacks do nothing.
 */
package com.miratia.mob.learning.ui;

import android.support.v4.view.ViewPager;

class ExamAnswerPageListener implements ViewPager.OnPageChangeListener {

    final ExamAnswerActivity activity;

    ExamAnswerPageListener(ExamAnswerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        this.activity.showQuestion(position);
    }

}
