/*
 * Decodes the whole byte array into a Bitmap; BitmapFactory returns null when the bytes are not a
 * decodable image.
 */
package com.miratia.mob.learning.imagecache;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Decodes cached image bytes.
 */
public class BitmapDecoder {

    public static Bitmap decode(byte[] data) {
        return BitmapFactory.decodeByteArray(data, 0, data.length);
    }
}
