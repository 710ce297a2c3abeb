/*
 * Validates the password reset form and posts it. Each empty required field shows a toast and
 * takes focus, checked in order: answer one, then answer two only when the second question is
 * visible, then the new password. The first failure stops the check.
 */
package com.miratia.mob.learning.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.miratia.mob.learning.R;

import java.util.HashMap;
import java.util.Map;

/** 提交按钮点击监听 */
class SecuritySubmitListener implements View.OnClickListener {

    final SecurityActivity activity;
    final EditText passwordInput;

    SecuritySubmitListener(SecurityActivity activity, EditText passwordInput) {
        this.activity = activity;
        this.passwordInput = passwordInput;
    }

    @Override
    public void onClick(View v) {
        String a1 = activity.answer1Input.getText().toString();
        String a2 = activity.answer2Input.getText().toString();
        String pwd = passwordInput.getText().toString();
        // Answer one is always required, because SecurityQuestionCallback fills question one
        // whenever any question exists.
        if (TextUtils.isEmpty(a1)) {
            activity.showToastRes(R.string.error_empty_answer);
            activity.answer1Input.requestFocus();
        } else if (activity.question2Layout.getVisibility() == View.VISIBLE
                && TextUtils.isEmpty(a2)) {
            activity.showToastRes(R.string.error_empty_answer);
            activity.answer2Input.requestFocus();
        } else if (TextUtils.isEmpty(pwd)) {
            activity.showToastRes(R.string.error_empty_new_password);
            passwordInput.requestFocus();
        } else {
            // The button stays disabled until SecurityResetCallback reports a failure.
            v.setEnabled(false);
            // answer2 is sent in every case, holding whatever the field contains, which may be
            // empty when only one question is shown.
            Map<String, String> params = new HashMap<>();
            params.put("username", activity.loginName);
            params.put("answer1", a1);
            params.put("answer2", a2);
            params.put("newpassword", pwd);
            // The request goes through dataManager to resetPassword, and the callback receives the
            // pressed view along with the activity.
            activity.dataManager.postData("resetPassword", params, new SecurityResetCallback(activity, v));
        }
    }
}
