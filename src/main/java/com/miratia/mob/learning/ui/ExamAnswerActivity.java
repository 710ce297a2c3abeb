/*
 * Runs either a live exam or an answer review as a swipeable pager of question views. onCreate
 * reads the record id, the exam and the source from the Intent. Source 0 means live answering: a
 * countdown runs and the back button is blocked. Any other source puts every question view, the
 * check box and the commit controls into read-only review. Questions come from ExamParser when no
 * record id is given, or from ExamSession.loadQuestions for a stored Record. The adapter and
 * showQuestion both read the shared questions list, and submission goes through submitExam's
 * dialog and then onExamFinished.
 */
package com.miratia.mob.learning.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.orhanobut.logger.Logger;
import com.miratia.mob.learning.R;
import com.miratia.mob.learning.imagecache.ExamParser;
import com.miratia.mob.learning.imagecache.ExamSession;
import com.miratia.mob.learning.exam.ExamPaperRepository;
import com.miratia.mob.learning.listener.ViewItemListener;
import com.miratia.mob.learning.widget.question.AskQuestionView;
import com.miratia.mob.learning.widget.question.BlankQuestionView;
import com.miratia.mob.learning.widget.question.FillQuestionView;
import com.miratia.mob.learning.widget.question.JudgeQuestionView;
import com.miratia.mob.learning.widget.question.MultiQuestionView;
import com.miratia.mob.learning.widget.question.QuestionView;
import com.miratia.mob.learning.widget.question.SingleChoiceQuestionView;
import com.zenlara.greendao.dao.Exam;
import com.zenlara.greendao.dao.Question;
import com.zenlara.greendao.dao.Record;

import java.util.ArrayList;
import java.util.List;

public class ExamAnswerActivity extends BaseActivity implements ViewItemListener {

	TextView timeView;
	ViewPager pager;
	private TextView commitButton;
	private TextView titleView;
	private CheckBox checkBox;
	private QuestionPagerAdapter adapter;
	private TextView questionTitleView;

	private Long recordId;
	Record record;

	private TextView commitImage;

	Exam exam;
	List<Question> questions = new ArrayList<>();
	CountDownTimer timer;

	/**
	 * Passed to every QuestionView constructor; it is set only from source in onCreate.
	 */
	boolean reviewMode = false;
	/**
	 * 0 for a live exam, nonzero for review; it decides the timer, the back-button behaviour and
	 * whether the commit controls work.
	 */
	int source = 0;

