/*
 * Public-field record of an event: placement, error code, name, message, request id and timestamp.
 */
package com.anythink.core.common.entity;

public final class TrackingEvent {
    public String PlacementId;
    public int ErrorCode;
    public String EventName;
    public String Message;
    public String RequestId;
    public long timestampMs;
}
