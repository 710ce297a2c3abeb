/*
 * Long-click listener for adapter items that does nothing; returning false leaves the long press
 * unconsumed, so normal handling goes on.
 */
package com.miratia.mob.learning.ui;

import android.view.View;
import android.widget.AdapterView;

class HostItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final HostServiceConnection parent;

    HostItemLongClickListener(HostServiceConnection parent) {
        this.parent = parent;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> adapterview, View view, int i, long l) {
        
        return false;
    }
}
