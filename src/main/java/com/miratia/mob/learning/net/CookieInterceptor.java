/*
 * For requests to the configured host that already carry a Cookie header, appends the cookie last
 * passed to ApiClient.saveCookie, unless a cookie with the same name is already there.
 */
package com.miratia.mob.learning.net;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;

public class CookieInterceptor implements Interceptor {

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        if(ApiClient.getInstance().getConfig().getHost().equals(request.url().host())){
            if(request.headers("Cookie").size()>0){
                // The cookie jar's cookies replace the saved one in the header; add it back.
                String cookie = request.header("Cookie");
                String saved = ApiClient.getSavedCookie();
                // The name is the text before the first "=". For example, with the saved cookie
                // "sid=abc", the header "a=1" becomes "a=1; sid=abc", while a header that already
                // contains "sid=" is left as it is.
                if(saved != null && !cookie.contains(saved.split("=")[0] + "=")){
                    request = request.newBuilder().header("Cookie", cookie + "; " + saved).build();
                }
            }
        }
        return chain.proceed(request);
    }
}
