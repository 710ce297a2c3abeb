/*
 * Builds a practice row from its own layout and fills in the name from an Exam on bind. The
 * constructor inflates the layout first, then calls initViews to find the child views inside it.
 */
package com.miratia.mob.learning.adapter.item;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.miratia.mob.learning.R;
import com.zenlara.greendao.dao.Exam;

public class PracticeItemView implements ItemView {

	ImageView imgCover;
	TextView txtName, txtTime;
	Context context;
	View view;

	public PracticeItemView(Context context) {
		super();
		this.context = context;
		view = LayoutInflater.from(this.context).inflate(R.layout.item_practice, null);

		initViews(view);
	}

	/**
	 * 初始化界面布局
	 */
	public void initViews(View view) {
		// Calling initViews again with another view points these fields at that view's children
		// instead.
		imgCover = (ImageView) view.findViewById(R.id.imgCover);
		txtName = (TextView) view.findViewById(R.id.txtName);
		txtTime = (TextView) view.findViewById(R.id.txtTime);
	}

	@Override
	public View getView() {
		return view;
	}

	@Override
	public void bind(Object object) {
		// Throws ClassCastException unless the object is an Exam.
		Exam exam = (Exam) object;
		txtName.setText(exam.getExam_name());
	}

}
