/*
 * Fills the shared records list of ExamRecordActivity from an "examRecords" reply, gives it to the
 * adapter and expands the clicked group, remembering it as expandedGroup for
 * ExamRecordGroupExpandListener.
 */
package com.miratia.mob.learning.ui;

import android.widget.ExpandableListView;

import com.miratia.mob.learning.net.ApiClient;
import com.miratia.mob.learning.net.callback.JsonStringCallback;
import com.miratia.mob.learning.c.ExamAttempt;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ExamRecordLoadCallback extends JsonStringCallback {
    /**
     * listView and groupPosition are captured at click time, so the reply expands the group that
     * was clicked even if other headers were clicked since.
     */
    final ExpandableListView listView;
    final int groupPosition;

    ExamRecordLoadCallback(ExamRecordGroupClickListener parent, ExpandableListView listView, int groupPosition) {
        this.parent = parent;
        this.listView = listView;
        this.groupPosition = groupPosition;
    }

    @Override
    public void onSuccess(String response, okhttp3.Headers resp) {
    	// The list is cleared before parsing, so a bad reply leaves it empty (the adapter is told),
    	// shows the error and the group stays closed.
    	parent.activity.records.clear();
    	JSONArray data;
		try {
			data = new JSONObject(response).getJSONObject("data").getJSONArray("list");
			int size = data.length();
	    	for (int i = 0; i < size; i++) {
	    		JSONObject jo = data.getJSONObject(i);
	    		// Each item needs id, name, examTime, times, startTime, isPassExam and
	    		// resultPublishTime, or getString or getInt throws; a missing score becomes 0, and
	    		// any non-zero isPassExam counts as passed.
	    		ExamAttempt exam = (new ExamAttempt(jo.getString("id"),jo.getString("name"),jo.getString("examTime"),jo.getString("times"),
	    				jo.getString("startTime"),(float) jo.optDouble("scores", 0),jo.getInt("isPassExam") != 0,
	    				jo.getString("resultPublishTime")));
	    		parent.activity.records.add(exam);
				}
	    	
	    	parent.activity.adapter.setChildren(parent.activity.records);
	        listView.expandGroup(groupPosition);
	        parent.activity.expandedGroup = groupPosition;
		} catch (JSONException e) {
			e.printStackTrace();
			parent.activity.adapter.setChildren(parent.activity.records);
			// A parse failure is reported with the network error code.
			onFailure(ApiClient.ERROR_NETWORK, e.getMessage());
		}
    }

    @Override
    public void onFailure(int errCode, String msg) {
    	parent.activity.showErrorMessage(errCode);
    }

    final ExamRecordGroupClickListener parent;
}
