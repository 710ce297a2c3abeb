/*
 * Maps the Record entity to and from the SQLite table "Record" through greenDAO's AbstractDao,
 * with a Long key in the "_id" column. createTable and dropTable manage the table itself.
 * bindValues writes an entity's fields into a prepared insert statement, and the two readEntity
 * methods and readKey read a cursor row back. Every path uses one column order: the ordinals in
 * Properties, the column list in createTable, bind index = ordinal + 1, and cursor index = offset
 * + ordinal. updateKeyAfterInsert stores the row id SQLite assigns back into an entity that was
 * inserted with a null id.
 */
package com.zenlara.greendao.dao;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

/**
 * DAO for table "Record".
*/
public class RecordDao extends AbstractDao<Record, Long> {

    /**
     * Table name exposed to callers. createTable and dropTable write the same name literally
     * rather than using this constant, so renaming the table means changing all three.
     */
    public static final String TABLENAME = "Record";

    /**
     * Properties of entity Record.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each Property holds an ordinal, a Java type, a field name, a primary-key flag and a
         * column name. The ordinal must match the column's position in createTable, because it
         * decides the bind index (ordinal + 1) and the cursor index (offset + ordinal). For
         * example, Commit has ordinal 3, so it is bound at 4 and read at offset + 3.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Exam_id = new Property(1, String.class, "exam_id", false, "EXAM_ID");
        public final static Property Exam_type = new Property(2, String.class, "exam_type", false, "EXAM_TYPE");
        public final static Property Commit = new Property(3, boolean.class, "commit", false, "COMMIT");
        public final static Property Current_num = new Property(4, String.class, "current_num", false, "CURRENT_NUM");
        public final static Property User_duration = new Property(5, String.class, "user_duration", false, "USER_DURATION");
        public final static Property User_id = new Property(6, String.class, "user_id", false, "USER_ID");
        public final static Property ExamPaperId = new Property(7, String.class, "examPaperId", false, "EXAM_PAPER_ID");
        public final static Property ResultMateId = new Property(8, String.class, "resultMateId", false, "RESULT_MATE_ID");
        public final static Property Start_time = new Property(9, String.class, "start_time", false, "START_TIME");
        public final static Property End_time = new Property(10, String.class, "end_time", false, "END_TIME");
        public final static Property Duration_time = new Property(11, String.class, "duration_time", false, "DURATION_TIME");
        public final static Property Times = new Property(12, String.class, "times", false, "TIMES");
        public final static Property Question_count = new Property(13, String.class, "question_count", false, "QUESTION_COUNT");
    }

    /**
     * Builds the DAO from its DaoConfig alone, with no session attached.
     */
    public RecordDao(DaoConfig config) {
        super(config);
    }

    /**
     * Also hands the base class the DaoSession that owns this DAO.
     */
    public RecordDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, the statement starts "CREATE TABLE IF NOT EXISTS "Record" (", so
        // calling it on a database that already has the table is a no-op instead of an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column names are double-quoted so that COMMIT, an SQL keyword, can be used as an
        // identifier. AUTOINCREMENT on _id lets SQLite pick the key when the insert binds no id.
        db.execSQL("CREATE TABLE " + constraint + "\"Record\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"EXAM_ID\" TEXT," + // 1: exam_id
                "\"EXAM_TYPE\" TEXT," + // 2: exam_type
                "\"COMMIT\" INTEGER NOT NULL ," + // 3: commit
                "\"CURRENT_NUM\" TEXT," + // 4: current_num
                "\"USER_DURATION\" TEXT," + // 5: user_duration
                "\"USER_ID\" TEXT," + // 6: user_id
                "\"EXAM_PAPER_ID\" TEXT," + // 7: examPaperId
                "\"RESULT_MATE_ID\" TEXT," + // 8: resultMateId
                "\"START_TIME\" TEXT," + // 9: start_time
                "\"END_TIME\" TEXT," + // 10: end_time
                "\"DURATION_TIME\" TEXT," + // 11: duration_time
                "\"TIMES\" TEXT," + // 12: times
                "\"QUESTION_COUNT\" TEXT);"); // 13: question_count
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"Record\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, Record entity) {
        // The statement can be reused across entities. Clearing first means a null field leaves
        // its parameter unbound, which SQLite treats as NULL, instead of carrying the previous
        // entity's value.
        stmt.clearBindings();
 
