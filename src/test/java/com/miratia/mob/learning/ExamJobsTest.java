/*
 * Drives the app's exam and practice screens end to end under Robolectric, against the exam server
 * that AppHost runs, and checks what each screen shows. Each test logs in through the shared
 * AppHost, opens the exam tab, then clicks through list rows, info screens, the question pager,
 * the answer card and the result and record screens. The helpers share one pattern: perform a
 * click, then let host.until, host.run or host.waitFor advance the main looper until the server
 * reply or the next activity arrives. The pager helpers find options by the Answer tag on their
 * views, so they only work on screens that hold a quesPage ViewPager.
 */
package com.miratia.mob.learning;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.text.Spanned;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.miratia.mob.learning.exam.ExamRepository;
import com.miratia.mob.learning.imagecache.ExamSession;
import com.miratia.mob.learning.imagecache.TagImageSpan;
import com.miratia.mob.learning.ui.CardActivity;
import com.miratia.mob.learning.ui.ExamAnswerActivity;
import com.miratia.mob.learning.ui.ExamInfoActivity;
import com.miratia.mob.learning.ui.ExamRecordActivity;
import com.miratia.mob.learning.ui.HostActivity;
import com.miratia.mob.learning.ui.PracticeInfoActivity;
import com.miratia.mob.learning.ui.ResultActivity;
import com.miratia.mob.learning.ui.UndoQuesActivity;
import com.miratia.mob.learning.ui.fragment.ExamFragment;
import com.miratia.mob.learning.widget.question.AskQuestionView;
import com.zenlara.greendao.dao.Answer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * The exam and practice jobs from the app's start against the stand-in exam server: lists,
 * details and sign-up, the paper download and start, answering the five question types, the
 * answer card, submit and result, practice, and the exam records.
 */
@RunWith(RobolectricTestRunner.class)
public class ExamJobsTest {

    /**
     * JUnit 4 builds a new instance for every test method, so each test gets its own AppHost and
     * starts from a fresh login state.
     */
    final AppHost host;

    public ExamJobsTest() throws Exception {
        host = new AppHost();
        // commit() writes synchronously, so the comCode value is already stored before any
        // activity started by a test reads the service_conf preferences.
        host.app.getSharedPreferences("service_conf", 0).edit().putString("comCode", "1001").commit();
    }

    /**
     * Works for buttons as well as labels, because Button extends TextView; btnExam is read this
     * way.
     */
    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The exam tab of the main screen, loaded from the server; row n (from 1) opens its screen. */
    ListView examTab(HostActivity main) {
        main.findViewById(R.id.radioExam).performClick();
        ListView list = (ListView) main.findViewById(R.id.examList);
        // The list always holds a header and a footer, so a count above 2 means the server's rows
        // have arrived.
        host.until(() -> list.getAdapter().getCount() > 2);
        return list;
    }

    /** The practice list of the exam tab, refreshed from the server: P1, P2, header and footer. */
    ListView practiceTab(HostActivity main) {
        ListView list = examTab(main);
        main.findViewById(R.id.radioPractice).performClick();
        // Switching to practice does not load on its own here, so onRefresh forces the request; 4
        // is P1 and P2 plus the header and footer.
        examFragment(main).onRefresh();
        host.until(() -> list.getAdapter().getCount() == 4);
        return list;
    }

    static ExamFragment examFragment(HostActivity main) {
        return (ExamFragment) main.getSupportFragmentManager().findFragmentById(R.id.examFragment);
    }

    ExamAnswerActivity startExam(int row) {
        // Row 0 is the header, so row 1 is E1, row 2 is E2 and so on.
        examTab(host.logIn()).performItemClick(null, row, 0);
        ExamInfoActivity info = host.waitFor(ExamInfoActivity.class);
        info.findViewById(R.id.btnExam).performClick();
        return host.waitFor(ExamAnswerActivity.class);
    }

