/*
 * Saves a started exam off the main thread. The paper JSON is parsed into questions tied to the
 * record and stored in one transaction; then, on the main thread, the answer screen opens with the
 * record id and the exam info screen closes.
 */
package com.miratia.mob.learning.ui;

import android.content.Intent;
import android.os.AsyncTask;

import com.miratia.mob.learning.imagecache.QuestionListParser;
import com.zenlara.greendao.dao.DaoSession;
import com.zenlara.greendao.dao.Question;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class SaveRecordTask extends AsyncTask<Void, Void, Void> {
	final ExamStartCallback parent;

	SaveRecordTask(ExamStartCallback parent,
			DaoSession session) {
		this.parent = parent;
		this.session = session;
	}

	protected Void saveQuestions(Void... params) {
		QuestionListParser parser = new QuestionListParser();
		try {
			final List<Question> questions = parser.parseQuestions(parent.record, new JSONObject(
					parent.paperJson));
			// runInTx wraps QuestionInsertRunnable so the record and all its questions are written
			// together.
			session.runInTx(new QuestionInsertRunnable(this, questions));
		} catch (JSONException e) {
			e.printStackTrace();
			// Nothing was stored: onCancelled reports it instead of opening the answer screen.
			cancel(false);
		}
		return null;
	}

	protected void onSaveDone(Void arg0) {
		parent.activity.dismissLoading();
		Intent intent = new Intent(parent.activity, ExamAnswerActivity.class);
		// The record id exists here because QuestionInsertRunnable inserted the record.
		intent.putExtra("record", parent.record.getId());
		intent.putExtra("exam", parent.activity.currentExam);
		parent.activity.startActivity(intent);
		parent.activity.finish();
	}
	
	@Override
	protected Void doInBackground(Void... params) {
		// doInBackground and onPostExecute only forward to saveQuestions and onSaveDone.
		return saveQuestions(params);
	}

	@Override
	protected void onPostExecute(Void result) {
		onSaveDone(result);
	}

	@Override
	protected void onCancelled() {
		parent.activity.dismissLoading();
		parent.activity.showErrorMessage(1001);
	}

	final DaoSession session;
}
