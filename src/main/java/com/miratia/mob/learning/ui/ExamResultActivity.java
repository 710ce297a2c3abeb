/*
 * Shows the exam result layout; it extends AppCompatActivity rather than BaseActivity and binds no data.
 */
package com.miratia.mob.learning.ui;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.miratia.mob.learning.R;

public class ExamResultActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam_result);
    }
}
