/*
 * Stand-in for PersistentCookieJar's SetCookieCache (com.franmontiel.persistentcookiejar.cache):
 * an in-memory set of cookies, at most one per name, domain, path, secure and host-only flags.
 */
package com.franmontiel.persistentcookiejar.cache;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Cookie;

public class SetCookieCache implements CookieCache {

    private final Map<String, Cookie> cookies = new LinkedHashMap<>();

    @Override
    public synchronized void addAll(Collection<Cookie> newCookies) {
        for (Cookie cookie : newCookies) {
            cookies.put(cookie.name() + ';' + cookie.domain() + ';' + cookie.path() + ';'
                    + cookie.secure() + ';' + cookie.hostOnly(), cookie);
        }
    }

    /** Iterates the held cookies; its remove() drops a cookie from the cache. */
    @Override
    public synchronized Iterator<Cookie> iterator() {
        return cookies.values().iterator();
    }
}
