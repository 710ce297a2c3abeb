/*
 * Receives the paper text read from the downloaded exam file, builds a fresh, uncommitted Record
 * for it from the exam's id, type and user id, and hands both to ExamInfoActivity.startExam.
 */
package com.miratia.mob.learning.ui;

import com.miratia.mob.learning.listener.ResultCallback;
import com.zenlara.greendao.dao.Record;

import org.json.JSONException;
import org.json.JSONObject;

class ExamRecordCreateCallback implements ResultCallback {
    final ExamDownloadCallback parent;

    ExamRecordCreateCallback(ExamDownloadCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onResult(String s) {
        if (s == null) {
            // The paper could not be read, so the start is given up and reported.
            parent.activity.dismissLoading();
            parent.activity.showErrorMessage(1001);
            return;
        }
        com.orhanobut.logger.Logger.json(s);
        final Record result = new Record();
        result.setExam_id(parent.exam.getExam_id());
        result.setExam_type(parent.exam.getExam_type());
        result.setCommit(false);
        // A new attempt starts at question "0" with "0" time used.
        result.setCurrent_num("0");
        result.setUser_duration("0");
        result.setUser_id(parent.exam.getUser_id());
        try {
            JSONObject jo = new JSONObject(s);
            // If the JSON lacks info.examPaperId, the exception is logged and the record goes on
            // without a paper id; the exam still starts.
            result.setExamPaperId(jo.getJSONObject("info").getString("examPaperId"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        parent.activity.dismissLoading();
        parent.activity.enrollButton.setEnabled(true);
        parent.activity.startExam(result, s);
    }

}
