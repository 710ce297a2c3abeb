/*
 * Each test logs in through AppHost and then walks one area of the app as a user would, asserting
 * on views, toasts, dialogs and started intents. The areas are the main screen's drawer, tabs,
 * unread badge and back-to-exit; the notice list with paging, mark-read and pull-to-refresh; the
 * banner and news pages; settings with the update download and logout; feedback validation and
 * sending; and the about page. Replies come from the server AppHost runs, so almost every step
 * that follows a network call goes through host.until, host.run or host.waitFor before it asserts.
 * The constructor stores comCode in service_conf, and JUnit builds a new instance for each test,
 * so every test starts with it set.
 */
package com.miratia.mob.learning;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.miratia.mob.learning.net.ApiClient;
import com.miratia.mob.learning.receiver.JPushReceiver;
import com.miratia.mob.learning.ui.AboutActivity;
import com.miratia.mob.learning.ui.FeedbackActivity;
import com.miratia.mob.learning.ui.HostActivity;
import com.miratia.mob.learning.ui.LoginActivity;
import com.miratia.mob.learning.ui.NewsListActivity;
import com.miratia.mob.learning.ui.NewsWebActivity;
import com.miratia.mob.learning.ui.NoticeActivity;
import com.miratia.mob.learning.ui.NoticeDetailsActivity;
import com.miratia.mob.learning.ui.SettingActivity;
import com.miratia.mob.learning.widget.RollHeaderView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


/**
 * The jobs after logging in, from the app's start against the stand-in exam server: main screen,
 * notices, news, settings with update check and logout, feedback, about.
 */
@RunWith(RobolectricTestRunner.class)
public class MainScreenJobsTest {

    final AppHost host;

    public MainScreenJobsTest() throws Exception {
        host = new AppHost();
        // commit() writes synchronously, so the value is in place before logIn reads the
        // configuration.
        host.app.getSharedPreferences("service_conf", Context.MODE_PRIVATE).edit().putString("comCode", "1001").commit();
    }

