/*
 * Defines the immutable proto3 message that describes a device (user agent, addresses, locale,
 * hardware, screen, network and several identifiers with their hashed forms), together with its
 * mutable Builder and the Wire ProtoAdapter that reads and writes it. Values are gathered on
 * Device.Builder, which starts every string at empty, both ints at 0, devicetype at DEVICE_UNKNOWN
 * and geo at null. build() hands the builder and any buffered unknown fields to the constructor,
 * which rejects nulls. On the wire, encode and encodedSize omit each field that holds its default.
 * decode fills a fresh Builder tag by tag and keeps unrecognized tags and unrecognized device-type
 * numbers as unknown fields, so they survive a round trip. equals, hashCode and newBuilder all
 * cover the same 25 declared fields plus the unknown fields.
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
import java.lang.reflect.InvocationTargetException;
import java.util.Objects;

import okio.ByteString;

/**
 * 设备信息
 */
public final class Device extends Message<Device, Device.Builder> {
  /**
   * Single codec instance passed to the Message superclass by the constructor, so serializing any
   * Device goes through ProtoAdapter_Device.
   */
  public static final ProtoAdapter<Device> ADAPTER = new ProtoAdapter_Device();

  /**
   * Pinned at 0 so the Java serialized form does not depend on a computed class hash; changing it
   * makes previously serialized instances unreadable.
   */
  private static final long serialVersionUID = 0L;

  /**
   * User-Agent
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final String ua;

  /**
   * IPv4地址
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final String ip;

  /**
   * IPv6地址
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final String ipv6;

  /**
   * 语言
   */
  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final String language;

