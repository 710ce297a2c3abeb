/*
 * Runnable that AskPreviewClickListener gives to the preview's closing animation; running it sets
 * the preview GONE.
 */
package com.miratia.mob.learning.widget.question;

import android.view.View;

class AskPreviewHideTask implements Runnable {
    final AskPreviewClickListener owner;

    AskPreviewHideTask(AskPreviewClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.owner.previewImage.setVisibility(View.GONE);
    }
}
