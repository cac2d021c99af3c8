package com.zeus.core.impl.service.api;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.zeus.core.impl.ZeusSDK;
import com.zeus.core.impl.base.net.Callback;
import com.zeus.core.impl.base.net.RequestCallback;
import com.zeus.core.impl.login.LoginHelper;
import com.zeus.core.impl.login.model.LoginResult;
import com.zeus.core.impl.proxy.RequestProxy;
import com.zeus.core.impl.utils.DeviceUtils;
import com.zeus.log.api.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The SDK's own backend. Each url is the zeus_entry entry of the key named below, else ZEUS_HOST + the path named below.
 * Every request carries the header "token" (the token of the last login, may be empty); GET parameters go in the query,
 * POST bodies are JSON. Every answer is the envelope {"success":bool,"message":String,"data":...}: success gives the
 * callback data (a JSON object or array as its text, a string as it is, none as ""); success=false gives
 * onFailed(-2, message); a transport failure gives onFailed(HTTP status or -1, ...).
 */
public class AccountApi {

    private static final String TAG = "com.zeus.core.impl.service.api.AccountApi";

    /** Key user_login, POST /api/user/login; body SignUtils.getCheckSum(LoginRequest json); data: the LoginResult json. */
    public static void login(String checkSum, final Callback<LoginResult> callback) {
        post("user_login", "/api/user/login", checkSum, new RequestCallback() {
            @Override
            public void onSuccess(String data) {
                LoginResult result;
                try {
                    result = LoginResult.fromJson(JSON.parseObject(data));
                } catch (Exception e) {
                    onFailed(-2, "login result error: " + data);
                    return;
                }
                if (callback != null) {
                    callback.onSuccess(result);
                }
            }

            @Override
            public void onFailed(int code, String message) {
                if (callback != null) {
                    callback.onFailed(code, message);
                }
            }
        });
    }

    /** Key account_login, POST /api/account/login; body {appPackage, name, password (PasswordHasher.hash)}; data: the account. */
    public static void accountLogin(String body, Callback<String> callback) {
        post("account_login", "/api/account/login", body, new StringCallback(callback));
    }

    /** Key account_register, POST /api/account/register; body {appPackage, name, password (PasswordHasher.hash)}; data: the account. */
    public static void register(String body, Callback<String> callback) {
        post("account_register", "/api/account/register", body, new StringCallback(callback));
    }

    /** Key realname_submit, POST /api/realname/submit; body {ai, name, idNum}; data: the pi (a string). */
    public static void submitIdentity(String ai, String name, String idNum, RequestCallback callback) {
        post("realname_submit", "/api/realname/submit", json("ai", ai, "name", name, "idNum", idNum), callback);
    }

    /** Key realname_query, GET /api/realname/query?ai=; data: {pi, birthday (yyyyMMdd)}. */
    public static void queryResult(String ai, RequestCallback callback) {
        get("realname_query", "/api/realname/query", query("ai", ai), callback);
    }

    /**
     * Key realname_report, POST /api/realname/report; body {si (session), bt (1 online / 0 offline),
     * ct (0 certified / 2 not), di (device), pi}.
     */
    public static void reportStatus(String si, int bt, int ct, String di, String pi, RequestCallback callback) {
        JSONObject body = new JSONObject();
        try {
            body.put("si", si).put("bt", bt).put("ct", ct).put("di", di).put("pi", pi);
        } catch (JSONException e) {
            LogUtils.e(TAG, "[report status] ", e);
        }
        post("realname_report", "/api/realname/report", body.toString(), callback);
    }

    /** Key pay_order, POST /api/pay/order; body: the signed order params json; data: the order info. */
    public static void requestOrder(String params, RequestCallback callback) {
        post("pay_order", "/api/pay/order", params, callback);
    }

    /** Key pay_query, GET /api/pay/query?orderId=; data: the order's result. */
    public static void queryOrderResult(String orderId, RequestCallback callback) {
        get("pay_query", "/api/pay/query", query("orderId", orderId), callback);
    }

    /** Key pay_upload, POST /api/pay/upload; body: the pay order info json. */
    public static void uploadPayOrderInfo(String payOrderInfo, RequestCallback callback) {
        post("pay_upload", "/api/pay/upload", payOrderInfo, callback);
    }

    /** Key cash_out, POST /api/cash/out; body: the cash-out params json. */
    public static void cashOut(String params, RequestCallback callback) {
        post("cash_out", "/api/cash/out", params, callback);
    }

