/*
 * Carries a 64-bit position id, an integer code, an error message and a list of Ad messages as an
 * immutable proto3 message, and converts it to and from protobuf bytes through the shared ADAPTER.
 * Messages come from the constructor or Builder.build. newBuilder copies a message back into a
 * mutable Builder. ProtoAdapter_PosAd writes each scalar only when it differs from its DEFAULT_
 * constant, then each Ad under tag 4, then any preserved unknown bytes. Decoding fills a fresh
 * Builder tag by tag and builds once the message ends.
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

public final class PosAd extends Message<PosAd, PosAd.Builder> {
  /**
   * Every instance hands this adapter to the Message base class, so serialization and redaction of
   * any PosAd go through it.
   */
  public static final ProtoAdapter<PosAd> ADAPTER = new ProtoAdapter_PosAd();

  private static final long serialVersionUID = 0L;

  /**
   * The adapter compares fields against these defaults, so pos_id 0, code 0 and an empty err_msg
   * are left out of the encoded bytes.
   */
  public static final Long DEFAULT_POS_ID = 0L;

  public static final Integer DEFAULT_CODE = 0;

  public static final String DEFAULT_ERR_MSG = "";

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT64",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "posId"
  )
  public final long pos_id;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final int code;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "errMsg"
  )
  public final String err_msg;

  @WireField(
      tag = 4,
      adapter = "com.tencent.klevin.protocol.sspservice.Ad#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<Ad> ad;

  public PosAd(long pos_id, int code, String err_msg, List<Ad> ad) {
    this(pos_id, code, err_msg, ad, ByteString.EMPTY);
  }

  public PosAd(long pos_id, int code, String err_msg, List<Ad> ad, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.pos_id = pos_id;
    this.code = code;
    // A Builder whose err_msg was set to null fails here at build time; absence is expressed by
    // the default, not by null.
    if (err_msg == null) {
      throw new IllegalArgumentException("err_msg == null");
    }
    this.err_msg = err_msg;
    // The list is copied into an immutable one, so later edits to the caller's or Builder's list
    // do not reach this message.
    this.ad = Internal.immutableCopyOf("ad", ad);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.pos_id = pos_id;
    builder.code = code;
    builder.err_msg = err_msg;
    // The Builder gets a mutable copy, so adding Ads to it leaves this message's immutable list
    // untouched.
    builder.ad = Internal.copyOf(ad);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof PosAd)) return false;
    PosAd o = (PosAd) other;
    // Unknown fields take part in equality: equal declared fields with different preserved unknown
    // bytes still compare unequal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(pos_id, o.pos_id)
        && Internal.equals(code, o.code)
        && Internal.equals(err_msg, o.err_msg)
        && ad.equals(o.ad);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited hashCode field, with 0 meaning not yet computed; a hash
    // that really is 0 is simply recomputed on each call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + Long.hashCode(pos_id);
      result = result * 37 + Integer.hashCode(code);
      result = result * 37 + (err_msg != null ? err_msg.hashCode() : 0);
      result = result * 37 + ad.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append(", pos_id=").append(pos_id);
    builder.append(", code=").append(code);
    if (err_msg != null) builder.append(", err_msg=").append(Internal.sanitize(err_msg));
    if (!ad.isEmpty()) builder.append(", ad=").append(ad);
    // Every append starts with ", ", so swapping the first two characters for "PosAd{" gives e.g.
    // PosAd{pos_id=7, code=0, ...} with no leading separator.
    return builder.replace(0, 2, "PosAd{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<PosAd, Builder> {
    public long pos_id;

    public int code;

    public String err_msg;

    public List<Ad> ad;

    /**
     * These start values match the DEFAULT_ constants, so building an untouched Builder gives a
     * message that encodes to zero bytes.
     */
    public Builder() {
      pos_id = 0L;
      code = 0;
      err_msg = "";
      ad = Internal.newMutableList();
    }

    /**
     * 广告位id
     */
    public Builder pos_id(long pos_id) {
      this.pos_id = pos_id;
      return this;
    }

    public Builder code(int code) {
      this.code = code;
      return this;
    }

    public Builder err_msg(String err_msg) {
      this.err_msg = err_msg;
      return this;
    }

    /**
     * 返回的ad广告信息
     */
    public Builder ad(List<Ad> ad) throws Throwable {
      // Rejects a null list or element before storing it; the list is held by reference, so the
      // caller's edits made before build still show up.
      Internal.checkElementsNotNull(ad);
      this.ad = ad;
      return this;
    }

    @Override
    public PosAd build() {
      return new PosAd(pos_id, code, err_msg, ad, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_PosAd extends ProtoAdapter<PosAd> {
    public ProtoAdapter_PosAd() {
      super(FieldEncoding.LENGTH_DELIMITED, PosAd.class, "type.googleapis.com/com.tencent.klevin.protocol.sspservice.PosAd", Syntax.PROTO_3, null);
    }

    @Override
    public int encodedSize(PosAd value) {
      int size = 0;
      // The conditions must match encode exactly, or length prefixes around this message would be
      // wrong. For example, code 5 costs 2 bytes (one key byte, one varint byte), while a negative
      // code costs 11 because int32 negatives are sign-extended to 10-byte varints.
      if (!Objects.equals(value.pos_id, DEFAULT_POS_ID)) size += ProtoAdapter.INT64.encodedSizeWithTag(1, value.pos_id);
      if (!Objects.equals(value.code, DEFAULT_CODE)) size += ProtoAdapter.INT32.encodedSizeWithTag(2, value.code);
      if (!Objects.equals(value.err_msg, DEFAULT_ERR_MSG)) size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.err_msg);
      size += Ad.ADAPTER.asRepeated().encodedSizeWithTag(4, value.ad);
      // The unknown bytes are counted raw because encode writes them back verbatim.
      size += value.unknownFields().size();
      return size;
    }

    @Override
    public void encode(ProtoWriter writer, PosAd value) throws IOException {
      if (!Objects.equals(value.pos_id, DEFAULT_POS_ID)) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.pos_id);
      if (!Objects.equals(value.code, DEFAULT_CODE)) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.code);
      if (!Objects.equals(value.err_msg, DEFAULT_ERR_MSG)) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.err_msg);
      Ad.ADAPTER.asRepeated().encodeWithTag(writer, 4, value.ad);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public PosAd decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token is needed by endMessageAndGetUnknownFields to close this message's bounds and
      // hand back the unrecognised fields read in between.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // A repeated scalar tag overwrites the Builder field, so the last value wins; tag 4
          // appends instead, so Ads accumulate in arrival order.
          case 1: builder.pos_id(ProtoAdapter.INT64.decode(reader)); break;
          case 2: builder.code(ProtoAdapter.INT32.decode(reader)); break;
          case 3: builder.err_msg(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.ad.add(Ad.ADAPTER.decode(reader)); break;
          default: {
            // Unrecognised tags are kept, so decoding and re-encoding a message from a newer
            // schema does not lose those fields.
            reader.readUnknownField(tag);
          }
        }
      }
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    @Override
    public PosAd redact(PosAd value) {
      // Redaction keeps the scalars, redacts each Ad through its own adapter and drops the unknown
      // bytes.
      Builder builder = value.newBuilder();
      Internal.redactElements(builder.ad, Ad.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
