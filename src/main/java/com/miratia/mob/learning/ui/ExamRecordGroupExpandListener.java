/*
 * Closes the previously expanded record group when a different one opens.
 */
package com.miratia.mob.learning.ui;

import android.widget.ExpandableListView;

class ExamRecordGroupExpandListener implements ExpandableListView.OnGroupExpandListener {
    final ExamRecordActivity activity;

    ExamRecordGroupExpandListener(ExamRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGroupExpand(int i) {
        // ExamRecordLoadCallback sets expandedGroup only after calling expandGroup, so here it
        // still names the group that was open before.
        if(activity.expandedGroup >= 0 && activity.expandedGroup != i && activity.listView.isGroupExpanded(activity.expandedGroup)){
        	activity.listView.collapseGroup(activity.expandedGroup);
        }
    }
}
