/*
 * Fills the security question screen from data.question1 and data.question2. With neither set it
 * hides the questions and shows a hint; with a second question it shows both, and otherwise only
 * the first.
 */
package com.miratia.mob.learning.ui;

import android.text.TextUtils;
import android.view.View;

import okhttp3.Headers;

import com.miratia.mob.learning.net.callback.JsonStringCallback;

import org.json.JSONException;
import org.json.JSONObject;

/** 获取安全问题回调 */
class SecurityQuestionCallback extends JsonStringCallback {

    final SecurityActivity activity;

    SecurityQuestionCallback(SecurityActivity a) {
        activity = a;
    }

    @Override
    public void onSuccess(String s, Headers response) {
        try {
            JSONObject json = new JSONObject(s).getJSONObject("data");
            String q1 = json.getString("question1");
            String q2 = json.getString("question2");
            // Both empty means no questions are set, so nothing can be answered and the hint
            // replaces the form.
            if (TextUtils.isEmpty(q1) && TextUtils.isEmpty(q2)) {
                activity.questionsLayout.setVisibility(View.GONE);
                activity.hintView.setVisibility(View.VISIBLE);
                return;
            }
            if (!TextUtils.isEmpty(q2)) {
                activity.question1Text.setText(q1);
                activity.question2Text.setText(q2);
                // question2Layout is only made visible here, and SecuritySubmitListener checks
                // that visibility to decide whether a second answer is required.
                activity.question2Layout.setVisibility(View.VISIBLE);
            } else
                activity.question1Text.setText(q1);
        } catch (JSONException e) {
        }
    }

    @Override
    public void onError(int code, String s) {
    }
}
