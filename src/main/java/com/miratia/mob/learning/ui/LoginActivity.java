/*
 * Collects a user name and password, checks them locally and posts them to the userLogin action;
 * the captcha text is added only while the captcha row is visible. Company settings are read from
 * the service_conf preferences on start, and a company picker opens at once when no company code
 * is stored. A captcha image is fetched with a timestamped URL. When the activity is launched with
 * a quit extra, the back key needs two presses within two seconds to finish it. Replies to the
 * login, the captcha download and handler messages go to separate callback classes that receive
 * this activity.
 */
package com.miratia.mob.learning.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import com.miratia.mob.learning.R;
import com.miratia.mob.learning.imagecache.PrefsHelper;
import com.miratia.mob.learning.widget.dialog.CompanyCodeDialogBuilder;

import java.util.HashMap;

public class LoginActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Action name passed to dataManager.postData for the login request.
     */
    private static final String ACTION_LOGIN = "userLogin";
    /**
     * Sent as the autoLogin parameter on every login.
     */
    private static final String AUTO_LOGIN = "1";
    /**
     * loadCaptcha appends the current time in milliseconds, so each captcha request has a distinct
     * URL.
     */
    private static final String CAPTCHA_PATH = "/include/of/index.php?a=captcha&c=of_base_com_common&bgColor=FCFCFC&t=";
    private static final int MSG_CAPTCHA = 1;
    /**
     * True only when the launching intent carried a "quit" extra; it switches dispatchKeyEvent to
     * the double-press exit.
     */
    private boolean quitExtra;

    /**
     * Zero means no back press is pending.
     */
    private long lastBackTime;
    private TextView descView;

    ImageView captchaImage;

    RelativeLayout captchaLayout;
    private EditText captchaInput;


    private EditText nameInput, pwdInput;
    Button loginButton;
    private LinearLayout rootLayout, inputLayout;
    private TextView forgetView;
    private ImageView logoView;


    SharedPreferences prefs;
    private boolean firstRun;
    private String companyCode;
    String companyName;
    String logoUrl;
    ImageView clearButton;
    private ImageView showButton, comButton;
    private AlertDialog.Builder dialogBuilder;
    Handler handler = new Handler(new LoginHandlerCallback(this));

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);


        initViews();
        toolbarTitle.setText("登录");

        prefs = PrefsHelper.getPrefs(this, "service_conf");
        companyName = prefs.getString("com", "");
        logoUrl = prefs.getString("logo", "");
        firstRun = prefs.getBoolean("first", true);
        companyCode = prefs.getString("comCode", "");
        showCompany();


        // With no stored company code the user has to pick one before logging in, so the picker
        // opens straight away.
        if (TextUtils.isEmpty(companyCode)) {
            chooseCompany();
        }
    }


    /**
     * Only back-key presses are handled, and only when quitExtra is set; those presses are always
     * consumed. Trace: a press at 0 ms records the time and shows a toast, and a press at 1500 ms
     * finishes the activity. A press at 3000 ms instead counts as a new first press: it records the
     * time and shows the toast again. Other keys, and back presses without quitExtra, go to the
     * superclass.
     */
    @Override public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (quitExtra) {
                if (lastBackTime == 0) {
                    lastBackTime = System.currentTimeMillis();
                    showToast("再按一次退出应用");
                } else if (System.currentTimeMillis() - lastBackTime <= 2000) {
                    finish();
                } else {
                    lastBackTime = System.currentTimeMillis();
                    showToast("再按一次退出应用");
                }
                return true;
            }

        }
        return super.dispatchKeyEvent(event);
    }

    private void initViews() {

        captchaLayout = (RelativeLayout) findViewById(R.id.VerLayout);
        captchaInput = (EditText) findViewById(R.id.editVer);
        captchaImage = (ImageView) findViewById(R.id.imageVer);
        captchaImage.setOnClickListener(new CaptchaClickListener(this));

        descView = (TextView) findViewById(R.id.textDes);
        logoView = (ImageView) findViewById(R.id.imgLogo);
        rootLayout = (LinearLayout) findViewById(R.id.rootView);
        inputLayout = (LinearLayout) findViewById(R.id.linearInput);
        nameInput = (EditText) findViewById(R.id.editName);
        nameInput.addTextChangedListener(new NameTextWatcher(this));
        pwdInput = (EditText) findViewById(R.id.editPwd);
        pwdInput.addTextChangedListener(new PasswordTextWatcher(this));
        pwdInput.setOnEditorActionListener(new LoginEditorActionListener(this));
        loginButton = (Button) findViewById(R.id.btnLogin);
        loginButton.setOnClickListener(this);
        forgetView = (TextView) findViewById(R.id.textForget);
        forgetView.setOnClickListener(this);
        clearButton = (ImageView) findViewById(R.id.imageClear);
        clearButton.setOnClickListener(this);
        showButton = (ImageView) findViewById(R.id.imageShow);
        showButton.setOnClickListener(this);
        comButton = (ImageView) findViewById(R.id.imageChooseCom);
        comButton.setOnClickListener(this);

        // Only the presence of the quit key matters here, not its value.
        Bundle extras = getIntent().getExtras();
        if (extras != null && extras.containsKey("quit")) {
            quitExtra = true;
        }
    }

    /**
     * The name is checked before the password, and the first empty field gets focus and stops the
     * request; neither value is trimmed, so a field holding only spaces passes.
     */
    public void submitLogin() {
        String userName = nameInput.getText().toString();
        String password = pwdInput.getText().toString();

        if (TextUtils.isEmpty(userName)) {
            showToastRes(R.string.error_empty_username);
            nameInput.requestFocus();
            return;
        }

        if (TextUtils.isEmpty(password)) {
            showToastRes(R.string.error_empty_password);
            pwdInput.requestFocus();
            return;
        }

        HashMap<String, String> map = new HashMap<>();
        map.put("username", userName);
        map.put("password", password);
        map.put("autoLogin", AUTO_LOGIN);
        // The captcha value is included only while its row is visible; otherwise the key is absent
        // from the request.
        if (captchaLayout.getVisibility() == View.VISIBLE) {
            map.put("captcha", captchaInput.getText().toString());
        }
        // Shown before the post, so the indicator covers the whole request.
        showLoading("登录中...", false);
        dataManager.postData(ACTION_LOGIN, map,
                new LoginResultCallback(this));
    }



    @Override public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imageChooseCom:
                chooseCompany();
                break;
            case R.id.imageClear:
                pwdInput.setText("");
                break;
            case R.id.imageShow:
                // Compares by identity with the shared PasswordTransformationMethod instance. When
                // they match, the password is revealed; any other method, including none, switches
                // the field back to hidden.
                if (pwdInput.getTransformationMethod() == PasswordTransformationMethod.getInstance()) {
                    pwdInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    showButton.setImageResource(R.drawable.ic_pwd_show);
                    showButton.setSelected(true);
                } else {
                    pwdInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    showButton.setImageResource(R.drawable.ic_pwd_hide);
                    showButton.setSelected(false);
                }
                break;
            // The forgot-password screen needs a user name, so an empty name shows the same error
            // as login and returns without opening anything.
            case R.id.textForget:
                String userName = nameInput.getText().toString();
                if (TextUtils.isEmpty(userName)) {
                    showToastRes(R.string.error_empty_username);
                    nameInput.requestFocus();
                    return;
                }

                Intent intent = new Intent(app, SecurityActivity.class);
                intent.putExtra("login_name", userName);
                startActivity(intent);
                break;
            case R.id.btnLogin:
                submitLogin();
                break;
        }
    }

    final void loadCaptcha() {

        // The URL ends with the current time, and the file name given to LoginDownloadCallback
        // reads the clock separately, so the two timestamps can differ.
        new OkHttpClient.Builder().build().newCall(new Request.Builder()
                .url(dataManager.getConfig().getBaseUrl() + CAPTCHA_PATH + System.currentTimeMillis())
                .get()
                .build()).enqueue(new LoginDownloadCallback(this, context, System.currentTimeMillis() + "ver.png"));
    }


    /**
     * Shows the verified company's name and logo.
     */
    final void showCompany() {
        descView.setText(companyName);
        if (!TextUtils.isEmpty(logoUrl)) {
            dataManager.loadImage(logoView, logoUrl);
        }
    }

    /**
     * LoginDialogClickListener handles the choice; this method only builds the dialog and shows
     * it.
     */
    private void chooseCompany() {
        CompanyCodeDialogBuilder builder = new CompanyCodeDialogBuilder(this);
        builder.setListener(new LoginDialogClickListener(this));
        AlertDialog dialog = builder.build();
        dialog.show();
    }

}
