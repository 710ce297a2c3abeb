/*
 * Hides the full-size photo preview of the question view, reached through the click listener that
 * created this task.
 */
package com.miratia.mob.learning.widget.question;

import android.view.View;

class HidePhotoTask implements Runnable {
    final PhotoClickListener owner;
    HidePhotoTask(PhotoClickListener owner){
        this.owner = owner;
    }
    @Override
    public void run() {
        owner.owner.photoView.setVisibility(View.GONE);
    }
}