  /**
   * 地理位置
   */
  @WireField(
      tag = 5,
      adapter = "com.tencent.klevin.protocol.sspservice.Geo#ADAPTER",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final Geo geo;

  /**
   * 品牌
   */
  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final String brand;

  /**
   * 型号
   */
  @WireField(
      tag = 7,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final String model;

  /**
   * 操作系统名称
   */
  @WireField(
      tag = 8,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final String os;

  /**
   * 操作系统版本
   */
  @WireField(
      tag = 9,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final String osv;

  /**
   * 屏幕尺寸 横向像素数
   */
  @WireField(
      tag = 10,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final int width;

  /**
   * 屏幕尺寸 纵向像素数
   */
  @WireField(
      tag = 11,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final int height;

  /**
   * 屏幕方向
   */
  @WireField(
      tag = 12,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final String orientation;

  /**
   * 网络状态
   */
  @WireField(
      tag = 13,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final String network;

  /**
   * 运营商
   */
  @WireField(
      tag = 14,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final String carrier;

  /**
   * 设备类型
   */
  @WireField(
      tag = 15,
      adapter = "com.tencent.klevin.protocol.sspservice.DeviceType#ADAPTER",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final DeviceType devicetype;

  /**
   * Identifier for Advertiser (IDFA)
   */
  @WireField(
      tag = 16,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final String idfa;

  /**
   * IDFA经过md5之后生成的字符串
   */
  @WireField(
      tag = 17,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      jsonName = "idfaMd5",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final String idfa_md5;

  /**
   * IMEI
   */
  @WireField(
      tag = 18,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final String imei;

  /**
   * IMEI经过md5之后生成的字符串
   */
  @WireField(
      tag = 19,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      jsonName = "imeiMd5",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final String imei_md5;

  /**
   * Open Anonymous Device Identification
   */
  @WireField(
      tag = 20,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final String oaid;

  /**
   * Open Anonymous Device Identification 经过md5之后生成的字符串
   */
  @WireField(
      tag = 21,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      jsonName = "oaidMd5",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final String oaid_md5;

  /**
   * 设备标识符CAID
   */
  @WireField(
      tag = 22,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final String caid;

  /**
   * 设备标识符CAID经过md5之后生成的字符串
   */
  @WireField(
      tag = 23,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      jsonName = "caidMd5",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final String caid_md5;

  /**
   * Android ID
   */
  @WireField(
      tag = 24,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      jsonName = "androidId",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final String android_id;

  /**
   * Android ID md5
   */
  @WireField(
      tag = 25,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      jsonName = "androidIdM5",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final String android_id_m5;

  /**
   * Copies each builder field after checking it is not null, throwing IllegalArgumentException for
   * the first null in declaration order. geo is the only reference field allowed to be null, and
   * width and height are primitives, so they need no check. Builder() seeds every checked field
   * with a non-null default, so a null arrives only when a caller passes null to a setter or
   * assigns a public field; for example, new Device.Builder().ip(null).build() fails with
   * "builder.ip == null".
   */
  public Device(Device.Builder builder, ByteString unknownFields) {
    // The unknown fields kept by Message later take part in equals, hashCode, encode and
    // newBuilder; passing ADAPTER lets Message serialize this instance.
    super(ADAPTER, unknownFields);
    if (builder.ua == null) {
      throw new IllegalArgumentException("builder.ua == null");
    }
    this.ua = builder.ua;
    if (builder.ip == null) {
      throw new IllegalArgumentException("builder.ip == null");
    }
    this.ip = builder.ip;
    if (builder.ipv6 == null) {
      throw new IllegalArgumentException("builder.ipv6 == null");
    }
    this.ipv6 = builder.ipv6;
    if (builder.language == null) {
      throw new IllegalArgumentException("builder.language == null");
    }
    this.language = builder.language;
    // No null check here: an absent geo is represented by null, and the adapter skips tag 5 in
    // that case.
    this.geo = builder.geo;
    if (builder.brand == null) {
      throw new IllegalArgumentException("builder.brand == null");
    }
    this.brand = builder.brand;
    if (builder.model == null) {
      throw new IllegalArgumentException("builder.model == null");
    }
    this.model = builder.model;
    if (builder.os == null) {
      throw new IllegalArgumentException("builder.os == null");
    }
    this.os = builder.os;
    if (builder.osv == null) {
      throw new IllegalArgumentException("builder.osv == null");
    }
    this.osv = builder.osv;
    // width and height accept any int, including negatives; only 0 is treated as absent when
    // encoding.
    this.width = builder.width;
    this.height = builder.height;
    if (builder.orientation == null) {
      throw new IllegalArgumentException("builder.orientation == null");
    }
    this.orientation = builder.orientation;
    if (builder.network == null) {
      throw new IllegalArgumentException("builder.network == null");
    }
    this.network = builder.network;
    if (builder.carrier == null) {
      throw new IllegalArgumentException("builder.carrier == null");
    }
    this.carrier = builder.carrier;
    // Unlike geo, devicetype must be set; its absence is expressed by DEVICE_UNKNOWN, not by null.
    if (builder.devicetype == null) {
      throw new IllegalArgumentException("builder.devicetype == null");
    }
    this.devicetype = builder.devicetype;
    if (builder.idfa == null) {
      throw new IllegalArgumentException("builder.idfa == null");
    }
    this.idfa = builder.idfa;
    if (builder.idfa_md5 == null) {
      throw new IllegalArgumentException("builder.idfa_md5 == null");
    }
    this.idfa_md5 = builder.idfa_md5;
    if (builder.imei == null) {
      throw new IllegalArgumentException("builder.imei == null");
    }
    this.imei = builder.imei;
    if (builder.imei_md5 == null) {
      throw new IllegalArgumentException("builder.imei_md5 == null");
    }
    this.imei_md5 = builder.imei_md5;
    if (builder.oaid == null) {
      throw new IllegalArgumentException("builder.oaid == null");
    }
    this.oaid = builder.oaid;
    if (builder.oaid_md5 == null) {
      throw new IllegalArgumentException("builder.oaid_md5 == null");
    }
    this.oaid_md5 = builder.oaid_md5;
    if (builder.caid == null) {
      throw new IllegalArgumentException("builder.caid == null");
    }
    this.caid = builder.caid;
    if (builder.caid_md5 == null) {
      throw new IllegalArgumentException("builder.caid_md5 == null");
    }
    this.caid_md5 = builder.caid_md5;
    if (builder.android_id == null) {
      throw new IllegalArgumentException("builder.android_id == null");
    }
    this.android_id = builder.android_id;
    if (builder.android_id_m5 == null) {
      throw new IllegalArgumentException("builder.android_id_m5 == null");
    }
    this.android_id_m5 = builder.android_id_m5;
  }

  @Override
  public boolean equals(Object other) {
    // Identity shortcut; the instanceof test below also returns false for null.
    if (other == this) return true;
    if (!(other instanceof Device)) return false;
    Device o = (Device) other;
    // Unknown fields are compared first. A decoded message that carries an extra unrecognized tag
    // is therefore not equal to one built from the same declared values. Internal.equals tolerates
    // null, which matters for geo.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(ua, o.ua)
        && Internal.equals(ip, o.ip)
        && Internal.equals(ipv6, o.ipv6)
        && Internal.equals(language, o.language)
        && Internal.equals(geo, o.geo)
        && Internal.equals(brand, o.brand)
        && Internal.equals(model, o.model)
        && Internal.equals(os, o.os)
        && Internal.equals(osv, o.osv)
        && Internal.equals(width, o.width)
        && Internal.equals(height, o.height)
        && Internal.equals(orientation, o.orientation)
        && Internal.equals(network, o.network)
        && Internal.equals(carrier, o.carrier)
        && Internal.equals(devicetype, o.devicetype)
        && Internal.equals(idfa, o.idfa)
        && Internal.equals(idfa_md5, o.idfa_md5)
        && Internal.equals(imei, o.imei)
        && Internal.equals(imei_md5, o.imei_md5)
        && Internal.equals(oaid, o.oaid)
        && Internal.equals(oaid_md5, o.oaid_md5)
        && Internal.equals(caid, o.caid)
        && Internal.equals(caid_md5, o.caid_md5)
        && Internal.equals(android_id, o.android_id)
        && Internal.equals(android_id_m5, o.android_id_m5);
  }

  /**
   * Computes the hash lazily and caches it in the hashCode field inherited from Message, where 0
   * means "not yet computed". The fold starts from the unknown fields' hash, then applies result *
   * 37 + fieldHash for each field in declaration order, with null adding 0. If the running value
   * is h before ua and ua hashes to 5, it becomes 37h + 5. If the full fold happens to equal 0, it
   * is recomputed on each call, which gives the same answer because every field is final.
   */
  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (ua != null ? ua.hashCode() : 0);
      result = result * 37 + (ip != null ? ip.hashCode() : 0);
      result = result * 37 + (ipv6 != null ? ipv6.hashCode() : 0);
      result = result * 37 + (language != null ? language.hashCode() : 0);
      result = result * 37 + (geo != null ? geo.hashCode() : 0);
      result = result * 37 + (brand != null ? brand.hashCode() : 0);
      result = result * 37 + (model != null ? model.hashCode() : 0);
      result = result * 37 + (os != null ? os.hashCode() : 0);
      result = result * 37 + (osv != null ? osv.hashCode() : 0);
      // Integer.hashCode(width) is width itself, so a width of 1080 adds exactly 1080 after the
      // multiply; int overflow wraps silently and is not an error here.
      result = result * 37 + Integer.hashCode(width);
      result = result * 37 + Integer.hashCode(height);
      result = result * 37 + (orientation != null ? orientation.hashCode() : 0);
      result = result * 37 + (network != null ? network.hashCode() : 0);
      result = result * 37 + (carrier != null ? carrier.hashCode() : 0);
      result = result * 37 + (devicetype != null ? devicetype.hashCode() : 0);
      result = result * 37 + (idfa != null ? idfa.hashCode() : 0);
      result = result * 37 + (idfa_md5 != null ? idfa_md5.hashCode() : 0);
      result = result * 37 + (imei != null ? imei.hashCode() : 0);
      result = result * 37 + (imei_md5 != null ? imei_md5.hashCode() : 0);
      result = result * 37 + (oaid != null ? oaid.hashCode() : 0);
      result = result * 37 + (oaid_md5 != null ? oaid_md5.hashCode() : 0);
      result = result * 37 + (caid != null ? caid.hashCode() : 0);
      result = result * 37 + (caid_md5 != null ? caid_md5.hashCode() : 0);
      result = result * 37 + (android_id != null ? android_id.hashCode() : 0);
      result = result * 37 + (android_id_m5 != null ? android_id_m5.hashCode() : 0);
      // Concurrent callers may each compute and store this value, but they always store the same
      // number, since all inputs are final.
      hashCode = result;
    }
    return result;
  }

  /**
   * Returns a new Builder preloaded with this message's values and unknown fields.
   * device.newBuilder().width(720).build() therefore yields a changed copy and leaves the original
   * untouched. The builder's constructor defaults are overwritten field by field before the
   * builder is returned.
   */
  @Override
  public Device.Builder newBuilder() {
    Device.Builder builder = new Device.Builder();
    builder.ua = ua;
    builder.ip = ip;
    builder.ipv6 = ipv6;
    builder.language = language;
    builder.geo = geo;
    builder.brand = brand;
    builder.model = model;
    builder.os = os;
    builder.osv = osv;
    builder.width = width;
    builder.height = height;
    builder.orientation = orientation;
    builder.network = network;
    builder.carrier = carrier;
    builder.devicetype = devicetype;
    builder.idfa = idfa;
    builder.idfa_md5 = idfa_md5;
    builder.imei = imei;
    builder.imei_md5 = imei_md5;
    builder.oaid = oaid;
    builder.oaid_md5 = oaid_md5;
    builder.caid = caid;
    builder.caid_md5 = caid_md5;
    builder.android_id = android_id;
    builder.android_id_m5 = android_id_m5;
    // Carrying the unknown fields over keeps tags this class cannot read, so a decode, modify,
    // encode cycle does not lose them.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  /**
   * Each entry is written with a leading ", " separator, and the final replace swaps the first two
   * characters for "Device{". width and height are always appended, so the buffer is never empty
   * and the replace always removes exactly one separator. String fields holding an empty string
   * are still listed, because they are non-null.
   */
  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (ua != null) builder.append(", ua=").append(Internal.sanitize(ua));
    if (ip != null) builder.append(", ip=").append(Internal.sanitize(ip));
    if (ipv6 != null) builder.append(", ipv6=").append(Internal.sanitize(ipv6));
    if (language != null) builder.append(", language=").append(Internal.sanitize(language));
    // geo and devicetype use their own toString rather than Internal.sanitize, which is applied
    // only to the string fields.
    if (geo != null) builder.append(", geo=").append(geo);
    if (brand != null) builder.append(", brand=").append(Internal.sanitize(brand));
    if (model != null) builder.append(", model=").append(Internal.sanitize(model));
    if (os != null) builder.append(", os=").append(Internal.sanitize(os));
    if (osv != null) builder.append(", osv=").append(Internal.sanitize(osv));
    builder.append(", width=").append(width);
    builder.append(", height=").append(height);
    if (orientation != null) builder.append(", orientation=").append(Internal.sanitize(orientation));
    if (network != null) builder.append(", network=").append(Internal.sanitize(network));
    if (carrier != null) builder.append(", carrier=").append(Internal.sanitize(carrier));
    if (devicetype != null) builder.append(", devicetype=").append(devicetype);
    if (idfa != null) builder.append(", idfa=").append(Internal.sanitize(idfa));
    if (idfa_md5 != null) builder.append(", idfa_md5=").append(Internal.sanitize(idfa_md5));
    if (imei != null) builder.append(", imei=").append(Internal.sanitize(imei));
    if (imei_md5 != null) builder.append(", imei_md5=").append(Internal.sanitize(imei_md5));
    if (oaid != null) builder.append(", oaid=").append(Internal.sanitize(oaid));
    if (oaid_md5 != null) builder.append(", oaid_md5=").append(Internal.sanitize(oaid_md5));
    if (caid != null) builder.append(", caid=").append(Internal.sanitize(caid));
    if (caid_md5 != null) builder.append(", caid_md5=").append(Internal.sanitize(caid_md5));
    if (android_id != null) builder.append(", android_id=").append(Internal.sanitize(android_id));
    if (android_id_m5 != null) builder.append(", android_id_m5=").append(Internal.sanitize(android_id_m5));
    return builder.replace(0, 2, "Device{").append('}').toString();
  }

  /**
   * Mutable, unsynchronized accumulator for Device. The public fields and the fluent setters write
   * the same slots, and no setter validates its argument. Nulls surface only when build() runs the
   * constructor checks, and numeric values are never range-checked.
   */
  public static final class Builder extends Message.Builder<Device, Device.Builder> {
    /**
     * Public fields can be assigned directly, bypassing the setters; redact relies on this to
     * replace geo.
     */
    public String ua;

    public String ip;

    public String ipv6;

    public String language;

    /**
     * Starts null, unlike the string fields, and stays null unless set; the constructor accepts
     * that.
     */
    public Geo geo;

    public String brand;

    public String model;

    public String os;

    public String osv;

    /**
     * Zero by default, which the adapter treats as unset and does not write to the wire; height
     * behaves the same way.
     */
    public int width;

    public int height;

    public String orientation;

    public String network;

    public String carrier;

    /**
     * Never null after Builder() unless a caller sets it so; build() rejects null here.
     */
    public DeviceType devicetype;

    public String idfa;

    public String idfa_md5;

    public String imei;

    public String imei_md5;

    public String oaid;

    public String oaid_md5;

    public String caid;

    public String caid_md5;

    public String android_id;

    public String android_id_m5;

    /**
     * Seeds every non-message field with its proto3 default. A builder that sets nothing still
     * passes the constructor's null checks, and its encoded size is just the size of any unknown
     * fields, because every declared field is skipped.
     */
    public Builder() {
      ua = "";
      ip = "";
      ipv6 = "";
      language = "";
      brand = "";
      model = "";
      os = "";
      osv = "";
      width = 0;
      height = 0;
      orientation = "";
      network = "";
      carrier = "";
      // DEVICE_UNKNOWN is the value the adapter compares against when deciding to skip tag 15.
      devicetype = DeviceType.DEVICE_UNKNOWN;
      idfa = "";
      idfa_md5 = "";
      imei = "";
      imei_md5 = "";
      oaid = "";
      oaid_md5 = "";
      caid = "";
      caid_md5 = "";
      android_id = "";
      android_id_m5 = "";
    }

    /**
     * User-Agent
     */
    public Device.Builder ua(String ua) {
      // Each setter here assigns without validation and returns this for chaining; a null passed
      // to any String or DeviceType setter makes build() throw.
      this.ua = ua;
      return this;
    }

    /**
     * IPv4地址
     */
    public Device.Builder ip(String ip) {
      this.ip = ip;
      return this;
    }

    /**
     * IPv6地址
     */
    public Device.Builder ipv6(String ipv6) {
      this.ipv6 = ipv6;
      return this;
    }

    /**
     * 语言
     */
    public Device.Builder language(String language) {
      this.language = language;
      return this;
    }

    /**
     * 地理位置
     */
    public Device.Builder geo(Geo geo) {
      // Replaces any previous geo outright rather than merging. decode calls this for every tag 5
      // it reads, so a repeated tag keeps only the last Geo.
      this.geo = geo;
      return this;
    }

    /**
     * 品牌
     */
    public Device.Builder brand(String brand) {
      this.brand = brand;
      return this;
    }

    /**
     * 型号
     */
    public Device.Builder model(String model) {
      this.model = model;
      return this;
    }

    /**
     * 操作系统名称
     */
    public Device.Builder os(String os) {
      this.os = os;
      return this;
    }

    /**
     * 操作系统版本
     */
    public Device.Builder osv(String osv) {
      this.osv = osv;
      return this;
    }

    /**
     * 屏幕尺寸 横向像素数
     */
    public Device.Builder width(int width) {
      // No bounds check; a negative width is stored and later encoded as an 11-byte field (see
      // encodedSize).
      this.width = width;
      return this;
    }

    /**
     * 屏幕尺寸 纵向像素数
     */
    public Device.Builder height(int height) {
      this.height = height;
      return this;
    }

    /**
     * 屏幕方向
     */
    public Device.Builder orientation(String orientation) {
      this.orientation = orientation;
      return this;
    }

    /**
     * 网络状态
     */
    public Device.Builder network(String network) {
      this.network = network;
      return this;
    }

    /**
     * 运营商
     */
    public Device.Builder carrier(String carrier) {
      this.carrier = carrier;
      return this;
    }

    /**
     * 设备类型
     */
    public Device.Builder devicetype(DeviceType devicetype) {
      // decode reaches this setter only for numbers DeviceType recognizes; unrecognized numbers
      // are diverted to the unknown fields instead.
      this.devicetype = devicetype;
      return this;
    }

    /**
     * Identifier for Advertiser (IDFA)
     */
    public Device.Builder idfa(String idfa) {
      this.idfa = idfa;
      return this;
    }

    /**
     * IDFA经过md5之后生成的字符串
     */
    public Device.Builder idfa_md5(String idfa_md5) {
      this.idfa_md5 = idfa_md5;
      return this;
    }

    /**
     * IMEI
     */
    public Device.Builder imei(String imei) {
      this.imei = imei;
      return this;
    }

    /**
     * IMEI经过md5之后生成的字符串
     */
    public Device.Builder imei_md5(String imei_md5) {
      this.imei_md5 = imei_md5;
      return this;
    }

    /**
     * Open Anonymous Device Identification
     */
    public Device.Builder oaid(String oaid) {
      this.oaid = oaid;
      return this;
    }

    /**
     * Open Anonymous Device Identification 经过md5之后生成的字符串
     */
    public Device.Builder oaid_md5(String oaid_md5) {
      this.oaid_md5 = oaid_md5;
      return this;
    }

    /**
     * 设备标识符CAID
     */
    public Device.Builder caid(String caid) {
      this.caid = caid;
      return this;
    }

    /**
     * 设备标识符CAID经过md5之后生成的字符串
     */
    public Device.Builder caid_md5(String caid_md5) {
      this.caid_md5 = caid_md5;
      return this;
    }

    /**
     * Android ID
     */
    public Device.Builder android_id(String android_id) {
      this.android_id = android_id;
      return this;
    }

    /**
     * Android ID md5
     */
    public Device.Builder android_id_m5(String android_id_m5) {
      this.android_id_m5 = android_id_m5;
      return this;
    }

    /**
     * super.buildUnknownFields() packages what addUnknownField and addUnknownFields collected; the
     * constructor then runs its null checks, so build() may throw IllegalArgumentException.
     */
    @Override
    public Device build() {
      return new Device(this, super.buildUnknownFields());
    }
  }

  /**
   * Per-field codec for Device. encodedSize and encode must apply identical skip conditions and
   * tags, because Wire writes the computed size as the length prefix when Device is embedded in
   * another message. A field handled in one method but not the other would corrupt that output.
   */
  private static final class ProtoAdapter_Device extends ProtoAdapter<Device> {
    public ProtoAdapter_Device() {
      // LENGTH_DELIMITED makes an embedded Device carry a byte-length prefix, and PROTO_3 matches
      // the implicit-presence handling below, where default values are simply not written.
      super(FieldEncoding.LENGTH_DELIMITED, Device.class, "type.googleapis.com/com.tencent.klevin.protocol.sspservice.Device", Syntax.PROTO_3, null);
    }

    @Override
    public int encodedSize(Device value) {
      int size = 0;
      // An empty string is not written, so on the wire it is indistinguishable from an unset field
      // and decodes back to the builder's empty default.
      if (!Objects.equals(value.ua, "")) {
        size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.ua);
      }

      if (!Objects.equals(value.ip, "")) {
        size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.ip);
      }

      if (!Objects.equals(value.ipv6, "")) {
        size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.ipv6);
      }

      if (!Objects.equals(value.language, "")) {
        size += ProtoAdapter.STRING.encodedSizeWithTag(4, value.language);
      }

      // geo is the only field whose default is null; a present Geo adds its key, its length prefix
      // and its own encodedSize.
      if (!Objects.equals(value.geo, null)) {
        size += Geo.ADAPTER.encodedSizeWithTag(5, value.geo);
      }

      if (!Objects.equals(value.brand, "")) {
        size += ProtoAdapter.STRING.encodedSizeWithTag(6, value.brand);
      }

      if (!Objects.equals(value.model, "")) {
        size += ProtoAdapter.STRING.encodedSizeWithTag(7, value.model);
      }

      if (!Objects.equals(value.os, "")) {
        size += ProtoAdapter.STRING.encodedSizeWithTag(8, value.os);
      }

      if (!Objects.equals(value.osv, "")) {
        size += ProtoAdapter.STRING.encodedSizeWithTag(9, value.osv);
      }

      // Objects.equals boxes width, so this is a plain "not zero" test. width 1080 costs 1 key
      // byte + 2 varint bytes = 3, and a negative int32 is sign-extended to a 10-byte varint,
      // giving 11.
      if (!Objects.equals(value.width, 0)) {
        size += ProtoAdapter.INT32.encodedSizeWithTag(10, value.width);
      }

      if (!Objects.equals(value.height, 0)) {
        size += ProtoAdapter.INT32.encodedSizeWithTag(11, value.height);
      }

      if (!Objects.equals(value.orientation, "")) {
        size += ProtoAdapter.STRING.encodedSizeWithTag(12, value.orientation);
      }

      if (!Objects.equals(value.network, "")) {
        size += ProtoAdapter.STRING.encodedSizeWithTag(13, value.network);
      }

      if (!Objects.equals(value.carrier, "")) {
        size += ProtoAdapter.STRING.encodedSizeWithTag(14, value.carrier);
      }

      // An enum equal to DEVICE_UNKNOWN is omitted in the same way as an empty string.
      if (!Objects.equals(value.devicetype, DeviceType.DEVICE_UNKNOWN)) {
        size += DeviceType.ADAPTER.encodedSizeWithTag(15, value.devicetype);
      }

      if (!Objects.equals(value.idfa, "")) {
        size += ProtoAdapter.STRING.encodedSizeWithTag(16, value.idfa);
      }

      if (!Objects.equals(value.idfa_md5, "")) {
        size += ProtoAdapter.STRING.encodedSizeWithTag(17, value.idfa_md5);
      }

      if (!Objects.equals(value.imei, "")) {
        size += ProtoAdapter.STRING.encodedSizeWithTag(18, value.imei);
      }

      if (!Objects.equals(value.imei_md5, "")) {
        size += ProtoAdapter.STRING.encodedSizeWithTag(19, value.imei_md5);
      }

      if (!Objects.equals(value.oaid, "")) {
        size += ProtoAdapter.STRING.encodedSizeWithTag(20, value.oaid);
      }

      if (!Objects.equals(value.oaid_md5, "")) {
        size += ProtoAdapter.STRING.encodedSizeWithTag(21, value.oaid_md5);
      }

      if (!Objects.equals(value.caid, "")) {
        size += ProtoAdapter.STRING.encodedSizeWithTag(22, value.caid);
      }

      if (!Objects.equals(value.caid_md5, "")) {
        size += ProtoAdapter.STRING.encodedSizeWithTag(23, value.caid_md5);
      }

      if (!Objects.equals(value.android_id, "")) {
        size += ProtoAdapter.STRING.encodedSizeWithTag(24, value.android_id);
      }

      if (!Objects.equals(value.android_id_m5, "")) {
        size += ProtoAdapter.STRING.encodedSizeWithTag(25, value.android_id_m5);
      }

      // Unknown fields are already encoded bytes, so their length is added as is, with no extra
      // key or prefix.
      size += value.unknownFields().size();
      return size;
    }

    @Override
    public void encode(ProtoWriter writer, Device value) throws IOException {
      if (!Objects.equals(value.ua, "")) {
        ProtoAdapter.STRING.encodeWithTag(writer, 1, value.ua);
      }

      if (!Objects.equals(value.ip, "")) {
        ProtoAdapter.STRING.encodeWithTag(writer, 2, value.ip);
      }

      if (!Objects.equals(value.ipv6, "")) {
        ProtoAdapter.STRING.encodeWithTag(writer, 3, value.ipv6);
      }

      if (!Objects.equals(value.language, "")) {
        ProtoAdapter.STRING.encodeWithTag(writer, 4, value.language);
      }

      // Geo.ADAPTER writes tag 5 followed by a length prefix taken from Geo's own encodedSize,
      // then the nested fields.
      if (!Objects.equals(value.geo, null)) {
        Geo.ADAPTER.encodeWithTag(writer, 5, value.geo);
      }

      if (!Objects.equals(value.brand, "")) {
        ProtoAdapter.STRING.encodeWithTag(writer, 6, value.brand);
      }

      if (!Objects.equals(value.model, "")) {
        ProtoAdapter.STRING.encodeWithTag(writer, 7, value.model);
      }

      if (!Objects.equals(value.os, "")) {
        ProtoAdapter.STRING.encodeWithTag(writer, 8, value.os);
      }

      if (!Objects.equals(value.osv, "")) {
        ProtoAdapter.STRING.encodeWithTag(writer, 9, value.osv);
      }

      // Must stay in step with the width test in encodedSize; writing a field that was not counted
      // there would break the enclosing length prefix.
      if (!Objects.equals(value.width, 0)) {
        ProtoAdapter.INT32.encodeWithTag(writer, 10, value.width);
      }

      if (!Objects.equals(value.height, 0)) {
        ProtoAdapter.INT32.encodeWithTag(writer, 11, value.height);
      }

      if (!Objects.equals(value.orientation, "")) {
        ProtoAdapter.STRING.encodeWithTag(writer, 12, value.orientation);
      }

      if (!Objects.equals(value.network, "")) {
        ProtoAdapter.STRING.encodeWithTag(writer, 13, value.network);
      }

      if (!Objects.equals(value.carrier, "")) {
        ProtoAdapter.STRING.encodeWithTag(writer, 14, value.carrier);
      }

      if (!Objects.equals(value.devicetype, DeviceType.DEVICE_UNKNOWN)) {
        DeviceType.ADAPTER.encodeWithTag(writer, 15, value.devicetype);
      }

      if (!Objects.equals(value.idfa, "")) {
        ProtoAdapter.STRING.encodeWithTag(writer, 16, value.idfa);
      }

      if (!Objects.equals(value.idfa_md5, "")) {
        ProtoAdapter.STRING.encodeWithTag(writer, 17, value.idfa_md5);
      }

      if (!Objects.equals(value.imei, "")) {
        ProtoAdapter.STRING.encodeWithTag(writer, 18, value.imei);
      }

      if (!Objects.equals(value.imei_md5, "")) {
        ProtoAdapter.STRING.encodeWithTag(writer, 19, value.imei_md5);
      }

      if (!Objects.equals(value.oaid, "")) {
        ProtoAdapter.STRING.encodeWithTag(writer, 20, value.oaid);
      }

      if (!Objects.equals(value.oaid_md5, "")) {
        ProtoAdapter.STRING.encodeWithTag(writer, 21, value.oaid_md5);
      }

      if (!Objects.equals(value.caid, "")) {
        ProtoAdapter.STRING.encodeWithTag(writer, 22, value.caid);
      }

      if (!Objects.equals(value.caid_md5, "")) {
        ProtoAdapter.STRING.encodeWithTag(writer, 23, value.caid_md5);
      }

      if (!Objects.equals(value.android_id, "")) {
        ProtoAdapter.STRING.encodeWithTag(writer, 24, value.android_id);
      }

      if (!Objects.equals(value.android_id_m5, "")) {
        ProtoAdapter.STRING.encodeWithTag(writer, 25, value.android_id_m5);
      }

      // Written last and unconditionally; an empty ByteString adds nothing.
      writer.writeBytes(value.unknownFields());
    }

    /**
     * Starts from a default Builder, so any tag missing from the input keeps its proto3 default,
     * then reads tags until nextTag returns -1 at the end of this message. A tag seen twice
     * overwrites the earlier value. The token from beginMessage must be passed back to
     * endMessageAndGetUnknownFields, which closes the nested read.
     */
    @Override
    public Device decode(ProtoReader reader) throws IOException {
      Device.Builder builder = new Device.Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          case 1: builder.ua(ProtoAdapter.STRING.decode(reader)); break; 
          case 2: builder.ip(ProtoAdapter.STRING.decode(reader)); break; 
          case 3: builder.ipv6(ProtoAdapter.STRING.decode(reader)); break; 
          case 4: builder.language(ProtoAdapter.STRING.decode(reader)); break; 
          case 5: builder.geo(Geo.ADAPTER.decode(reader)); break; 
          case 6: builder.brand(ProtoAdapter.STRING.decode(reader)); break; 
          case 7: builder.model(ProtoAdapter.STRING.decode(reader)); break; 
          case 8: builder.os(ProtoAdapter.STRING.decode(reader)); break; 
          case 9: builder.osv(ProtoAdapter.STRING.decode(reader)); break; 
          case 10: builder.width(ProtoAdapter.INT32.decode(reader)); break; 
          case 11: builder.height(ProtoAdapter.INT32.decode(reader)); break; 
          case 12: builder.orientation(ProtoAdapter.STRING.decode(reader)); break; 
          case 13: builder.network(ProtoAdapter.STRING.decode(reader)); break; 
          case 14: builder.carrier(ProtoAdapter.STRING.decode(reader)); break; 
          // An enum number DeviceType does not know raises EnumConstantNotFoundException. The
          // number is then stored as a VARINT unknown field under tag 15, so encode writes it back
          // unchanged. devicetype keeps its previous value, which is DEVICE_UNKNOWN unless an
          // earlier tag 15 set it.
          case 15: {
            try {
              builder.devicetype(DeviceType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 16: builder.idfa(ProtoAdapter.STRING.decode(reader)); break; 
          case 17: builder.idfa_md5(ProtoAdapter.STRING.decode(reader)); break; 
          case 18: builder.imei(ProtoAdapter.STRING.decode(reader)); break; 
          case 19: builder.imei_md5(ProtoAdapter.STRING.decode(reader)); break; 
          case 20: builder.oaid(ProtoAdapter.STRING.decode(reader)); break; 
          case 21: builder.oaid_md5(ProtoAdapter.STRING.decode(reader)); break; 
          case 22: builder.caid(ProtoAdapter.STRING.decode(reader)); break; 
          case 23: builder.caid_md5(ProtoAdapter.STRING.decode(reader)); break; 
          case 24: builder.android_id(ProtoAdapter.STRING.decode(reader)); break; 
          case 25: builder.android_id_m5(ProtoAdapter.STRING.decode(reader)); break; 
          // Tags outside 1 to 25 are skipped over and buffered by the reader, not dropped; they
          // come back from endMessageAndGetUnknownFields.
          default: {
            reader.readUnknownField(tag);
          }
        }
      }
      // Must run after the loop: it ends the message opened with token and returns every field
      // readUnknownField buffered, which then joins any enum values added above.
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      // build() runs the constructor's null checks on the decoded values and attaches the
      // collected unknown fields.
      return builder.build();
    }

    /**
     * Returns a copy in which geo is redacted through Geo.ADAPTER and the unknown fields are
     * cleared. Every other field is copied unchanged, because none of the WireField annotations
     * here marks a field as redacted.
     */
    @Override
    public Device redact(Device value) {
      Device.Builder builder = value.newBuilder();
      // The null check is needed because geo is optional; redaction only applies to a Geo that is
      // present.
      if (builder.geo != null) builder.geo = Geo.ADAPTER.redact(builder.geo);
      // Clearing the unknown fields means a redacted copy no longer equals the original whenever
      // the original carried unknown tags.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
