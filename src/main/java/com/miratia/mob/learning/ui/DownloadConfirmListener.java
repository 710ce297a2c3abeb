/*
 * Starts the app update download after the user confirms. The APK URL supplied by
 * VersionCheckCallback is queued with the system DownloadManager, and the returned id is stored in
 * preferences.
 */
package com.miratia.mob.learning.ui;

import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;

import com.miratia.mob.learning.imagecache.PrefsHelper;

/** 确定更新*/
class DownloadConfirmListener implements DialogInterface.OnClickListener{

    final VersionCheckCallback owner;
    final String url;

    DownloadConfirmListener(VersionCheckCallback o, String u) {
        owner = o;
        url = u;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        long requestId;
        DownloadManager manager = (DownloadManager) owner.activity.getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        // The file goes to the public download directory as update.apk, and the package MIME type
        // lets the system treat it as an installable app.
        request.setDestinationInExternalPublicDir("download", "update.apk");
        request.setMimeType("application/vnd.android.package-archive");
        requestId = manager.enqueue(request);
        // The id is kept under cached_down for later lookup of this download.
        PrefsHelper.putLong(owner.activity.app, "cached_down", requestId);
    }
}
