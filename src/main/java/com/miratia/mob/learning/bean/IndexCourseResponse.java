/*
 * Index reply: status text and CourseCategory groups, each with its courses.
 */
package com.miratia.mob.learning.bean;

import java.util.List;

public class IndexCourseResponse {
    public List<CourseCategory> data;
    public String status;
}
