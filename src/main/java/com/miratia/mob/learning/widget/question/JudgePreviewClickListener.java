/*
 * Tapping the preview passes the recorded inline image info and a JudgePreviewHideTask to the
 * preview's animaTo, whose task hides the preview.
 */
package com.miratia.mob.learning.widget.question;

import android.view.View;

class JudgePreviewClickListener implements View.OnClickListener {
    final JudgeQuestionView owner;

    JudgePreviewClickListener(JudgeQuestionView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.previewImage.animaTo(owner.previewInfo, new JudgePreviewHideTask(this));
    }
}
