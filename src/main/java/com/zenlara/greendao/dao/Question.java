/*
 * Holds one question of a record with its flags and text, and links it to its Record through
 * record_id. setRecord keeps the record and that id in step. The option and answer lists are plain
 * fields that QuestionDao neither reads nor writes. They stay null until set, and changes to them
 * are not stored when the question is updated.
 */
package com.zenlara.greendao.dao;

import java.util.List;

/**
 * Entity mapped to table "Question": one question of a record's paper. The option and answer
 * lists are kept by hand; the repository fills them from their DAOs.
 */
public class Question {

    /**
     * Row key assigned on insert; options and answers point back to a question through this value
     * in their question_id.
     */
    private Long id;
    private String index;
    /**
     * These primitive flags default to false with the no-argument constructor and are stored as 1
     * or 0.
     */
    private boolean isAnswer;
    private boolean isCheck;
    private boolean isCorrect;
    private String analysis;
    /**
     * A text id, kept separate from the Long row key id.
     */
    private String question_id;
    private String question_type;
    private String question_score;
    private String question_text;
    /**
     * Row id of the owning Record; QuestionDao._queryQuestion_Questions filters on it.
     */
    private Long record_id;

    private Record record;

    /**
     * These are not columns in QuestionDao.Properties, so they live only in memory on this object.
     */
    private List<Option> optionList;
    private List<Answer> answerList;

    public Question() {
    }

    public Question(Long id, String index, boolean isAnswer, boolean isCheck, boolean isCorrect, String analysis,
                    String question_id, String question_type, String question_score, String question_text, Long record_id) {
        this.id = id;
        this.index = index;
        this.isAnswer = isAnswer;
        this.isCheck = isCheck;
        this.isCorrect = isCorrect;
        this.analysis = analysis;
        this.question_id = question_id;
        this.question_type = question_type;
        this.question_score = question_score;
        this.question_text = question_text;
        this.record_id = record_id;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getIndex() {
        return index;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    public boolean getIsAnswer() {
        return isAnswer;
    }

    public void setIsAnswer(boolean isAnswer) {
        this.isAnswer = isAnswer;
    }

    public boolean getIsCheck() {
        return isCheck;
    }

    public void setIsCheck(boolean isCheck) {
        this.isCheck = isCheck;
    }

    public boolean getIsCorrect() {
        return isCorrect;
    }

    public void setIsCorrect(boolean isCorrect) {
        this.isCorrect = isCorrect;
    }

    public String getAnalysis() {
        return analysis;
    }

    public void setAnalysis(String analysis) {
        this.analysis = analysis;
    }

    public String getQuestion_id() {
        return question_id;
    }

    public void setQuestion_id(String question_id) {
        this.question_id = question_id;
    }

    public String getQuestion_type() {
        return question_type;
    }

    public void setQuestion_type(String question_type) {
        this.question_type = question_type;
    }

    public String getQuestion_score() {
        return question_score;
    }

    public void setQuestion_score(String question_score) {
        this.question_score = question_score;
    }

    public String getQuestion_text() {
        return question_text;
    }

    public void setQuestion_text(String question_text) {
        this.question_text = question_text;
    }

    public Long getRecord_id() {
        return record_id;
    }

    public void setRecord_id(Long record_id) {
        this.record_id = record_id;
    }

    public void setRecord(Record record) {
        // Both fields change under one lock; passing null clears record_id too.
        synchronized (this) {
            this.record = record;
            record_id = record == null ? null : record.getId();
        }
    }

    /**
     * Returns the list that was last set, or null; nothing here loads it from the database.
     */
    public List<Option> getOptionList() {
        return optionList;
    }

    public void setOptionList(List<Option> optionList) {
        this.optionList = optionList;
    }

    public List<Answer> getAnswerList() {
        return answerList;
    }

    public void setAnswerList(List<Answer> answerList) {
        this.answerList = answerList;
    }

}
