package com.miratia.mob.learning.ui.fragment;

import android.view.View;

class IndexChildClickListener implements com.b.a.a.a.b_2.c_2 {
    final IndexFragment fragment;

    IndexChildClickListener(IndexFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(com.b.a.a.a.b_2 adapter, View view, int position) {

    }
}
