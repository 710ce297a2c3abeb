/*
 * Sets up a feedback form. The character counter starts at 200, the contact field is prefilled
 * from per-user SharedPreferences under "cached_contact", and the content field's
 * FeedbackTextWatcher updates the counter. The submit button hands both inputs to
 * FeedbackSubmitClickListener.
 */
package com.miratia.mob.learning.ui;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.miratia.mob.learning.R;
import com.miratia.mob.learning.imagecache.PrefsHelper;

public class FeedbackActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_feedback);
		initViews();
		toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.ic_back));
        toolbarTitle.setText("意见反馈");
	}

	private void initViews() {
		final TextView countView = (TextView) findViewById(R.id.txt_count);
		countView.setText(getString(R.string.font_count_format, 200));

		// The preferences file is named after the user id, so each user gets their own cached
		// contact, and the field is empty when none is stored.
		SharedPreferences prefs = PrefsHelper.getPrefs(app, dataManager.getUser().getUserId());
		final EditText contactInput = (EditText) findViewById(R.id.edt_contact);
		contactInput.setText(prefs.getString("cached_contact", ""));

		final EditText contentInput = (EditText) findViewById(R.id.edt_content);
		contentInput.addTextChangedListener(new FeedbackTextWatcher(this, countView));

		findViewById(R.id.btn_submit).setOnClickListener(new FeedbackSubmitClickListener(this, contactInput, contentInput));
	}
}
