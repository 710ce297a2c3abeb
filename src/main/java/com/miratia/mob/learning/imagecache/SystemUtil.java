/*
 * Static helpers cover storage space and cache directory lookup, bitmap byte size, app version
 * lookup, date and duration formatting, badge text, path validation, stream reading, foreground
 * detection and URL-encoded JSON request bodies. Date strings are parsed through the shared
 * DATE_FORMAT pattern, and the three parsing methods fall back to the current time on unparseable
 * input. The two JSON builders serialize with Gson, then URL-encode as UTF-8, and return an empty
 * string if encoding throws. readZipAsync hands work to ZipReadTask, which reads a zip on a
 * background thread.
 */
package com.miratia.mob.learning.imagecache;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.miratia.mob.learning.bean.SaveProgressReq;
import com.miratia.mob.learning.listener.ResultCallback;
import com.zenlara.greendao.dao.Answer;
import com.zenlara.greendao.dao.Question;
import com.zenlara.greendao.dao.Record;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.net.URLEncoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;

public class SystemUtil {
    private final static String TAG = "SystemUtil";
    private static final String CONFIG_FILE_NAME = "conf";
    /**
     * Accepts a leading slash or backslash followed by one or more segments of letters, digits and
     * dots, each separated by a slash or backslash; "/a/b.txt" matches, while "/a/" and "a/b" do
     * not.
     */
    private static final String PATH_PATTERN = "^[\\\\/][A-Za-z0-9.]+([\\\\/][A-Za-z0-9.]+)*";

