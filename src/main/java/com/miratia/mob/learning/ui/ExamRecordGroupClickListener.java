package com.miratia.mob.learning.ui;

import android.view.View;
import android.widget.ExpandableListView;

import com.miratia.mob.learning.R;

import java.util.HashMap;
import java.util.Map;

/**
 * Returning true means this listener handles the event, so groups expand only after their records
 * have loaded.
 */
class ExamRecordGroupClickListener implements ExpandableListView.OnGroupClickListener {

    ExamRecordGroupClickListener(ExamRecordActivity examrecordactivity) {
        activity = examrecordactivity;
    }
    final ExamRecordActivity activity;

    @Override
    public boolean onGroupClick(ExpandableListView expandablelistview, View view, int i, long l) {
        if(!expandablelistview.isGroupExpanded(i)){
        	view.findViewById(R.id.pb_load);
            Map<String,String> params = new HashMap<String,String>();
            params.put("userId", activity.userId);
            // Each group map has exactly one key, the exam id, so the first key is taken.
            params.put("examId", (String)activity.groups.get(i).keySet().toArray()[0]);
            params.put("ver", "1.0");
            activity.dataManager.postData("examRecords", params, new ExamRecordLoadCallback(this, expandablelistview, i));
        }else{
        	expandablelistview.collapseGroup(i);
        }
        return true;
    }
}
