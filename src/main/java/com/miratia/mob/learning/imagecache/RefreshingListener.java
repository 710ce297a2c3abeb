/*
 * Download callback that leaves start, progress, wait and stop events to the library's base class
 * and, on finish, makes its owning RichTextView rebuild its text so the finished image replaces
 * its placeholder.
 */
package com.miratia.mob.learning.imagecache;

class RefreshingListener extends cn.finalteam.filedownloaderfinal.FileDownloaderCallback {
    final RichTextView owner;

    RefreshingListener(RichTextView owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onStart(int downloadId, long soFarBytes, long totalBytes, int preProgress) {
        super.onStart(downloadId, soFarBytes, totalBytes, preProgress);
    }

    @Override
    public void onProgress(int downloadId, long soFarBytes, long totalBytes, long speed,
            int progress) {
        super.onProgress(downloadId, soFarBytes, totalBytes, speed, progress);
    }

    @Override
    public void onWait(int downloadId) {
        super.onWait(downloadId);
    }

    @Override
    public void onStop(int downloadId, long soFarBytes, long totalBytes, int progress) {
        super.onStop(downloadId, soFarBytes, totalBytes, progress);
    }

    @Override
    public void onFinish(int downloadId, String path) {
        // The path argument goes unused because refresh looks each uri up again in the download
        // manager and reads the path from its task.
        owner.refresh();
    }
}
