package com.tencent.klevin.http.client;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import retrofit2.Retrofit;

/**
 * 描述：Shared Retrofit instances: a keyed map and a single default instance.
 */
public final class RetrofitCache {

    /**
     * Thread-safe map of Retrofit instances by key.
     */
    public static final Map<String, Retrofit> retrofits = new ConcurrentHashMap<>(2);

    /**
     * Volatile, so a default instance set on one thread is seen by reader threads.
     */
    public static volatile Retrofit retrofit;
}
