/*
 * Parses the exam-list response with Gson and posts the raw data object on EventBus only when
 * status equals "done". Any other status posts nothing, so subscribers get neither data nor an
 * error. Request errors become a RequestFailedEvent.
 */
package com.miratia.mob.learning.service;

import okhttp3.Headers;

import com.google.gson.Gson;
import com.miratia.mob.learning.bean.ExamRespon;
import com.miratia.mob.learning.model.RequestFailedEvent;
import com.miratia.mob.learning.net.callback.JsonStringCallback;

import org.greenrobot.eventbus.EventBus;

class ExamListCallback extends JsonStringCallback {
    final DataSyncService service;

    ExamListCallback(DataSyncService service) {
        this.service = service;
    }

    @Override
    public void onSuccess(String response, Headers headers) {
        Gson gson = new Gson();
        ExamRespon examRespon = gson.fromJson(response, ExamRespon.class);
        if (examRespon.status.equals("done")) {
            EventBus.getDefault().post(examRespon.data);
        }
    }

    @Override
    public void onError(int code, String message) {
        EventBus.getDefault().post(new RequestFailedEvent(code, message));
    }
}
