/*
 * Handles a pick in the multi-level course filter list. The list level comes from the tag on the
 * list view, and only some picks apply a filter and close the popup.
 */
package com.miratia.mob.learning.ui;

import android.view.View;
import android.widget.AdapterView;

import com.miratia.mob.learning.bean.MultiLevelItem;
import com.miratia.mob.learning.widget.multilevelview.MultiLevelView;

/** 过滤条件子项点击监听 */
class CourseFilterItemClickListener implements MultiLevelView.OnMultiLevelItemClickListener{

    final CourseFilterActivity activity;

    CourseFilterItemClickListener(CourseFilterActivity a) {
        activity = a;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, MultiLevelItem item1, MultiLevelItem item2, MultiLevelItem item3) {
        // The tag must be an Integer set on each level's list; values 0, 1 and 2 are handled and
        // any other value does nothing.
        int tag = (int) parent.getTag();
        switch (tag) {
            case 0:
                // On the first level only the 全部 entry selects; any other first-level pick leaves
                // the popup open for a deeper choice.
                if(item1.name.equals("全部")) {
                    activity.selectFilter(item1);
                    activity.filterPopup.dismiss();
                }
                break;
            case 1:
                if(item2.name.equals("全部")) {
                    // A second-level 全部 is named after its parent with a suffix, e.g. parent 数学
                    // gives 数学.全部, and it takes the key of the 全部 item.
                    activity.selectFilter(new MultiLevelItem(item1.name + ".全部", item2.key));
                    activity.filterPopup.dismiss();
                }
                break;
            case 2:
                if(item3.name.equals("全部")) {
                    activity.selectFilter(new MultiLevelItem(item2.name + ".全部", item3.key));
                    activity.filterPopup.dismiss();
                    // Breaking inside the if keeps the 全部 case from also applying item3 below.
                    break;
                }
                // Any other third-level item is applied as it is.
                activity.selectFilter(item3);
                activity.filterPopup.dismiss();
                break;
            default:
        }
    }
}
