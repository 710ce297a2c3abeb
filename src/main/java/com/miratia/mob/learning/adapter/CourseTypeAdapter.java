/*
 * BaseQuickAdapter calls convert for each shown row, and convert writes that course's name,
 * formatted start time and cover into the row's views.
 */
package com.miratia.mob.learning.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.miratia.mob.learning.R;
import com.miratia.mob.learning.c.CourseInfo;
import com.miratia.mob.learning.imagecache.SystemUtil;
import com.miratia.mob.learning.net.ApiClient;

import java.util.List;

/**
 * Rows of the course list of one category: cover, name and start time of each course.
 */
public class CourseTypeAdapter extends BaseQuickAdapter<CourseInfo> {

    public CourseTypeAdapter(int layoutResId, List<CourseInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseInfo item) {
        helper.setText(R.id.txtCouNa, item.getName());
        helper.setText(R.id.txtCouTime, helper.itemView.getContext().getString(R.string.course_start_time,
                SystemUtil.formatShortDate(item.getStartTime())));
        ImageView cover = helper.getView(R.id.imgCourse);
        if (!TextUtils.isEmpty(item.getFrontCoverImg())) {
            // The cover path is put under "/data", so "/img/a.png" is loaded from
            // "/data/img/a.png".
            ApiClient.getInstance().loadImage(cover, "/data" + item.getFrontCoverImg());
        } else {
            // Set even when there is no cover, since a reused row would otherwise keep the
            // previous course's image.
            cover.setImageResource(R.drawable.default_exam_src);
        }
    }
}
