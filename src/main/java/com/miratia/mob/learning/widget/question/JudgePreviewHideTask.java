/*
 * Runnable that JudgePreviewClickListener passes to the preview's animaTo; running it sets the
 * judge view's preview GONE.
 */
package com.miratia.mob.learning.widget.question;

import android.view.View;

class JudgePreviewHideTask implements Runnable {
    final JudgePreviewClickListener owner;

    JudgePreviewHideTask(JudgePreviewClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.owner.previewImage.setVisibility(View.GONE);
    }
}