        // A null id is left unbound, so the insert writes NULL into _id and SQLite assigns the
        // next row id.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String exam_id = entity.getExam_id();
        if (exam_id != null) {
            stmt.bindString(2, exam_id);
        }
 
        String exam_type = entity.getExam_type();
        if (exam_type != null) {
            stmt.bindString(3, exam_type);
        }
        // commit is a primitive boolean, so it is always bound: true becomes 1 and false becomes
        // 0. This matches the NOT NULL INTEGER column.
        stmt.bindLong(4, entity.getCommit() ? 1L: 0L);
 
        String current_num = entity.getCurrent_num();
        if (current_num != null) {
            stmt.bindString(5, current_num);
        }
 
        String user_duration = entity.getUser_duration();
        if (user_duration != null) {
            stmt.bindString(6, user_duration);
        }
 
        String user_id = entity.getUser_id();
        if (user_id != null) {
            stmt.bindString(7, user_id);
        }
 
        String examPaperId = entity.getExamPaperId();
        if (examPaperId != null) {
            stmt.bindString(8, examPaperId);
        }
 
        String resultMateId = entity.getResultMateId();
        if (resultMateId != null) {
            stmt.bindString(9, resultMateId);
        }
 
        String start_time = entity.getStart_time();
        if (start_time != null) {
            stmt.bindString(10, start_time);
        }
 
        String end_time = entity.getEnd_time();
        if (end_time != null) {
            stmt.bindString(11, end_time);
        }
 
        String duration_time = entity.getDuration_time();
        if (duration_time != null) {
            stmt.bindString(12, duration_time);
        }
 
        String times = entity.getTimes();
        if (times != null) {
            stmt.bindString(13, times);
        }
 
        String question_count = entity.getQuestion_count();
        if (question_count != null) {
            stmt.bindString(14, question_count);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key sits in the first column of the entity's block, which starts at offset. A NULL
        // there gives null rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Record readEntity(Cursor cursor, int offset) {
        // Builds a new Record from the columns at offset through offset + 13. Each text column
        // maps NULL to null. commit is read as a short, and any nonzero value becomes true.
        Record entity = new Record( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // exam_id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // exam_type
            cursor.getShort(offset + 3) != 0, // commit
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // current_num
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // user_duration
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // user_id
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // examPaperId
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // resultMateId
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // start_time
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // end_time
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // duration_time
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // times
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13) // question_count
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Record entity, int offset) {
        // Same mapping as the constructor-based readEntity, but it overwrites every field of an
        // existing instance in place, including setting fields to null where the row has NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setExam_id(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setExam_type(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        // No isNull check is needed here because the column is NOT NULL.
        entity.setCommit(cursor.getShort(offset + 3) != 0);
        entity.setCurrent_num(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setUser_duration(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setUser_id(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setExamPaperId(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setResultMateId(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setStart_time(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setEnd_time(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setDuration_time(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setTimes(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setQuestion_count(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(Record entity, long rowId) {
        // Called after an insert with the row id SQLite returned. For example, if the insert left
        // _id NULL and SQLite chose row 7, the entity's id becomes 7 and 7 is returned as its key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Record entity) {
        // A null entity yields a null key instead of throwing. An entity that has never been
        // inserted also yields null, through its null id.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Tells AbstractDao that Record instances are mutable. Both updateKeyAfterInsert and
        // readEntity(Cursor, Record, int) depend on that, since they write into an existing
        // entity.
        return true;
    }
    
}
