/*
 * Holds a proto3 response message with a numeric code, an error message, a request id and a
 * repeated list of PosAd entries, and converts it to and from the protobuf wire format through the
 * Wire library. Instances are immutable and are made by the constructors or by Builder.build,
 * which feeds the constructor. ProtoAdapter_SspResponse, reached through ADAPTER, sizes and writes
 * the fields in tag order, decodes by filling a Builder tag by tag, and keeps unrecognized tags as
 * unknown fields so they are written back unchanged.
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
import java.util.List;
import java.util.Objects;

import okio.ByteString;

public final class SspResponse extends Message<SspResponse, SspResponse.Builder> {
  public static final ProtoAdapter<SspResponse> ADAPTER = new ProtoAdapter_SspResponse();

  private static final long serialVersionUID = 0L;

  /**
   * With OMIT_IDENTITY a value of 0 is left off the wire, and decoding an absent tag 1 leaves the
   * Builder default of 0, so both read back the same.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final int code;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "errMsg"
  )
  public final String err_msg;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "requestId"
  )
  public final String request_id;

  @WireField(
      tag = 4,
      adapter = "com.tencent.klevin.protocol.sspservice.PosAd#ADAPTER",
      label = WireField.Label.REPEATED,
      jsonName = "posAd"
  )
  public final List<PosAd> pos_ad;

  public SspResponse(int code, String err_msg, String request_id, List<PosAd> pos_ad) {
    this(code, err_msg, request_id, pos_ad, ByteString.EMPTY);
  }

  /**
   * Null strings are rejected here with IllegalArgumentException, because the Builder setters
   * accept null and build passes their values straight in; pos_ad is stored as an unmodifiable
   * copy.
   */
  public SspResponse(int code, String err_msg, String request_id, List<PosAd> pos_ad,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.code = code;
    if (err_msg == null) {
      throw new IllegalArgumentException("err_msg == null");
    }
    this.err_msg = err_msg;
    if (request_id == null) {
      throw new IllegalArgumentException("request_id == null");
    }
    this.request_id = request_id;
    this.pos_ad = Internal.immutableCopyOf("pos_ad", pos_ad);
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof SspResponse)) return false;
    SspResponse o = (SspResponse) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(code, o.code)
        && Internal.equals(err_msg, o.err_msg)
        && Internal.equals(request_id, o.request_id)
        && pos_ad.equals(o.pos_ad);
  }

  @Override
  public int hashCode() {
    // The result is cached in the inherited hashCode field, where 0 means not yet computed, so a
    // message whose hash really is 0 is recomputed on each call.
    int hashCode = this.hashCode;
    if (hashCode == 0) {
      hashCode = unknownFields().hashCode();
      hashCode = hashCode * 37 + Integer.hashCode(code);
      hashCode = hashCode * 37 + (err_msg != null ? err_msg.hashCode() : 0);
      hashCode = hashCode * 37 + (request_id != null ? request_id.hashCode() : 0);
      hashCode = hashCode * 37 + pos_ad.hashCode();
      this.hashCode = hashCode;
    }
    return hashCode;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.code = code;
    builder.err_msg = err_msg;
    builder.request_id = request_id;
    // A mutable copy lets the caller edit the builder's list without touching this immutable
    // message.
    builder.pos_ad = Internal.copyOf(pos_ad);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Every part starts with ", " so that the first two characters can be replaced by the class
    // name; code 5, empty err_msg, request_id "r1" and no ads give "SspResponse{code=5, err_msg=,
    // request_id=r1}".
    builder.append(", code=").append(code);
    if (err_msg != null) builder.append(", err_msg=").append(Internal.sanitize(err_msg));
    if (request_id != null) builder.append(", request_id=").append(Internal.sanitize(request_id));
    if (!pos_ad.isEmpty()) builder.append(", pos_ad=").append(pos_ad);
    return builder.replace(0, 2, "SspResponse{").append('}').toString();
  }

  private static final class ProtoAdapter_SspResponse extends ProtoAdapter<SspResponse> {
    public ProtoAdapter_SspResponse() {
      super(FieldEncoding.LENGTH_DELIMITED, SspResponse.class, "type.googleapis.com/com.tencent.klevin.protocol.sspservice.SspResponse", Syntax.PROTO_3, null);
    }

    @Override
    public int encodedSize(SspResponse value) {
      int size = 0;
      // The skip rules here must match encode, since this size becomes the length prefix when the
      // message is nested; code 0, empty strings and an empty pos_ad list each add 0 bytes.
      if (!Objects.equals(value.code, 0)) size += ProtoAdapter.INT32.encodedSizeWithTag(1, value.code);
      if (!Objects.equals(value.err_msg, "")) size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.err_msg);
      if (!Objects.equals(value.request_id, "")) size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.request_id);
      size += PosAd.ADAPTER.asRepeated().encodedSizeWithTag(4, value.pos_ad);
      size += value.unknownFields().size();
      return size;
    }

    @Override
    public void encode(ProtoWriter writer, SspResponse value) throws IOException {
      if (!Objects.equals(value.code, 0)) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.code);
      if (!Objects.equals(value.err_msg, "")) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.err_msg);
      if (!Objects.equals(value.request_id, "")) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.request_id);
      // Each PosAd is written as its own tag-4 length-delimited entry in list order, and unknown
      // fields go last.
      PosAd.ADAPTER.asRepeated().encodeWithTag(writer, 4, value.pos_ad);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public SspResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message; tag 4 entries append in arrival order,
      // while a repeated tag 1, 2 or 3 overwrites the earlier value.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.code(ProtoAdapter.INT32.decode(reader)); break;
          case 2: builder.err_msg(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.request_id(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.pos_ad.add(PosAd.ADAPTER.decode(reader)); break;
          default: {
            reader.readUnknownField(tag);
          }
        }
      }
      // The token must be the one beginMessage returned, because unknown tags skipped by
      // readUnknownField are collected between the two calls.
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    @Override
    public SspResponse redact(SspResponse value) {
      // Keeps code and both strings, redacts each PosAd through its own adapter and drops the
      // unknown fields.
      Builder builder = value.newBuilder();
      Internal.redactElements(builder.pos_ad, PosAd.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  public static final class Builder extends Message.Builder<SspResponse, Builder> {
    public int code;

    public String err_msg;

    public String request_id;

    public List<PosAd> pos_ad;

    public Builder() {
      code = 0;
      err_msg = "";
      request_id = "";
      pos_ad = Internal.newMutableList();
    }

    public Builder code(int code) {
      this.code = code;
      return this;
    }

    public Builder err_msg(String err_msg) {
      this.err_msg = err_msg;
      return this;
    }

    public Builder request_id(String request_id) {
      this.request_id = request_id;
      return this;
    }

    /**
     * Rejects null elements but stores the given list itself; it is copied only when build runs.
     */
    public Builder pos_ad(List<PosAd> pos_ad) throws Throwable {
      Internal.checkElementsNotNull(pos_ad);
      this.pos_ad = pos_ad;
      return this;
    }

    @Override
    public SspResponse build() {
      return new SspResponse(code, err_msg, request_id, pos_ad, super.buildUnknownFields());
    }
  }
}
