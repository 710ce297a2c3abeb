/*
 * A static singleton that handles this app's HTTP traffic. init stores the application context,
 * configures the shared OkHttpFinal client with a persistent cookie jar, retry, a timeout and
 * CookieInterceptor, adds an APIVERSION header, and then creates the instance. The instance reads
 * host, port and path from the "service_conf" preferences into one static ServerAddress. Request
 * methods build URLs from that address through UrlBuilder and send parameters as a "data" form
 * part made by RequestSigner.sign. Login state is kept in several places: the common Cookie header
 * plus savedCookie, the "cached_auto" preference, and the user and push tags. init must run first,
 * because buildClient and loadConfig both read appContext.
 */
package com.miratia.mob.learning.net;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.widget.ImageView;

import okhttp3.Callback;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

import cn.finalteam.filedownloaderfinal.FileDownloaderCallback;
import cn.finalteam.filedownloaderfinal.SimpleFileDownloader;
import cn.finalteam.okhttpfinal.BaseHttpRequestCallback;
import cn.finalteam.okhttpfinal.HttpRequest;
import cn.finalteam.okhttpfinal.OkHttpFinal;
import cn.finalteam.okhttpfinal.OkHttpFinalConfiguration;
import cn.finalteam.okhttpfinal.RequestParams;
import cn.jpush.android.api.JPushInterface;

