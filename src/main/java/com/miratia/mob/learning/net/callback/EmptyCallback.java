/*
 * An OkHttp Callback whose methods do nothing, so subclasses override only the calls they need.
 */
package com.miratia.mob.learning.net.callback;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import java.io.IOException;

public class EmptyCallback implements Callback {

    @Override
    public void onFailure(Call call, IOException e) {

    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {

    }
}
