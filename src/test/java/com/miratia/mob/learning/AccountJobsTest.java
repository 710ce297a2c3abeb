/*
 * Robolectric tests that drive the whole app through AppHost, which starts a local exam server and
 * plays the activity stack. Each test builds its own host, and so its own server, sets the company
 * code if it needs one before starting the app, then types into views, clicks, and waits with
 * host.waitFor or host.until. The helpers chain together: loginScreen starts the app and waits for
 * LoginActivity, submit fills name and password and clicks, and logIn combines them and waits for
 * HostActivity. Assertions check toasts, shared preferences and the screen on top.
 */
package com.miratia.mob.learning;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.miratia.mob.learning.ui.HostActivity;
import com.miratia.mob.learning.ui.LoginActivity;
import com.miratia.mob.learning.ui.SecurityActivity;
import com.miratia.mob.learning.ui.SettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


/**
 * The account jobs from the app's start (SplashActivity) against the stand-in exam server:
 * start and auto-login, log in with its captcha, company code, password recovery.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    /**
     * JUnit creates a new instance for each test method, so every test gets a fresh AppHost and
     * server. The constructor declares Exception because AppHost starts that server.
     */
    final AppHost host;

    public AccountJobsTest() throws Exception {
        host = new AppHost();
    }

    /** A company was chosen earlier, so the login screen does not ask for its code. */
    void companyChosen() {
        // Must run before host.start(), because the app reads service_conf as it starts. commit()
        // writes synchronously, so the value is in place before the next call.
        prefs("service_conf").edit().putString("comCode", "1001").commit();
    }

    /**
     * Opens the app's own private preference file, so tests see the same values the app reads and
     * writes.
     */
    SharedPreferences prefs(String name) {
        return host.app.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    SharedPreferences defaultPrefs() {
        // The default preferences are where the saved-login values cached_auto and
        // cached_user_info live, as the tests below check.
        return PreferenceManager.getDefaultSharedPreferences(host.app);
    }

    /**
     * Sets the text directly without key events, so input listeners see a text change but no
     * typing.
     */
    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Fails with an AssertionError if LoginActivity does not come on top within AppHost's 10 s
     * limit.
     */
    LoginActivity loginScreen() {
        host.start();
        return host.waitFor(LoginActivity.class);
    }

    /**
     * Clicks and returns at once. Any network reply arrives only when the caller steps the looper
     * through host.run, until or waitFor.
     */
    void submit(LoginActivity login, String name, String password) {
        type(login, R.id.editName, name);
        type(login, R.id.editPwd, password);
        login.findViewById(R.id.btnLogin).performClick();
    }

    /**
     * Needs companyChosen() first, or the company-code dialog on the login screen is still open.
     */
    HostActivity logIn(String name, String password) {
        submit(loginScreen(), name, password);
        return host.waitFor(HostActivity.class);
    }

    @Test
    public void startWithoutSavedLoginOpensLogin() {
        companyChosen();
        // Running the looper for 500 ms must leave the splash screen on top. Only after that does
        // the login screen appear, because no saved login exists.
        host.start();
        host.run(500);
        // The assertion message is the top activity's class name, so a failure shows what was on
        // top instead.
        assertTrue(host.current().getClass().getSimpleName(), host.current() instanceof com.miratia.mob.learning.ui.SplashActivity);
        host.waitFor(LoginActivity.class);
    }

    @Test
    public void savedLoginLogsInAgainFromTheStart() {
        companyChosen();
        logIn("zhangsan", "pass123");
        // user%5BautoLogin%5D is the percent-encoded form of user[autoLogin]. A successful login
        // must save that cookie and the user info.
        String cookie = defaultPrefs().getString("cached_auto", "");
        assertTrue(cookie, cookie.startsWith("user%5BautoLogin%5D="));
        assertFalse(defaultPrefs().getString("cached_user_info", "").isEmpty());

        // Finishing the main screen and running 100 ms lets AppHost destroy it. A new start then
        // goes through the splash screen, which must log in from the saved cookie without showing
        // the login screen.
        host.current().finish();
        host.run(100);
        host.start();
        HostActivity main = host.waitFor(HostActivity.class);
        // Reads the user name shown in the second child of the drawer layout, which only a
        // completed login fills in.
        assertEquals("张三", ((TextView) ((android.view.ViewGroup) main.findViewById(R.id.drawLayout)).getChildAt(1).findViewById(R.id.txtName)).getText().toString());
    }

    @Test
    public void refusedCookieClearsTheSavedLogin() {
        companyChosen();
        // Saves a cookie value the server does not accept, so the auto-login from the splash
        // screen is refused.
        defaultPrefs().edit().putString("cached_auto", "user%5BautoLogin%5D=forged").commit();
        host.start();
        host.waitFor(LoginActivity.class);
        // After the refusal the app must remove both saved-login keys, not just the cookie.
        assertFalse(defaultPrefs().contains("cached_auto"));
        assertFalse(defaultPrefs().contains("cached_user_info"));
    }

    @Test
    public void emptyNameOrPasswordShowsItsMessage() {
        companyChosen();
        LoginActivity login = loginScreen();
        // Both checks are on the client side: each empty field produces its own toast at once,
        // with no network round trip.
        submit(login, "", "pass123");
        assertEquals(login.getString(R.string.error_empty_username), ShadowToast.getTextOfLatestToast());
        submit(login, "zhangsan", "");
        assertEquals(login.getString(R.string.error_empty_password), ShadowToast.getTextOfLatestToast());
        // 300 ms of looper time with no screen change shows that neither empty submit started a
        // login.
        host.run(300);
        assertTrue(host.current() instanceof LoginActivity);
    }

    @Test
    public void wrongPasswordThenCaptchaThenLogin() {
        companyChosen();
        LoginActivity login = loginScreen();
        submit(login, "zhangsan", "wrong");
        // until polls in 50 ms steps, up to 200 of them. The first wrong password gets the
        // no-password error from the server.
        host.until(() -> (login.getString(R.string.error_code_login_no_pwd)).equals(ShadowToast.getTextOfLatestToast()));

        // After a failed attempt the server asks for a captcha. The right password alone is
        // refused: the captcha row appears and the verification toast is shown. lastCaptcha()
        // gives the code the server issued.
        submit(login, "zhangsan", "pass123");
        View captchaRow = login.findViewById(R.id.VerLayout);
        host.until(() -> captchaRow.getVisibility() == View.VISIBLE && host.server.lastCaptcha() != null);
        assertEquals(login.getString(R.string.error_code_login_verification), ShadowToast.getTextOfLatestToast());
        host.run(500);

        // Typing the code the server handed out, then resubmitting, completes the login.
        type(login, R.id.editVer, host.server.lastCaptcha());
        submit(login, "zhangsan", "pass123");
        host.waitFor(HostActivity.class);
    }

    @Test
    public void captchaSessionSurvivesTheCookiesOfAnEarlierLogin() {
        companyChosen();
        // Logs in a second account and logs out through the settings screen, confirming the
        // dialog's positive button.
        logIn("lisi", "lisi2024").findViewById(R.id.txtSet).performClick();
        host.waitFor(SettingActivity.class).findViewById(R.id.btnLogout).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        LoginActivity login = host.waitFor(LoginActivity.class); // the cookie jar keeps lisi's cookie
        submit(login, "zhangsan", "wrong");
        // Waits a fixed time for the wrong-password reply instead of checking its toast.
        host.run(1000);
        submit(login, "zhangsan", "pass123");
        // The captcha must be issued and accepted even though cookies from the earlier login are
        // still in the jar. The final name check proves the first account, not the earlier one, is
        // logged in.
        host.until(() -> login.findViewById(R.id.VerLayout).getVisibility() == View.VISIBLE && host.server.lastCaptcha() != null);
        host.run(500);
        type(login, R.id.editVer, host.server.lastCaptcha());
        submit(login, "zhangsan", "pass123");
        HostActivity main = host.waitFor(HostActivity.class);
        assertEquals("张三", ((TextView) ((android.view.ViewGroup) main.findViewById(R.id.drawLayout)).getChildAt(1).findViewById(R.id.txtName)).getText().toString());
    }

    @Test
    public void companyCodeSetsTheServer() {
        // No company code is saved, so the login screen opens its company-code dialog at once.
        LoginActivity login = loginScreen();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // AppHost.find walks the dialog's view tree depth first and returns the first EditText.
        EditText code = (EditText) AppHost.find(dialog.getWindow().getDecorView(), v -> v instanceof EditText);
        code.setText("1001");
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Waits until the lookup has saved comCode. The lookup also rewrites host, port and path,
        // and they must still point at this test's server, at its port and under /ots.
        host.until(() -> "1001".equals(prefs("service_conf").getString("comCode", "")));

        SharedPreferences conf = prefs("service_conf");
        assertEquals("127.0.0.1", conf.getString("host", ""));
        assertEquals(String.valueOf(host.server.port()), conf.getString("port", ""));
        assertEquals("/ots", conf.getString("path", ""));
        // The company name from the lookup is shown on the login screen.
        assertEquals("米拉蒂亚培训中心", text(login, R.id.textDes));

        // The login works without companyChosen(), so the dialog alone fully sets up the server.
        submit(login, "zhangsan", "pass123");
        host.waitFor(HostActivity.class);
    }

    @Test
    public void unknownCompanyCodeShowsTheError() {
        LoginActivity login = loginScreen();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) AppHost.find(dialog.getWindow().getDecorView(), v -> v instanceof EditText)).setText("9999");
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // An unknown code shows the not-a-company error and saves no comCode.
        host.until(() -> login.getString(R.string.error_code_not_nocom).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(prefs("service_conf").contains("comCode"));
    }

    @Test
    public void passwordRecoverySetsANewPassword() {
        companyChosen();
        LoginActivity login = loginScreen();
        // The name is typed before the forgotten-password link is clicked, so the recovery runs
        // for that account.
        type(login, R.id.editName, "zhangsan");
        login.findViewById(R.id.textForget).performClick();
        SecurityActivity security = host.waitFor(SecurityActivity.class);
        // The security questions come from the server, so the test waits until the first one is
        // filled.
        host.until(() -> text(security, R.id.txt_question_i).length() > 0);
        assertEquals("您就读的小学？", text(security, R.id.txt_question_ii));

        View submit = security.findViewById(R.id.btn_submit);
        // Validation order: both answers are checked first, then the new password. Each click here
        // fails on the first rule still broken.
        submit.performClick();
        assertEquals(security.getString(R.string.error_empty_answer), ShadowToast.getTextOfLatestToast());
        type(security, R.id.edt_answer_i, "北京");
        type(security, R.id.edt_answer_ii, "实验小学");
        submit.performClick();
        assertEquals(security.getString(R.string.error_empty_new_password), ShadowToast.getTextOfLatestToast());

        // With a wrong second answer and a new password, the request reaches the server. The
        // submit button is disabled while it runs, so waiting for it to be enabled waits for the
        // error reply.
        type(security, R.id.edt_answer_ii, "错");
        type(security, R.id.edt_password, "newpass1");
        submit.performClick();
        host.until(submit::isEnabled);
        assertEquals(security.getString(R.string.error_code_response_error), ShadowToast.getTextOfLatestToast());

        type(security, R.id.edt_answer_ii, "实验小学");
        submit.performClick();
        // Correct answers make the screen finish itself. The login screen below then accepts the
        // new password.
        host.until(security::isFinishing);

        LoginActivity again = host.waitFor(LoginActivity.class);
        submit(again, "zhangsan", "newpass1");
        host.waitFor(HostActivity.class);
    }

    @Test
    public void secondBackPressAfterTwoSecondsArmsAgain() throws InterruptedException {
        companyChosen();
        LoginActivity login = loginScreen();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The first press shows the warning toast and does not exit.
        login.dispatchKeyEvent(back);
        assertEquals("再按一次退出应用", ShadowToast.getTextOfLatestToast());
        Thread.sleep(2100); // the login screen reads the wall clock
        // Clears the toasts so the next assertion can only pass on a newly shown toast.
        ShadowToast.reset();
        // Made more than 2 s after the first press, this press counts as a first press again and
        // shows the warning instead of exiting.
        login.dispatchKeyEvent(back);
        assertEquals("再按一次退出应用", ShadowToast.getTextOfLatestToast());
        // Made at once after the previous press, this press falls inside the window and finishes
        // the login screen.
        login.dispatchKeyEvent(back);
        assertTrue(login.isFinishing());
    }
}
