/*
 * Backs the exam tab's list view. setExams stores the tab type and the exams together. getView
 * creates an ExamItemView or a PracticeItemView for a new row, keeps it as the row's tag, and on
 * reuse rebinds it to the exam at that position.
 */
package com.miratia.mob.learning.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.miratia.mob.learning.adapter.item.ExamItemView;
import com.miratia.mob.learning.adapter.item.ItemView;
import com.miratia.mob.learning.adapter.item.PracticeItemView;
import com.zenlara.greendao.dao.Exam;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the exam tab: type 0 shows exams as ExamItemView rows, type 1 practice exams as
 * PracticeItemView rows.
 */
public class ExamListAdapter extends BaseAdapter {

    private Context context;
    private int type = 0;
    private List<Exam> exams = new ArrayList<>();

    public ExamListAdapter(Context context) {
        this.context = context;
    }

    /**
     * The list is kept as given, not copied, and the view is not told to redraw here.
     */
    public void setExams(int type, List<Exam> exams) {
        this.type = type;
        this.exams = exams;
    }

    @Override
    public int getCount() {
        return exams.size();
    }

    @Override
    public Object getItem(int position) {
        return exams.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    /**
     * Reporting the tab type as the view type lets the list view keep recycled exam rows apart
     * from practice rows, so a reused row's ItemView matches the current type.
     */
    @Override
    public int getItemViewType(int position) {
        return type;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemView item;
        if (convertView == null) {
            // Any type other than 0 gets a PracticeItemView.
            item = type == 0 ? new ExamItemView(context) : new PracticeItemView(context);
            convertView = item.getView();
            convertView.setTag(item);
        } else {
            item = (ItemView) convertView.getTag();
        }
        item.bind(getItem(position));
        return convertView;
    }
}
