/*
 * Holds one course's values for display: the adapters read its name, cover path and start time.
 * Because it is Serializable, it can travel in an Intent or a Bundle. Nothing in it sets the
 * fields, so they hold whatever the JSON reader wrote.
 */
package com.miratia.mob.learning.c;

import java.io.Serializable;

/**
 * A course as the server lists it (Gson DTO; field names are the JSON keys).
 */
public class CourseInfo implements Serializable {
    private String cid;
    private String name;
    private String frontCoverImg;
    private String isModifyProgress;
    /**
     * A missing appraise stays 0, and missing text fields stay null.
     */
    private float appraise;
    private String point;
    private String des;
    private String eDes;
    private String eName;
    private String startTime;
    private String endTime;
    private String learning;
    private String learned;

    public String getCid() {
        return cid;
    }

    public String getName() {
        return name;
    }

    public String getFrontCoverImg() {
        return frontCoverImg;
    }

    public String getIsModifyProgress() {
        return isModifyProgress;
    }

    public float getAppraise() {
        return appraise;
    }

    public String getPoint() {
        return point;
    }

    public String getDes() {
        return des;
    }

    public String getEDes() {
        return eDes;
    }

    public String getEName() {
        return eName;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getLearning() {
        return learning;
    }

    public String getLearned() {
        return learned;
    }
}
