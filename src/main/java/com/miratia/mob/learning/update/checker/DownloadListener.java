/*
 * Passes download events back to UpdateChecker. Start shows its progress dialog, progress updates
 * move the bar, and finish dismisses the dialog and hands the downloaded file to ApkInstaller.
 * Wait and stop events do nothing.
 */
package com.miratia.mob.learning.update.checker;

import cn.finalteam.filedownloaderfinal.FileDownloaderCallback;

import com.miratia.mob.learning.imagecache.ApkInstaller;

import java.io.File;

class DownloadListener extends FileDownloaderCallback {
    final UpdateChecker checker;

    DownloadListener(UpdateChecker checker) {
        this.checker = checker;
    }

    @Override
    public void onStart(int downloadId, long downloadedBytes, long totalBytes, int preProgress) {
        checker.showProgress();
    }

    @Override
    public void onProgress(int downloadId, long downloadedBytes, long totalBytes, long speed, int progress) {
        // Null-checked so that a progress event arriving before showProgress has created the
        // dialog is skipped.
        if (checker.progressDialog != null)
            checker.progressDialog.setProgress(progress);
    }

    @Override
    public void onWait(int downloadId) {

    }

    @Override
    public void onStop(int downloadId, long downloadedBytes, long totalBytes, int progress) {

    }

    @Override
    public void onFinish(int downloadId, String path) {
        if (checker.progressDialog != null)
            checker.progressDialog.dismiss();
        // path is the downloaded file's location as reported by the downloader; the checker's
        // context is passed along for installing.
        ApkInstaller.install(checker.context, new File(path));
    }
}
