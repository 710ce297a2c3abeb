/*
 * Catalog reply: status text and the list of Catalog entries.
 */
package com.miratia.mob.learning.bean;

import java.util.List;

/**
 * 目录返回的json
 */
public class CatalogRespon {
    public String status;
    public List<Catalog> data;
}
