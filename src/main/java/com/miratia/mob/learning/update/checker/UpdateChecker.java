/*
 * Drives the in-app update flow: checkUpdate posts the current version name, VersionCheckCallback
 * opens the update dialog when the reply carries data, the dialog's download button calls
 * downloadApk, and DownloadListener shows progress and installs the finished APK. The context,
 * toast, progress dialog and ignorable flag are shared with those helpers through package-private
 * fields.
 */
package com.miratia.mob.learning.update.checker;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.widget.Toast;

import cn.finalteam.filedownloaderfinal.DownloaderManager;
import cn.finalteam.filedownloaderfinal.FileDownloaderCallback;
import cn.finalteam.filedownloaderfinal.FileDownloaderModel;

import com.miratia.mob.learning.imagecache.Md5Util;
import com.miratia.mob.learning.imagecache.SystemUtil;
import com.miratia.mob.learning.net.ApiClient;

import java.util.HashMap;

public class UpdateChecker {
    private static UpdateChecker instance;
    DownloaderManager downloader;
    ApiClient httpClient;
    FileDownloaderCallback downloadListener;
    Context context;
    Toast toast;
    ProgressDialog progressDialog;
    boolean ignorable;

    public UpdateChecker(Context context) {
        this.downloadListener = new DownloadListener(this);
        this.context = context;
        this.downloader = DownloaderManager.getInstance();
        this.httpClient = ApiClient.getInstance();
    }

    public static UpdateChecker getInstance(Context con) {
        if (instance == null) {
            synchronized (UpdateChecker.class) {
                if (instance == null)
                    instance = new UpdateChecker(con);
            }
        } else
            instance = new UpdateChecker(con);

        return instance;
    }

    public void checkUpdate(boolean ignorable) {
        // Kept for showUpdateDialog, which runs later from the callback; the same value becomes
        // the callback's notify flag, so one flag both offers Ignore and enables status toasts.
        this.ignorable = ignorable;
        HashMap<String, String> params = new HashMap<>();
        params.put("version", SystemUtil.getVersionName(context));
        params.put("ver", "1.0");
        httpClient.postDataTo(
                httpClient.getIndexUrl(),
                ApiClient.METHOD_APK_UPDATE,
                params,
                new VersionCheckCallback(this, ignorable));
    }

    public void downloadApk(String url) {
        // A URL the downloader already knows restarts its existing task rather than adding a
        // duplicate.
        if (downloader.exists(url)) {
            FileDownloaderModel task = downloader.getFileDownloaderModelByUrl(url);
            downloader.startTask(task.getId(), downloadListener);
            if (downloader.isFinish(task.getId())) {
            }
        } else {
            // New tasks are named by Md5Util.md5 of the URL plus .apk; both branches report to the
            // shared downloadListener.
            FileDownloaderModel task = downloader.addTask(url, Md5Util.md5(url) + ".apk");
            downloader.startTask(task.getId(), downloadListener);
        }
    }

    public void showUpdateDialog(String log, DialogInterface.OnClickListener clickListener) {
        if (toast != null)
            toast.cancel();
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("有新的版本！");
        builder.setMessage(log);
        builder.setPositiveButton("下载", clickListener);
        // Ignore, with a null listener, only dismisses the dialog; without it, Download is the
        // sole way out, since cancelling is disabled below.
        if (ignorable)
            builder.setNegativeButton("忽略", null);
        builder.setCancelable(false);
        builder.create().show();
    }

    public void showToast(String content) {
        // One Toast is reused so that a new message replaces the earlier text.
        if (toast == null)
            toast = Toast.makeText(context, "", Toast.LENGTH_SHORT);
        toast.setText(content);
        toast.show();
    }

    public void showProgress() {
        if (progressDialog == null)
            progressDialog = new ProgressDialog(context);
        progressDialog.setTitle("正在下载");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        // Progress is reset to 0 on a 0 to 100 scale for each download, the range that
        // DownloadListener.onProgress fills.
        progressDialog.setMax(100);
        progressDialog.setProgress(0);
        progressDialog.setCancelable(false);
        progressDialog.show();
    }
}
