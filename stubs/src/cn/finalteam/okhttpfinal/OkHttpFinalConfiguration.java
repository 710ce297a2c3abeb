/*
 * Stand-in for OkHttpFinal's OkHttpFinalConfiguration (cn.finalteam.okhttpfinal), the settings from
 * which OkHttpFinal builds its one OkHttpClient. Only the builder calls the app makes are here.
 */
package cn.finalteam.okhttpfinal;

import java.util.ArrayList;
import java.util.List;

import okhttp3.CookieJar;
import okhttp3.Interceptor;

public class OkHttpFinalConfiguration {

    final boolean debug;
    final boolean retryOnConnectionFailure;
    final CookieJar cookieJar;
    final long timeout;
    final List<Interceptor> networkInterceptors;

    private OkHttpFinalConfiguration(Builder builder) {
        debug = builder.debug;
        retryOnConnectionFailure = builder.retryOnConnectionFailure;
        cookieJar = builder.cookieJar;
        timeout = builder.timeout;
        networkInterceptors = builder.networkInterceptors;
    }

    public static class Builder {
        private boolean debug;
        private boolean retryOnConnectionFailure;
        private CookieJar cookieJar;
        private long timeout = 30000;
        private List<Interceptor> networkInterceptors = new ArrayList<>();

        public Builder setDebug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public Builder setRetryOnConnectionFailure(boolean retryOnConnectionFailure) {
            this.retryOnConnectionFailure = retryOnConnectionFailure;
            return this;
        }

        public Builder setCookieJar(CookieJar cookieJar) {
            this.cookieJar = cookieJar;
            return this;
        }

        /** Connect, read and write timeout, in milliseconds. */
        public Builder setTimeout(long timeout) {
            this.timeout = timeout;
            return this;
        }

        public Builder setNetworkInterceptors(List<Interceptor> interceptors) {
            this.networkInterceptors = interceptors;
            return this;
        }

        public OkHttpFinalConfiguration build() {
            return new OkHttpFinalConfiguration(this);
        }
    }
}
