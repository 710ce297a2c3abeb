package com.miratia.mob.learning.widget.question;

import android.view.View;

import com.d.a.ae;
import com.miratia.mob.learning.R;
import com.miratia.mob.learning.imagecache.ImageLinkMovementMethod;
import com.miratia.mob.learning.imagecache.TagImageSpan;

import java.io.File;

/**
 * Handles taps on images inside question and option text.
 */
class ImageLoadListener extends ImageLinkMovementMethod {
    final SingleChoiceQuestionView owner;
    ImageLoadListener(SingleChoiceQuestionView owner){
        this.owner = owner;
    }
    @Override
    public void onImageClick(TagImageSpan imageSpan) {

        // A tag is used as a local file path and loaded into the full-screen preview. A span
        // without a tag makes the question text render again instead.
        if (imageSpan.getTag() != null) {
            ae.a(owner.context)
                    .a(new File(imageSpan.getTag()))
                    .b(R.drawable.ic_error)
                    .a(owner.photoView);
            owner.photoView.setVisibility(View.VISIBLE);
            owner.photoView.a(owner.photoAttacher);
        } else {
            owner.questionTextHelper.refresh();
        }
    }
}
