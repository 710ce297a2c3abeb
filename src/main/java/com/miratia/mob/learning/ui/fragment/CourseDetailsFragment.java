/*
 * Shows the details of the course held by CourseStudyActivity: credit, description, exam name and
 * description, an elective or required flag, study dates and a rating. Text is filled once, in
 * initViews, from the course read when the view is created. A touch on the rating bar is consumed
 * by RatingTouchListener, which opens a RatingDialog when the finger lifts. Confirming the dialog
 * goes through RatingDialogClickListener, which stores the value in rating and calls saveRating to
 * post it.
 */
package com.miratia.mob.learning.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.miratia.mob.learning.R;
import com.miratia.mob.learning.net.ApiClient;
import com.miratia.mob.learning.c.CourseInfo;
import com.miratia.mob.learning.ui.CourseStudyActivity;
import com.miratia.mob.learning.widget.RatingDialog;

import java.util.HashMap;
import java.util.Map;

public class CourseDetailsFragment extends Fragment {

    private View rootView;

    private TextView pointView;

    private TextView lengthView;

    private TextView createTimeView;

    private TextView flagView;

    private TextView courseDescView;

    private TextView examDescView;

    private TextView examNameView;

    private ImageView headIcon;

    RatingBar ratingBar;

    CourseInfo course;

    /**
     * Last rating confirmed in the dialog, in whole stars only, because the dialog's value is cast
     * to int.
     */
    int rating;

    Context context;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getContext();
        rootView = inflater.inflate(R.layout.fragment_course_details, container, false);
        // The cast needs the host to be CourseStudyActivity.
        course = ((CourseStudyActivity) getActivity()).getCourse();
        initViews(rootView);

        return rootView;
    }

    private void initViews(View view) {
        pointView = (TextView) view.findViewById(R.id.txtPoint);
        lengthView = (TextView) view.findViewById(R.id.txtLen);
        createTimeView = (TextView) view.findViewById(R.id.txtCtime);
        flagView = (TextView) view.findViewById(R.id.txtFlag);
        courseDescView = (TextView) view.findViewById(R.id.txtCdes);
        examDescView = (TextView) view.findViewById(R.id.txtEdes);
        examNameView = (TextView) view.findViewById(R.id.txtEame);
        headIcon = (ImageView) view.findViewById(R.id.imgEhead);
        ratingBar = (RatingBar) view.findViewById(R.id.ratingBar);
        ratingBar.setRating(course.getAppraise());
        // The touch listener returns true for every event, so touches never change the bar; only
        // the course's appraise value sets what it shows.
        ratingBar.setOnTouchListener(new RatingTouchListener(this));

        ratingBar.setRating(course.getAppraise());

        pointView.setText("学分：" + course.getPoint() + "分");
        courseDescView.setText(course.getDes());
        examDescView.setText(course.getEDes());
        // "0" marks an elective course and any other value a required one.
        if (course.getIsModifyProgress().equals("0")) {
            flagView.setText("选修课");
        } else {
            flagView.setText("必修课");
        }
        examNameView.setText(course.getEName());
        // Keeps the first ten characters of each time string, such as a leading date; both strings
        // must have at least ten characters, or substring throws.
        createTimeView.setText("学习时间：" + course.getStartTime().substring(0, 10) + " ~ " + course.getEndTime().substring(0, 10));

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        if (!hidden) {
            System.out.println("CourseDetailsFragment is showing");
        }
    }

    public void showRatingDialog() {
        RatingDialog.Builder builder = new RatingDialog.Builder(context);
        builder.setOnConfirmListener(new RatingDialogClickListener(this));
        builder.create().show();
    }

    /**
     * Sends cid and the rating as strings, so a rating of 4 is sent as "4"; the response goes to
     * RatingCallback.
     */
    public void saveRating(String cid, int rating) {
        Map<String, String> params = new HashMap<>();
        params.put("cid", cid);
        params.put("rating", String.valueOf(rating));
        ApiClient.getInstance().postData("saveCourseRating", params, new RatingCallback(this));
    }
}
