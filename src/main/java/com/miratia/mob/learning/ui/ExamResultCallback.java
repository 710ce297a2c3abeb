/*
 * Handles the "getExamResult" reply for a clicked record: it shows a loading dialog while the
 * request runs, stores the parsed questions in the ExamParser singleton and opens
 * ExamAnswerActivity with source 1.
 */
package com.miratia.mob.learning.ui;

import android.content.Intent;

import com.miratia.mob.learning.net.callback.JsonStringCallback;
import com.miratia.mob.learning.imagecache.ExamParser;

import org.json.JSONException;
import org.json.JSONObject;

class ExamResultCallback extends JsonStringCallback{
    final ExamRecordChildClickListener parent;

    ExamResultCallback(ExamRecordChildClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onStart() {
    	parent.activity.showLoading("加载中...",false);
    }

    @Override
    public void onSuccess(String response, okhttp3.Headers resp) {
    	try {
			// The parsed questions are not put in the intent; only the "source" extra travels with
			// it.
			ExamParser.getInstance().parseQuestions(new JSONObject(response));
			Intent intent = new Intent(parent.activity.context, ExamAnswerActivity.class);
			intent.putExtra("source", 1);
			parent.activity.startActivity(intent);
		} catch (JSONException e) {
			parent.activity.showToast("解析失败~");
			e.printStackTrace();
		}
    }

    /**
     * A failed request shows no message here.
     */
    @Override
    public void onFailure(int errCode, String msg) {
    }

    @Override
    public void onFinish() {
    	parent.activity.dismissLoading();
    }

}