    /** Key cash_order, GET /api/cash/order?cpBizNo=; data: {cpBizNo, amount, date}. */
    public static void queryCashOutOrder(String orderId, RequestCallback callback) {
        get("cash_order", "/api/cash/order", query("cpBizNo", orderId), callback);
    }

    /** Key cash_history, GET /api/cash/history?appKey=&androidId=; data: [{cpBizNo, amount, date}...]. */
    public static void queryCashOutHistory(RequestCallback callback) {
        Map<String, String> params = query("appKey", ZeusSDK.getInstance().getAppKey());
        params.put("androidId", DeviceUtils.getAndroidId(ZeusSDK.getInstance().getContext()));
        get("cash_history", "/api/cash/history", params, callback);
    }

    /** Key cdkey_use, POST /api/cdkey/use; body {appKey, channel, code, extra}; data: the product id (a string). */
    public static void useCdKey(String code, String extra, RequestCallback callback) {
        post("cdkey_use", "/api/cdkey/use", json("appKey", ZeusSDK.getInstance().getAppKey(),
                "channel", ZeusSDK.getInstance().getChannelName(), "code", code, "extra", extra), callback);
    }

    private static String url(String key, String path) {
        String url = RequestProxy.getUrlByKey(key);
        return TextUtils.isEmpty(url) ? RequestProxy.fixUrl(path) : url;
    }

    private static Map<String, String> headers() {
        Map<String, String> headers = new HashMap<>();
        String token = LoginHelper.getToken(ZeusSDK.getInstance().getContext());
        headers.put("token", token == null ? "" : token);
        return headers;
    }

    private static void post(String key, String path, String body, RequestCallback callback) {
        RequestProxy.sendPostRequest(url(key, path), body, headers(), new Envelope(callback));
    }

    private static void get(String key, String path, Map<String, String> params, RequestCallback callback) {
        StringBuilder url = new StringBuilder(url(key, path));
        char separator = url.indexOf("?") < 0 ? '?' : '&';
        for (Map.Entry<String, String> entry : params.entrySet()) {
            try {
                url.append(separator).append(entry.getKey()).append('=')
                        .append(java.net.URLEncoder.encode(entry.getValue() == null ? "" : entry.getValue(), "UTF-8"));
            } catch (java.io.UnsupportedEncodingException e) {
                LogUtils.e(TAG, "[encode] ", e);
            }
            separator = '&';
        }
        RequestProxy.sendGetRequestWithHeaders(url.toString(), headers(), new Envelope(callback));
    }

    private static Map<String, String> query(String key, String value) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put(key, value);
        return params;
    }

    private static String json(String... keyValues) {
        JSONObject object = new JSONObject();
        try {
            for (int i = 0; i < keyValues.length; i += 2) {
                object.put(keyValues[i], keyValues[i + 1]);
            }
        } catch (JSONException e) {
            LogUtils.e(TAG, "[json] ", e);
        }
        return object.toString();
    }

    /** Unwraps the envelope. */
    private static final class Envelope implements RequestCallback {

        private final RequestCallback callback;

        Envelope(RequestCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onSuccess(String response) {
            boolean success;
            String message;
            String data;
            try {
                JSONObject object = new JSONObject(response);
                success = object.optBoolean("success");
                message = object.optString("message");
                Object value = object.opt("data");
                data = value == null || value == JSONObject.NULL ? "" : value.toString();
            } catch (JSONException e) {
                onFailed(-2, "bad response: " + response);
                return;
            }
            if (callback == null) {
                return;
            }
            if (success) {
                callback.onSuccess(data);
            } else {
                callback.onFailed(-2, message);
            }
        }

        @Override
        public void onFailed(int code, String message) {
            LogUtils.w(TAG, "[request failed] code=" + code + ",msg=" + message);
            if (callback != null) {
                callback.onFailed(code, message);
            }
        }
    }

    private static final class StringCallback implements RequestCallback {

        private final Callback<String> callback;

        StringCallback(Callback<String> callback) {
            this.callback = callback;
        }

        @Override
        public void onSuccess(String data) {
            if (callback != null) {
                callback.onSuccess(data);
            }
        }

        @Override
        public void onFailed(int code, String message) {
            if (callback != null) {
                callback.onFailed(code, message);
            }
        }
    }
}
