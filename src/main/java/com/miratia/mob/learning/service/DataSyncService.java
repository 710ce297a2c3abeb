/*
 * Bound service that asks the cloud API for the current group's exam list and returns the results
 * through EventBus rather than as return values. A client binds, calls getService on the
 * SyncBinder and then calls one of the two fetch methods with the logged-in user. Both methods
 * post the getExamList action with userId and groupid. The typed variant also sends type "0" and
 * is answered by ExamFetchCallback; the plain one is answered by ExamListCallback.
 */
package com.miratia.mob.learning.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.miratia.mob.learning.c.User;
import com.miratia.mob.learning.net.ApiClient;

import java.util.HashMap;
import java.util.Map;

/**
 * <div>Description: 数据同步服务
 */
public class DataSyncService extends Service {

    /**
     * Type value that only fetchExamListOfType sends; both fetch methods share the action below.
     */
    private static final String EXAM_TYPE = "0";
    private static final String EXAM_LIST_ACTION = "getExamList";

    public class SyncBinder extends Binder {
        /**
         * 获取同步服务
         */
        public synchronized DataSyncService getService() {
            // Caches the enclosing service on the first call, and later calls return that same
            // instance. The method is synchronized, so concurrent first calls do not race.
            if (syncService == null) {
                syncService = DataSyncService.this;
            }
            return syncService;
        }
    }

    DataSyncService syncService;
    SyncBinder binder;

    @Override
    public IBinder onBind(Intent intent) {
        // A new binder is made on every bind, but each one hands out the same service instance.
        binder = new SyncBinder();
        return binder;
    }

    /**
     * 从云接口更新当前群组考试列表
     *
     * @param user 当前登录用户
     */
    public void fetchExamList(User user) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", user.getUserId());
        params.put("groupid", user.getGroupId());
        apiClient.postData(EXAM_LIST_ACTION, params, new ExamListCallback(this));
    }

    /**
     * Field initializers run at construction, so the singleton is in place before either fetch
     * method can run, even though it is declared below them.
     */
    ApiClient apiClient = ApiClient.getInstance();
    /**
     * 从云接口更新当前群组某类型的考试
     *
     * @param user 当前登录用户
     */
    public void fetchExamListOfType(User user) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("userId", user.getUserId());
        params.put("groupid", user.getGroupId());
        params.put("type",EXAM_TYPE);
        apiClient.postData(EXAM_LIST_ACTION, params, new ExamFetchCallback(this));
    }

}
