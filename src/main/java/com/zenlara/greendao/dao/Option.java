/*
 * Holds one choice of a question as a plain entity; setQuestion keeps the linked Question and its
 * row id in question_id in step.
 */
package com.zenlara.greendao.dao;

/**
 * Entity mapped to table "Option": one choice of a question; option_id is the server's id.
 */
public class Option {

    private Long id;
    private String index;
    /**
     * A text id, kept separate from the Long row key id.
     */
    private String option_id;
    private String option_text;
    /**
     * Row id of the owning Question. Answer.getOption loads options by their own key id, not by
     * this field.
     */
    private Long question_id;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /**
     * Set only through setQuestion; nothing here reads it back.
     */
    private Question question;

    public Option() {
    }

    public Option(Long id, String index, String option_id, String option_text, Long question_id) {
        this.id = id;
        this.index = index;
        this.option_id = option_id;
        this.option_text = option_text;
        this.question_id = question_id;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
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

    public String getOption_id() {
        return option_id;
    }

    public void setOption_id(String option_id) {
        this.option_id = option_id;
    }

    public String getOption_text() {
        return option_text;
    }

    public void setOption_text(String option_text) {
        this.option_text = option_text;
    }

    public Long getQuestion_id() {
        return question_id;
    }

    public void setQuestion_id(Long question_id) {
        this.question_id = question_id;
    }

    public void setQuestion(Question question) {
        // Sets both fields under one lock so a reader never sees a question with a stale
        // question_id; a null question also clears the id.
        synchronized (this) {
            this.question = question;
            question_id = question == null ? null : question.getId();
        }
    }

}
