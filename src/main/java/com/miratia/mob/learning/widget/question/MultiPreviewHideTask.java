/*
 * Runnable that MultiPreviewClickListener passes to the preview's animaTo; running it sets the
 * multi view's preview GONE.
 */
package com.miratia.mob.learning.widget.question;

import android.view.View;

class MultiPreviewHideTask implements Runnable {
    final MultiPreviewClickListener owner;

    MultiPreviewHideTask(MultiPreviewClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.owner.previewImage.setVisibility(View.GONE);
    }
}
