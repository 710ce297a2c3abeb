/*
 * Backs a list view with one row per course. getView makes a CourseItemView for a new row and
 * keeps it as the row's tag, then on reuse takes it back from the tag and binds the course at that
 * position. Every row reports the same view type, the one set by setType.
 */
package com.miratia.mob.learning.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.miratia.mob.learning.adapter.item.CourseItemView;
import com.miratia.mob.learning.c.CourseInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the course tab, one CourseItemView per course; the type is the tab the fragment shows.
 */
public class CourseListAdapter extends BaseAdapter {

    private Context context;
    private int type = 0;
    /**
     * Starts empty, so getCount is 0 before setCourses; a null list passed to setCourses would
     * make getCount throw.
     */
    private List<CourseInfo> courses = new ArrayList<>();

    public CourseListAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the given list itself, not a copy, and does not ask the view to redraw.
     */
    public void setCourses(List<CourseInfo> courses) {
        this.courses = courses;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public int getCount() {
        return courses.size();
    }

    @Override
    public Object getItem(int position) {
        return courses.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 3;
    }

    @Override
    public int getItemViewType(int position) {
        return type;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CourseItemView item;
        if (convertView == null) {
            item = new CourseItemView(context);
            convertView = item.getView();
            convertView.setTag(item);
        } else {
            item = (CourseItemView) convertView.getTag();
        }
        item.bind(getItem(position));
        return convertView;
    }
}
