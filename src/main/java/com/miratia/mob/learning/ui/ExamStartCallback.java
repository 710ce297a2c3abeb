/*
 * Handles the server's reply to starting an exam. It fills the local Record with the server's
 * attempt id and times, then SaveRecordTask stores the record and the paper's questions in the
 * database and opens the answer screen.
 */
package com.miratia.mob.learning.ui;

import com.miratia.mob.learning.net.ApiClient;
import com.miratia.mob.learning.net.callback.JsonStringCallback;
import com.zenlara.greendao.dao.DaoSession;
import com.zenlara.greendao.dao.Record;

import org.json.JSONException;
import org.json.JSONObject;

class ExamStartCallback extends JsonStringCallback {


    ExamStartCallback(ExamInfoActivity activity, Record record, String paperJson) {
        this.activity = activity;
        this.record = record;
        this.paperJson = paperJson;
    }

    @Override
    public void onSuccess(String s, okhttp3.Headers response) {
        // Result 101 is set before parsing, so the caller gets it even when the reply is bad.
        activity.setResult(101);
        try {
            // The static DAOs are set here because QuestionInsertRunnable, run later by
            // SaveRecordTask, inserts through them.
            DaoSession session = activity.app.getDaoSession();
            ExamInfoActivity.questionDao = session.getQuestionDao();
            ExamInfoActivity.optionDao = session.getOptionDao();
            ExamInfoActivity.answerDao = session.getAnswerDao();
            ExamInfoActivity.recordDao = session.getRecordDao();
            JSONObject jo = new JSONObject(s);
            record.setResultMateId(jo.getJSONObject("data").getString("resultMateId"));
            record.setStart_time(jo.getJSONObject("data").getString("showTime"));
            // end_time and duration_time both take data.time.
            record.setEnd_time(jo.getJSONObject("data").getString("time"));
            record.setDuration_time(jo.getJSONObject("data").getString("time"));
            record.setTimes(jo.getJSONObject("data").getString("times"));
            new SaveRecordTask(this, session).execute();
        } catch (JSONException e) {
            // On bad JSON no save task starts; the error is shown as for a failed request.
            e.printStackTrace();
            onFailure(ApiClient.ERROR_NETWORK, e.getMessage());
        }
    }

    @Override
    public void onFailure(int errCode, String msg) {
        activity.dismissLoading();
        activity.showErrorMessage(errCode);
    }

    @Override
    public void onFinish() {
        activity.enrollButton.setEnabled(true);
    }

    final ExamInfoActivity activity;
    /**
     * record is filled here and later inserted by QuestionInsertRunnable; paperJson is parsed by
     * SaveRecordTask into its questions.
     */
    final Record record;
    final String paperJson;
}
