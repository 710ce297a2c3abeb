/*
 * Tapping the preview passes the recorded inline image info and a MultiPreviewHideTask to the
 * preview's animaTo, whose task hides the preview.
 */
package com.miratia.mob.learning.widget.question;

import android.view.View;

class MultiPreviewClickListener implements View.OnClickListener {
    final MultiQuestionView owner;

    MultiPreviewClickListener(MultiQuestionView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.previewImage.animaTo(owner.previewInfo, new MultiPreviewHideTask(this));
    }
}
