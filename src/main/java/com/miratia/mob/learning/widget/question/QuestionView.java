/*
 * Abstract LinearLayout base for the question views. Subclasses inflate and wire their layout in
 * setupViews and fill it from a Question in bindQuestion, which depends on setupViews having run
 * first.
 */
package com.miratia.mob.learning.widget.question;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.zenlara.greendao.dao.Question;

public abstract class QuestionView extends LinearLayout {
    public QuestionView(Context context) {
        super(context);
    }

    public QuestionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public QuestionView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public abstract void setupViews(Context context);

    public abstract void bindQuestion(Question question);


}
