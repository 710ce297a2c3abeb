/*
 * Shows a question answered by typing into one edit box. setupViews inflates the ask layout, wires
 * the rich title to AskContentListener for image taps, and prepares a zoomable preview that
 * AskPreviewClickListener closes. bindQuestion renders the title, fills the box with the stored
 * user answer, and joins the correct answers into the answer text. Only after that does it
 * register this view as the box's TextWatcher, so afterTextChanged copies later edits into the
 * bound Answers. Review mode, fixed before setupViews runs, shows the answer section and makes the
 * box read-only.
 */
package com.miratia.mob.learning.widget.question;

import android.content.Context;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bm.library.PhotoView;
import com.bm.library.Info;
import com.miratia.mob.learning.R;
import com.miratia.mob.learning.imagecache.ImageLinkMovementMethod;
import com.miratia.mob.learning.imagecache.RichTextView;
import com.zenlara.greendao.dao.Answer;
import com.zenlara.greendao.dao.Question;

import java.util.ArrayList;
import java.util.List;

public class AskQuestionView extends QuestionView implements TextWatcher {
    /**
     * Package-private so AskContentListener can pass it to Picasso.
     */
    Context context;
    private TextView titleView;
    private TextView analysisView;
    private TextView answerTextView;
    private EditText answerEdit;
    private ImageView spanImage;

    /**
     * Package-private so the content listener, click listener and hide task can load, animate and
     * hide it.
     */
    PhotoView previewImage;
    /**
     * Geometry of the inline image view, captured once in setupViews; the preview animates out
     * from it and back to it.
     */
    Info previewInfo;

    private LinearLayout answerLayout;

    private Question question;

    private List<Answer> answers = new ArrayList<>();

    /**
     * Field initializers run before the constructor body, so the review constructor's value
     * replaces this default before setupViews reads it.
     */
    private boolean reviewMode = false;

    public AskQuestionView(Context context, boolean review) {
        super(context);
        reviewMode = review;
        setupViews(context);
    }


    /**
     * Layout-inflated instances keep reviewMode false, so they start with the answer section
     * hidden and the box editable.
     */
    public AskQuestionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupViews(context);
    }


    public AskQuestionView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setupViews(context);
    }

    /**
     * Built during field initialization, before any constructor body, so it already exists when
     * setupViews hands it to the title view.
     */
    private ImageLinkMovementMethod titleMovementListener = new AskContentListener(this);

    @Override
    public void setupViews(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.question_layout_ask, this, true);
        spanImage = (ImageView) findViewById(R.id.imgSpan);
        previewInfo = PhotoView.getImageViewInfo(spanImage);

        previewImage = (PhotoView) findViewById(R.id.imgPrev);
        previewImage.enable();
        previewImage.setMaxScale(10.0f);
        previewImage.setOnClickListener(new AskPreviewClickListener(this));

        titleView = (TextView) findViewById(R.id.txtTitle);
        titleView.setMovementMethod(titleMovementListener);
        analysisView = (TextView) findViewById(R.id.txtAnal);
        answerTextView = (TextView) findViewById(R.id.txtAnswer);
        answerEdit = (EditText) findViewById(R.id.editAnswer);
        answerLayout = (LinearLayout) findViewById(R.id.answerLayout);

        if (!reviewMode) {
            answerLayout.setVisibility(GONE);
        } else {
            answerLayout.setVisibility(VISIBLE);
        }

        if (reviewMode) {
            answerEdit.setEnabled(false);
        } else {
            answerEdit.setEnabled(true);
        }
    }

    @Override
    public void bindQuestion(Question question) {

        this.question = question;
        String titleText = question.getQuestion_text();
        new RichTextView(context, titleView, titleText);
        this.answers = question.getAnswerList();
        // Each correct answer is followed by one space, and the whole string is then parsed as
        // HTML; answers "a" and "b" give the source "a b ".
        StringBuffer answerText = new StringBuffer();
        for (Answer answer : this.answers) {
            // Each pass overwrites the box, so with several Answers it ends up showing the last
            // one's stored text.
            answerEdit.setText(answer.getUser_ans());
            answerText.append(answer.getCorrect_ans() + " ");
        }
        // Attached after the box is filled, so drawing the stored answers writes nothing back.
        answerEdit.addTextChangedListener(this);
        answerTextView.setText(Html.fromHtml(answerText.toString()));
        analysisView.setText(question.getAnalysis());
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * This runs on every edit after binding. Non-empty text marks the question answered; clearing
     * the text never resets that
     * flag. Every Answer receives the same text. It is persisted only outside review mode.
     */
    @Override
    public void afterTextChanged(Editable s) {
        String text = s.toString();
        if (!text.equals("")) {
            // The check is an exact comparison with the empty string, so whitespace-only input
            // still marks the question answered.
            question.setIsAnswer(true);
        }
        for (Answer answer : this.answers) {
            answer.setUser_ans(text);
            if (!reviewMode) {
                // Calls update() on the entity for every Answer in turn, so one keystroke causes
                // one write per Answer.
                answer.update();
            }
        }
    }
}
