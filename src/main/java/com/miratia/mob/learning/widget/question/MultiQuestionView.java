/*
 * Shows a multiple-choice question with one CheckBox per Answer. setupViews inflates the multi
 * layout, wires image taps to MultiContentListener and prepares the zoomable preview. bindQuestion
 * renders the title, the analysis and each option as rich text, and checks the options whose
 * stored user answer is "true". It also collects the letters of the user's choices and of the
 * correct options, and buildResultText turns them into the answer-section feedback. That feedback
 * is built once at bind time, while later toggles reach onCheckedChanged, which writes the new
 * state to the Answer held in the box's tag.
 */
package com.miratia.mob.learning.widget.question;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bm.library.PhotoView;
import com.bm.library.Info;
import com.miratia.mob.learning.R;
import com.miratia.mob.learning.imagecache.DensityUtil;
import com.miratia.mob.learning.imagecache.ImageLinkMovementMethod;
import com.miratia.mob.learning.imagecache.RichTextView;
import com.zenlara.greendao.dao.Answer;
import com.zenlara.greendao.dao.Option;
import com.zenlara.greendao.dao.Question;

import java.util.ArrayList;
import java.util.List;

public class MultiQuestionView extends QuestionView implements CompoundButton.OnCheckedChangeListener {

    TextView titleView;
    TextView analysisView;
    TextView answerTextView;

    PhotoView previewImage;
    Info previewInfo;

    ImageView spanImage;

    LinearLayout optionGroup;
    LinearLayout answerLayout;
    ViewGroup.MarginLayoutParams itemParams;
    /**
     * An option's index, read from Option.getIndex() as a string, picks its letter: "0" gives A
     * and "2" gives C. There are 23 letters, so an index above 22 throws
     * ArrayIndexOutOfBoundsException.
     */
    String[] optionLetters = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W"};

    List<Option> options = new ArrayList<>();
    List<Answer> answers = new ArrayList<>();
    /**
     * Its initializer runs before any constructor body, so the review constructor's value holds
     * when setupViews reads it.
     */
    boolean reviewMode = false;

    /**
     * Built during field initialization, so it exists when setupViews and bindQuestion give it to
     * the title and the option boxes.
     */
    ImageLinkMovementMethod titleMovementListener = new MultiContentListener(this);

    Context context;
    Question question;

    public MultiQuestionView(Context context, boolean review) {
        super(context);
        reviewMode = review;
        setupViews(context);
    }

