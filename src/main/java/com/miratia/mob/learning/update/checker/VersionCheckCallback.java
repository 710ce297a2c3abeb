/*
 * Handles the version-check reply: a data object in the JSON means an update exists, so the dialog
 * opens with its log and download URL. Otherwise a no-update toast appears, but only when
 * notifyUser is set.
 */
package com.miratia.mob.learning.update.checker;

import android.text.TextUtils;

import okhttp3.Headers;

import com.miratia.mob.learning.net.callback.JsonStringCallback;

import org.json.JSONException;
import org.json.JSONObject;

class VersionCheckCallback extends JsonStringCallback {
    final UpdateChecker checker;
    final boolean notifyUser;

    VersionCheckCallback(UpdateChecker checker, boolean notify) {
        this.checker = checker;
        this.notifyUser = notify;
    }

    @Override
    public void onStart() {
        if (notifyUser)
            checker.showToast("正在检查版本...");
    }

    @Override
    public void onSuccess(String json, Headers headers) {
        try {
            if (new JSONObject(json).optJSONObject("data") != null) {
                JSONObject data = new JSONObject(json).getJSONObject("data");
                // A missing log or path throws JSONException, which is swallowed, so neither a
                // dialog nor a toast appears.
                String log = data.getString("log");
                if (TextUtils.isEmpty(log))
                    log = "暂无更新日志";
                // The server's path is appended to the API root URL to form the download address.
                String url = checker.httpClient.getRootUrl() + data.getString("path");
                checker.showUpdateDialog(log, new DownloadClickListener(this, url));
            } else if (notifyUser)
                checker.showToast("暂时没有新版本");
        } catch (JSONException e) {

        }
    }

    @Override
    public void onError(int code, String error) {

    }

    @Override
    public void onFinish() {

    }
}
