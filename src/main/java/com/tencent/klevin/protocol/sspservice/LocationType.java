/*
 * Lists how a Geo location was obtained, maps each constant to its wire number 0–3, and supplies
 * the adapter Geo uses for its type field. LOCATION_UNKNOWN is the default that proto3 leaves off
 * the wire.
 */
package com.tencent.klevin.protocol.sspservice;

import com.squareup.wire.EnumAdapter;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.Syntax;
import com.squareup.wire.WireEnum;

/**
 * 取值含义
 * GPS_LOCATION=1; 由SIM卡、WIFI、GPS取得的地址
 * IP=2; 由全球IP库获取的地址信息
 * USER_PROVIDED=3; 由用户设置。用户输入地理位置输入框时填入的地址
 */
public enum LocationType implements WireEnum {
  LOCATION_UNKNOWN(0),

  GPS_LOCATION(1),

  IP(2),

  USER_PROVIDED(3);

  public static final ProtoAdapter<LocationType> ADAPTER = new ProtoAdapter_LocationType();

  private final int value;

  LocationType(int value) {
    this.value = value;
  }

  @Override
  public int getValue() {
    return value;
  }

  /**
   * Returns null for numbers outside 0–3. Geo's decoder relies on the resulting exception to keep
   * such numbers as unknown fields.
   */
  public static LocationType fromValue(int value) {
    switch(value) {
      case 0: return LOCATION_UNKNOWN;
      case 1: return GPS_LOCATION;
      case 2: return IP;
      case 3: return USER_PROVIDED;
      default: return null;
    }
  }

  private static final class ProtoAdapter_LocationType extends EnumAdapter<LocationType> {
    ProtoAdapter_LocationType() {
      // LOCATION_UNKNOWN is passed as the identity value, the one Geo's adapter skips when
      // encoding.
      super(LocationType.class, Syntax.PROTO_3, LOCATION_UNKNOWN);
    }

    @Override
    protected LocationType fromValue(int value) {
      return LocationType.fromValue(value);
    }
  }
}
