/*
 * Plain stand-in for Umeng analytics' MobclickAgent (com.umeng.analytics). The real SDK reports
 * usage to Umeng's servers; this one does nothing.
 */
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void onProfileSignIn(String id) {
    }
}
