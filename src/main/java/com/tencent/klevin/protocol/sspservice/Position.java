/*
 * Carries a 64-bit position id, an ad count and an integer ad_reward_trigger as an immutable
 * proto3 message, and converts it to and from protobuf bytes through the shared ADAPTER. All three
 * fields are primitives with zero defaults, so the constructor does no validation. newBuilder
 * copies the values into a mutable Builder, and build makes a new message from it.
 * ProtoAdapter_Position skips fields equal to their defaults when sizing and writing, and it
 * rebuilds messages tag by tag when reading.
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

public final class Position extends Message<Position, Position.Builder> {
  /**
   * Referenced by SspRequest for its repeated tag 4, so every Position inside a request is sized,
   * written, read and redacted through this instance.
   */
  public static final ProtoAdapter<Position> ADAPTER = new ProtoAdapter_Position();

  private static final long serialVersionUID = 0L;

  /**
   * A field equal to its default is left out of the encoded bytes, so Position(0, 0, 0) with no
   * unknown fields encodes to zero bytes.
   */
  public static final Long DEFAULT_POS_ID = 0L;

  public static final Integer DEFAULT_AD_COUNT = 0;

  public static final Integer DEFAULT_AD_REWARD_TRIGGER = 0;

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
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "adCount"
  )
  public final int ad_count;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "adRewardTrigger"
  )
  public final int ad_reward_trigger;

  public Position(long pos_id, int ad_count, int ad_reward_trigger) {
    this(pos_id, ad_count, ad_reward_trigger, ByteString.EMPTY);
  }

  /**
   * There are no null checks, since none of the three fields can be null.
   */
  public Position(long pos_id, int ad_count, int ad_reward_trigger, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.pos_id = pos_id;
    this.ad_count = ad_count;
    this.ad_reward_trigger = ad_reward_trigger;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.pos_id = pos_id;
    builder.ad_count = ad_count;
    builder.ad_reward_trigger = ad_reward_trigger;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof Position)) return false;
    Position o = (Position) other;
    // Equality includes preserved unknown bytes, not just the three declared fields.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(pos_id, o.pos_id)
        && Internal.equals(ad_count, o.ad_count)
        && Internal.equals(ad_reward_trigger, o.ad_reward_trigger);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited hashCode field, where 0 means not yet computed; a hash
    // that truly equals 0 is recomputed each call with the same result.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + Long.hashCode(pos_id);
      result = result * 37 + Integer.hashCode(ad_count);
      result = result * 37 + Integer.hashCode(ad_reward_trigger);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append(", pos_id=").append(pos_id);
    builder.append(", ad_count=").append(ad_count);
    builder.append(", ad_reward_trigger=").append(ad_reward_trigger);
    // All three fields are always printed, even when zero; the first two characters, ", ", are
    // replaced by "Position{".
    return builder.replace(0, 2, "Position{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<Position, Builder> {
    public long pos_id;

    public int ad_count;

    public int ad_reward_trigger;

    /**
     * These start values equal the DEFAULT_ constants, so only fields a caller changes end up on
     * the wire.
     */
    public Builder() {
      pos_id = 0L;
      ad_count = 0;
      ad_reward_trigger = 0;
    }

    /**
     * 广告位id
     */
    public Builder pos_id(long pos_id) {
      this.pos_id = pos_id;
      return this;
    }

    /**
     * 广告位请求广告数量
     */
    public Builder ad_count(int ad_count) {
      this.ad_count = ad_count;
      return this;
    }

    public Builder ad_reward_trigger(int ad_reward_trigger) {
      this.ad_reward_trigger = ad_reward_trigger;
      return this;
    }

    @Override
    public Position build() {
      return new Position(pos_id, ad_count, ad_reward_trigger, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_Position extends ProtoAdapter<Position> {
    public ProtoAdapter_Position() {
      super(FieldEncoding.LENGTH_DELIMITED, Position.class, "type.googleapis.com/com.tencent.klevin.protocol.sspservice.Position", Syntax.PROTO_3, null);
    }

    @Override
    public int encodedSize(Position value) {
      int size = 0;
      // Each field costs a key byte plus its varint. For example, pos_id 300 costs 3 bytes,
      // because 300 needs two varint bytes. This sum has to stay in step with encode's conditions.
      if (!Objects.equals(value.pos_id, DEFAULT_POS_ID)) size += ProtoAdapter.INT64.encodedSizeWithTag(1, value.pos_id);
      if (!Objects.equals(value.ad_count, DEFAULT_AD_COUNT)) size += ProtoAdapter.INT32.encodedSizeWithTag(2, value.ad_count);
      if (!Objects.equals(value.ad_reward_trigger, DEFAULT_AD_REWARD_TRIGGER)) size += ProtoAdapter.INT32.encodedSizeWithTag(3, value.ad_reward_trigger);
      // Unknown bytes are counted at their raw size because encode copies them unchanged.
      size += value.unknownFields().size();
      return size;
    }

    @Override
    public void encode(ProtoWriter writer, Position value) throws IOException {
      // Fields go out in tag order 1, 2, 3 and then the preserved unknown bytes.
      if (!Objects.equals(value.pos_id, DEFAULT_POS_ID)) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.pos_id);
      if (!Objects.equals(value.ad_count, DEFAULT_AD_COUNT)) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.ad_count);
      if (!Objects.equals(value.ad_reward_trigger, DEFAULT_AD_REWARD_TRIGGER)) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.ad_reward_trigger);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public Position decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token from beginMessage is what endMessageAndGetUnknownFields uses to finish this
      // message and return the fields it skipped.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // A tag seen more than once overwrites the Builder field, so the last occurrence wins.
          case 1: builder.pos_id(ProtoAdapter.INT64.decode(reader)); break;
          case 2: builder.ad_count(ProtoAdapter.INT32.decode(reader)); break;
          case 3: builder.ad_reward_trigger(ProtoAdapter.INT32.decode(reader)); break;
          default: {
            // Unknown tags are stored rather than discarded, so they survive a decode and
            // re-encode round trip.
            reader.readUnknownField(tag);
          }
        }
      }
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    @Override
    public Position redact(Position value) {
      // With no nested messages to redact, redaction only drops the unknown bytes and keeps all
      // three values.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
