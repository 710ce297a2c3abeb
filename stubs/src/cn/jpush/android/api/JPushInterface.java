/*
 * Plain stand-in for the JPush SDK's JPushInterface (cn.jpush.android.api). The real SDK registers
 * the device with JPush's servers; this one does nothing, so the app runs without push messages.
 */
package cn.jpush.android.api;

import android.content.Context;

import java.util.Set;

public class JPushInterface {

    public static void setDebugMode(boolean debug) {
    }

    public static void init(Context context) {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void setAliasAndTags(Context context, String alias, Set<String> tags) {
    }
}
