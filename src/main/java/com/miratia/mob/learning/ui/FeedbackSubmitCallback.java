package com.miratia.mob.learning.ui;

import okhttp3.Headers;

import com.miratia.mob.learning.R;
import com.miratia.mob.learning.constant.AppConstants;
import com.miratia.mob.learning.imagecache.PrefsHelper;
import com.miratia.mob.learning.net.callback.JsonStringCallback;

class FeedbackSubmitCallback extends JsonStringCallback {
    final FeedbackSubmitClickListener parent;

    FeedbackSubmitCallback(FeedbackSubmitClickListener feedbacksubmitclicklistener) {
        parent = feedbacksubmitclicklistener;
    }

    @Override
    public void onSuccess(String response, Headers resp) {
        parent.activity.showToastRes(R.string.thanks_for_feedback);
        PrefsHelper.getPrefs(parent.activity.app, parent.activity.dataManager.getUser().getUserId()).edit()
                .putString(AppConstants.CACHE_CONTACT, parent.contactInput.getText().toString()).commit();
    }

    @Override
    public void onFailure(int errCode, String msg) {
    }

    @Override
    public void onFinish() {
        // Closes the screen after success and after failure alike, so a failed feedback is dropped
        // silently.
        parent.activity.finish();
    }

	
}
