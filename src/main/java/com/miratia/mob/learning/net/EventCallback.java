/*
 * Callback for the auto-login request that turns its result into EventBus events: an
 * AutoLoginEvent on success, and a RequestFailedEvent carrying the code and content on failure.
 */
package com.miratia.mob.learning.net;

import com.miratia.mob.learning.c.User;
import com.miratia.mob.learning.net.callback.JsonResultCallback;
import com.miratia.mob.learning.model.RequestFailedEvent;
import com.miratia.mob.learning.model.AutoLoginEvent;

import org.greenrobot.eventbus.EventBus;

class EventCallback extends JsonResultCallback {

    final ApiClient client;

    EventCallback(ApiClient c){
        client = c;
    }

    @Override
    public void onSuccess(User user) {
        // The User is not passed on; JsonResultCallback has already cached its JSON.
        EventBus.getDefault().post(new AutoLoginEvent());
    }

    @Override
    public void onFailure(int code, String content) {
        EventBus.getDefault().post(new RequestFailedEvent(code, content));
    }
}