    /** The view bound to the answer of this option id on the pages the pager holds. */
    static View optionView(View view, String optionId) {
        // Searches every page the pager currently holds, not only the visible one, so an option on
        // a neighbouring page can match as well.
        return AppHost.find(view, v -> v.getTag() instanceof Answer && optionId.equals(((Answer) v.getTag()).getOption().getOption_id()));
    }

    static View questionOf(View option) {
        // Walks up from an option to the page root, the view whose parent is the pager; the option
        // must lie inside a ViewPager for the loop to stop.
        while (!(option.getParent() instanceof ViewPager)) {
            option = (View) option.getParent();
        }
        return option;
    }

    /** The true/false button of this option id (in review the ids are positions). */
    static View radioButton(View view, String optionId) {
        // Every RadioButton found must carry an Answer tag, because the tag is cast without a
        // check.
        return AppHost.find(view, v -> v instanceof RadioButton && optionId.equals(((Answer) v.getTag()).getOption().getOption_id()));
    }

    View page(Activity paper, int index, String optionId) {
        ViewPager pager = (ViewPager) paper.findViewById(R.id.quesPage);
        // Jumping without smooth scroll and then running the looper for 100 ms lets the pager
        // create the target page before the search.
        pager.setCurrentItem(index, false);
        host.run(100);
        return optionView(pager, optionId);
    }

