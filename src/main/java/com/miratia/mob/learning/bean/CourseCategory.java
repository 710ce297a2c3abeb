/*
 * One course group: a key, a name and its CourseInfo list.
 */
package com.miratia.mob.learning.bean;

import com.miratia.mob.learning.c.CourseInfo;

import java.util.List;

public class CourseCategory {
    public String key;
    public String name;
    public List<CourseInfo> data;
}
