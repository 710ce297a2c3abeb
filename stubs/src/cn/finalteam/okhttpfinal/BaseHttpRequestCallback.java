/*
 * Stand-in for OkHttpFinal's BaseHttpRequestCallback (cn.finalteam.okhttpfinal): the hooks an
 * HttpRequest calls. onStart runs on the caller's thread; the rest run on the main thread.
 */
package cn.finalteam.okhttpfinal;

import okhttp3.Headers;
import okhttp3.Response;

public class BaseHttpRequestCallback<T> {

    public void onStart() {
    }

    /** Every reply that arrives, whatever its HTTP status, with its body read as text. */
    public void onResponse(Response response, String body, Headers headers) {
    }

    /** A reply with a 2xx status. */
    protected void onSuccess(Headers headers, T t) {
    }

    /** A non-2xx status (its code and message), or a request that got no reply. */
    public void onFailure(int errorCode, String msg) {
    }

    public void onFinish() {
    }

    @SuppressWarnings("unchecked")
    void deliver(Response response, String body) {
        Headers headers = response.headers();
        onResponse(response, body, headers);
        if (response.isSuccessful()) {
            // bodies are handed on as text: StringHttpRequestCallback is the type the app uses
            onSuccess(headers, (T) body);
        } else {
            onFailure(response.code(), response.message());
        }
    }
}
