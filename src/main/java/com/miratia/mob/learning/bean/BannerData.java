/*
 * Holds one carousel entry from a JSON reply as ten text fields. Each field has a plain getter and
 * setter with no checks, and BannerResponse gathers a list of these entries with a status. Every
 * value stays a String, including newsid, create_tm and update_tm, so any parsing is left to the
 * code that reads them.
 */
package com.miratia.mob.learning.bean;

/**
 * 轮播的json返回data
 */
public class BannerData {

    /**
     * Times are kept as raw text; nothing here parses or formats them.
     */
    private String create_tm;
    private String mobiletop;
    private String username;
    private String update_tm;
    private String newstitle;
    /**
     * static_path and thumb_img are stored unchanged, with no prefix added.
     */
    private String static_path;
    private String mobilepush;
    private String thumb_img;
    private String categoryname;
    private String newsid;

    public String getCreate_tm() {
        return create_tm;
    }

    public void setCreate_tm(String create_tm) {
        this.create_tm = create_tm;
    }

    public String getMobiletop() {
        return mobiletop;
    }

    public void setMobiletop(String mobiletop) {
        this.mobiletop = mobiletop;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getUpdate_tm() {
        return update_tm;
    }

    public void setUpdate_tm(String update_tm) {
        this.update_tm = update_tm;
    }

    public String getNewstitle() {
        return newstitle;
    }

    public void setNewstitle(String newstitle) {
        this.newstitle = newstitle;
    }

    public String getStatic_path() {
        return static_path;
    }

    public void setStatic_path(String static_path) {
        this.static_path = static_path;
    }

    public String getMobilepush() {
        return mobilepush;
    }

    public void setMobilepush(String mobilepush) {
        this.mobilepush = mobilepush;
    }

    public String getThumb_img() {
        return thumb_img;
    }

    public void setThumb_img(String thumb_img) {
        this.thumb_img = thumb_img;
    }

    public String getCategoryname() {
        return categoryname;
    }

    public void setCategoryname(String categoryname) {
        this.categoryname = categoryname;
    }

    public String getNewsid() {
        return newsid;
    }

    public void setNewsid(String newsid) {
        this.newsid = newsid;
    }
}
