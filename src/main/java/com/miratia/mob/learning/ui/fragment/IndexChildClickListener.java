/*
 * Receives clicks on child views inside the index fragment's list items; onItemChildClick takes no
 * action, so such clicks change nothing.
 */
package com.miratia.mob.learning.ui.fragment;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

class IndexChildClickListener implements BaseQuickAdapter.OnRecyclerViewItemChildClickListener {
    final IndexFragment fragment;

    IndexChildClickListener(IndexFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

    }
}
