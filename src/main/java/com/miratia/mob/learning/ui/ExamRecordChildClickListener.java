package com.miratia.mob.learning.ui;

import android.view.View;
import android.widget.ExpandableListView;

import java.util.HashMap;
import java.util.Map;

class ExamRecordChildClickListener implements ExpandableListView.OnChildClickListener {
    final ExamRecordActivity activity;

    ExamRecordChildClickListener(ExamRecordActivity examrecordactivity) {
        activity = examrecordactivity;
    }

    @Override
    public boolean onChildClick(ExpandableListView expandablelistview, View view, int i, int j, long l) {
        Map<String,String> params = new HashMap<String,String>();
        // Only the child index is used, because records holds only the currently expanded
        // group.
        params.put("resultid", activity.records.get(j).getResultId());
        activity.dataManager.postData("getExamResult", params, new ExamResultCallback(this));
        return true;
    }

}
