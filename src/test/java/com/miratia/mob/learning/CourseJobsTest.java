/*
 * Robolectric tests for the course screens, run through AppHost against its local exam server. The
 * constructor saves a company code and reports a Wi-Fi network, then each test logs in with
 * host.logIn and clicks through lists. The helpers wait for rows with host.until before clicking,
 * and read what the screens show by joining TextView texts with "|". wifi(false) switches the
 * reported network to mobile before a lesson is opened, which makes the app ask for confirmation;
 * confirm() accepts that question. Progress saved by the video and PDF screens is checked by
 * waiting for the catalog row the server returns.
 */
package com.miratia.mob.learning;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.VideoView;

import com.afollestad.easyvideoplayer.EasyVideoPlayer;
import com.miratia.mob.learning.bean.Catalog;
import com.miratia.mob.learning.ui.CourseFilterActivity;
import com.miratia.mob.learning.ui.CourseStudyActivity;
import com.miratia.mob.learning.ui.HostActivity;
import com.miratia.mob.learning.ui.PdfReaderActivity;
import com.miratia.mob.learning.ui.VideoPlayActivity;
import com.miratia.mob.learning.ui.fragment.CourseCatalogFragment;
import com.miratia.mob.learning.ui.fragment.CourseDetailsFragment;
import com.miratia.mob.learning.bean.MultiLevelItem;
import com.miratia.mob.learning.widget.EmptyView;
import com.miratia.mob.learning.widget.multilevelview.MultiLevelView;
import com.miratia.mob.learning.widget.RatingDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;


/**
 * The course jobs from the app's start (log in as zhangsan) against the stand-in exam server:
 * home sections, category filter, courses tab, course screen, video, PDF and other lessons.
 */
@RunWith(RobolectricTestRunner.class)
public class CourseJobsTest {

    /**
     * A new instance is built for each test method, so each test has its own host and server.
     */
    final AppHost host;

    public CourseJobsTest() throws Exception {
        host = new AppHost();
        // With comCode saved, the login skips the company-code dialog.
        host.app.getSharedPreferences("service_conf", Context.MODE_PRIVATE).edit().putString("comCode", "1001").commit();
        // Tests start on Wi-Fi, so lessons open without the mobile-data question unless a test
        // calls wifi(false).
        wifi(true);
    }

    void wifi(boolean on) {
        // Replaces the active network with a connected one of type Wi-Fi or mobile. Only the type
        // changes between the two cases.
        ConnectivityManager manager = (ConnectivityManager) host.app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                on ? ConnectivityManager.TYPE_WIFI : ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
    }

