package com.prirara.pay.log;

/** 充值模块日志，同 {@link com.prirara.pay.util.Logger} */
public class Logger extends com.prirara.pay.util.Logger {
}
