/*
 * Course list screen filtered by course category. It opens with the category name and key from the
 * launching intent and loads that category's courses. The user can then pick another category from
 * a popup multi-level menu. A pick calls selectFilter, which relabels the filter button and
 * reloads courses with the item's key. The popup's data comes from buildFilterTree, which turns a
 * three-level FilterResponse into item lists keyed by position path.
 */
package com.miratia.mob.learning.ui;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.miratia.mob.learning.R;
import com.miratia.mob.learning.adapter.CourseTypeAdapter;
import com.miratia.mob.learning.bean.FilterItem;
import com.miratia.mob.learning.bean.FilterSubItem;
import com.miratia.mob.learning.bean.FilterLeafItem;
import com.miratia.mob.learning.bean.FilterResponse;
import com.miratia.mob.learning.bean.MultiLevelItem;
import com.miratia.mob.learning.c.CourseInfo;
import com.miratia.mob.learning.net.ApiClient;
import com.miratia.mob.learning.widget.ListItemDecoration;
import com.miratia.mob.learning.widget.multilevelview.MultiLevelView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CourseFilterActivity extends BaseActivity {

    MultiLevelView multiLevelView;
    PopupWindow filterPopup;
    TextView filterButton;
    RecyclerView courseList;
    CourseTypeAdapter courseAdapter;
    List<CourseInfo> courses = new ArrayList<>();
    ArrayList<FilterItem> options1Items = new ArrayList<>();
    ArrayList<ArrayList<FilterSubItem>> options2Items = new ArrayList<>();
    ArrayList<ArrayList<ArrayList<FilterLeafItem>>> options3Items = new ArrayList<>();
    OptionsPickerView<MultiLevelItem> typePicker;
    public FilterResponse filterResponse;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_filter);
        initViews();
        // Runs after initViews, because that is where filterButton is assigned.
        filterButton.setText(getIntent().getStringExtra("name"));
        loadCourses(getIntent().getStringExtra("key"));
    }

    private void initViews() {
        // Inflated without a parent because it becomes the popup's content view.
        View filterMenu = getLayoutInflater().inflate(R.layout.book_window, null);
        multiLevelView = (MultiLevelView) filterMenu.findViewById(R.id.MultiLevelView);
        multiLevelView.setOnMultiLevelViewItemClick(new CourseFilterItemClickListener(this));
        // The last argument makes the popup focusable, so it takes focus while shown.
        filterPopup = new PopupWindow(filterMenu, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        courseList = (RecyclerView) findViewById(R.id.rvCourse);
        // One span in a vertical staggered grid lays the courses out as a single column.
        courseList.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        courseList.addItemDecoration(new ListItemDecoration(this));
        courseAdapter = new CourseTypeAdapter(R.layout.item_course_type, courses);
        courseList.setAdapter(courseAdapter);
        courseAdapter.setOnRecyclerViewItemClickListener(new CourseItemClickListener(this));
        typePicker = new OptionsPickerView<>(this);
        typePicker.setTitle("选择课程分类");
        typePicker.setOnoptionsSelectListener(new CourseFilterPickerListener(this));
        toolbar = (Toolbar) findViewById(R.id.topToolbar);
        toolbar.setNavigationIcon(R.drawable.ic_back);
        toolbar.setTitle("课程列表");
        filterButton = (TextView) findViewById(R.id.btnGet);
        filterButton.setOnClickListener(new CourseFilterToggleListener(this));
    }

    /**
     * 课程筛选项选中回调
     *
     * @param multiLevelItem 选中项
     */
    public void selectFilter(MultiLevelItem multiLevelItem) {
        filterButton.setText(multiLevelItem.getName());
        // Reloads with the chosen item's key; for a 全部 entry that is its parent's key, as
        // buildFilterTree sets it.
        loadCourses(multiLevelItem.key);
    }

    void loadCourses(String attr) {
        Map<String, String> params = new HashMap<>();
        params.put("courseAttr", attr);
        // userId is read from the current user held by the ApiClient singleton.
        params.put("userId", ApiClient.getInstance().getUser().getUserId());
        ApiClient.getInstance().postData("getCourseList", params, new CourseListCallback(this));
    }

    final void loadCourseTypeTree() {
        // Requests the category tree with no parameters; FilterCallback handles the response.
        dataManager.postData("courseTypeTree", new HashMap<String, String>(), new FilterCallback(this));
    }

    /**
     * 显示课程筛选窗口
     *
     * @param filterResponse 筛选数据
     */
    public void showFilterWindow(FilterResponse filterResponse) {
        // The tree is rebuilt from the given response on every call.
        multiLevelView.setData(buildFilterTree(filterResponse));
        filterPopup.setTouchable(true);
        filterPopup.setTouchInterceptor(new CourseFilterTouchListener(this));
        filterPopup.setBackgroundDrawable(getResources().getDrawable(R.drawable.ad_default_bg));
        // Shown anchored just below the filter button.
        filterPopup.showAsDropDown(filterButton);
    }

    /**
     * 根据树形结构课程筛选数据生成弹窗树
     * 格式-> key: 1  value: sub1分类
     * key: 1-1 value: sub2分类
     * key: -1  value: attr 全部属性
     *
     * @param filterResponse 数据源
     * @return 生成结果
     */
    public Map<String, List<MultiLevelItem>> buildFilterTree(FilterResponse filterResponse) {
        // Example: data = [A(key a) with sub B(key b) with leaf C(key c)] gives "-1" -> [全部/all,
        // A/a], "1" -> [全部/a, B/b] and "1-1" -> [全部/b, C/c].
        Map<String, List<MultiLevelItem>> filterMap = new HashMap<>();
        List<MultiLevelItem> attrItems = new ArrayList<>();
        attrItems.add(new MultiLevelItem("全部", "all"));
        // i and j are 1-based so that key numbers match list positions after the leading 全部 entry;
        // item i sits at index i of the "-1" list.
        for (int i = 1; i < filterResponse.data.size() + 1; i++) {
            FilterItem item = filterResponse.data.get(i - 1);
            attrItems.add(new MultiLevelItem(item.name, item.key));
            List<MultiLevelItem> subTypeItems = new ArrayList<>();
            // Each level starts with a 全部 entry that carries the parent's key, so choosing it
            // yields the parent category's key.
            subTypeItems.add(new MultiLevelItem("全部", item.key));
            for (int j = 1; j < item.data.size() + 1; j++) {
                FilterSubItem item2 = item.data.get(j - 1);
                subTypeItems.add(new MultiLevelItem(item2.name, item2.key));
                List<MultiLevelItem> sub2TypeItems = new ArrayList<>();
                sub2TypeItems.add(new MultiLevelItem("全部", item2.key));
                // Leaves form the third level and get no map entry of their own.
                for (int k = 0; k < item2.data.size(); k++) {
                    FilterLeafItem item3 = item2.data.get(k);
                    sub2TypeItems.add(new MultiLevelItem(item3.name, item3.key));
                }
                filterMap.put(String.valueOf(i) + "-" + String.valueOf(j), sub2TypeItems);
            }
            filterMap.put(String.valueOf(i), subTypeItems);
        }
        // The top level uses the fixed key "-1", and its 全部 entry carries the key "all".
        filterMap.put("-1", attrItems);
        return filterMap;
    }

}
