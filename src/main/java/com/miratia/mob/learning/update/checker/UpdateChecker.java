package com.miratia.mob.learning.update.checker;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.a.p;
import android.widget.Toast;

import cn.a.a.d_2;
import cn.a.a.g;
import cn.a.a.i;

import com.miratia.mob.learning.imagecache.SystemUtil;
import com.miratia.mob.learning.net.ApiClient;

import java.util.HashMap;

public class UpdateChecker {
    private static UpdateChecker instance;
    d_2 downloader;
    ApiClient httpClient;
    g downloadListener;
    Context context;
    Toast toast;
    ProgressDialog progressDialog;
    boolean ignorable;

    public UpdateChecker(Context context) {
        this.downloadListener = new DownloadListener(this);
        this.context = context;
        this.downloader = d_2.a();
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
        this.ignorable = ignorable;
        HashMap<String, String> params = new HashMap<>();
        params.put("version", SystemUtil.getVersionName(context));
        params.put("ver", "1.0");
        httpClient.postDataTo(
                httpClient.getBaseUrl(),
                "apkUpdate",
                params,
                new VersionCheckCallback(this, ignorable));
    }

    public void downloadApk(String url) {
        if (downloader.b(url)) {
            i task = downloader.a(url);
            downloader.a(task.a(), downloadListener);
            if (downloader.i(task.a())) {
            }
        } else {
            i task = downloader.a(url, com.liulishuo.filedownloader.f.c_2.b(url) + ".apk");
            downloader.a(task.a(), downloadListener);
        }
    }

    public void showUpdateDialog(String log, DialogInterface.OnClickListener clickListener) {
        if (toast != null)
            toast.cancel();
        p.a_2 builder = new p.a_2(context);
        builder.a("有新的版本！");
        builder.b(log);
        builder.a("下载", clickListener);
        if (ignorable)
            builder.b("忽略", null);
        builder.a(false);
        builder.b().show();
    }

    public void showToast(String content) {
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
        progressDialog.setMax(100);
        progressDialog.setProgress(0);
        progressDialog.setCancelable(false);
        progressDialog.show();
    }
}
