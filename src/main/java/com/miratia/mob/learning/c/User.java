package com.miratia.mob.learning.c;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The logged-in user, read from the "data" object of a userLogin reply (or from that reply as
 * cached under "cached_user_info").
 */
public class User {
    private String userId = "";
    private String groupId = "";
    private String name = "";
    private String avatarUrl = "";

    public User() {
    }

    /** Rebuilds the user from a cached reply; text that is no JSON (e.g. "") leaves it empty. */
    public User(String json) {
        try {
            loadFromJson(new JSONObject(json));
        } catch (JSONException e) {
            // nothing cached: an empty user
        }
    }

    public void loadFromJson(JSONObject root) throws JSONException {
        JSONObject data = root.getJSONObject("data");
        userId = data.getString("userId");
        groupId = data.optString("groupid");
        name = data.optString("name");
        avatarUrl = data.optString("avatarUrl");
    }

    public String getUserId() {
        return userId;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getName() {
        return name;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }
}
