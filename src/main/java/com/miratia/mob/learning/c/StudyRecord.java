package com.miratia.mob.learning.c;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Result of a submitted exam, handed to the result screen: the achieved score (name), the total
 * (score), the pass line (rate), the attempt (status), the exam duration in minutes (flag),
 * timing, and the local record id.
 */
public class StudyRecord implements Parcelable {
    private String title;
    private String name;
    private float score;
    private float rate;
    private int status;
    private String flag;
    private long startTime;
    private long endTime;
    private String cover;
    private String recordId;

    public StudyRecord() {
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public float getScore() {
        return score;
    }

    public void setScore(float score) {
        this.score = score;
    }

    public float getRate() {
        return rate;
    }

    public void setRate(float rate) {
        this.rate = rate;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getRecordId() {
        return recordId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(name);
        dest.writeFloat(score);
        dest.writeFloat(rate);
        dest.writeInt(status);
        dest.writeString(flag);
        dest.writeLong(startTime);
        dest.writeLong(endTime);
        dest.writeString(cover);
        dest.writeString(recordId);
    }

    protected StudyRecord(Parcel in) {
        title = in.readString();
        name = in.readString();
        score = in.readFloat();
        rate = in.readFloat();
        status = in.readInt();
        flag = in.readString();
        startTime = in.readLong();
        endTime = in.readLong();
        cover = in.readString();
        recordId = in.readString();
    }

    public static final Creator<StudyRecord> CREATOR = new Creator<StudyRecord>() {
        @Override
        public StudyRecord createFromParcel(Parcel in) {
            return new StudyRecord(in);
        }

        @Override
        public StudyRecord[] newArray(int size) {
            return new StudyRecord[size];
        }
    };
}
