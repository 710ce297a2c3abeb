/*
 * Renders one single-choice question: a rich-text title, one option view per stored answer, the
 * analysis text, and a result text comparing the correct letters with the chosen ones. The
 * constructors run setupViews, which must come before bindQuestion, which rebuilds the options on
 * every call. When an option is picked, onOptionSelected writes "true" to that answer and "false"
 * to every other, then calls update on each. Images tapped in the text open in an animated preview
 * that closes on a tap.
 */
package com.miratia.mob.learning.widget.question;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.bm.library.PhotoView;
import com.bm.library.Info;
import com.miratia.mob.learning.R;
import com.miratia.mob.learning.imagecache.DensityUtil;
import com.miratia.mob.learning.imagecache.ImageLinkMovementMethod;
import com.miratia.mob.learning.imagecache.RichTextView;
import com.zenlara.greendao.dao.Answer;
import com.zenlara.greendao.dao.Question;

import java.util.ArrayList;
import java.util.List;

public class SingleChoiceQuestionView extends QuestionView implements SingleOptionView.OnImageSelectedListener,SingleOptionView.OnOptionSelectedListener{

	/**
	 * Letters are picked by an option's index, so indexes must lie from 0 to 22 or the lookup
	 * throws.
	 */
	private String[] optionLabels = {"A", "B", "C", "D", "E", "F",  "G", "H", "I", "J", "K", "L", "M",
			 "N", "O", "P", "Q", "R",  "S", "T", "U", "V", "W"};
	private TextView questionText;
	Context context;
	private TextView analysisText;
	private TextView answerText;
	private LinearLayout answerLayout;

	private LayoutInflater inflater;
	private RadioGroup optionGroup;
	private RadioGroup.LayoutParams optionLayoutParams;


	private Question question;
	private List<Answer> answers = new ArrayList<Answer>();
	PhotoView photoView;
	/**
	 * Position info of the image the preview opens from; the close tap animates back to it.
	 */
	Info photoInfo;
	private ImageView spanImage;
	RichTextView questionTextHelper;

	private ImageLinkMovementMethod movementMethod = new SingleContentListener(this);

