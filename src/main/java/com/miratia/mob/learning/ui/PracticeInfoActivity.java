/*
 * Shows the details of a practice exam passed as the "exam" extra and drives its sign-up and start
 * actions. onCreate stamps the current user id on the exam, derives signedUp from whether
 * sign_up_start_time differs from the zero time, and keeps verify_status. initViews then labels
 * the single action button either with the sign-up state or as start practice, and bindExam fills
 * the text fields. Clicks go to PracticeInfoClickListener. Downloading, registering, status checks
 * and starting are server requests whose replies go to separate callback classes, each given this
 * activity. postRefreshEvent posts an ExamChangedEvent on the default EventBus.
 */
package com.miratia.mob.learning.ui;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.TextView;

import com.miratia.mob.learning.R;
import com.miratia.mob.learning.model.ExamChangedEvent;
import com.zenlara.greendao.dao.AnswerDao;
import com.zenlara.greendao.dao.Exam;
import com.zenlara.greendao.dao.OptionDao;
import com.zenlara.greendao.dao.QuestionDao;
import com.zenlara.greendao.dao.Record;
import com.zenlara.greendao.dao.RecordDao;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class PracticeInfoActivity extends BaseActivity {

    /**
     * A null status means sign-up has not begun; updateSignUpButton compares against it with ==,
     * which matches only a null status.
     */
    private final String unsetStatus = null;
    /**
     * Matched against verify_status with equals in updateSignUpButton.
     */
    private final String reviewingStatus = "070203";
    private final String rejectedStatus = "070202";
    private final String passedStatus = "070201";
    /**
     * A sign_up_start_time equal to this text means the exam has no sign-up step, so the button
     * offers practice directly.
     */
    private final String zeroTime = "1970-01-01 00:00:00";
    static QuestionDao questionDao;
    static OptionDao optionDao;
    static AnswerDao answerDao;
    private static RecordDao recordDao;
    Exam exam;
    String verifyStatus;
    boolean signedUp = false;
    Button actionButton;
    private TextView examNameView;
    private TextView noticeView;
    private TextView totalScoreView;
    private TextView passScoreView;
    private TextView durationView;
    private TextView timesView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_practice_detail);
        exam = getIntent().getParcelableExtra("exam");
        if (exam != null) {
        exam.setUser_id(dataManager.getUser().getUserId());
        // True when the exam carries a real sign-up start time, i.e. any value other than
        // zeroTime.
        signedUp = !exam.getSign_up_start_time().equals(zeroTime);
        verifyStatus = exam.getVerify_status();
        }
        toolbar = (Toolbar) findViewById(R.id.topToolbar);
        toolbar.setNavigationIcon(R.drawable.ic_back);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);

        if (null == exam)
            showToast("exam 无效");
        else {
            initViews();
            bindExam(exam);
        }
    }

    /**
     * Empty notices show a placeholder, and a times or total-time value of "0" is shown as
     * unlimited (不限).
     */
    private void bindExam(Exam exam) {
        examNameView.setText(exam.getExam_name());

        if (TextUtils.isEmpty(exam.getExam_notice()))
            noticeView.setText("无考试须知");
        else
            noticeView.setText(exam.getExam_notice());
        totalScoreView.setText(exam.getExam_point());
        passScoreView.setText(exam.getExam_passing_grade());
        if (exam.getExam_times().equals("0"))
            timesView.setText("不限");
        else
            timesView.setText(exam.getExam_times());

        if (exam.getExam_total_tm().equals("0"))
            durationView.setText("不限");
        else
            durationView.setText(exam.getExam_total_tm());
    }

    /**
     * The status is stored as the button's tag before the label is chosen. A status matching none
     * of the four cases leaves the previous text in place.
     */
    void updateSignUpButton(String status) {
        actionButton.setTag(status);
        if (status == unsetStatus)
            actionButton.setText("报名");
        else if (status.equals(reviewingStatus))
            actionButton.setText("审核中");
        else if (status.equals(passedStatus))
            actionButton.setText("报名通过");
        else if (status.equals(rejectedStatus))
            actionButton.setText("报名拒绝");
    }

    private void initViews() {
        actionButton = (Button) findViewById(R.id.btnExam);
        // Depends on signedUp and verifyStatus, which onCreate sets before calling initViews.
        if (signedUp)
            updateSignUpButton(verifyStatus);
        else
            actionButton.setText("开始练习");

        actionButton.setOnClickListener(new PracticeInfoClickListener(this));
        examNameView = (TextView) findViewById(R.id.textExamTitle);
        noticeView = (TextView) findViewById(R.id.textNotice);
        totalScoreView = (TextView) findViewById(R.id.textTotalScore);
        passScoreView = (TextView) findViewById(R.id.textPassScore);
        durationView = (TextView) findViewById(R.id.textDuration);
        timesView = (TextView) findViewById(R.id.txtTimes);
    }

    /**
     * Shows the loading message and disables the button while the download runs, so repeated taps
     * produce no clicks. The zip name comes from the field exam's id, while the argument exam is
     * what the callback receives.
     */
    public synchronized void downloadPaper(Exam exam) {
        showLoading("加载试卷...", false);
        actionButton.setEnabled(false);
        dataManager.downloadExam(exam, new PracticeDownloadCallback(this, context, this.exam.getExam_id() + ".zip",
                exam));
    }

    /**
     * Sends the user, exam and paper ids as "startExam"; PracticeStartCallback receives the paper
     * and the action string to act on the reply.
     */
    void startExam(Record paper, final String action) {
        showLoading("准备开始考试...", false);
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", dataManager.getUser().getUserId());
        params.put("examId", paper.getExam_id());
        params.put("examPaperId", paper.getExamPaperId());
        params.put("showTime", "");
        dataManager.postData("startExam", params, new PracticeStartCallback(this, paper, action));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
        }
        // Always returns true, so every menu item counts as handled; only the home item closes the
        // screen.
        return true;
    }

    /**
     * Sends a "registration" request for this user and exam; the reply is handled by
     * PracticeSignupCallback.
     */
    void register(Exam exam) {
        HashMap<String, String> params = new HashMap<>();
        params.put("examId", exam.getExam_id());
        params.put("userId", dataManager.getUser().getUserId());
        dataManager.postData("registration", params, new PracticeSignupCallback(this));
    }

    /**
     * Asks the server for the registration state under "regisStatus"; RegistrationStatusCallback
     * gets this activity to apply the answer.
     */
    void checkRegisStatus(String examId) {
        Map<String, String> params = new HashMap<>();
        params.put("examId", examId);
        params.put("userId", dataManager.getUser().getUserId());
        dataManager.postData("regisStatus", params, new RegistrationStatusCallback(this));
    }

    /**
     * The ExamChangedEvent carries no data, and any subscriber to ExamChangedEvent on the default
     * bus receives it.
     */
    final void postRefreshEvent() {
        EventBus.getDefault().post(new ExamChangedEvent());
    }
}
