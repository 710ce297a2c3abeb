/*
 * Holds one exam paper's settings and a user's standing on it, stored as a greenDAO database
 * entity and passed between Android components as a Parcelable. Apart from the Long primary key,
 * every field is a String, including counts, scores, times and flags, so callers parse and compare
 * text themselves. Data enters through the constructors or setters, or through the Parcel
 * constructor via CREATOR. It leaves through the getters or writeToParcel. The only rule between
 * methods is that writeToParcel and the Parcel constructor handle the same fields in the same
 * order.
 */
package com.zenlara.greendao.dao;

import android.os.Parcel;
import android.os.Parcelable;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Keep;

/**
 * greenDAO builds the table and its DAO from these fields, so adding, removing or renaming a field
 * changes the stored schema as well as the parcel layout.
 */
@Entity
public class Exam implements Parcelable {
    /**
     * Boxed Long rather than long, so an entity can exist with no key yet; writeToParcel handles
     * the null case through writeValue.
     */
    @Id
    private Long id;
    private String exam_id;//试卷id
    private String exam_name;//试卷名
    private String exam_status;//0草稿
    private String update_tm;//更新时间
    /**
     * Type and category are stored as raw strings, not enum values, so an unknown code survives
     * storage and parceling unchanged and has to be handled wherever it is read.
     */
    private String exam_type;//see ExamTypeEnum
    private String exam_category;//see ExamCategoryEnum
    private String exam_total_tm;//时长
    private String exam_mode;//0单页,1每题独动
    /**
     * Like the other numeric-looking fields, this count is text, so "0" and "00" are different
     * values to any string comparison.
     */
    private String exam_times;//考试次数，0无限次,1一次
    private String result_publish_time;//成绩发布时间，0:及时发布
    private String publishAnswerFlg;//是否公布正确答案，1:是
    private String sign_up_start_time;//考试报名开始时间
    private String sign_up_end_time;//考试报名截止时间
    private String exam_user_signup_flg;//是否需要报名， 0不需要， 1 需要
    private String exam_credit;//通过获得学分
    private String cover_img;//封面图片
    private String exam_notice;//考生须知
    private String exam_disable_minute;//试卷时间外，多久不允许再次考试
    private String exam_begin_tm;//	开始考试时间
    private String exam_end_tm;//结束考试时间
    private String exam_passing_grade;//通过分数
    private String exam_point;//总分
    private String exam_category_desc;//试卷描述，可用于在考试前列表显示
    private String verify_status;//判卷状态，1已判卷，0未判卷，2部分判卷
    private String user_exam_times;//从考试记录从来，到目前为止，已考试多少次
    private String unPass;//是否及格，0不及格，1及格
    private String result_info_id;//看试卷为ExamAttachInfo新增时的id
    private String papr_qsn_count;//问题数量
    private String user_id;//	创建者的id

    /**
     * The full constructor has no parameter for this field, so it stays null there and in the two
     * short constructors until setIsQuestionsRandom is called. It is still written to and read
     * from the parcel.
     */
    private String isQuestionsRandom;// 题目是否乱序 内部使用 "0"：不乱序 "1"：乱序

    @Keep
    public Exam() {
    }

    @Keep
    public Exam(Long id) {
        this.id = id;
    }

    @Keep
    public Exam(Long id, String exam_id, String exam_name, String exam_status, String update_tm, String exam_type,
                String exam_category, String exam_total_tm, String exam_mode, String exam_times, String result_publish_time,
                String publishAnswerFlg, String sign_up_start_time, String sign_up_end_time, String exam_user_signup_flg,
                String exam_credit, String cover_img, String exam_notice, String exam_disable_minute, String exam_begin_tm,
                String exam_end_tm, String exam_passing_grade, String exam_point, String exam_category_desc, String verify_status,
                String user_exam_times, String unPass, String result_info_id, String papr_qsn_count, String user_id) {
        this.id = id;
        this.exam_id = exam_id;
        this.exam_name = exam_name;
        this.exam_status = exam_status;
        this.update_tm = update_tm;
        this.exam_type = exam_type;
        this.exam_category = exam_category;
        this.exam_total_tm = exam_total_tm;
        this.exam_mode = exam_mode;
        this.exam_times = exam_times;
        this.result_publish_time = result_publish_time;
        this.publishAnswerFlg = publishAnswerFlg;
        this.sign_up_start_time = sign_up_start_time;
        this.sign_up_end_time = sign_up_end_time;
        this.exam_user_signup_flg = exam_user_signup_flg;
        this.exam_credit = exam_credit;
        this.cover_img = cover_img;
        this.exam_notice = exam_notice;
        this.exam_disable_minute = exam_disable_minute;
        this.exam_begin_tm = exam_begin_tm;
        this.exam_end_tm = exam_end_tm;
        this.exam_passing_grade = exam_passing_grade;
        this.exam_point = exam_point;
        this.exam_category_desc = exam_category_desc;
        this.verify_status = verify_status;
        this.user_exam_times = user_exam_times;
        this.unPass = unPass;
        this.result_info_id = result_info_id;
        this.papr_qsn_count = papr_qsn_count;
        this.user_id = user_id;
    }

