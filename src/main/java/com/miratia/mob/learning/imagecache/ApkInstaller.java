/*
 * Starts the system installer on an APK file through an ACTION_VIEW intent with the
 * package-archive MIME type.
 */
package com.miratia.mob.learning.imagecache;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

/**
 * Hands a downloaded APK to the system package installer.
 */
public class ApkInstaller {

    public static void install(Context context, File apk) {
        Intent install = new Intent(Intent.ACTION_VIEW);
        // Needed when the context is not an activity.
        install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        install.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
        context.startActivity(install);
    }
}
