/*
 * Binds HostActivity to DataSyncService: on connection it stores the service taken from the binder
 * and passes it to the exam fragment.
 */
package com.miratia.mob.learning.ui;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.widget.GridView;

import com.miratia.mob.learning.service.DataSyncService;
import com.miratia.mob.learning.ui.fragment.ExamFragment;

class HostServiceConnection implements ServiceConnection {
    final HostActivity activity;

    HostServiceConnection(HostActivity activity) {
        this.activity = activity;
    }

    /**
     * The cast needs a DataSyncService.SyncBinder, so this connection fits only a bind to that
     * service.
     */
    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        // Index 1 of fragments must be the ExamFragment, or this cast throws.
        activity.syncService = ((DataSyncService.SyncBinder)service).getService();
        ((ExamFragment)activity.fragments.get(1)).setDataService(activity.syncService);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        GridView gv = new GridView(activity.context);
        gv.setOnItemLongClickListener(new HostItemLongClickListener(this));
    }

}
