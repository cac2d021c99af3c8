/*
 * Stand-in for the SDK backend's pay endpoints, which are not rebuilt: the chaos pay service that
 * com.prirara.pay.request.PayService calls (unifiedOrder, init, check: {"success":bool,"message":String,"data":...})
 * and the order endpoints that com.zeus.core.impl.service.api.AccountApi documents (/api/pay/order, /api/pay/query,
 * /api/pay/upload). Billing is not rebuilt: an order is made from the request and stays unpaid, and every check or
 * query of it answers "unpaid". Nothing here (no request, setting or date) marks an order paid; only test code may
 * set Order.paid.
 */
package com.zeus.backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class PayEndpoints {

    /** The pay methods the chaos pay page offers ("111", Alipay QR, has no pay branch in the page). */
    private static final List<String> PLATFORMS = Arrays.asList("ALIPAY", "WECHAT", "WECHAT_NATIVE");

    /** Orders by order id. */
    public static final Map<String, Order> ORDERS = new ConcurrentHashMap<>();

    /** An order as it was requested; paid stays false here. */
    public static final class Order {
        public final JSONObject request;
        public volatile boolean paid;

        Order(JSONObject request) {
            this.request = request;
        }
    }

    private PayEndpoints() {
    }

    public static void register(BackendServer server) {
        server.register("/yunsdk/chaos/client/paysdk/unifiedOrder", PayEndpoints::unifiedOrder);
        server.register("/yunsdk/chaos/client/paysdk/init", PayEndpoints::init);
        server.register("/yunsdk/chaos/client/paysdk/check", PayEndpoints::check);
        server.register("/api/pay/order", PayEndpoints::order);
        server.register("/api/pay/query", PayEndpoints::query);
        server.register("/api/pay/upload", PayEndpoints::upload);
    }

    /**
     * Body: PayParams2 json {appKey, orderId, productName, price (fen), payPlatform, ...}. Makes the order (unpaid);
     * data: ALIPAY the order string for the Alipay SDK, WECHAT {url (the tenpay page), rt (the order id to check)},
     * WECHAT_NATIVE the text of the QR code.
     */
    private static String unifiedOrder(BackendServer.Request request) {
        JSONObject params = JSON.parseObject(request.body);
        String orderId = params == null ? null : params.getString("orderId");
        String platform = params == null ? null : params.getString("payPlatform");
        if (isEmpty(orderId) || isEmpty(params.getString("appKey"))) {
            return UserEndpoints.fail("orderId or appKey is empty");
        }
        if (params.getIntValue("price") <= 0) {
            return UserEndpoints.fail("price must be greater than 0");
        }
        if (!PLATFORMS.contains(platform)) {
            return UserEndpoints.fail("unsupported pay platform " + platform);
        }
        ORDERS.put(orderId, new Order(params));
        if ("ALIPAY".equals(platform)) {
            return UserEndpoints.ok("app_id=" + params.getString("appKey") + "&out_trade_no=" + orderId
                    + "&subject=" + params.getString("productName")
                    + "&total_amount=" + String.format("%.2f", params.getIntValue("price") / 100.0));
        } else if ("WECHAT".equals(platform)) {
            JSONObject data = new JSONObject();
            data.put("url", "https://wx.tenpay.com/cgi-bin/mmpayweb-bin/checkmweb?prepay_id=" + orderId);
            data.put("rt", orderId);
            return UserEndpoints.ok(data);
        }
        return UserEndpoints.ok("weixin://wxpay/bizpayurl?pr=" + orderId);
    }

    /** ?appKey= ; data: the pay methods. */
    private static String init(BackendServer.Request request) {
        if (isEmpty(request.query.get("appKey"))) {
            return UserEndpoints.fail("appKey is empty");
        }
        return UserEndpoints.ok(PLATFORMS);
    }

    /** ?orderId= ; success only for a paid order. */
    private static String check(BackendServer.Request request) {
        Order order = ORDERS.get(String.valueOf(request.query.get("orderId")));
        if (order == null) {
            return UserEndpoints.fail("order not found");
        }
        return order.paid ? UserEndpoints.ok("paid") : UserEndpoints.fail("unpaid");
    }

    /** Body: the signed order params {orderID, money (fen), sign, ...}; makes the order (unpaid); data: {orderId, money}. */
    private static String order(BackendServer.Request request) {
        JSONObject params = JSON.parseObject(request.body);
        String orderId = params == null ? null : params.getString("orderID");
        if (isEmpty(orderId) || isEmpty(params.getString("sign")) || params.getIntValue("money") <= 0) {
            return UserEndpoints.fail("orderID, sign or money missing");
        }
        ORDERS.put(orderId, new Order(params));
        JSONObject data = new JSONObject();
        data.put("orderId", orderId);
        data.put("money", params.getIntValue("money"));
        return UserEndpoints.ok(data);
    }

    /** ?orderId= ; data {orderId, paid} for a paid order, else "unpaid". */
    private static String query(BackendServer.Request request) {
        String orderId = String.valueOf(request.query.get("orderId"));
        Order order = ORDERS.get(orderId);
        if (order == null) {
            return UserEndpoints.fail("order not found");
        }
        if (!order.paid) {
            return UserEndpoints.fail("unpaid");
        }
        JSONObject data = new JSONObject();
        data.put("orderId", orderId);
        data.put("paid", true);
        return UserEndpoints.ok(data);
    }

    /** Body: a pay order info json naming a known order (zeusOrderId or orderId). */
    private static String upload(BackendServer.Request request) {
        JSONObject info = JSON.parseObject(request.body);
        if (info == null) {
            return UserEndpoints.fail("order info is empty");
        }
        String orderId = info.getString("zeusOrderId") != null ? info.getString("zeusOrderId") : info.getString("orderId");
        return ORDERS.containsKey(String.valueOf(orderId)) ? UserEndpoints.ok("") : UserEndpoints.fail("order not found");
    }

    private static boolean isEmpty(String value) {
        return value == null || value.isEmpty();
    }
}
