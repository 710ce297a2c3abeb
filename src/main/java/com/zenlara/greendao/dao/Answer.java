package com.zenlara.greendao.dao;

import de.greenrobot.dao.DaoException;

/**
 * Entity mapped to table "Answer": the correct and the user's answer for one option of a
 * question. Active entity: update() writes it back through its DAO.
 */
public class Answer {

    private Long id;
    private String correct_ans;
    private String user_ans;
    private Long question_id;
    private Long option_id;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient AnswerDao myDao;

    private Question question;

    private Option option;
    private Long option__resolvedKey;

    public Answer() {
    }

    public Answer(Long id, String correct_ans, String user_ans, Long question_id, Long option_id) {
        this.id = id;
        this.correct_ans = correct_ans;
        this.user_ans = user_ans;
        this.question_id = question_id;
        this.option_id = option_id;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getAnswerDao() : null;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getCorrect_ans() {
        return correct_ans;
    }

    public void setCorrect_ans(String correct_ans) {
        this.correct_ans = correct_ans;
    }

    public String getUser_ans() {
        return user_ans;
    }

    public void setUser_ans(String user_ans) {
        this.user_ans = user_ans;
    }

    public Long getQuestion_id() {
        return question_id;
    }

    public void setQuestion_id(Long question_id) {
        this.question_id = question_id;
    }

    public Long getOption_id() {
        return option_id;
    }

    public void setOption_id(Long option_id) {
        this.option_id = option_id;
    }

    public void setQuestion(Question question) {
        synchronized (this) {
            this.question = question;
            question_id = question == null ? null : question.getId();
        }
    }

    /** To-one relationship, resolved on first access through the session (answers never stored
     * keep the option they were given). */
    public Option getOption() {
        Long __key = this.option_id;
        if (daoSession != null && (option__resolvedKey == null || !option__resolvedKey.equals(__key))) {
            OptionDao targetDao = daoSession.getOptionDao();
            Option optionNew = targetDao.load(__key);
            synchronized (this) {
                option = optionNew;
                option__resolvedKey = __key;
            }
        }
        return option;
    }

    public void setOption(Option option) {
        synchronized (this) {
            this.option = option;
            option_id = option == null ? null : option.getId();
            option__resolvedKey = option_id;
        }
    }

    /** Convenient call for {@link AnswerDao#update(Object)}. Entity must attached to an entity context. */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

}
