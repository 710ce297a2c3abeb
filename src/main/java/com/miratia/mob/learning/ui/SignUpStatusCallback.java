/*
 * Handles a sign-up status query: it stores the returned code, refreshes the button and view, and
 * shows the code's label as a toast.
 */
package com.miratia.mob.learning.ui;

import com.miratia.mob.learning.net.callback.JsonStringCallback;

import org.json.JSONException;
import org.json.JSONObject;

class SignUpStatusCallback extends JsonStringCallback {
    final ExamInfoActivity activity;

    SignUpStatusCallback(ExamInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String s, okhttp3.Headers response) {
    	// Stays empty for an unknown code or a bad reply, so the toast then shows an empty string.
    	String status = "";
    	try {
			JSONObject jo = new JSONObject(s);
			activity.signUpStatus = jo.getJSONObject("data").getString("res");
			activity.updateSignUpButton(activity.signUpStatus);
			if(null == activity.signUpStatus){
	        	status = "报名";
	        }else if(activity.signUpStatus.equals("070203")){
	        	status = "审核中";
	        } else if(activity.signUpStatus.equals("070201")){
	        	status = "报名通过";
	        } else if(activity.signUpStatus.equals("070202")){
	        	status = "报名拒绝";
	        }
		} catch (JSONException e) {
			e.printStackTrace();
		}
    	activity.showToast(status);
    	activity.updateSignUpView();
    }

    @Override
    public void onFailure(int i, String s) {
    	activity.showErrorMessage(i);
    }

}
