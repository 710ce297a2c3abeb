/*
 * Shows a fill-in question as one three-line text field per Answer. setupViews inflates the fill
 * layout, wires the rich title to FillContentListener for image and option taps, and prepares the
 * zoomable preview and one shared margin params object. bindQuestion keeps its RichTextView in
 * titleLoader so the listener can refresh it, then shows the analysis and the correct answers. It
 * also adds one field per Answer to optionGroup, each tagged with its Answer and watched by a
 * FillAnswerWatcher built from this view and that Answer. Review mode shows the answer section and
 * disables every field.
 */
package com.miratia.mob.learning.widget.question;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.EditText;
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

public class FillQuestionView extends QuestionView {
    Context context;
    Question question;
    private LayoutInflater inflater;
    /**
     * Kept so FillContentListener can call refresh() when a tapped span has no tag; it stays null
     * until bindQuestion runs.
     */
    RichTextView titleLoader;
    private TextView titleView;
    private TextView analysisView;
    private TextView answerTextView;

    PhotoView previewImage;
    Info previewInfo;

    private ImageView spanImage;

    private LinearLayout optionGroup;

    /**
     * A single instance serves as the layout params of every generated field, giving each one 10dp
     * top and bottom margins.
     */
    private ViewGroup.MarginLayoutParams itemParams;

    private LinearLayout answerLayout;


    public FillQuestionView(Context context, boolean review) {
        super(context);
        reviewMode = review;
        setupViews(context);
    }

    /**
     * Only the review constructor calls setupViews; instances made through the two attribute
     * constructors stay uninflated until setupViews is called.
     */
    public FillQuestionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FillQuestionView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private ImageLinkMovementMethod titleMovementListener = new FillContentListener(this);

    private List<Answer> answers = new ArrayList<>();

    /**
     * Assigned by its initializer before any constructor body runs, so the review constructor's
     * value holds when setupViews reads it.
     */
    private boolean reviewMode = false;

    @Override
    public void setupViews(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(this.context);
        inflater.inflate(R.layout.question_layout_fill, this, true);
        spanImage = (ImageView) findViewById(R.id.imgSpan);
        previewInfo = PhotoView.getImageViewInfo(spanImage);

        previewImage = (PhotoView) findViewById(R.id.imgPrev);
        previewImage.enable();
        previewImage.setMaxScale(10.0f);
        previewImage.setOnClickListener(new FillPreviewClickListener(this));

        titleView = (TextView) findViewById(R.id.txtTitle);
        titleView.setMovementMethod(titleMovementListener);

        answerLayout = (LinearLayout) findViewById(R.id.answerLayout);

        if (!reviewMode) {
            answerLayout.setVisibility(GONE);
        } else {
            answerLayout.setVisibility(VISIBLE);
        }

        analysisView = (TextView) findViewById(R.id.txtAnal);
        answerTextView = (TextView) findViewById(R.id.txtAnswer);
        optionGroup = (LinearLayout) findViewById(R.id.optionGroup);
        itemParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        itemParams.setMargins(0, DensityUtil.dip2px(context, 10f), 0, DensityUtil.dip2px(context, 10f));
    }

    private void renderOption(final Option option) {
    }

    @Override
    public void bindQuestion(Question question) {
        String titleText = question.getQuestion_text();
        titleLoader = new RichTextView(context, titleView, titleText);
        this.question = question;
        this.answers = question.getAnswerList();
        analysisView.setText(this.question.getAnalysis());
        StringBuffer answerText = new StringBuffer();
        // Each correct answer is followed by two spaces; answers "x" and "y" give "x  y  ".
        for (Answer answer : this.answers) {

            answerText.append(answer.getCorrect_ans() + "  ");
            EditText editText = new EditText(context);
            // The hint appears only in editable mode; in review the field shows just the stored
            // text.
            if (!reviewMode) {
                editText.setHint("请输入答案");
            }
            // The stored text is set before the watcher is added further down, so showing it does
            // not trigger the watcher.
            editText.setText(answer.getUser_ans());
            editText.setTag(answer);
            editText.setBackgroundResource(R.drawable.edit_bg_exam_ask);
            editText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f);
            editText.setGravity(Gravity.LEFT);
            editText.setGravity(Gravity.TOP);
            // 5dp converted to pixels for this screen's density, applied to all four sides.
            int padding = DensityUtil.dip2px(context, 5f);
            editText.setPadding(padding, padding, padding, padding);
            // Equal minimum and maximum line counts keep every field exactly three lines tall.
            editText.setMinLines(3);
            editText.setMaxLines(3);
            editText.setLayoutParams(itemParams);
            editText.addTextChangedListener(new FillAnswerWatcher(this, answer));
            optionGroup.addView(editText);

            // Applied per field after it is added, so every field of a review view is disabled.
            if (reviewMode) {
                editText.setEnabled(false);
            } else {
                editText.setEnabled(true);
            }
        }
        answerTextView.setText(answerText.toString());
    }

}
