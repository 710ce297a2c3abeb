/*
 * Shows the user's course list with three display tabs and pull-to-refresh. initViews wires the
 * list, the empty view and the tab group. loadCourses posts the request through the API client,
 * and ClassCourseCallback writes the result back into courses, the adapter and the refresh state.
 * A load starts when the fragment becomes visible with no courses, on pull-to-refresh, or from the
 * empty view. A tab change only switches the adapter's display type and does not refetch.
 */
package com.miratia.mob.learning.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import com.miratia.mob.learning.R;
import com.miratia.mob.learning.adapter.CourseListAdapter;
import com.miratia.mob.learning.net.ApiClient;
import com.miratia.mob.learning.c.CourseInfo;
import com.miratia.mob.learning.widget.EmptyView;
import com.miratia.mob.learning.widget.xlistView.XListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ClassFragment extends Fragment implements
        RadioGroup.OnCheckedChangeListener, XListView.XListViewListener {

    CourseListAdapter adapter;

    XListView listView;

    /**
     * ClassItemClickListener indexes taps into this list, and ClassCourseCallback replaces it with
     * each result.
     */
    List<CourseInfo> courses = new ArrayList<>();

    EmptyView emptyView;

    private View rootView;

    /**
     * Last tab type given to the adapter, kept so that re-checking the same tab skips the redraw.
     */
    private int selectedTab = 0;

    private RadioGroup tabs;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_class, container, false);
        initViews(rootView);
        return rootView;
    }

    public void initViews(View view) {

        emptyView = (EmptyView) view.findViewById(R.id.emptyView);
        emptyView.setOnClickListener(new ClassEmptyClickListener(this));

        adapter = new CourseListAdapter(getContext());
        adapter.setCourses(courses);

        listView = (XListView) view.findViewById(R.id.examList);
        listView.setAdapter(adapter);
        listView.setXListViewListener(this);
        // When the adapter has no rows the empty view takes the list's place, and it doubles as
        // the retry button.
        listView.setEmptyView(emptyView);
        // Load-more is off, which matches the empty onLoadMore.
        listView.setPullLoadEnable(false);
        listView.setOnItemClickListener(new ClassItemClickListener(this));

        tabs = (RadioGroup) view.findViewById(R.id.examTabs);
        tabs.setOnCheckedChangeListener(this);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Plan maps to 1, note to 2 and any other id to 0.
        int tab = 0;
        switch (checkedId) {
            case R.id.radioPlane:
                tab = 1;
                break;
            case R.id.radioNote:
                tab = 2;
                break;
        }

        // Only a real change resets the adapter type and redraws.
        if (selectedTab != tab) {
            adapter.setType(tab);
            adapter.notifyDataSetChanged();

            selectedTab = tab;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        if (!hidden) {
            // Fetches only when the fragment becomes visible with no courses, so showing it again
            // after a load keeps the current list.
            if (courses.size() <= 0 && courses.isEmpty()) {
                emptyView.showLoading();
                loadCourses();
            }
        }
    }

    final void loadCourses() {
        Map<String, String> params = new HashMap<>();
        // Needs a logged-in user in the API client; the user id is the only parameter sent.
        params.put("userId", ApiClient.getInstance().getUser().getUserId());
        ApiClient.getInstance().postData("getCourseList", params, new ClassCourseCallback(this));
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh reloads without showing the empty view's loading state;
        // ClassCourseCallback stops the refresh indicator.
        loadCourses();
    }

    @Override
    public void onLoadMore() {

    }
}
