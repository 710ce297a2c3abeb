package com.miratia.mob.learning.bean;

/**
 * Third (last) level of the course type tree.
 */
public class FilterLeafItem {
    public String key;
    public String name;
}
