/*
 * Click on a row of an ActionBar popup list: runs that row's action.
 */
package com.miratia.mob.learning.widget;

import android.view.View;

class ActionItemClickListener implements View.OnClickListener {

    final ActionBar.ActionListAdapter adapter;
    final ActionBar.ActionItemContract item;

    ActionItemClickListener(ActionBar.ActionListAdapter adapter, ActionBar.ActionItemContract item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        item.onActionClick(view);
    }
}
