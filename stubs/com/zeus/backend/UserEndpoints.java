/*
 * Stand-in for the SDK backend's user endpoints (the login of a device or channel user, the game's own accounts and
 * the real-name check), which are not rebuilt. Paths and shapes are those com.zeus.core.impl.service.api.AccountApi
 * documents: every answer is {"success":bool,"message":String,"data":...}. It keeps its users in memory and computes
 * each answer from the request: a login returns the user of the device or channel id it was given (made on first
 * login), an account register fails for a name already taken, an account login checks the password hash, and the
 * identity check answers from the submitted name and id number (18 characters, a real birth date, the GB 11643
 * check character).
 */
package com.zeus.backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.ResolverStyle;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public final class UserEndpoints {

    private static final Map<String, JSONObject> USERS = new ConcurrentHashMap<>();
    private static final Map<String, String> ACCOUNTS = new ConcurrentHashMap<>();
    private static final Map<String, JSONObject> IDENTITIES = new ConcurrentHashMap<>();
    private static final AtomicLong NEXT_USER_ID = new AtomicLong(100001);

    private UserEndpoints() {
    }

    public static void register(BackendServer server) {
        server.register("/api/user/login", UserEndpoints::login);
        server.register("/api/account/login", UserEndpoints::accountLogin);
        server.register("/api/account/register", UserEndpoints::accountRegister);
        server.register("/api/realname/submit", UserEndpoints::submitIdentity);
        server.register("/api/realname/query", UserEndpoints::queryIdentity);
        server.register("/api/realname/report", UserEndpoints::report);
    }

    static String ok(Object data) {
        JSONObject answer = new JSONObject();
        answer.put("success", true);
        answer.put("message", "ok");
        answer.put("data", data);
        return answer.toJSONString();
    }

    static String fail(String message) {
        JSONObject answer = new JSONObject();
        answer.put("success", false);
        answer.put("message", message);
        return answer.toJSONString();
    }

    static String md5(String text) throws Exception {
        byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
        return String.format("%032x", new BigInteger(1, digest));
    }

    /** Body {"data": the login request json, "checkSum": md5 of data}; data: the user of the device (AUTO) or channel id (THIRD). */
    private static String login(BackendServer.Request request) throws Exception {
        JSONObject body = JSON.parseObject(request.body);
        String data = body == null ? null : body.getString("data");
        if (data == null || !md5(data).equals(body.getString("checkSum"))) {
            return fail("checksum mismatch");
        }
        JSONObject login = JSON.parseObject(data);
        String appKey = login.getString("appKey");
        if (appKey == null || appKey.isEmpty()) {
            return fail("appKey is empty");
        }
        String key;
        String nickName;
        if ("THIRD".equals(login.getString("type"))) {
            String thirdId = login.getString("thirdId");
            if (thirdId == null || thirdId.isEmpty()) {
                return fail("thirdId is empty");
            }
            key = appKey + "/third/" + login.getString("thirdPlat") + "/" + thirdId;
            nickName = login.getString("nickName");
        } else {
            String deviceId = login.getString("deviceId");
            if (deviceId == null || deviceId.isEmpty()) {
                return fail("deviceId is empty");
            }
            key = appKey + "/device/" + deviceId;
            nickName = null;
        }
        JSONObject user = USERS.computeIfAbsent(key, k -> {
            long userId = NEXT_USER_ID.getAndIncrement();
            JSONObject created = new JSONObject();
            created.put("userId", userId);
            created.put("name", "guest" + userId);
            created.put("phone", "");
            created.put("email", "");
            JSONObject extendInfo = new JSONObject();
            extendInfo.put("appUserId", userId + 900000);
            extendInfo.put("sdkUserId", "zeus" + userId);
            extendInfo.put("extension", login.getString("extension"));
            created.put("extendInfo", extendInfo);
            return created;
        });
        JSONObject answer = new JSONObject(user);
        answer.put("nickName", nickName != null ? nickName : user.getString("name"));
        answer.put("token", UUID.randomUUID().toString().replace("-", ""));
        return ok(answer);
    }

    private static String accountKey(JSONObject body) {
        return body.getString("appPackage") + "/" + body.getString("name");
    }

    /** Body {appPackage, name, password}: fails for a name not registered or a password hash that differs. */
    private static String accountLogin(BackendServer.Request request) {
        JSONObject body = JSON.parseObject(request.body);
        String password = ACCOUNTS.get(accountKey(body));
        if (password == null) {
            return fail("account does not exist");
        }
        if (!password.equals(body.getString("password"))) {
            return fail("wrong password");
        }
        return ok(account(body));
    }

    /** Body {appPackage, name, password}: fails for a name already registered in the app. */
    private static String accountRegister(BackendServer.Request request) {
        JSONObject body = JSON.parseObject(request.body);
        String name = body.getString("name");
        String password = body.getString("password");
        if (name == null || name.isEmpty() || password == null || password.isEmpty()) {
            return fail("name or password is empty");
        }
        if (ACCOUNTS.putIfAbsent(accountKey(body), password) != null) {
            return fail("account already exists");
        }
        return ok(account(body));
    }

    private static JSONObject account(JSONObject body) {
        JSONObject account = new JSONObject();
        account.put("accountId", body.getString("name"));
        return account;
    }

    /** Body {ai, name, idNum}: data the pi of a name of 2 to 15 Chinese characters and a valid id number; the ai is then certified. */
    private static String submitIdentity(BackendServer.Request request) throws Exception {
        JSONObject body = JSON.parseObject(request.body);
        String ai = body.getString("ai");
        String name = body.getString("name");
        String idNum = body.getString("idNum");
        if (ai == null || ai.isEmpty()) {
            return fail("ai is empty");
        }
        if (name == null || !name.matches("[\\u4E00-\\u9FFF\\u3400-\\u4DBF\\uF900-\\uFAFF\\u00b7]{2,15}")) {
            return fail("name is not valid");
        }
        String birthday = birthday(idNum);
        if (birthday == null) {
            return fail("id number is not valid");
        }
        JSONObject identity = new JSONObject();
        identity.put("pi", md5(name + idNum));
        identity.put("birthday", birthday);
        IDENTITIES.put(ai, identity);
        return ok(identity.getString("pi"));
    }

    /** Query ai: data {pi, birthday} of a certified ai. */
    private static String queryIdentity(BackendServer.Request request) {
        JSONObject identity = IDENTITIES.get(String.valueOf(request.query.get("ai")));
        return identity == null ? fail("not certified") : ok(identity);
    }

    /** Body {si, bt, ct, di, pi}: accepted when it names a session. */
    private static String report(BackendServer.Request request) {
        JSONObject body = JSON.parseObject(request.body);
        return body == null || body.getString("si") == null ? fail("si is empty") : ok("");
    }

    /** The birth date yyyyMMdd of a valid 18-character id number, else null. */
    static String birthday(String idNum) {
        if (idNum == null || !idNum.matches("\\d{17}[\\dXx]")) {
            return null;
        }
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (idNum.charAt(i) - '0') * weights[i];
        }
        if ("10X98765432".charAt(sum % 11) != Character.toUpperCase(idNum.charAt(17))) {
            return null;
        }
        String birthday = idNum.substring(6, 14);
        try {
            LocalDate date = LocalDate.parse(birthday, DateTimeFormatter.ofPattern("uuuuMMdd").withResolverStyle(ResolverStyle.STRICT));
            return date.isAfter(LocalDate.now()) || date.getYear() < 1900 ? null : birthday;
        } catch (RuntimeException e) {
            return null;
        }
    }
}
