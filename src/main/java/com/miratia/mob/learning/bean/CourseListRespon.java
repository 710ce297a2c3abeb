/*
 * Course list reply: status text and a list of CourseInfo.
 */
package com.miratia.mob.learning.bean;

import com.miratia.mob.learning.c.CourseInfo;

import java.util.List;

public class CourseListRespon {
    public String status;
    public List<CourseInfo> data;
}
