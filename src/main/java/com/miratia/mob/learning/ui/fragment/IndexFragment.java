/*
 * Builds the home screen from two vertical RecyclerViews and a banner. The course list is a
 * two-column staggered grid over courses. The section list is a single column over sections, with
 * the banner inflated as its header. Every time the view is created, onCreateView starts three
 * separate requests: news for the banner, exams and index courses. Their callbacks receive this
 * fragment and fill its lists and views. The click listeners for courses, section items, their
 * children and the banner also receive the fragment.
 */
package com.miratia.mob.learning.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.miratia.mob.learning.R;
import com.miratia.mob.learning.adapter.IndexCourseAdapter;
import com.miratia.mob.learning.adapter.IndexExamAdapter;
import com.miratia.mob.learning.net.ApiClient;
import com.miratia.mob.learning.bean.CourseSection;
import com.miratia.mob.learning.bean.IndexSection;
import com.miratia.mob.learning.imagecache.DensityUtil;
import com.miratia.mob.learning.widget.IndexItemDecoration;
import com.miratia.mob.learning.widget.RollHeaderView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IndexFragment extends Fragment {

    /**
     * Fields are package-visible so the callbacks and listeners created below, which receive this
     * fragment, can reach its views, adapters and lists.
     */
    View rootView;

    Context context;

    RecyclerView courseList;

    IndexCourseAdapter courseAdapter;

    RecyclerView sectionList;

    IndexExamAdapter examAdapter;

    ApiClient session;

    RollHeaderView bannerView;

    List<IndexSection> sections = new ArrayList<>();

    List<CourseSection> courses = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        context = getContext();
        session = ApiClient.getInstance();

        rootView = inflater.inflate(R.layout.fragment_index, container, false);

        courseList = (RecyclerView) rootView.findViewById(R.id.rvCourse);
        courseList.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        courseList.addItemDecoration(new IndexItemDecoration(context));
        courseList.setAdapter(
                courseAdapter = new IndexCourseAdapter(R.layout.index_course_item_layout, R.layout.index_section_head_layout, courses)
        );
        courseAdapter.setOnRecyclerViewItemClickListener(new CourseItemClickListener(this));

        sectionList = (RecyclerView) rootView.findViewById(R.id.rvIndex);
        sectionList.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        sectionList.addItemDecoration(new IndexItemDecoration(context));
        examAdapter = new IndexExamAdapter(R.layout.index_exam_item_layout, R.layout.index_section_head_layout, sections);

        // Turns nested scrolling off for both lists, so neither takes part in nested scrolling
        // with its parent.
        ViewCompat.setNestedScrollingEnabled(sectionList, false);
        ViewCompat.setNestedScrollingEnabled(courseList, false);
        examAdapter.setOnRecyclerViewItemChildClickListener(new IndexChildClickListener(this));
        examAdapter.setOnRecyclerViewItemClickListener(new IndexExamClickListener(this));

        sectionList.setAdapter(examAdapter);

        // Inflated with no parent, so layout params are set by hand: full width and 180 dp,
        // converted to pixels by DensityUtil.
        bannerView = (RollHeaderView) inflater.inflate(R.layout.index_banner_layout, null);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(context, 180.0F));
        bannerView.setLayoutParams(layoutParams);
        bannerView.setOnHeaderViewClickListener(new BannerClickListener(this));

        // The banner sits above the section items as the exam adapter's header.
        examAdapter.addHeaderView(bannerView);

        // Each request is independent; nothing here depends on the order in which they complete.
        loadNews();
        loadExams();
        loadCourses();

        return rootView;
    }

    private void loadNews() {
        Map<String, String> params = new HashMap<>();
        // Asks for the first page of five news items for the banner.
        params.put("page", "1");
        params.put("size", "5");
        ApiClient.getInstance().postData("getNewsData", params, new BannerCallback(this));
    }

    private void loadExams() {
        Map<String, String> params = new HashMap<>();
        // Needs a logged-in user for both the user id and the group id; week is fixed at "1".
        params.put("userId", session.getUser().getUserId());
        params.put("week", "1");
        params.put("groupid", session.getUser().getGroupId());
        session.postData("getExamList", params, new ExamListCallback(this));
    }

    private void loadCourses() {
        // Sent with an empty parameter map.
        session.postData("getIndexEleCourse", new HashMap<String, String>(), new CourseListCallback(this));
    }

}
