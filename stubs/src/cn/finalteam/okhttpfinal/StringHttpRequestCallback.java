/*
 * Stand-in for OkHttpFinal's StringHttpRequestCallback (cn.finalteam.okhttpfinal): a callback
 * that receives the reply body as a String.
 */
package cn.finalteam.okhttpfinal;

public class StringHttpRequestCallback extends BaseHttpRequestCallback<String> {
}
