/*
 * Counts down the characters left of the 200 a feedback may have.
 */
package com.miratia.mob.learning.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import com.miratia.mob.learning.R;

/**
 * Holds the activity for its string resources and the view that shows the count.
 */
class FeedbackTextWatcher implements TextWatcher {

    final FeedbackActivity activity;
    final TextView countView;

    FeedbackTextWatcher(FeedbackActivity activity, TextView countView) {
        this.activity = activity;
        this.countView = countView;
    }

    /**
     * Only the finished text matters, so the before and during hooks do nothing.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Shows 200 minus the current length; for example, 150 typed characters leave 50.
        countView.setText(activity.getString(R.string.font_count_format, 200 - s.length()));
    }
}
