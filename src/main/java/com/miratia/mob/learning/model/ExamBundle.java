/*
 * Holds a list of exams with a title that defaults to an empty string. The constructor and setter
 * store the list reference they are given, so later changes to that list show up here.
 */
package com.miratia.mob.learning.model;

import com.zenlara.greendao.dao.Exam;

import java.util.ArrayList;
import java.util.List;

/**
 * 封装一组考试及其标题
 */
public class ExamBundle {
    private String title = "";
    private List<Exam> exams = new ArrayList<>();

    public ExamBundle(List<Exam> exams){
        this.exams = exams;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<Exam> getExams() {
        return exams;
    }

    public void setExams(List<Exam> exams) {
        this.exams = exams;
    }
}
