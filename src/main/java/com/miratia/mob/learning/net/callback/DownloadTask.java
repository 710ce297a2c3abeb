/*
 * An OkHttp Callback that writes a successful response body to a file in the app's cache
 * directory. Each step is posted as a Message to a Handler, so the callbacks run on the thread
 * that created the task, not on OkHttp's thread. A response sends START, then one PROGRESS per
 * chunk read, then DONE, or it sends ERROR when the status is not successful. A failed call sends
 * only ERROR.
 */
package com.miratia.mob.learning.net.callback;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import okhttp3.Call;
import okhttp3.Headers;
import okhttp3.Response;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

abstract public class DownloadTask extends EmptyCallback {
    public final int STATE_ERROR = 0;
    public final int STATE_DONE = 1;
    public final int STATE_PROGRESS = 2;
    public final int STATE_START = 3;
    public final int STATE_SUCCESS = 4;

    private Context context;
    private Handler handler;
    /**
     * Set on OkHttp's thread and read by DownloadHandlerCallback on the Handler's thread.
     */
    long contentLength = 0;
    long downloadedBytes = 0;
    File target;
    Headers headers;

    public DownloadTask(Context ctx,String fileName) {
        // A Handler built without a Looper binds to the current thread's Looper, so the task must
        // be created on a thread that has one, such as the main thread.
        handler = new Handler(new DownloadHandlerCallback(this));
        // FileOutputStream overwrites any existing file of this name.
        target = new File(ctx.getCacheDir().getAbsolutePath() + File.separator + fileName);
    }

    public abstract void onError(int code, String desc);
    public abstract void onSuccess(File file);

    public void onStart(){};
    public void onHeaders(Headers headers){}
    public void onProgress(int current, long bytes, long totalBytes){}
    public void onFinish(){}

    @Override
    public void onFailure(Call call, IOException e) {
        Message message = handler.obtainMessage();
        message.what = STATE_ERROR;
        handler.sendMessage(message);
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        Message start = handler.obtainMessage();
        start.what = STATE_START;
        handler.sendMessage(start);

        if (response.isSuccessful()) {

            headers = response.headers();
            InputStream is = response.body().byteStream();
            // OkHttp gives -1 here when the length is unknown.
            contentLength = response.body().contentLength();
            BufferedInputStream bis = new BufferedInputStream(is);
            FileOutputStream fos = new FileOutputStream(target);
            try {
                int len = 0;
                byte[] b = new byte[512];
                // Reads 512 bytes at most per pass and sends a message for each chunk. For
                // example, after 2560 of 10240 bytes, arg1 is 2560*100/10240 = 25.
                for (len = bis.read(b); len > 0; len = bis.read(b)) {
                    fos.write(b, 0, len);
                    downloadedBytes += len;
                    Message progress = handler.obtainMessage();
                    progress.what = STATE_PROGRESS;
                    // A percentage; 0 while the length is unknown (-1).
                    progress.arg1 = contentLength > 0 ? (int) (downloadedBytes * 100 / contentLength) : 0;
                    handler.sendMessage(progress);
                }
                fos.flush();
            } finally {
                bis.close();
                fos.close();
                is.close();
            }
            Message finished = handler.obtainMessage();
            finished.what = STATE_DONE;
            handler.sendMessage(finished);
        } else {
            // START has already been sent, so a failed status gives START followed by ERROR.
            Message invalid = handler.obtainMessage();
            invalid.what = STATE_ERROR;
            handler.sendMessage(invalid);
        }
    }


}
