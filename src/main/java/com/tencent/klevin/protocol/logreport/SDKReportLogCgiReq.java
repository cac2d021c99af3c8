/*
 * Holds one immutable proto3 log-report request: a business id, an environment string, a list of
 * MsgItem entries, and optional App and Device objects. Instances are made through Builder, whose
 * build() passes the fields and any collected unknown fields to the checking constructor. The
 * nested adapter decodes bytes tag by tag into a Builder and encodes back, leaving out strings
 * equal to their empty defaults and null App or Device values. newBuilder copies an instance back
 * into a Builder, and redact uses that path to redact nested messages and drop unknown fields.
 */
package com.tencent.klevin.protocol.logreport;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.Syntax;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;
import com.tencent.klevin.protocol.sspservice.App;
import com.tencent.klevin.protocol.sspservice.Device;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.util.List;
import java.util.Objects;

import okio.ByteString;

/**
 * SDK log 上报
 */
public final class SDKReportLogCgiReq extends Message<SDKReportLogCgiReq, SDKReportLogCgiReq.Builder> {
  /**
   * Shared codec handed to the Message superclass by each constructor; reading and writing this
   * type goes through it.
   */
  public static final ProtoAdapter<SDKReportLogCgiReq> ADAPTER = new ProtoAdapter_SDKReportLogCgiReq();

  private static final long serialVersionUID = 0L;

  /**
   * Empty string is the proto3 default; encode and encodedSize leave biz_id out entirely when it
   * equals this value.
   */
  public static final String DEFAULT_BIZ_ID = "";

  /**
   * As with biz_id, an empty env is never written to the wire.
   */
  public static final String DEFAULT_ENV = "";

