/*
 * Maps Exam entities to the SQLite table "Exam" for the greenDAO base class. createTable and
 * dropTable manage the schema, and bindValues writes an entity into an insert or update statement.
 * readKey and the two readEntity methods turn a cursor row back into a key or an object. The table
 * has an autoincrementing integer key followed by 29 text columns, so every Exam field except the
 * id is stored as a string. Column position is the contract shared by all of these: the Property
 * ordinal, the DDL order, the bind index minus one and the cursor offset must agree, so a new
 * column has to be added at the same place in each.
 */
package com.zenlara.greendao.dao;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

/**
 * DAO for table "Exam".
*/
public class ExamDao extends AbstractDao<Exam, Long> {

    /**
     * Table name; the DDL below does not use it, so it must stay in step with the quoted "Exam"
     * literal in createTable and dropTable.
     */
    public static final String TABLENAME = "Exam";

    /**
     * Properties of entity Exam.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key, stored in the column "_id"; the true flag marks it as the
         * key, and both readKey and readEntity read it at cursor offset + 0.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * From ordinal 1 onward each property is a plain string column, and its ordinal is both
         * its cursor offset in readEntity and one less than its parameter index in bindValues. For
         * example, Exam_id (ordinal 1) binds at index 2 and is read at offset + 1.
         */
        public final static Property Exam_id = new Property(1,String.class, "exam_id", false ,"EXAM_ID") ;
        public final static Property Exam_name = new Property(2,String.class, "exam_name", false ,"EXAM_NAME") ;
        public final static Property Exam_status = new Property(3,String.class, "exam_status", false ,"EXAM_STATUS") ;
        public final static Property Update_tm = new Property(4,String.class, "update_tm", false ,"UPDATE_TM") ;
        public final static Property Exam_type = new Property(5,String.class, "exam_type", false ,"EXAM_TYPE") ;
        public final static Property Exam_category = new Property(6,String.class, "exam_category", false ,"EXAM_CATEGORY") ;
        public final static Property Exam_total_tm = new Property(7,String.class, "exam_total_tm", false ,"EXAM_TOTAL_TM") ;
        public final static Property Exam_mode = new Property(8,String.class, "exam_mode", false ,"EXAM_MODE") ;
        public final static Property Exam_times = new Property(9,String.class, "exam_times", false ,"EXAM_TIMES") ;
        public final static Property Result_publish_time = new Property(10,String.class, "result_publish_time", false ,"RESULT_PUBLISH_TIME") ;
        public final static Property PublishAnswerFlg = new Property(11,String.class, "publishAnswerFlg", false ,"PUBLISH_ANSWER_FLG") ;
        public final static Property Sign_up_start_time = new Property(12,String.class, "sign_up_start_time", false ,"SIGN_UP_START_TIME") ;
        public final static Property Sign_up_end_time = new Property(13,String.class, "sign_up_end_time", false ,"SIGN_UP_END_TIME") ;
        public final static Property Exam_user_signup_flg = new Property(14,String.class, "exam_user_signup_flg", false ,"EXAM_USER_SIGNUP_FLG") ;
        public final static Property Exam_credit = new Property(15,String.class, "exam_credit", false ,"EXAM_CREDIT") ;
        public final static Property Cover_img = new Property(16,String.class, "cover_img", false ,"COVER_IMG") ;
        public final static Property Exam_notice = new Property(17,String.class, "exam_notice", false ,"EXAM_NOTICE") ;
        public final static Property Exam_disable_minute = new Property(18,String.class, "exam_disable_minute", false ,"EXAM_DISABLE_MINUTE") ;
        public final static Property Exam_begin_tm = new Property(19,String.class, "exam_begin_tm", false ,"EXAM_BEGIN_TM") ;
        public final static Property Exam_end_tm = new Property(20,String.class, "exam_end_tm", false ,"EXAM_END_TM") ;
        public final static Property Exam_passing_grade = new Property(21,String.class, "exam_passing_grade", false ,"EXAM_PASSING_GRADE") ;
        public final static Property Exam_point = new Property(22,String.class, "exam_point", false ,"EXAM_POINT") ;
        public final static Property Exam_category_desc = new Property(23,String.class, "exam_category_desc", false ,"EXAM_CATEGORY_DESC") ;
        public final static Property Verify_status = new Property(24,String.class, "verify_status", false ,"VERIFY_STATUS") ;
        public final static Property User_exam_times = new Property(25,String.class, "user_exam_times", false ,"USER_EXAM_TIMES") ;
        public final static Property UnPass = new Property(26,String.class, "unPass", false ,"UN_PASS") ;
        public final static Property Result_info_id = new Property(27,String.class, "result_info_id", false ,"RESULT_INFO_ID") ;
        public final static Property Papr_qsn_count = new Property(28,String.class, "papr_qsn_count", false ,"PAPR_QSN_COUNT") ;
        /**
         * User_id is the last column at ordinal 29. A new property would take ordinal 30 and need
         * a matching DDL column after USER_ID, bind index 31 and cursor offset + 30.
         */
        public final static Property User_id = new Property(29,String.class, "user_id", false ,"USER_ID") ;
    }


    /**
     * Builds the DAO from its configuration alone.
     */
    public ExamDao(DaoConfig config) {
        super(config);
    }

    /**
     * Passes the session only to the base class; unlike OptionDao, this class keeps no copy of it
     * and nothing here reads it afterwards.
     */
    public ExamDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the clause becomes IF NOT EXISTS, so running this on a database
        // that already has the table does nothing instead of raising an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Names are double-quoted so SQLite reads them as identifiers. Declaring _id as INTEGER
        // PRIMARY KEY AUTOINCREMENT makes it SQLite's rowid alias, so a null id lets SQLite pick
        // the key, and keys of deleted rows are not handed out again.
        db.execSQL("CREATE TABLE " + constraint + "\"Exam\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
            	"\"EXAM_ID\" TEXT," + // 1: exam_id
                "\"EXAM_NAME\" TEXT," + // 2: exam_name
                "\"EXAM_STATUS\" TEXT," + // 3: exam_status
                "\"UPDATE_TM\" TEXT," + // 4: update_tm
                "\"EXAM_TYPE\" TEXT," + // 5: exam_type
                "\"EXAM_CATEGORY\" TEXT," + // 6: exam_category
                "\"EXAM_TOTAL_TM\" TEXT," + // 7: exam_total_tm
                "\"EXAM_MODE\" TEXT," + // 8: exam_mode
                "\"EXAM_TIMES\" TEXT," + // 9: exam_times
                "\"RESULT_PUBLISH_TIME\" TEXT," + // 10: result_publish_time
                "\"PUBLISH_ANSWER_FLG\" TEXT," + // 11: publishAnswerFlg
                "\"SIGN_UP_START_TIME\" TEXT," + // 12: sign_up_start_time
                "\"SIGN_UP_END_TIME\" TEXT," + // 13: sign_up_end_time
                "\"EXAM_USER_SIGNUP_FLG\" TEXT," + // 14: exam_user_signup_flg
                "\"EXAM_CREDIT\" TEXT," + // 15: exam_credit
                "\"COVER_IMG\" TEXT," + // 16: cover_img
                "\"EXAM_NOTICE\" TEXT," + // 17: exam_notice
            	"\"EXAM_DISABLE_MINUTE\" TEXT," + // 18: exam_disable_minute
                "\"EXAM_BEGIN_TM\" TEXT," + // 19: exam_begin_tm
                "\"EXAM_END_TM\" TEXT," + // 20: exam_end_tm
                "\"EXAM_PASSING_GRADE\" TEXT," + // 21: exam_passing_grade
            	"\"EXAM_POINT\" TEXT," + // 22: exam_point
                "\"EXAM_CATEGORY_DESC\" TEXT," + // 23: exam_category_desc
                "\"VERIFY_STATUS\" TEXT," + // 24: verify_status
                "\"USER_EXAM_TIMES\" TEXT," + // 25: user_exam_times
            	"\"UN_PASS\" TEXT," + // 26: unPass
                "\"RESULT_INFO_ID\" TEXT," + // 27: result_info_id
                "\"PAPR_QSN_COUNT\" TEXT," +// 28: papr_qsn_count
				"\"USER_ID\" TEXT);"); // 29: user_id
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there raises an SQL error; true makes
        // that case silent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"Exam\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, Exam entity) {
        // Resets every parameter to NULL first. The null checks below simply skip binding, so
        // without this a null field could keep the value bound for a previous entity on a reused
        // statement.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 as NULL, which on insert lets SQLite assign the next key;
        // updateKeyAfterInsert then copies that key back into the entity.
        Long id = entity.getId();
        if (id != null) {
            // bindLong is used only for the key; every other field goes through bindString,
            // matching the TEXT columns in the DDL.
            stmt.bindLong(1, id);
        }
 
        // Null strings are skipped rather than bound, so they reach the table as SQL NULL, not as
        // empty text; the same pattern repeats for every column below.
        String exam_id = entity.getExam_id();
        if (exam_id != null) {
            stmt.bindString(2, exam_id);
        }
 
        String exam_name = entity.getExam_name();
        if (exam_name != null) {
            stmt.bindString(3, exam_name);
        }
 
        String exam_status = entity.getExam_status();
        if (exam_status != null) {
            stmt.bindString(4, exam_status);
        }
 
        String update_tm = entity.getUpdate_tm();
        if (update_tm != null) {
            stmt.bindString(5, update_tm);
        }
 
        String exam_type = entity.getExam_type();
        if (exam_type != null) {
            stmt.bindString(6, exam_type);
        }
 
        String exam_category = entity.getExam_category();
        if (exam_category != null) {
            stmt.bindString(7, exam_category);
        }
 
        String exam_total_tm = entity.getExam_total_tm();
        if (exam_total_tm != null) {
            stmt.bindString(8, exam_total_tm);
        }
 
        String exam_mode = entity.getExam_mode();
        if (exam_mode != null) {
            stmt.bindString(9, exam_mode);
        }
 
        String exam_times = entity.getExam_times();
        if (exam_times != null) {
            stmt.bindString(10, exam_times);
        }
 
        String result_publish_time = entity.getResult_publish_time();
        if (result_publish_time != null) {
            stmt.bindString(11, result_publish_time);
        }
 
        String publishAnswerFlg = entity.getPublishAnswerFlg();
        if (publishAnswerFlg != null) {
            stmt.bindString(12, publishAnswerFlg);
        }
 
        String sign_up_start_time = entity.getSign_up_start_time();
        if (sign_up_start_time != null) {
            stmt.bindString(13, sign_up_start_time);
        }
 
        String sign_up_end_time = entity.getSign_up_end_time();
        if (sign_up_end_time != null) {
            stmt.bindString(14, sign_up_end_time);
        }
 
        String exam_user_signup_flg = entity.getExam_user_signup_flg();
        if (exam_user_signup_flg != null) {
            stmt.bindString(15, exam_user_signup_flg);
        }
 
        String exam_credit = entity.getExam_credit();
        if (exam_credit != null) {
            stmt.bindString(16, exam_credit);
        }
 
        String cover_img = entity.getCover_img();
        if (cover_img != null) {
            stmt.bindString(17, cover_img);
        }
 
        String exam_notice = entity.getExam_notice();
        if (exam_notice != null) {
            stmt.bindString(18, exam_notice);
        }
 
        String exam_disable_minute = entity.getExam_disable_minute();
        if (exam_disable_minute != null) {
            stmt.bindString(19, exam_disable_minute);
        }
 
        String exam_begin_tm = entity.getExam_begin_tm();
        if (exam_begin_tm != null) {
            stmt.bindString(20, exam_begin_tm);
        }
 
        String exam_end_tm = entity.getExam_end_tm();
        if (exam_end_tm != null) {
            stmt.bindString(21, exam_end_tm);
        }
 
        String exam_passing_grade = entity.getExam_passing_grade();
        if (exam_passing_grade != null) {
            stmt.bindString(22, exam_passing_grade);
        }
 
        String exam_point = entity.getExam_point();
        if (exam_point != null) {
            stmt.bindString(23, exam_point);
        }
 
        String exam_category_desc = entity.getExam_category_desc();
        if (exam_category_desc != null) {
            stmt.bindString(24, exam_category_desc);
        }
 
        String verify_status = entity.getVerify_status();
        if (verify_status != null) {
            stmt.bindString(25, verify_status);
        }
 
        String user_exam_times = entity.getUser_exam_times();
        if (user_exam_times != null) {
            stmt.bindString(26, user_exam_times);
        }
 
        String unPass = entity.getUnPass();
        if (unPass != null) {
            stmt.bindString(27, unPass);
        }
 
        String result_info_id = entity.getResult_info_id();
        if (result_info_id != null) {
            stmt.bindString(28, result_info_id);
        }

		String papr_qsn_count = entity.getPapr_qsn_count();
		if (papr_qsn_count != null) {
			stmt.bindString(29, papr_qsn_count);
		}

		// user_id binds at index 30, the highest parameter, matching the 30 columns of the table.
		// The statement's column count and this index must grow together.
		String user_id = entity.getUser_id();
		if (user_id != null) {
			stmt.bindString(30, user_id);
		}
	}

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is column 0 of this entity's block of columns. offset is where that block starts
        // in the cursor, which lets a caller place these columns anywhere in a wider row.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Exam readEntity(Cursor cursor, int offset) {
        // Arguments are passed positionally in column order, id first and user_id last, so they
        // must line up with the Exam constructor's parameters. isNull is checked first so that a
        // SQL NULL becomes Java null rather than a default value such as 0.
        Exam entity = new Exam( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // exam_id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // exam_name
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // exam_status
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // update_tm
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // exam_type
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // exam_category
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // exam_total_tm
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // exam_mode
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // exam_times
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // result_publish_time
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // publishAnswerFlg
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // sign_up_start_time
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // sign_up_end_time
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // exam_user_signup_flg
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // exam_credit
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // cover_img
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // exam_notice
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // exam_disable_minute
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // exam_begin_tm
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // exam_end_tm
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // exam_passing_grade
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // exam_point
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // exam_category_desc
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // verify_status
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // user_exam_times
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // unPass
            cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // result_info_id
			cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28), // papr_qsn_count
			cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29) // user_id
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Exam entity, int offset) {
        // Refills an existing Exam in place from the same column layout instead of creating a new
        // one. Every field is overwritten, including with null, so the object ends up mirroring
        // the current row.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setExam_id(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setExam_name(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setExam_status(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setUpdate_tm(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setExam_type(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setExam_category(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setExam_total_tm(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setExam_mode(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setExam_times(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setResult_publish_time(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setPublishAnswerFlg(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setSign_up_start_time(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setSign_up_end_time(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setExam_user_signup_flg(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setExam_credit(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setCover_img(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setExam_notice(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setExam_disable_minute(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setExam_begin_tm(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setExam_end_tm(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setExam_passing_grade(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setExam_point(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setExam_category_desc(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setVerify_status(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setUser_exam_times(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setUnPass(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setResult_info_id(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setPapr_qsn_count(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
        entity.setUser_id(cursor.isNull(offset + 29)? null : cursor.getString(offset + 29));
    }

    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(Exam entity, long rowId) {
        // rowId is the value SQLite returned for the insert, and since _id aliases the rowid it is
        // the new key. For example, inserting into a table whose largest key ever used is 6 sets
        // the id to 7 and returns 7.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Exam entity) {
        // Returns null both for a null entity and for one not yet inserted, so callers cannot tell
        // those two cases apart from the result alone.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true tells the base class that rows of this table may be updated in place
        // after loading.
        return true;
    }
    
}