    static String text(android.app.Activity activity, int id) {
        // Throws ClassCastException if the id does not name a TextView.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void mainScreenDrawerTabsBadgeAndBack() {
        HostActivity main = host.logIn();
        DrawerLayout drawer = main.findViewById(R.id.drawLayout);
        // Child 1 of the DrawerLayout is the drawer panel, which holds the user's name view.
        assertEquals("张三", ((TextView) drawer.getChildAt(1).findViewById(R.id.txtName)).getText().toString());
        assertEquals("首页", text(main, R.id.txtTitle));
        // the main screen holds the running sync service the binder belongs to
        host.until(() -> main.getSyncService() != null);
        // The service is bound asynchronously, which is why the wait above comes before this
        // check.
        assertNotNull(main.getSyncService().getApplication());

        main.findViewById(R.id.radioClass).performClick();
        assertEquals("课程", text(main, R.id.txtTitle));
        // Lets the fragment switch run before fragment visibility is checked.
        host.run(100);
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.classFragment).isVisible());
        assertFalse(main.getSupportFragmentManager().findFragmentById(R.id.indexFragment).isVisible());
        main.findViewById(R.id.btmTabGroup).findViewById(R.id.radioExam).performClick();
        assertEquals("考试", text(main, R.id.txtTitle));

        // the unread count shows on the first open; a push makes the main screen ask for it again
        host.until(() -> main.findViewById(R.id.tv_badge) != null);
        // The badge view is added only after the main screen's first request, which is why it is
        // looked up after the wait.
        TextView badge = main.findViewById(R.id.tv_badge);
        host.until(() -> badge.getVisibility() == View.VISIBLE);
        String unread = badge.getText().toString();
        assertTrue(unread, Integer.parseInt(unread) > 0);
        // Clearing the text lets the next wait tell a fresh reply apart from the old one; nothing
        // is read in between, so the repeated request must bring back the same count.
        badge.setText("");
        new JPushReceiver().onReceive(host.app, new Intent("cn.jpush.android.intent.MESSAGE_RECEIVED"));
        host.until(() -> unread.contentEquals(badge.getText()));

        ((View) badge.getParent()).performClick();
        // The badge's parent opens the notice screen; finishing it must bring HostActivity back.
        host.waitFor(NoticeActivity.class).finish();
        host.waitFor(HostActivity.class);

        main.findViewById(R.id.btnPersonal).performClick();
        // The drawer slides by animation, so settle has to run before its state is checked.
        settle(drawer);
        assertTrue(drawer.isDrawerOpen(Gravity.START));
        assertTrue(main.findViewById(R.id.btnPersonal).isSelected());
        // The first back only closes the open drawer.
        main.onBackPressed();
        settle(drawer);
        assertFalse(drawer.isDrawerOpen(Gravity.START));
        // With the drawer closed, one back shows the exit hint and keeps the activity; only a
        // second back finishes it.
        main.onBackPressed();
        assertEquals("再按一次退出随身学", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void noticesPageMarkReadAndRefresh() {
        HostActivity main = host.logIn();
        // with the server out of reach the list stays empty, and its empty view retries on a tap
        android.content.SharedPreferences conf = host.app.getSharedPreferences("service_conf", Context.MODE_PRIVATE);
        // Port 1 has no listener, so requests fail; loadConfig is called after each port change so
        // ApiClient uses the new value.
        conf.edit().putString("port", "1").commit();
        ApiClient.getInstance().loadConfig();
        // Opens the notice screen from the main screen's message entry.
        main.findViewById(R.id.txtMsg).performClick();
        NoticeActivity notices = host.waitFor(NoticeActivity.class);
        ListView list = notices.findViewById(R.id.list_notice);
        View retry = notices.findViewById(R.id.textMsg);
        host.until(() -> retry.isShown());
        conf.edit().putString("port", String.valueOf(host.server.port())).commit();
        ApiClient.getInstance().loadConfig();
        retry.performClick();
        host.until(() -> list.getAdapter().getCount() > 2);
        int firstPage = list.getAdapter().getCount() - 2; // without the header and footer rows
        // The first page must hold exactly 20 notices.
        assertEquals(20, firstPage);

        // the footer row loads more until the server says there is no more
        int before;
        // Each pass builds the footer row from the adapter and clicks it, then waits a second. The
        // loop stops on the first pass that adds no rows, which is when the end-of-list toast must
        // have been shown.
        do {
            before = list.getAdapter().getCount();
            list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list).performClick();
            host.run(1000);
        } while (list.getAdapter().getCount() > before);
        assertEquals("没有更多消息了", ShadowToast.getTextOfLatestToast());

        // opening an unread notice marks it read
        int unread = -1;
        // Only data rows are scanned, skipping the header at 0 and the footer at the last
        // position.
        for (int i = 1; i < list.getAdapter().getCount() - 1; i++) {
            if ("0".equals(((com.miratia.mob.learning.bean.NoticeDetails) list.getAdapter().getItem(i)).getSaw())) {
                unread = i;
                break;
            }
        }
        assertTrue(unread > 0);
        final int unreadRow = unread;
        com.miratia.mob.learning.bean.NoticeDetails notice =
                (com.miratia.mob.learning.bean.NoticeDetails) list.getAdapter().getItem(unread);
        // Passes the row's position as both the position and the id.
        list.performItemClick(null, unread, unread);
        NoticeDetailsActivity details = host.waitFor(NoticeDetailsActivity.class);
        assertEquals(notice.getNotice_title(), text(details, R.id.txt_title));
        // The details screen must set result code 101 before it is finished, so that the notice
        // screen receives that result on return.
        host.until(() -> shadowOf(details).getResultCode() == 101);
        details.finish();
        host.waitFor(NoticeActivity.class);
        // The notice screen updates the same bean object in place to mark it read.
        assertEquals("1", notice.getSaw());

        // pulling the list down reloads it from the first page
        AppHost.draw(list);
        // Drawing lays out the rows, so at least one title view must exist before the pull.
        assertNotNull(AppHost.find(list, v -> v.getId() == R.id.txt_title));
        // A downward drag from y 100 to y 400 at the top of the list starts the pull-to-refresh.
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 10, 100, 0));
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 10, android.view.MotionEvent.ACTION_UP, 10, 400, 0));
        // The refresh first empties the list, leaving only the header and footer rows.
        assertEquals(2, list.getAdapter().getCount());
        AppHost.draw(list); // the frame drawn while the first page is on its way
        // While the first page is still loading, the drawn list has no notice rows.
        assertNull(AppHost.find(list, v -> v.getId() == R.id.txt_title));
        host.until(() -> list.getAdapter().getCount() == firstPage + 2);
        // After the reload, the read state of the same row comes from the server, which must now
        // report it as seen.
        assertEquals("1", ((com.miratia.mob.learning.bean.NoticeDetails) list.getAdapter().getItem(unreadRow)).getSaw());
    }

    @Test
    public void bannerOpensNewsWhoseMenuOpensTheList() {
        HostActivity main = host.logIn();
        RecyclerView index = main.findViewById(R.id.rvIndex);
        // The banner sits inside the index RecyclerView; its child 1 is the text view that is
        // filled once banner data arrives.
        RollHeaderView banner = (RollHeaderView) AppHost.find(index, v -> v instanceof RollHeaderView);
        host.until(() -> ((TextView) banner.getChildAt(1)).getText().length() > 0);
        banner.performClick();
        NewsWebActivity page = host.waitFor(NewsWebActivity.class);
        // The banner opens the page of the first news item.
        assertTrue(shadowOf((android.webkit.WebView) page.findViewById(R.id.webview)).getLastLoadedUrl().endsWith("/data/news/1.html"));

        shadowOf(page).clickMenuItem(R.id.news);
        NewsListActivity list = host.waitFor(NewsListActivity.class);
        RecyclerView rows = list.findViewById(R.id.rvNewsList);
        host.until(() -> rows.getAdapter().getItemCount() > 1);
        // Drawing makes the RecyclerView lay out its children, so getChildAt can return a row;
        // child 1 must open the second item.
        AppHost.draw(rows);
        rows.getChildAt(1).performClick();
        NewsWebActivity second = host.waitFor(NewsWebActivity.class);
        assertTrue(shadowOf((android.webkit.WebView) second.findViewById(R.id.webview)).getLastLoadedUrl().endsWith("/data/news/2.html"));
    }

    /** Runs the drawer's slide, which Robolectric does not draw. */
    void settle(DrawerLayout drawer) {
        // 20 steps of 50 ms give the slide about a second; each computeScroll moves the drawer one
        // step further.
        for (int i = 0; i < 20; i++) {
            host.run(50);
            drawer.computeScroll();
        }
    }

    @Test
    public void settingsUpdateCheckAndLogout() {
        HostActivity main = host.logIn();
        main.findViewById(R.id.txtSet).performClick();
        SettingActivity settings = host.waitFor(SettingActivity.class);
        // The version shown must be 1.0.0.
        assertEquals("1.0.0", text(settings, R.id.txtVer));

        settings.findViewById(R.id.checkVer).performClick();
        // The update prompt is a support-library AlertDialog, unlike the framework one used for
        // the logout confirm below.
        host.until(() -> ShadowDialog.getLatestDialog() instanceof android.support.v7.app.AlertDialog
                && ShadowDialog.getLatestDialog().isShowing());
        android.support.v7.app.AlertDialog update = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(update.findViewById(android.R.id.message));
        // download: the apk comes through the download manager and goes to the package installer
        // (the looper runs here without the host, which opens only the app's own screens)
        update.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The download finishes off the main thread. Each of up to 100 rounds idles the main
        // looper for 50 ms and also sleeps 50 ms in real time, then checks whether an install
        // activity was started for result; that gives up to about ten seconds.
        Intent install = null;
        for (int i = 0; i < 100 && install == null; i++) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            org.robolectric.shadows.ShadowActivity.IntentForResult started = shadowOf(settings).getNextStartedActivityForResult();
            install = started == null ? null : started.intent;
        }
        assertNotNull(install);
        // The install intent carries the APK MIME type and points at a file that actually has
        // bytes in it.
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue(new java.io.File(install.getData().getPath()).length() > 0);

        settings.findViewById(R.id.btnLogout).performClick();
        // The logout confirm is a framework AlertDialog.
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        host.waitFor(LoginActivity.class);
        // Gives the main screen time to finish after the login screen has opened.
        host.run(300);
        assertTrue(main.isFinishing());
        // Logout must have removed the cached auto-login preference.
        assertFalse(PreferenceManager.getDefaultSharedPreferences(host.app).contains("cached_auto"));
    }

    @Test
    public void feedbackNeedsBothFieldsAndIsSent() {
        HostActivity main = host.logIn();
        main.findViewById(R.id.txtSet).performClick();
        host.waitFor(SettingActivity.class).findViewById(R.id.feedback).performClick();
        FeedbackActivity feedback = host.waitFor(FeedbackActivity.class);
        View submit = feedback.findViewById(R.id.btn_submit);
        // With both fields empty, the contact is checked first; the content check is reached only
        // once a contact has been entered.
        submit.performClick();
        assertEquals(feedback.getString(R.string.enter_the_contact), ShadowToast.getTextOfLatestToast());
        ((EditText) feedback.findViewById(R.id.edt_contact)).setText("13800000000");
        submit.performClick();
        assertEquals(feedback.getString(R.string.enter_the_feedback_or_suggestion), ShadowToast.getTextOfLatestToast());
        ((EditText) feedback.findViewById(R.id.edt_content)).setText("希望增加夜间模式");
        // The eight characters typed must leave the counter showing the format filled with 192.
        assertEquals(feedback.getString(R.string.font_count_format, 192), text(feedback, R.id.txt_count));
        submit.performClick();
        // A successful send closes the form, and the thanks toast follows.
        host.until(feedback::isFinishing);
        assertEquals(feedback.getString(R.string.thanks_for_feedback), ShadowToast.getTextOfLatestToast());
        // the next form of this user keeps the contact
        host.waitFor(SettingActivity.class).findViewById(R.id.feedback).performClick();
        FeedbackActivity again = host.waitFor(FeedbackActivity.class);
        // The next feedback form is pre-filled with the contact used last time.
        assertEquals("13800000000", text(again, R.id.edt_contact));

        // with no server to take it, the error shows and the form stays, to be sent again
        ((EditText) again.findViewById(R.id.edt_content)).setText("希望增加夜间模式");
        // With the server stopped, the send has to fail.
        host.server.stop();
        again.findViewById(R.id.btn_submit).performClick();
        host.until(() -> again.getString(R.string.error_service_unavailable).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(again.isFinishing());
        // The failed send must re-enable the submit button so the form can be sent again.
        assertTrue(again.findViewById(R.id.btn_submit).isEnabled());
    }

    @Test
    public void aboutShowsVersionAndOpensTheWebsite() {
        HostActivity main = host.logIn();
        main.findViewById(R.id.txtSet).performClick();
        host.waitFor(SettingActivity.class).findViewById(R.id.aboutUs).performClick();
        AboutActivity about = host.waitFor(AboutActivity.class);
        // The version line uses the same format resource with 1.0.0.
        assertEquals(about.getString(R.string.version_format, "1.0.0"), text(about, R.id.txt_version));
        about.findViewById(R.id.txt_web).performClick();
        Intent web = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals("http://" + about.getString(R.string.contact_web), web.getDataString());
    }
}
