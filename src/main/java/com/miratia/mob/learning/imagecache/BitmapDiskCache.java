package com.miratia.mob.learning.imagecache;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public class BitmapDiskCache {

    private final File cacheDir;
    private int entryCount = 0;
    private int totalBytes = 0;
    private long maxBytes = 5 * 1024 * 1024;
    private Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.JPEG;
    private int quality = 90;
    private static final String FILE_PREFIX = "cache_";
    private static final FilenameFilter FILE_FILTER = new CacheFileFilter();
    private static final int MAX_EVICTIONS_PER_PASS = 4;
    private static final int ONE_MB = 1024 * 1024;
    private static final int INITIAL_CAPACITY = 32;
    private static final float LOAD_FACTOR = 0.75f;

    private final Map<String, String> entries = Collections.synchronizedMap(new LinkedHashMap<String, String>(
            INITIAL_CAPACITY, LOAD_FACTOR, true));

    private BitmapDiskCache(File cacheDir, long maxBytes) {
        this.cacheDir = cacheDir;
        this.maxBytes = maxBytes;
    }

    public static BitmapDiskCache create(Context context, File cacheDir, long maxBytes) {
        // create the directory if it is missing; return null when it is unusable
        // or does not have more usable space than the requested limit
        if (!cacheDir.exists()) cacheDir.mkdir();

        return (cacheDir.isDirectory() && cacheDir.canWrite()
                && (SystemUtil.getUsableSpace(cacheDir) > maxBytes)) ? new BitmapDiskCache(
                cacheDir, maxBytes) : null;
    }

    /**
     * This method stores the byte array of the image in the disk cache
     */
    public void put(String id, byte[] buffer) {
        // if the entry is already in the cache, just return
        synchronized (entries) {
            if (entries.get(id) != null) return;

            // path of the cache file
            String pathName = buildPath(cacheDir, id);
            OutputStream os = null;
            try {
                os = new FileOutputStream(pathName); // open up a stream to the path

                // decode the buffer into a bitmap object and write it into the stream
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inPurgeable = true;
                if (buffer.length > ONE_MB) options.inSampleSize = buffer.length / ONE_MB;
                else options.inSampleSize = 1;
                Bitmap b = BitmapFactory.decodeByteArray(buffer, 0, buffer.length, options);
                if (b != null && b.compress(compressFormat, quality, os))
                    recordEntry(id, pathName); // caching the information about this file
                else new File(pathName).delete(); // no broken file is left to be found later

            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                trimToSize(); // for maintaining the disk cache within the boundary

                if (os != null)
                    try {
                        os.close();
                    } catch (IOException e) {
                    }
            }
        }
    }

    /**
     * A helper method for caching
     */
    private void recordEntry(String id, String path) {
        entries.put(id, path);
        entryCount = entries.size();
        totalBytes += new File(path).length();
    }

    /**
     * A helper method for caching
     */
    private void trimToSize() {
        int pass = 0;
        while (pass < MAX_EVICTIONS_PER_PASS && (entryCount > 64 || totalBytes > maxBytes)) {
            Map.Entry<String, String> eldestEntry = entries.entrySet().iterator().next();
            File eldest = new File(eldestEntry.getValue());
            long size = eldest.length();

            entries.remove(eldestEntry.getKey());
            eldest.delete();

            entryCount = entries.size();
            totalBytes -= size;
            pass++;
        }
    }

    /**
     * This method retrieves a bitmap object from cache. If there is no file, no object
     * will be returned.
     */
    public Bitmap get(String id) {
        synchronized (entries) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPreferredConfig = Bitmap.Config.RGB_565;
            options.inPurgeable = true;
            options.inInputShareable = true;
            FileInputStream in = null;
            try {
                String path = entries.get(id);
                if (path != null)
                    return BitmapFactory.decodeStream((in = new FileInputStream(path)), null, options);
                else {
                    // retrieve the file path from the caching system
                    path = buildPath(cacheDir, id);

                    // check whether the path exists
                    if (!new File(path).exists()) return null;
                    else {
                        recordEntry(id, path);
                        return BitmapFactory.decodeStream((in = new FileInputStream(path)), null, options);
                    }
                }
            } catch (IOException e) {
                return null;
            } finally {
                if (in != null)
                    try {
                        in.close();
                    } catch (IOException e) {
                    }
            }
        }
    }

    /**
     * This method checks whether an item is in the cache
     */
    public boolean contains(String id) {
        boolean result = true;

        // check whether the entry is in the cache
        synchronized (entries) {
            if (!entries.containsKey(id)) {
                // if not, try to retrieve it from the file system
                String path = buildPath(cacheDir, id);
                if (!new File(path).exists()) result = false;
                else recordEntry(id, path);
            }
        }
        return result;
    }

    /**
     * Clear the cache files under the disk cache directory
     */
    public void clear() {
        synchronized (entries) {
            clearDirectory(cacheDir);
            entries.clear();
            entryCount = 0;
            totalBytes = 0;
        }
    }

    public void remove(String id) {
        synchronized (entries) {
            if (entries.containsKey(id))
                totalBytes -= new File(entries.remove(id)).length();
            entryCount = entries.size();
            new File(buildPath(cacheDir, id)).delete();
        }
    }

    // This static method clears the cache files from the named cache directory
    public static void clearNamed(Context context, String name) {
        clearDirectory(getCacheDir(context, name));
    }

    // Deletes every file in the directory whose name starts with the cache prefix
    private static void clearDirectory(File dir) {
        // A FilenameFilter is used to filter the cache files
        File[] files = dir.listFiles(FILE_FILTER);
        if (files == null) return; // the directory does not exist yet
        for (int i = 0; i < files.length; i++) {
            files[i].delete();
        }
    }

    public static File getCacheDir(Context context, String name) {

        String cachePath = SystemUtil.getCachePath(context);
        return new File(cachePath + File.separator + name);
    }

    public static String buildPath(File baseDir, String id) {
        return baseDir.getAbsolutePath() + File.separator + FILE_PREFIX + id;
    }

    public String getPathFor(String id) {
        return buildPath(cacheDir, id);
    }

    public void setCompression(Bitmap.CompressFormat format, int quality) {
        this.compressFormat = format;
        this.quality = quality;
    }

    public String getDirectoryPath() {
        return cacheDir != null ? cacheDir.getAbsolutePath() : "";
    }
}
