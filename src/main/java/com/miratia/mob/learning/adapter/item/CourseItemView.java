/*
 * Builds one course row from a layout inflated once in the constructor, then fills it on each bind
 * from a CourseInfo. Each bind sets the name, the formatted start time, the learned and learning
 * counts, and a cover image. A non-empty cover path is loaded through ApiClient after "/data" is
 * put in front of it. An empty path shows the bundled default picture instead.
 */
package com.miratia.mob.learning.adapter.item;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.miratia.mob.learning.R;
import com.miratia.mob.learning.c.CourseInfo;
import com.miratia.mob.learning.net.ApiClient;
import com.miratia.mob.learning.imagecache.SystemUtil;
import com.squareup.picasso.Picasso;

public class CourseItemView implements ItemView {

	View view;
	Context context;
	/**
	 * The last course passed to bind; null until bind first runs.
	 */
	CourseInfo course;
	ImageView imgCourse;
	TextView txtCouNa;
	TextView txtCouTime;
	TextView txtLearn;
	
	public CourseItemView(Context context) {
		super();
		this.context = context;
		// Inflated with no parent, so the row is not attached to any container at this point.
		view = LayoutInflater.from(context).inflate(R.layout.item_classify_swipe_menu, null);
		imgCourse = (ImageView) view.findViewById(R.id.imgCourse);
		txtCouNa = (TextView) view.findViewById(R.id.txtCouNa);
		txtCouTime = (TextView) view.findViewById(R.id.txtCouTime);
		txtLearn = (TextView) view.findViewById(R.id.txtLearn);
		
	}

	@Override
	public View getView() {
		return view;
	}

	@Override
	public void bind(Object object) {
		// The object must be a CourseInfo, or the cast throws ClassCastException.
		course = (CourseInfo) object;
		txtCouNa.setText(course.getName());
		txtCouTime.setText(context.getString(R.string.course_start_time, 
				SystemUtil.formatShortDate(course.getStartTime())));
		// Both counts arrive as strings and must be decimal integers, or parseInt throws
		// NumberFormatException. Learning "5" and learned "2" pass 2 and then 5 to the format.
		int learning = Integer.parseInt(course.getLearning());
		int learned = Integer.parseInt(course.getLearned());
		txtLearn.setText(context.getString(R.string.course_list_learned_details,
				learned, learning));
		if (!course.getFrontCoverImg().equals("")) {
			String coverUrl = course.getFrontCoverImg();
			// A cover of "/img/c.jpg" is requested as "/data/img/c.jpg".
			ApiClient.getInstance().loadImage(imgCourse, "/data" + coverUrl);
		} else {
			// The default drawable is also the placeholder, so the row shows it at once while
			// Picasso loads it.
			Picasso.with(context).load(R.drawable.default_exam_src).placeholder(R.drawable.default_exam_src).into(imgCourse);
		}
	}

}
