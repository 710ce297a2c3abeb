/*
 * Loads an exam's attempt list when its group header is clicked, and the group expands only after
 * the records arrive; clicking an open group closes it.
 */
package com.miratia.mob.learning.ui;

import android.view.View;
import android.widget.ExpandableListView;

import com.miratia.mob.learning.R;

import java.util.HashMap;
import java.util.Map;

class ExamRecordGroupClickListener implements ExpandableListView.OnGroupClickListener {

    ExamRecordGroupClickListener(ExamRecordActivity activity) {
        this.activity = activity;
    }
    final ExamRecordActivity activity;

    @Override
    public boolean onGroupClick(ExpandableListView listView, View view, int groupPosition, long id) {
        if(!listView.isGroupExpanded(groupPosition)){
        	view.findViewById(R.id.pb_load);
            Map<String,String> params = new HashMap<String,String>();
            params.put("userId", activity.userId);
            // groups holds one-entry maps keyed by exam id, as RecordGroupLoadCallback builds
            // them, so the first key is the exam id.
            params.put("examId", (String)activity.groups.get(groupPosition).keySet().toArray()[0]);
            params.put("ver", "1.0");
            activity.dataManager.postData("examRecords", params, new ExamRecordLoadCallback(this, listView, groupPosition));
        }else{
        	listView.collapseGroup(groupPosition);
        }
        // Returning true stops ExpandableListView from toggling the group by itself.
        return true;
    }
}
