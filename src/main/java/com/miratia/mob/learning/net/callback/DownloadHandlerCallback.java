/*
 * Runs on the Looper of the DownloadTask's Handler and maps that task's STATE_ message codes to
 * its callbacks: 0 is error, 1 is done, 2 is progress and 3 is start.
 */
package com.miratia.mob.learning.net.callback;

import android.os.Handler;
import android.os.Message;

class DownloadHandlerCallback implements Handler.Callback {
    final DownloadTask task;

    DownloadHandlerCallback(DownloadTask t){
        task = t;
    }

    @Override
    public boolean handleMessage(Message msg) {

        switch (msg.what) {
            case 0:
                // onFinish is called before onError, and before onSuccess in the done case.
                task.onFinish();
                task.onError(0, "error");
                break;
            case 1:
                //下载完成
                task.onFinish();
                task.onSuccess(task.target);
                task.onHeaders(task.headers);
                break;
            case 2:
                // arg1 holds the percentage, while the byte counts are read straight from the
                // task's fields.
                task.onProgress(msg.arg1, task.downloadedBytes, task.contentLength);
                break;
            case 3:
                task.onStart();
                break;
        }
        return true;
    }
}
