package com.miratia.mob.learning.widget.question;

import android.view.View;

class PhotoClickListener implements View.OnClickListener {
    final SingleChoiceQuestionView owner;
    PhotoClickListener(SingleChoiceQuestionView owner){
        this.owner = owner;
    }
    @Override
    public void onClick(View v) {
        // Tapping the preview hands HidePhotoTask to the preview together with photoInfo; that
        // task hides the preview.
        owner.photoView.animaTo(owner.photoInfo, new HidePhotoTask(this));
    }
}
