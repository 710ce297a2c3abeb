/*
 * Stand-in for FileDownloaderFinal's DownloaderManager (cn.finalteam.filedownloaderfinal): keeps
 * download tasks by URL (remembered across launches in SharedPreferences), downloads them with
 * OkHttp into the configured store directory, at most maxDownloadingCount at a time, and reports
 * to each task's callback on the main thread.
 */
package cn.finalteam.filedownloaderfinal;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Tasks are restored in init from SharedPreferences entries that map each URL to a '1' or '0'
 * completion flag followed by the absolute path, so init must run before addTask or startTask.
 * start marks a task as running, sends onWait once maxDownloadingCount downloads are active, and
 * queues it on a fixed pool of that size. download fetches from byte 0 with no Range header into
 * path + ".temp", renames it on success, deletes it on failure, and then sends onFinish or onStop.
 * Events are posted through the main Looper and reach whatever callback the task holds when they
 * run.
 */
public class DownloaderManager {

    private static DownloaderManager instance;

    private final Map<String, FileDownloaderModel> tasksByUrl = new HashMap<>();
    private final Map<Integer, FileDownloaderModel> tasksById = new HashMap<>();
    private final OkHttpClient client = new OkHttpClient();
    private DownloaderManagerConfiguration configuration;
    private SharedPreferences prefs;
    private ExecutorService executor;
    private int active;

    private interface Event {
        void send(FileDownloaderCallback callback);
    }

    public static synchronized DownloaderManager getInstance() {
        if (instance == null) {
            instance = new DownloaderManager();
        }
        return instance;
    }

    public synchronized void init(DownloaderManagerConfiguration configuration) {
        this.configuration = configuration;
        executor = Executors.newFixedThreadPool(configuration.maxDownloadingCount);
        prefs = configuration.context.getSharedPreferences("FileDownloaderFinal", Context.MODE_PRIVATE);
        for (Map.Entry<String, ?> entry : prefs.getAll().entrySet()) {
            String value = (String) entry.getValue();
            FileDownloaderModel task = put(entry.getKey(), value.substring(1));
            task.completed = value.charAt(0) == '1';
        }
    }

    public synchronized FileDownloaderModel getFileDownloaderModelByUrl(String url) {
        return tasksByUrl.get(url);
    }

    public synchronized boolean exists(String url) {
        return tasksByUrl.containsKey(url);
    }

    /** Registers url, to be saved in the store directory under the MD5 of the URL. */
    public FileDownloaderModel addTask(String url) {
        return addTask(url, md5(url));
    }

    /** Registers url, to be saved at path (a relative path is taken in the store directory). */
    public synchronized FileDownloaderModel addTask(String url, String path) {
        FileDownloaderModel task = tasksByUrl.get(url);
        if (task == null) {
            File file = new File(path);
            if (!file.isAbsolute()) {
                file = new File(configuration.downloadStorePath, path);
            }
            task = put(url, file.getAbsolutePath());
            save(task);
        }
        return task;
    }

    public synchronized void startTask(int downloadId) {
        start(tasksById.get(downloadId));
    }

    /** Starts the task, or, when it is already running, sends its further events to callback. */
    public synchronized void startTask(int downloadId, FileDownloaderCallback callback) {
        FileDownloaderModel task = tasksById.get(downloadId);
        task.callback = callback;
        start(task);
    }

    /** Whether the task has been downloaded completely and its file is still there. */
    public synchronized boolean isFinish(int downloadId) {
        FileDownloaderModel task = tasksById.get(downloadId);
        return task != null && task.completed && new File(task.getPath()).exists();
    }

    private FileDownloaderModel put(String url, String path) {
        FileDownloaderModel task = new FileDownloaderModel(url, path);
        tasksByUrl.put(url, task);
        tasksById.put(task.getId(), task);
        return task;
    }

    private void save(FileDownloaderModel task) {
        prefs.edit().putString(task.getUrl(), (task.completed ? "1" : "0") + task.getPath()).apply();
    }

    private synchronized void start(final FileDownloaderModel task) {
        if (task.running) {
            return;
        }
        if (isFinish(task.getId())) {
            send(task, cb -> cb.onFinish(task.getId(), task.getPath()));
            return;
        }
        task.running = true;
        task.completed = false;
        if (active >= configuration.maxDownloadingCount) {
            send(task, cb -> cb.onWait(task.getId()));
        }
        active++;
        executor.execute(() -> download(task));
    }

    private void download(final FileDownloaderModel task) {
        final int id = task.getId();
        File target = new File(task.getPath());
        File temp = new File(task.getPath() + ".temp");
        long soFar = 0;
        long total = -1;
        boolean done = false;
        try (Response response = client.newCall(new Request.Builder().url(task.getUrl()).build()).execute()) {
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code());
            }
            final long length = response.body().contentLength();
            total = length;
            send(task, cb -> cb.onStart(id, 0, length, 0));
            target.getParentFile().mkdirs();
            long startedAt = SystemClock.elapsedRealtime();
            int lastProgress = -1;
            try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(temp)) {
                byte[] buffer = new byte[8192];
                for (int n = in.read(buffer); n != -1; n = in.read(buffer)) {
                    out.write(buffer, 0, n);
                    soFar += n;
                    final int progress = percent(soFar, length);
                    if (progress != lastProgress) {
                        lastProgress = progress;
                        final long bytes = soFar;
                        final long speed = bytes * 1000 / Math.max(1, SystemClock.elapsedRealtime() - startedAt);
                        send(task, cb -> cb.onProgress(id, bytes, length, speed, progress));
                    }
                }
            }
            if (!temp.renameTo(target)) {
                throw new IOException("cannot move " + temp + " to " + target);
            }
            done = true;
        } catch (IOException | IllegalArgumentException e) {
            temp.delete();
        }
        synchronized (this) {
            active--;
            task.running = false;
            task.completed = done;
            save(task);
        }
        if (done) {
            send(task, cb -> cb.onFinish(id, task.getPath()));
        } else {
            final long bytes = soFar;
            final long length = total;
            send(task, cb -> cb.onStop(id, bytes, length, percent(bytes, length)));
        }
    }

    private static int percent(long soFar, long total) {
        return total > 0 ? (int) (soFar * 100 / total) : 0;
    }

    /** Runs event on the main thread with the callback the task has then, if any. */
    private static void send(final FileDownloaderModel task, final Event event) {
        new Handler(Looper.getMainLooper()).post(() -> {
            FileDownloaderCallback callback = task.callback;
            if (callback != null) {
                event.send(callback);
            }
        });
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException | IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
