/*
 * Holds one attempt as a flat set of values: a Long row key, a commit flag, and text fields for
 * the exam, user, paper and timing. Nothing here links to the attempt's questions. Each Question
 * instead carries this record's id in record_id, and QuestionDao._queryQuestion_Questions finds
 * the questions by that value.
 */
package com.zenlara.greendao.dao;

/**
 * Entity mapped to table "Record": one attempt at an exam or a practice, with its paper and
 * timing as the server reported them.
 */
public class Record {

    /**
     * Row key. Question.setRecord copies it into the question's record_id, so linking a question
     * to a Record that has not been inserted yet leaves record_id null.
     */
    private Long id;
    private String exam_id;
    private String exam_type;
    /**
     * Primitive, so a Record made with the no-argument constructor starts with commit false.
     */
    private boolean commit;
    /**
     * Counts and times are kept as strings. Any arithmetic on them needs the caller to parse them
     * first, and parsing a null or non-numeric value such as this with Integer.parseInt throws
     * NumberFormatException.
     */
    private String current_num;
    private String user_duration;
    private String user_id;
    private String examPaperId;
    private String resultMateId;
    private String start_time;
    private String end_time;
    private String duration_time;
    private String times;
    private String question_count;

    public Record() {
    }

    /**
     * Takes every field in declaration order. With fourteen arguments, most of them String,
     * swapping two of the same type still compiles, so callers must match this order exactly.
     */
    public Record(Long id, String exam_id, String exam_type, boolean commit, String current_num, String user_duration,
                  String user_id, String examPaperId, String resultMateId, String start_time, String end_time,
                  String duration_time, String times, String question_count) {
        this.id = id;
        this.exam_id = exam_id;
        this.exam_type = exam_type;
        this.commit = commit;
        this.current_num = current_num;
        this.user_duration = user_duration;
        this.user_id = user_id;
        this.examPaperId = examPaperId;
        this.resultMateId = resultMateId;
        this.start_time = start_time;
        this.end_time = end_time;
        this.duration_time = duration_time;
        this.times = times;
        this.question_count = question_count;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getExam_id() {
        return exam_id;
    }

    public void setExam_id(String exam_id) {
        this.exam_id = exam_id;
    }

    public String getExam_type() {
        return exam_type;
    }

    public void setExam_type(String exam_type) {
        this.exam_type = exam_type;
    }

    public boolean getCommit() {
        return commit;
    }

    public void setCommit(boolean commit) {
        this.commit = commit;
    }

    public String getCurrent_num() {
        return current_num;
    }

    public void setCurrent_num(String current_num) {
        this.current_num = current_num;
    }

    public String getUser_duration() {
        return user_duration;
    }

    public void setUser_duration(String user_duration) {
        this.user_duration = user_duration;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getExamPaperId() {
        return examPaperId;
    }

    public void setExamPaperId(String examPaperId) {
        this.examPaperId = examPaperId;
    }

    public String getResultMateId() {
        return resultMateId;
    }

    public void setResultMateId(String resultMateId) {
        this.resultMateId = resultMateId;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public String getDuration_time() {
        return duration_time;
    }

    public void setDuration_time(String duration_time) {
        this.duration_time = duration_time;
    }

    public String getTimes() {
        return times;
    }

    public void setTimes(String times) {
        this.times = times;
    }

    public String getQuestion_count() {
        return question_count;
    }

    public void setQuestion_count(String question_count) {
        this.question_count = question_count;
    }

}
