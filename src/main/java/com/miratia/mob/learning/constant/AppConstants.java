/*
 * Gathers shared string keys, default values and numeric codes as static final fields, with no
 * logic. ExamApplication reads CACHE_USER_INFO and EMPTY when it rebuilds the cached user. As
 * compile-time constants, these values are copied into each class that uses them, so a changed
 * value reaches a caller only when that caller is recompiled.
 */
package com.miratia.mob.learning.constant;

public class AppConstants {
    /**
     * KEY_ERROR and KEY_ERROR_TEXT hold the same text "error". The same holds for KEY_TYPE and
     * KEY_TYPE2, KEY_STATUS and KEY_STATUS_2, and KEY_DATA and KEY_DATA_2. Editing one of a pair
     * leaves the other unchanged.
     */
    public static final String KEY_ERROR = "error";
    public static final String KEY_MSG = "msg";
    public static final String KEY_STATUS = "status";
    public static final String KEY_NOTICE_NUM = "notice_num";
    public static final String KEY_TEMP = "temp";
    /**
     * String forms of 0 and 1; SWITCH_OFF and SWITCH_ON below hold the same numbers as ints.
     */
    public static final String FLAG_FALSE = "0";
    public static final String FLAG_TRUE = "1";
    public static final String VERSION_DEFAULT = "1.0";
    public static final String KEY_DATA = "data";
    public static final String KEY_VER = "ver";
    public static final String KEY_CREATED = "created";
    public static final String KEY_SORT = "sort";
    public static final String KEY_T = "t";
    public static final String KEY_ERROR_TEXT = "error";
    public static final String KEY_USERNAME = "username";
    public static final String KEY_PASSWORD = "password";
    public static final String KEY_AUTO_LOGIN = "autoLogin";
    public static final String KEY_USER_ID = "userId";
    public static final String KEY_GROUP_ID = "groupid";
    public static final String KEY_TYPE = "type";
    public static final String KEY_EXAM_ID = "examId";
    public static final String KEY_VERSION = "version";
    public static final String KEY_QUIT = "quit";
    public static final String KEY_ID = "id";
    public static final String KEY_LOGIN_NAME = "login_name";
    public static final String KEY_CHECK_RECENT = "check_recent";
    /**
     * ExamApplication.getUserInfo uses this as the default when no user string is stored under
     * CACHE_USER_INFO.
     */
    public static final String EMPTY = "";
    public static final String KEY_EXAM_MATE_ID = "exam_mate_id";
    public static final String KEY_TIMES = "times";
    public static final String KEY_FILE_URL = "file_url";
    public static final String TYPE_TEST = "test";
    public static final String KEY_TYPE2 = "type";
    public static final String KEY_RECORD_TYPE = "record_type";
    public static final String KEY_RECORD_MARK = "record_mark";
    public static final String TYPE_PRACTICE = "practice";
    public static final String KEY_STATUS_2 = "status";
    public static final String KEY_RESULT = "result";
    public static final String KEY_PRACTICE_ID = "practice_id";
    public static final String CACHE_USER_INFO = "cached_user_info";

    /**
     * Every CACHE_ value starts with "cached_", which no KEY_ value does.
     */
    public static final String CACHE_AUTO = "cached_auto";
    public static final String CACHE_REG = "cached_reg";
    public static final String CACHE_DOWN = "cached_down";
    public static final String CACHE_UPDATE_WIFI = "cached_update_wifi";
    public static final String CACHE_CONTACT = "cached_contact";

    public static final int DEFAULT_DAYS = 7;
    public static final int MODE_FIRST = 1;
    public static final int MODE_SECOND = 2;
    public static final int SWITCH_OFF = 0;
    public static final int SWITCH_ON = 1;
    public static final int LEVEL_ZERO = 0;
    public static final int LEVEL_ONE = 1;
    public static final int LEVEL_TWO = 2;
    /**
     * Failure and invalid are both -1, so comparing the ints alone cannot tell RESULT_FAILED from
     * STATE_INVALID. Likewise, RESULT_SUCCESS and STATE_INITIAL are both 0.
     */
    public static final int RESULT_FAILED = -1;
    public static final int RESULT_SUCCESS = 0;
    public static final int STATE_INVALID = -1;
    public static final int STATE_INITIAL = 0;
    public static final int STATE_FINISHED = 1;
    public static final int KIND_ZERO = 0;
    public static final int KIND_ONE = 1;
    public static final int KIND_TWO = 2;
    public static final int DEFAULT_ZERO = 0;
    /**
     * In each of these names the number equals the value, so changing a value also calls for a new
     * name.
     */
    public static final int REQUEST_CODE_7001 = 7001;
    public static final int REQUEST_CODE_7002 = 7002;
    public static final int MSG_1000 = 1000;
    public static final int MSG_1001 = 1001;
    public static final int MSG_1002 = 1002;
    public static final int CODE_2000 = 2000;
    public static final int CODE_2010 = 2010;
    public static final int CODE_2012 = 2012;
    public static final int CODE_2013 = 2013;
    public static final int CODE_2014 = 2014;
    public static final int CODE_2015 = 2015;
    public static final int CODE_3001 = 3001;
    public static final int CODE_3002 = 3002;
    public static final int CODE_3003 = 3003;
    /**
     * ExamApplication opens its database through greenDAO's helper and does not read this value.
     */
    public static final int DB_VERSION = 2;
    /**
     * Not the name ExamApplication opens, which is "miratiaData.db".
     */
    public static final String DB_NAME = "miratia.db";
    public static final String PREFIX_HTTP = "http://";
    public static final String URL_FRAGMENT_OME = "ome";
    /**
     * Starts with a slash, so it goes straight after a host; a base that already ends in a slash
     * would give a doubled one.
     */
    public static final String PATH_EXAM_ZIP = "/include/mobile/examZip.php";


    public static final String KEY_SERVICE_CONF = "service_conf";
    /**
     * KEY_DATA_2, KEY_LIST and KEY_HASMORE match the field names data, list and hasmore used in
     * NoticeRespon and RecordGroupResponse.
     */
    public static final String KEY_DATA_2 = "data";
    public static final String KEY_LIST = "list";
    public static final String KEY_HASMORE = "hasmore";

    public static final String KEY_DONE = "done";
    public static final String KEY_CODE = "code";
    public static final String KEY_STATE = "state";
    public static final String KEY_USER_LOGIN = "userLogin";
    public static final String KEY_DOWN_STATUS = "down_status";
}
