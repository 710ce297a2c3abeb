/*
 * Home screen grid of courses by category: a header per category and a cell per course (cover
 * and name, as in the course list).
 */
package com.miratia.mob.learning.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.miratia.mob.learning.R;
import com.miratia.mob.learning.bean.CourseSection;
import com.miratia.mob.learning.c.CourseInfo;
import com.miratia.mob.learning.net.ApiClient;

import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * BaseSectionQuickAdapter calls convertHead for header entries and convert for course entries,
 * both taken from the one CourseSection list.
 */
public class IndexCourseAdapter extends BaseSectionQuickAdapter<CourseSection> {

    public IndexCourseAdapter(int layoutResId, int sectionHeadResId, List<CourseSection> data) {
        super(layoutResId, sectionHeadResId, data);
    }

    @Override
    protected void convertHead(BaseViewHolder helper, CourseSection item) {
        helper.setText(R.id.txtHead, item.header);
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseSection item) {
        // The course of this entry is held in t.
        CourseInfo course = item.t;
        helper.setText(R.id.txtCouNa, course.getName());
        if (!"".equals(course.getFrontCoverImg())) {
            // As in the course list, the cover path is put under "/data" before loading.
            ApiClient.getInstance().loadImage(helper.getView(R.id.imgCourse), "/data" + course.getFrontCoverImg());
        } else {
            // An empty path loads the default image with Picasso instead, so a reused cell does
            // not keep an old cover.
            Picasso.with(helper.itemView.getContext()).load(R.drawable.default_exam_src).into((ImageView) helper.getView(R.id.imgCourse));
        }
    }
}
