/*
 * Caches encoded image bytes under string keys on two levels: an in-memory LruCache (MemoryCache)
 * and a BitmapDiskCache directory, either of which Config can turn off. put sends large items to
 * disk only and small ones to both levels, never overwriting an existing entry. get tries memory
 * first, decoding with BitmapDecoder, and then falls back to disk. clear and remove act on every
 * level that exists.
 */
package com.miratia.mob.learning.imagecache;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import java.io.File;

public class ImageCache {
    private static final int SMALL_ITEM_LIMIT = 5 * 1024 * 1024;
    private static final int LARGE_ITEM_LIMIT = 10 * 1024 * 1024;
    /**
     * 1 MiB; put treats larger byte arrays as large items.
     */
    private static final int THRESHOLD_BYTES = 1024 * 1024;
    private static final int JPEG_QUALITY = 70;
    private Context appContext;
    private static final boolean DEFAULT_MEMORY_ENABLED = true;
    private static final boolean DEFAULT_DISK_ENABLED = true;
    private static final boolean DEFAULT_CLEAR_ON_INIT = false;

    private static final Bitmap.CompressFormat DEFAULT_FORMAT = Bitmap.CompressFormat.JPEG;

    private android.support.v4.util.LruCache<String, byte[]> memoryCache;
    private BitmapDiskCache diskCache;

    /**
     * @param context cache context
     * @param config  cache config {@link com.miratia.mob.learning.imagecache.ImageCache.Config}
     * @see {@link Context}
     */
    public ImageCache(Context context, Config config) {
        initCache(context, config);
    }

    /**
     * @param context cache context
     * @see {@link Context}
     */
    public ImageCache(Context context) {
        // Uses default Config values with the "temp" directory.
        initCache(context, new Config("temp"));
    }

    @SuppressLint("NewApi")
    private void initCache(Context context, Config config) {
        this.appContext = context;
        // The directory is resolved even when the disk level is turned off.
        File directory = BitmapDiskCache.getCacheDir(context, config.directory);
        if (config.useDiskCache) {
            diskCache = BitmapDiskCache.create(context, directory, config.diskSize);
            // If creation returns null, the disk level stays off and every method skips it.
            if (diskCache != null) {
                diskCache.setCompression(config.compressFormat, config.quality);
                // With clearOnInit, entries left from an earlier run are deleted before use.
                if (config.clearOnInit)
                    diskCache.clear();
            }
        }
        if (config.useMemoryCache) {
            memoryCache = new MemoryCache(this, config.memorySize);
        }
    }

    /**
     * @param key  cache key
     * @param data cache data
     */
    @SuppressLint("NewApi")
    public void put(String key, byte[] data) {
        if (key == null || data == null) return;
        // A 2 MB array whose key is not yet on disk goes to disk only. A 500 KB array goes to
        // memory and to disk, each only if the key is absent there. A large array with no disk
        // cache, or already on disk, takes the else path and goes to memory.
        if (data.length > THRESHOLD_BYTES && diskCache != null && !diskCache.contains(key)) {
            diskCache.put(key, data);
        } else {
            if (memoryCache != null) {
                if (memoryCache.get(key) == null) memoryCache.put(key, data);
            }
            if (diskCache != null) {
                if (diskCache.contains(key)) return;
                diskCache.put(key, data);
            }
        }
    }

    /**
     * @param key Cache key
     * @return Bitmap
     */
    public Bitmap get(String key) {
        Bitmap bitmap = null;
        if (memoryCache != null) {
            byte[] data = memoryCache.get(key);
            // If decoding returns null, the lookup falls through to disk.
            if (data != null) bitmap = BitmapDecoder.decode(data);
        }
        if (bitmap == null) bitmap = getFromDisk(key);
        return bitmap;
    }

    /**
     * get image from disk
     *
     * @param key cache key
     * @return bitmap
     */
    public Bitmap getFromDisk(String key) {
        return diskCache != null ? diskCache.get(key) : null;
    }

    /**
     * @return disk cache path
     */
    public String getDiskCachePath() {
        String cachePath = "";
        if (diskCache != null) {
            cachePath = diskCache.getDirectoryPath();
        }
        if (TextUtils.isEmpty(cachePath))
            cachePath = SystemUtil.getCachePath(appContext) + File.separator + "temp";
        return cachePath;
    }

    /**
     * clear disk cache & memory cache
     */
    @SuppressLint("NewApi")
    public void clear() {
        if (diskCache != null) diskCache.clear();
        if (memoryCache != null) memoryCache.evictAll();
    }

    /**
     * remove the entry for key from disk cache & memory cache
     *
     * @param key Cache key
     */
    public void remove(String key) {
        if (diskCache != null) diskCache.remove(key);
        if (memoryCache != null) memoryCache.remove(key);
    }

    /**
     * initCache reads these public fields once, so change them before passing the Config to the
     * constructor.
     */
    public static class Config {
        /**
         * MemoryCache does not override sizeOf, so LruCache counts each entry as 1 and this value
         * caps the number of entries; a 192 MiB heap gives 32768.
         */
        public int memorySize = (int) Runtime.getRuntime().maxMemory() / 6144;
        public int diskSize = 10 * 1024 * 1024;

        public String directory;

        public Bitmap.CompressFormat compressFormat = DEFAULT_FORMAT;
        public int quality = JPEG_QUALITY;
        public boolean useMemoryCache = DEFAULT_MEMORY_ENABLED;
        public boolean useDiskCache = DEFAULT_DISK_ENABLED;
        public boolean clearOnInit = DEFAULT_CLEAR_ON_INIT;

        public Config(String path) {
            this.directory = path;
        }
    }

}
