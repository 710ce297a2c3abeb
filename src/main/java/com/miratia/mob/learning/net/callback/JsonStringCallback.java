/*
 * Like JsonResultCallback, but it passes the decoded JSON string and the headers to onSuccess
 * instead of building a User. onStart and onFinish are empty overrides.
 */
package com.miratia.mob.learning.net.callback;

import okhttp3.Headers;
import okhttp3.Response;

import cn.finalteam.okhttpfinal.StringHttpRequestCallback;

import com.miratia.mob.learning.imagecache.RequestSigner;
import com.miratia.mob.learning.net.ApiClient;

import org.json.JSONObject;

public abstract class JsonStringCallback extends StringHttpRequestCallback {

    @Override
    public void onFailure(int code, String message) {
        onError(code, message);
    }
    public void onError(int code, String message) {}
    public abstract void onSuccess(String data , Headers headers );

    @Override
    public void onStart() {

    }


    @Override
    public void onResponse(Response response, String buffer, Headers headers) {
        // A null or unsuccessful response returns without calling either onSuccess or onFailure.
        if (response == null || !response.isSuccessful()) {
            return;
        }

        try {
            buffer = RequestSigner.decode(buffer);
            JSONObject object = new JSONObject(buffer);
            if (object.getString("status").equals("done")) {
                onSuccess(buffer,headers);

            } else {
                // On a status other than "done", the decoded body is passed as the message. On an
                // exception, the exception's message is passed, and that may be null.
                onFailure(object.getJSONObject("data").getInt("code"), buffer);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            onFailure(ApiClient.ERROR_NETWORK, ex.getMessage());
        }
    }



    @Override
    public void onFinish() {

    }
}
