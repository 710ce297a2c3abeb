/*
 * For login-style responses, decodes the body with RequestSigner and parses it as JSON. A "status"
 * of "done" builds a User, caches the raw JSON, calls onSuccess(User), and then saves the
 * autoLogin value found in Set-Cookie. Any other status calls onFailure with data.code, and any
 * exception calls it with ERROR_NETWORK. onFailure forwards to onError.
 */
package com.miratia.mob.learning.net.callback;

import okhttp3.Headers;

import cn.finalteam.okhttpfinal.StringHttpRequestCallback;

import com.miratia.mob.learning.c.User;
import com.miratia.mob.learning.net.ApiClient;
import com.miratia.mob.learning.imagecache.RequestSigner;

import org.json.JSONObject;

import java.util.List;

public abstract class JsonResultCallback extends StringHttpRequestCallback {

    @Override
    public void onStart() {
        super.onStart();
    }


    @Override
    protected void onSuccess(Headers headers, String buffer) {
        try {
            String result = RequestSigner.decode(buffer);
            JSONObject object = new JSONObject(result);
            if (object.getString("status").equals("done")) {
                User user = new User();
                user.loadFromJson(object);
                ApiClient.getInstance().saveUserInfo(result);
                // This runs before the auto-login value is saved below, and an exception thrown by
                // a subclass here is caught and reported as ERROR_NETWORK.
                onSuccess(user);
                List<String> cookies = headers.values("Set-Cookie");
                for (String cookie : cookies) {
                    if (cookie.contains("autoLogin")) {
                        // For example, "autoLogin=abc; path=/" splits into "autoLogin=abc" and "
                        // path=/". The first part gives kv[1] = "abc", which is saved as
                        // "user%5BautoLogin%5D=abc".
                        String[] attributes = cookie.split(";");
                        for (String attribute : attributes) {
                            String[] kv = attribute.split("=");
                            if (kv[0].contains("autoLogin")) {
                                ApiClient.getInstance().saveAutoLogin("user%5BautoLogin%5D=" + kv[1]);
                                // Only the first matching cookie attribute is saved.
                                return;
                            }
                        }
                    }
                }

            } else {
                onFailure(object.getJSONObject("data").getInt("code"), "");
            }
        } catch (Exception e) {
            e.printStackTrace();
            onFailure(ApiClient.ERROR_NETWORK, "");
        }

    }


    @Override
    public void onFailure(int code, String message) {
        onError(code, message);
    }
    public void onError(int code, String message) {}
    public abstract void onSuccess(User user);

}
