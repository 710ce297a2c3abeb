/*
 * Click handler for the class information screen whose onClick body is empty, so clicks have no
 * effect.
 */
package com.miratia.mob.learning.ui;

import android.view.View;

/** 班级信息点击监听 */
class ClassInfoClickListener implements View.OnClickListener{

    final ClassInfoActivity activity;

    ClassInfoClickListener(ClassInfoActivity a) {
        activity = a;
    }

    @Override
    public void onClick(View v) {
    }
}
