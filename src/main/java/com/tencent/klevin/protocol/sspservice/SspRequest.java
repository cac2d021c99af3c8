/*
 * Carries a request id, an optional App, an optional Device and a list of Position messages as an
 * immutable proto3 message, and converts it to and from protobuf bytes through the shared ADAPTER.
 * The nested messages are sized, written, read and redacted by their own ADAPTERs. App and Device
 * are left out when null, and request_id is left out when it equals DEFAULT_REQUEST_ID. Instances
 * come from the constructor or Builder.build; newBuilder copies one back for editing, and decoding
 * fills a Builder and builds it once the message ends.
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

public final class SspRequest extends Message<SspRequest, SspRequest.Builder> {
  public static final ProtoAdapter<SspRequest> ADAPTER = new ProtoAdapter_SspRequest();

  private static final long serialVersionUID = 0L;

  /**
   * Only request_id has a default constant; app and device use null as their absent value, which
   * the adapter tests directly.
   */
  public static final String DEFAULT_REQUEST_ID = "";

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "requestId"
  )
  public final String request_id;

  @WireField(
      tag = 2,
      adapter = "com.tencent.klevin.protocol.sspservice.App#ADAPTER",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final App app;

  @WireField(
      tag = 3,
      adapter = "com.tencent.klevin.protocol.sspservice.Device#ADAPTER",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final Device device;

  @WireField(
      tag = 4,
      adapter = "com.tencent.klevin.protocol.sspservice.Position#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<Position> position;

  public SspRequest(String request_id, App app, Device device, List<Position> position) {
    this(request_id, app, device, position, ByteString.EMPTY);
  }

  public SspRequest(String request_id, App app, Device device, List<Position> position,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // An absent request id must be passed as the default, not as null; a Builder whose request_id
    // was set to null fails here at build.
    if (request_id == null) {
      throw new IllegalArgumentException("request_id == null");
    }
    this.request_id = request_id;
    this.app = app;
    this.device = device;
    // The list is copied into an immutable one, so later edits to the caller's or Builder's list
    // do not change this message.
    this.position = Internal.immutableCopyOf("position", position);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.request_id = request_id;
    builder.app = app;
    builder.device = device;
    // App and Device are immutable messages, so they are shared by reference, while the list gets
    // a mutable copy the Builder can add to.
    builder.position = Internal.copyOf(position);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof SspRequest)) return false;
    SspRequest o = (SspRequest) other;
    // Unknown bytes count toward equality alongside the four declared fields.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(request_id, o.request_id)
        && Internal.equals(app, o.app)
        && Internal.equals(device, o.device)
        && position.equals(o.position);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited hashCode field, with 0 meaning not yet computed; nested
    // messages contribute their own hashes, and null contributes 0.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (request_id != null ? request_id.hashCode() : 0);
      result = result * 37 + (app != null ? app.hashCode() : 0);
      result = result * 37 + (device != null ? device.hashCode() : 0);
      result = result * 37 + position.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (request_id != null) builder.append(", request_id=").append(Internal.sanitize(request_id));
    if (app != null) builder.append(", app=").append(app);
    if (device != null) builder.append(", device=").append(device);
    // The position list is printed only when non-empty; replacing the first ", " with
    // "SspRequest{" closes up the leading separator.
    if (!position.isEmpty()) builder.append(", position=").append(position);
    return builder.replace(0, 2, "SspRequest{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<SspRequest, Builder> {
    public String request_id;

    public App app;

    public Device device;

    public List<Position> position;

    /**
     * App and device stay null, meaning absent, until set, so an untouched Builder builds a
     * request that encodes to zero bytes.
     */
    public Builder() {
      request_id = "";
      position = Internal.newMutableList();
    }

    /**
     * 请求ID
     */
    public Builder request_id(String request_id) {
      this.request_id = request_id;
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
     * 终端信息
     */
    public Builder device(Device device) {
      this.device = device;
      return this;
    }

    /**
     * 请求参数列表
     */
    public Builder position(List<Position> position) throws Throwable {
      // Rejects a null list or element; the list is kept by reference until build copies it, so
      // earlier edits by the caller still take effect.
      Internal.checkElementsNotNull(position);
      this.position = position;
      return this;
    }

    @Override
    public SspRequest build() {
      return new SspRequest(request_id, app, device, position, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_SspRequest extends ProtoAdapter<SspRequest> {
    public ProtoAdapter_SspRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, SspRequest.class, "type.googleapis.com/com.tencent.klevin.protocol.sspservice.SspRequest", Syntax.PROTO_3, null);
    }

    @Override
    public int encodedSize(SspRequest value) {
      int size = 0;
      if (!Objects.equals(value.request_id, DEFAULT_REQUEST_ID)) size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.request_id);
      // Nested messages are written only when non-null, whatever their contents, so an App with
      // every field at its default still costs a key byte and a zero length byte.
      if (!Objects.equals(value.app, null)) size += App.ADAPTER.encodedSizeWithTag(2, value.app);
      if (!Objects.equals(value.device, null)) size += Device.ADAPTER.encodedSizeWithTag(3, value.device);
      // Each Position counts as a key byte, a length varint and its body. For example, a Position
      // with only pos_id 1 has a 2-byte body and costs 4 bytes here.
      size += Position.ADAPTER.asRepeated().encodedSizeWithTag(4, value.position);
      size += value.unknownFields().size();
      return size;
    }

    @Override
    public void encode(ProtoWriter writer, SspRequest value) throws IOException {
      // Write order is tag 1, 2, 3, each Position and then the unknown bytes; encodedSize must
      // apply the same null and default checks.
      if (!Objects.equals(value.request_id, DEFAULT_REQUEST_ID)) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.request_id);
      if (!Objects.equals(value.app, null)) App.ADAPTER.encodeWithTag(writer, 2, value.app);
      if (!Objects.equals(value.device, null)) Device.ADAPTER.encodeWithTag(writer, 3, value.device);
      Position.ADAPTER.asRepeated().encodeWithTag(writer, 4, value.position);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public SspRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token ties beginMessage to endMessageAndGetUnknownFields, which closes this message
      // and returns the fields that were skipped.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.request_id(ProtoAdapter.STRING.decode(reader)); break;
          // Each occurrence of tag 2 or 3 overwrites app or device, so only the last one decoded
          // is kept; tag 4 appends, so Positions keep their arrival order.
          case 2: builder.app(App.ADAPTER.decode(reader)); break;
          case 3: builder.device(Device.ADAPTER.decode(reader)); break;
          case 4: builder.position.add(Position.ADAPTER.decode(reader)); break;
          default: {
            // Unrecognised tags are kept so that re-encoding does not drop fields this class does
            // not declare.
            reader.readUnknownField(tag);
          }
        }
      }
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    @Override
    public SspRequest redact(SspRequest value) {
      Builder builder = value.newBuilder();
      // Redaction runs each nested message through its own adapter, redacts every Position in the
      // list and drops the unknown bytes.
      if (builder.app != null) builder.app = App.ADAPTER.redact(builder.app);
      if (builder.device != null) builder.device = Device.ADAPTER.redact(builder.device);
      Internal.redactElements(builder.position, Position.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
