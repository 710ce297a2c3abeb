package com.miratia.mob.learning.net.callback;

import b.ag;

import cn.a.b.y;

import com.miratia.mob.learning.c.User;
import com.miratia.mob.learning.net.ApiClient;
import com.miratia.mob.learning.imagecache.RequestSigner;

import org.json.JSONObject;

import java.util.List;

public abstract class JsonResultCallback extends y {

    @Override
    public void a() {
        super.a();
    }


    @Override
    protected void a(ag headers, String buffer) {
        try {
            String result = RequestSigner.decode(buffer);
            JSONObject object = new JSONObject(result);
            if (object.getString("status").equals("done")) {
                User user = new User();
                user.loadFromJson(object);
                onSuccess(user);
                List<String> cookies = headers.c("Set-Cookie");
                for (String cookie : cookies) {
                    if (cookie.contains("autoLogin")) {
                        String[] string = cookie.split(";");
                        for (String str : string) {
                            String[] kv = str.split("=");
                            if (kv[0].contains("autoLogin")) {
                                ApiClient.getInstance().saveAutoLogin("user%5BautoLogin%5D=" + kv[1]);
                                return;
                            }
                        }
                    }
                }

            } else {
                a(object.getJSONObject("data").getInt("code"), "");
            }
        } catch (Exception e) {
            e.printStackTrace();
            a(ApiClient.ERROR_NETWORK, "");
        }

    }


    @Override
    public abstract void a(int code, String message);
    public abstract void onSuccess(User user);

}
