package com.miratia.mob.learning.net;

import b.ak;
import b.as;
import b.ay;

import java.io.IOException;

public class CookieInterceptor implements ak {

    @Override
    public ay a(ak.a_2 chain) throws IOException {
        as request = chain.a();
        if(ApiClient.getInstance().getConfig().getHost().equals(request.a().i())){
            if(request.b("Cookie").size()>0){
            }
        }
        return chain.a(request);
    }
}
