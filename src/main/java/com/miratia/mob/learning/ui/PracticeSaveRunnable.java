/*
 * Runnable run inside a DaoSession transaction that inserts each question, then its options and
 * matching answers. Options and answers are paired by index, so answers must have at least as many
 * entries as options. Option i is linked to the question, and answer i to both option i and the
 * question.
 */
package com.miratia.mob.learning.ui;

import com.zenlara.greendao.dao.Answer;
import com.zenlara.greendao.dao.Option;
import com.zenlara.greendao.dao.Question;

import java.util.List;

class PracticeSaveRunnable implements Runnable {

    final PracticeSaveTask task;

    final List<Question> questions;

    PracticeSaveRunnable(PracticeSaveTask task, List<Question> questions) {
        this.task = task;
        this.questions = questions;
    }

    @Override
    public void run() {
        for (final Question question : questions) {
            // Each parent row is inserted before the children that refer to it: question first,
            // then option, then answer.
            PracticeInfoActivity.questionDao.insert(question);
            final List<Option> options = question.getOptionList();
            final List<Answer> answers = question.getAnswerList();
            for (int count = 0; count < options.size(); count++) {
                final Option option = options.get(count);
                final Answer answer = answers.get(count);
                option.setQuestion(question);
                PracticeInfoActivity.optionDao.insert(option);
                answer.setOption(option);
                answer.setQuestion(question);
                PracticeInfoActivity.answerDao.insert(answer);
            }
        }
    }
}
