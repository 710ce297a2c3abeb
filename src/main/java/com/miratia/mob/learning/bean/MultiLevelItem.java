package com.miratia.mob.learning.bean;

import com.miratia.mob.learning.widget.multilevelview.ContentItem;

/**
 * One entry of the course filter levels: the shown name and the course attribute key it selects.
 */
public class MultiLevelItem implements ContentItem {
    public String name;
    public String key;

    public MultiLevelItem(String name, String key) {
        this.name = name;
        this.key = key;
    }

    public String getName() {
        return name;
    }

    @Override
    public String getContent() {
        return name;
    }
}
