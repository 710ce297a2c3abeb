/*
 * Gives each session its own copy of the five DAO configs with an identity scope of the chosen
 * type. It then builds one DAO per config tied to this session and registers each under its entity
 * class. Entities attached through these DAOs, such as Answer, use the session to reach the other
 * DAOs.
 */
package com.zenlara.greendao.dao;

import android.database.sqlite.SQLiteDatabase;

import java.util.Map;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * {@inheritDoc}
 * 
 * @see de.greenrobot.dao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig examDaoConfig;
    private final DaoConfig optionDaoConfig;
    private final DaoConfig questionDaoConfig;
    private final DaoConfig answerDaoConfig;
    private final DaoConfig recordDaoConfig;

    private final ExamDao examDao;
    private final OptionDao optionDao;
    private final QuestionDao questionDao;
    private final AnswerDao answerDao;
    private final RecordDao recordDao;

    /**
     * daoConfigMap must hold a config for each of the five DAO classes, as DaoMaster's constructor
     * registers them; a missing one makes get return null and the clone call throw.
     */
    public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloned so that the identity scope set up next belongs to this session only and is not
        // shared with other sessions from the same DaoMaster.
        examDaoConfig = daoConfigMap.get(ExamDao.class).clone();
        examDaoConfig.initIdentityScope(type);

        optionDaoConfig = daoConfigMap.get(OptionDao.class).clone();
        optionDaoConfig.initIdentityScope(type);

        questionDaoConfig = daoConfigMap.get(QuestionDao.class).clone();
        questionDaoConfig.initIdentityScope(type);

        answerDaoConfig = daoConfigMap.get(AnswerDao.class).clone();
        answerDaoConfig.initIdentityScope(type);

        recordDaoConfig = daoConfigMap.get(RecordDao.class).clone();
        recordDaoConfig.initIdentityScope(type);

        // DAOs are created only after their configs are ready. Passing this gives the session to
        // DAOs such as AnswerDao, which attach it to their entities.
        examDao = new ExamDao(examDaoConfig, this);
        optionDao = new OptionDao(optionDaoConfig, this);
        questionDao = new QuestionDao(questionDaoConfig, this);
        answerDao = new AnswerDao(answerDaoConfig, this);
        recordDao = new RecordDao(recordDaoConfig, this);

        // registerDao lets the base session pick the right DAO from an entity's class.
        registerDao(Exam.class, examDao);
        registerDao(Option.class, optionDao);
        registerDao(Question.class, questionDao);
        registerDao(Answer.class, answerDao);
        registerDao(Record.class, recordDao);
    }

    public ExamDao getExamDao() {
        return examDao;
    }

    public OptionDao getOptionDao() {
        return optionDao;
    }

    public QuestionDao getQuestionDao() {
        return questionDao;
    }

    public AnswerDao getAnswerDao() {
        return answerDao;
    }

    public RecordDao getRecordDao() {
        return recordDao;
    }

}
