/*
 * Holds one notice as six text fields with getters and setters, and can be packed into an Android
 * Parcel to pass between components. writeToParcel writes the fields in a fixed order, and the
 * Parcel constructor reads them back in that same order. CREATOR uses that constructor to rebuild
 * instances.
 */
package com.miratia.mob.learning.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class NoticeDetails implements Parcelable{
    private String notice_id;
    private String notice_title;
    private String create_tm;
    private String username;
    private String notice_content;
    private String saw;

    public String getNotice_id() {
        return notice_id;
    }

    public void setNotice_id(String notice_id) {
        this.notice_id = notice_id;
    }

    public String getNotice_title() {
        return notice_title;
    }

    public void setNotice_title(String notice_title) {
        this.notice_title = notice_title;
    }

    public String getCreate_tm() {
        return create_tm;
    }

    public void setCreate_tm(String create_tm) {
        this.create_tm = create_tm;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getNotice_content() {
        return notice_content;
    }

    public void setNotice_content(String notice_content) {
        this.notice_content = notice_content;
    }

    public String getSaw() {
        return saw;
    }

    public void setSaw(String saw) {
        this.saw = saw;
    }

    /**
     * Builds an empty notice whose fields are all null until set.
     */
    public NoticeDetails() {
    }

    @Override
    public int describeContents() {
        // Zero, because no field is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes must stay in the same order as the reads in the Parcel constructor: notice_id,
        // title, create_tm, username, content, saw. Swapping any two writes would put each value
        // into the other's field when read back. Null strings pass through as null.
        dest.writeString(this.notice_id);
        dest.writeString(this.notice_title);
        dest.writeString(this.create_tm);
        dest.writeString(this.username);
        dest.writeString(this.notice_content);
        dest.writeString(this.saw);
    }

    protected NoticeDetails(Parcel in) {
        this.notice_id = in.readString();
        this.notice_title = in.readString();
        this.create_tm = in.readString();
        this.username = in.readString();
        this.notice_content = in.readString();
        this.saw = in.readString();
    }

    /**
     * Android looks up this static CREATOR field when unparceling; newArray only makes an empty
     * array of nulls of the given size.
     */
    public static final Parcelable.Creator<NoticeDetails> CREATOR = new Parcelable.Creator<NoticeDetails>() {
        @Override
        public NoticeDetails createFromParcel(Parcel source) {
            return new NoticeDetails(source);
        }

        @Override
        public NoticeDetails[] newArray(int size) {
            return new NoticeDetails[size];
        }
    };
}
