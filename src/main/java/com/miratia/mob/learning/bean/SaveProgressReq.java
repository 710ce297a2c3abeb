/*
 * Wraps a list of Catalog entries in a single data field.
 */
package com.miratia.mob.learning.bean;

import java.util.List;

public class SaveProgressReq {
    public List<Catalog> data;
}
