/*
 * Runs on any selection change in the judge RadioGroup and marks the question answered. Every
 * Answer is reset to "false", the one whose option id string equals the checked view id becomes
 * "true", and each is saved. With ids 12 and 13 and 12 checked, the results are true and false.
 */
package com.miratia.mob.learning.widget.question;

import android.widget.RadioGroup;

import com.zenlara.greendao.dao.Answer;

class JudgeCheckedListener implements RadioGroup.OnCheckedChangeListener {
    final JudgeQuestionView owner;

    JudgeCheckedListener(JudgeQuestionView owner) {
        this.owner = owner;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        owner.question.setIsAnswer(true);
        for (Answer answer : owner.answers) {
            answer.setUser_ans("false");
            if (answer.getOption().getOption_id().equals(String.valueOf(checkedId))) {
                answer.setUser_ans("true");
            }
            answer.update();
        }
    }
}
