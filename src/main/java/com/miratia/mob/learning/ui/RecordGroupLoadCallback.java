/*
 * Parses the exam group list with Gson and appends one group per exam to
 * ExamRecordActivity.groups, each as a one-entry map keyed by exam id that
 * ExamRecordGroupClickListener reads back.
 */
package com.miratia.mob.learning.ui;

import android.view.View;

import com.google.gson.Gson;
import com.miratia.mob.learning.bean.RecordGroupEntity;
import com.miratia.mob.learning.bean.RecordGroupResponse;
import com.miratia.mob.learning.net.callback.JsonStringCallback;

import java.util.HashMap;
import java.util.Map;

class RecordGroupLoadCallback extends JsonStringCallback {
    final ExamRecordActivity activity;

    RecordGroupLoadCallback(ExamRecordActivity activity) {
        this.activity = activity;
    }

	@Override
	public void onSuccess(String response, okhttp3.Headers resp) {
		Gson gson = new Gson();
		RecordGroupResponse groupResp = gson.fromJson(response, RecordGroupResponse.class);
		// groups is not cleared first, so each reply adds to what is already there.
		for (RecordGroupEntity obj : groupResp.data.list) {
			Map<String,RecordGroupEntity> map = new HashMap<String,RecordGroupEntity>();
			map.put(obj.getExamId(), obj);
			activity.groups.add(map);
		}
		activity.adapter.notifyDataSetChanged();
		// 没数据
		if(activity.groups.isEmpty()){
			activity.emptyView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * On failure nothing changes on screen.
	 */
	@Override
	public void onFailure(int errCode, String msg) {
	}

}