    /**
     * The accessors below neither validate nor convert. Each returns or stores exactly the string
     * it was given, null included.
     */
    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getExam_id() {
        return this.exam_id;
    }

    public void setExam_id(String exam_id) {
        this.exam_id = exam_id;
    }

    public String getExam_name() {
        return this.exam_name;
    }

    public void setExam_name(String exam_name) {
        this.exam_name = exam_name;
    }

    public String getExam_status() {
        return this.exam_status;
    }

    public void setExam_status(String exam_status) {
        this.exam_status = exam_status;
    }

    public String getUpdate_tm() {
        return this.update_tm;
    }

    public void setUpdate_tm(String update_tm) {
        this.update_tm = update_tm;
    }

    public String getExam_type() {
        return this.exam_type;
    }

    public void setExam_type(String exam_type) {
        this.exam_type = exam_type;
    }

    public String getExam_category() {
        return this.exam_category;
    }

    public void setExam_category(String exam_category) {
        this.exam_category = exam_category;
    }

    public String getExam_total_tm() {
        return this.exam_total_tm;
    }

    public void setExam_total_tm(String exam_total_tm) {
        this.exam_total_tm = exam_total_tm;
    }

    public String getExam_mode() {
        return this.exam_mode;
    }

    public void setExam_mode(String exam_mode) {
        this.exam_mode = exam_mode;
    }

    public String getExam_times() {
        return this.exam_times;
    }

    public void setExam_times(String exam_times) {
        this.exam_times = exam_times;
    }

    public String getResult_publish_time() {
        return this.result_publish_time;
    }

    public void setResult_publish_time(String result_publish_time) {
        this.result_publish_time = result_publish_time;
    }

    public String getPublishAnswerFlg() {
        return this.publishAnswerFlg;
    }

    public void setPublishAnswerFlg(String publishAnswerFlg) {
        this.publishAnswerFlg = publishAnswerFlg;
    }

    public String getSign_up_start_time() {
        return this.sign_up_start_time;
    }

    public void setSign_up_start_time(String sign_up_start_time) {
        this.sign_up_start_time = sign_up_start_time;
    }

    public String getSign_up_end_time() {
        return this.sign_up_end_time;
    }

    public void setSign_up_end_time(String sign_up_end_time) {
        this.sign_up_end_time = sign_up_end_time;
    }

    public String getExam_user_signup_flg() {
        return this.exam_user_signup_flg;
    }

    public void setExam_user_signup_flg(String exam_user_signup_flg) {
        this.exam_user_signup_flg = exam_user_signup_flg;
    }

    public String getExam_credit() {
        return this.exam_credit;
    }

    public void setExam_credit(String exam_credit) {
        this.exam_credit = exam_credit;
    }

    public String getCover_img() {
        return this.cover_img;
    }

    public void setCover_img(String cover_img) {
        this.cover_img = cover_img;
    }

    public String getExam_notice() {
        return this.exam_notice;
    }

    public void setExam_notice(String exam_notice) {
        this.exam_notice = exam_notice;
    }

    public String getExam_disable_minute() {
        return this.exam_disable_minute;
    }

    public void setExam_disable_minute(String exam_disable_minute) {
        this.exam_disable_minute = exam_disable_minute;
    }

    public String getExam_begin_tm() {
        return this.exam_begin_tm;
    }

    public void setExam_begin_tm(String exam_begin_tm) {
        this.exam_begin_tm = exam_begin_tm;
    }

    public String getExam_end_tm() {
        return this.exam_end_tm;
    }

    public void setExam_end_tm(String exam_end_tm) {
        this.exam_end_tm = exam_end_tm;
    }

    public String getExam_passing_grade() {
        return this.exam_passing_grade;
    }

    public void setExam_passing_grade(String exam_passing_grade) {
        this.exam_passing_grade = exam_passing_grade;
    }

    public String getExam_point() {
        return this.exam_point;
    }

    public void setExam_point(String exam_point) {
        this.exam_point = exam_point;
    }

    public String getExam_category_desc() {
        return this.exam_category_desc;
    }

    public void setExam_category_desc(String exam_category_desc) {
        this.exam_category_desc = exam_category_desc;
    }

    public String getVerify_status() {
        return this.verify_status;
    }

    public void setVerify_status(String verify_status) {
        this.verify_status = verify_status;
    }

    public String getUser_exam_times() {
        return this.user_exam_times;
    }

    public void setUser_exam_times(String user_exam_times) {
        this.user_exam_times = user_exam_times;
    }

    public String getUnPass() {
        return this.unPass;
    }

    public void setUnPass(String unPass) {
        this.unPass = unPass;
    }

    public String getResult_info_id() {
        return this.result_info_id;
    }

    public void setResult_info_id(String result_info_id) {
        this.result_info_id = result_info_id;
    }

    public String getPapr_qsn_count() {
        return this.papr_qsn_count;
    }

