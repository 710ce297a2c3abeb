package com.miratia.mob.learning.imagecache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.HashMap;

/**
 * Unit-level cases for the imagecache package: the disk and memory image caches, the request
 * signature and the badge text, each on its plain input.
 */
@RunWith(RobolectricTestRunner.class)
public class ImageCacheTest {
    final Context context = RuntimeEnvironment.getApplication();

    static byte[] png() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    /** How many of the process's open files are the given file (Linux lists them in /proc/self/fd). */
    static int openCount(String path) throws IOException {
        int n = 0;
        for (File fd : new File("/proc/self/fd").listFiles())
            if (path.equals(fd.getCanonicalPath())) n++;
        return n;
    }

    @Test
    public void diskCacheKeepsRemovesAndClearsWhatItIsTold() throws IOException {
        File dir = BitmapDiskCache.getCacheDir(context, "disk");
        BitmapDiskCache first = BitmapDiskCache.create(context, dir, 1024 * 1024);
        first.put("a", png());
        first.put("ab", png());
        assertNotNull(first.get("a"));
        assertEquals(0, openCount(new File(first.getPathFor("a")).getCanonicalPath()));
        long size = new File(first.getPathFor("a")).length();

        // the same directory opened again with room for one image finds both, and forgets them one by one
        BitmapDiskCache cache = BitmapDiskCache.create(context, dir, size * 3 / 2);
        assertTrue(cache.contains("a") && cache.contains("ab"));
        cache.remove("a");
        assertFalse(cache.contains("a"));
        assertTrue(new File(cache.getPathFor("ab")).exists());
        cache.remove("ab");
        cache.put("c", png());
        assertNotNull(cache.get("c"));

        // clear deletes the files and forgets them with their bytes
        cache.clear();
        assertFalse(cache.contains("c"));
        cache.put("d", png());
        assertNotNull(cache.get("d"));

        // the directory gone: nothing to clear, and the failed write is not taken as cached
        cache.clear();
        dir.delete();
        BitmapDiskCache.clearNamed(context, "disk");
        cache.put("e", png());
        assertFalse(cache.contains("e"));
    }

    @Test
    public void imageCacheWorksWithEitherCacheOff() {
        ImageCache.Config diskOnly = new ImageCache.Config("diskOnly");
        diskOnly.useMemoryCache = false;
        ImageCache.Config memoryOnly = new ImageCache.Config("memoryOnly");
        memoryOnly.useDiskCache = false;
        for (ImageCache.Config config : new ImageCache.Config[] {diskOnly, memoryOnly}) {
            ImageCache cache = new ImageCache(context, config);
            cache.put("a", png());
            assertNotNull(cache.get("a"));
            cache.remove("a");
            assertNull(cache.get("a"));
            cache.put("b", png());
            cache.clear();
            assertNull(cache.get("b"));
        }
    }

    @Test
    public void emptyInputGivesNoSignatureAndAnEmptyBadge() {
        assertNull(RequestSigner.sign(new HashMap<String, String>()));
        assertNull(RequestSigner.signAsMap(new HashMap<String, String>()).get("data"));
        assertEquals("", SystemUtil.formatBadgeCountText(""));
        assertEquals("99+", SystemUtil.formatBadgeCountText("12345678901"));
    }
}
