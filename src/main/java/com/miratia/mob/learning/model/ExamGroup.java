/*
 * Holds a titled list of exams. getExamCount returns the list's size, which throws
 * NullPointerException if a null list was passed in. The constructor stores the given list
 * reference without copying it.
 */
package com.miratia.mob.learning.model;

import com.zenlara.greendao.dao.Exam;

import java.util.ArrayList;
import java.util.List;

/**
 * 用于封装考试分组的Model
 */
public class ExamGroup {
    private List<Exam> exams = new ArrayList<>();
    private String title = "";

    public ExamGroup(List<Exam> exams, String title) {
        this.exams = exams;
        this.title = title;
    }

    public int getExamCount(){
        return this.exams.size();
    }

    public List<Exam> getExams() {
        return exams;
    }

    public void setExams(List<Exam> exams) {
        this.exams = exams;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
