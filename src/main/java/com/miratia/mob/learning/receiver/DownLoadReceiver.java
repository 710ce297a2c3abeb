/*
 * Turns a broadcast carrying a file path into an installer launch. It reads the "path" extra,
 * appends ".apk" and starts an ACTION_VIEW activity with the Android package-archive MIME type.
 */
package com.miratia.mob.learning.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.orhanobut.logger.Logger;

public class DownLoadReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String fileName = intent.getStringExtra("path");
        Logger.t(fileName);
        Intent install = new Intent();
        // NEW_TASK is needed because a receiver's Context is not an Activity, and starting an
        // activity from such a context without this flag throws.
        install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        install.setAction(Intent.ACTION_VIEW);
        // Example: a "path" of "/sdcard/app" becomes the URI "/sdcard/app.apk", so the extra holds
        // the name without its extension.
        install.setDataAndType(Uri.parse( fileName + ".apk"), "application/vnd.android.package-archive");
        // 执行意图进行安装

        context.startActivity(install);
    }
}
