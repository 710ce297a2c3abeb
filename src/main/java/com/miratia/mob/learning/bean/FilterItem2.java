package com.miratia.mob.learning.bean;

import java.util.ArrayList;

/**
 * Second level of the course type tree.
 */
public class FilterItem2 {
    public String key;
    public String name;
    public ArrayList<FilterItem3> data;
}
