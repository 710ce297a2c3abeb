package com.miratia.mob.learning.widget.question;

import android.view.View;

class PhotoClickListener implements View.OnClickListener {
    final SingleChoiceQuestionView owner;
    PhotoClickListener(SingleChoiceQuestionView owner){
        this.owner = owner;
    }
    @Override
    public void onClick(View v) {
        // Tapping the preview hands HidePhotoTask to the preview together with photoAttacher; that
        // task hides the preview.
        owner.photoView.animaTo(owner.photoAttacher, new HidePhotoTask(this));
    }
}
