/*
 * Opens a past exam attempt: clicking a record row posts its result id to "getExamResult", and
 * ExamResultCallback parses the reply and opens the answer screen.
 */
package com.miratia.mob.learning.ui;

import android.view.View;
import android.widget.ExpandableListView;

import java.util.HashMap;
import java.util.Map;

class ExamRecordChildClickListener implements ExpandableListView.OnChildClickListener {
    final ExamRecordActivity activity;

    ExamRecordChildClickListener(ExamRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onChildClick(ExpandableListView listView, View view, int groupPosition, int childPosition, long id) {
        Map<String,String> params = new HashMap<String,String>();
        // Only the child index is used, because records holds only the currently expanded
        // group.
        params.put("resultid", activity.records.get(childPosition).getResultId());
        activity.dataManager.postData("getExamResult", params, new ExamResultCallback(this));
        // Returning true marks the child click as handled by this listener; groupPosition plays no
        // part.
        return true;
    }

}