  /**
   * 业务 ID
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "bizId"
  )
  public final String biz_id;

  /**
   * 环境
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final String env;

  /**
   * 日志错误信息内容
   */
  @WireField(
      tag = 3,
      adapter = "com.tencent.protocol.logreport.MsgItem#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<MsgItem> msg;

  /**
   * 应用信息
   */
  @WireField(
      tag = 4,
      adapter = "com.tencent.protocol.sspservice.App#ADAPTER",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final App app;

  /**
   * 系统信息
   */
  @WireField(
      tag = 5,
      adapter = "com.tencent.protocol.sspservice.Device#ADAPTER",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final Device device;

  public SDKReportLogCgiReq(String biz_id, String env, List<MsgItem> msg, App app,
      Device device) {
    // Starts with no unknown fields.
    this(biz_id, env, msg, app, device, ByteString.EMPTY);
  }

  public SDKReportLogCgiReq(String biz_id, String env, List<MsgItem> msg, App app, Device device,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // biz_id and env must be non-null; Builder starts them as empty strings, so build() only fails
    // here if a caller set one to null.
    if (biz_id == null) {
      throw new IllegalArgumentException("biz_id == null");
    }
    this.biz_id = biz_id;
    if (env == null) {
      throw new IllegalArgumentException("env == null");
    }
    this.env = env;
    // Keeps an unmodifiable copy of msg; app and device, by contrast, may stay null.
    this.msg = Internal.immutableCopyOf("msg", msg);
    this.app = app;
    this.device = device;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof SDKReportLogCgiReq)) return false;
    SDKReportLogCgiReq o = (SDKReportLogCgiReq) other;
    // Unknown fields take part in equality, so two messages with the same known fields but
    // different unrecognized tags are not equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(biz_id, o.biz_id)
        && Internal.equals(env, o.env)
        && msg.equals(o.msg)
        && Internal.equals(app, o.app)
        && Internal.equals(device, o.device);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited hashCode field, with 0 meaning not yet computed, so a
    // message whose hash really is 0 is recomputed on each call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (biz_id != null ? biz_id.hashCode() : 0);
      result = result * 37 + (env != null ? env.hashCode() : 0);
      result = result * 37 + msg.hashCode();
      result = result * 37 + (app != null ? app.hashCode() : 0);
      result = result * 37 + (device != null ? device.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.biz_id = biz_id;
    builder.env = env;
    // Internal.copyOf gives the builder its own mutable list, so adding to builder.msg leaves this
    // message's list unchanged.
    builder.msg = Internal.copyOf(msg);
    builder.app = app;
    builder.device = device;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Each part starts with ", " and replace(0, 2, ...) swaps the first one for the class name;
    // since biz_id is never null that part always exists. Example: biz_id "a", env "", empty msg
    // gives SDKReportLogCgiReq{biz_id=a, env=}.
    if (biz_id != null) builder.append(", biz_id=").append(Internal.sanitize(biz_id));
    if (env != null) builder.append(", env=").append(Internal.sanitize(env));
    if (!msg.isEmpty()) builder.append(", msg=").append(msg);
    if (app != null) builder.append(", app=").append(app);
    if (device != null) builder.append(", device=").append(device);
    return builder.replace(0, 2, "SDKReportLogCgiReq{").append('}').toString();
  }

  private static final class ProtoAdapter_SDKReportLogCgiReq extends ProtoAdapter<SDKReportLogCgiReq> {
    public ProtoAdapter_SDKReportLogCgiReq() {
      // Length-delimited proto3 message, identified by this type URL.
      super(FieldEncoding.LENGTH_DELIMITED, SDKReportLogCgiReq.class, "type.googleapis.com/com.tencent.protocol.logreport.SDKReportLogCgiReq", Syntax.PROTO_3, null);
    }

    @Override
    public int encodedSize(SDKReportLogCgiReq value) {
      int size = 0;
      // The skip rules here must match encode exactly, otherwise the size computed ahead of
      // writing disagrees with the bytes written.
      if (!Objects.equals(value.biz_id, DEFAULT_BIZ_ID)) size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.biz_id);
      if (!Objects.equals(value.env, DEFAULT_ENV)) size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.env);
      // Each list element is written under tag 3; an empty list adds 0 bytes.
      size += MsgItem.ADAPTER.asRepeated().encodedSizeWithTag(3, value.msg);
      if (!Objects.equals(value.app, null)) size += App.ADAPTER.encodedSizeWithTag(4, value.app);
      if (!Objects.equals(value.device, null)) size += Device.ADAPTER.encodedSizeWithTag(5, value.device);
      // Unknown fields are counted as their raw byte length because encode copies them out
      // unchanged.
      size += value.unknownFields().size();
      return size;
    }

    @Override
    public void encode(ProtoWriter writer, SDKReportLogCgiReq value) throws IOException {
      if (!Objects.equals(value.biz_id, DEFAULT_BIZ_ID)) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.biz_id);
      if (!Objects.equals(value.env, DEFAULT_ENV)) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.env);
      MsgItem.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.msg);
      if (!Objects.equals(value.app, null)) App.ADAPTER.encodeWithTag(writer, 4, value.app);
      if (!Objects.equals(value.device, null)) Device.ADAPTER.encodeWithTag(writer, 5, value.device);
      // Unknown fields go last, after all known tags.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public SDKReportLogCgiReq decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.biz_id(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.env(ProtoAdapter.STRING.decode(reader)); break;
          // Each tag-3 occurrence appends one element, keeping wire order.
          case 3: builder.msg.add(MsgItem.ADAPTER.decode(reader)); break;
          case 4: builder.app(App.ADAPTER.decode(reader)); break;
          case 5: builder.device(Device.ADAPTER.decode(reader)); break;
          default: {
            // Unrecognized tags are read and kept, then returned by endMessageAndGetUnknownFields
            // so encode can write them out again.
            reader.readUnknownField(tag);
          }
        }
      }
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    @Override
    public SDKReportLogCgiReq redact(SDKReportLogCgiReq value) {
      Builder builder = value.newBuilder();
      // Redacts each MsgItem in the builder's own list copy, leaving the original message
      // untouched.
      Internal.redactElements(builder.msg, MsgItem.ADAPTER);
      if (builder.app != null) builder.app = App.ADAPTER.redact(builder.app);
      if (builder.device != null) builder.device = Device.ADAPTER.redact(builder.device);
      // Unknown fields are removed because their contents cannot be checked for redaction.
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  public static final class Builder extends Message.Builder<SDKReportLogCgiReq, Builder> {
    public String biz_id;

    public String env;

    public List<MsgItem> msg;

    public App app;

    public Device device;

    /**
     * Defaults match the proto3 empty values, so a decoded message missing tag 1 or 2 still passes
     * the constructor's null checks.
     */
    public Builder() {
      biz_id = DEFAULT_BIZ_ID;
      env = DEFAULT_ENV;
      msg = Internal.newMutableList();
    }

    /**
     * 业务 ID
     */
    public Builder biz_id(String biz_id) {
      this.biz_id = biz_id;
      return this;
    }

    /**
     * 环境
     */
    public Builder env(String env) {
      this.env = env;
      return this;
    }

    /**
     * 日志错误信息内容
     */
    public Builder msg(List<MsgItem> msg) throws Throwable {
      // Rejects null elements now; the list is stored by reference and only copied when build()
      // runs.
      Internal.checkElementsNotNull(msg);
      this.msg = msg;
      return this;
    }

    /**
     * 应用信息
     */
    public Builder app(App app) {
      this.app = app;
      return this;
    }

    /**
     * 系统信息
     */
    public Builder device(Device device) {
      this.device = device;
      return this;
    }

    @Override
    public SDKReportLogCgiReq build() {
      // Hands the unknown fields gathered by decode or addUnknownFields to the new message.
      return new SDKReportLogCgiReq(biz_id, env, msg, app, device, super.buildUnknownFields());
    }
  }
}
