/*
 * Supplies a trace id string; TraceIdGenerator is the implementation shown in this package.
 */
package com.zeus.analytics.impl.trace;

public interface TraceIdProvider {

    String getTraceId();
}