	private ExamSession examManager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_exam_answer);

		examManager = ExamSession.getInstance();
		// Registers this activity as ExamSession's ViewItemListener, so onItemClick can move the
		// pager when a question is picked from another screen.
		examManager.setCallback(this);

		recordId = getIntent().getLongExtra("record", -1);
		exam = getIntent().getParcelableExtra("exam");
		source = getIntent().getIntExtra("source", 0);
		if (source == 0) {
			reviewMode = false;
		} else {
			reviewMode = true;
			toolbar.setNavigationIcon(R.drawable.ic_back);
			setSupportActionBar(toolbar);
		}
		// Must run before questions are loaded, because both loading branches call
		// adapter.notifyDataSetChanged and showQuestion, which use the adapter, check box and
		// title views created here.
		initViews();
		// -1 is the getLongExtra default, so a missing "record" extra takes the parser branch.
		if (recordId == -1) {
			questions = ExamParser.getInstance().getQuestions();
			adapter.notifyDataSetChanged();
			showQuestion(0);
		} else {
			record = ExamPaperRepository.getInstance().loadRecord(recordId);
			loadRecord(record);
		}

		if (source == 0) {
			timer = new ExamCountdownTimer(this,
					Long.parseLong(record.getDuration_time()) * 1000, 1000);
			timer.start();
		} else {
			timeView.setText("答案对照");
			checkBox.setEnabled(false);
			commitButton.setVisibility(View.GONE);
			commitImage.setEnabled(false);
		}
	}

	private void initViews() {
		checkBox = (CheckBox) findViewById(R.id.checkSel);
		checkBox.setOnCheckedChangeListener(new ExamAnswerCheckListener(this));

		commitImage = (TextView) findViewById(R.id.imgCommit);
		commitImage.setOnClickListener(new ExamCardClickListener(this));

		questionTitleView = (TextView) findViewById(R.id.txtQuesTitle);
		titleView = (TextView) findViewById(R.id.txtTitle);

		pager = (ViewPager) findViewById(R.id.quesPage);
		adapter = new QuestionPagerAdapter();
		pager.setAdapter(adapter);
		pager.addOnPageChangeListener(new ExamAnswerPageListener(this));

		timeView = (TextView) findViewById(R.id.txtTime);
		commitButton = (TextView) findViewById(R.id.txtCommit);
		commitButton.setOnClickListener(new ExamAnswerClickListener(this));
	}

	/**
	 * Maps the question type string to a toolbar title, sending unknown types to a generic title.
	 * It then syncs the check box with the question's isCheck flag and shows a 1-based position,
	 * so index 0 of 20 shows "1/20". It does nothing on an empty list, and currentItem must be in
	 * range.
	 */
	public void showQuestion(int currentItem) {
		if (!questions.isEmpty()) {
			Question question = questions.get(currentItem);
			if (question.getQuestion_type().equals("shortAnswer")) {
				toolbar.setTitle(R.string.question_type_ask);
			} else if (question.getQuestion_type().equals(
					"singleAnswer")) {
				toolbar.setTitle(R.string.question_type_single);
			} else if (question.getQuestion_type().equals(
					"multipleChoice")) {
				toolbar.setTitle(R.string.question_type_multi);
			} else if (question.getQuestion_type().equals(
					"binaryChoice")) {
				toolbar.setTitle(R.string.question_type_binary);
			} else if (question.getQuestion_type().equals(
					"fillBlankAnswer")) {
				toolbar.setTitle(R.string.question_type_fill);
			} else {
				toolbar.setTitle(R.string.question_type_unknow);
			}

			checkBox.setChecked(question.getIsCheck());
			titleView.setText(String.valueOf(currentItem + 1) + "/"
					+ questions.size());
		}
	}

	@Override
	public void onBackPressed() {
		// During a live exam a back press only shows a toast, so leaving the screen must go
		// through submission.
		if (source == 0) {
			showToast(getString(R.string.hint_can_not_exit_exam));
		} else {
			finish();
		}
	}

	private void loadRecord(Record record) {
		// Replaces the list reference the adapter reads, then refreshes the pager and the header
		// for the first question.
		questions = examManager.loadQuestions(record);
		adapter.notifyDataSetChanged();
		showQuestion(0);
	}

	@Override
	public void onClick(View view) {
		Logger.e("commit button click");
	}

	@Override
	public void onItemClick(Question question) {
		// Jumps without animation to the position found by indexOf, which relies on Question
		// equality.
		pager.setCurrentItem(questions.indexOf(question), false);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only request 100 answered with result 101 closes this screen as well.
		if (requestCode == 100
				&& resultCode == 101) {
			finish();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
	}

	/**
	 * Builds one QuestionView per position, choosing the class from the same type strings as
	 * showQuestion. Unknown types get a BlankQuestionView, which takes no review flag. The view
	 * itself is the page key, so isViewFromObject compares identity and destroyItem removes that
	 * same view.
	 */
	private class QuestionPagerAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			return questions.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public int getItemPosition(Object object) {
			// Rebuilds every page on notifyDataSetChanged, so answers given on the unanswered
			// list show here when this screen resumes.
			return POSITION_NONE;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			final Question question = questions.get(position);
			QuestionView questionView;
			if (question.getQuestion_type().equals(
					"singleAnswer")) {
				questionView = new SingleChoiceQuestionView(context, reviewMode);
			} else if (question.getQuestion_type().equals(
					"multipleChoice")) {
				questionView = new MultiQuestionView(context, reviewMode);
			} else if (question.getQuestion_type().equals(
					"shortAnswer")) {
				questionView = new AskQuestionView(context, reviewMode);
			} else if (question.getQuestion_type().equals(
					"binaryChoice")) {
				questionView = new JudgeQuestionView(context, reviewMode);
			} else if (question.getQuestion_type().equals(
					"fillBlankAnswer")) {
				questionView = new FillQuestionView(context, reviewMode);
			} else {
				questionView = new BlankQuestionView(context);
			}
			questionView.bindQuestion(question);
			container.addView(questionView);
			return questionView;
		}

		@Override
		public void destroyItem(ViewGroup parent, int position, Object view) {
			parent.removeView((View) view);
		}
	}

	private CharSequence highlightText(CharSequence text) {
		Spannable spannableInfo = new SpannableString(text);

		spannableInfo.setSpan(new AbsoluteSizeSpan(20, true), 3,
				text.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		spannableInfo.setSpan(
				new ForegroundColorSpan(android.graphics.Color.BLUE), 3,
				text.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		return spannableInfo;
	}

	@Override
	protected void onDestroy() {
		if (timer != null) {
			// Stops the countdown so it cannot tick after destruction; the timer is null in review
			// mode.
			timer.cancel();
		}
		super.onDestroy();
	}

	final void submitExam() {
		// Counts questions still unanswered in ExamSession. The dialog says all are done when the
		// count is zero, otherwise "还有N道题没有作答", and ExamAnswerDialogClickListener handles the
		// choice.
		int remain = ExamSession.getInstance()
				.filterQuestions(ExamSession.FILTER_UNANSWERED).size();
		showCancelableDialog(
				"确定交卷吗？",
				remain == 0 ? "已经完成所有的题目" : "还有" + remain + "道题没有作答",
				new ExamAnswerDialogClickListener(this));
	}

	final void onExamFinished() {
		// The result arrives later in ExamSubmitCallback; the time view shows the end message at
		// once, without waiting for it.
		examManager.submitExam(new ExamSubmitCallback(this));
		timeView.setText("考试已经结束");
	}
}
