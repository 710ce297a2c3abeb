/*
 * Fills the index fragment's exam sections from an exam response: only when the status is done and
 * the list has exams are the sections replaced with one titled header followed by one section per
 * exam.
 */
package com.miratia.mob.learning.ui.fragment;

import okhttp3.Headers;

import com.google.gson.Gson;
import com.miratia.mob.learning.bean.ExamRespon;
import com.miratia.mob.learning.bean.IndexSection;
import com.miratia.mob.learning.net.callback.JsonStringCallback;
import com.zenlara.greendao.dao.Exam;

class ExamListCallback extends JsonStringCallback {
    final IndexFragment fragment;

    ExamListCallback(IndexFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String body, Headers headers) {
        ExamRespon examRespon = new Gson().fromJson(body, ExamRespon.class);
        // Any other status, or an empty list, leaves the previous sections and the adapter
        // untouched.
        if (examRespon.status.equals("done") && !examRespon.data.isEmpty()) {
            fragment.sections.clear();
            fragment.sections.add(new IndexSection(true, "马上要做的事"));
            for (Exam exam : examRespon.data) {
                fragment.sections.add(new IndexSection(exam));
            }
            // notifyDataSetChanged() is the adapter's refresh call and runs only after the whole list is rebuilt.
            fragment.examAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onError(int errorCode, String msg) {

    }
}
