/*
 * Maps Answer entities to and from the "Answer" SQLite table for greenDAO's AbstractDao.
 * bindValues writes an entity's fields into an insert or update statement, readEntity builds or
 * refills one from a cursor row, and updateKeyAfterInsert copies the new row id back. Column
 * positions come from the Properties ordinals, so createTable, bindValues and both readEntity
 * methods must keep the same order. When the DAO is built with a session, attachEntity hands that
 * session to each attached Answer so its option link and update() work. _queryAnswer_Answers lists
 * the answers of one question through a query compiled once and then reused.
 */
package com.zenlara.greendao.dao;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;
import de.greenrobot.dao.query.Query;
import de.greenrobot.dao.query.QueryBuilder;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import java.util.List;

/**
 * DAO for table "Answer".
*/
public class AnswerDao extends AbstractDao<Answer, Long> {

    public static final String TABLENAME = "Answer";

    /**
     * Properties of entity Answer.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each ordinal is the cursor offset of its column and one less than its statement bind
         * index; id is the primary key, stored in "_id".
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Correct_ans = new Property(1, String.class, "correct_ans", false, "CORRECT_ANS");
        public final static Property User_ans = new Property(2, String.class, "user_ans", false, "USER_ANS");
        public final static Property Question_id = new Property(3, Long.class, "question_id", false, "QUESTION_ID");
        public final static Property Option_id = new Property(4, Long.class, "option_id", false, "OPTION_ID");
    }

    /**
     * Session handed to each attached Answer. It stays null when the one-argument constructor is
     * used, which leaves attached answers without a DAO, so Answer.update() throws.
     */
    private DaoSession daoSession;

    public AnswerDao(DaoConfig config) {
        super(config);
    }

    public AnswerDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, an existing table is left as it is instead of making execSQL
        // fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"Answer\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"CORRECT_ANS\" TEXT," + // 1: correct_ans
                "\"USER_ANS\" TEXT," + // 2: user_ans
                "\"QUESTION_ID\" INTEGER," + // 3: question_id
                "\"OPTION_ID\" INTEGER);"); // 4: option_id
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"Answer\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, Answer entity) {
        // Statements are reused between rows, so old bindings must be cleared first; a null field
        // is then simply not bound and is written as NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // A null id on insert leaves "_id" unbound, so AUTOINCREMENT assigns the next row id.
            stmt.bindLong(1, id);
        }
 
        String correct_ans = entity.getCorrect_ans();
        if (correct_ans != null) {
            stmt.bindString(2, correct_ans);
        }
 
        String user_ans = entity.getUser_ans();
        if (user_ans != null) {
            stmt.bindString(3, user_ans);
        }
 
        Long question_id = entity.getQuestion_id();
        if (question_id != null) {
            stmt.bindLong(4, question_id);
        }
 
        Long option_id = entity.getOption_id();
        if (option_id != null) {
            stmt.bindLong(5, option_id);
        }
    }

    /** @inheritdoc */
    @Override
    protected void attachEntity(Answer entity) {
        // Runs the base bookkeeping first, then gives the entity this DAO's session, which also
        // sets the entity's own DAO reference used by update().
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is column 0 of the row that starts at offset; NULL there gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Answer readEntity(Cursor cursor, int offset) {
        Answer entity = new Answer( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // correct_ans
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // user_ans
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // question_id
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4) // option_id
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Answer entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCorrect_ans(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUser_ans(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setQuestion_id(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setOption_id(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(Answer entity, long rowId) {
        // Example: an Answer inserted with a null id that SQLite stores as row 7 gets id 7 here.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Answer entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }
    
    /** Internal query for the answers that belong to the given question id. */
    public List<Answer> _queryAnswer_Answers(Long question_id) {
        // Only the first caller compiles the query; the lock keeps two threads from building it at
        // the same time.
        synchronized (this) {
            if (answer_AnswersQuery == null) {
                QueryBuilder<Answer> queryBuilder = queryBuilder();
                // The null is a placeholder for parameter 0, which is filled in on every call
                // below.
                queryBuilder.where(Properties.Question_id.eq(null));
                answer_AnswersQuery = queryBuilder.build();
            }
        }
        // Each thread gets its own copy, so setting the parameter here does not change a query
        // that another thread is running.
        Query<Answer> query = answer_AnswersQuery.forCurrentThread();
        query.setParameter(0, question_id);
        return query.list();
    }

    private Query<Answer> answer_AnswersQuery;

}
