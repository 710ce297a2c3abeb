/*
 * Holds one catalog entry, as returned in CatalogRespon and sent in SaveProgressReq, with plain
 * getters and setters. Because it is Serializable, it can be passed whole through Android Intent
 * extras or Bundles. Every field is text except watched, an int that starts at 0. pdf_page starts
 * as an empty string rather than null.
 */
package com.miratia.mob.learning.bean;

import java.io.Serializable;

/**
 * Default Java serialization covers every non-transient field, so adding, removing or renaming a
 * field changes the serialized form.
 */
public class Catalog implements Serializable{

    private String wid;
    private String cid;
    private String w_sequence;
    private String w_name;
    private String w_credit;
    private String w_type;
    private String w_video;
    private String w_des;
    private String w_length;
    private String w_point;
    private String uc_length;
    /**
     * An int rather than a String, so it reads as 0 when never set.
     */
    private int watched;
    private String now_length;
    /**
     * Starts non-null, so a Catalog made with new returns "" from getPdf_page until a value is
     * set. setPdf_page(null) still stores null.
     */
    private String pdf_page = "";

    public String getWid() {
        return wid;
    }

    public void setWid(String wid) {
        this.wid = wid;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getW_sequence() {
        return w_sequence;
    }

    public void setW_sequence(String w_sequence) {
        this.w_sequence = w_sequence;
    }

    public String getW_name() {
        return w_name;
    }

    public void setW_name(String w_name) {
        this.w_name = w_name;
    }

    public String getW_credit() {
        return w_credit;
    }

    public void setW_credit(String w_credit) {
        this.w_credit = w_credit;
    }

    public String getW_type() {
        return w_type;
    }

    public void setW_type(String w_type) {
        this.w_type = w_type;
    }

    public String getW_video() {
        return w_video;
    }

    public void setW_video(String w_video) {
        this.w_video = w_video;
    }

    public String getW_des() {
        return w_des;
    }

    public void setW_des(String w_des) {
        this.w_des = w_des;
    }

    public String getW_length() {
        return w_length;
    }

    public void setW_length(String w_length) {
        this.w_length = w_length;
    }

    public String getW_point() {
        return w_point;
    }

    public void setW_point(String w_point) {
        this.w_point = w_point;
    }

    public String getUc_length() {
        return uc_length;
    }

    public void setUc_length(String uc_length) {
        this.uc_length = uc_length;
    }

    public int getWatched() {
        return watched;
    }

    public void setWatched(int watched) {
        this.watched = watched;
    }

    public String getNow_length() {
        return now_length;
    }

    public void setNow_length(String now_length) {
        this.now_length = now_length;
    }

    public String getPdf_page() {
        return pdf_page;
    }

    public void setPdf_page(String pdf_page) {
        this.pdf_page = pdf_page;
    }
}
