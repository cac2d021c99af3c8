/*
 * Maps the device categories to their wire integers 0–5 and supplies the adapter that reads and
 * writes them, with DEVICE_UNKNOWN as the proto3 default value.
 */
package com.tencent.klevin.protocol.sspservice;

import com.squareup.wire.EnumAdapter;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.Syntax;
import com.squareup.wire.WireEnum;

/**
 * 设备类型，以下为对应取值含义
 * 0-unknown
 * 1-Mobile/Tablet
 * 2-Personal Computer
 * 3-Connected TV
 * 4-Phone
 * 5-Tablet
 */
public enum DeviceType implements WireEnum {
  DEVICE_UNKNOWN(0),

  /**
   * Mobile
   */
  PHONE_TABLET(1),

  /**
   * PC
   */
  PC(2),

  /**
   * TV
   */
  TV(3),

  /**
   * Phone
   */
  PHONE(4),

  /**
   * Tablet
   */
  TABLET(5);

  public static final ProtoAdapter<DeviceType> ADAPTER = new ProtoAdapter_DeviceType();

  private final int value;

  DeviceType(int value) {
    this.value = value;
  }

  @Override
  public int getValue() {
    return value;
  }

  /**
   * Returns null for any number outside 0–5. The adapter below passes that null on, and Wire's
   * EnumAdapter then throws EnumConstantNotFoundException instead of choosing a constant.
   */
  public static DeviceType fromValue(int value) {
    switch(value) {
      case 0: return DEVICE_UNKNOWN;
      case 1: return PHONE_TABLET;
      case 2: return PC;
      case 3: return TV;
      case 4: return PHONE;
      case 5: return TABLET;
      default: return null;
    }
  }

  private static final class ProtoAdapter_DeviceType extends EnumAdapter<DeviceType> {
    ProtoAdapter_DeviceType() {
      // DEVICE_UNKNOWN is given as the identity value, which proto3 leaves off the wire.
      super(DeviceType.class, Syntax.PROTO_3, DEVICE_UNKNOWN);
    }

    @Override
    protected DeviceType fromValue(int value) {
      return DeviceType.fromValue(value);
    }
  }
}
