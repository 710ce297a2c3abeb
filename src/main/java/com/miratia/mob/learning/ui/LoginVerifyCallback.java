/*
 * Handles the company code verification started by LoginDialogClickListener. It closes the code
 * dialog and shows a non-cancelable loading dialog. On success it reads the server address from
 * the response's data object and saves it in the ApiClient, reloads the company name and logo from
 * preferences after storing the reply's name and logo there, shows them, and stores the verified
 * code under comCode. Errors go to showErrorMessage, and
 * onFinish removes the loading dialog.
 */
package com.miratia.mob.learning.ui;

import android.content.DialogInterface;
import android.content.SharedPreferences;

import okhttp3.Headers;

import com.miratia.mob.learning.net.ApiClient;
import com.miratia.mob.learning.net.callback.JsonStringCallback;
import com.orhanobut.logger.Logger;

import org.json.JSONException;
import org.json.JSONObject;

class LoginVerifyCallback extends JsonStringCallback {

    final LoginDialogClickListener listener;

    final DialogInterface dialog;

    LoginVerifyCallback(final LoginDialogClickListener listener, final DialogInterface dialog) {
        this.listener = listener;
        this.dialog = dialog;
    }

    @Override
    public void onStart() {
        dialog.dismiss();
        listener.activity.showLoading("正在验证...", false);
    }

    @Override
    public void onSuccess(String rawText, Headers headers) {
        Logger.json(rawText);
        try {
            JSONObject jsonObj = new JSONObject(rawText);
            jsonObj = jsonObj.getJSONObject("data");
            // Every key is read with
            // getString, which throws JSONException when the key is missing. Any missing key skips
            // the save, toast and comCode write that follow, leaving the previous server config, and
            // shows the error as for a failed request.
            final String code = jsonObj.getString("code");
            final String name = jsonObj.getString("name");
            final String host = jsonObj.getString("host");
            final String port = jsonObj.getString("port");
            final String contextPath = jsonObj.getString("path");
            final String logo = jsonObj.getString("logo");
            listener.activity.dataManager.saveServerConfig(host, port, contextPath);
            listener.activity.prefs.edit().putString("com", name).putString("logo", logo).commit();
            listener.activity.companyName = listener.activity.prefs.getString("com",
                    "无企业信息描述");
            listener.activity.logoUrl = listener.activity.prefs.getString("logo", "");
            listener.activity.showCompany();
            listener.activity.showToast("验证成功");
            // commit writes synchronously, so comCode is stored before this method returns.
            final SharedPreferences.Editor editor = listener.activity.prefs.edit();
            editor.putString("comCode", code);
            editor.commit();
        } catch (JSONException e) {
            e.printStackTrace();
            onFailure(ApiClient.ERROR_NETWORK, e.getMessage());
        }
        // The dialog was already dismissed in onStart; this line also runs when parsing failed.
        dialog.dismiss();
    }

    @Override
    public void onError(int code, String msg) {
        listener.activity.showErrorMessage(code);
    }

    @Override
    public void onFinish() {
        listener.activity.dismissLoading();
    }
}