import com.franmontiel.persistentcookiejar.PersistentCookieJar;
import com.franmontiel.persistentcookiejar.cache.SetCookieCache;
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor;
import com.miratia.mob.learning.R;
import com.miratia.mob.learning.app.ExamApplication;
import com.miratia.mob.learning.c.ServerAddress;
import com.miratia.mob.learning.c.User;
import com.miratia.mob.learning.imagecache.PrefsHelper;
import com.miratia.mob.learning.imagecache.RequestSigner;
import com.miratia.mob.learning.imagecache.SystemUtil;
import com.squareup.picasso.Picasso;
import com.zenlara.greendao.dao.Exam;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ApiClient{

    /*******************************************************************************************
     * 对应服务器key,
     ******************************************************************************************/
    public static final String KEY_HOST = "host";
    public static final String KEY_PORT = "port";
    public static final String KEY_PATH = "path";

    public static final String DEFAULT_HOST = "m.exam-server.example";
    public static final String DEFAULT_PORT = "80";
    public static final String DEFAULT_PATH = "/ots";
    public static final String INDEX_PATH = "/include/mobile/index.php";
    /**
     * Failure code that JsonResultCallback and JsonStringCallback report when decoding or parsing
     * a response throws.
     */
    public static final int ERROR_NETWORK = 7001;


    /*******************************************************************************************
     * 动作
     ******************************************************************************************/
    public static final int ACTION_NOTICE = 1000;
    public static final int ACTION_APK_UPDATE = 1001;
    public static final int ACTION_LOG = 1002;

    /*******************************************************************************************
     * 函数响应码
     ******************************************************************************************/
    public static final int CODE_LOGIN = 2000;
    public static final int CODE_REGISTER = 2010;
    public static final int CODE_EXAM_LIST = 2012;
    public static final int CODE_START_EXAM = 2013;
    public static final int CODE_SUBMIT_EXAM = 2014;
    public static final int CODE_FEEDBACK = 2015;

    public static final int CODE_UPDATE = 3001;
    public static final int CODE_DOWNLOAD = 3002;

    public static final int CODE_RATING = 3003;
    public static final int CODE_SUCCESS = 101;


    /*******************************************************************************************
     * API function
     ******************************************************************************************/

    public static final String METHOD_USER_LOGIN = "userLogin";
    public static final String METHOD_GET_NOTICE = "getNotice";
    public static final String METHOD_APK_UPDATE = "apkUpdate";
    public static final String METHOD_SAVE_ERROR_LOG = "saveErrorLog";
    public static final String METHOD_GET_EXAM_LIST = "getExamList";
    public static final String METHOD_REGISTRATION = "registration";
    public static final String METHOD_START_EXAM = "startExam";
    public static final String METHOD_SUBMIT_EXAM = "submitExam";
    public static final String METHOD_FEEDBACK = "feedback";
    public static final String METHOD_GET_EXAM_ZIP = "getExamZip";
    public static final String METHOD_SAVE_COURSE_RATING = "saveCourseRating";


    public static boolean enabled = true;
    /**
     * Only buildClient reads this, and only during init, so a change made after init does not
     * reach the configured client.
     */
    public static int connectTimeout = 10000;
    public static int readTimeout = 10000;
    public static int writeTimeout = 10000;
    public static String platform = "Android";

    private static Context appContext;
    private static ApiClient instance;
    private static ServerAddress config;
    /**
     * Set only by loadConfig, so saveServerConfig depends on getInstance having already loaded the
     * config.
     */
    private SharedPreferences prefs;
    private static ExamApplication app;

    /**
     * Static and shared, so every call to buildClient reconfigures this same builder rather than
     * making a fresh one.
     */
    private static OkHttpFinalConfiguration.Builder clientBuilder = new OkHttpFinalConfiguration.Builder();

    public static void init(Context context) {
        appContext = context;
        app = (ExamApplication) appContext.getApplicationContext();
        // buildClient builds its cookie persistor from appContext, which is why appContext is
        // assigned on the line above first.
        OkHttpFinal.getInstance().init(buildClient().build());
        OkHttpFinal.getInstance().updateCommonHeader("APIVERSION", SystemUtil.getVersionName(appContext));
        ApiClient.getInstance();
    }


    /**
     * The ServerAddress is created before loadConfig runs, so the null check in loadConfig passes
     * and the stored values, or the defaults, are copied into it.
     */
    public static ApiClient getInstance() {
        if(instance==null){
            synchronized(ApiClient.class){
                if(instance==null){
                    instance =new ApiClient();
                    config = new ServerAddress();
                    instance.loadConfig();
                }
            }
        }
        return instance;
    }


    public static class UrlBuilder {

        /**
         * Appends a timestamp and the encoded method name. For example, build(indexUrl,
         * "getExamList") gives indexUrl + "?t=" + the timestamp + "&data=" + RequestSigner.encode
         * applied to {"a":"getExamList"}. The url must not already contain a query, because "?" is
         * always added.
         */
        public static String build(String url,String method) {
            StringBuffer sb = new StringBuffer(url);
            sb.append("?t=" + SystemUtil.getTimestamp());
            sb.append("&data=" +RequestSigner.encode("{\"a\":\""+method+"\"}"));
            return sb.toString();
        }
    }

    public ServerAddress getConfig() {
        return config;
    }

    public static OkHttpFinalConfiguration.Builder buildClient() {
        PersistentCookieJar cookieJar = new PersistentCookieJar(new SetCookieCache(), new SharedPrefsCookiePersistor(appContext));
        List<Interceptor> interceptorList = new ArrayList<>();
        // It runs as a network interceptor, so it sees the Cookie header that OkHttp has already
        // built from the cookie jar.
        interceptorList.add(new CookieInterceptor());
        clientBuilder
                .setRetryOnConnectionFailure(true)
                .setCookieJar(cookieJar)
                .setTimeout(connectTimeout)
                .setNetworkInterceptors(interceptorList)
                .setDebug(false);
        return clientBuilder;
    }

    /**
     * Any missing key falls back to its DEFAULT_ constant. The same static config object is
     * updated in place, so earlier holders of getConfig() also see the new values.
     */
    public ServerAddress loadConfig() {
        prefs = PrefsHelper.getPrefs(appContext, "service_conf");
        if(config!=null){
            config.setHost(prefs.getString(KEY_HOST,DEFAULT_HOST));
            config.setPort(prefs.getString(KEY_PORT,DEFAULT_PORT));
            config.setPath(prefs.getString(KEY_PATH,DEFAULT_PATH));
        }
        return config;
    }

    /**
     * commit writes the values synchronously before loadConfig reads them back, so getIndexUrl
     * uses the new server right away.
     */
    public void saveServerConfig(String host,String port,String path){
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(KEY_HOST, host);
        editor.putString(KEY_PORT, port);
        editor.putString(KEY_PATH, path);
        editor.commit();
        loadConfig();
    }



    /**
     * The given cookie becomes a common Cookie header and also savedCookie, which
     * CookieInterceptor adds back for the configured host. The login is then a GET, with no form
     * data, to the index URL.
     */
    public void autoLogin(String cookie , BaseHttpRequestCallback callback){
        saveCookie("Cookie", cookie);
        HttpRequest.get(UrlBuilder.build(config.getIndexUrl(), METHOD_USER_LOGIN), callback);
    }

    /**
     * Does nothing when no auto-login value is cached. Otherwise the result is reported only as
     * EventBus events, through EventCallback.
     */
    public void autoLogin(){
        String cookie = PrefsHelper.getString(app,"cached_auto","");
        if(!TextUtils.isEmpty(cookie)){
            autoLogin(cookie,new EventCallback(this));
        }

    }

    public void getUrl(String url, BaseHttpRequestCallback callback){
        HttpRequest.get(url, callback);
    }

    /**
     * params must not be null. An empty map sends the POST without a "data" part, whereas
     * postDataTo always adds one.
     */
    public void postData(String method, Map<String,String> params , BaseHttpRequestCallback callback){
        RequestParams form = new RequestParams();
        if(!params.isEmpty()){
            form.addFormDataPart("data",RequestSigner.sign(params));
        }
        HttpRequest.post(UrlBuilder.build(config.getIndexUrl(), method), form, callback);
    }

    public void postDataTo(String url, String method, Map<String,String> params , BaseHttpRequestCallback callback){
        RequestParams form = new RequestParams();
        form.addFormDataPart("data",RequestSigner.sign(params));
        HttpRequest.post(UrlBuilder.build(url, method), form, callback);
    }

    public void postForm(String url, RequestParams formBody, BaseHttpRequestCallback callback){
        HttpRequest.post(url, formBody, callback);
    }

    /**
     * Despite its name, this sends a POST with no parameters.
     */
    public void getJson(String url, BaseHttpRequestCallback callback){
        HttpRequest.post(url, callback);
    }

    public String getIndexUrl(){
        return config.getIndexUrl();
    }

    public String getRootUrl(){
        return config.getBaseUrl();
    }

    /** The cookie last handed to saveCookie; CookieInterceptor keeps it in the server's requests. */
    private static String savedCookie;

    /**
     * key names the common header, but value is kept as savedCookie whatever the key is. autoLogin
     * passes "Cookie".
     */
    public void saveCookie(String key ,String value){
        OkHttpFinal.getInstance().updateCommonHeader(key, value);
        savedCookie = value;
    }

    static String getSavedCookie(){
        return savedCookie;
    }

    /**
     * JsonResultCallback stores a value of the form "user%5BautoLogin%5D=<value>" here, and
     * autoLogin() later sends it as the Cookie header.
     */
    public void saveAutoLogin(String auto){
        PrefsHelper.putString(appContext, "cached_auto", auto);
    }

    public void clearAutoLogin(){
        PrefsHelper.remove(appContext, "cached_auto");
    }

    /**
     * For example, user 42 in group 7 gets the push tags {"u_42", "g_7", "g_0"}. The alias is the
     * stored "comCode", or "1001" when that is absent.
     */
    public void onLoggedIn(User user){
        app.setUser(user);
        Set<String> tags = new HashSet<>();
        tags.add("u_" + user.getUserId());
        tags.add("g_"+ user.getGroupId());
        tags.add("g_0");
        String comCode = PrefsHelper.getPrefs(appContext, "service_conf").getString("comCode", "1001");
       JPushInterface.setAliasAndTags(appContext, comCode, tags);

    }

    public User getUser(){
        return app.getUserInfo();
    }

    public void saveUserInfo(String json){
        PrefsHelper.putString(appContext,"cached_user_info",json);
    }


    /**
     * An empty alias and an empty tag set replace what onLoggedIn registered, and the cached
     * auto-login value is removed.
     */
    public void logout(){
        JPushInterface.setAliasAndTags(appContext, "", new HashSet<String>());
        clearAutoLogin();
    }

    /**
     * src is appended to the base URL, so it must be a path relative to the server. The same
     * default drawable is shown while loading and on error.
     */
    public void loadImage(ImageView imageView, String src){
        Picasso.with(appContext)
                .load(getConfig().getBaseUrl() + src)
                .error(R.drawable.default_exam_src)
                .placeholder(R.drawable.default_exam_src)
                .into(imageView);

    }

    /**
     * This skips HttpRequest and calls the underlying OkHttpClient, so a raw OkHttp Callback such
     * as DownloadTask receives the Response and can stream its body. The request always sends an
     * empty examUpdateTime and ver "1.0".
     */
    public void downloadExam(
            Exam e,
            Callback responseCallback
    ){
        Map<String,String> params = new HashMap<>();
        params.put("examId",e.getExam_id());
        params.put("userId",e.getUser_id());
        params.put("examUpdateTime","");
        params.put("ver","1.0");
        RequestParams form = new RequestParams();
        form.addFormDataPart("data",RequestSigner.sign(params));
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/x-www-form-urlencoded;charset=utf-8"),form.toString());
        String url = UrlBuilder.build(getConfig().getBaseUrl()+"/include/mobile/examZip.php",METHOD_GET_EXAM_ZIP);
        Request.Builder requestBuilder =  new Request.Builder();
        requestBuilder.url(url).post(requestBody);
        // enqueue is asynchronous, so responseCallback runs on an OkHttp worker thread and not on
        // the caller's thread.
        OkHttpFinal.getInstance().getOkHttpClient().newCall(requestBuilder.build()).enqueue(responseCallback);
    }

    public void downloadFile(String url, FileDownloaderCallback callback){
        SimpleFileDownloader.downloadFile(url, callback);
    }
}
