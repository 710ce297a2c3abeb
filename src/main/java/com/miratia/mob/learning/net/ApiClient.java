package com.miratia.mob.learning.net;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.widget.ImageView;

import b.ak;
import b.al;
import b.as;
import b.au;
import b.l;

import cn.a.a.g;
import cn.a.b.q;
import cn.a.b.r;
import cn.a.b.w;
import cn.jpush.android.api.JPushInterface;

import com.d.a.ae;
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
    public static int connectTimeout = 10000;
    public static int readTimeout = 10000;
    public static int writeTimeout = 10000;
    public static String platform = "Android";

    private static Context appContext;
    private static ApiClient instance;
    private static ServerAddress config;
    private SharedPreferences prefs;
    private static ExamApplication app;

    private static r.a_2 clientBuilder = new r.a_2();

    public static void init(Context context) {
        appContext = context;
        app = (ExamApplication) appContext.getApplicationContext();
        q.a().a(buildClient().a());
        q.a().b("APIVERSION", SystemUtil.getVersionName(appContext));
        ApiClient.getInstance();
    }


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

        public static String build(String url,String ac) {
            StringBuffer sb = new StringBuffer(url);
            sb.append("?t=" + SystemUtil.getTimestamp());
            sb.append("&data=" +RequestSigner.encode("{\"a\":\""+ac+"\"}"));
            return sb.toString();
        }
    }

    public ServerAddress getConfig() {
        return config;
    }

    public static r.a_2 buildClient() {
        PersistentCookieJar cookieJar = new PersistentCookieJar(new SetCookieCache(), new SharedPrefsCookiePersistor(appContext));
        List<ak> interceptorList = new ArrayList<>();
        interceptorList.add(new CookieInterceptor());
        clientBuilder
                .d(true)
                .a(cookieJar)
                .a(connectTimeout)
                .b(interceptorList)
                .a(false);
        return clientBuilder;
    }

    public ServerAddress loadConfig() {
        prefs = PrefsHelper.getPrefs(appContext, "service_conf");
        if(config!=null){
            config.setHost(prefs.getString(KEY_HOST,DEFAULT_HOST));
            config.setPort(prefs.getString(KEY_PORT,DEFAULT_PORT));
            config.setPath(prefs.getString(KEY_PATH,DEFAULT_PATH));
        }
        return config;
    }

    public void saveServerConfig(String host,String port,String path){
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(KEY_HOST, host);
        editor.putString(KEY_PORT, port);
        editor.putString(KEY_PATH, path);
        editor.commit();
        loadConfig();
    }



    public void loginWithCookie(String cookie , cn.a.b.a_2 callback){
        onSaved("Cookie", cookie);
        cn.a.b.i.a(UrlBuilder.build(config.getIndexUrl(), METHOD_USER_LOGIN), callback);
    }

    public void autoLogin(){
        String cookie = PrefsHelper.getString(app,"cached_auto","");
        if(!TextUtils.isEmpty(cookie)){
            loginWithCookie(cookie,new EventCallback(this));
        }

    }

    public void getUrl(String url, cn.a.b.a_2 callback){
        cn.a.b.i.a(url, callback);
    }

    public void postData(String method, Map<String,String> params , cn.a.b.a_2 callback){
        w form = new w();
        if(!params.isEmpty()){
            form.a("data",RequestSigner.sign(params));
        }
        cn.a.b.i.b(UrlBuilder.build(config.getIndexUrl(), method), form, callback);
    }

    public void postDataTo(String url, String method, Map<String,String> params , cn.a.b.a_2 callback){
        w form = new w();
        form.a("data",RequestSigner.sign(params));
        cn.a.b.i.b(UrlBuilder.build(url, method), form, callback);
    }

    public void postForm(String url, w formBody, cn.a.b.a_2 callback){
        cn.a.b.i.b(url, formBody, callback);
    }

    public void getJson(String url, cn.a.b.a_2 callback){
        cn.a.b.i.b(url, callback);
    }

    public String getBaseUrl(){
        return "http://m.exam-server.example:80/ots/include/mobile/index.php";
    }

    public String getRootUrl(){
        return "http://m.exam-server.example:80/ots";
    }

    public void onSaved(String key ,String value){

    }

    public void saveAutoLogin(String auto){
        PrefsHelper.putString(appContext, "cached_auto", auto);
    }

    public void clearAutoLogin(){
        PrefsHelper.remove(appContext, "cached_auto");
    }

    public void onLoggedIn(User user){
        app.setUserInfo(user);
        Set<String> tags = new HashSet<>();
        tags.add("u_" + user.getId());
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


    public void logout(){
        JPushInterface.setAliasAndTags(appContext, "", new HashSet<String>());
        clearAutoLogin();
    }

    public void loadImage(ImageView imageView, String src){
        ae.a(appContext)
                .a(getConfig().getBaseUrl() + src)
                .b(R.drawable.default_exam_src)
                .a(R.drawable.default_exam_src)
                .a(imageView);

    }

    public void downloadExamZip(
            Exam e,
            l responseCallback
    ){
        Map<String,String> params = new HashMap<>();
        params.put("examId",e.getExam_id());
        params.put("userId",e.getUser_id());
        params.put("examUpdateTime","");
        params.put("ver","1.0");
        w form = new w();
        form.a("data",RequestSigner.sign(params));
        au requestBody = au.a(al.a("application/x-www-form-urlencoded;charset=utf-8"),form.toString());
        String url = UrlBuilder.build(getConfig().getBaseUrl()+"/include/mobile/examZip.php",METHOD_GET_EXAM_ZIP);
        as.a_2 requestBuilder =  new as.a_2();
        requestBuilder.a(url).a(requestBody);
        q.a().b().a(requestBuilder.d()).a(responseCallback);
    }

    public void registerPush(String aliasName, g todo){
        cn.a.a.l.a(aliasName, todo);
    }
}
