/*
 * Holds a proto3 message made of six repeated string fields, tags 1 through 6, each an ordered
 * list of URL strings, and converts it to and from the protobuf wire format through the Wire
 * library. Builder collects the lists, and build passes them to the constructor, which stores
 * unmodifiable copies. ProtoAdapter_Tracking writes every element with its own tag in field order,
 * decodes by appending each string to the matching Builder list, and carries unrecognized tags
 * through as unknown fields. Equality and hashing cover all six lists plus the unknown fields.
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
import java.util.List;

import okio.ByteString;

public final class Tracking extends Message<Tracking, Tracking.Builder> {
  public static final ProtoAdapter<Tracking> ADAPTER = new ProtoAdapter_Tracking();

  private static final long serialVersionUID = 0L;

  /**
   * A REPEATED string field: each element is its own tag-1 entry on the wire, and an empty list
   * writes nothing.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REPEATED,
      jsonName = "impTrackUrls"
  )
  public final List<String> imp_track_urls;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REPEATED,
      jsonName = "clickTrackUrls"
  )
  public final List<String> click_track_urls;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REPEATED,
      jsonName = "downloadTrackUrls"
  )
  public final List<String> download_track_urls;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REPEATED,
      jsonName = "installTrackUrls"
  )
  public final List<String> install_track_urls;

  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REPEATED,
      jsonName = "closeTrackUrls"
  )
  public final List<String> close_track_urls;

  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REPEATED,
      jsonName = "playTrackUrls"
  )
  public final List<String> play_track_urls;

  public Tracking(List<String> imp_track_urls, List<String> click_track_urls,
      List<String> download_track_urls, List<String> install_track_urls,
      List<String> close_track_urls, List<String> play_track_urls) {
    this(imp_track_urls, click_track_urls, download_track_urls, install_track_urls, close_track_urls, play_track_urls, ByteString.EMPTY);
  }

  /**
   * Each list is stored as an unmodifiable copy through immutableCopyOf, whose first argument
   * names the field in the exception raised when that list is null; unknownFields holds the bytes
   * of tags this class does not know.
   */
  public Tracking(List<String> imp_track_urls, List<String> click_track_urls,
      List<String> download_track_urls, List<String> install_track_urls,
      List<String> close_track_urls, List<String> play_track_urls, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.imp_track_urls = Internal.immutableCopyOf("imp_track_urls", imp_track_urls);
    this.click_track_urls = Internal.immutableCopyOf("click_track_urls", click_track_urls);
    this.download_track_urls = Internal.immutableCopyOf("download_track_urls", download_track_urls);
    this.install_track_urls = Internal.immutableCopyOf("install_track_urls", install_track_urls);
    this.close_track_urls = Internal.immutableCopyOf("close_track_urls", close_track_urls);
    this.play_track_urls = Internal.immutableCopyOf("play_track_urls", play_track_urls);
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof Tracking)) return false;
    Tracking o = (Tracking) other;
    // Lists compare element by element in order, so the same URLs in a different order make two
    // messages unequal.
    return unknownFields().equals(o.unknownFields())
        && imp_track_urls.equals(o.imp_track_urls)
        && click_track_urls.equals(o.click_track_urls)
        && download_track_urls.equals(o.download_track_urls)
        && install_track_urls.equals(o.install_track_urls)
        && close_track_urls.equals(o.close_track_urls)
        && play_track_urls.equals(o.play_track_urls);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited field, with 0 meaning not yet computed. Unknown fields
    // and the six list hashes are folded in tag order, multiplying by 37 before each step, so the
    // terms cannot be reordered without changing the result.
    int hashCode = this.hashCode;
    if (hashCode == 0) {
      hashCode = unknownFields().hashCode();
      hashCode = hashCode * 37 + imp_track_urls.hashCode();
      hashCode = hashCode * 37 + click_track_urls.hashCode();
      hashCode = hashCode * 37 + download_track_urls.hashCode();
      hashCode = hashCode * 37 + install_track_urls.hashCode();
      hashCode = hashCode * 37 + close_track_urls.hashCode();
      hashCode = hashCode * 37 + play_track_urls.hashCode();
      this.hashCode = hashCode;
    }
    return hashCode;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // Mutable copies, so that edits made through the builder leave this message unchanged.
    builder.imp_track_urls = Internal.copyOf(imp_track_urls);
    builder.click_track_urls = Internal.copyOf(click_track_urls);
    builder.download_track_urls = Internal.copyOf(download_track_urls);
    builder.install_track_urls = Internal.copyOf(install_track_urls);
    builder.close_track_urls = Internal.copyOf(close_track_urls);
    builder.play_track_urls = Internal.copyOf(play_track_urls);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Only non-empty lists are shown, each prefixed with ", ". When all lists are empty the buffer
    // is empty, and replace(0, 2, ...) then inserts the prefix alone, giving "Tracking{}".
    if (!imp_track_urls.isEmpty()) builder.append(", imp_track_urls=").append(Internal.sanitize(imp_track_urls));
    if (!click_track_urls.isEmpty()) builder.append(", click_track_urls=").append(Internal.sanitize(click_track_urls));
    if (!download_track_urls.isEmpty()) builder.append(", download_track_urls=").append(Internal.sanitize(download_track_urls));
    if (!install_track_urls.isEmpty()) builder.append(", install_track_urls=").append(Internal.sanitize(install_track_urls));
    if (!close_track_urls.isEmpty()) builder.append(", close_track_urls=").append(Internal.sanitize(close_track_urls));
    if (!play_track_urls.isEmpty()) builder.append(", play_track_urls=").append(Internal.sanitize(play_track_urls));
    return builder.replace(0, 2, "Tracking{").append('}').toString();
  }

  private static final class ProtoAdapter_Tracking extends ProtoAdapter<Tracking> {
    public ProtoAdapter_Tracking() {
      super(FieldEncoding.LENGTH_DELIMITED, Tracking.class, "type.googleapis.com/com.tencent.klevin.protocol.sspservice.Tracking", Syntax.PROTO_3, null);
    }

    @Override
    public int encodedSize(Tracking value) {
      int size = 0;
      // These sums must mirror encode. For imp_track_urls ["a"], tag 1 adds 3 bytes: one key byte,
      // one length byte and one content byte. Each further element adds its own key and length.
      size += ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(1, value.imp_track_urls);
      size += ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(2, value.click_track_urls);
      size += ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(3, value.download_track_urls);
      size += ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(4, value.install_track_urls);
      size += ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(5, value.close_track_urls);
      size += ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(6, value.play_track_urls);
      size += value.unknownFields().size();
      return size;
    }

    @Override
    public void encode(ProtoWriter writer, Tracking value) throws IOException {
      // Fields go out in tag order 1 to 6, and each element carries its own tag because strings
      // are not packed. Unknown fields are appended last.
      ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 1, value.imp_track_urls);
      ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 2, value.click_track_urls);
      ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 3, value.download_track_urls);
      ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 4, value.install_track_urls);
      ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 5, value.close_track_urls);
      ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 6, value.play_track_urls);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public Tracking decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Entries for one tag may arrive interleaved with other tags. Each is appended, so the order
      // within a list follows arrival order.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.imp_track_urls.add(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.click_track_urls.add(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.download_track_urls.add(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.install_track_urls.add(ProtoAdapter.STRING.decode(reader)); break;
          case 5: builder.close_track_urls.add(ProtoAdapter.STRING.decode(reader)); break;
          case 6: builder.play_track_urls.add(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // The reader keeps the unrecognized tag's bytes until endMessageAndGetUnknownFields
            // returns them below.
            reader.readUnknownField(tag);
          }
        }
      }
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    @Override
    public Tracking redact(Tracking value) {
      // No field is marked redacted, so only the unknown fields are dropped and all six lists stay
      // as they are.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  public static final class Builder extends Message.Builder<Tracking, Builder> {
    public List<String> imp_track_urls;

    public List<String> click_track_urls;

    public List<String> download_track_urls;

    public List<String> install_track_urls;

    public List<String> close_track_urls;

    public List<String> play_track_urls;

    /**
     * Every list starts empty and mutable so that decode can append to it directly.
     */
    public Builder() {
      imp_track_urls = Internal.newMutableList();
      click_track_urls = Internal.newMutableList();
      download_track_urls = Internal.newMutableList();
      install_track_urls = Internal.newMutableList();
      close_track_urls = Internal.newMutableList();
      play_track_urls = Internal.newMutableList();
    }

    /**
     * Rejects null elements but keeps a reference to the caller's list rather than a copy, so
     * changes the caller makes before build show up in the built message. The five setters below
     * follow the same rule.
     */
    public Builder imp_track_urls(List<String> imp_track_urls) throws Throwable {
      Internal.checkElementsNotNull(imp_track_urls);
      this.imp_track_urls = imp_track_urls;
      return this;
    }

    public Builder click_track_urls(List<String> click_track_urls) throws Throwable {
      Internal.checkElementsNotNull(click_track_urls);
      this.click_track_urls = click_track_urls;
      return this;
    }

    public Builder download_track_urls(List<String> download_track_urls) throws Throwable {
      Internal.checkElementsNotNull(download_track_urls);
      this.download_track_urls = download_track_urls;
      return this;
    }

    public Builder install_track_urls(List<String> install_track_urls) throws Throwable {
      Internal.checkElementsNotNull(install_track_urls);
      this.install_track_urls = install_track_urls;
      return this;
    }

    public Builder close_track_urls(List<String> close_track_urls) throws Throwable {
      Internal.checkElementsNotNull(close_track_urls);
      this.close_track_urls = close_track_urls;
      return this;
    }

    public Builder play_track_urls(List<String> play_track_urls) throws Throwable {
      Internal.checkElementsNotNull(play_track_urls);
      this.play_track_urls = play_track_urls;
      return this;
    }

    @Override
    public Tracking build() {
      return new Tracking(imp_track_urls, click_track_urls, download_track_urls, install_track_urls, close_track_urls, play_track_urls, super.buildUnknownFields());
    }
  }
}
