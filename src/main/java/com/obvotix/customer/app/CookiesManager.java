/*
 * An OkHttp cookie jar kept in memory only, shared through one static instance and keyed by URL
 * host. It lasts as long as the process. Saving, loading and clearing all synchronize on the
 * instance, so calls from different OkHttp threads see one consistent map.
 */
package com.obvotix.customer.app;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

/**
 * Keeps the server's cookies for the run, per host.
 */
public class CookiesManager implements CookieJar {
    private static final CookiesManager INSTANCE = new CookiesManager();

    private final HashMap<String, List<Cookie>> cookies = new HashMap<>();

    public static CookiesManager getInstance() {
        return INSTANCE;
    }

    @Override
    public synchronized void saveFromResponse(HttpUrl url, List<Cookie> list) {
        // Merges by name: an old cookie survives only if no new cookie has the same name, and new
        // cookies go after the survivors. For example, old [a, b] and new [b'] give [a, b'].
        List<Cookie> kept = new ArrayList<>();
        List<Cookie> old = cookies.get(url.host());
        if (old != null) {
            for (Cookie cookie : old) {
                boolean replaced = false;
                for (Cookie newCookie : list) {
                    replaced |= newCookie.name().equals(cookie.name());
                }
                if (!replaced) {
                    kept.add(cookie);
                }
            }
        }
        kept.addAll(list);
        cookies.put(url.host(), kept);
    }

    @Override
    public synchronized List<Cookie> loadForRequest(HttpUrl url) {
        List<Cookie> result = new ArrayList<>();
        List<Cookie> list = cookies.get(url.host());
        if (list != null) {
            for (Cookie cookie : list) {
                // Expired cookies are filtered out here, not removed from the map. matches checks
                // domain, path and the secure flag against the request URL.
                if (cookie.expiresAt() > System.currentTimeMillis() && cookie.matches(url)) {
                    result.add(cookie);
                }
            }
        }
        return result;
    }

    public synchronized void clearCookies() {
        cookies.clear();
    }
}
