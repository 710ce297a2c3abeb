/*
 * Callback contract that combines a Question item click with a plain View click.
 */
package com.miratia.mob.learning.listener;

import android.view.View;

import com.zenlara.greendao.dao.Question;

public interface ViewItemListener {
    void onItemClick(Question item);

    void onClick(View v);
}
