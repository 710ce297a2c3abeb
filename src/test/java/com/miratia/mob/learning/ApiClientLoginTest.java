/*
 * Tests the app's HTTP layer alone: ApiClient posts a userLogin request to the local server
 * started by AppHost, and the JsonResultCallback subclass records either the decoded User or the
 * error code. host.until steps the main looper until one of them arrives. A separate test checks
 * MemoryCookieJar's path matching directly.
 */
package com.miratia.mob.learning;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.miratia.mob.learning.c.User;
import com.miratia.mob.learning.net.ApiClient;
import com.miratia.mob.learning.net.MemoryCookieJar;
import com.miratia.mob.learning.net.callback.JsonResultCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/** The app's transport: a signed userLogin to the stand-in server, decoded by JsonResultCallback. */
@RunWith(RobolectricTestRunner.class)
public class ApiClientLoginTest {
    /**
     * Set by onSuccess. It stays null when the login fails.
     */
    private User user;
    /**
     * Set by onError. 0 means no error has arrived yet.
     */
    private int errorCode;

    private void login(String password) throws Exception {
        // Built for its side effects: it starts the server, writes service_conf and loads that
        // configuration into ApiClient, which this request then uses.
        AppHost host = new AppHost();
        Map<String, String> params = new HashMap<>();
        params.put("username", "zhangsan");
        params.put("password", password);
        params.put("autoLogin", "1");
        ApiClient.getInstance().postData("userLogin", params, new JsonResultCallback() {
            @Override
            public void onSuccess(User u) {
                user = u;
            }

            @Override
            public void onError(int code, String message) {
                errorCode = code;
            }
        });
        // The callback is delivered on the main looper, which only advances when host.until steps
        // it. The test fails after about 10 s if neither callback runs.
        host.until(() -> user != null || errorCode != 0);
    }

    @Test
    public void rightPasswordGivesTheUser() throws Exception {
        login("pass123");
        assertEquals("1001", user.getUserId());
        assertEquals(0, errorCode);
    }

    @Test
    public void sessionCookieOfTheLoginGoesWithOtherPaths() {
        MemoryCookieJar jar = new MemoryCookieJar(RuntimeEnvironment.getApplication());
        HttpUrl login = HttpUrl.parse("http://exam.example/ots/include/mobile/login.php");
        // A cookie saved from the login URL with path=/ is stored for the whole host.
        jar.saveFromResponse(login, Collections.singletonList(Cookie.parse(login, "PHPSESSID=abc; path=/")));
        // The cookie is therefore sent with a request to a different path under the same host:
        // exactly one cookie comes back.
        assertEquals(1, jar.loadForRequest(HttpUrl.parse("http://exam.example/ots/include/mobile/exam.php")).size());
    }

    @Test
    public void wrongPasswordGivesTheServersErrorCode() throws Exception {
        login("wrong");
        assertNull(user);
        // The server's error code passes through JsonResultCallback unchanged to onError.
        assertEquals(2012, errorCode);
    }
}
