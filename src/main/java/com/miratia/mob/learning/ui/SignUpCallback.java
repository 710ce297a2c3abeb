/*
 * Handles the reply to a sign-up request: it stores the returned status code on ExamInfoActivity,
 * refreshes the sign-up button and view, and shows a success toast.
 */
package com.miratia.mob.learning.ui;

import com.miratia.mob.learning.net.callback.JsonStringCallback;

import org.json.JSONException;
import org.json.JSONObject;

class SignUpCallback extends JsonStringCallback {
    final ExamInfoActivity activity;

    SignUpCallback(ExamInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String s, okhttp3.Headers response) {
    	try {
			JSONObject jo = new JSONObject(s);
			activity.signUpStatus = jo.getJSONObject("data").getString("res");
	    	activity.updateSignUpButton(activity.signUpStatus);
		} catch (JSONException e) {
			e.printStackTrace();
		}
    	// The view refresh and toast run even when the reply could not be parsed.
    	activity.updateSignUpView();
    	activity.showToast("报名成功");
    }

    @Override
    public void onFailure(int i, String s) {
    	activity.showErrorMessage(i);
    }

}
