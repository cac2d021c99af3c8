/*
 * Marker type extending Retrofit's Callback with no added methods.
 */
package com.tencent.klevin.http.client;

import retrofit2.Callback;

public interface ResponseCallback<T> extends Callback<T> {
}
