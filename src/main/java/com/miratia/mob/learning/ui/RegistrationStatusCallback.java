/*
 * Reads the registration status code from data.res in the reply and stores it on the activity. It
 * then updates the sign-up button, shows a toast naming the status and posts a refresh event.
 */
package com.miratia.mob.learning.ui;

import com.miratia.mob.learning.net.callback.JsonStringCallback;

import org.json.JSONException;
import org.json.JSONObject;

/** 注册结果回调 */
class RegistrationStatusCallback extends JsonStringCallback {

    final PracticeInfoActivity activity;

    RegistrationStatusCallback(PracticeInfoActivity a) {
        activity = a;
    }

    @Override
    public void onSuccess(String s, okhttp3.Headers response) {
        String text = "";
        try {
            JSONObject json = new JSONObject(s);
            activity.verifyStatus = json.getJSONObject("data").getString("res");
            activity.updateSignUpButton(activity.verifyStatus);
            // Code 070203 maps to 审核中, 070201 to 报名通过 and 070202 to 报名拒绝; any other code leaves
            // the toast text empty.
            if (activity.verifyStatus == null)
                text = "报名";
            else if (activity.verifyStatus.equals("070203"))
                text = "审核中";
            else if (activity.verifyStatus.equals("070201"))
                text = "报名通过";
            else if (activity.verifyStatus.equals("070202"))
                text = "报名拒绝";
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        // The toast and the refresh event run even when parsing fails, with empty text in that
        // case.
        activity.showToast(text);
        activity.postRefreshEvent();
    }

    @Override
    public void onError(int code, String s) {
        activity.showErrorMessage(code);
    }
}
