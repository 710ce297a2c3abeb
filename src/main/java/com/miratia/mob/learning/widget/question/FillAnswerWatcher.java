/*
 * One watcher is attached per blank, each with its own Answer. After every edit it stores the
 * whole text as user_ans and persists it with update. Non-empty text also flags the owning
 * question answered.
 */
package com.miratia.mob.learning.widget.question;

import android.text.Editable;
import android.text.TextWatcher;

import com.zenlara.greendao.dao.Answer;

/**
 * Stores one blank of a fill question in its own Answer; non-empty text marks the question
 * answered.
 */
class FillAnswerWatcher implements TextWatcher {
    final FillQuestionView owner;
    final Answer answer;

    FillAnswerWatcher(FillQuestionView owner, Answer answer) {
        this.owner = owner;
        this.answer = answer;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String text = s.toString();
        // Clearing a blank does not set isAnswer back to false. Once any blank had text, the
        // question stays answered.
        if (!text.equals("")) {
            owner.question.setIsAnswer(true);
        }
        answer.setUser_ans(text);
        // Writes the Answer row on every change, one database update per keystroke.
        answer.update();
    }
}
