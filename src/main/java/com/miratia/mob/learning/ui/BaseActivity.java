/*
 * Base screen for the app's activities. onCreate stores the activity as context and keeps the
 * application object. setContentView wires an optional toolbar from the layout. The resume, pause
 * and destroy callbacks call into MobclickAgent and request garbage collection. Subclasses get helpers
 * for one loading dialog at a time, a single toast shared by all screens, confirm and two-button
 * dialogs built with ConfirmDialog.Builder, a background-thread launcher, and a mapping from
 * numeric error codes to toast text. The helpers rely on context and app, so they must only be
 * called after onCreate has run.
 */
package com.miratia.mob.learning.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.StringRes;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.widget.TextView;
import android.widget.Toast;

import com.miratia.mob.learning.R;
import com.miratia.mob.learning.app.ExamApplication;
import com.miratia.mob.learning.net.ApiClient;
import com.miratia.mob.learning.widget.ConfirmDialog;
import com.miratia.mob.learning.widget.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

public class BaseActivity extends AppCompatActivity {
    private static final String TAG = "BaseActivity";
    protected ExamApplication app;
    protected Context context;
    private LoadingDialog loadingDialog;
    /**
     * Static so that one toast is shared by every activity: a new message cancels the previous one
     * even when that message came from another screen. It is built from app, the application
     * context, so it keeps no activity alive.
     */
    private static Toast toast;

    public TextView toolbarTitle;
    public String title;
    public Toolbar toolbar;
    /**
     * Shared singleton; the login and practice callbacks reach the same instance, either through
     * this field or through ApiClient.getInstance().
     */
    public ApiClient dataManager = ApiClient.getInstance();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // context and app are set here, so every dialog and toast helper below depends on onCreate
        // having run first.
        context = this;
        app = (ExamApplication) getApplication();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Looked up after the layout is inflated. A layout without topToolbar leaves toolbar null
        // and skips the setup, and toolbarTitle is null when toolbarTitleView is absent.
        toolbar = (Toolbar) findViewById(R.id.topToolbar);
        toolbarTitle = (TextView) findViewById(R.id.toolbarTitleView);
        if (toolbar != null) {
            // Clears the toolbar's own title text before setSupportActionBar(toolbar) is called; toolbarTitle is a
            // separate view from the same layout.
            toolbar.setTitle("");
            setSupportActionBar(toolbar);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        System.gc();
        System.runFinalization();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        System.gc();
        System.runFinalization();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses a dialog still on screen before the window goes away, then drops the
        // reference.
        dismissLoading();
        loadingDialog = null;
        System.gc();
        System.runFinalization();
    }

