package com.miratia.mob.learning.bean;

import java.util.ArrayList;

/**
 * Second level of the course type tree.
 */
public class FilterSubItem {
    public String key;
    public String name;
    public ArrayList<FilterLeafItem> data;
}
