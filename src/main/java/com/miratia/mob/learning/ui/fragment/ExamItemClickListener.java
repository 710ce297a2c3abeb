/*
 * Opens the tapped exam from the exam fragment's list: exam type 1 goes to ExamInfoActivity and
 * every other type goes to PracticeInfoActivity, both passing the exam and waiting for a result.
 */
package com.miratia.mob.learning.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.miratia.mob.learning.ui.ExamInfoActivity;
import com.miratia.mob.learning.ui.PracticeInfoActivity;
import com.zenlara.greendao.dao.Exam;

class ExamItemClickListener implements AdapterView.OnItemClickListener {
    final ExamFragment fragment;

    ExamItemClickListener(ExamFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Adapter indexes run one behind list positions, so a tap at position 3 reads adapter item
        // 2.
        Exam exam = (Exam) fragment.adapter.getItem(position - 1);
        if(exam.getExam_type().equals("1")){
            Intent intent = new Intent(fragment.getContext(), ExamInfoActivity.class);
            intent.putExtra("exam", exam);
            // Both branches use request code 100, so the code alone does not show which screen
            // returned.
            fragment.startActivityForResult(intent, 100);
        }else {
            Intent intent = new Intent(fragment.getContext(), PracticeInfoActivity.class);
            intent.putExtra("exam", exam);
            fragment.startActivityForResult(intent, 100);
        }

    }
}
