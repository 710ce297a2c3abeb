/*
 * Pairs a coursewareId with a uc_length value, both held as strings.
 */
package com.miratia.mob.learning.bean;

public class CourseProgress {
    public String coursewareId;
    public String uc_length;
}
