package com.miratia.mob.learning.c;

/**
 * One attempt in the exam record list (reply of examRecords for one exam).
 */
public class Lesson {
    private String title;
    private String teacher;
    private String startDate;
    private String formattedLink;
    private float rating;
    private boolean free;
    private String remark;

    /**
     * @param title         the result id
     * @param name          the exam name
     * @param teacher       the time taken
     * @param startDate     which attempt this was
     * @param formattedLink when it started
     * @param rating        the score
     * @param free          whether it passed
     * @param remark        when the result is published
     */
    public Lesson(String title, String name, String teacher, String startDate, String formattedLink,
                  float rating, boolean free, String remark) {
        this.title = title;
        this.teacher = teacher;
        this.startDate = startDate;
        this.formattedLink = formattedLink;
        this.rating = rating;
        this.free = free;
        this.remark = remark;
    }

    public String getTitle() {
        return title;
    }

    public String getTeacher() {
        return teacher;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getFormattedLink() {
        return formattedLink;
    }

    public float getRating() {
        return rating;
    }

    public boolean isFree() {
        return free;
    }

    public String getRemark() {
        return remark;
    }
}
