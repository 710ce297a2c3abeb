package com.miratia.mob.learning.widget.question;

import android.view.View;

import com.d.a.ae;
import com.miratia.mob.learning.R;
import com.miratia.mob.learning.imagecache.ImageLinkMovementMethod;
import com.miratia.mob.learning.imagecache.TagImageSpan;

import java.io.File;

class JudgeContentListener extends ImageLinkMovementMethod {
    final JudgeQuestionView owner;

    JudgeContentListener(JudgeQuestionView owner) {
        this.owner = owner;
    }

    @Override
    public void onImageClick(TagImageSpan span) {
        if (span.getTag() != null) {
            ae
                    .a(owner.context)
                    .a(new File(span.getTag()))
                    .b(R.drawable.ic_error)
                    .a(owner.previewImage);
            owner.previewImage.setVisibility(View.VISIBLE);
            owner.previewImage.a(owner.previewAttacher);
        }
    }
}
