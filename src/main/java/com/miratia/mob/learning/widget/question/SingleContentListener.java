/*
 * Handles image taps inside question and option text. A span with a tag is treated as a file path.
 * Picasso loads that file into the preview, with an error drawable as fallback, and the preview
 * animates open from the owner's photoInfo. A span without a tag makes the title helper refresh
 * instead.
 */
package com.miratia.mob.learning.widget.question;

import android.view.View;

import com.squareup.picasso.Picasso;
import com.miratia.mob.learning.R;
import com.miratia.mob.learning.imagecache.ImageLinkMovementMethod;
import com.miratia.mob.learning.imagecache.TagImageSpan;

import java.io.File;

class SingleContentListener extends ImageLinkMovementMethod {
    final SingleChoiceQuestionView owner;
    SingleContentListener(SingleChoiceQuestionView owner){
        this.owner = owner;
    }
    @Override
    public void onImageClick(TagImageSpan imageSpan) {

        if (imageSpan.getTag() != null) {
            Picasso.with(owner.context)
                    .load(new File(imageSpan.getTag()))
                    .error(R.drawable.ic_error)
                    .into(owner.photoView);
            owner.photoView.setVisibility(View.VISIBLE);
            owner.photoView.animaFrom(owner.photoInfo);
        } else {
            owner.questionTextHelper.refresh();
        }
    }
}
