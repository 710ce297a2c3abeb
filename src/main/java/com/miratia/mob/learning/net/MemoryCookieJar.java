/*
 * Keeps OkHttp cookies in a map keyed by host, in memory only, so they are lost when the process
 * ends.
 */
package com.miratia.mob.learning.net;

import android.content.Context;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MemoryCookieJar implements CookieJar {

    Map<String, List<Cookie>> cache = new HashMap<>();
    Context context;

    public MemoryCookieJar(Context ctx) {
        this.context = ctx;
    }

    @Override
    public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        // The put below replaces the host's whole list, so cookies from an earlier response that a
        // later response does not resend are dropped.
        com.orhanobut.logger.Logger.e(url.url().toString());
        // Kept by host, so a session cookie set by one path goes with requests to the others.
        cache.put(url.host(), cookies);
    }

    @Override
    public List<Cookie> loadForRequest(HttpUrl url) {
        List<Cookie> cookies = cache.get(url.host());
        // A host with nothing saved gets an empty list, since OkHttp needs a non-null list.
        if(cookies==null){
            cookies = new ArrayList<>();
        }
        return cookies;
    }
}
