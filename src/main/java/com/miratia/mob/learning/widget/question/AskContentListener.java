/*
 * When a tapped image span in an ask question's title has a tag, the file at that path is loaded
 * into the owner's preview, with ic_error shown if loading fails. The preview is then shown and
 * animated out from the inline image's recorded info. Untagged spans are ignored.
 */
package com.miratia.mob.learning.widget.question;

import android.view.View;

import com.squareup.picasso.Picasso;
import com.miratia.mob.learning.R;
import com.miratia.mob.learning.imagecache.ImageLinkMovementMethod;
import com.miratia.mob.learning.imagecache.TagImageSpan;

import java.io.File;

class AskContentListener extends ImageLinkMovementMethod {
    final AskQuestionView owner;

    AskContentListener(AskQuestionView owner) {
        this.owner = owner;
    }

    @Override
    public void onImageClick(TagImageSpan span) {
        if (span.getTag() != null) {
            Picasso
                    .with(owner.context)
                    .load(new File(span.getTag()))
                    .error(R.drawable.ic_error)
                    .into(owner.previewImage);
            owner.previewImage.setVisibility(View.VISIBLE);
            owner.previewImage.animaFrom(owner.previewInfo);
        }
    }
}
