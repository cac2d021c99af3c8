package com.prirara.pay.api;

/** 错误码 */
public interface PayResultCode {

    /** 请检查错误详情 */
    int PAY_FAILED = -1;
}
