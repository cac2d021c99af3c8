/*
 * Stand-in for the SDK backend's CD-key and cash-out endpoints, which are not rebuilt. Paths and shapes are those
 * com.zeus.core.impl.service.api.AccountApi documents ({"success":bool,"message":String,"data":...}).
 * CD-keys: the keys it knows are given as "KEY=productId" pairs, comma-separated in the system property
 * "backend.cdkeys" or one a line in the file the system property "backend.cdkeys.file" names; a known key answers its
 * product id, any other key fails, and the product "open_all" is never answered. Cash-out: it records each order from
 * the request (cpBizNo, amount, appKey, androidId, the date it arrived) and answers the order and history queries
 * from what it recorded.
 */
package com.zeus.backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public final class CashEndpoints {

    private static final Map<String, JSONObject> ORDERS = new LinkedHashMap<>();

    private CashEndpoints() {
    }

    public static void register(BackendServer server) {
        server.register("/api/cdkey/use", CashEndpoints::useCdKey);
        server.register("/api/cash/out", CashEndpoints::cashOut);
        server.register("/api/cash/order", CashEndpoints::queryOrder);
        server.register("/api/cash/history", CashEndpoints::queryHistory);
    }

    private static Map<String, String> knownKeys() throws Exception {
        List<String> pairs = new ArrayList<>();
        String file = System.getProperty("backend.cdkeys.file");
        if (file != null && !file.isEmpty()) {
            pairs.addAll(Files.readAllLines(Paths.get(file), StandardCharsets.UTF_8));
        }
        for (String pair : System.getProperty("backend.cdkeys", "").split(",")) {
            pairs.add(pair);
        }
        Map<String, String> keys = new LinkedHashMap<>();
        for (String pair : pairs) {
            String[] kv = pair.trim().split("=", 2);
            if (kv.length == 2 && !kv[0].trim().isEmpty() && !"open_all".equals(kv[1].trim())) {
                keys.put(kv[0].trim(), kv[1].trim());
            }
        }
        return keys;
    }

    /** Body {appKey, channel, code, extra}; data: the product id of a known code. */
    private static String useCdKey(BackendServer.Request request) throws Exception {
        JSONObject body = JSON.parseObject(request.body);
        String productId = body == null ? null : knownKeys().get(body.getString("code"));
        return productId == null ? UserEndpoints.fail("invalid cd key") : UserEndpoints.ok(productId);
    }

    /** Body {payeeAccount, payeeName, amount, cpBizNo, appKey, androidId, ...}: records the order. */
    private static synchronized String cashOut(BackendServer.Request request) {
        JSONObject body = JSON.parseObject(request.body);
        String bizNo = body == null ? null : body.getString("cpBizNo");
        if (bizNo == null || bizNo.isEmpty() || body.getIntValue("amount") <= 0
                || body.getString("payeeAccount") == null || body.getString("payeeName") == null) {
            return UserEndpoints.fail("bad cash-out request");
        }
        if (ORDERS.containsKey(bizNo)) {
            return UserEndpoints.fail("order exists: " + bizNo);
        }
        JSONObject order = new JSONObject();
        order.put("cpBizNo", bizNo);
        order.put("amount", body.getIntValue("amount"));
        order.put("date", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        order.put("appKey", Objects.toString(body.getString("appKey"), ""));
        order.put("androidId", Objects.toString(body.getString("androidId"), ""));
        ORDERS.put(bizNo, order);
        return UserEndpoints.ok(bizNo);
    }

    /** GET ?cpBizNo=; data: {cpBizNo, amount, date}; fails for an order not recorded. */
    private static synchronized String queryOrder(BackendServer.Request request) {
        JSONObject order = ORDERS.get(request.query.get("cpBizNo"));
        return order == null ? UserEndpoints.fail("order not found") : UserEndpoints.ok(order);
    }

    /** GET ?appKey=&androidId=; data: the orders recorded for that app and device. */
    private static synchronized String queryHistory(BackendServer.Request request) {
        JSONArray orders = new JSONArray();
        for (JSONObject order : ORDERS.values()) {
            if (order.getString("appKey").equals(Objects.toString(request.query.get("appKey"), ""))
                    && order.getString("androidId").equals(Objects.toString(request.query.get("androidId"), ""))) {
                orders.add(order);
            }
        }
        return UserEndpoints.ok(orders);
    }
}
