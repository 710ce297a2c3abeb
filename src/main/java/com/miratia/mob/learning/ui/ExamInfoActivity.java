/*
 * Shows one exam's details and drives enrolment or the start of the exam from a single button.
 * onCreate takes the Exam from the Intent, stamps it with the current user id, and sets signedUp
 * when sign_up_start_time differs from the nullTime value. When signedUp is set, the button label
 * follows verify_status; otherwise it reads "开始考试". Downloading, starting and registration go
 * through dataManager, with callbacks that receive this activity. updateSignUpView broadcasts a
 * ExamChangedEvent on the default EventBus.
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

public class ExamInfoActivity extends BaseActivity {

	private TextView titleView;
	private TextView noticeView;
	private TextView totalScoreView;
	private TextView passScoreView;
	private TextView timesView;
	private TextView durationView;

	String signUpStatus;
	/**
	 * null here matches updateSignUpButton's null branch, which labels the button "报名".
	 */
	private final String noStatus = null;
	private final String reviewingStatus = "070203";
	private final String rejectedStatus = "070202";
	private final String passedStatus = "070201";
	private final String nullTime = "1970-01-01 00:00:00";

	Button enrollButton;

	Exam currentExam;
	static QuestionDao questionDao;
	static OptionDao optionDao;
	static AnswerDao answerDao;
	static RecordDao recordDao;
	private String examLabel = "考试";
	boolean signedUp = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.custom_exam_info);

		currentExam = getIntent().getParcelableExtra("exam");
		if (currentExam != null) {
			currentExam.setUser_id(dataManager.getUser().getUserId());
			// Compared as strings; a null start time would throw here.
			signedUp = !currentExam.getSign_up_start_time().equals(nullTime);
			signUpStatus = currentExam.getVerify_status();
		}
		toolbar = (Toolbar) findViewById(R.id.topToolbar);
		toolbar.setNavigationIcon(R.drawable.ic_back);
		toolbar.setTitle("");
		setSupportActionBar(toolbar);
		// Without an exam only a toast appears, and the detail views are never looked up or bound.
		if (currentExam == null) {
			showToast("exam 无效");
		} else {
			initViews();
			bindExam(currentExam);
		}
	}

	private void bindExam(Exam exam) {
		titleView.setText(exam.getExam_name());
		if (TextUtils.isEmpty(exam.getExam_notice())) {
			noticeView.setText("无考试须知");
		} else {
			noticeView.setText(exam.getExam_notice());
		}
		totalScoreView.setText(exam.getExam_point());
		passScoreView.setText(exam.getExam_passing_grade());
		// "0" in the attempt count or the total time is shown as "不限"; any other value is shown as
		// received. Both getters must return non-null values.
		if (exam.getExam_times().equals("0")) {
			timesView.setText("不限");
		} else {
			timesView.setText(exam.getExam_times());
		}
		if (exam.getExam_total_tm().equals("0")) {
			durationView.setText("不限");
		} else {
			durationView.setText(exam.getExam_total_tm());
		}
	}

	void updateSignUpButton(String status) {
		// Stores the raw status on the button's tag. A non-null status that matches none of the
		// three constants leaves the label unchanged.
		enrollButton.setTag(status);
		if (status == null) {
			enrollButton.setText("报名");
		} else if (status.equals(reviewingStatus)) {
			enrollButton.setText("审核中");
		} else if (status.equals(passedStatus)) {
			enrollButton.setText("报名通过");
		} else if (status.equals(rejectedStatus)) {
			enrollButton.setText("报名拒绝");
		}
	}

	private void initViews() {
		enrollButton = (Button) findViewById(R.id.btnExam);
		if (signedUp) {
			updateSignUpButton(signUpStatus);
		} else {
			enrollButton.setText("开始考试");
		}
		enrollButton.setOnClickListener(new ExamInfoClickListener(this));

		titleView = (TextView) findViewById(R.id.textExamTitle);
		noticeView = (TextView) findViewById(R.id.textNotice);
		totalScoreView = (TextView) findViewById(R.id.textTotalScore);
		passScoreView = (TextView) findViewById(R.id.textPassScore);
		durationView = (TextView) findViewById(R.id.textDuration);
		timesView = (TextView) findViewById(R.id.txtTimes);
	}

	/**
	 * Shows a non-cancellable loader and disables the button to stop repeat taps. The zip file
	 * name is built from currentExam's id, not from the exam argument.
	 */
	public synchronized void downloadExam(Exam exam) {
		showLoading("加载试卷...", false);
		enrollButton.setEnabled(false);
		dataManager.downloadExam(exam,
				new ExamDownloadCallback(this, context, currentExam.getExam_id() + ".zip", exam));
	}

	void startExam(Record record, String fileName) {
		showLoading("准备开始考试...", false);
		// Sends the user, exam and paper ids from the record to the "startExam" action, and
		// ExamStartCallback receives the reply along with the record and file name.
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("userId", dataManager.getUser().getUserId());
		params.put("examId", record.getExam_id());
		params.put("examPaperId", record.getExamPaperId());
		params.put("showTime", "");
		dataManager.postData("startExam", params,
				new ExamStartCallback(this, record, fileName));
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			break;
		}
		return true;
	}

	final void updateSignUpView() {
		EventBus.getDefault().post(new ExamChangedEvent());
	}

	void registerExam(Exam exam) {
		// Registration and its status check both send only the exam id and the current user id,
		// differing in action name and callback.
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("examId", exam.getExam_id());
		params.put("userId", dataManager.getUser().getUserId());
		dataManager.postData("registration", params, new SignUpCallback(this));
	}

	void querySignUpStatus(String examId) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("examId", examId);
		params.put("userId", dataManager.getUser().getUserId());
		dataManager.postData("regisStatus", params, new SignUpStatusCallback(this));
	}

}
