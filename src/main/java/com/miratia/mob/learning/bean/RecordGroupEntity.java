package com.miratia.mob.learning.bean;

/**
 * One exam in the exam record list (examRecords reply); Gson DTO, field names are the JSON keys.
 */
public class RecordGroupEntity {
    private String examId;
    private String name;
    private String endTime;

    public String getExamId() {
        return examId;
    }

    public String getName() {
        return name;
    }

    public String getEndTime() {
        return endTime;
    }
}
