/*
 * Settings screen that shows the app version and routes item taps. initViews shows the version
 * name from SystemUtil and wires the logout button to LogoutClickListener. onItemClick dispatches
 * by view id to the update check, the feedback screen or the about screen. The update check goes
 * through UpdateChecker with true. checkUpdate sends "apkUpdate" to the base url with fixed
 * version values and VersionCheckCallback.
 */
package com.miratia.mob.learning.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.miratia.mob.learning.R;
import com.miratia.mob.learning.imagecache.SystemUtil;
import com.miratia.mob.learning.update.checker.UpdateChecker;

import java.util.HashMap;

public class SettingActivity extends BaseActivity {

    TextView versionView;
    Button logoutButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        initViews();
    }

    private void initViews() {
        toolbar.setNavigationIcon(R.drawable.ic_back);
        toolbarTitle.setText("系统设置");
        logoutButton = (Button) findViewById(R.id.btnLogout);
        logoutButton.setOnClickListener(new LogoutClickListener(this));
        versionView = (TextView) findViewById(R.id.txtVer);
        versionView.setText(SystemUtil.getVersionName(context));
    }

    /**
     * Public with one View parameter, the signature Android requires for a layout onClick handler.
     * Ids not listed in the switch are ignored.
     */
    public void onItemClick(View view) {
        switch (view.getId()) {
            case R.id.checkVer:
                UpdateChecker.getInstance(context).checkUpdate(true);
                break;
            case R.id.feedback:
                openFeedback();
                break;
            case R.id.aboutUs:
                openAbout();
                break;
        }
    }

    private void openFeedback() {
        startActivity(new Intent(context, FeedbackActivity.class));
    }

    private void openAbout() {
        startActivity(new Intent(context, AboutActivity.class));
    }

    /**
     * Sends the hard-coded version strings rather than the installed version name shown in
     * versionView.
     */
    private void checkUpdate() {
        HashMap<String, String> params = new HashMap<>();
        params.put("version", "1.3.5");
        params.put("ver", "1.0");
        dataManager.postDataTo(dataManager.getIndexUrl(), "apkUpdate", params, new VersionCheckCallback(this));
    }
}
