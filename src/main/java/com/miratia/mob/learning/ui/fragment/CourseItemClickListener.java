/*
 * Routes taps in the index fragment's course list by the tapped view's tag: a view tagged item
 * opens CourseStudyActivity for that course, and any other view opens CourseFilterActivity with
 * the section's name and key.
 */
package com.miratia.mob.learning.ui.fragment;

import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.miratia.mob.learning.ui.CourseFilterActivity;
import com.miratia.mob.learning.ui.CourseStudyActivity;

class CourseItemClickListener implements BaseQuickAdapter.OnRecyclerViewItemClickListener {
    final IndexFragment fragment;

    CourseItemClickListener(IndexFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view, int position) {
        // Every clickable view must carry a tag because equals is called on it; position indexes
        // the adapter's full section list.
        if (view.getTag().equals("item")) {
            Intent intent = new Intent(fragment.getContext(), CourseStudyActivity.class);
            // The clicked CourseSection's t field is passed on.
            intent.putExtra("course", fragment.courseAdapter.getItem(position).t);
            fragment.startActivity(intent);
        } else {
            Intent intent = new Intent(fragment.getContext(), CourseFilterActivity.class);
            intent.putExtra("name", fragment.courseAdapter.getItem(position).header);
            intent.putExtra("key", fragment.courseAdapter.getItem(position).key);
            fragment.startActivity(intent);
        }
    }
}
