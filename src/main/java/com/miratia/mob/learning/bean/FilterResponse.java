/*
 * Filter reply: a list of FilterItem entries and status text.
 */
package com.miratia.mob.learning.bean;

import java.util.ArrayList;

public class FilterResponse {
    public ArrayList<FilterItem> data;
    public String status;
}
