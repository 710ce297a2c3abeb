/*
 * Handles the sign-up reply for PracticeInfoActivity. It stores data.res as verifyStatus, which
 * PracticeInfoClickListener reads on the next tap, and updates the button to match. The refresh
 * event and success toast follow even when parsing fails, and errors only show the mapped message.
 */
package com.miratia.mob.learning.ui;

import com.miratia.mob.learning.net.callback.JsonStringCallback;

import org.json.JSONException;
import org.json.JSONObject;

class PracticeSignupCallback extends JsonStringCallback {

    final PracticeInfoActivity activity;

    PracticeSignupCallback(final PracticeInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String rawText, okhttp3.Headers headers) {
        try {
            final JSONObject jsonObj = new JSONObject(rawText);
            activity.verifyStatus = jsonObj.getJSONObject("data").getString("res");
            activity.updateSignUpButton(activity.verifyStatus);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        activity.postRefreshEvent();
        activity.showToast("报名成功");
    }

    @Override
    public void onError(int code, String message) {
        activity.showErrorMessage(code);
    }
}
