/*
 * Builds one exam row from its layout once, then on each bind shows an Exam's name, formatted
 * start time, passing grade and cover. A non-empty cover path goes straight to ApiClient. An empty
 * one loads the bundled default drawable through Picasso.
 */
package com.miratia.mob.learning.adapter.item;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.miratia.mob.learning.R;
import com.miratia.mob.learning.net.ApiClient;
import com.miratia.mob.learning.imagecache.SystemUtil;
import com.squareup.picasso.Picasso;
import com.zenlara.greendao.dao.Exam;

public class ExamItemView implements ItemView {

	private View view;
	private Context context;
	private TextView txtName, txtTime, txtPass;
	private ImageView imgCover;

	public ExamItemView(Context context) {
		super();
		this.context = context;
		view = LayoutInflater.from(this.context).inflate(R.layout.item_classify_list, null);
		txtName = (TextView) view.findViewById(R.id.txtName);
		txtTime = (TextView) view.findViewById(R.id.txtTime);
		txtPass = (TextView) view.findViewById(R.id.txtPass);
		imgCover = (ImageView) view.findViewById(R.id.imgCover);
	}

	@Override
	public View getView() {
		return view;
	}

	@Override
	public void bind(Object object) {
		// The object must be an Exam, or the cast throws ClassCastException.
		Exam exam = (Exam) object;
		txtName.setText(exam.getExam_name());
		txtTime.setText(context.getString(R.string.exam_start_time,
				SystemUtil.formatShortDate(exam.getExam_begin_tm())));
		// The passing grade is handed to the format string as returned, without parsing.
		txtPass.setText(context.getString(R.string.exam_pass_source,
				exam.getExam_passing_grade()));
		// getCover_img must not return null, because equals is called on its result.
		if (!exam.getCover_img().equals("")) {
			// Unlike courses the path is passed as it stands.
			ApiClient.getInstance().loadImage(imgCover, exam.getCover_img());
		} else {
			// An empty cover resets the image, so a reused row does not keep an older cover.
			Picasso.with(context).load(R.drawable.default_exam_src).into(imgCover);
		}
	}

}
