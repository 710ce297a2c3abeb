/*
 * Dialog button handler that starts the APK download for its URL, reaching the UpdateChecker
 * through the VersionCheckCallback that created it.
 */
package com.miratia.mob.learning.update.checker;

import android.content.DialogInterface;

class DownloadClickListener implements DialogInterface.OnClickListener {
    final VersionCheckCallback owner;
    final String url;

    DownloadClickListener(VersionCheckCallback callback, String url) {
        owner = callback;
        this.url = url;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.checker.downloadApk(url);
    }
}
