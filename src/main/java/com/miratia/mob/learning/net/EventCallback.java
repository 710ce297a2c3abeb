package com.miratia.mob.learning.net;

import com.miratia.mob.learning.c.User;
import com.miratia.mob.learning.net.callback.JsonResultCallback;
import com.miratia.mob.learning.model.PositionedText;
import com.miratia.mob.learning.model.Placeholder;

import org.greenrobot.eventbus.EventBus;

class EventCallback extends JsonResultCallback {

    final ApiClient client;

    EventCallback(ApiClient c){
        client = c;
    }

    @Override
    public void onSuccess(User user) {
        EventBus.getDefault().post(new Placeholder());
    }

    @Override
    public void onFailure(int code, String content) {
        EventBus.getDefault().post(new PositionedText(code, content));
    }
}
