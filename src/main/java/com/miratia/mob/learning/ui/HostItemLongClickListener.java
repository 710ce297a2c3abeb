package com.miratia.mob.learning.ui;

import android.view.View;
import android.widget.AdapterView;

class HostItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final HostServiceConnection parent;

    HostItemLongClickListener(HostServiceConnection hostserviceconnection) {
        parent = hostserviceconnection;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> adapterview, View view, int i, long l) {
        
        // Returning false leaves the long click unconsumed.
        return false;
    }
}
