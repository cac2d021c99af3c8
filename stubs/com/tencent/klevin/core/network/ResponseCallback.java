// Stand-in for the Klevin SDK's com.tencent.klevin.core.network.ResponseCallback (vendor SDK, not rebuilt): a
// Retrofit callback typed by the response body.
package com.tencent.klevin.core.network;

import retrofit2.Callback;

public interface ResponseCallback<T> extends Callback<T> {
}
