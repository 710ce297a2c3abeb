/*
 * Handles taps on spans in a fill question's title by their tag and option string. A span without
 * a tag calls refresh() on the owner's titleLoader. A tagged "img" span loads that file into the
 * preview, with an error drawable on failure, then shows it and animates it from the inline
 * image's info. A tagged "option" span only prints its data, and any other option does nothing.
 */
package com.miratia.mob.learning.widget.question;

import android.view.View;

import com.squareup.picasso.Picasso;
import com.miratia.mob.learning.R;
import com.miratia.mob.learning.imagecache.ImageLinkMovementMethod;
import com.miratia.mob.learning.imagecache.TagImageSpan;

import java.io.File;

class FillContentListener extends ImageLinkMovementMethod {
    final FillQuestionView owner;

    FillContentListener(FillQuestionView owner) {
        this.owner = owner;
    }

    @Override
    public void onImageClick(TagImageSpan span) {
        if (span.getTag() == null) {
            owner.titleLoader.refresh();
        } else {
            if (span.getOption().equals("img")) {
                Picasso
                        .with(owner.context)
                        .load(new File(span.getTag()))
                        .error(R.drawable.ic_error)
                        .into(owner.previewImage);
                owner.previewImage.setVisibility(View.VISIBLE);

                owner.previewImage.animaFrom(owner.previewInfo);
            } else if (span.getOption().equals("option")) {
                System.out.println("click option" + span.getData());
            }

        }
    }
}
