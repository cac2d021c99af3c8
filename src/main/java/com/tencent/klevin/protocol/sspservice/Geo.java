/*
 * Holds where a request was made as an immutable proto3 message: latitude, longitude, how the
 * location was obtained, and country, region and city names, with a Builder and a private adapter
 * for the wire format. The Builder starts from defaults (0.0, LOCATION_UNKNOWN, ""), and both
 * build() and decode end in the full constructor, which rejects a null enum or string. encode and
 * encodedSize omit every field at its default. An unrecognized location type number is kept as an
 * unknown field rather than aborting the parse.
 */
package com.tencent.klevin.protocol.sspservice;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.Syntax;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;
import java.util.Objects;

import okio.ByteString;

/**
 * 发起请求时，所在地的经纬度信息
 */
public final class Geo extends Message<Geo, Geo.Builder> {
  /**
   * Each instance receives this codec through the Message constructor.
   */
  public static final ProtoAdapter<Geo> ADAPTER = new ProtoAdapter_Geo();

  private static final long serialVersionUID = 0L;

  /**
   * 纬度取值[-90.0, 90.0]，-90为极南端，90为极北端，0为赤道
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#DOUBLE",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final double lat;

  /**
   * 经度取值[-180.0, 180.0]，-180为西，180为东。0为本初子午线。
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#DOUBLE",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final double lon;

  /**
   * 定位来源：用户提供、GPS定位获取或IP获取
   */
  @WireField(
      tag = 3,
      adapter = "com.tencent.klevin.protocol.sspservice.LocationType#ADAPTER",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final LocationType type;

  /**
   * 国家
   */
  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final String country;

  /**
   * 省
   */
  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final String region;

  /**
   * 市
   */
  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final String city;

  public Geo(double lat, double lon, LocationType type, String country, String region, String city) {
    this(lat, lon, type, country, region, city, ByteString.EMPTY);
  }

  /**
   * Coordinates are stored as given, with no check against the ranges in their field comments.
   * Each reference field must be non-null, so a Builder given type(null) or city(null) fails here
   * with IllegalArgumentException.
   */
  public Geo(double lat, double lon, LocationType type, String country, String region, String city, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.lat = lat;
    this.lon = lon;
    if (type == null) {
      throw new IllegalArgumentException("type == null");
    }
    this.type = type;
    if (country == null) {
      throw new IllegalArgumentException("country == null");
    }
    this.country = country;
    if (region == null) {
      throw new IllegalArgumentException("region == null");
    }
    this.region = region;
    if (city == null) {
      throw new IllegalArgumentException("city == null");
    }
    this.city = city;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.lat = lat;
    builder.lon = lon;
    builder.type = type;
    builder.country = country;
    builder.region = region;
    builder.city = city;
    // Carrying the unknown fields across keeps an unrecognized location type number from being
    // lost when a copy is edited and rebuilt.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof Geo)) return false;
    Geo o = (Geo) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(lat, o.lat)
        && Internal.equals(lon, o.lon)
        && Internal.equals(type, o.type)
        && Internal.equals(country, o.country)
        && Internal.equals(region, o.region)
        && Internal.equals(city, o.city);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited hashCode field, and a computed value of 0 is
    // recalculated on each call. Double.hashCode works from the bit pattern, so 0.0 and -0.0 hash
    // differently.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + Double.hashCode(lat);
      result = result * 37 + Double.hashCode(lon);
      result = result * 37 + (type != null ? type.hashCode() : 0);
      result = result * 37 + (country != null ? country.hashCode() : 0);
      result = result * 37 + (region != null ? region.hashCode() : 0);
      result = result * 37 + (city != null ? city.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append(", lat=").append(lat);
    builder.append(", lon=").append(lon);
    if (type != null) builder.append(", type=").append(type);
    if (country != null) builder.append(", country=").append(Internal.sanitize(country));
    if (region != null) builder.append(", region=").append(Internal.sanitize(region));
    if (city != null) builder.append(", city=").append(Internal.sanitize(city));
    // Each part starts with ", ", so swapping the first two characters gives, for example,
    // Geo{lat=22.5, lon=114.0, type=GPS_LOCATION, country=, region=, city=}.
    return builder.replace(0, 2, "Geo{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<Geo, Builder> {
    public double lat;

    public double lon;

    public LocationType type;

    public String country;

    public String region;

    public String city;

    /**
     * These defaults are the same values the adapter omits, so a message with no tags decodes to
     * 0.0, 0.0, LOCATION_UNKNOWN and empty names.
     */
    public Builder() {
      lat = 0.0;
      lon = 0.0;
      type = LocationType.LOCATION_UNKNOWN;
      country = "";
      region = "";
      city = "";
    }

    public Builder lat(double lat) {
      this.lat = lat;
      return this;
    }

    public Builder lon(double lon) {
      this.lon = lon;
      return this;
    }

    public Builder type(LocationType type) {
      this.type = type;
      return this;
    }

    public Builder country(String country) {
      this.country = country;
      return this;
    }

    public Builder region(String region) {
      this.region = region;
      return this;
    }

    public Builder city(String city) {
      this.city = city;
      return this;
    }

    @Override
    public Geo build() {
      return new Geo(lat, lon, type, country, region, city, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_Geo extends ProtoAdapter<Geo> {
    public ProtoAdapter_Geo() {
      super(FieldEncoding.LENGTH_DELIMITED, Geo.class, "type.googleapis.com/com.tencent.klevin.protocol.sspservice.Geo", Syntax.PROTO_3, null);
    }

    @Override
    public int encodedSize(Geo value) {
      int size = 0;
      // Objects.equals boxes the double and compares bit patterns, so 0.0 is omitted but -0.0
      // counts as set: one tag byte plus eight fixed bytes, 9 in all. These conditions must stay
      // in step with encode.
      if (!Objects.equals(value.lat, 0.0)) size += DOUBLE.encodedSizeWithTag(1, value.lat);
      if (!Objects.equals(value.lon, 0.0)) size += DOUBLE.encodedSizeWithTag(2, value.lon);
      if (!Objects.equals(value.type, LocationType.LOCATION_UNKNOWN)) size += LocationType.ADAPTER.encodedSizeWithTag(3, value.type);
      if (!Objects.equals(value.country, "")) size += STRING.encodedSizeWithTag(4, value.country);
      if (!Objects.equals(value.region, "")) size += STRING.encodedSizeWithTag(5, value.region);
      if (!Objects.equals(value.city, "")) size += STRING.encodedSizeWithTag(6, value.city);
      size += value.unknownFields().size();
      return size;
    }

    @Override
    public void encode(ProtoWriter writer, Geo value) throws IOException {
      if (!Objects.equals(value.lat, 0.0)) DOUBLE.encodeWithTag(writer, 1, value.lat);
      if (!Objects.equals(value.lon, 0.0)) DOUBLE.encodeWithTag(writer, 2, value.lon);
      // LOCATION_UNKNOWN is skipped, so a default type is absent on the wire and decodes back to
      // the same constant.
      if (!Objects.equals(value.type, LocationType.LOCATION_UNKNOWN)) LocationType.ADAPTER.encodeWithTag(writer, 3, value.type);
      if (!Objects.equals(value.country, "")) STRING.encodeWithTag(writer, 4, value.country);
      if (!Objects.equals(value.region, "")) STRING.encodeWithTag(writer, 5, value.region);
      if (!Objects.equals(value.city, "")) STRING.encodeWithTag(writer, 6, value.city);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public Geo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.lat(DOUBLE.decode(reader)); break;
          case 2: builder.lon(DOUBLE.decode(reader)); break;
          // The enum adapter throws when LocationType.fromValue yields null. For example, value 7
          // leaves type at LOCATION_UNKNOWN and stores tag 3 with varint 7 as an unknown field.
          // encode then writes it back once, because the field itself is skipped as default.
          case 3: {
            try {
              builder.type(LocationType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 4: builder.country(STRING.decode(reader)); break;
          case 5: builder.region(STRING.decode(reader)); break;
          case 6: builder.city(STRING.decode(reader)); break;
          default: reader.readUnknownField(tag); break;
        }
      }
      // This returns the bytes of tags skipped by readUnknownField, adding them to any enum values
      // captured in the catch above.
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    @Override
    public Geo redact(Geo value) {
      // No field is marked redacted, so this only drops unknown fields, including any unrecognized
      // location type captured during decode.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
