/*
 * Stand-in for OkHttpFinal's OkHttpFinal (cn.finalteam.okhttpfinal): the singleton that holds the
 * OkHttpClient built from an OkHttpFinalConfiguration and the headers sent with every HttpRequest.
 */
package cn.finalteam.okhttpfinal;

import java.util.concurrent.TimeUnit;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

public class OkHttpFinal {

    private static OkHttpFinal instance;

    private OkHttpClient okHttpClient;
    private Headers commonHeaders = new Headers.Builder().build();
    boolean debug;

    public static synchronized OkHttpFinal getInstance() {
        if (instance == null) {
            instance = new OkHttpFinal();
        }
        return instance;
    }

    public synchronized void init(OkHttpFinalConfiguration configuration) {
        debug = configuration.debug;
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(configuration.timeout, TimeUnit.MILLISECONDS)
                .readTimeout(configuration.timeout, TimeUnit.MILLISECONDS)
                .writeTimeout(configuration.timeout, TimeUnit.MILLISECONDS)
                .retryOnConnectionFailure(configuration.retryOnConnectionFailure);
        if (configuration.cookieJar != null) {
            builder.cookieJar(configuration.cookieJar);
        }
        for (Interceptor interceptor : configuration.networkInterceptors) {
            builder.addNetworkInterceptor(interceptor);
        }
        okHttpClient = builder.build();
    }

    /** Sets (or replaces) a header that every HttpRequest sends. */
    public synchronized void updateCommonHeader(String key, String value) {
        commonHeaders = commonHeaders.newBuilder().set(key, value).build();
    }

    synchronized Headers getCommonHeaders() {
        return commonHeaders;
    }

    public synchronized OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }
}
