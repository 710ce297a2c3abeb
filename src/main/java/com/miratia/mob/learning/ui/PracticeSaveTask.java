/*
 * Stores a started practice paper and moves on to answering. doInBackground runs off the main
 * thread: it parses the paper JSON kept in PracticeStartCallback into Question objects through
 * ExamPaperRepository, then inserts them in one DaoSession transaction through
 * PracticeSaveRunnable. onPostExecute runs back on the main thread: it closes the loading dialog,
 * opens ExamAnswerActivity with the record id and exam, and finishes the practice screen; when the
 * paper does not parse, onCancelled closes the dialog and shows the error instead.
 */
package com.miratia.mob.learning.ui;

import android.content.Intent;
import android.os.AsyncTask;

import com.miratia.mob.learning.exam.ExamPaperRepository;
import com.zenlara.greendao.dao.DaoSession;
import com.zenlara.greendao.dao.Question;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class PracticeSaveTask extends AsyncTask<Void, Void, Void> {

    final PracticeStartCallback callback;

    final DaoSession daoSession;

    PracticeSaveTask(final PracticeStartCallback callback, final DaoSession daoSession) {
        this.callback = callback;
        this.daoSession = daoSession;
    }

    @Override
    protected Void doInBackground(Void... params) {
        try {
            final List<Question> questions =
                    ExamPaperRepository.getInstance()
                            .parseQuestions(callback.record, new JSONObject(callback.paperJson));
            // runInTx wraps every insert in one transaction, so a failure part way through rolls
            // back the whole paper.
            daoSession.runInTx(new PracticeSaveRunnable(this, questions));
        } catch (JSONException e) {
            e.printStackTrace();
            // onCancelled then reports the paper instead of opening the answer screen.
            cancel(false);
        }
        return null;
    }

    @Override
    protected void onCancelled() {
        callback.activity.dismissLoading();
        callback.activity.showErrorMessage(1001);
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        callback.activity.dismissLoading();
        final Intent intent = new Intent(callback.activity.context, ExamAnswerActivity.class);
        intent.putExtra("record", callback.record.getId());
        intent.putExtra("exam", callback.activity.exam);
        callback.activity.startActivity(intent);
        callback.activity.finish();
    }
}
