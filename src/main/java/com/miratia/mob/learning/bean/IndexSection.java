/*
 * An index list row: either a titled header or one wrapped Exam item.
 */
package com.miratia.mob.learning.bean;

import com.chad.library.adapter.base.entity.SectionEntity;
import com.zenlara.greendao.dao.Exam;

public class IndexSection extends SectionEntity<Exam> {
    public IndexSection(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public IndexSection(Exam exam) {
        super(exam);

    }
}
