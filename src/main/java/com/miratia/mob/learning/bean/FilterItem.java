package com.miratia.mob.learning.bean;

import java.util.ArrayList;

/**
 * Top level of the course type tree (courseTypeTree reply).
 */
public class FilterItem {
    public String key;
    public String name;
    public ArrayList<FilterSubItem> data;
}
