/*
 * Shows a judge question as a RadioGroup with one RadioButton per Answer. setupViews inflates the
 * judge layout, wires title image taps to JudgeContentListener and prepares the zoomable preview.
 * bindQuestion renders the title and analysis, gives each button its Answer as tag and its numeric
 * option id as view id, checks the buttons whose stored user answer is "true", and gathers the
 * correct options' texts. JudgeCheckedListener, attached last, maps a later checked id back to its
 * Answer through that same option id. Review mode shows the answer section and disables the
 * buttons.
 */
package com.miratia.mob.learning.widget.question;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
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

public class JudgeQuestionView extends QuestionView {
    private TextView titleView;
    private TextView analysisView;
    private TextView answerTextView;

    PhotoView previewImage;
    Info previewInfo;

    private ImageView spanImage;

    private RadioGroup optionGroup;
    /**
     * A single instance is shared as the layout params of every option button, giving each 10dp
     * top and bottom margins.
     */
    private RadioGroup.LayoutParams itemParams;

    private LinearLayout answerLayout;

    public JudgeQuestionView(Context context, boolean review) {
        super(context);
        reviewMode = review;
        setupViews(context);
    }

    /**
     * Layout-inflated instances keep reviewMode false, so the answer section is hidden and the
     * buttons stay enabled.
     */
    public JudgeQuestionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupViews(context);
    }

    public JudgeQuestionView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setupViews(context);
    }

    private ImageLinkMovementMethod titleMovementListener = new JudgeContentListener(this);

    /**
     * Its initializer runs before any constructor body, so the review constructor's value holds
     * when setupViews reads it.
     */
    private boolean reviewMode = false;

    @Override
    public void setupViews(Context context) {

        this.context = context;
        LayoutInflater.from(this.context).inflate(R.layout.question_layout_judge, this, true);
        spanImage = (ImageView) findViewById(R.id.imgSpan);
        previewInfo = PhotoView.getImageViewInfo(spanImage);

        previewImage = (PhotoView) findViewById(R.id.imgPrev);
        previewImage.enable();
        previewImage.setMaxScale(10.0f);
        previewImage.setOnClickListener(new JudgePreviewClickListener(this));

        titleView = (TextView) findViewById(R.id.txtTitle);
        titleView.setMovementMethod(titleMovementListener);
        analysisView = (TextView) findViewById(R.id.txtAnal);
        answerTextView = (TextView) findViewById(R.id.txtAnswer);
        answerLayout = (LinearLayout) findViewById(R.id.answerLayout);

        if (!reviewMode) {
            answerLayout.setVisibility(GONE);
        } else {
            answerLayout.setVisibility(VISIBLE);
        }
        optionGroup = (RadioGroup) findViewById(R.id.optionList);
        itemParams = new RadioGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        itemParams.setMargins(0, DensityUtil.dip2px(context, 10f), 0, DensityUtil.dip2px(context, 10f));
    }

    /**
     * Package-private so JudgeContentListener and JudgeCheckedListener can read the context, the
     * bound question and its answers.
     */
    Context context;
    Question question;
    List<Answer> answers = new ArrayList<>();

    @Override
    public void bindQuestion(Question question) {
        this.question = question;
        String titleText = question.getQuestion_text();

        new RichTextView(context, titleView, titleText);
        analysisView.setText(this.question.getAnalysis());

        this.answers = question.getAnswerList();
        StringBuffer answerText = new StringBuffer();
        for (Answer answer : this.answers) {
            RadioButton itemButton = new RadioButton(context);
            itemButton.setTag(answer);
            // Option ids must be numeric strings or parseInt throws NumberFormatException;
            // JudgeCheckedListener compares this same id as a string against the checked id.
            itemButton.setId(Integer.parseInt(answer.getOption().getOption_id()));
            itemButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
            itemButton.setButtonDrawable(R.drawable.selector_option_judge);
            itemButton.setText(answer.getOption().getOption_text());
            itemButton.setPadding(DensityUtil.dip2px(context, 10f), 0, 0, 0);
            itemButton.setLayoutParams(itemParams);

            // Only the exact string "true" checks a button and any other value leaves it clear; a
            // null stored answer throws here.
            if (answer.getUser_ans().equals("true")) {
                itemButton.setChecked(true);
            } else {
                itemButton.setChecked(false);
            }
            // Correct option texts are concatenated with no separator, so a single correct option
            // "True" gives "True".
            if (answer.getCorrect_ans().equals("true")) {
                answerText.append(answer.getOption().getOption_text());
            }
            optionGroup.addView(itemButton);

            // Disabled per button after adding, so in review mode no button can change and the
            // checked listener never fires from a tap.
            if (reviewMode) {
                itemButton.setEnabled(false);
            } else {
                itemButton.setEnabled(true);
            }
        }
        // Attached only after the buttons are added, so drawing the stored answers writes nothing.
        optionGroup.setOnCheckedChangeListener(new JudgeCheckedListener(this));
        answerTextView.setText(answerText.toString());
    }
}
