/*
 * Shows one notice passed in through the launching Intent and, when its saw flag is "0", reports
 * it to the server as read. onCreate reads the "notice" extra and looks up the three text views
 * through initViews. It then either toasts an invalid-message warning or fills the views through
 * showDetails. markNoticeRead is reached only from showDetails, and the server reply goes to
 * NoticeDetailsCallback together with the notice id.
 */
package com.miratia.mob.learning.ui;

import android.os.Bundle;
import android.widget.TextView;

import com.miratia.mob.learning.R;
import com.miratia.mob.learning.bean.NoticeDetails;

import java.util.HashMap;
import java.util.Map;

public class NoticeDetailsActivity extends BaseActivity {

    TextView titleView;
    TextView timeView;
    TextView contentView;
    NoticeDetails notice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice_details);
        notice = getIntent().getParcelableExtra("notice");
        // initViews must run before showDetails, because showDetails writes into the views that
        // initViews looks up.
        initViews();
        if (null == notice)
            showToast("消息无效");
        else
            showDetails(notice);
    }

    private void showDetails(NoticeDetails details) {
        titleView.setText(details.getNotice_title());
        timeView.setText(details.getCreate_tm());
        contentView.setText(details.getNotice_content());
        // "0" means the notice has not been read yet
        if (details.getSaw().equals("0"))
            markNoticeRead(details.getNotice_id(), dataManager.getUser().getUserId());
    }

    private void initViews() {
        titleView = (TextView) findViewById(R.id.txt_title);
        timeView = (TextView) findViewById(R.id.txt_time);
        contentView = (TextView) findViewById(R.id.txt_content);
        toolbarTitle.setText("消息详情");
        toolbar.setNavigationIcon(R.drawable.ic_back);
        setSupportActionBar(toolbar);
    }

    /**
     * Sends the "saveReadNotice" action with the notice id and the logged-in user's id.
     */
    private void markNoticeRead(String noticeId, String userId) {
        Map<String, String> params = new HashMap<>();
        params.put("noticeId", noticeId);
        params.put("userId", userId);
        // The callback gets both this activity and noticeId, so the reply can be matched to this
        // particular notice.
        dataManager.postData("saveReadNotice", params, new NoticeDetailsCallback(this, noticeId));
    }
}
