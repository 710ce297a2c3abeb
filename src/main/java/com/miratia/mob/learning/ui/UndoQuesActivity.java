/*
 * Pages through the questions that the current ExamSession reports as unanswered. onCreate takes
 * the FILTER_UNANSWERED list, builds the toolbar, checkbox and ViewPager, then shows the title and
 * check state for index 0. QuestionPagerAdapter builds a type-specific QuestionView per page from
 * the same questions list. Page changes go to UndoQuesPageListener and checkbox changes to
 * UndoQuesCheckListener, each given this activity.
 */
package com.miratia.mob.learning.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.miratia.mob.learning.R;
import com.miratia.mob.learning.imagecache.ExamSession;
import com.miratia.mob.learning.widget.question.AskQuestionView;
import com.miratia.mob.learning.widget.question.BlankQuestionView;
import com.miratia.mob.learning.widget.question.FillQuestionView;
import com.miratia.mob.learning.widget.question.JudgeQuestionView;
import com.miratia.mob.learning.widget.question.MultiQuestionView;
import com.miratia.mob.learning.widget.question.QuestionView;
import com.miratia.mob.learning.widget.question.SingleChoiceQuestionView;
import com.zenlara.greendao.dao.Question;

import java.util.ArrayList;
import java.util.List;

public class UndoQuesActivity extends AppCompatActivity {

    QuestionPagerAdapter adapter;
    Toolbar toolbar;
    TextView titleView;
    TextView timeView;
    CheckBox checkBox;
    ViewPager viewPager;

    /**
     * Replaced in onCreate; the adapter reads this field directly, so it must hold the filtered
     * list before setAdapter.
     */
    List<Question> questions = new ArrayList<>();

    Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_undo_ques);
        context = this;
        // Must come before initViews, since the adapter's count and showQuestion(0) both read this
        // list.
        questions = ExamSession.getInstance().filterQuestions(ExamSession.FILTER_UNANSWERED);
        initViews();
        // The list is empty when the screen is made again after every question was answered.
        if (!questions.isEmpty())
            showQuestion(0);
    }

    private void initViews() {
        toolbar = (Toolbar) findViewById(R.id.topToolbar);
        toolbar.setNavigationIcon(R.drawable.ic_back);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        titleView = (TextView) findViewById(R.id.toolbarTitleView);
        timeView = (TextView) findViewById(R.id.txtTime);
        checkBox = (CheckBox) findViewById(R.id.checkSel);
        checkBox.setOnCheckedChangeListener(new UndoQuesCheckListener(this));
        viewPager = (ViewPager) findViewById(R.id.quesPage);
        adapter = new QuestionPagerAdapter();
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new UndoQuesPageListener(this));
    }

    void showQuestion(int currentPos) {
        // The position is shown 1-based, so index 2 of 7 reads "未答题(3/7)".
        titleView.setText("未答题(" + (currentPos + 1) + "/" + String.valueOf(questions.size()) + ")");
        // The checkbox mirrors the stored getIsCheck flag of the question on that page.
        checkBox.setChecked(questions.get(currentPos).getIsCheck());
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

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Inner class, so it shares the activity's questions list and context.
     */
    private class QuestionPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return questions.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page's key object is the view itself, which is why instantiateItem returns the
            // view it adds.
            return view == object;
        }

        // Chooses the question view matching the question type
        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            QuestionView view = null;
            Question question = questions.get(position);
            if (question.getQuestion_type().equals("singleAnswer"))
                view = new SingleChoiceQuestionView(context, false);
            else if (question.getQuestion_type().equals("multipleChoice"))
                view = new MultiQuestionView(context, false);
            else if (question.getQuestion_type().equals("shortAnswer"))
                view = new AskQuestionView(context, false);
            else if (question.getQuestion_type().equals("binaryChoice"))
                view = new JudgeQuestionView(context, false);
            else if (question.getQuestion_type().equals("fillBlankAnswer"))
                view = new FillQuestionView(context, false);
            else
                view = new BlankQuestionView(context);

            view.bindQuestion(questions.get(position));

            // The view is added to the container here and removed in destroyItem, so each page
            // owns exactly one child while it is live.
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
