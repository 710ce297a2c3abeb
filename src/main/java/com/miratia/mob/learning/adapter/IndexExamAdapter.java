/*
 * Home screen list of the exams due soon: section headers and exam rows (name, start time, pass
 * mark and cover, as in the exam list).
 */
package com.miratia.mob.learning.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.miratia.mob.learning.R;
import com.miratia.mob.learning.bean.IndexSection;
import com.miratia.mob.learning.imagecache.SystemUtil;
import com.miratia.mob.learning.net.ApiClient;
import com.squareup.picasso.Picasso;
import com.zenlara.greendao.dao.Exam;

import java.util.List;

/**
 * Works over IndexSection entries: header entries go through convertHead, which only sets the
 * header text, and exam entries go through convert.
 */
public class IndexExamAdapter extends BaseSectionQuickAdapter<IndexSection> {

    public IndexExamAdapter(int layoutResId, int sectionHeadResId, List<IndexSection> data) {
        super(layoutResId, sectionHeadResId, data);
    }

    @Override
    protected void convertHead(BaseViewHolder helper, IndexSection item) {
        helper.setText(R.id.txtHead, item.header);
    }

    @Override
    protected void convert(BaseViewHolder helper, IndexSection item) {
        Exam exam = item.t;
        helper.setText(R.id.txtName, exam.getExam_name());
        // The begin time is shortened by SystemUtil.formatShortDate and then put into the
        // exam_start_time text.
        helper.setText(R.id.txtTime, helper.itemView.getContext().getString(R.string.exam_start_time,
                SystemUtil.formatShortDate(exam.getExam_begin_tm())));
        // The passing grade goes into the exam_pass_source text unchanged, as it comes from the
        // exam.
        helper.setText(R.id.txtPass, helper.itemView.getContext().getString(R.string.exam_pass_source,
                exam.getExam_passing_grade()));
        if (!"".equals(exam.getCover_img())) {
            // Unlike course covers, the exam cover path is passed to loadImage without a "/data"
            // prefix.
            ApiClient.getInstance().loadImage(helper.getView(R.id.imgCover), exam.getCover_img());
        } else {
            // An empty cover path loads the default image, replacing whatever a reused row showed
            // before.
            Picasso.with(helper.itemView.getContext()).load(R.drawable.default_exam_src).into((ImageView) helper.getView(R.id.imgCover));
        }
    }
}
