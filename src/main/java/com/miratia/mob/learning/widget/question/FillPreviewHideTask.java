/*
 * Runnable that FillPreviewClickListener passes to the preview's animaTo; running it sets the fill
 * view's preview GONE.
 */
package com.miratia.mob.learning.widget.question;

import android.view.View;

class FillPreviewHideTask implements Runnable {
    final FillPreviewClickListener owner;

    FillPreviewHideTask(FillPreviewClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.owner.previewImage.setVisibility(View.GONE);
    }
}
