/*
 * Logout button handler that opens a two-button confirmation and wires its confirm and cancel
 * buttons to LogoutConfirmListener and LogoutCancelListener.
 */
package com.miratia.mob.learning.ui;

import android.view.View;

/** 退出按钮点击监听 */
class LogoutClickListener implements View.OnClickListener{

    final SettingActivity activity;

    LogoutClickListener(SettingActivity a) {
        activity = a;
    }

    @Override
    public void onClick(View v) {
        activity.showTwoButtonDialog("提示", "是否确定退出？", "确定", "取消",
                new LogoutConfirmListener(this),
                new LogoutCancelListener(this));
    }
}
