/*
 * Updates the host's menu badge from the unread notice count in a reply.
 */
package com.miratia.mob.learning.ui;

import okhttp3.Headers;

import com.miratia.mob.learning.net.callback.JsonStringCallback;

import org.json.JSONException;
import org.json.JSONObject;

class NoticeCountCallback extends JsonStringCallback {
    final HostActivity activity;

    NoticeCountCallback(HostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String s, Headers response) {
        try {
            JSONObject data = (new JSONObject(s)).getJSONObject("data");
            // A count above 0 shows that number as text, and 0 or below hides the badge; bad JSON
            // and failed requests leave the badge as it was.
            if(data.getInt("notice_num") > 0){
                activity.menuBadge.setBadgeText(data.getString("notice_num"));
            } else{
                activity.menuBadge.hideBadge();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(int errCode, String msg) {
    }
}
