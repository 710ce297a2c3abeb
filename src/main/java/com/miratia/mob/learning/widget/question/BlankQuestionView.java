/*
 * Placeholder question view: setupViews only inflates the blank layout, and bindQuestion ignores
 * the Question it is given. None of its constructors calls setupViews, so the layout appears only
 * after a caller invokes it.
 */
package com.miratia.mob.learning.widget.question;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import com.miratia.mob.learning.R;
import com.zenlara.greendao.dao.Question;

public class BlankQuestionView extends QuestionView {

    public BlankQuestionView(Context context) {
        super(context);
    }

    public BlankQuestionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BlankQuestionView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setupViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.question_layout_blank, this, true);
    }

    @Override
    public void bindQuestion(Question question) {}

}
