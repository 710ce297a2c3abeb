/*
 * Notice reply: status text and one NoticeData page.
 */
package com.miratia.mob.learning.bean;

public class NoticeRespon {
    public String status;
    public NoticeData data;
}
