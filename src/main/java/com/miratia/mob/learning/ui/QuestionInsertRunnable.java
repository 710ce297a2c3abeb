/*
 * Writes a started exam to the database: the record first, then each question linked to it with
 * its options and answers. SaveRecordTask runs it inside one session transaction.
 */
package com.miratia.mob.learning.ui;

import com.zenlara.greendao.dao.Answer;
import com.zenlara.greendao.dao.Option;
import com.zenlara.greendao.dao.Question;
import com.zenlara.greendao.dao.Record;

import java.util.List;

class QuestionInsertRunnable implements Runnable {
	final SaveRecordTask saveTask;
	final List<Question> questions;

	QuestionInsertRunnable(SaveRecordTask saveTask, List<Question> list) {
		this.saveTask = saveTask;
		questions = list;
	}

	@Override
	public void run() {
		Record record = saveTask.parent.record;
		// Inserted first so the questions are linked to a stored record.
		ExamInfoActivity.recordDao.insert(record);
		for (Question question : questions) {
			question.setRecord(record);
			insertQuestion(question);
		}
	}

	private synchronized void insertQuestion(Question question) {
		Option option;
		Answer answer;
		ExamInfoActivity.questionDao.insert(question);
		List<Option> options = question.getOptionList();
		List<Answer> answers = question.getAnswerList();
		int i = 0;
		while (i < options.size()) {
			option = options.get(i);
			// Answers pair with options by index, so the answer list must be at least as long as
			// the option list; extra answers are not stored.
			answer = answers.get(i);
			option.setQuestion(question);
			ExamInfoActivity.optionDao.insert(option);
			answer.setOption(option);
			answer.setQuestion(question);
			ExamInfoActivity.answerDao.insert(answer);

			i++;
		}
	}
	
}
