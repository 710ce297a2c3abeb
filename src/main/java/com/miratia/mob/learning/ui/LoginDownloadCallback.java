/*
 * Download callback for the login captcha. The downloaded file and the activity's captchaImage
 * view are handed to Picasso, errors are ignored, and the response headers are
 * scanned for the PHP session cookie.
 */
package com.miratia.mob.learning.ui;

import android.content.Context;

import okhttp3.Headers;

import com.miratia.mob.learning.net.ApiClient;
import com.squareup.picasso.Picasso;
import com.miratia.mob.learning.net.callback.DownloadTask;

import java.io.File;

class LoginDownloadCallback extends DownloadTask {

    final LoginActivity activity;

    LoginDownloadCallback(final LoginActivity activity, final Context context, final String filePath) {
        super(context, filePath);
        this.activity = activity;
    }

    @Override
    public void onSuccess(final File file) {
        Picasso.with(activity.context).load(file).into(activity.captchaImage);
    }

    @Override
    public void onError(final int i, final String msg) {
    }

    @Override
    public void onHeaders(final Headers headers) {
        // Takes the first Set-Cookie value containing PHPSESSID and keeps only the part before the
        // first ';'. For example, "PHPSESSID=x; path=/" becomes "PHPSESSID=x", which is stored
        // under "Cookie" in the shared ApiClient; later matches are ignored.
        for (final String cookieValue : headers.values("Set-Cookie")) {
            if (cookieValue.contains("PHPSESSID")) {
                final String[] values = cookieValue.split(";");
                ApiClient.getInstance().saveCookie("Cookie", values[0]);
                return;
            }
        }
    }
}
