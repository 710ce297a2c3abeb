/*
 * Stand-in for ToolsFinal's StorageUtils (cn.finalteam.toolsfinal): the app's cache directory.
 */
package cn.finalteam.toolsfinal;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class StorageUtils {

    /**
     * The directory dirName under the app's external files area (Android/data/<package>/) when
     * preferExternal is set and external storage is mounted, else under the internal cache.
     * The directory is not created here.
     */
    public static File getCacheDirectory(Context context, boolean preferExternal, String dirName) {
        if (preferExternal && Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            File files = context.getExternalFilesDir(null);
            if (files != null) {
                return new File(files.getParentFile(), dirName);
            }
        }
        return new File(context.getCacheDir(), dirName);
    }
}
