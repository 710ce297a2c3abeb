/*
 * Carries one exam result between screens as a Parcelable. The submitting code fills it through
 * the setters, writeToParcel flattens the ten fields, and CREATOR rebuilds them with the Parcel
 * constructor on the receiving side. The write and read orders must match field for field, since a
 * Parcel stores no field names.
 */
package com.miratia.mob.learning.c;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Result of a submitted exam, handed to the result screen: the exam name (title), the achieved
 * score, the total score, the pass score, the attempt number, the exam duration in minutes,
 * timing, the user id and the local record id.
 */
public class ExamResult implements Parcelable {
    private String title;
    /**
     * Kept as text, unlike the float total and pass scores.
     */
    private String achievedScore;
    private float totalScore;
    private float passScore;
    private int attemptNumber;
    private String durationMinutes;
    private long startTime;
    private long endTime;
    private String userId;
    private String recordId;

    /**
     * Leaves the strings null and the numbers 0 until the setters run; null strings still parcel
     * and come back as null.
     */
    public ExamResult() {
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAchievedScore() {
        return achievedScore;
    }

    public void setAchievedScore(String achievedScore) {
        this.achievedScore = achievedScore;
    }

    public float getTotalScore() {
        return totalScore;
    }

    public void setTotalScore(float totalScore) {
        this.totalScore = totalScore;
    }

    public float getPassScore() {
        return passScore;
    }

    public void setPassScore(float passScore) {
        this.passScore = passScore;
    }

    public int getAttemptNumber() {
        return attemptNumber;
    }

    public void setAttemptNumber(int attemptNumber) {
        this.attemptNumber = attemptNumber;
    }

    public String getDurationMinutes() {
        return durationMinutes;
    }

    public void setDurationMinutes(String durationMinutes) {
        this.durationMinutes = durationMinutes;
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

    /**
     * The user id has no getter here, but it still travels in the parcel.
     */
    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getRecordId() {
        return recordId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(achievedScore);
        dest.writeFloat(totalScore);
        dest.writeFloat(passScore);
        dest.writeInt(attemptNumber);
        dest.writeString(durationMinutes);
        dest.writeLong(startTime);
        dest.writeLong(endTime);
        dest.writeString(userId);
        dest.writeString(recordId);
    }

    /**
     * Reads in exactly the order writeToParcel writes; a field added to one must be added at the
     * same place in the other, or every later value lands in the wrong field.
     */
    protected ExamResult(Parcel in) {
        title = in.readString();
        achievedScore = in.readString();
        totalScore = in.readFloat();
        passScore = in.readFloat();
        attemptNumber = in.readInt();
        durationMinutes = in.readString();
        startTime = in.readLong();
        endTime = in.readLong();
        userId = in.readString();
        recordId = in.readString();
    }

    /**
     * Android looks up this field by the name CREATOR to rebuild ExamResult objects from a parcel.
     */
    public static final Creator<ExamResult> CREATOR = new Creator<ExamResult>() {
        @Override
        public ExamResult createFromParcel(Parcel in) {
            return new ExamResult(in);
        }

        @Override
        public ExamResult[] newArray(int size) {
            return new ExamResult[size];
        }
    };
}
