package com.miratia.mob.learning.bean;

import com.b.a.a.a.c.b_2;
import com.zenlara.greendao.dao.Exam;

/**
 * A row that is either a header or an exam.
 */
public class IndexSection extends b_2<Exam> {
    public IndexSection(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public IndexSection(Exam cities) {
        super(cities);

    }
}
