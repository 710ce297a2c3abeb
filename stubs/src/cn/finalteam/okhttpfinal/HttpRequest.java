/*
 * Stand-in for OkHttpFinal's HttpRequest (cn.finalteam.okhttpfinal): sends a GET or a form POST
 * asynchronously with OkHttpFinal's client and reports to the callback on the main thread.
 */
package cn.finalteam.okhttpfinal;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.IOException;
import java.net.SocketTimeoutException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

public class HttpRequest {

    /** errorCode given to onFailure when a request gets no reply. */
    static final int ERROR_RESPONSE_UNKNOWN = 1003;

    public static void get(String url, BaseHttpRequestCallback<?> callback) {
        execute(new Request.Builder().url(url).get(), callback);
    }

    public static void post(String url, BaseHttpRequestCallback<?> callback) {
        post(url, new RequestParams(), callback);
    }

    public static void post(String url, RequestParams params, BaseHttpRequestCallback<?> callback) {
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < params.names.size(); i++) {
            form.add(params.names.get(i), params.values.get(i));
        }
        execute(new Request.Builder().url(url).post(form.build()), callback);
    }

    private static void execute(Request.Builder builder, final BaseHttpRequestCallback<?> callback) {
        final OkHttpFinal okHttpFinal = OkHttpFinal.getInstance();
        final Handler main = new Handler(Looper.getMainLooper());
        final Request request = builder.headers(okHttpFinal.getCommonHeaders()).build();
        callback.onStart();
        okHttpFinal.getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                if (okHttpFinal.debug) {
                    Log.d("OkHttpFinal", request.url() + " failed", e);
                }
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onFailure(ERROR_RESPONSE_UNKNOWN,
                                e instanceof SocketTimeoutException ? "request timeout" : "http exception");
                        callback.onFinish();
                    }
                });
            }

            @Override
            public void onResponse(Call call, final Response response) {
                final String body;
                try {
                    body = response.body().string();
                } catch (IOException e) {
                    onFailure(call, e);
                    return;
                }
                if (okHttpFinal.debug) {
                    Log.d("OkHttpFinal", request.url() + " -> " + response.code() + " " + body);
                }
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.deliver(response, body);
                        callback.onFinish();
                    }
                });
            }
        });
    }
}
