/*
 * Reads a zip file off the main thread and hands the result to a ResultCallback on the main
 * thread. The background step opens the zip, takes the first entry that isn't a directory, reads
 * it to a string and passes that through RequestSigner.decode. Any exception, or a zip with no
 * file entries, yields null and, when deleteOnFailure is set, deletes the zip first.
 */
package com.miratia.mob.learning.imagecache;

import android.os.AsyncTask;

import com.miratia.mob.learning.listener.ResultCallback;

import java.io.BufferedInputStream;
import java.io.File;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

final class ZipReadTask extends AsyncTask<Void, Void, String> {
    final File file;
    final boolean deleteOnFailure;
    final ResultCallback callback;

    ZipReadTask(File file, boolean deleteOnFailure, ResultCallback callback) {
        super();
        this.file = file;
        this.deleteOnFailure = deleteOnFailure;
        this.callback = callback;
    }

    @Override
    protected String doInBackground(Void... params) {
        return readFirstZipEntry();
    }

    @Override
    protected void onPostExecute(String res) {
        deliverResult(res);
    }

    protected String readFirstZipEntry() {
        try (ZipFile zip = new ZipFile(file)) {

            for (Enumeration<? extends ZipEntry> entries = zip.entries(); entries
                    .hasMoreElements();) {
                ZipEntry item = entries.nextElement();
                if (item.isDirectory()) {
                    continue;
                }
                BufferedInputStream bis = new BufferedInputStream(
                        zip.getInputStream(item));
                // Returning here skips the delete below, and closing the ZipFile on exit also
                // closes this entry stream.
                return RequestSigner.decode(SystemUtil.readToString(bis));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (deleteOnFailure) {
            file.delete();
        }
        return null;
    }

    protected void deliverResult(String res) {
        callback.onResult(res);
    }
}
