/*
 * Holds the immutable proto3 reply to a log report: an int code, a message string, and the ints
 * log_level, upload_num and interval_time. Builder gathers values and build() hands them with any
 * unknown fields to the constructor, which only checks msg for null. The nested adapter decodes
 * bytes tag by tag into a Builder and, when encoding, writes only fields that differ from their
 * zero or empty defaults. newBuilder copies an instance back into a Builder; redact uses it only
 * to drop unknown fields, since all fields here are plain values.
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

import java.io.IOException;
import java.util.Objects;

import okio.ByteString;

/**
 * SDK log 上报返回
 */
public final class SDKReportLogCgiResponse extends Message<SDKReportLogCgiResponse, SDKReportLogCgiResponse.Builder> {
  /**
   * Shared codec handed to the Message superclass by each constructor.
   */
  public static final ProtoAdapter<SDKReportLogCgiResponse> ADAPTER = new ProtoAdapter_SDKReportLogCgiResponse();

  private static final long serialVersionUID = 0L;

  /**
   * Boxed Integer so Objects.equals in the adapter compares it with the autoboxed int field; code
   * 0 is equal and left out, code 5 is not and gets written.
   */
  public static final Integer DEFAULT_CODE = 0;

  /**
   * An empty msg is never written to the wire.
   */
  public static final String DEFAULT_MSG = "";

  /**
   * The three int defaults below are all 0, so a field set to 0 is omitted on encode and comes
   * back as 0 on decode.
   */
  public static final Integer DEFAULT_LOG_LEVEL = 0;

  public static final Integer DEFAULT_UPLOAD_NUM = 0;

  public static final Integer DEFAULT_INTERVAL_TIME = 0;

