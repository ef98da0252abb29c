// Stand-in for OkGo 3.0.x com.lzy.okgo.cookie.store.DBCookieStore: cookies kept per host in memory and saved to
// SharedPreferences ("okgo_cookie", one string set per host) so they survive a restart; expired ones are dropped.
package com.lzy.okgo.cookie.store;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

public class DBCookieStore implements CookieStore {

    private final SharedPreferences prefs;
    private final Map<String, LinkedHashMap<String, Cookie>> cookies = new HashMap<>();

    public DBCookieStore(Context context) {
        Context app = context.getApplicationContext();
        // Cookies live in a SharedPreferences file and an in-memory map here; OkGo's DBCookieStore
        // keeps them in its own SQLite database.
        prefs = (app != null ? app : context).getSharedPreferences("okgo_cookie", Context.MODE_PRIVATE);
        for (Map.Entry<String, ?> e : prefs.getAll().entrySet()) {
            if (!(e.getValue() instanceof Set)) {
                continue;
            }
            String host = e.getKey();
            HttpUrl url = HttpUrl.parse("http://" + host + "/");
            if (url == null) {
                continue;
            }
            LinkedHashMap<String, Cookie> hostCookies = new LinkedHashMap<>();
            for (Object s : (Set<?>) e.getValue()) {
                Cookie c = Cookie.parse(url, String.valueOf(s));
                if (c != null && !isExpired(c)) {
                    hostCookies.put(key(c), c);
                }
            }
            cookies.put(host, hostCookies);
        }
    }

    private static String key(Cookie c) {
        return c.name() + "@" + c.domain() + c.path();
    }

    private static boolean isExpired(Cookie c) {
        return c.expiresAt() < System.currentTimeMillis();
    }

    @Override
    public synchronized void saveCookie(HttpUrl url, List<Cookie> list) {
        String host = url.host();
        LinkedHashMap<String, Cookie> hostCookies = cookies.get(host);
        if (hostCookies == null) {
            hostCookies = new LinkedHashMap<>();
            cookies.put(host, hostCookies);
        }
        for (Cookie c : list) {
            hostCookies.remove(key(c));
            if (!isExpired(c)) {
                hostCookies.put(key(c), c);
            }
        }
        Set<String> saved = new HashSet<>();
        for (Cookie c : hostCookies.values()) {
            saved.add(c.toString());
        }
        prefs.edit().putStringSet(host, saved).apply();
    }

    @Override
    public synchronized List<Cookie> loadCookie(HttpUrl url) {
        List<Cookie> result = new ArrayList<>();
        LinkedHashMap<String, Cookie> hostCookies = cookies.get(url.host());
        if (hostCookies == null) {
            return result;
        }
        Iterator<Cookie> it = hostCookies.values().iterator();
        while (it.hasNext()) {
            Cookie c = it.next();
            if (isExpired(c)) {
                it.remove();
            } else if (c.matches(url)) {
                result.add(c);
            }
        }
        return result;
    }
}