    /**
     * Layout-inflated instances keep reviewMode false, so the answer section is hidden and the
     * boxes stay enabled.
     */
    public MultiQuestionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupViews(context);
    }

    public MultiQuestionView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setupViews(context);
    }

    @Override
    public void setupViews(Context context) {
        this.context = context;
        LayoutInflater.from(this.context).inflate(R.layout.question_layout_multi, this, true);

        spanImage = (ImageView) findViewById(R.id.imgSpan);
        previewInfo = PhotoView.getImageViewInfo(spanImage);

        previewImage = (PhotoView) findViewById(R.id.imgPrev);
        previewImage.enable();
        previewImage.setMaxScale(10.0f);
        previewImage.setOnClickListener(new MultiPreviewClickListener(this));

        titleView = (TextView) findViewById(R.id.txtTitle);
        titleView.setMovementMethod(titleMovementListener);
        answerTextView = (TextView) findViewById(R.id.txtAnswer);
        answerLayout = (LinearLayout) findViewById(R.id.answerLayout);

        if (!reviewMode) {
            answerLayout.setVisibility(GONE);
        } else {
            answerLayout.setVisibility(VISIBLE);
        }
        analysisView = (TextView) findViewById(R.id.txtAnal);
        optionGroup = (LinearLayout) findViewById(R.id.optionGroup);
        itemParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        itemParams.setMargins(0, DensityUtil.dip2px(context, 10f), 0, DensityUtil.dip2px(context, 10f));
    }

    @Override
    public void bindQuestion(Question question) {
        String titleText = question.getQuestion_text();
        new RichTextView(context, titleView, titleText);
        this.question = question;
        analysisView.setText(this.question.getAnalysis());
        this.options = this.question.getOptionList();
        this.answers = question.getAnswerList();

        StringBuffer answerText = new StringBuffer();
        StringBuffer userAnswerText = new StringBuffer();
        for (Answer ans : this.answers) {
            Option option = ans.getOption();
            CheckBox itemButton = new CheckBox(context);
            // Option ids must be numeric strings or parseInt throws NumberFormatException.
            itemButton.setId(Integer.parseInt(option.getOption_id()));
            itemButton.setTag(ans);
            itemButton.setButtonDrawable(R.drawable.selector_option_multi);
            // Option text gets the same rich rendering as the title, and the next line gives it
            // the same image-tap handling.
            new RichTextView(context, itemButton, ans.getOption().getOption_text());
            itemButton.setMovementMethod(titleMovementListener);
            itemButton.setLayoutParams(itemParams);
            itemButton.setPadding(DensityUtil.dip2px(context, 10f), 0, 0, 0);
            // Only the exact string "true" counts as chosen. User letters are gathered in Answer
            // order, the same order as the correct letters, so the two strings can be compared
            // directly.
            if (ans.getUser_ans().equals("true")) {
                itemButton.setChecked(true);
                userAnswerText.append(optionLetters[Integer.parseInt(ans.getOption().getIndex())]);
            } else {
                itemButton.setChecked(false);
            }
            // Registered after setChecked, so restoring the stored state writes nothing back.
            itemButton.setOnCheckedChangeListener(this);
            optionGroup.addView(itemButton);
            if (ans.getCorrect_ans().equals("true")) {
                answerText.append(optionLetters[Integer.parseInt(ans.getOption().getIndex())]);
            }

            if (reviewMode) {
                itemButton.setEnabled(false);
            } else {
                itemButton.setEnabled(true);
            }
        }
        // Computed once here; later toggles update the Answers but leave this text unchanged.
        answerTextView.setText(buildResultText(answerText.toString(), userAnswerText.toString()));
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        //进行答案存储
        question.setIsAnswer(true);
        // The tag is the Answer attached in bindQuestion. The box's new state becomes "true" or
        // "false" and is saved at once.
        Answer answer = (Answer) (buttonView.getTag());
        if (!isChecked) {
            answer.setUser_ans("false");
        } else {
            answer.setUser_ans("true");
        }
        answer.update();
    }

    /**
     * Builds the answer-section feedback: the correct letters in one color, then the user's
     * letters in another color or a line saying nothing was chosen, then a right or wrong line.
     * Right or wrong is decided by exact string equality, so correct "AC" with chosen "AC" reads
     * right, and chosen "A" reads wrong.
     */
    private Spannable buildResultText(String answer, String userAnswer) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        SpannableString answerString = new SpannableString(answer);
        SpannableString userAnswerString = new SpannableString(userAnswer);
        // Each span covers its whole string, and exclusive bounds keep the color from spreading to
        // text appended after it.
        answerString.setSpan(new ForegroundColorSpan(0xFF209FFF), 0, answer.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        userAnswerString.setSpan(new ForegroundColorSpan(0xFFF87277), 0, userAnswer.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append("答案是：");
        builder.append(answerString);
        // An empty user string means no box was stored as "true" at bind time.
        if (!TextUtils.isEmpty(userAnswer)) {
            builder.append("\n你选了：");
            builder.append(userAnswerString);
        } else {
            builder.append("\n你没有作答");
        }
        // Because both strings follow Answer order, equality means exactly the same options were
        // chosen; correct "BD" with chosen "B" is wrong.
        if (answer.equals(userAnswer)) {
            builder.append("\n恭喜！答对了");
        } else {
            builder.append("\n很遗憾！答错了");
        }
        return builder;
    }

}
