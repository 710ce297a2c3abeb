/*
 * Reports the result of submitting a course rating: when the reply's data field is success, a
 * success toast appears and the fragment's rating bar is set to the fragment's rating; any other
 * value shows a different message and leaves the bar unchanged.
 */
package com.miratia.mob.learning.ui.fragment;

import android.widget.Toast;

import okhttp3.Headers;

import com.miratia.mob.learning.net.callback.JsonStringCallback;

import org.json.JSONException;
import org.json.JSONObject;

class RatingCallback extends JsonStringCallback {
    final CourseDetailsFragment fragment;

    RatingCallback(CourseDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String body, Headers headers) {
        try {
            JSONObject jsonObject = new JSONObject(body);
            String status = jsonObject.getString("data");
            if (status.equals("success")){
                Toast.makeText(fragment.context, "课程评价成功", Toast.LENGTH_SHORT).show();
                fragment.ratingBar.setRating(fragment.rating);
            }else {
                Toast.makeText(fragment.context, "您已经参加过评价", Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            // A body that is not JSON, or that has no data field, ends up here and shows no toast.
            e.printStackTrace();
        }
    }

    @Override
    public void onError(int errorCode, String msg) {
        Toast.makeText(fragment.context, "课程评价失败", Toast.LENGTH_SHORT).show();
    }
}
