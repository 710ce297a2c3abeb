package com.miratia.mob.learning.net.callback;

import b.ag;
import b.ay;

import cn.a.b.y;

import com.miratia.mob.learning.imagecache.RequestSigner;
import com.miratia.mob.learning.net.ApiClient;

import org.json.JSONObject;

public abstract class JsonStringCallback extends y {

    @Override
    public abstract void a(int code, String message);
    public abstract void onSuccess(String data , ag headers );

    @Override
    public void a() {

    }


    @Override
    public void a(ay response, String buffer, ag headers) {
        if (response == null || !response.d()) {
            return;
        }

        try {
            buffer = RequestSigner.decode(buffer);
            JSONObject object = new JSONObject(buffer);
            if (object.getString("status").equals("done")) {
                onSuccess(buffer,headers);

            } else {
                a(object.getJSONObject("data").getInt("code"), buffer);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            a(ApiClient.ERROR_NETWORK, ex.getMessage());
        }
    }



    @Override
    public void b() {

    }
}
