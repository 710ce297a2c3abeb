package com.miratia.mob.learning.net;

import android.content.Context;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MemoryCache implements CookieJar {

    Map<HttpUrl, List<Cookie>> cache = new HashMap<>();
    Context context;

    public MemoryCache(Context ctx) {
        this.context = ctx;
    }

    @Override
    public void saveFromResponse(HttpUrl key, List<Cookie> cookies) {
        com.orhanobut.logger.Logger.e(key.url().toString(), new Object[0]);
        cache.put(key, cookies);
    }

    @Override
    public List<Cookie> loadForRequest(HttpUrl key) {
        List<Cookie> vList = cache.get(key);
        if(vList==null){
            vList = new ArrayList<>();
        }
        return vList;
    }
}
