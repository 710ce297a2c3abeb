/*
 * Only inflates activity_show_record_questions; no further behavior is set up here.
 */
package com.miratia.mob.learning.ui;

import android.os.Bundle;

import com.miratia.mob.learning.R;

public class ShowRecordQuestionsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_record_questions);
    }
}
