/*
 * Applies a picker choice to the course list: it takes the deepest level with a non-empty name
 * among the three option lists, shows that name on the filter button and loads courses by its key.
 */
package com.miratia.mob.learning.ui;

import com.bigkoo.pickerview.OptionsPickerView;

/** 选择点击监听 */
class CourseFilterPickerListener implements OptionsPickerView.OnOptionsSelectListener {

    final CourseFilterActivity activity;

    CourseFilterPickerListener(CourseFilterActivity a) {
        activity = a;
    }

    @Override
    public void onOptionsSelect(int options1, int options2, int options3) {
        String key, name;
        // An empty name marks a level as absent, so the third level is used when named, else the
        // second, else the first; e.g. an empty third-level name with a second-level 数学 uses 数学
        // and its key.
        if (!activity.options3Items.get(options1).get(options2).get(options3).name.isEmpty()) {
            key = activity.options3Items.get(options1).get(options2).get(options3).key;
            name = activity.options3Items.get(options1).get(options2).get(options3).name;
        } else if (!activity.options2Items.get(options1).get(options2).name.isEmpty()) {
            key = activity.options2Items.get(options1).get(options2).key;
            name = activity.options2Items.get(options1).get(options2).name;
        } else {
            key = activity.options1Items.get(options1).key;
            name = activity.options1Items.get(options1).name;
        }
        activity.filterButton.setText(name);
        activity.loadCourses(key);
    }
}