    void clickRow(RecyclerView list, int position) {
        // A RecyclerView only has a view holder for a position after that row has been bound, so
        // the click waits for it.
        host.until(() -> list.findViewHolderForAdapterPosition(position) != null);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    void clickRow(ListView list, int position) {
        // position is the raw list position, headers included. The click passes a null view and is
        // followed by 200 ms of looper time, so the resulting work can run.
        host.until(() -> list.getCount() > position);
        list.performItemClick(null, position, position);
        host.run(200);
    }

    static String text(View root, int id) {
        // Throws if id is missing under root or is not a TextView.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** Texts of every TextView under view, joined by "|". */
    static String texts(View view) {
        // Recursion stops at a TextView, including subclasses such as buttons. For example, a
        // layout holding texts "a" and "b" gives "a|b|".
        if (view instanceof TextView) {
            return ((TextView) view).getText() + "|";
        }
        StringBuilder all = new StringBuilder();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            all.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return all.toString();
    }

    /** The course screen of the first course on the home screen (灭火器的正确使用: video 101, PDF 102). */
    CourseStudyActivity firstCourse() {
        // Waits until the home list has more than one row, then opens row 1, which is a course.
        RecyclerView sections = host.logIn().findViewById(R.id.rvCourse);
        host.until(() -> sections.getAdapter().getItemCount() > 1);
        clickRow(sections, 1);
        return host.waitFor(CourseStudyActivity.class);
    }

    Fragment tab(CourseStudyActivity study, Class<? extends Fragment> type) {
        // Returns the first fragment of the given type that the activity's support FragmentManager
        // currently holds.
        for (Fragment fragment : study.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment;
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    ListView catalog(CourseStudyActivity study) {
        ListView list = tab(study, CourseCatalogFragment.class).getView().findViewById(R.id.catalogList);
        // Counts only data rows, not header or footer rows, so this waits until the server's
        // lessons are loaded.
        host.until(() -> list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() > 0);
        return list;
    }

    /** Waits until the server's catalog says lesson row i resumes at the given second or page. */
    void resumesAt(CourseStudyActivity study, int i, String at) {
        // Uses position i + 1 because one header row comes first. That is also why
        // clickRow(catalog(study), 1) opens lesson 0. catalog() is read again on each poll, so a
        // reloaded list is seen.
        host.until(() -> at.equals(((Catalog) catalog(study).getItemAtPosition(i + 1)).getNow_length()));
    }

    /** The texts of catalog row i, as the fragment binds them. */
    String catalogRow(CourseStudyActivity study, int i) {
        ListView list = catalog(study);
        // Asks the adapter for a fresh row view, with no view to reuse, so the row's texts can be
        // read even if the list has not laid that row out.
        return texts(list.getAdapter().getView(i + list.getHeaderViewsCount(), null, list));
    }

    /**
     * Accepts the most recent dialog, such as the question shown before a lesson is opened off
     * Wi-Fi.
     */
    void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void homeSectionsOpenACourseAndACategory() {
        HostActivity main = host.logIn();
        RecyclerView sections = main.findViewById(R.id.rvCourse);
        // The home list has five rows, where row 1 opens a course and row 3 opens the category
        // filter.
        host.until(() -> sections.getAdapter().getItemCount() == 5);
        clickRow(sections, 1);
        CourseStudyActivity study = host.waitFor(CourseStudyActivity.class);
        assertEquals("灭火器的正确使用", ((Toolbar) study.findViewById(R.id.topToolbar)).getTitle().toString());
        // Finishing the course screen and running 100 ms lets the main screen come back on top
        // before the next click.
        study.finish();
        host.run(100);
        clickRow(sections, 3);
        CourseFilterActivity filter = host.waitFor(CourseFilterActivity.class);
        // The filter screen opened from a home row shows that category's name on its button.
        assertEquals("管理技能", text(filter, R.id.btnGet));
    }

    @Test
    public void filterPopupPicksALevelOrItsAllRow() {
        RecyclerView sections = host.logIn().findViewById(R.id.rvCourse);
        clickRow(sections, 0);
        CourseFilterActivity filter = host.waitFor(CourseFilterActivity.class);
        RecyclerView courses = filter.findViewById(R.id.rvCourse);
        // Before any filtering, the category from home row 0 lists two courses.
        host.until(() -> courses.getAdapter().getItemCount() == 2);

        filter.findViewById(R.id.btnGet).performClick();
        // The popup may appear only after the looper runs, so the test waits for it before using
        // it.
        host.until(() -> shadowOf(host.app).getLatestPopupWindow() != null);
        PopupWindow popup = shadowOf(host.app).getLatestPopupWindow();
        host.until(popup::isShowing);
        ListView first = popup.getContentView().findViewById(R.id.firstList);
        ListView second = popup.getContentView().findViewById(R.id.secondList);
        ListView third = popup.getContentView().findViewById(R.id.thirdList);
        // Each level list starts with its all row, followed by the categories.
        assertEquals("全部|安全生产|管理技能|", texts(first));
        clickRow(first, 1);
        clickRow(second, 1);
        assertEquals("全部|灭火器使用|火灾逃生|", texts(third));
        // Picking a third-level category closes the popup, narrows the list to one course and puts
        // that category's name on the button.
        clickRow(third, 2);
        assertTrue(!popup.isShowing());
        host.until(() -> courses.getAdapter().getItemCount() == 1);
        assertEquals("火灾逃生", text(filter, R.id.btnGet));

        filter.findViewById(R.id.btnGet).performClick();
        // Picking the all row of the second level keeps the first-level choice. The label becomes
        // the first-level name and the all text, joined by a dot, and both courses come back.
        clickRow(second, 0);
        host.until(() -> courses.getAdapter().getItemCount() == 2);
        assertEquals("安全生产.全部", text(filter, R.id.btnGet));

        clickRow(courses, 1);
        assertEquals("火灾逃生与自救", ((Toolbar) host.waitFor(CourseStudyActivity.class).findViewById(R.id.topToolbar)).getTitle().toString());
    }

    @Test
    public void coursesTabRetriesSwitchesTypeAndOpensACourse() {
        HostActivity main = host.logIn();
        View tab = main.getSupportFragmentManager().findFragmentById(R.id.classFragment).getView();
        ListView list = tab.findViewById(R.id.examList);
        // Clicking the empty view's message triggers another load, which must bring three courses.
        tab.findViewById(R.id.textMsg).performClick();
        host.until(() -> list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() == 3);
        // Clicking the radio button keeps the same rows but changes their item view type from 0 to
        // 1, that is, their row layout.
        assertEquals(0, list.getAdapter().getItemViewType(list.getHeaderViewsCount()));
        tab.findViewById(R.id.radioPlane).performClick();
        assertEquals(1, list.getAdapter().getItemViewType(list.getHeaderViewsCount()));
        // Header count + 2 is the third course.
        clickRow(list, list.getHeaderViewsCount() + 2);
        assertEquals("高效沟通技巧", ((Toolbar) host.waitFor(CourseStudyActivity.class).findViewById(R.id.topToolbar)).getTitle().toString());
    }

    @Test
    public void courseScreenShowsCatalogAndDetailsAndTakesOneRating() {
        CourseStudyActivity study = firstCourse();
        // A catalog row reads title|type|progress/total|percent, and starts at 0 before any study.
        assertEquals("灭火器的种类|视频|0/300|0%|", catalogRow(study, 0));
        assertEquals("灭火器操作手册|PDF|0/300|0%|", catalogRow(study, 1));

        View details = tab(study, CourseDetailsFragment.class).getView();
        assertEquals("学分：2分", text(details, R.id.txtPoint));
        assertEquals("必修课", text(details, R.id.txtFlag));
        assertEquals("王强", text(details, R.id.txtEame));
        assertTrue(text(details, R.id.txtCtime).startsWith("学习时间："));
        RatingBar bar = details.findViewById(R.id.ratingBar);
        // The details tab starts with the course's average rating from the server.
        assertEquals(4.5f, bar.getRating(), 0.01);

        // Rating twice: the first rating is accepted, and the second is refused with the
        // already-rated message. The bar shows 2 after each round, so the refused second rating
        // does not change it.
        for (String expected : new String[]{"课程评价成功", "您已经参加过评价"}) {
            // An ACTION_UP touch on the bar opens the rating dialog.
            bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
            RatingDialog dialog = (RatingDialog) ShadowDialog.getLatestDialog();
            RatingBar stars = (RatingBar) AppHost.find(dialog.getWindow().getDecorView(), v -> v instanceof RatingBar);
            stars.setRating(2);
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            host.until(() -> expected.equals(ShadowToast.getTextOfLatestToast()));
            assertEquals(2f, bar.getRating(), 0.01);
        }
    }

    /** Waits for the video screen and has its player report the video prepared. */
    EasyVideoPlayer play() {
        EasyVideoPlayer player = host.waitFor(VideoPlayActivity.class).findViewById(R.id.videoPlayer);
        ShadowVideoView view = shadowOf((VideoView) player.getChildAt(0));
        // The video is streamed from the server's courseware path.
        assertTrue(view.getVideoURIString(), view.getVideoURIString().endsWith("/ots/data/courseware/C1/types.mp4"));
        // Robolectric's VideoView never prepares by itself, so the test fires the prepared
        // callback, and the player must start playback.
        view.getOnPreparedListener().onPrepared(new MediaPlayer());
        assertEquals(ShadowVideoView.START, view.getCurrentVideoState());
        return player;
    }

    @Test
    public void videoLessonAsksOffWifiResumesAndSavesTheSecondsWatched() {
        CourseStudyActivity study = firstCourse();
        // Off Wi-Fi, opening a video lesson first asks for confirmation.
        wifi(false);
        clickRow(catalog(study), 1);
        confirm();
        EasyVideoPlayer player = play();
        // No progress is saved yet, so playback starts at 0.
        assertEquals(0, player.getCurrentPosition());
        // Robolectric's video view does not advance by itself: the viewer is 3 s in
        ((VideoView) player.getChildAt(0)).seekTo(3400);
        ((Activity) player.getContext()).onBackPressed();
        // Going back saves progress: 3400 ms are stored as 3 seconds, and the catalog row then
        // shows 3/300.
        host.until(() -> "进度保存成功".equals(ShadowToast.getTextOfLatestToast()));
        resumesAt(study, 0, "3");
        assertTrue(catalogRow(study, 0).contains("|3/300|"));

        // Back on Wi-Fi, no question is asked, so no confirm() is needed.
        wifi(true);
        clickRow(catalog(study), 1);
        player = play();
        // The saved 3 seconds resume at 3 × 1000 = 3000 ms, not at the 3400 ms watched.
        assertEquals(3000, player.getCurrentPosition());

        // the courses tab counts this user's lessons: the video is under way
        ((Activity) player.getContext()).finish();
        study.finish();
        // With both screens finishing, AppHost resumes the main screen below them.
        HostActivity main = host.waitFor(HostActivity.class);
        main.findViewById(R.id.radioClass).performClick();
        ListView courses = main.getSupportFragmentManager().findFragmentById(R.id.classFragment).getView().findViewById(R.id.examList);
        // The courses tab must now count no finished lessons and one lesson under way.
        host.until(() -> texts(courses).contains("|已学完0个课件，学习中1个课件|"));
    }

    static String page(Activity reader) {
        return texts(reader.getWindow().getDecorView());
    }

    @Test
    public void pdfLessonDownloadsOnceOpensAtTheSavedPageAndSavesIt() {
        CourseStudyActivity study = firstCourse();
        // Off Wi-Fi, the PDF lesson asks before downloading.
        wifi(false);
        clickRow(catalog(study), 2);
        confirm();
        PdfReaderActivity reader = host.waitFor(PdfReaderActivity.class);
        // The reader opens at page 1 of 4.
        assertTrue(page(reader), page(reader).contains("|1 / 4|"));
        // Two clicks on the next-page control move the reader to page 3.
        withText(reader.getWindow().getDecorView(), ">").performClick();
        withText(reader.getWindow().getDecorView(), ">").performClick();
        reader.onBackPressed();
        resumesAt(study, 1, "3");
        // Page 3 of 4 is saved as "3" and shown as 75%, that is 3 / 4 of 300 = 225.
        assertTrue(catalogRow(study, 1).contains("|225/300|75%|"));

        // Still off Wi-Fi, but no question is asked: the file is already downloaded. The reader
        // reopens at the saved page 3.
        clickRow(catalog(study), 2);
        reader = host.waitFor(PdfReaderActivity.class);
        assertTrue(page(reader), page(reader).contains("|3 / 4|"));
    }

    static View withText(View view, String text) {
        // Returns the first TextView, depth first, whose text equals the given string, or null if
        // there is none.
        return AppHost.find(view, v -> v instanceof TextView && text.contentEquals(((TextView) v).getText()));
    }

    @Test
    public void finishedDownloadOpensTheLessonThatStartedIt() {
        CourseStudyActivity study = firstCourse();
        ListView list = catalog(study);
        // Raw position 2 is the PDF lesson, clicked on Wi-Fi, so its download starts.
        list.performItemClick(null, 2, 2);
        wifi(false);
        // Off Wi-Fi, the video lesson is clicked and its question is not confirmed. The screen
        // that opens must still be the reader for the PDF whose download finished, lesson 102.
        list.performItemClick(null, 1, 1);
        Catalog opened = (Catalog) host.waitFor(PdfReaderActivity.class).getIntent().getSerializableExtra("catalog");
        assertEquals("102", opened.getWid());
    }

    @Test
    public void otherCoursewareTypesAreNotSupported() {
        CourseStudyActivity study = firstCourse();
        // A lesson with an unsupported type goes straight to the selection callback, which only
        // shows the not-supported toast.
        Catalog slides = new Catalog();
        slides.setW_type("ppt");
        study.onCatalogSelected(slides);
        assertEquals(study.getString(R.string.course_no_support_type), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void emptyViewShowLoadingTwiceKeepsLoading() {
        EmptyView empty = new EmptyView(host.app);
        // Two showLoading calls followed by one hideLoading must still leave the loading view
        // hidden and the message shown.
        empty.showLoading();
        empty.showLoading();
        assertEquals(View.VISIBLE, empty.findViewById(R.id.load).getVisibility());
        empty.hideLoading();
        assertEquals(View.VISIBLE, empty.findViewById(R.id.textMsg).getVisibility());
        assertEquals(View.GONE, empty.findViewById(R.id.load).getVisibility());
    }

    @Test
    public void filterLevelWithNoChildrenEmptiesTheNextLevel() {
        // The keys give each level's rows: "-1" is the first level, "0" and "1" are the rows under
        // first-level rows 0 and 1, and "0-0" is the rows under row 0 of "0".
        MultiLevelView levels = new MultiLevelView(host.app);
        Map<String, List<MultiLevelItem>> data = new HashMap<>();
        data.put("-1", Arrays.asList(new MultiLevelItem("数学", "m"), new MultiLevelItem("语文", "y")));
        data.put("0", Arrays.asList(new MultiLevelItem("代数", "m1")));
        data.put("0-0", Arrays.asList(new MultiLevelItem("方程", "m11")));
        data.put("1", new ArrayList<MultiLevelItem>());
        levels.setData(data);
        ListView third = levels.findViewById(R.id.thirdList);
        // At first the first row is chosen at each level, so the third list holds the single item
        // under "0-0".
        assertEquals(1, third.getAdapter().getCount());
        ListView first = levels.findViewById(R.id.firstList);
        first.performItemClick(null, 1, 1);
        // drawing the first list's selected row loads the second level, here an empty one
        AppHost.draw(first);
        // Choosing first-level row 1, whose list "1" is empty, leaves nothing below it, so the
        // third list becomes empty.
        assertEquals(0, third.getAdapter().getCount());
    }
}
