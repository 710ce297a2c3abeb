/*
 * Accepts a file name only when it starts with cache_, the prefix cache files are written under.
 */
package com.miratia.mob.learning.imagecache;

import java.io.File;
import java.io.FilenameFilter;

final class CacheFileFilter implements FilenameFilter {

    @Override
    public boolean accept(File dir, String filename) {
        return filename.startsWith("cache_");
    }
}
