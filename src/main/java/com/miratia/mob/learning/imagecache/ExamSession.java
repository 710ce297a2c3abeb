/*
 * Holds the state of one exam attempt in a process-wide instance. loadQuestions stores the Record
 * and the questions loaded from ExamPaperRepository. filterQuestions returns subsets of the stored
 * questions, submitExam posts them with the record, and buildResult merges the record with the
 * server's reply into an ExamResult. Because submitExam and buildResult read the stored record and
 * questions, loadQuestions has to run first. The listener is only stored and handed back.
 */
package com.miratia.mob.learning.imagecache;

import com.miratia.mob.learning.c.ExamResult;
import com.miratia.mob.learning.exam.ExamPaperRepository;
import com.miratia.mob.learning.net.ApiClient;
import com.miratia.mob.learning.net.callback.JsonStringCallback;
import com.miratia.mob.learning.listener.ViewItemListener;
import com.zenlara.greendao.dao.Question;
import com.zenlara.greendao.dao.Record;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ExamSession {
    private static ExamSession instance;

    /**
     * filterQuestions compares its argument against these values; any other value is treated like
     * FILTER_ALL.
     */
    public static int FILTER_ALL = 0;
    public static int FILTER_ANSWERED = 1;
    public static int FILTER_UNANSWERED = 2;
    public static int FILTER_CHECKED = 3;


    Record record;
    private long startTime;
    private List<Question> questions;
    private ViewItemListener callback;


    private ExamSession() {
    }

    /**
     * The whole check-and-create step runs under the class lock, so only one instance is made.
     */
    public synchronized static ExamSession getInstance() {
        if (instance == null)
            instance = new ExamSession();
        return instance;
    }

    public List<Question> loadQuestions(Record record) {
        List<Question> questions;
        this.record = record;
        questions = ExamPaperRepository.getInstance().loadQuestions(record);
        this.questions = questions;

        // The record's question count is kept in step with the loaded list, e.g. 25 questions
        // store "25".
        record.setQuestion_count(String.valueOf(questions.size()));

        return questions;
    }

    public Record getRecord() {
        return record;
    }

    /**
     * With no stored questions, or an empty list, this returns a new empty list. FILTER_ALL and
     * unknown values return the stored list itself, so changes to it affect the session; the other
     * filters build a fresh list. With isAnswer true, false, true, FILTER_ANSWERED returns 2
     * questions and FILTER_UNANSWERED returns 1.
     */
    public List<Question> filterQuestions(int filter) {
        List<Question> result = new ArrayList<>();
        if (questions != null && questions.size() != 0) {
            if (filter == FILTER_UNANSWERED) {
                result = new ArrayList<>();
                for (Question q : questions) {
                    if (!q.getIsAnswer()) result.add(q);
                }
            } else if (filter == FILTER_ANSWERED) {
                result = new ArrayList<>();
                for (Question q : questions) {
                    if (q.getIsAnswer()) result.add(q);
                }
            } else if (filter == FILTER_CHECKED) {
                result = new ArrayList<>();
                for (Question q : questions) {
                    if (q.getIsCheck()) result.add(q);
                }
            } else {
                result = questions;
            }
        }
        return result;
    }

    public ViewItemListener getCallback() {
        return callback;
    }

    public void setCallback(ViewItemListener callback) {
        this.callback = callback;
    }

    /**
     * Sends a single form field, examData, built from all stored questions and the record; the
     * reply goes to the given callback.
     */
    public void submitExam(JsonStringCallback callback) {
        HashMap<String,String> submitData = new HashMap<>();
        String content = SystemUtil.buildSubmitParams(questions,this.record);
        submitData.put("examData",content);
        ApiClient.getInstance().postData(ApiClient.METHOD_SUBMIT_EXAM,submitData,callback);
    }

    /**
     * The record fields are parsed before the try, so a non-numeric times or duration_time throws
     * instead of falling back to a default.
     */
    public ExamResult buildResult(String response) {
        startTime = SystemUtil.toMillis(this.record.getStart_time());
        ExamResult result = new ExamResult();
        result.setStartTime(startTime);
        result.setAttemptNumber(Integer.parseInt(this.record.getTimes()));
        result.setEndTime(System.currentTimeMillis());
        result.setUserId(ApiClient.getInstance().getUser().getUserId());
        String scores = "0";
        result.setRecordId(String.valueOf(this.record.getId()));
        // duration_time is read as seconds and divided as a long, so "150" becomes "2" minutes.
        result.setDurationMinutes(String.valueOf(Long.parseLong(this.record.getDuration_time()) / 60));
        try {
            JSONObject root = new JSONObject(response);
            com.orhanobut.logger.Logger.json(response);
            JSONObject data = root.getJSONObject("data");
            scores = data.getString("scores");
            result.setTotalScore(Float.parseFloat(data.getString("points")));
            result.setPassScore(Float.parseFloat(data.getString("pass")));
        } catch (JSONException e) {
            // an unparsable response keeps the default score
        }finally {
            // Runs even when parsing fails, so the achieved score is the server's "scores" or the
            // default "0". In that case total and pass scores stay unset.
            result.setAchievedScore(scores);
        }
        return result;
    }

}
