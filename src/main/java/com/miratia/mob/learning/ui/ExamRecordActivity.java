/*
 * Lists the user's exam records in an expandable list. Each group entry is a map whose first value
 * is a RecordGroupEntity, and each child is an ExamAttempt. initViews wires the
 * adapter and listeners, then requests page pageIndex of "examRecords" with a fixed size of 100,
 * which RecordGroupLoadCallback receives. The adapter reads the activity's groups and records
 * fields directly, and setChildren swaps the child list. In each child row, the result publish time
 * chooses between showing the score, showing "成绩永不发布", or showing a publish-date notice.
 */
package com.miratia.mob.learning.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.miratia.mob.learning.R;
import com.miratia.mob.learning.bean.RecordGroupEntity;
import com.miratia.mob.learning.c.ExamAttempt;
import com.miratia.mob.learning.exam.ExamPaperRepository;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ExamRecordActivity extends BaseActivity {

    private static final String ACTION_EXAM_RECORDS = "examRecords";
    private static final String RECORDS_PER_PAGE = "100";
    /**
     * A result publish time equal to this value makes a child row show the score, usage time and pass icon.
     */
    private final String scoreShownTime = "1970-01-01 01:01:01";
    /**
     * A result publish time equal to this value hides the score and shows "成绩永不发布".
     */
    private final String unpublishedTime = "1970-01-01 00:00:00";
    ExamRecordAdapter adapter;
    ExpandableListView listView;
    View emptyView;
    List<Map<String, RecordGroupEntity>> groups = new ArrayList<>();
    ArrayList<ExamAttempt> records = new ArrayList<>();
    int expandedGroup = -1;
    private boolean loading;
    /**
     * Pages are 1-based; this value goes into the "page" parameter as text.
     */
    private int pageIndex = 1;
    private boolean hasMore = false;
    String userId;
    int pageSize;

    ExamPaperRepository recordManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam_record);
        recordManager = new ExamPaperRepository();
        userId = dataManager.getUser().getUserId();
        initViews();
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.ic_back));
        toolbarTitle.setText("考试记录");
    }

    @SuppressLint("ResourceAsColor")
    private void initViews() {
        emptyView = findViewById(R.id.empty);
        listView = (ExpandableListView) findViewById(R.id.list_record);
        adapter = new ExamRecordAdapter();
        listView.setAdapter(adapter);
        listView.setOnGroupClickListener(new ExamRecordGroupClickListener(this));
        listView.setOnChildClickListener(new ExamRecordChildClickListener(this));
        listView.setOnGroupExpandListener(new ExamRecordGroupExpandListener(this));
        // Loading starts as soon as the views exist, before the toolbar is styled in onCreate.
        loadRecords();
    }

    private void loadRecords() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("userId", userId);
        params.put("page", String.valueOf(pageIndex));
        params.put("size", RECORDS_PER_PAGE);
        params.put("ver", "1.0");
        dataManager.postData(ACTION_EXAM_RECORDS, params, new RecordGroupLoadCallback(this));
    }

    class ExamRecordAdapter extends BaseExpandableListAdapter {

        private LayoutInflater inflater;

        public ExamRecordAdapter() {
            inflater = LayoutInflater.from(context);
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            // groupPosition is ignored: every group exposes the same records list, and
            // getChildrenCount returns its full size for each group.
            return records.get(childPosition);
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View view, ViewGroup parent) {
            ExamRecordDetailHolder holder;
            if (null == view) {
                view = inflater.inflate(R.layout.list_item_exam_record_detail, parent, false);
                holder = new ExamRecordDetailHolder();
                holder.examTimes = (TextView) view.findViewById(R.id.textExamTimes);
                holder.useTime = (TextView) view.findViewById(R.id.textUseTime);
                holder.startTime = (TextView) view.findViewById(R.id.textStartTime);
                holder.score = (TextView) view.findViewById(R.id.textScore);
                holder.passStatus = (ImageView) view.findViewById(R.id.imagePassStatues);
                holder.publishText = (TextView) view.findViewById(R.id.textPublish);
                view.setTag(holder);
            } else {
                holder = (ExamRecordDetailHolder) view.getTag();
            }

            ExamAttempt record = records.get(childPosition);
            holder.examTimes.setText(getString(R.string.exam_times_format, record.getAttemptNumber()));
            holder.useTime.setText(getString(R.string.exam_time_take, record.getTimeTaken()));
            // substring(5) drops the first five characters of the formatted link, so a shorter
            // string would throw.
            holder.startTime.setText(getString(R.string.exam_date, record.getStartTime().substring(5)));
            // 成绩显示部分
            if (record.getResultPublishTime().equals(scoreShownTime)) {
                holder.passStatus.setVisibility(View.VISIBLE);
                holder.useTime.setVisibility(View.VISIBLE);
                holder.score.setVisibility(View.VISIBLE);
                holder.publishText.setVisibility(View.GONE);
                // Keeps one decimal, then strips a trailing ".0". So 85 becomes "85.0" and then
                // "85", while 72.5 stays "72.5". Both spans cover the first scoreText.length()
                // characters of the formatted text, scaling them 1.5× and colouring them.
                DecimalFormat format = new DecimalFormat("##0.0");
                String scoreText = format.format(record.getScore());
                if (scoreText.endsWith(".0")) {
                    scoreText = scoreText.substring(0, scoreText.length() - 2);
                }
                SpannableString spannable = new SpannableString(getString(R.string.score_format, scoreText));
                spannable.setSpan(new RelativeSizeSpan(1.5f), 0, scoreText.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannable.setSpan(new ForegroundColorSpan(0xFFF87277), 0, scoreText.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.score.setText(spannable);
            } else if (record.getResultPublishTime().equals(unpublishedTime)) {
                holder.publishText.setText("成绩永不发布");
                holder.passStatus.setVisibility(View.GONE);
                holder.useTime.setVisibility(View.GONE);
                holder.score.setVisibility(View.GONE);
                holder.publishText.setVisibility(View.VISIBLE);
            } else {
                // Takes characters 5 through 15 of the result publish time, so one shaped "yyyy-MM-dd
                // HH:mm:ss" yields "MM-dd HH:mm". One shorter than 16 characters would throw.
                // The colour span runs from index 6 to date.length() + 7 exclusive, which is 12
                // characters for an 11-character date.
                String date = record.getResultPublishTime().subSequence(5, 16).toString();
                SpannableString spannable = new SpannableString(getString(R.string.score_publish_data, date));
                spannable.setSpan(new ForegroundColorSpan(0xFFF87277), 6, date.length() + 6 + 1,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.publishText.setText(spannable);
                holder.passStatus.setVisibility(View.GONE);
                holder.useTime.setVisibility(View.GONE);
                holder.score.setVisibility(View.GONE);
                holder.publishText.setVisibility(View.VISIBLE);
            }

            // The icon is chosen from isPassed on every bind, even when the row hides it, so
            // recycled views never keep a stale image.
            if (record.isPassed()) {
                holder.passStatus.setImageResource(R.drawable.ic_record_pass);
            } else {
                holder.passStatus.setImageResource(R.drawable.ic_record_unpass);
            }
            return view;
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            return records.size();
        }

        @Override
        public Object getGroup(int groupPosition) {
            return groups.get(groupPosition);
        }

        @Override
        public int getGroupCount() {
            return groups.size();
        }

        @Override
        public long getGroupId(int groupPosition) {
            return groupPosition;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View contentView, ViewGroup parent) {
            ExamRecordGroupHolder holder;
            if (contentView == null) {
                contentView = inflater.inflate(R.layout.list_item_exam_record, parent, false);
                holder = new ExamRecordGroupHolder();
                holder.titleText = (TextView) contentView.findViewById(R.id.txt_exam);
                holder.indicator = (ImageView) contentView.findViewById(R.id.img_indicator);
                holder.dateText = (TextView) contentView.findViewById(R.id.txtDate);
                contentView.setTag(holder);
            } else {
                holder = (ExamRecordGroupHolder) contentView.getTag();
            }

            // Takes the first value of the group's map; an empty map would throw here.
            RecordGroupEntity group = (RecordGroupEntity) groups.get(groupPosition).values().toArray()[0];
            holder.titleText.setText(group.getName());
            holder.dateText.setText(group.getEndTime());
            // The indicator image is reset on every bind because group views are recycled.
            if (isExpanded) {
                holder.indicator.setImageResource(R.drawable.ic_list_expan);
            } else {
                holder.indicator.setImageResource(R.drawable.ic_collapse);
            }
            return contentView;
        }

        @Override
        public boolean hasStableIds() {
            // Ids are plain positions, reported as stable.
            return true;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return true;
        }

        /**
         * Replaces the list shared by all groups and redraws the whole list.
         */
        public void setChildren(ArrayList<ExamAttempt> _records) {
            records = _records;
            notifyDataSetChanged();
        }
    }

    public class ExamRecordGroupHolder {
        TextView titleText;
        TextView dateText;
        ImageView indicator;
    }

    public class ExamRecordDetailHolder {
        TextView examTimes;
        TextView useTime;
        TextView startTime;
        TextView score;
        ImageView passStatus;
        TextView publishText;
    }
}
