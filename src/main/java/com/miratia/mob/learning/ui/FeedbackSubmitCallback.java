package com.miratia.mob.learning.ui;

import okhttp3.Headers;

import com.miratia.mob.learning.R;
import com.miratia.mob.learning.net.callback.JsonStringCallback;

class FeedbackSubmitCallback extends JsonStringCallback {
    final FeedbackSubmitClickListener parent;

    FeedbackSubmitCallback(FeedbackSubmitClickListener feedbacksubmitclicklistener) {
        parent = feedbacksubmitclicklistener;
    }

    @Override
    public void onSuccess(String response, Headers resp) {
        parent.activity.showToastRes(R.string.thanks_for_feedback);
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