	public SingleChoiceQuestionView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setupViews(context);
	}
	public SingleChoiceQuestionView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		setupViews(context);
	}

	/**
	 * Only the boolean constructor sets it; in review mode the answer panel shows and the options
	 * are disabled.
	 */
	boolean reviewMode = false;
	public SingleChoiceQuestionView(Context context,boolean reviewMode) {
		super(context);
		this.reviewMode = reviewMode;
		setupViews(context);
	}

	@Override
	public void setupViews(Context context) {
		this.context = context;
		inflater = LayoutInflater.from(this.context);
		inflater.inflate(R.layout.question_layout_single_view, this, true);

		spanImage = (ImageView) findViewById(R.id.imgSpan);
		// Taken from the span image at setup, because SingleContentListener animates from this
		// value and never replaces it.
		photoInfo = PhotoView.getImageViewInfo(spanImage);

		photoView = (PhotoView) findViewById(R.id.imgPrev);
		photoView.enable();
		photoView.setMaxScale(10f);
		photoView.setOnClickListener(new PhotoClickListener(this));


		questionText = (TextView) findViewById(R.id.txtTitle);
		questionText.setMovementMethod(movementMethod);

		answerText = (TextView) findViewById(R.id.txtAnswer);
		answerLayout = (LinearLayout) findViewById(R.id.answerLayout);
		if(!reviewMode){
			answerLayout.setVisibility(GONE);
		}else {
			answerLayout.setVisibility(View.VISIBLE);
		}
		analysisText = (TextView) findViewById(R.id.txtAnal);
		optionGroup = (RadioGroup) findViewById(R.id.optionList);
		optionLayoutParams = new RadioGroup.LayoutParams(
				RadioGroup.LayoutParams.MATCH_PARENT,
				RadioGroup.LayoutParams.WRAP_CONTENT);
		// Gives each option 10 dp of margin above and below, converted to pixels.
		optionLayoutParams.setMargins(0, DensityUtil.dip2px(this.context, 10), 0,
				DensityUtil.dip2px(this.context, 10));
	}

	@Override
	public void bindQuestion(Question question) {
		this.question = question;
		String questionContent = question.getQuestion_text();
		questionTextHelper = new RichTextView(context, questionText, questionContent);

		analysisText.setText(question.getAnalysis());
		answers = question.getAnswerList();

		StringBuffer correctAnswers = new StringBuffer();
		StringBuffer userAnswers = new StringBuffer();
		// Clearing both the list and the group first stops a rebind from stacking old options
		// under new ones.
		optionViews.clear();
		optionGroup.removeAllViews();
		for (Answer answer : answers) {
			SingleOptionView optionView = new SingleOptionView(context);
			optionView.setTag(answer);
			// The option id must parse as an integer, or parseInt throws.
			optionView.setId(Integer.parseInt(answer.getOption().getOption_id()));
			optionView.setOptionTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
			new RichTextView(context, optionView.getOptionView(), answer.getOption().getOption_text());
			optionView.setOnSelectedChangeListener(this);
			optionView.getOptionView().setMovementMethod(movementMethod);
			// The answer flags are strings compared with "true"; a null flag throws here.
			if(answer.getUser_ans().equals("true")){
				optionView.setSelectedState(true);
				// Letters are appended in list order; a chosen option with index 2 adds "C".
				userAnswers.append(optionLabels[Integer.parseInt(answer.getOption().getIndex())]);
			}
			else{
				optionView.setSelectedState(false);
			}
			optionView.setPadding(DensityUtil.dip2px(context, 10), 0, 0, 0);
			optionView.setLayoutParams(optionLayoutParams);
			optionView.setSerialText(optionLabels[Integer.parseInt(answer.getOption().getIndex())]);

			if(answer.getCorrect_ans().equals("true")){
				correctAnswers.append(optionLabels[Integer.parseInt(answer.getOption().getIndex())]);
			}
			optionGroup.addView(optionView);
			if(reviewMode)
				optionView.setEnabled(false);
			else {
				optionView.setEnabled(true);
			}
			optionViews.add(optionView);

		}

		// With one choice the letters compare as whole strings: correct "B" and chosen "" give the
		// no-answer line and the wrong verdict.
		answerText.setText(buildResultText(correctAnswers.toString(),userAnswers.toString()));
	}

	@Override
	public void onOptionSelected(View view, boolean selected) {
		// Any pick marks the question as answered.
		question.setIsAnswer(true);
		for (SingleOptionView optionView : optionViews){
			Answer answer = (Answer) optionView.getTag();
			// Compared by reference; view is the option passed in by OptionClickListener.
			if(optionView == view){
				answer.setUser_ans("true");
			}else{
				// SingleOptionView is not a RadioButton, so the group does not clear the other
				// rows; this loop does.
				optionView.setSelectedState(false);
				answer.setUser_ans("false");
			}
			answer.update();
		}

	}

	/**
	 * Filled in bind order, one per answer; each view's tag is its Answer.
	 */
	List<SingleOptionView> optionViews = new ArrayList<SingleOptionView>();
	@Override
	public void onImageSelected(ImageView imageView) {
		// The preview is made visible before animating from the tapped image's bounds, which are
		// stored for the close animation.
		photoView.setVisibility(View.VISIBLE);
		photoInfo = PhotoView.getImageViewInfo(imageView);
		photoView.animaFrom(photoInfo);
	}

	/**
	 * Colors the correct letters blue and the chosen letters red. It then adds a line naming the
	 * choice, or a no-answer line, and finally a verdict. Correct "A" with chosen "A" gives three
	 * lines ending in the congratulation.
	 */
	private Spannable buildResultText(String rightAnswer,String userAnswer){
		SpannableStringBuilder builder = new SpannableStringBuilder();

		SpannableString rightText = new SpannableString(rightAnswer);
		SpannableString userText = new SpannableString(userAnswer);

		rightText.setSpan(new ForegroundColorSpan(0xFF209FFF), 0, rightAnswer.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		userText.setSpan(new ForegroundColorSpan(0xFFF87277), 0, userAnswer.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		builder.append("答案是：");
		builder.append(rightText);

		if(!TextUtils.isEmpty(userAnswer)){
			builder.append("\n你选了：");
			builder.append(userText);
		}else{
			builder.append("\n你没有作答");
		}

		// If both strings are empty they match, so a question with no correct option and no choice
		// counts as right.
		if(rightAnswer.equals(userAnswer)){
			builder.append("\n恭喜！答对了");
		}else{
			builder.append("\n很遗憾！答错了");
		}

		return builder;
	}
}
