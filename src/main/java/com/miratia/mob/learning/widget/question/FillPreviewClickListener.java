package com.miratia.mob.learning.widget.question;

import android.view.View;

/**
 * Tapping the preview passes the image info and a hide task to the preview view.
 */
class FillPreviewClickListener implements View.OnClickListener {
    final FillQuestionView owner;

    FillPreviewClickListener(FillQuestionView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.previewImage.animaTo(owner.previewInfo, new FillPreviewHideTask(this));
    }
}