    /**
     * Gives the expected answer on each of the six pages: one option each on pages 0 and 1, three
     * options on page 2, one on page 3, two text blanks on page 4 and a free-text answer on page
     * 5. It relies on the paper having exactly this layout and these option ids.
     */
    void answerAllCorrectly(Activity paper) {
        page(paper, 0, "1102").findViewById(R.id.rootView).performClick();
        page(paper, 1, "1201").findViewById(R.id.rootView).performClick();
        for (String id : new String[]{"1301", "1302", "1304"}) {
            page(paper, 2, id).performClick();
        }
        page(paper, 3, "1402").performClick();
        ((EditText) page(paper, 4, "1501")).setText("保险销");
        ((EditText) page(paper, 4, "1502")).setText("压把");
        // The page-5 answer field is found by its AskQuestionView type rather than by an option
        // tag, and every such view the pager holds gets the text.
        ViewPager pager = (ViewPager) paper.findViewById(R.id.quesPage);
        pager.setCurrentItem(5, false);
        host.run(100);
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i) instanceof AskQuestionView) {
                ((EditText) pager.getChildAt(i).findViewById(R.id.editAnswer)).setText("立即报告，落实整改");
            }
        }
    }

    /**
     * Presses the positive button of the newest dialog, which is the confirmation that submit
     * opens.
     */
    void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void examListRowOpensItsDetails() {
        ListView list = examTab(host.logIn());
        // The header sits at position 0, so position 1 below opens E1, whose details show a
        // 30-minute duration.
        assertEquals(4 + 2, list.getAdapter().getCount()); // E1-E4 of group 10, header and footer
        list.performItemClick(null, 1, 0);
        ExamInfoActivity info = host.waitFor(ExamInfoActivity.class);
        assertEquals("安全生产知识考试", text(info, R.id.textExamTitle));
        assertEquals("开始考试", text(info, R.id.btnExam));
        assertEquals("30", text(info, R.id.textDuration));
    }

    @Test
    public void homeTabListsTheExamsDueThisWeek() {
        HostActivity main = host.logIn();
        android.support.v7.widget.RecyclerView due =
                (android.support.v7.widget.RecyclerView) main.findViewById(R.id.rvIndex);
        // banner, the section head and E1, E2 (E3 starts later, E4 is over, P1 and P2 are practices)
        host.until(() -> due.getAdapter().getItemCount() >= 4);
        // After the wait succeeds, another 300 ms confirms that no further item arrives, so the
        // count is exactly 4 and not just at least 4.
        host.run(300);
        assertEquals(4, due.getAdapter().getItemCount());
    }

    @Test
    public void practiceListIsStoredAndShownOffline() {
        HostActivity main = host.logIn();
        ListView list = examTab(main);
        main.findViewById(R.id.radioPractice).performClick();
        ExamRepository store = new ExamRepository(host.app);
        // Nothing is stored before the refresh, so the two stored practices below can only come
        // from this request.
        assertTrue(store.loadAllExams().isEmpty());
        examFragment(main).onRefresh();
        host.until(() -> store.loadAllExams().size() == 2);
        assertEquals(2 + 2, list.getAdapter().getCount());

        // The server is stopped before a second HostActivity is built, so the rows it shows must
        // come from ExamRepository.
        host.server.stop();
        main.finish();
        host.run(100);
        HostActivity offline = (HostActivity) Robolectric.buildActivity(HostActivity.class).setup().get();
        offline.findViewById(R.id.radioExam).performClick();
        offline.findViewById(R.id.radioPractice).performClick();
        ListView cached = (ListView) offline.findViewById(R.id.examList);
        assertEquals(2 + 2, cached.getAdapter().getCount());
        cached.performItemClick(null, 1, 0);
        // The click is checked through the shadow's next started intent, because the offline
        // activity was built outside host.
        Intent next = shadowOf(offline).getNextStartedActivity();
        assertEquals(PracticeInfoActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void eachListKeepsItsTabAndTheTabOutlivesItsView() {
        HostActivity main = host.logIn();
        ListView list = practiceTab(main);
        // an exam list that arrives while practice shows leaves the practice rows in place
        examFragment(main).loadData(0);
        host.run(1000);
        assertEquals(2 + 2, list.getAdapter().getCount());
        // and the other way round
        main.findViewById(R.id.radioExamList).performClick();
        assertEquals(4 + 2, list.getAdapter().getCount());
        examFragment(main).loadData(1);
        host.run(1000);
        assertEquals(4 + 2, list.getAdapter().getCount());

        // the tab's view is destroyed and made again while the fragment lives
        ExamFragment tab = new ExamFragment();
        android.support.v4.app.FragmentManager fragments = main.getSupportFragmentManager();
        fragments.beginTransaction().add(android.R.id.content, tab).commitNow();
        fragments.beginTransaction().detach(tab).commitNow();
        fragments.beginTransaction().attach(tab).commitNow();
        ListView again = (ListView) tab.getView().findViewById(R.id.examList);
        tab.onRefresh();
        host.until(() -> again.getAdapter().getCount() == 4 + 2);
    }

    @Test
    public void signUpShowsEachStatus() {
        ListView list = examTab(host.logIn());
        // Row 2 is E2, which first offers sign-up; after the server accepts, a toast appears and
        // the button changes its text.
        list.performItemClick(null, 2, 0);
        ExamInfoActivity passed = host.waitFor(ExamInfoActivity.class);
        assertEquals("报名", text(passed, R.id.btnExam));
        passed.findViewById(R.id.btnExam).performClick();
        host.until(() -> "报名成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("报名通过", text(passed, R.id.btnExam));
        passed.finish();
        host.run(100);

        // Row 3 is E3, whose sign-up stays pending; clicking again while pending shows the same
        // status as a toast.
        list.performItemClick(null, 3, 0);
        ExamInfoActivity review = host.waitFor(ExamInfoActivity.class);
        review.findViewById(R.id.btnExam).performClick();
        host.until(() -> "审核中".equals(text(review, R.id.btnExam)));
        // The toast is cleared so that the wait below can only match a toast from the second
        // click.
        ShadowToast.reset();
        review.findViewById(R.id.btnExam).performClick();
        host.until(() -> "审核中".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void closedExamReportsItsError() {
        ListView list = examTab(host.logIn());
        // Row 4 is E4, which is already over; starting it shows the time error and the info screen
        // stays current.
        list.performItemClick(null, 4, 0);
        ExamInfoActivity info = host.waitFor(ExamInfoActivity.class);
        info.findViewById(R.id.btnExam).performClick();
        host.until(() -> info.getString(R.string.error_code_over_time_exam).equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(host.current() instanceof ExamInfoActivity);
    }

    @Test
    public void answeringEveryTypeScoresFullMarksAndShowsTheAnswers() {
        ExamAnswerActivity paper = startExam(1);
        // The title shows the current page out of 6 questions.
        assertEquals("1/6", text(paper, R.id.txtTitle));
        answerAllCorrectly(paper);
        assertEquals(0, ExamSession.getInstance().filterQuestions(ExamSession.FILTER_UNANSWERED).size());

        paper.findViewById(R.id.txtCommit).performClick();
        confirm();
        ResultActivity result = host.waitFor(ResultActivity.class);
        assertEquals("100分", text(result, R.id.textScore));
        // Only the start of the text is checked; the pass mark 60 comes before the first line
        // break.
        assertTrue(text(result, R.id.textPassScore).startsWith("60\n"));

        result.findViewById(R.id.btn_ok).performClick();
        // After the result, the OK button reopens the paper in review mode, where the time label
        // shows its fixed text and answer checking is disabled.
        ExamAnswerActivity review = host.waitFor(ExamAnswerActivity.class);
        assertEquals("答案对照", text(review, R.id.txtTime));
        assertFalse(review.findViewById(R.id.checkSel).isEnabled());
    }

    @Test
    public void questionImageLoadsIntoItsText() {
        ExamAnswerActivity paper = startExam(1);
        // the first drawing starts the download and shows a placeholder, which the image
        // replaces on the same page once it is there
        TextView text = (TextView) questionOf(page(paper, 2, "1301")).findViewById(R.id.txtTitle);
        host.until(() -> {
            TagImageSpan[] spans = ((Spanned) text.getText()).getSpans(0, text.length(), TagImageSpan.class);
            return spans.length == 1 && spans[0].getTag() != null;
        });
        // the image takes the place of its {...} token and no more
        Spanned shown = (Spanned) text.getText();
        TagImageSpan span = shown.getSpans(0, shown.length(), TagImageSpan.class)[0];
        // The span must end just past the first closing brace, so the image covers its token and
        // no following text.
        assertEquals(shown.toString().indexOf('}') + 1, shown.getSpanEnd(span));
    }

    @Test
    public void answerCardJumpsAndCommitsAndUnansweredListAnswersInPlace() {
        ExamAnswerActivity paper = startExam(1);
        // Only question 1 is answered, so the card reports 5 of 6 unanswered.
        page(paper, 0, "1102").findViewById(R.id.rootView).performClick();
        paper.findViewById(R.id.imgCommit).performClick();
        CardActivity card = host.waitFor(CardActivity.class);
        assertEquals("未答：5", text(card, R.id.txtUndo));
        assertEquals(View.VISIBLE, card.findViewById(R.id.btnCommit).getVisibility());

        card.findViewById(R.id.txtUndo).performClick();
        UndoQuesActivity undo = host.waitFor(UndoQuesActivity.class);
        assertEquals("未答题(1/5)", text(undo, R.id.toolbarTitleView));
        // Answering question 2 in the unanswered list drops the session's unanswered count from 5
        // to 4.
        optionView(undo.findViewById(R.id.quesPage), "1201").findViewById(R.id.rootView).performClick();
        assertEquals(4, ExamSession.getInstance().filterQuestions(ExamSession.FILTER_UNANSWERED).size());
        undo.finish();
        host.run(100);

        // The first child of answerGroup holds the single-choice questions, and its second child
        // is their grid.
        ViewGroup singles = (ViewGroup) ((ViewGroup) card.findViewById(R.id.answerGroup)).getChildAt(0);
        android.widget.GridView grid = (android.widget.GridView) singles.getChildAt(1);
        // Grid position 1 is the second question; clicking it closes the card and moves the
        // paper's pager to item 1.
        grid.performItemClick(null, 1, 1);
        host.run(100);
        assertTrue(card.isFinishing());
        assertEquals(1, ((ViewPager) paper.findViewById(R.id.quesPage)).getCurrentItem());
        // back on the answer screen, the answer given in the unanswered list shows on its page too
        assertTrue(optionView(paper.findViewById(R.id.quesPage), "1201").findViewById(R.id.rootView).isSelected());

        // the card's own commit button submits the exam and closes both screens
        paper.findViewById(R.id.imgCommit).performClick();
        // Two questions are answered correctly, so the submitted paper scores 40.
        host.waitFor(CardActivity.class).findViewById(R.id.btnCommit).performClick();
        confirm();
        assertEquals("40分", text(host.waitFor(ResultActivity.class), R.id.textScore));
        assertTrue(paper.isFinishing());
    }

    @Test
    public void unansweredListAnsweredToTheEndOutlivesATurn() {
        startExam(1).findViewById(R.id.imgCommit).performClick();
        host.waitFor(CardActivity.class).findViewById(R.id.txtUndo).performClick();
        UndoQuesActivity undo = host.waitFor(UndoQuesActivity.class);
        // The unanswered list has the same quesPage pager, so the same helper answers all six
        // questions there, and the title reaches 6/6.
        answerAllCorrectly(undo);
        assertEquals("未答题(6/6)", text(undo, R.id.toolbarTitleView));
        // turning the device makes the screen again, now with nothing left unanswered
        undo.recreate();
        host.run(100);
        assertTrue(host.current() instanceof UndoQuesActivity);
    }

    @Test
    public void countdownEndSubmitsTheExam() {
        ExamAnswerActivity paper = startExam(1);
        // Idling the main looper for 31 minutes runs past E1's 30-minute duration, so the
        // countdown ends the exam and submits it unanswered, scoring 0.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMinutes(31));
        assertEquals("考试已经结束", text(paper, R.id.txtTime));
        ResultActivity result = host.waitFor(ResultActivity.class);
        assertEquals("0分", text(result, R.id.textScore));
    }

    @Test
    public void practiceRunsAndShowsTheCorrectAnswers() {
        ListView list = practiceTab(host.logIn());
        // Row 1 is P1; one correct answer gives 20 points.
        list.performItemClick(null, 1, 0);
        PracticeInfoActivity info = host.waitFor(PracticeInfoActivity.class);
        assertEquals("开始练习", text(info, R.id.btnExam));
        info.findViewById(R.id.btnExam).performClick();
        ExamAnswerActivity paper = host.waitFor(ExamAnswerActivity.class);
        page(paper, 0, "1102").findViewById(R.id.rootView).performClick();
        paper.findViewById(R.id.txtCommit).performClick();
        confirm();
        ResultActivity result = host.waitFor(ResultActivity.class);
        assertEquals("20分", text(result, R.id.textScore));

        result.findViewById(R.id.btn_ok).performClick();
        ExamAnswerActivity review = host.waitFor(ExamAnswerActivity.class);
        View question = questionOf(optionView(review.findViewById(R.id.quesPage), "1102"));
        // The review page shows the right and the chosen option, followed by the analysis text in
        // its own view.
        assertTrue(((TextView) question.findViewById(R.id.txtAnswer)).getText().toString()
                .startsWith("答案是：B\n你选了：B"));
        assertEquals("火警电话是119。", ((TextView) question.findViewById(R.id.txtAnal)).getText().toString());
    }

    @Test
    public void practiceSignUpShowsTheRefusal() {
        ListView list = practiceTab(host.logIn());
        // Row 2 is P2, whose sign-up the server refuses; a second click repeats the refusal as a
        // toast.
        list.performItemClick(null, 2, 0);
        PracticeInfoActivity info = host.waitFor(PracticeInfoActivity.class);
        assertEquals("报名", text(info, R.id.btnExam));
        info.findViewById(R.id.btnExam).performClick();
        host.until(() -> "报名拒绝".equals(text(info, R.id.btnExam)));
        ShadowToast.reset();
        info.findViewById(R.id.btnExam).performClick();
        host.until(() -> "报名拒绝".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void practiceWithoutExamShowsItsMessage() {
        host.logIn();
        // The intent carries no extras, so the screen has no exam and shows its message at once.
        Robolectric.buildActivity(PracticeInfoActivity.class, new Intent(host.app, PracticeInfoActivity.class)).setup();
        assertEquals("exam 无效", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void recordsHideTheScoreUntilItsPublishTime() {
        ListView list = examTab(host.logIn());
        // E2 must be signed up for first; only after the button changes can the next click start
        // the exam.
        list.performItemClick(null, 2, 0);
        ExamInfoActivity info = host.waitFor(ExamInfoActivity.class);
        info.findViewById(R.id.btnExam).performClick();
        host.until(() -> "报名通过".equals(text(info, R.id.btnExam)));
        info.findViewById(R.id.btnExam).performClick();
        ExamAnswerActivity paper = host.waitFor(ExamAnswerActivity.class);
        // The exam is submitted with no answers, since only the record's view of the score is
        // checked.
        paper.findViewById(R.id.txtCommit).performClick();
        confirm();
        host.waitFor(ResultActivity.class).finish();
        host.run(100);

        // Once the result screen closes, the main screen is current again and opens the records.
        host.current().findViewById(R.id.txtExHistory).performClick();
        ExamRecordActivity records = host.waitFor(ExamRecordActivity.class);
        ExpandableListView groups = (ExpandableListView) records.findViewById(R.id.list_record);
        host.until(() -> groups.getExpandableListAdapter().getGroupCount() == 1);
        // Clicking the group view at flat position 0 expands group 0, so its first attempt becomes
        // a child row.
        groups.performItemClick(groups.getExpandableListAdapter().getGroupView(0, false, null, groups), 0, 0);
        host.until(() -> groups.isGroupExpanded(0));
        View row = groups.getExpandableListAdapter().getChildView(0, 0, true, null, groups);
        assertEquals(View.GONE, row.findViewById(R.id.textScore).getVisibility());
        String publish = ((TextView) row.findViewById(R.id.textPublish)).getText().toString();
        // The score view is gone until publish time, and the text gives the day and an 18:00
        // publish time in its place.
        assertTrue(publish, publish.matches("本次成绩将于\\d\\d-\\d\\d 18:00公布"));
    }

    @Test
    public void recordsShowAttemptsAndOpenTheirAnswers() {
        ExamAnswerActivity paper = startExam(1);
        // Option 1401 on the true/false page is not the right answer, so this attempt scores 0.
        page(paper, 3, "1401").performClick();
        paper.findViewById(R.id.txtCommit).performClick();
        confirm();
        host.waitFor(ResultActivity.class).finish();
        host.run(100);

        HostActivity main = (HostActivity) host.current();
        main.findViewById(R.id.txtExHistory).performClick();
        ExamRecordActivity records = host.waitFor(ExamRecordActivity.class);
        ExpandableListView list = (ExpandableListView) records.findViewById(R.id.list_record);
        host.until(() -> list.getExpandableListAdapter().getGroupCount() == 1);
        list.performItemClick(list.getExpandableListAdapter().getGroupView(0, false, null, list), 0, 0);
        host.until(() -> list.isGroupExpanded(0));
        View row = list.getExpandableListAdapter().getChildView(0, 0, true, null, list);
        assertEquals("第1次考试", ((TextView) row.findViewById(R.id.textExamTimes)).getText().toString());
        assertEquals("0分", ((TextView) row.findViewById(R.id.textScore)).getText().toString());

        // With group 0 expanded, flat position 1 is its first child, the attempt, which opens that
        // attempt's answers.
        list.performItemClick(null, 1, 0);
        ExamAnswerActivity review = host.waitFor(ExamAnswerActivity.class);
        ViewPager pager = (ViewPager) review.findViewById(R.id.quesPage);
        pager.setCurrentItem(3, false);
        host.run(100);
        // In review the true/false ids are positions, so "0" is the first button; it shows the
        // saved choice and cannot be changed.
        RadioButton chosen = (RadioButton) radioButton(pager, "0");
        assertFalse(chosen.isEnabled());
        assertTrue(chosen.isChecked());
    }
}