    public void setPapr_qsn_count(String papr_qsn_count) {
        this.papr_qsn_count = papr_qsn_count;
    }

    public String getUser_id() {
        return this.user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    /**
     * This getter and setter are the only way to set the shuffle flag outside the parcel round
     * trip.
     */
    public String getIsQuestionsRandom() {
        return isQuestionsRandom;
    }

    public void setIsQuestionsRandom(String isQuestionsRandom) {
        this.isQuestionsRandom = isQuestionsRandom;
    }

    /**
     * Zero declares that the parcel holds no file descriptors or other special objects, which fits
     * because only a Long and Strings are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue records a type marker before the value, so a null key survives the round trip
        // and comes back as null. writeLong could not represent null.
        dest.writeValue(this.id);
        // writeString accepts null, and readString returns it as null, so unset text fields keep
        // their null state through the parcel.
        dest.writeString(this.exam_id);
        dest.writeString(this.exam_name);
        dest.writeString(this.exam_status);
        dest.writeString(this.update_tm);
        dest.writeString(this.exam_type);
        dest.writeString(this.exam_category);
        dest.writeString(this.exam_total_tm);
        dest.writeString(this.exam_mode);
        dest.writeString(this.exam_times);
        dest.writeString(this.result_publish_time);
        dest.writeString(this.publishAnswerFlg);
        dest.writeString(this.sign_up_start_time);
        dest.writeString(this.sign_up_end_time);
        dest.writeString(this.exam_user_signup_flg);
        dest.writeString(this.exam_credit);
        dest.writeString(this.cover_img);
        dest.writeString(this.exam_notice);
        dest.writeString(this.exam_disable_minute);
        dest.writeString(this.exam_begin_tm);
        dest.writeString(this.exam_end_tm);
        dest.writeString(this.exam_passing_grade);
        dest.writeString(this.exam_point);
        dest.writeString(this.exam_category_desc);
        dest.writeString(this.verify_status);
        dest.writeString(this.user_exam_times);
        dest.writeString(this.unPass);
        dest.writeString(this.result_info_id);
        dest.writeString(this.papr_qsn_count);
        dest.writeString(this.user_id);
        // isQuestionsRandom is written last. It must also be read last, or every value after it
        // shifts by one.
        dest.writeString(this.isQuestionsRandom);
    }

    /**
     * Rebuilds an Exam from a parcel by mirroring writeToParcel step by step. For example, if the
     * exam_id and exam_name reads were swapped, a parcel written with exam_id "12" and exam_name
     * "Final" would come back with exam_id "Final" and exam_name "12". Protected so that CREATOR,
     * not outside callers, is the normal entry point.
     */
    protected Exam(Parcel in) {
        // readValue uses the marker written by writeValue to return either null or a Long. The
        // class loader is passed so the value can be resolved, and the cast is safe because only a
        // Long or null was written here.
        this.id = (Long) in.readValue(Long.class.getClassLoader());
        // Each readString consumes the next string in the parcel. Adding a field means inserting a
        // matching write and read at the same position in both methods.
        this.exam_id = in.readString();
        this.exam_name = in.readString();
        this.exam_status = in.readString();
        this.update_tm = in.readString();
        this.exam_type = in.readString();
        this.exam_category = in.readString();
        this.exam_total_tm = in.readString();
        this.exam_mode = in.readString();
        this.exam_times = in.readString();
        this.result_publish_time = in.readString();
        this.publishAnswerFlg = in.readString();
        this.sign_up_start_time = in.readString();
        this.sign_up_end_time = in.readString();
        this.exam_user_signup_flg = in.readString();
        this.exam_credit = in.readString();
        this.cover_img = in.readString();
        this.exam_notice = in.readString();
        this.exam_disable_minute = in.readString();
        this.exam_begin_tm = in.readString();
        this.exam_end_tm = in.readString();
        this.exam_passing_grade = in.readString();
        this.exam_point = in.readString();
        this.exam_category_desc = in.readString();
        this.verify_status = in.readString();
        this.user_exam_times = in.readString();
        this.unPass = in.readString();
        this.result_info_id = in.readString();
        this.papr_qsn_count = in.readString();
        this.user_id = in.readString();
        // Matches the final write in writeToParcel, so a shuffled or unshuffled setting survives
        // passing the entity between components.
        this.isQuestionsRandom = in.readString();
    }

    /**
     * Android finds this public static field by its exact name CREATOR when unmarshalling, so
     * renaming it or making it non-static breaks reading Exam objects from parcels.
     */
    public static final Parcelable.Creator<Exam> CREATOR = new Parcelable.Creator<Exam>() {
        @Override
        public Exam createFromParcel(Parcel source) {
            // Delegates to the Parcel constructor, so all field-order knowledge stays in
            // writeToParcel and that constructor.
            return new Exam(source);
        }

        @Override
        public Exam[] newArray(int size) {
            // Returns an array of the requested size with every element null, which the framework
            // uses when it unmarshals arrays of Exam.
            return new Exam[size];
        }
    };
}
