/*
 * Answer-card screen for an exam in progress. It takes all questions from the ExamSession
 * singleton and groups them by question type, one AnswerCardView per type. It also shows the total
 * count, the unanswered count and the minutes elapsed. Tapping a question hands it to the
 * session's ViewItemListener and closes this screen. onResume refreshes the cards and recounts
 * unanswered questions, so the view is current whenever the user comes back.
 */
package com.miratia.mob.learning.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.miratia.mob.learning.R;
import com.miratia.mob.learning.imagecache.ExamSession;
import com.miratia.mob.learning.listener.ItemClickListener;
import com.miratia.mob.learning.listener.ViewItemListener;
import com.miratia.mob.learning.widget.AnswerCardView;
import com.zenlara.greendao.dao.Exam;
import com.zenlara.greendao.dao.Question;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * <p>
 * 答题卡界面
 */
public class CardActivity extends BaseActivity implements ItemClickListener {

    Exam exam;
    /**
     * Filled from the launching intent; source decides whether the commit button shows.
     */
    private int source;
    private String recordId;

    private Button commitButton;
    private LinearLayout answerLayout;
    private ViewItemListener itemListener;

    private TextView allCountView;
    private TextView undoCountView;
    private TextView timeView;

    private List<Question> questions;
    /**
     * LinkedHashMap keeps types in order of first appearance, so the cards follow the question
     * order.
     */
    private Map<String, List<Question>> questionsByType = new LinkedHashMap<>();
    private List<AnswerCardView> cardViews = new ArrayList<>();
    int undoCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card);
        itemListener = ExamSession.getInstance().getCallback();
        questions = ExamSession.getInstance().filterQuestions(ExamSession.FILTER_ALL);

        // With no questions there is nothing to show; returning before initViews means no views
        // are bound and no extras are read.
        if (questions.isEmpty()) {
            finish();
            return;
        }

        // Extras are read before initViews because it uses source to set the commit button's
        // visibility.
        recordId = getIntent().getStringExtra("record");
        source = getIntent().getIntExtra("source", 0);
        exam = getIntent().getParcelableExtra("exam");

        initViews();
        //将各题目按照类型分组
        for (Question item : questions) {
            // Example: types A, B, A give A -> [q1, q3] and B -> [q2], and A's card is added
            // first.
            if (questionsByType.containsKey(item.getQuestion_type())) {
                questionsByType.get(item.getQuestion_type()).add(item);
            } else {
                List<Question> items = new ArrayList<>();
                items.add(item);
                questionsByType.put(item.getQuestion_type(), items);
            }
        }

        //遍历分组，生成自定义卡片视图，并添加到容器布局中
        for (Map.Entry<String, List<Question>> entry : questionsByType.entrySet()) {
            AnswerCardView card = new AnswerCardView(context, entry.getKey(), entry.getValue());
            card.setOnCardItemClickListener(this);
            answerLayout.addView(card);
            cardViews.add(card);
        }

    }

    private void initViews() {
        toolbar = (Toolbar) findViewById(R.id.topToolbar);
        toolbar.setNavigationIcon(R.drawable.ic_back);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);

        commitButton = (Button) findViewById(R.id.btnCommit);
        // source 1 hides the commit button; 0, the default when the extra is missing, and any
        // other value show it.
        if (source == 1) {
            commitButton.setVisibility(View.GONE);
        } else {
            commitButton.setVisibility(View.VISIBLE);
        }
        commitButton.setOnClickListener(new CardCommitClickListener(this));
        answerLayout = (LinearLayout) findViewById(R.id.answerGroup);

        allCountView = (TextView) findViewById(R.id.txtAll);
        allCountView.setText(buildSpannable("全部：" + questions.size(), getResources().getColor(R.color.colorAccent)));
        undoCountView = (TextView) findViewById(R.id.txtUndo);

        // onResume recomputes this count the same way each time the screen returns.
        undoCount = ExamSession.getInstance().filterQuestions(ExamSession.FILTER_UNANSWERED).size();
        undoCountView.setText(buildSpannable("未答：" + undoCount, Color.RED));
        undoCountView.setOnClickListener(new CardUndoClickListener(this));
        timeView = (TextView) findViewById(R.id.txtTime);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
            default:
                break;
        }
        // Returns true for every item, but only the home button closes the screen.
        return true;
    }

    @Override
    public void onItemClick(Question question) {
        // Delegates the chosen question to the session callback and then finishes this screen.
        itemListener.onItemClick(question);
        finish();
    }

    private CharSequence buildSpannable(CharSequence content, int color) {
        SpannableString result = new SpannableString(content);
        // Spans start after a three-character prefix. "全部：" and "未答：" both have three characters,
        // so one offset styles only the number, in 24dp text. For "未答：5" the span covers index 3
        // to 4.
        result.setSpan(new AbsoluteSizeSpan(24, true), "全部：".length(), content.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        result.setSpan(new ForegroundColorSpan(color), "全部：".length(), content.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        return result;
    }

    @Override
    protected void onResume() {
        super.onResume();
        long start = getIntent().getLongExtra("startTime", 0);
        // Whole minutes since the startTime extra, floored by integer division and raised to at
        // least 1: 90 seconds gives 1 and 150 seconds gives 2.
        int consume = (int) ((System.currentTimeMillis() - start) / (1000 * 60));
        if (consume == 0) {
            consume = 1;
        }
        timeView.setText(getString(R.string.exam_time_consuming, consume));
        // Cards and the unanswered count are refreshed here as well as in onCreate, so answers
        // given elsewhere appear when the user returns.
        for (AnswerCardView item : cardViews) {
            item.refresh();
        }
        undoCount = ExamSession.getInstance().filterQuestions(ExamSession.FILTER_UNANSWERED).size();
        undoCountView.setText(buildSpannable("未答：" + undoCount, Color.RED));
    }

}
