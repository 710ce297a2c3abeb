package com.miratia.mob.learning.update.checker;

import cn.a.a.g;

import com.miratia.mob.learning.imagecache.ApkInstaller;

import java.io.File;

class DownloadListener extends g {
    final UpdateChecker checker;

    DownloadListener(UpdateChecker checker) {
        this.checker = checker;
    }

    @Override
    public void a(int downloadId, long downloadedBytes, long totalBytes, int speed) {
        checker.showProgress();
    }

    @Override
    public void a(int downloadId, long downloadedBytes, long totalBytes, long speed, int progress) {
        if (checker.progressDialog != null)
            checker.progressDialog.setProgress(progress);
    }

    @Override
    public void a(int downloadId) {

    }

    @Override
    public void b(int downloadId, long downloadedBytes, long totalBytes, int speed) {

    }

    @Override
    public void a(int downloadId, String path) {
        if (checker.progressDialog != null)
            checker.progressDialog.dismiss();
        ApkInstaller.install(checker.context, new File(path));
    }
}
