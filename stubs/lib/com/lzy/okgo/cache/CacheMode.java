// Stand-in for OkGo 3.0.x com.lzy.okgo.cache.CacheMode (global cache mode set in RegisterActivity.initOkGo; only NO_CACHE is used).
package com.lzy.okgo.cache;

public enum CacheMode {
    DEFAULT,
    NO_CACHE,
    REQUEST_FAILED_READ_CACHE,
    IF_NONE_CACHE_REQUEST,
    FIRST_CACHE_THEN_REQUEST
}
