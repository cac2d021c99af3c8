/*
 * Holds an app's identity as an immutable proto3 message: a numeric id plus version, package and
 * SDK version strings, with a nested Builder and a private adapter for the wire format. Callers
 * fill a Builder, or copy an existing message with newBuilder, and build() ends in the full
 * constructor, which rejects null strings. The adapter omits every field still at its default (0
 * or ""), and decode starts from the Builder defaults, so an omitted field reads back as that
 * default and the message compares equal after a round trip.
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
 * 媒体侧应用信息
 */
public final class App extends Message<App, App.Builder> {
  /**
   * Each instance receives this codec through the Message constructor; its size, encode and decode
   * logic is in ProtoAdapter_App below.
   */
  public static final ProtoAdapter<App> ADAPTER = new ProtoAdapter_App();

  private static final long serialVersionUID = 0L;

  /**
   * 媒体侧ID
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT64",
      jsonName = "appId",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final long app_id;

  /**
   * 媒体侧APP的version信息
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      jsonName = "appVer",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final String app_ver;

  /**
   * 媒体侧的应用包名
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      jsonName = "appPkg",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final String app_pkg;

  /**
   * SDK版本号
   */
  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      jsonName = "sdkVer",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final String sdk_ver;

  public App(long app_id, String app_ver, String app_pkg, String sdk_ver) {
    this(app_id, app_ver, app_pkg, sdk_ver, ByteString.EMPTY);
  }

  /**
   * Both build() and decode reach this constructor, and unknownFields carries tags this message
   * does not define so they survive re-encoding. Builder setters accept null, so a Builder given
   * app_ver(null) fails here with IllegalArgumentException.
   */
  public App(long app_id, String app_ver, String app_pkg, String sdk_ver, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.app_id = app_id;
    if (app_ver == null) {
      throw new IllegalArgumentException("app_ver == null");
    }
    this.app_ver = app_ver;
    if (app_pkg == null) {
      throw new IllegalArgumentException("app_pkg == null");
    }
    this.app_pkg = app_pkg;
    if (sdk_ver == null) {
      throw new IllegalArgumentException("sdk_ver == null");
    }
    this.sdk_ver = sdk_ver;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.app_id = app_id;
    builder.app_ver = app_ver;
    builder.app_pkg = app_pkg;
    builder.sdk_ver = sdk_ver;
    // Copying the unknown fields keeps an edit-and-rebuild cycle from dropping tags this class
    // does not know.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof App)) return false;
    App o = (App) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(app_id, o.app_id)
        && Internal.equals(app_ver, o.app_ver)
        && Internal.equals(app_pkg, o.app_pkg)
        && Internal.equals(sdk_ver, o.sdk_ver);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited hashCode field. A computed value of 0 looks the same as
    // "not yet computed" and is recalculated on each call, which gives the same answer because all
    // fields are final.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + Long.hashCode(app_id);
      result = result * 37 + (app_ver != null ? app_ver.hashCode() : 0);
      result = result * 37 + (app_pkg != null ? app_pkg.hashCode() : 0);
      result = result * 37 + (sdk_ver != null ? sdk_ver.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append(", app_id=").append(app_id);
    if (app_ver != null) builder.append(", app_ver=").append(Internal.sanitize(app_ver));
    if (app_pkg != null) builder.append(", app_pkg=").append(Internal.sanitize(app_pkg));
    if (sdk_ver != null) builder.append(", sdk_ver=").append(Internal.sanitize(sdk_ver));
    // Every part starts with ", ", so replacing the first two characters gives, for example,
    // App{app_id=5, app_ver=1.0, app_pkg=, sdk_ver=}.
    return builder.replace(0, 2, "App{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<App, Builder> {
    public long app_id;

    public String app_ver;

    public String app_pkg;

    public String sdk_ver;

    /**
     * The Builder starts at the proto3 defaults, so a decoded message that lacks a tag holds 0 or
     * "" for it, never null.
     */
    public Builder() {
      app_id = 0L;
      app_ver = "";
      app_pkg = "";
      sdk_ver = "";
    }

    public Builder app_id(long app_id) {
      this.app_id = app_id;
      return this;
    }

    public Builder app_ver(String app_ver) {
      this.app_ver = app_ver;
      return this;
    }

    public Builder app_pkg(String app_pkg) {
      this.app_pkg = app_pkg;
      return this;
    }

    public Builder sdk_ver(String sdk_ver) {
      this.sdk_ver = sdk_ver;
      return this;
    }

    @Override
    public App build() {
      return new App(app_id, app_ver, app_pkg, sdk_ver, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_App extends ProtoAdapter<App> {
    public ProtoAdapter_App() {
      super(FieldEncoding.LENGTH_DELIMITED, App.class, "type.googleapis.com/com.tencent.klevin.protocol.sspservice.App", Syntax.PROTO_3, null);
    }

    @Override
    public int encodedSize(App value) {
      int size = 0;
      // These skip conditions must mirror encode exactly, or a length prefix computed from this
      // size will not match the bytes written. For example, id 0 with all strings empty sizes to
      // just the unknown-field byte count.
      if (!Objects.equals(value.app_id, 0L)) size += INT64.encodedSizeWithTag(1, value.app_id);
      if (!Objects.equals(value.app_ver, "")) size += STRING.encodedSizeWithTag(2, value.app_ver);
      if (!Objects.equals(value.app_pkg, "")) size += STRING.encodedSizeWithTag(3, value.app_pkg);
      if (!Objects.equals(value.sdk_ver, "")) size += STRING.encodedSizeWithTag(4, value.sdk_ver);
      size += value.unknownFields().size();
      return size;
    }

    @Override
    public void encode(ProtoWriter writer, App value) throws IOException {
      if (!Objects.equals(value.app_id, 0L)) INT64.encodeWithTag(writer, 1, value.app_id);
      if (!Objects.equals(value.app_ver, "")) STRING.encodeWithTag(writer, 2, value.app_ver);
      if (!Objects.equals(value.app_pkg, "")) STRING.encodeWithTag(writer, 3, value.app_pkg);
      if (!Objects.equals(value.sdk_ver, "")) STRING.encodeWithTag(writer, 4, value.sdk_ver);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public App decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message. A tag that appears twice keeps its last
      // value because each setter overwrites, and tags outside 1–4 are kept as unknown fields.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.app_id(INT64.decode(reader)); break;
          case 2: builder.app_ver(STRING.decode(reader)); break;
          case 3: builder.app_pkg(STRING.decode(reader)); break;
          case 4: builder.sdk_ver(STRING.decode(reader)); break;
          default: reader.readUnknownField(tag); break;
        }
      }
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    @Override
    public App redact(App value) {
      // No field is marked redacted, so this only strips the unknown fields and keeps all four
      // values.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
