/*
 * A sectioned list row holding either a header with an optional key, or one CourseInfo item.
 */
package com.miratia.mob.learning.bean;

import com.chad.library.adapter.base.entity.SectionEntity;
import com.miratia.mob.learning.c.CourseInfo;

public class CourseSection extends SectionEntity<CourseInfo> {
    public String key;

    public CourseSection(boolean isHeader, String header, String key) {
        super(isHeader, header);
        this.key = key;
    }

    /**
     * Leaves key null; only the three-argument constructor sets it.
     */
    public CourseSection(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public CourseSection(CourseInfo courseInfo) {
        super(courseInfo);

    }
}
