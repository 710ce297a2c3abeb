/*
 * LruCache of byte arrays that also keeps a reference to its owning ImageCache.
 */
package com.miratia.mob.learning.imagecache;

class MemoryCache extends android.support.v4.util.LruCache<String, byte[]> {
    final ImageCache owner;

    MemoryCache(ImageCache imageCache, int maxSize) {
        super(maxSize);
        owner = imageCache;
    }
}
