package com.miratia.mob.learning.net;

import android.content.Context;

import b.ai;
import b.v;
import b.x;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MemoryCache implements x {

    Map<ai, List<v>> cache = new HashMap<>();
    Context context;

    public MemoryCache(Context ctx) {
        this.context = ctx;
    }

    @Override
    public void a(ai key, List<v> cookies) {
        com.c.a.c_2.b(key.a().toString(), new Object[0]);
        cache.put(key, cookies);
    }

    @Override
    public List<v> a(ai key) {
        List<v> vList = cache.get(key);
        if(vList==null){
            vList = new ArrayList<>();
        }
        return vList;
    }
}
