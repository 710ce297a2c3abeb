/*
 * Runs password recovery through security questions. When the Intent has extras, initViews takes
 * "login_name" and immediately sends a "retrievePassword" request, whose reply goes to
 * SecurityQuestionCallback with this activity. The question and answer views are looked up before
 * that request is sent. The submit button is wired to SecuritySubmitListener along with the
 * new-password field.
 */
package com.miratia.mob.learning.ui;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.miratia.mob.learning.R;

import java.util.HashMap;

public class SecurityActivity extends BaseActivity {

    private static final String RETRIEVE_PASSWORD_ACTION = "retrievePassword";
    /**
     * Stays empty when the Intent has no extras, and in that case no recovery request is sent.
     */
    String loginName = "";

    View questionsLayout;
    View hintView;
    View question2Layout;

    TextView question1Text;
    TextView question2Text;
    EditText answer1Input;
    EditText answer2Input;
    private Button submitButton;
    private Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_security);
        initViews();
    }

    private void initViews() {
        // These lookups come before the request, so the fields are assigned by the time the
        // callback can use them.
        questionsLayout = findViewById(R.id.questions);
        question2Layout = findViewById(R.id.question_ii);
        answer1Input = (EditText) findViewById(R.id.edt_answer_i);
        answer2Input = (EditText) findViewById(R.id.edt_answer_ii);
        question1Text = (TextView) findViewById(R.id.txt_question_i);
        question2Text = (TextView) findViewById(R.id.txt_question_ii);
        hintView = findViewById(R.id.txt_hint);
        Bundle extras = getIntent().getExtras();
        if (null != extras) {
            loginName = extras.getString("login_name");
            retrievePassword();
        }

        EditText password = (EditText) findViewById(R.id.edt_password);
        submitButton = (Button) findViewById(R.id.btn_submit);
        submitButton.setOnClickListener(new SecuritySubmitListener(this, password));
    }

    /**
     * Sends the stored loginName as "username" under RETRIEVE_PASSWORD_ACTION.
     */
    private void retrievePassword() {
        HashMap<String, String> params = new HashMap<>();
        params.put("username", loginName);
        dataManager.postData(RETRIEVE_PASSWORD_ACTION, params, new SecurityQuestionCallback(this));
    }
}
