/*
 * Opens the course study screen for the tapped course, passing its CourseInfo as the intent extra
 * "course".
 */
package com.miratia.mob.learning.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.miratia.mob.learning.ui.CourseStudyActivity;

class ClassItemClickListener implements AdapterView.OnItemClickListener {

    final ClassFragment fragment;

    ClassItemClickListener(ClassFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(fragment.getContext(), CourseStudyActivity.class);
        // List positions are one ahead of the courses index, so position 1 opens courses.get(0).
        // For putExtra to accept it, CourseInfo must be Serializable or Parcelable.
        intent.putExtra("course", fragment.courses.get(position - 1));
        fragment.startActivity(intent);
    }

}