    protected void showLoading(boolean cancelable) {
        // Any earlier dialog is dismissed first because the field holds only one. Replacing a
        // showing dialog without this would leave it on screen with no way for dismissLoading to
        // reach it.
        dismissLoading();
        loadingDialog = LoadingDialog.create(context);
        loadingDialog.setCancelable(cancelable);
        loadingDialog.show();
    }
    protected void showLoading(String message,boolean cancelable) {
        dismissLoading();
        loadingDialog = LoadingDialog.create(context);
        loadingDialog.setMessage(message);
        loadingDialog.setCancelable(cancelable);
        loadingDialog.show();
    }
    protected void updateLoadingMessage(String message){
        // Does nothing when no loading dialog exists or when it is no longer showing.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.setMessage(message);
        }
    }
    protected void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    protected void showToastRes(@StringRes int message) {
        // Cancels the current toast so that messages replace each other instead of queueing.
        if (toast != null) {
            toast.cancel();
            toast = null;
        }
        toast = Toast.makeText(app, message, Toast.LENGTH_SHORT);
        toast.show();
    }

    protected void showToast(String message) {
        if (toast != null) {
            toast.cancel();
            toast = null;
        }
        toast = Toast.makeText(app, message, Toast.LENGTH_SHORT);
        toast.show();
    }

    protected void showConfirmDialog(
            @StringRes int title,
            @StringRes int message,
            DialogInterface.OnClickListener listener) {
        // Single confirm button and not cancelable, so the dialog closes only through that button.
        ConfirmDialog.Builder builder = new ConfirmDialog.Builder(context);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setPositiveButton(R.string.confirm, listener);
        ConfirmDialog dialog = builder.create();
        dialog.setCancelable(false);
        dialog.show();
    }

    protected void showConfirmDialog(
            String title,
            String message,
            DialogInterface.OnClickListener listener) {
        ConfirmDialog.Builder builder = new ConfirmDialog.Builder(context);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setPositiveButton(R.string.confirm, listener);
        ConfirmDialog dialog = builder.create();
        dialog.setCancelable(false);
        dialog.show();
    }
    protected void postRunnable(Runnable runnable) {
        runOnUiThread(runnable);
    }

    protected Thread runInBackground(Runnable runnable) {
        // The thread is started and returned but not tracked by the activity, so it keeps running
        // after the activity is destroyed unless the caller stops it.
        Thread thread = new Thread(runnable);
        thread.start();
        return thread;
    }

    /**
     *     如果 title 为 0，那么就不显示标题
     */
    @Deprecated
    protected void showCancelableDialog(
            @StringRes int title,
            @StringRes int message,
            DialogInterface.OnClickListener listener) {
        ConfirmDialog.Builder builder = new ConfirmDialog.Builder(context);
        if (title != 0) {
            builder.setTitle(title);
        }
        builder.setMessage(message);
        // Without a listener the dialog shows only the cancel button.
        if (listener != null) {
            builder.setPositiveButton(R.string.confirm, listener);
        }
        builder.setNegativeButton(R.string.cancel, new BaseDialogDismissListener(this));

        ConfirmDialog dialog = builder.create();
        // Unlike the confirm dialog, this one can also be cancelled with the back key.
        dialog.setCancelable(true);
        dialog.show();
    }

    protected void showCancelableDialog(
            String title,
            String message,
            DialogInterface.OnClickListener listener) {
        ConfirmDialog.Builder builder = new ConfirmDialog.Builder(context);
        // The title is set even when it is null or empty, unlike the two-button variants, which
        // skip an empty title.
        builder.setTitle(title);
        builder.setMessage(message);
        if (listener != null) {
            builder.setPositiveButton(R.string.confirm, listener);
        }
        // The cancel button here uses BaseDialogCancelListener, rather than the
        // BaseDialogDismissListener used by the resource-id variant.
        builder.setNegativeButton(R.string.cancel, new BaseDialogCancelListener(this));

        ConfirmDialog dialog = builder.create();
        dialog.setCancelable(true);
        dialog.show();
    }

    protected void showTwoButtonDialog(
            @StringRes int title
            , @StringRes int message
            , @StringRes int positiveBtn
            , @StringRes int negativeBtn
            , DialogInterface.OnClickListener positiveListener
            , DialogInterface.OnClickListener negativeListener) {
        ConfirmDialog.Builder builder = new ConfirmDialog.Builder(context);
        // A title of 0 means no title resource, so the title is left out.
        if (title != 0) {
            builder.setTitle(title);
        }
        builder.setMessage(message);
        // Each button appears only when its listener is non-null. Because the dialog is not
        // cancelable, callers must pass at least one listener or the user cannot close it.
        if (positiveListener != null) {
            builder.setPositiveButton(positiveBtn, positiveListener);
        }
        if (negativeListener != null) {
            builder.setNegativeButton(negativeBtn, negativeListener);
        }
        ConfirmDialog dialog = builder.create();
        dialog.setCancelable(false);//设置不能点击外部取消等按钮事件
        dialog.show();
    }

    protected void showTwoButtonDialog(
            String title
            , String message
            , @StringRes int positiveBtn
            , @StringRes int negativeBtn
            , DialogInterface.OnClickListener positiveListener
            , DialogInterface.OnClickListener negativeListener) {
        ConfirmDialog.Builder builder = new ConfirmDialog.Builder(context);
        // Skipped for both null and empty strings.
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        builder.setMessage(message);
        if (positiveListener != null) {
            builder.setPositiveButton(positiveBtn, positiveListener);
        }
        if (negativeListener != null) {
            builder.setNegativeButton(negativeBtn, negativeListener);
        }
        ConfirmDialog dialog = builder.create();
        dialog.setCancelable(false);//设置不能点击外部取消等按钮事件
        dialog.show();
    }

    protected void showTwoButtonDialog(String title
            , String message
            , String positiveBtn
            , String negativeBtn
            , DialogInterface.OnClickListener positiveListener
            , DialogInterface.OnClickListener negativeListener) {
        ConfirmDialog.Builder builder = new ConfirmDialog.Builder(context);
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        builder.setMessage(message);
        if (positiveListener != null) {
            builder.setPositiveButton(positiveBtn, positiveListener);
        }
        if (negativeListener != null) {
            builder.setNegativeButton(negativeBtn, negativeListener);
        }
        ConfirmDialog dialog = builder.create();
        dialog.setCancelable(false);//设置不能点击外部取消等按钮事件
        dialog.show();
    }

    protected void showErrorMessage(int code) {
        System.out.println("code->" +code);
        String text;
        // Code 0 gives the network error and 500 to 999 the server-down text; everything else goes
        // to the switch. For example, 503 shows server-down, 1000 reaches its own case, and 404 or
        // a negative code falls to the service-unavailable default.
        if (code == 0) {
            text = getString(R.string.error_network);
        } else if (code >= 500 && code < 1000) {
            text = getString(R.string.error_server_down);
        } else {
            switch (code) {
                case 101:
                    text = getString(R.string.error_code_not_nocom);
                    break;
                case 1000: // 业务无效
                    text = getString(R.string.error_code_action_invalid);
                    break;
                case 1001: // 响应信息错误
                    text = getString(R.string.error_code_response_error);
                    break;
                case 1002: // 请求信息无效
                    text = getString(R.string.error_code_request_invalid);
                    break;
                case 2000: // 用户退出登录
                    text = getString(R.string.error_code_user_login_out);
                    break;
                case 2010: // 登录：用户名无效
                    text = getString(R.string.error_code_login_no_name);
                    break;
                case 2012: // 登录：密码无效
                    text = getString(R.string.error_code_login_no_pwd);
                    break;
                case 2013: // 登录错误次数，需要验证码
                    text = getString(R.string.error_code_login_verification);
                    break;
                case 2014:
                    text = getString(R.string.error_code_logon);
                    break;
                case 2015:
                    text = "登录人数过多";
                    break;
                case 3001: //考试结束或未开始
                    text = getString(R.string.error_code_over_time_sign);
                    break;
                case 3002: //考试结束或未开始
                    text = getString(R.string.error_code_over_time_exam);
                    break;
                case 3003: //未进入考试
                    text = getString(R.string.error_code_not_include);
                    break;
                default:
                    text = getString(R.string.error_service_unavailable);
                    break;
            }
        }
        showToast(text);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the toolbar home button is acted on, and it finishes this activity. True is
        // returned for every item, so each selection is reported as consumed.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
        }
        return true;
    }
}
