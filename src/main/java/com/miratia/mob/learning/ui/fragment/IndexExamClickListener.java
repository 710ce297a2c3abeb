/*
 * Opens ExamInfoActivity for an exam tapped in the index fragment's exam list, passing the exam
 * and expecting a result under request code 100.
 */
package com.miratia.mob.learning.ui.fragment;

import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.miratia.mob.learning.ui.ExamInfoActivity;
import com.zenlara.greendao.dao.Exam;

class IndexExamClickListener implements BaseQuickAdapter.OnRecyclerViewItemClickListener {
    final IndexFragment fragment;

    IndexExamClickListener(IndexFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view, int position) {
        // Only views tagged item react, so taps on views with other tags do nothing; the tag must
        // not be null.
        if(view.getTag().equals("item")){
            Exam exam = fragment.examAdapter.getItem(position).t;
            Intent intent = new Intent(fragment.getContext(), ExamInfoActivity.class);
            intent.putExtra("exam", exam);
            fragment.startActivityForResult(intent, 100);
        }
    }
}
