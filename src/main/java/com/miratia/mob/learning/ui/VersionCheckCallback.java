/*
 * Checks for an app update and shows progress from start to finish. On success it offers a
 * download dialog when the reply has a data object, and otherwise reports that there is no new
 * version. The download button gets a DownloadConfirmListener with the full APK URL.
 */
package com.miratia.mob.learning.ui;

import okhttp3.Headers;

import android.text.TextUtils;

import com.miratia.mob.learning.R;
import com.miratia.mob.learning.net.ApiClient;
import com.miratia.mob.learning.net.callback.JsonStringCallback;
import com.orhanobut.logger.Logger;

import org.json.JSONException;
import org.json.JSONObject;

/** 检查版本 */
class VersionCheckCallback extends JsonStringCallback {

    final SettingActivity activity;

    VersionCheckCallback(SettingActivity a) {
        activity = a;
    }

    @Override
    public void onStart() {
        activity.showLoading("正在检查版本...", false);
    }

    @Override
    public void onSuccess(String s, Headers response) {
        Logger.json(s);
        try {
            JSONObject json = new JSONObject(s);
            // optJSONObject returns null when data is missing or not an object, and that case is
            // read as no update.
            if(json.optJSONObject("data") != null) {
                json = new JSONObject(s).getJSONObject("data");
                String desc = json.getString("log");
                // An empty log falls back to the generic message 修复若干BUG.
                String message = TextUtils.isEmpty(desc) ? "修复若干BUG" : desc;
                // The path from the reply is appended directly to the root URL, with nothing
                // inserted between them.
                String url = activity.dataManager.getRootUrl() + json.getString("path");
                activity.showTwoButtonDialog(activity.getString(R.string.update_hint), message,
                        R.string.download, R.string.cancel, new DownloadConfirmListener(this, url),
                        new UpdateCancelListener(this));
            }else {
                activity.showToast("暂时没有新版本");
            }
        } catch (JSONException e) {
            // Malformed JSON is passed to onFailure as a network error, together with the
            // exception message.
            onFailure(ApiClient.ERROR_NETWORK, e.getMessage());
        }
    }

    /**
     * Errors show their message, and the progress is still cleared in onFinish.
     */
    @Override
    public void onError(int code, String s) {
        activity.showErrorMessage(code);
    }

    @Override
    public void onFinish() {
        activity.dismissLoading();
    }
}
