/*
 * Holds an error code and message for a failed request; the constructor sets both, and the setters
 * can change them afterwards.
 */
package com.miratia.mob.learning.model;

/**
 * 请求失败的错误码和信息
 */
public class RequestFailedEvent {
    private int code = 0;
    private String message = "";

    public RequestFailedEvent(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
