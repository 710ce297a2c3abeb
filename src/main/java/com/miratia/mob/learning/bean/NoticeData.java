/*
 * Notice list page: a list of NoticeDetails and a hasmore flag.
 */
package com.miratia.mob.learning.bean;

import java.util.List;

public class NoticeData {
    public boolean hasmore;
    public List<NoticeDetails> list;
}
