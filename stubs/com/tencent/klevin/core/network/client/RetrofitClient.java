// Stand-in for the Klevin SDK's com.tencent.klevin.core.network.client.RetrofitClient (vendor SDK, not rebuilt):
// there is no Klevin server in this build, so each call of the services it makes fails with an IOException.
package com.tencent.klevin.core.network.client;

import java.io.IOException;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import okhttp3.Request;
import okio.Timeout;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class RetrofitClient {

    private RetrofitClient() {
    }

    @SuppressWarnings("unchecked")
    public static <T> T create(Class<T> service) {
        return (T) Proxy.newProxyInstance(service.getClassLoader(), new Class<?>[]{service}, new InvocationHandler() {
            @Override
            public Object invoke(Object proxy, Method method, Object[] args) {
                if (method.getDeclaringClass() == Object.class) {
                    return method.getName().equals("equals") ? proxy == args[0] : method.getName().equals("hashCode") ? System.identityHashCode(proxy) : service.getName();
                }
                return new FailedCall<Object>();
            }
        });
    }

    private static final class FailedCall<R> implements Call<R> {

        private boolean executed;
        private boolean canceled;

        @Override
        public Response<R> execute() throws IOException {
            executed = true;
            throw new IOException("no Klevin server in this build");
        }

        @Override
        public void enqueue(Callback<R> callback) {
            executed = true;
            callback.onFailure(this, new IOException("no Klevin server in this build"));
        }

        @Override
        public boolean isExecuted() {
            return executed;
        }

        @Override
        public void cancel() {
            canceled = true;
        }

        @Override
        public boolean isCanceled() {
            return canceled;
        }

        @Override
        public Call<R> clone() {
            return new FailedCall<R>();
        }

        @Override
        public Request request() {
            return new Request.Builder().url("http://127.0.0.1/").build();
        }

        @Override
        public Timeout timeout() {
            return Timeout.NONE;
        }
    }
}
