/*
 * Callback contract notified with the Question whose item was clicked.
 */
package com.miratia.mob.learning.listener;

import com.zenlara.greendao.dao.Question;

public interface ItemClickListener {
    void onItemClick(Question item);
}
