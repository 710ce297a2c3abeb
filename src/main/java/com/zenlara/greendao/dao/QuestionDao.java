/*
 * Maps Question entities to and from the "Question" SQLite table for greenDAO's AbstractDao.
 * bindValues fills a statement from an entity, readEntity builds or refills one from a cursor row,
 * and updateKeyAfterInsert copies the new row id back. The three flags are stored as NOT NULL
 * integers 1 or 0 and read back with a nonzero test. Only the eleven listed columns are persisted,
 * so a question's option and answer lists are not written here. _queryQuestion_Questions lists the
 * questions of one record through one compiled query that all threads share.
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
 * DAO for table "Question".
*/
public class QuestionDao extends AbstractDao<Question, Long> {

    public static final String TABLENAME = "Question";

    /**
     * Properties of entity Question.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each Property ordinal equals the cursor offset of its column and is one less than its
         * bind index, so the order here, in createTable, in bindValues and in readEntity must stay
         * the same.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Index = new Property(1, String.class, "index", false, "INDEX");
        /**
         * Primitive boolean, so the column is never null and needs no null check when it is read.
         */
        public final static Property IsAnswer = new Property(2, boolean.class, "isAnswer", false, "IS_ANSWER");
        public final static Property IsCheck = new Property(3, boolean.class, "isCheck", false, "IS_CHECK");
        public final static Property IsCorrect = new Property(4, boolean.class, "isCorrect", false, "IS_CORRECT");
        public final static Property Analysis = new Property(5, String.class, "analysis", false, "ANALYSIS");
        public final static Property Question_id = new Property(6, String.class, "question_id", false, "QUESTION_ID");
        public final static Property Question_type = new Property(7, String.class, "question_type", false, "QUESTION_TYPE");
        public final static Property Question_score = new Property(8, String.class, "question_score", false, "QUESTION_SCORE");
        public final static Property Question_text = new Property(9, String.class, "question_text", false, "QUESTION_TEXT");
        /**
         * Holds the row id of the owning Record, the value that _queryQuestion_Questions filters
         * on.
         */
        public final static Property Record_id = new Property(10, Long.class, "record_id", false, "RECORD_ID");
    }

    public QuestionDao(DaoConfig config) {
        super(config);
    }

    /**
     * Unlike AnswerDao, this keeps no session and does not override attachEntity, so loaded
     * questions get no session reference.
     */
    public QuestionDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, an existing table is left as it is instead of making execSQL
        // fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Every name is quoted, which lets INDEX, an SQL keyword, serve as a column name.
        db.execSQL("CREATE TABLE " + constraint + "\"Question\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"INDEX\" TEXT," + // 1: index
                "\"IS_ANSWER\" INTEGER NOT NULL ," + // 2: isAnswer
                "\"IS_CHECK\" INTEGER NOT NULL ," + // 3: isCheck
                "\"IS_CORRECT\" INTEGER NOT NULL ," + // 4: isCorrect
                "\"ANALYSIS\" TEXT," + // 5: analysis
                "\"QUESTION_ID\" TEXT," + // 6: question_id
                "\"QUESTION_TYPE\" TEXT," + // 7: question_type
                "\"QUESTION_SCORE\" TEXT," + // 8: question_score
                "\"QUESTION_TEXT\" TEXT," + // 9: question_text
                "\"RECORD_ID\" INTEGER);"); // 10: record_id
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"Question\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, Question entity) {
        // Clears the bindings left from the previous row, so an unbound nullable field is written
        // as NULL rather than as the last value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id on insert leaves "_id" unbound, so AUTOINCREMENT assigns the row id.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String index = entity.getIndex();
        if (index != null) {
            stmt.bindString(2, index);
        }
        // Flags have no null case and are always bound: true as 1, false as 0.
        stmt.bindLong(3, entity.getIsAnswer() ? 1L: 0L);
        stmt.bindLong(4, entity.getIsCheck() ? 1L: 0L);
        stmt.bindLong(5, entity.getIsCorrect() ? 1L: 0L);
 
        String analysis = entity.getAnalysis();
        if (analysis != null) {
            stmt.bindString(6, analysis);
        }
 
        String question_id = entity.getQuestion_id();
        if (question_id != null) {
            stmt.bindString(7, question_id);
        }
 
        String question_type = entity.getQuestion_type();
        if (question_type != null) {
            stmt.bindString(8, question_type);
        }
 
        String question_score = entity.getQuestion_score();
        if (question_score != null) {
            stmt.bindString(9, question_score);
        }
 
        String question_text = entity.getQuestion_text();
        if (question_text != null) {
            stmt.bindString(10, question_text);
        }
 
        Long record_id = entity.getRecord_id();
        if (record_id != null) {
            stmt.bindLong(11, record_id);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Column 0 of the row is the "_id" key; NULL gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Question readEntity(Cursor cursor, int offset) {
        // Strings and the record id map NULL to null; the flags skip that check because their
        // columns are NOT NULL.
        Question entity = new Question( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // index
            cursor.getShort(offset + 2) != 0, // isAnswer
            cursor.getShort(offset + 3) != 0, // isCheck
            cursor.getShort(offset + 4) != 0, // isCorrect
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // analysis
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // question_id
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // question_type
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // question_score
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // question_text
            cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10) // record_id
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Question entity, int offset) {
        // Refills an existing entity in place, field by field, in the same column order as the
        // constructor call above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setIndex(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        // Any nonzero value reads as true: a stored 1 gives true and 0 gives false.
        entity.setIsAnswer(cursor.getShort(offset + 2) != 0);
        entity.setIsCheck(cursor.getShort(offset + 3) != 0);
        entity.setIsCorrect(cursor.getShort(offset + 4) != 0);
        entity.setAnalysis(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setQuestion_id(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setQuestion_type(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setQuestion_score(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setQuestion_text(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setRecord_id(cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(Question entity, long rowId) {
        // Example: a question inserted with a null id and stored as row 12 gets id 12 here, and
        // Option.setQuestion or Answer.setQuestion later copy that 12 into their question_id.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Question entity) {
        // Returns null for a null entity instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Lets the base DAO run updates on Question rows.
        return true;
    }
    
    /** Internal query for the questions that belong to the given record id. */
    public List<Question> _queryQuestion_Questions(Long record_id) {
        // The lock guards only the one-time build of the query; running it happens outside the
        // lock.
        synchronized (this) {
            if (question_QuestionsQuery == null) {
                QueryBuilder<Question> queryBuilder = queryBuilder();
                // eq(null) reserves parameter 0, which each call replaces with the record id.
                queryBuilder.where(Properties.Record_id.eq(null));
                question_QuestionsQuery = queryBuilder.build();
            }
        }
        // forCurrentThread returns this thread's own copy, so setParameter here cannot disturb a
        // query that is running on another thread.
        Query<Question> query = question_QuestionsQuery.forCurrentThread();
        query.setParameter(0, record_id);
        return query.list();
    }

    /**
     * Built lazily on first use and then reused for every record id.
     */
    private Query<Question> question_QuestionsQuery;

}
