/*
 * Stand-in for BaseRecyclerViewAdapterHelper 1.x's SectionEntity (com.chad.library.adapter.base.entity):
 * a row of a BaseSectionQuickAdapter, either a section header (header text) or an item (t).
 */
package com.chad.library.adapter.base.entity;

public abstract class SectionEntity<T> {
    public boolean isHeader;
    public T t;
    public String header;

    public SectionEntity(boolean isHeader, String header) {
        this.isHeader = isHeader;
        this.header = header;
    }

    public SectionEntity(T t) {
        this.t = t;
    }
}
