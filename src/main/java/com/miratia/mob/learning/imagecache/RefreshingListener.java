package com.miratia.mob.learning.imagecache;

/**
 * Only the two-argument callback acts; all the others defer to the base class.
 */
class RefreshingListener extends cn.finalteam.filedownloaderfinal.FileDownloaderCallback {
    final RichTextView owner;

    RefreshingListener(RichTextView owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onStart(int state, long size, long total, int percent) {
        super.onStart(state, size, total, percent);
    }

    @Override
    public void onProgress(int type, long id, long offset, long chunkSize,
            int interval) {
        super.onProgress(type, id, offset, chunkSize, interval);
    }

    @Override
    public void onWait(int error) {
        super.onWait(error);
    }

    @Override
    public void onStop(int state, long total, long offset, int interval) {
        super.onStop(state, total, offset, interval);
    }

    @Override
    public void onFinish(int state, String taskId) {
        // Each such callback rebuilds the owner's full text, not just the finished image.
        owner.refresh();
    }
}
