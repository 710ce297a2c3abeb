package com.miratia.mob.learning.widget.question;

import android.view.View;

/**
 * Tapping the preview hands the image info and a hide task to the preview view, which runs the task
 * to remove the preview.
 */
class AskPreviewClickListener implements View.OnClickListener {
    final AskQuestionView owner;

    AskPreviewClickListener(AskQuestionView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.previewImage.animaTo(owner.previewInfo, new AskPreviewHideTask(this));
    }
}
