/*
 * Turns an exam JSON response into Question entities, each carrying matching Option and Answer
 * lists and all pointing at one Record built from the response's info object. parseQuestions
 * builds the Record once, calls parseQuestion for each entry of the data array, and parseQuestion
 * calls parseAnswer for each option. The single shared instance keeps one list that every parse
 * clears and refills, so lists returned earlier and getQuestions see the newest contents. A
 * missing key throws JSONException out of parseQuestions, leaving the list holding only the
 * questions parsed before the failure.
 */
package com.miratia.mob.learning.imagecache;

import com.zenlara.greendao.dao.Answer;
import com.zenlara.greendao.dao.Option;
import com.zenlara.greendao.dao.Question;
import com.zenlara.greendao.dao.Record;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ExamParser {
    private static ExamParser instance;

    private List<Question> questions = new ArrayList<>();

    /**
     * The null check is repeated inside the lock so a thread that waited for the lock does not
     * construct a second instance.
     */
    public static ExamParser getInstance() {
        if (instance == null) {
            synchronized (ExamParser.class) {
                if (instance == null)
                    instance = new ExamParser();
            }
        }
        return instance;
    }

    /**
     * Returns the same list object that parseQuestions clears and refills, not a copy.
     */
    public List<Question> getQuestions() {
        return questions;
    }

    public List<Question> parseQuestions(JSONObject root) throws JSONException {
        // Clearing first means results from a previous response never mix with this one.
        questions.clear();
        JSONArray jsonArray = root.getJSONObject("data").getJSONArray("data");

        // One Record is shared by every parsed question through setRecord.
        Record record = parseRecord(root.getJSONObject("data").getJSONObject("info"));

        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject questionInfo = jsonArray.getJSONObject(i);
            Question question = parseQuestion(questionInfo, record, i);
            questions.add(question);
        }

        return questions;
    }

    private Record parseRecord(JSONObject info) throws JSONException {
        Record record = new Record();
        record.setExam_id(info.getString("examId"));
        record.setExam_type("3");
        record.setCommit(true);
        record.setCurrent_num("0"); //做到第几题
        record.setUser_duration("0"); //做题耗时
        record.setUser_id("1001");
        record.setExamPaperId(info.getString("examPaperId"));
        record.setResultMateId("0");
        record.setStart_time(info.getString("showTime"));
        record.setEnd_time("0");
        record.setDuration_time("0");
        record.setTimes("0");
        return record;
    }

    private Question parseQuestion(JSONObject questionInfo, Record record, int idx) throws JSONException {
        Question question = new Question();
        // Index and question_id are both the array position as a string, so the third entry gets
        // "2" for each.
        question.setIndex(String.valueOf(idx));
        question.setIsAnswer(false);
        question.setIsCheck(false);
        question.setAnalysis(questionInfo.getString("analysis"));
        question.setIsCorrect(false);
        question.setQuestion_id(String.valueOf(idx));
        question.setQuestion_type(questionInfo.getString("type"));
        question.setQuestion_score(questionInfo.getString("points"));
        question.setQuestion_text(questionInfo.getString("questionTitle"));
        question.setRecord(record);

        JSONArray options = questionInfo.getJSONArray("option");
        List<Option> lstOption = new ArrayList<>();
        List<Answer> lstAnswer = new ArrayList<>();

        // Each option yields an Answer that carries its Option, so both lists hold entries in the
        // same positions.
        for (int i = 0; i < options.length(); i++) {
            JSONObject data = options.getJSONObject(i);
            Answer answer = parseAnswer(data, question, i);
            lstAnswer.add(answer);
            lstOption.add(answer.getOption());
        }
        question.setOptionList(lstOption);
        question.setAnswerList(lstAnswer);
        return question;
    }

    private Answer parseAnswer(JSONObject optionInfo, Question question, int idx) throws JSONException {
        Answer answer = new Answer();
        // parseQuestion sets the type before calling this, so it is never read unset here. For
        // these two types, any non-empty status marks the option correct and only a userStatus of
        // exactly "1" marks it chosen; status "" with userStatus "1" gives correct_ans "false" and
        // user_ans "true". Other types copy both raw strings.
        if (question.getQuestion_type().equals("singleAnswer") || question.getQuestion_type().equals("multipleChoice")) {
            if (optionInfo.getString("status").isEmpty())
                answer.setCorrect_ans("false");
            else
                answer.setCorrect_ans("true");
            if (optionInfo.getString("userStatus").equals("1"))
                answer.setUser_ans("true");
            else
                answer.setUser_ans("false");
        } else {
            answer.setCorrect_ans(optionInfo.getString("status"));
            answer.setUser_ans(optionInfo.getString("userStatus"));
        }
        answer.setQuestion(question);


        Option option = new Option();
        // Option id and index are both the option's position, e.g. "0" for the first option.
        option.setOption_id(String.valueOf(idx));
        option.setOption_text(optionInfo.getString("optionTitle"));
        option.setIndex(String.valueOf(idx));
        answer.setOption(option);
        return answer;
    }
}