  /**
   * 返回码
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final int code;

  /**
   * 返回信息
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final String msg;

  /**
   * 等级
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "logLevel"
  )
  public final int log_level;

  /**
   * 单次上传数目
   */
  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "uploadNum"
  )
  public final int upload_num;

  /**
   * 上传间隔时间
   */
  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "intervalTime"
  )
  public final int interval_time;

  public SDKReportLogCgiResponse(int code, String msg, int log_level, int upload_num,
      int interval_time) {
    // Starts with no unknown fields.
    this(code, msg, log_level, upload_num, interval_time, ByteString.EMPTY);
  }

  public SDKReportLogCgiResponse(int code, String msg, int log_level, int upload_num,
      int interval_time, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.code = code;
    // Only msg can be null, because the other fields are primitives; Builder.msg(null) followed by
    // build() fails here.
    if (msg == null) {
      throw new IllegalArgumentException("msg == null");
    }
    this.msg = msg;
    this.log_level = log_level;
    this.upload_num = upload_num;
    this.interval_time = interval_time;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof SDKReportLogCgiResponse)) return false;
    SDKReportLogCgiResponse o = (SDKReportLogCgiResponse) other;
    // Internal.equals boxes the ints and compares their values; unknown fields are compared too.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(code, o.code)
        && Internal.equals(msg, o.msg)
        && Internal.equals(log_level, o.log_level)
        && Internal.equals(upload_num, o.upload_num)
        && Internal.equals(interval_time, o.interval_time);
  }

  @Override
  public int hashCode() {
    // Hash is cached in the inherited field, with 0 meaning not computed yet.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Integer.hashCode returns the int itself, so code 7 contributes 7 before the next multiply
      // by 37.
      result = result * 37 + Integer.hashCode(code);
      result = result * 37 + (msg != null ? msg.hashCode() : 0);
      result = result * 37 + Integer.hashCode(log_level);
      result = result * 37 + Integer.hashCode(upload_num);
      result = result * 37 + Integer.hashCode(interval_time);
      hashCode = result;
    }
    return result;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.code = code;
    builder.msg = msg;
    builder.log_level = log_level;
    builder.upload_num = upload_num;
    builder.interval_time = interval_time;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // The ints are always printed, so the buffer always starts with ", code=" and replace(0, 2,
    // ...) always has those two characters to swap. Example: code 0, msg "ok", other ints 0 gives
    // SDKReportLogCgiResponse{code=0, msg=ok, log_level=0, upload_num=0, interval_time=0}.
    builder.append(", code=").append(code);
    if (msg != null) builder.append(", msg=").append(Internal.sanitize(msg));
    builder.append(", log_level=").append(log_level);
    builder.append(", upload_num=").append(upload_num);
    builder.append(", interval_time=").append(interval_time);
    return builder.replace(0, 2, "SDKReportLogCgiResponse{").append('}').toString();
  }

  private static final class ProtoAdapter_SDKReportLogCgiResponse extends ProtoAdapter<SDKReportLogCgiResponse> {
    public ProtoAdapter_SDKReportLogCgiResponse() {
      // Length-delimited proto3 message, identified by this type URL.
      super(FieldEncoding.LENGTH_DELIMITED, SDKReportLogCgiResponse.class, "type.googleapis.com/com.tencent.protocol.logreport.SDKReportLogCgiResponse", Syntax.PROTO_3, null);
    }

    @Override
    public int encodedSize(SDKReportLogCgiResponse value) {
      int size = 0;
      // Example: code 1 costs 2 bytes, one for the tag-1 key and one for the varint 1; a negative
      // code such as -1 takes a 10-byte varint plus the key, 11 bytes. These skip rules must match
      // encode.
      if (!Objects.equals(value.code, DEFAULT_CODE)) size += ProtoAdapter.INT32.encodedSizeWithTag(1, value.code);
      if (!Objects.equals(value.msg, DEFAULT_MSG)) size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.msg);
      if (!Objects.equals(value.log_level, DEFAULT_LOG_LEVEL)) size += ProtoAdapter.INT32.encodedSizeWithTag(3, value.log_level);
      if (!Objects.equals(value.upload_num, DEFAULT_UPLOAD_NUM)) size += ProtoAdapter.INT32.encodedSizeWithTag(4, value.upload_num);
      if (!Objects.equals(value.interval_time, DEFAULT_INTERVAL_TIME)) size += ProtoAdapter.INT32.encodedSizeWithTag(5, value.interval_time);
      // Unknown fields add their raw byte length, since encode writes them out unchanged.
      size += value.unknownFields().size();
      return size;
    }

    @Override
    public void encode(ProtoWriter writer, SDKReportLogCgiResponse value) throws IOException {
      if (!Objects.equals(value.code, DEFAULT_CODE)) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.code);
      if (!Objects.equals(value.msg, DEFAULT_MSG)) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.msg);
      if (!Objects.equals(value.log_level, DEFAULT_LOG_LEVEL)) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.log_level);
      if (!Objects.equals(value.upload_num, DEFAULT_UPLOAD_NUM)) ProtoAdapter.INT32.encodeWithTag(writer, 4, value.upload_num);
      if (!Objects.equals(value.interval_time, DEFAULT_INTERVAL_TIME)) ProtoAdapter.INT32.encodeWithTag(writer, 5, value.interval_time);
      // Unknown fields go last, after all known tags.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public SDKReportLogCgiResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // If a tag repeats, each setter call overwrites the last, so the final occurrence wins.
          case 1: builder.code(ProtoAdapter.INT32.decode(reader)); break;
          case 2: builder.msg(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.log_level(ProtoAdapter.INT32.decode(reader)); break;
          case 4: builder.upload_num(ProtoAdapter.INT32.decode(reader)); break;
          case 5: builder.interval_time(ProtoAdapter.INT32.decode(reader)); break;
          default: {
            // Unrecognized tags are kept and re-emitted by encode.
            reader.readUnknownField(tag);
          }
        }
      }
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    @Override
    public SDKReportLogCgiResponse redact(SDKReportLogCgiResponse value) {
      Builder builder = value.newBuilder();
      // No field needs redacting, so only unknown fields are cleared.
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  public static final class Builder extends Message.Builder<SDKReportLogCgiResponse, Builder> {
    public int code;

    public String msg;

    public int log_level;

    public int upload_num;

    public int interval_time;

    /**
     * Defaults match the proto3 zero values, so a decoded message missing a tag gets 0 or "" and
     * msg is non-null for the constructor.
     */
    public Builder() {
      code = DEFAULT_CODE;
      msg = DEFAULT_MSG;
      log_level = DEFAULT_LOG_LEVEL;
      upload_num = DEFAULT_UPLOAD_NUM;
      interval_time = DEFAULT_INTERVAL_TIME;
    }

    /**
     * 返回码
     */
    public Builder code(int code) {
      this.code = code;
      return this;
    }

    /**
     * 返回信息
     */
    public Builder msg(String msg) {
      // Accepts null without a check; the constructor rejects it when build() runs.
      this.msg = msg;
      return this;
    }

    /**
     * 等级
     */
    public Builder log_level(int log_level) {
      this.log_level = log_level;
      return this;
    }

    /**
     * 单次上传数目
     */
    public Builder upload_num(int upload_num) {
      this.upload_num = upload_num;
      return this;
    }

    /**
     * 上传间隔时间
     */
    public Builder interval_time(int interval_time) {
      this.interval_time = interval_time;
      return this;
    }

    @Override
    public SDKReportLogCgiResponse build() {
      // Hands the unknown fields gathered by decode or addUnknownFields to the new message.
      return new SDKReportLogCgiResponse(code, msg, log_level, upload_num, interval_time, super.buildUnknownFields());
    }
  }
}