    public static long getUsableSpace(File path) {
        long availableSpace;
        // API 9 and up reads usable space from File directly; older releases multiply StatFs block
        // size by available block count.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            return path.getUsableSpace();
        }
        StatFs stats = new StatFs(path.getPath());
        availableSpace = stats.getBlockSizeLong()
                * stats.getAvailableBlocksLong();
        return availableSpace;
    }

    public static String getTimestamp() {
        return String.valueOf(System.currentTimeMillis());
    }

    public static int getBitmapSize(Bitmap bitmap) {
        // Older releases compute row bytes times height; for example, a 100x50 ARGB_8888 bitmap
        // has 400 row bytes, giving 20000.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1) {
            return bitmap.getByteCount();
        }
        return bitmap.getRowBytes() * bitmap.getHeight();
    }

    public static String getCachePath(Context context) {
        File cacheDir = null;
        // External cache is used only when storage is mounted and the directory exists or can be
        // created; otherwise the internal cache directory is returned.
        if (Environment.getExternalStorageState().equals(
                android.os.Environment.MEDIA_MOUNTED)) {
            cacheDir = getExternalCacheDir(context);
        }
        if (cacheDir == null) {
            cacheDir = context.getCacheDir();
        }
        return cacheDir.getAbsolutePath();
    }

    private static File getExternalCacheDir(Context context) {
        // Builds <external storage>/Android/data/<package>/cache. A newly created directory gets
        // an empty .nomedia file; failing to create that file is only logged, while failing to
        // create the directory returns null.
        File dataDir = new File(new File(
                Environment.getExternalStorageDirectory(), "Android"), "data");
        File appCacheDir = new File(
                new File(dataDir, context.getPackageName()), "cache");
        boolean isDirectoryExist = appCacheDir.exists();
        if (!isDirectoryExist) {
            if (!appCacheDir.mkdirs()) {
                Log.v(TAG, "Unable to create external cache directory");
                appCacheDir = null;
            } else {
                try {
                    new File(appCacheDir, ".nomedia").createNewFile();
                } catch (IOException e) {
                    Log.v(TAG,
                            "Can't create \".nomedia\" file in application external cache directory");
                }
            }
        }
        return appCacheDir;
    }
    
    /**
     * Cached version name, which stays null if the package lookup fails, so the next call tries
     * again.
     */
    private static String appVersion;

    public static String getVersionName(Context context) {
        if (TextUtils.isEmpty(appVersion)) {
            PackageManager manager = context.getPackageManager();
            try {
                PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
                appVersion = info.versionName;
            } catch (PackageManager.NameNotFoundException e) {

            }
        }
        return appVersion;
    }
    
    /**
     * Shared pattern for parsing and formatting full date-times in the methods below.
     */
    public static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat(
            "yyyy-MM-dd HH:mm:ss", Locale.getDefault());
    
    public static String getFileNameWithoutExtension(String url) {
        String fileName = url;
        // Keeps the text after the last slash, then cuts at the first dot unless it is the first
        // character: "a/b/photo.tar.gz" gives "photo", while ".hidden" stays unchanged.
        if (url.contains("/")) {
            fileName = url.substring(url.lastIndexOf("/") + 1, url.length());
        }
        if (fileName.indexOf(".") > 0) {
            fileName = fileName.substring(0, fileName.indexOf("."));
        }
        return fileName;
    }

    public static Properties loadConfig(Context context) {
        Properties properties = null;
        // Reads the asset named by CONFIG_FILE_NAME; returns null if the asset can't be opened, or
        // a partly filled Properties if loading fails midway.
        try (InputStream configFile = context.getAssets().open(CONFIG_FILE_NAME)) {
            properties = new Properties();
            properties.load(configFile);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return properties;
    }
    
    public static String formatRelativeDate(String str) {
        // Truncates now to today's midnight; setting HOUR to 0 with AM_PM set to AM gives 00:00.
        Calendar now = Calendar.getInstance();
        now.set(Calendar.AM_PM, Calendar.AM);
        now.set(Calendar.HOUR, 0);
        now.set(Calendar.SECOND, 0);
        now.set(Calendar.MINUTE, 0);
        now.set(Calendar.MILLISECOND, 0);
        long delta;
        Date date;
        try {
            date = DATE_FORMAT.parse(str);
        } catch (ParseException e) {
            date = new Date();
        }
        delta = now.getTimeInMillis() - date.getTime();
        Calendar current = Calendar.getInstance();
        current.setTime(date);
        SimpleDateFormat format = null;
        // A date in an earlier year shows year-month-day; otherwise a date before today's midnight
        // shows month-day, and anything from midnight on, including later years, shows
        // hour:minute.
        if (now.get(Calendar.YEAR) > current.get(Calendar.YEAR)) {
            format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        } else {
            if (delta > 0) {
                format = new SimpleDateFormat("MM-dd", Locale.getDefault());
            } else {
                format = new SimpleDateFormat("HH:mm", Locale.getDefault());
            }
        }
        return format.format(date);
    }
    
    public static String formatDurationDaysHours(long millisecond) {
        String sb = null;
        long second = millisecond / 1000;
        // Integer division truncates before ceil: 90000000 ms is 90000 s, giving 1 day and (90000
        // - 86400) / 3600 = 1 hour, each followed by its unit suffix.
        int d = (int) Math.ceil(second / (24 * 60 * 60));
        sb = d + "天";
        int h = (int) Math.ceil((second - d * (24 * 60 * 60)) / 3600L);
        sb += h + "小时";
        return sb;
    }

    public static String formatDurationClock(long millisecond) {
        StringBuilder sb = new StringBuilder();
        long second = millisecond / 1000;
        // Hours are not capped at 24, and values under 10 get a leading zero: 3725000 ms is 3725
        // s, giving h 1, m (3725 - 3600) / 60 = 2 and s 5, so "01:02:05".
        int h = (int) Math.ceil(second / 3600L);
        sb.append((h > 9) ? h : "0" + h).append(":");
        int m = (int) Math.ceil((second - h * 3600) / 60L);
        sb.append((m > 9) ? m : "0" + m).append(":");
        int s = (int) Math.ceil(second - h * 3600 - m * 60);
        sb.append((s > 9) ? s : "0" + s);
        return sb.toString();
    }

    public static String formatBadgeCount(int n) {
        String sb = "";
        // Any value under 100, negatives included, is shown as is; 100 and up become "99+".
        if (n < 100) {
            sb = String.valueOf(n);
        } else {
            sb = "99+";
        }
        return sb;
    }

    public static String formatBadgeCountText(String n) {
        String sb = "";
        // The string is compared as a BigInteger, so digit strings too long for an int, such as
        // "12345678901234567890", still give "99+"; anything with a sign or other non-digit also
        // gives "99+".
        if (TextUtils.isDigitsOnly(n) && new BigInteger("0" + n).compareTo(BigInteger.valueOf(100)) < 0) {
            sb = String.valueOf(n);
        } else {
            sb = "99+";
        }
        return sb;
    }

    public static String valueOrUnknown(String n) {
        String sb = "";
        // Null, empty and any zero value such as "00" give "?"; a non-numeric string makes
        // Integer.parseInt throw NumberFormatException to the caller.
        if (TextUtils.isEmpty(n) || Integer.parseInt(n) == 0) {
            sb = "?";
        } else {
            sb = n;
        }
        return sb;
    }

    @SuppressLint("SimpleDateFormat")
    public static String formatShortDate(String datetime) {
        Date date;
        try {
            date = DATE_FORMAT.parse(datetime);
        } catch (ParseException e1) {
            e1.printStackTrace();
            date = new Date();
        }
        // Output uses the device's default locale and has no year or seconds.
        SimpleDateFormat format = new SimpleDateFormat(
                "MM-dd HH:mm");
        return format.format(date);
    }

    @SuppressLint("SimpleDateFormat")
    public static Long toMillis(String date) {
        Date d;
        try {
            d = DATE_FORMAT.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
            d = new Date();
        }
        return d.getTime();
    }

    public static boolean isValidPath(String path) {
        // The exact string "/" is accepted before trimming; other paths are trimmed and must match
        // PATH_PATTERN in full.
        return path.equals("/") || path.trim().matches(PATH_PATTERN);
    }

    public static String readToString(InputStream is) throws IOException {
        // Reads one byte at a time until end of stream and decodes with the platform default
        // charset; the stream is left open for the caller to close.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int s;
        while ((s = is.read()) != -1) {
            baos.write(s);
        }
        return baos.toString();
    }

    // Returns false only when the app's process is in the foreground and the screen is not locked
    public static boolean isAppInBackground(final Context context) {
        // Stays false, and is returned, when the activity manager is null or no process name
        // starts with the package name.
        boolean isAppRunningInForeground = false;
        final ActivityManager activityManager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        final KeyguardManager km = (KeyguardManager) context
                .getSystemService(Context.KEYGUARD_SERVICE);
        final String packageName = context.getPackageName();
        if (activityManager != null) {
            for (ActivityManager.RunningAppProcessInfo processInfo : activityManager
                    .getRunningAppProcesses()) {
                // Only the first matching process decides, because every combination of its
                // foreground flag and keyguard state returns inside the loop, so later processes
                // are never checked. Foreground here means importance FOREGROUND or VISIBLE.
                if (processInfo.processName.startsWith(packageName)) {
                    isAppRunningInForeground = (processInfo.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND && processInfo.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE) ? false
                            : true;
                    final boolean isLockedMode = km
                            .inKeyguardRestrictedInputMode();
                    if ((isAppRunningInForeground && isLockedMode)
                            || (!isAppRunningInForeground && !isLockedMode)) {
                        return true;
                    } else if (isAppRunningInForeground && !isLockedMode) {
                        return false;
                    } else if (!isAppRunningInForeground && isLockedMode) {
                        return true;
                    }
                }
            }
        }

        return isAppRunningInForeground;
    }

    public static String toUrlEncodedJson(SaveProgressReq request) {
        String encoded = "";
        Gson gson = new Gson();
        try {
            encoded = URLEncoder.encode(gson.toJson(request),
                    "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return encoded;
    }

    public static String formatDateTime(long datetime) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(datetime);
        return DATE_FORMAT.format(calendar.getTime());
    }
    
    /**
     * Builds the exam submission body: info holds exam, user and start time, and expand holds the
     * result id. data maps each question id to a map from option id to a JSON string under params,
     * so the option payloads end up as JSON text nested inside the outer JSON.
     */
    public static String buildSubmitParams(List<Question> finalQuestionList,
            Record record) {
        Map<String, Object> params = new HashMap<String, Object>();
        Map<String, Object> infoParams = new HashMap<String, Object>();
        Gson gson = new Gson();
        infoParams.put("examId", record.getExam_id());
        infoParams.put("userId", record.getUser_id());
        infoParams.put("showTime", record.getStart_time());
        params.put("info", infoParams);
        Map<String, Object> expandParams = new HashMap<String, Object>();
        expandParams.put("resultMateId", record.getResultMateId());
        params.put("expand", expandParams);
        Map<Object, Object> allQuestionParams = new HashMap<Object, Object>();

        for (Question question : finalQuestionList) {
            Map<Object, Object> answers = new HashMap<Object, Object>();
            // Fill-blank and short answers send the user's text as value; unanswered questions of
            // any type still get an empty answer map under their id.
            if ("fillBlankAnswer".equals(question.getQuestion_type())
                    || "shortAnswer".equals(question.getQuestion_type())) {
                if (question.getIsAnswer()) {
                    Map<Object, Object> answer;
                    Map<Object, Object> params_data;
                    for (Answer answer_iter : question.getAnswerList()) {
                        answer = new HashMap<Object, Object>();
                        params_data = new HashMap<Object, Object>();
                        params_data.put("value", answer_iter.getUser_ans());
                        answer.put("params", gson.toJson(params_data));
                        // Options sharing an id overwrite earlier ones in the HashMap, so only the
                        // last survives.
                        answers.put(answer_iter.getOption().getOption_id(),
                                answer);
                    }
                }
            } else {
                Map<Object, Object> answerItems;
                Map<Object, Object> params_data;
                if (question.getIsAnswer()) {
                    String type;
                    // Single-answer and binary-choice questions are sent as radio, and every other
                    // type as checkbox.
                    if ("singleAnswer".equals(question.getQuestion_type())
                            || "binaryChoice".equals(question.getQuestion_type())) {
                        type = "radio";
                    } else {
                        type = "checkbox";
                    }
                    for (Answer answer : question.getAnswerList()) {
                        answerItems = new HashMap<Object, Object>();
                        params_data = new HashMap<Object, Object>();
                        params_data.put("type", type);
                        params_data.put("valueAttr", "");
                        // Value is true only for the exact text "true"; empty or any other text
                        // gives false.
                        params_data.put(
                                "value",
                                answer.getUser_ans().isEmpty() ? false : answer
                                        .getUser_ans().equals("true"));
                        answerItems.put("params", gson.toJson(params_data));
                        answers.put(answer.getOption().getOption_id(),
                                answerItems);
                    }
                }
            }
            allQuestionParams.put(String.valueOf(question.getQuestion_id()), answers);
        }
        params.put("data", allQuestionParams);
        String result = "";
        try {
            result = URLEncoder.encode(gson.toJson(params), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return result;
    }
    
    public static void readZipAsync(File zip, boolean deleteOnFailure,
            ResultCallback callback) {
        // Returns at once; the callback gets the result later on the main thread.
        new ZipReadTask(zip, deleteOnFailure, callback).execute();
    }
}
