/*
 * Thin wrapper that forwards single and batch inserts, loads and deletes of Exam rows to an
 * ExamDao. The DAO is taken from a DaoSession passed in directly or from the application's
 * session.
 */
package com.miratia.mob.learning.exam;

import android.content.Context;
import android.support.annotation.NonNull;

import com.miratia.mob.learning.app.ExamApplication;
import com.zenlara.greendao.dao.DaoSession;
import com.zenlara.greendao.dao.Exam;
import com.zenlara.greendao.dao.ExamDao;

import java.util.List;

public class ExamRepository {
    public static int STATUS_NEW = 0;
    public static int STATUS_DOING  = 1;
    public static int STATUS_DONE = 2;
    DaoSession session;
    ExamDao examDao;

    public ExamRepository(@NonNull Context context) {
        // The application context must be an ExamApplication, or the cast throws
        // ClassCastException.
        ExamApplication app = (ExamApplication)context.getApplicationContext();
        this.session = app.getDaoSession();
        this.examDao = session.getExamDao();
    }

    public ExamRepository(DaoSession session) {
        this.session = session;

        this.examDao = this.session.getExamDao();
    }

    public void insertExam(Exam exam) {
        this.examDao.insert(exam);
    }

    public void insertExams(List<Exam> exams) {
        // Inserts the whole list in one greenDAO transaction.
        this.examDao.insertInTx(exams);
    }

    public void deleteExam(Exam e) {
        this.examDao.delete(e);
    }

    public Exam loadExam(Long id) {
        return this.examDao.load(id);
    }

    public List<Exam> loadAllExams() {
        return this.examDao.loadAll();
    }

    public void deleteAllExams() {
        this.examDao.deleteAll();
    }
}
