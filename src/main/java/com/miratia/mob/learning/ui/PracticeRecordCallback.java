/*
 * Receives the unzipped paper content and starts the practice attempt. It builds a fresh Record
 * for the exam and user, uncommitted, with current question and duration both at "0", and takes
 * examPaperId from the info object of the content. It then closes the loading dialog, re-enables
 * actionButton, and passes the record and the raw content to startExam.
 */
package com.miratia.mob.learning.ui;

import com.miratia.mob.learning.listener.ResultCallback;
import com.zenlara.greendao.dao.Record;

import org.json.JSONException;
import org.json.JSONObject;

class PracticeRecordCallback implements ResultCallback {

    final PracticeDownloadCallback parent;

    PracticeRecordCallback(final PracticeDownloadCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onResult(String result) {
        if (result == null) {
            // The paper could not be read, so the start is given up and reported.
            parent.activity.dismissLoading();
            parent.activity.showErrorMessage(1001);
            return;
        }
        Record record = new Record();
        record.setExam_id(parent.exam.getExam_id());
        record.setExam_type(parent.exam.getExam_type());
        record.setCommit(false);
        record.setCurrent_num("0");
        record.setUser_duration("0");
        record.setUser_id((parent.exam.getUser_id()));
        // A parse failure leaves examPaperId unset, but the exam still starts with the rest of the
        // record.
        try {
            JSONObject jSONObject = new JSONObject(result);
            jSONObject = jSONObject.getJSONObject("info");
            record.setExamPaperId(jSONObject.getString("examPaperId"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        parent.activity.dismissLoading();
        parent.activity.actionButton.setEnabled(true);
        parent.activity.startExam(record, result);
    }
}
