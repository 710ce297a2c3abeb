package com.miratia.mob.learning.imagecache;

/**
 * Only the two-argument callback acts; all the others defer to the base class.
 */
class RefreshingListener extends cn.a.a.g {
    final RichTextView owner;

    RefreshingListener(RichTextView owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void a(int state, long size, long total, int percent) {
        super.a(state, size, total, percent);
    }

    @Override
    public void a(int type, long id, long offset, long chunkSize,
            int interval) {
        super.a(type, id, offset, chunkSize, interval);
    }

    @Override
    public void a(int error) {
        super.a(error);
    }

    @Override
    public void b(int state, long total, long offset, int interval) {
        super.b(state, total, offset, interval);
    }

    @Override
    public void a(int state, String taskId) {
        // Each such callback rebuilds the owner's full text, not just the finished image.
        owner.refresh();
    }
}
