/*
 * Hosts the main screen: a bottom RadioGroup picks one of three fragments declared in the layout,
 * and switchTab shows that one while hiding the other two. A left drawer holds links to notices,
 * exam records and settings. onCreate binds DataSyncService, shows the stored user in the drawer
 * header, registers with EventBus and starts an update check. The unseen-notice count is requested
 * through refreshUnseenCount on every resume, on a tap of the chat entry and whenever a
 * PushReceivedEvent arrives. Child screens are opened with request code 100, and any of them
 * returning RESULT_OK closes this activity as well.
 */
package com.miratia.mob.learning.ui;

import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.MenuItemCompat;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.miratia.mob.learning.R;
import com.miratia.mob.learning.c.User;
import com.miratia.mob.learning.imagecache.CircleTransform;
import com.miratia.mob.learning.model.PushReceivedEvent;
import com.miratia.mob.learning.net.ApiClient;
import com.miratia.mob.learning.service.DataSyncService;
import com.miratia.mob.learning.update.checker.UpdateChecker;
import com.miratia.mob.learning.widget.MenuBadge;
import com.orhanobut.logger.Logger;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HostActivity extends BaseActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {


    ImageView personalButton;
    private TextView titleView;
    private TextView poiView;

    private RadioGroup tabGroup;
    private FragmentTransaction fragmentTransaction;

    private ImageView filterButton;
    private FragmentManager fragmentManager;
    /**
     * Order matters: index 0 is the index fragment, 1 the exam fragment and 2 the class fragment,
     * and both onCheckedChanged and switchTab rely on these positions.
     */
    List<Fragment> fragments = new ArrayList<>();

    private DrawerLayout drawerLayout;
    private TextView msgView;
    private TextView examHistoryView;
    private TextView chatView;
    private TextView settingView;
    private ImageView headView;
    private TextView nameView;
    /**
     * Set by the first back press made while the drawer is closed; while it is true, the next back
     * press finishes the activity.
     */
    boolean exitPending = false;
    /**
     * Null until something assigns it; getSyncService returns it as it stands, so callers must
     * check for null.
     */
    DataSyncService syncService;
    private ServiceConnection serviceConnection = new HostServiceConnection(this);


    public DataSyncService getSyncService() {
        return syncService;
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_host);

        // Must be assigned before initViews, because initViews calls switchTab(0), which begins a
        // transaction on this manager.
        fragmentManager = getSupportFragmentManager();

        initViews();

        // BIND_AUTO_CREATE starts the service if it is not already running; the binding lasts
        // until onDestroy unbinds it.
        bindService(new Intent(context, DataSyncService.class), serviceConnection, BIND_AUTO_CREATE);
        showUser(dataManager.getUser());
        // Registration is what lets onRefreshEvent receive a PushReceivedEvent; onDestroy undoes it.
        EventBus.getDefault().register(this);
        UpdateChecker.getInstance(context).checkUpdate(false);
    }

    @Override protected void onDestroy() {
        unbindService(serviceConnection);
        super.onDestroy();
        EventBus.getDefault().unregister(this);

    }

    /**
     * 初始化view
     */
    private void initViews() {

        tabGroup = (RadioGroup) findViewById(R.id.btmTabGroup);
        tabGroup.setOnCheckedChangeListener(this);

        personalButton = (ImageView) findViewById(R.id.btnPersonal);
        personalButton.setOnClickListener(this);
        titleView = (TextView) findViewById(R.id.txtTitle);
        poiView = (TextView) findViewById(R.id.txtPoi);

        filterButton = (ImageView) findViewById(R.id.imgFilter);
        filterButton.setOnClickListener(this);

        // The three fragments must be added before switchTab(0) below, or fragments.get(0) fails
        // on an empty list.
        fragments.add(getSupportFragmentManager().findFragmentById(R.id.indexFragment));
        fragments.add(getSupportFragmentManager().findFragmentById(R.id.examFragment));
        fragments.add(getSupportFragmentManager().findFragmentById(R.id.classFragment));

        // Shows the index fragment and its title at start, without waiting for a radio button
        // change.
        switchTab(0);


        drawerLayout = (DrawerLayout) findViewById(R.id.drawLayout);
        drawerLayout.addDrawerListener(new HostDrawerListener(this));

        settingView = (TextView) findViewById(R.id.txtSet);
        settingView.setOnClickListener(this);
        msgView = (TextView) findViewById(R.id.txtMsg);
        msgView.setOnClickListener(this);
        examHistoryView = (TextView) findViewById(R.id.txtExHistory);
        examHistoryView.setOnClickListener(this);
        chatView = (TextView) findViewById(R.id.txtChat);
        chatView.setOnClickListener(this);
        headView = (ImageView) findViewById(R.id.imgHead);
        nameView = (TextView) findViewById(R.id.txtName);
    }

    @Override public void onClick(View v) {
        Intent intent;
        // Every screen opened here uses request code 100, and onActivityResult ignores the code
        // and checks only for RESULT_OK.
        switch (v.getId()) {
            // The filter icon and the drawer's message entry both open NoticeActivity.
            case R.id.imgFilter:
                intent = new Intent(context, NoticeActivity.class);
                startActivityForResult(intent, 100);
                break;
            case R.id.btnPersonal:
                toggleDrawer();
                break;
            case R.id.txtMsg:
                intent = new Intent(context, NoticeActivity.class);
                startActivityForResult(intent, 100);
                break;
            case R.id.txtExHistory:
                intent = new Intent(context, ExamRecordActivity.class);
                startActivityForResult(intent, 100);
                break;
            // The chat entry opens no screen; it only requests the unseen-notice count again.
            case R.id.txtChat:
                refreshUnseenCount();
                break;

            case R.id.txtSet:
                intent = new Intent(context, SettingActivity.class);
                startActivityForResult(intent, 100);
                break;
        }
    }

    private void toggleDrawer() {
        if (drawerLayout.isDrawerOpen(Gravity.LEFT)) {
            drawerLayout.closeDrawers();
        } else {
            drawerLayout.openDrawer(Gravity.LEFT);
        }
    }

    /**
     * Maps each radio button to a position in fragments (index to 0, exam to 1, class to 2), so
     * the order of the buttons in the layout need not match the list order.
     */
    @Override public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.radioIndex:
                switchTab(0);
                break;
            case R.id.radioClass:
                switchTab(2);
                break;
            case R.id.radioExam:
                switchTab(1);
                break;
        }
    }

    /**
     * Positions outside 0 to 2 leave the title unchanged but make fragments.get throw. Each call
     * starts a fresh transaction that hides every fragment except fragments.get(position) and
     * shows that one, so exactly one tab is visible; for example, switchTab(2) hides the index and
     * exam fragments and shows the class fragment.
     */
    private void switchTab(int position) {
        switch (position) {
            case 0:
                titleView.setText("首页");
                break;
            case 1:
                titleView.setText("考试");
                break;
            case 2:
                titleView.setText("课程");
                break;
        }
        fragmentTransaction = fragmentManager.beginTransaction();
        for (Fragment f : fragments) {
            if (fragments.get(position) != f) {
                fragmentTransaction.hide(f);
            } else {
                fragmentTransaction.show(f);
            }
        }
        fragmentTransaction.commit();
    }

    /**
     * Refreshing here keeps the count current after the user returns from NoticeActivity or any
     * other screen; before the menu exists, onCreateOptionsMenu asks for it instead.
     */
    @Override protected void onResume() {
        super.onResume();
        if (menuBadge != null) refreshUnseenCount();
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any child returning RESULT_OK finishes the host too, whatever the request code; other
        // results are ignored.
        if (resultCode == RESULT_OK) finish();
    }

    /**
     * An open drawer is closed first. Otherwise the first press shows a toast and sets
     * exitPending, and a second press while the flag is still true finishes the activity.
     */
    @Override public void onBackPressed() {
        if (drawerLayout.isDrawerOpen(Gravity.START))
            drawerLayout.closeDrawers();
        else {
            if (exitPending) {
                finish();
            } else {
                Toast.makeText(this, "再按一次退出随身学", Toast.LENGTH_SHORT).show();
                exitPending = true;
                // HostFlagResetRunnable is posted to run 2000 ms later on a Handler for the
                // current thread.
                new Handler().postDelayed(new HostFlagResetRunnable(this), 2000);
            }
        }
    }

    private void showUser(User user) {

        // A null user leaves the drawer header's name and avatar as the layout set them.
        if (user != null) {
            if (!TextUtils.isEmpty(user.getAvatarUrl())) {
                // The avatar address is the server URL with the user's avatar path appended as is,
                // with no separator added; an empty path skips the avatar load entirely.
                Picasso.with(context)
                        .load(dataManager.getConfig().getBaseUrl() + user.getAvatarUrl())
                        .transform(new CircleTransform())
                        .error(R.drawable.ic_person_default_head)
                        .into(headView);
            }
            nameView.setText(user.getName());
        } else {
            Logger.e("user = null");
        }
    }

    private void refreshUnseenCount() {
        // ApiClient.UrlBuilder joins the endpoint name to the configured API URL, and the reply
        // goes to NoticeCountCallback, which is given this activity.
        dataManager.getJson(ApiClient.UrlBuilder.build(dataManager.getConfig().getIndexUrl(), "getUnseeNoticeNum"),
                new NoticeCountCallback(this));
    }


    MenuBadge menuBadge;

    @Override public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_host, menu);
        // The message menu item's action provider must be a MenuBadge, or this cast fails; menuBadge
        // stays null until the menu has been created.
        menuBadge = (MenuBadge) MenuItemCompat.getActionProvider(menu.findItem(R.id.msg));
        menuBadge.setOnBadgeClickListener(
                new NoticeClickListener(this));
        refreshUnseenCount();
        return super.onCreateOptionsMenu(menu);
    }


    /**
     * ThreadMode.MAIN delivers the event on the main thread, so refreshUnseenCount runs there
     * whichever thread posted the PushReceivedEvent.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshEvent(PushReceivedEvent event) {
        refreshUnseenCount();
    }

}
