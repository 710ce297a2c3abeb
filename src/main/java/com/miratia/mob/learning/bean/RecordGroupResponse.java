/*
 * Record group reply: status text, plus data holding a list and hasmore.
 */
package com.miratia.mob.learning.bean;

import java.util.List;

public class RecordGroupResponse {
    public String status;
    public RecordGroupData data;

    public class RecordGroupData {
        public List<RecordGroupEntity> list;
        public boolean hasmore;
    }
}
