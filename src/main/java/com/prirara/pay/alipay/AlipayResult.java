package com.prirara.pay.alipay;

import java.util.Map;

/** 支付宝 payV2 的结果：resultStatus, result, memo */
class AlipayResult {

    private String resultStatus;
    private String result;
    private String memo;

    AlipayResult(Map<String, String> rawResult) {
        if (rawResult != null) {
            resultStatus = rawResult.get("resultStatus");
            result = rawResult.get("result");
            memo = rawResult.get("memo");
        }
    }

    String getResultStatus() {
        return resultStatus;
    }

    @Override
    public String toString() {
        return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + result + "}";
    }
}
