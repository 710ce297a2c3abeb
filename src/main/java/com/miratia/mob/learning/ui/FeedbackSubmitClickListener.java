/*
 * Submit handler for the feedback screen. It checks that contact and content are both filled,
 * disables the button, and posts the text with user id, app version and fixed product and version
 * fields to the "feedback" endpoint, with FeedbackSubmitCallback handling the reply.
 */
package com.miratia.mob.learning.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.miratia.mob.learning.R;
import com.miratia.mob.learning.imagecache.SystemUtil;

import java.util.HashMap;
import java.util.Map;

class FeedbackSubmitClickListener implements View.OnClickListener {
    final FeedbackActivity activity;
    final EditText contactInput;
    final EditText contentInput;

    FeedbackSubmitClickListener(FeedbackActivity activity, EditText contactInput, EditText contentInput) {
        this.activity = activity;
        this.contactInput = contactInput;
        this.contentInput = contentInput;
    }

    @Override
    public void onClick(View view) {
        String contact = contactInput.getText().toString();
        String content = contentInput.getText().toString();
        // Contact is checked first, so with both fields empty only the contact prompt shows and
        // that field gets focus; TextUtils.isEmpty treats null and "" alike, while spaces count as
        // input.
        if(TextUtils.isEmpty(contact))
        {
            activity.showToastRes(R.string.enter_the_contact);
            contactInput.requestFocus();
            return;
        }
        if(TextUtils.isEmpty(content))
        {
            activity.showToastRes(R.string.enter_the_feedback_or_suggestion);
            contentInput.requestFocus();
            return;
        }
        // Disabled to stop double submits. It is not re-enabled here: the activity finishes on
        // success, and FeedbackSubmitCallback re-enables it on failure.
        view.setEnabled(false);
        Map<String,String> params = new HashMap<String,String>();
        params.put("userId", activity.dataManager.getUser().getUserId());
        params.put("contact", contact);
        params.put("content", content);
        params.put("app_version", SystemUtil.getVersionName(activity.app));
        params.put("productId", "ome");
        params.put("ver", "1.0");
        // Sent with postDataTo to the index URL rather than through postData.
        activity.dataManager.postDataTo(activity.dataManager.getIndexUrl(), "feedback", params, new FeedbackSubmitCallback(this));
    }

	
}
