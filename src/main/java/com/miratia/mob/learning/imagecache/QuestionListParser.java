/*
 * Parses question-list JSON into Question entities, each with matching Option and Answer lists.
 * Unlike ExamParser, ids come from the JSON and answers start blank. One overload takes an
 * existing Record and reads root.data as the array. The other reads data.data and builds a Record
 * from data.info. Each call returns a new list, and no state is kept between calls.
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

public class QuestionListParser {
    public List<Question> parseQuestions(Record record, JSONObject root) throws JSONException {
        List<Question> lstQuestion = new ArrayList<Question>();
        // Here "data" must itself be the array, whereas the other overload expects an object that
        // holds it.
        JSONArray jsonArray = root.getJSONArray("data");
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject questionObj = jsonArray.getJSONObject(i);
            lstQuestion.add(parseQuestion(questionObj,record, i));
        }
        return lstQuestion;
    }

    public List<Question> parseQuestions(JSONObject root) throws JSONException {
        List<Question> lstQuestion = new ArrayList<Question>();
        JSONArray jsonArray = root.getJSONObject("data").getJSONArray("data");

        // The built Record gets fixed default values; only examId, examPaperId and showTime come
        // from the JSON.
        Record record = parseRecord(root.getJSONObject("data").getJSONObject("info"));

        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject questionObj = jsonArray.getJSONObject(i);
            lstQuestion.add(parseQuestion(questionObj,record, i));
        }
        return lstQuestion;
    }

    private Record parseRecord(JSONObject info) throws JSONException {
        Record record = new Record();
        record.setExam_id(info.getString("examId"));
        record.setExam_type("3");
        record.setCommit(true);
        record.setCurrent_num("0");
        record.setUser_duration("0");
        record.setUser_id("1001");
        record.setExamPaperId(info.getString("examPaperId"));
        record.setResultMateId("0");
        record.setStart_time(info.getString("showTime"));
        record.setEnd_time("0");
        record.setDuration_time("0");
        record.setTimes("0");
        return record;
    }

    private Question parseQuestion(JSONObject obj,Record record, int idx) throws JSONException {
        Question question = new Question();
        question.setIndex(String.valueOf(idx));
        question.setIsAnswer(false);
        question.setIsCheck(false);
        question.setAnalysis(obj.getString("analysis"));
        question.setIsCorrect(false);
        // question_id comes from "questionId", while index is still the array position.
        question.setQuestion_id(obj.getString("questionId"));
        question.setQuestion_type(obj.getString("type"));
        question.setQuestion_score(obj.getString("points"));
        question.setQuestion_text(obj.getString("questionTitle"));
        question.setRecord(record);

        // Options and answers are added at the same positions, so entry i of each list describes
        // the same option.
        JSONArray options = obj.getJSONArray("option");
        List<Option> lstOption = new ArrayList<>();
        List<Answer> lstAnswer = new ArrayList<>();

        for (int i=0;i<options.length();i++){
            JSONObject data = options.getJSONObject(i);
            Answer answer = parseAnswer(data,question,i);
            lstAnswer.add(answer);
            lstOption.add(answer.getOption());
        }
        question.setOptionList(lstOption);
        question.setAnswerList(lstAnswer);
        return question;
    }

    /**
     * Both answer strings start empty, whatever the JSON holds. The option id comes from
     * "questionDataId", and the index is the position, so the second option gets "1".
     */
    private Answer parseAnswer(JSONObject answerInfo, Question question, int idx) throws JSONException {
        Answer answer = new Answer();
        answer.setUser_ans("");
        answer.setCorrect_ans("");
        answer.setQuestion(question);
        Option option = new Option();
        option.setOption_id(answerInfo.getString("questionDataId"));
        option.setOption_text(answerInfo.getString("optionTitle"));
        option.setIndex(String.valueOf(idx));
        answer.setOption(option);
        return answer;
    }
}
