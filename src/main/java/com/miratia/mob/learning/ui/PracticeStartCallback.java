/*
 * Handles the server reply to a practice start from PracticeInfoActivity. On success it sets
 * result 101 and points PracticeInfoActivity's static question, option and answer DAOs at the
 * application's DaoSession. It then copies resultMateId and the timing fields from data into the
 * Record and starts PracticeSaveTask to store the paper's questions. On error the loading dialog
 * closes and the error text is shown; onFinish re-enables actionButton.
 */
package com.miratia.mob.learning.ui;

import com.miratia.mob.learning.net.ApiClient;
import com.miratia.mob.learning.net.callback.JsonStringCallback;
import com.zenlara.greendao.dao.DaoSession;
import com.zenlara.greendao.dao.Record;

import org.json.JSONException;
import org.json.JSONObject;

class PracticeStartCallback extends JsonStringCallback {

    final PracticeInfoActivity activity;

    final String paperJson;

    final Record record;

    PracticeStartCallback(
            final PracticeInfoActivity activity,
            final Record record,
            final String paperJson) {
        this.activity = activity;
        this.record = record;
        this.paperJson = paperJson;
    }

    @Override
    public void onSuccess(String rawText, okhttp3.Headers headers) {
        // Set before parsing, so the caller receives 101 even if the JSON below is malformed.
        activity.setResult(101);
        try {
            final DaoSession session = activity.app.getDaoSession();
            // These static DAOs must be assigned before PracticeSaveTask runs, because
            // PracticeSaveRunnable inserts through them.
            PracticeInfoActivity.questionDao = session.getQuestionDao();
            PracticeInfoActivity.optionDao = session.getOptionDao();
            PracticeInfoActivity.answerDao = session.getAnswerDao();
            final JSONObject jsonObj = new JSONObject(rawText);
            final String resultMateId = jsonObj.getJSONObject("data").getString("resultMateId");
            record.setResultMateId(resultMateId);
            record.setStart_time(jsonObj.getJSONObject("data").getString("showTime"));
            record.setEnd_time(jsonObj.getJSONObject("data").getString("time"));
            // end_time and duration_time both take the data.time value.
            record.setDuration_time(jsonObj.getJSONObject("data").getString("time"));
            record.setTimes(jsonObj.getJSONObject("data").getString("times"));
            // Reached only when every data field parsed; on JSONException no save task starts, the
            // error is shown as for a failed request and the screen stays open.
            new PracticeSaveTask(this, session).execute();
        } catch (JSONException e) {
            e.printStackTrace();
            onFailure(ApiClient.ERROR_NETWORK, e.getMessage());
        }
    }


    @Override
    public void onError(int code, String message) {
        activity.dismissLoading();
        activity.showErrorMessage(code);
    }

    @Override
    public void onFinish() {
        activity.actionButton.setEnabled(true);
    }
}
