/*
 * Lists exams in two modes, formal exams and practice, switched by a radio group. loadData asks
 * the host's DataSyncService to fetch. The fragment then receives lists and failures as EventBus
 * events, handled on the main thread by the subscribed methods. Formal exams live only in memory
 * in allExams. Practice exams are written to the local ExamRepository and read back from it, so
 * the practice tab can show stored data before any fetch. Change events set dataChanged, which
 * makes the next onResume reload the current mode.
 */
package com.miratia.mob.learning.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import com.miratia.mob.learning.R;
import com.miratia.mob.learning.adapter.ExamListAdapter;
import com.miratia.mob.learning.net.ApiClient;
import com.miratia.mob.learning.exam.ExamRepository;
import com.miratia.mob.learning.model.ExamBundle;
import com.miratia.mob.learning.model.RequestFailedEvent;
import com.miratia.mob.learning.model.ExamChangedEvent;
import com.miratia.mob.learning.service.DataSyncService;
import com.miratia.mob.learning.ui.HostActivity;
import com.miratia.mob.learning.widget.EmptyView;
import com.miratia.mob.learning.widget.xlistView.XListView;
import com.zenlara.greendao.dao.Exam;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ExamFragment extends Fragment implements
        RadioGroup.OnCheckedChangeListener, XListView.XListViewListener {


    ExamListAdapter adapter;

    private XListView listView;

    EmptyView emptyView;

    private ExamRepository examStore;

    /**
     * Taken in the constructor; loadData passes its user to each fetch.
     */
    ApiClient session;

    public final String TAG  = ExamFragment.class.getSimpleName();

    private View rootView;

    private RadioGroup tabs;

    private List<Exam> allExams = new ArrayList<>();

    private List<Exam> practiceExams = new ArrayList<>();

    /**
     * Current mode, TYPE_EXAM or TYPE_PRACTICE. Event handlers check it, so a result for the other
     * mode updates that mode's list without replacing what is on screen.
     */
    int listType = 0;

    private final int TYPE_EXAM = 0;

    private final int TYPE_PRACTICE = 1;

    /**
     * Always updated together with listType; it is only compared to skip re-selecting the same
     * tab.
     */
    private int checkedTab = 0;

    /**
     * Set by practice results and change events, and cleared by onResume when it triggers a
     * reload.
     */
    private boolean dataChanged = false;

    DataSyncService dataService;

    public void setDataService(DataSyncService dataService) {
        this.dataService = dataService;
    }

    public ExamFragment() {
        super();
        session = ApiClient.getInstance();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_exam, container, false);

        // The host must be HostActivity; this replaces any service given through setDataService
        // earlier.
        dataService = ((HostActivity) getActivity()).getSyncService();
        examStore = new ExamRepository(getContext());
        initViews(rootView);
        // Registered here and unregistered in onDestroyView, so a recreated view registers again.
        EventBus.getDefault().register(this);

        return rootView;
    }

    public void initViews(View view) {
        adapter = new ExamListAdapter(getContext());

        listView = (XListView) view.findViewById(R.id.examList);
        listView.setPullRefreshEnable(true);
        listView.setXListViewListener(this);
        listView.setAdapter(adapter);

        emptyView = (EmptyView) view.findViewById(R.id.emptyView);
        listView.setEmptyView(emptyView);
        emptyView.setOnClickListener(new ExamEmptyClickListener(this));

        listView.setOnItemClickListener(new ExamItemClickListener(this));

        tabs = (RadioGroup) view.findViewById(R.id.examTabs);
        tabs.setOnCheckedChangeListener(this);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Both practice ids map to TYPE_PRACTICE and anything else to TYPE_EXAM.
        int tab = TYPE_EXAM;
        switch (checkedId) {
            case R.id.radioPractice:
                tab = TYPE_PRACTICE;
                break;
            case R.id.radioCollct:
                tab = TYPE_PRACTICE;
                break;
        }

        if (checkedTab != tab) {
            refreshList(tab);
            checkedTab = tab;
            listType = tab;
        }
    }

    private void refreshList(int type) {
        switch (type) {
            case TYPE_EXAM:
                adapter.setExams(type, allExams);
                break;
            case TYPE_PRACTICE:
                // Reads the local store only while the in-memory practice list is empty, so the
                // first switch to practice shows whatever was stored before.
                if (practiceExams.isEmpty()) {
                    practiceExams = examStore.loadAllExams();
                }
                adapter.setExams(type, practiceExams);
                break;
        }

        adapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onExamsLoaded(List<Exam> exams) {
        listView.stopRefresh();
        emptyView.hideLoading();
        allExams = exams;
        // allExams is always updated, but the adapter switches to the new list only while formal
        // mode is showing.
        if (listType == TYPE_EXAM) adapter.setExams(TYPE_EXAM, exams);
        adapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPracticeLoaded(ExamBundle exams) {
        listView.stopRefresh();
        emptyView.hideLoading();
        // Setting this makes the next onResume refetch the current mode.
        dataChanged = true;

        com.orhanobut.logger.Logger.e("received practice size is " + exams.getExams().size());
        // An empty result leaves the stored practice exams as they are instead of wiping them.
        if (exams.getExams().size() > 0) {
            // Delete then insert replaces the whole stored set, and reading back gives the list as
            // the store holds it.
            examStore.deleteAllExams();
            examStore.insertExams(exams.getExams());

            practiceExams = examStore.loadAllExams();

            if (listType == TYPE_PRACTICE) adapter.setExams(TYPE_PRACTICE, practiceExams);
        }

        adapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onExamChanged(ExamChangedEvent eventObject) {
        com.orhanobut.logger.Logger.e("exam change");
        dataChanged = true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRequestFailed(RequestFailedEvent eventObject) {
        listView.stopRefresh();
        emptyView.hideLoading();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onRefresh() {
        loadData(this.listType);
    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        if (!hidden) {
            // Only formal exams are checked. If they are empty, the current mode is fetched and
            // loading shown, even when the practice tab is selected.
            if (allExams.isEmpty()) {
                loadData(listType);
                emptyView.showLoading();
            }
        }
    }

    public void loadData(final int type) {

        // TYPE_EXAM calls fetchExamList and TYPE_PRACTICE calls fetchExamListOfType; both need
        // dataService set and a logged-in user, and any other value does nothing.
        switch (type) {
            case TYPE_EXAM:
                dataService.fetchExamList(session.getUser());
                break;
            case TYPE_PRACTICE:
                dataService.fetchExamListOfType(session.getUser());
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // The flag is cleared before loading, so a change event that arrives during the load
        // schedules another reload.
        if (dataChanged) {
            dataChanged = false;
            loadData(listType);
        }

    }
}
