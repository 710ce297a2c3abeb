/*
 * Handles the reply to a feedback post: on success it thanks the user, caches the contact text in
 * that user's preferences and closes the feedback screen.
 */
package com.miratia.mob.learning.ui;

import okhttp3.Headers;

import com.miratia.mob.learning.R;
import com.miratia.mob.learning.constant.AppConstants;
import com.miratia.mob.learning.imagecache.PrefsHelper;
import com.miratia.mob.learning.net.callback.JsonStringCallback;

class FeedbackSubmitCallback extends JsonStringCallback {
    final FeedbackSubmitClickListener parent;

    FeedbackSubmitCallback(FeedbackSubmitClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess(String response, Headers resp) {
        parent.activity.showToastRes(R.string.thanks_for_feedback);
        // The contact is read from the field at reply time and saved with commit, which writes
        // synchronously before finish runs.
        PrefsHelper.getPrefs(parent.activity.app, parent.activity.dataManager.getUser().getUserId()).edit()
                .putString(AppConstants.CACHE_CONTACT, parent.contactInput.getText().toString()).commit();
        parent.activity.finish();
    }

    @Override
    public void onFailure(int errCode, String msg) {
        // The screen stays open with the text typed, and the submit button takes another tap.
        parent.activity.showErrorMessage(errCode);
        parent.activity.findViewById(R.id.btn_submit).setEnabled(true);
    }

	
}
