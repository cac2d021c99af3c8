/*
 * Holds nine ordered lists of strings, each bound to a protobuf field number from 1 to 9, and
 * converts them to and from protobuf binary form through the Wire library. A Builder collects the
 * lists, filled either by a caller or one string at a time by the nested adapter's decode loop.
 * build() hands the lists to the constructor, which freezes them into unmodifiable copies. The
 * adapter writes the lists back in tag order, followed by any unrecognised bytes kept from
 * decoding, and encodedSize must add up exactly the same pieces as encode. Messages compare and
 * hash by all nine lists plus those bytes, while toString shows only the non-empty lists.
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

public final class VideoExt extends Message<VideoExt, VideoExt.Builder> {
   /**
    * The single adapter that every instance hands to the Message superclass; it is the codec used
    * when an instance is encoded, and its decode and redact produce new instances through Builder.
    */
   public static final ProtoAdapter<VideoExt> ADAPTER = new VideoExt.ProtoAdapter_VideoExt();
   private static final long serialVersionUID = 0L;
   /**
    * These field numbers must match the cases in the adapter's decode switch and the numbers
    * passed in encode and encodedSize. The fields are declared alphabetically, so declaration
    * order says nothing about tag order or wire order.
    */
   @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      jsonName = "closeTrackUrls",
      label = WireField.Label.REPEATED,
      tag = 8
   )
   public final List<String> close_track_urls;
   @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      jsonName = "completeTrackUrls",
      label = WireField.Label.REPEATED,
      tag = 7
   )
   public final List<String> complete_track_urls;
   @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      jsonName = "halfTrackUrls",
      label = WireField.Label.REPEATED,
      tag = 3
   )
   public final List<String> half_track_urls;
   @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      jsonName = "pauseTrackUrls",
      label = WireField.Label.REPEATED,
      tag = 5
   )
   public final List<String> pause_track_urls;
   @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      jsonName = "quarterTrackUrls",
      label = WireField.Label.REPEATED,
      tag = 2
   )
   public final List<String> quarter_track_urls;
   @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      jsonName = "resumeTrackUrls",
      label = WireField.Label.REPEATED,
      tag = 6
   )
   public final List<String> resume_track_urls;
   @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      jsonName = "rewardTrackUrls",
      label = WireField.Label.REPEATED,
      tag = 9
   )
   public final List<String> reward_track_urls;
   @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      jsonName = "startTrackUrls",
      label = WireField.Label.REPEATED,
      tag = 1
   )
   public final List<String> start_track_urls;
   @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      jsonName = "threeQuarterTrackUrls",
      label = WireField.Label.REPEATED,
      tag = 4
   )
   public final List<String> three_quarter_track_urls;

   /**
    * Builds a message with no unrecognised bytes, for callers creating one by hand rather than
    * from decoded data.
    */
   public VideoExt(List<String> startTrackUrls, List<String> quarterTrackUrls, List<String> halfTrackUrls, List<String> threeQuarterTrackUrls, List<String> pauseTrackUrls, List<String> resumeTrackUrls, List<String> completeTrackUrls, List<String> closeTrackUrls, List<String> rewardTrackUrls) {
      this(startTrackUrls, quarterTrackUrls, halfTrackUrls, threeQuarterTrackUrls, pauseTrackUrls, resumeTrackUrls, completeTrackUrls, closeTrackUrls, rewardTrackUrls, ByteString.EMPTY);
   }

   /**
    * Each list goes through Internal.immutableCopyOf, so the message keeps its own unmodifiable
    * copy and later changes to the caller's or a builder's list don't reach it. The unknownFields
    * bytes are stored by the superclass and written back unchanged on encode.
    */
   public VideoExt(List<String> startTrackUrls, List<String> quarterTrackUrls, List<String> halfTrackUrls, List<String> threeQuarterTrackUrls, List<String> pauseTrackUrls, List<String> resumeTrackUrls, List<String> completeTrackUrls, List<String> closeTrackUrls, List<String> rewardTrackUrls, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.start_track_urls = Internal.immutableCopyOf("start_track_urls", startTrackUrls);
      this.quarter_track_urls = Internal.immutableCopyOf("quarter_track_urls", quarterTrackUrls);
      this.half_track_urls = Internal.immutableCopyOf("half_track_urls", halfTrackUrls);
      this.three_quarter_track_urls = Internal.immutableCopyOf("three_quarter_track_urls", threeQuarterTrackUrls);
      this.pause_track_urls = Internal.immutableCopyOf("pause_track_urls", pauseTrackUrls);
      this.resume_track_urls = Internal.immutableCopyOf("resume_track_urls", resumeTrackUrls);
      this.complete_track_urls = Internal.immutableCopyOf("complete_track_urls", completeTrackUrls);
      this.close_track_urls = Internal.immutableCopyOf("close_track_urls", closeTrackUrls);
      this.reward_track_urls = Internal.immutableCopyOf("reward_track_urls", rewardTrackUrls);
   }

   /**
    * Returns true for the same object, or for another VideoExt whose unrecognised bytes and all
    * nine lists are equal element by element and in order. Two messages with the same strings but
    * different leftover bytes from decoding are therefore unequal, and reordering any list also
    * breaks equality.
    */
   public boolean equals(Object other) {
      boolean equal = true;
      boolean result;
      if(other == this) {
         result = equal;
      } else {
         result = false;
         if(other instanceof VideoExt) {
            VideoExt that = (VideoExt)other;
            if(this.unknownFields().equals(that.unknownFields()) && this.start_track_urls.equals(that.start_track_urls) && this.quarter_track_urls.equals(that.quarter_track_urls) && this.half_track_urls.equals(that.half_track_urls) && this.three_quarter_track_urls.equals(that.three_quarter_track_urls) && this.pause_track_urls.equals(that.pause_track_urls) && this.resume_track_urls.equals(that.resume_track_urls) && this.complete_track_urls.equals(that.complete_track_urls) && this.close_track_urls.equals(that.close_track_urls) && this.reward_track_urls.equals(that.reward_track_urls)) {
               return equal;
            }

            equal = false;
            result = equal;
         }
      }

      return result;
   }

   public int hashCode() {
      // The superclass field hashCode holds 0 until the hash is first computed. Because the lists
      // can't change, caching is sound; a result that happens to be 0 is simply recomputed on each
      // call.
      int result = this.hashCode;
      if(result == 0) {
         // Folds the ten hashes left to right, multiplying the running value by 37 before adding
         // the next, and int overflow just wraps. With unknownFields hashing to u and the start
         // list to s, the first step gives u*37+s; that result is carried into the quarter list
         // step, and so on through the reward list.
         result = ((((((((this.unknownFields().hashCode() * 37 + this.start_track_urls.hashCode()) * 37 + this.quarter_track_urls.hashCode()) * 37 + this.half_track_urls.hashCode()) * 37 + this.three_quarter_track_urls.hashCode()) * 37 + this.pause_track_urls.hashCode()) * 37 + this.resume_track_urls.hashCode()) * 37 + this.complete_track_urls.hashCode()) * 37 + this.close_track_urls.hashCode()) * 37 + this.reward_track_urls.hashCode();
         this.hashCode = result;
      }

      return result;
   }

   /**
    * Internal.copyOf gives the builder mutable lists. This is needed because the message's own
    * lists are unmodifiable, and appends or edits on the builder must not fail.
    */
   public VideoExt.Builder newBuilder() {
      VideoExt.Builder builder = new VideoExt.Builder();
      builder.start_track_urls = Internal.copyOf(this.start_track_urls);
      builder.quarter_track_urls = Internal.copyOf(this.quarter_track_urls);
      builder.half_track_urls = Internal.copyOf(this.half_track_urls);
      builder.three_quarter_track_urls = Internal.copyOf(this.three_quarter_track_urls);
      builder.pause_track_urls = Internal.copyOf(this.pause_track_urls);
      builder.resume_track_urls = Internal.copyOf(this.resume_track_urls);
      builder.complete_track_urls = Internal.copyOf(this.complete_track_urls);
      builder.close_track_urls = Internal.copyOf(this.close_track_urls);
      builder.reward_track_urls = Internal.copyOf(this.reward_track_urls);
      // Carries the unrecognised bytes over, so calling build() on an untouched builder yields an
      // equal message.
      builder.addUnknownFields(this.unknownFields());
      return builder;
   }

   /**
    * Empty lists are left out entirely, so a message with no strings prints as VideoExt{}, and one
    * holding only a pause list prints just that entry.
    */
   public String toString() {
      StringBuilder builder = new StringBuilder();
      if(!this.start_track_urls.isEmpty()) {
         builder.append(", start_track_urls=").append(Internal.sanitize(this.start_track_urls));
      }

      if(!this.quarter_track_urls.isEmpty()) {
         builder.append(", quarter_track_urls=").append(Internal.sanitize(this.quarter_track_urls));
      }

      if(!this.half_track_urls.isEmpty()) {
         builder.append(", half_track_urls=").append(Internal.sanitize(this.half_track_urls));
      }

      if(!this.three_quarter_track_urls.isEmpty()) {
         builder.append(", three_quarter_track_urls=").append(Internal.sanitize(this.three_quarter_track_urls));
      }

      if(!this.pause_track_urls.isEmpty()) {
         builder.append(", pause_track_urls=").append(Internal.sanitize(this.pause_track_urls));
      }

      if(!this.resume_track_urls.isEmpty()) {
         builder.append(", resume_track_urls=").append(Internal.sanitize(this.resume_track_urls));
      }

      if(!this.complete_track_urls.isEmpty()) {
         builder.append(", complete_track_urls=").append(Internal.sanitize(this.complete_track_urls));
      }

      if(!this.close_track_urls.isEmpty()) {
         builder.append(", close_track_urls=").append(Internal.sanitize(this.close_track_urls));
      }

      if(!this.reward_track_urls.isEmpty()) {
         builder.append(", reward_track_urls=").append(Internal.sanitize(this.reward_track_urls));
      }

      // Every appended part starts with ", ", so replacing the first two characters with the class
      // name and brace removes the leading separator. With nothing appended, StringBuilder.replace
      // clamps the end to length 0 and the result is VideoExt{}.
      return builder.replace(0, 2, "VideoExt{").append('}').toString();
   }

   private static final class ProtoAdapter_VideoExt extends ProtoAdapter<VideoExt> {
      public ProtoAdapter_VideoExt() {
         // Declares the length-delimited wire encoding used when this message is nested inside
         // another, along with the type URL and proto3 syntax.
         super(FieldEncoding.LENGTH_DELIMITED, VideoExt.class, "type.googleapis.com/com.tencent.klevin.protocol.sspservice.VideoExt", Syntax.PROTO_3, null);
      }

      public VideoExt decode(ProtoReader reader) throws IOException {
         VideoExt.Builder builder = new VideoExt.Builder();
         // The token from beginMessage must be handed back to endMessageAndGetUnknownFields, so
         // the reader closes this message's bounds and returns the bytes of any fields it skipped.
         long token = reader.beginMessage();

         while(true) {
            int tag = reader.nextTag();
            // A tag of -1 marks the end of this message, and the builder is built only here, after
            // every field has been read.
            if(tag == -1) {
               builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
               return builder.build();
            }

            // Each occurrence of a repeated tag appends one string to its list.
            List<String> target;
            switch(tag) {
            case 1:
               target = builder.start_track_urls;
               break;
            case 2:
               target = builder.quarter_track_urls;
               break;
            case 3:
               target = builder.half_track_urls;
               break;
            case 4:
               target = builder.three_quarter_track_urls;
               break;
            case 5:
               target = builder.pause_track_urls;
               break;
            case 6:
               target = builder.resume_track_urls;
               break;
            case 7:
               target = builder.complete_track_urls;
               break;
            case 8:
               target = builder.close_track_urls;
               break;
            case 9:
               target = builder.reward_track_urls;
               break;
            // Any other tag, meaning a number this class has no member for, is read into the
            // reader's unknown-field buffer and kept. This lets decoding and then re-encoding
            // carry those fields through untouched.
            default:
               reader.readUnknownField(tag);
               continue;
            }

            // Strings are appended in wire order, so each list's order matches the order its
            // entries were encoded.
            target.add(ProtoAdapter.STRING.decode(reader));
         }
      }

      /**
       * Writes tags 1 through 9 in ascending order, one record per string, with an empty list
       * writing nothing. The saved unrecognised bytes are appended after all known fields.
       */
      public void encode(ProtoWriter writer, VideoExt value) throws IOException {
         ProtoAdapter adapter = ProtoAdapter.STRING.asRepeated();
         adapter.encodeWithTag(writer, 1, value.start_track_urls);
         adapter = ProtoAdapter.STRING.asRepeated();
         adapter.encodeWithTag(writer, 2, value.quarter_track_urls);
         adapter = ProtoAdapter.STRING.asRepeated();
         adapter.encodeWithTag(writer, 3, value.half_track_urls);
         adapter = ProtoAdapter.STRING.asRepeated();
         adapter.encodeWithTag(writer, 4, value.three_quarter_track_urls);
         adapter = ProtoAdapter.STRING.asRepeated();
         adapter.encodeWithTag(writer, 5, value.pause_track_urls);
         adapter = ProtoAdapter.STRING.asRepeated();
         adapter.encodeWithTag(writer, 6, value.resume_track_urls);
         adapter = ProtoAdapter.STRING.asRepeated();
         adapter.encodeWithTag(writer, 7, value.complete_track_urls);
         adapter = ProtoAdapter.STRING.asRepeated();
         adapter.encodeWithTag(writer, 8, value.close_track_urls);
         adapter = ProtoAdapter.STRING.asRepeated();
         adapter.encodeWithTag(writer, 9, value.reward_track_urls);
         writer.writeBytes(value.unknownFields());
      }

      /**
       * Must count exactly what encode writes, since callers size buffers or length prefixes from
       * it. Each string costs one key byte, because the key (tag<<3)|2 stays below 128 for tags up
       * to 9, plus a length varint and its UTF-8 bytes. For example, a start list holding "ab"
       * gives 1+1+2 = 4.
       */
      public int encodedSize(VideoExt value) {
         ProtoAdapter adapter = ProtoAdapter.STRING.asRepeated();
         int startSize = adapter.encodedSizeWithTag(1, value.start_track_urls);
         adapter = ProtoAdapter.STRING.asRepeated();
         int quarterSize = adapter.encodedSizeWithTag(2, value.quarter_track_urls);
         adapter = ProtoAdapter.STRING.asRepeated();
         int halfSize = adapter.encodedSizeWithTag(3, value.half_track_urls);
         adapter = ProtoAdapter.STRING.asRepeated();
         int threeQuarterSize = adapter.encodedSizeWithTag(4, value.three_quarter_track_urls);
         adapter = ProtoAdapter.STRING.asRepeated();
         int pauseSize = adapter.encodedSizeWithTag(5, value.pause_track_urls);
         adapter = ProtoAdapter.STRING.asRepeated();
         int resumeSize = adapter.encodedSizeWithTag(6, value.resume_track_urls);
         adapter = ProtoAdapter.STRING.asRepeated();
         int completeSize = adapter.encodedSizeWithTag(7, value.complete_track_urls);
         adapter = ProtoAdapter.STRING.asRepeated();
         int closeSize = adapter.encodedSizeWithTag(8, value.close_track_urls);
         adapter = ProtoAdapter.STRING.asRepeated();
         int rewardSize = adapter.encodedSizeWithTag(9, value.reward_track_urls);
         // The terms are summed in a different order from the tags, which addition ignores. The
         // unknownFields size is included because encode writes those bytes too.
         rewardSize = closeSize + rewardSize + completeSize + resumeSize + pauseSize + threeQuarterSize + halfSize + quarterSize + startSize + value.unknownFields().size();
         return rewardSize;
      }

      /**
       * Keeps all nine lists and drops only the unrecognised bytes, since no field here is marked
       * as redacted.
       */
      public VideoExt redact(VideoExt value) {
         VideoExt.Builder builder = value.newBuilder();
         builder.clearUnknownFields();
         return builder.build();
      }
   }

   /**
    * Lists start as empty mutable lists, so decode can append without null checks and a fresh
    * builder's build() gives an all-empty message.
    */
   public static final class Builder extends com.squareup.wire.Message.Builder<VideoExt, VideoExt.Builder> {
      public List<String> close_track_urls = Internal.newMutableList();
      public List<String> complete_track_urls = Internal.newMutableList();
      public List<String> half_track_urls = Internal.newMutableList();
      public List<String> pause_track_urls = Internal.newMutableList();
      public List<String> quarter_track_urls = Internal.newMutableList();
      public List<String> resume_track_urls = Internal.newMutableList();
      public List<String> reward_track_urls = Internal.newMutableList();
      public List<String> start_track_urls = Internal.newMutableList();
      public List<String> three_quarter_track_urls = Internal.newMutableList();

      public VideoExt build() {
         // Passes the builder's current lists to the constructor, which copies them. The builder
         // can therefore keep being changed without affecting messages it has already built.
         return new VideoExt(this.start_track_urls, this.quarter_track_urls, this.half_track_urls, this.three_quarter_track_urls, this.pause_track_urls, this.resume_track_urls, this.complete_track_urls, this.close_track_urls, this.reward_track_urls, super.buildUnknownFields());
      }

      /**
       * Internal.checkElementsNotNull rejects a null list or a null entry before anything is
       * stored. The list is kept by reference, so changes the caller makes to it before build()
       * still show up in the built message.
       */
      public VideoExt.Builder close_track_urls(List<String> close_track_urls) throws Throwable {
         Internal.checkElementsNotNull(close_track_urls);
         this.close_track_urls = close_track_urls;
         return this;
      }

      public VideoExt.Builder complete_track_urls(List<String> complete_track_urls) throws Throwable {
         Internal.checkElementsNotNull(complete_track_urls);
         this.complete_track_urls = complete_track_urls;
         return this;
      }

      public VideoExt.Builder half_track_urls(List<String> half_track_urls) throws Throwable {
         Internal.checkElementsNotNull(half_track_urls);
         this.half_track_urls = half_track_urls;
         return this;
      }

      public VideoExt.Builder pause_track_urls(List<String> pause_track_urls) throws Throwable {
         Internal.checkElementsNotNull(pause_track_urls);
         this.pause_track_urls = pause_track_urls;
         return this;
      }

      public VideoExt.Builder quarter_track_urls(List<String> quarter_track_urls) throws Throwable {
         Internal.checkElementsNotNull(quarter_track_urls);
         this.quarter_track_urls = quarter_track_urls;
         return this;
      }

      public VideoExt.Builder resume_track_urls(List<String> resume_track_urls) throws Throwable {
         Internal.checkElementsNotNull(resume_track_urls);
         this.resume_track_urls = resume_track_urls;
         return this;
      }

      public VideoExt.Builder reward_track_urls(List<String> reward_track_urls) throws Throwable {
         Internal.checkElementsNotNull(reward_track_urls);
         this.reward_track_urls = reward_track_urls;
         return this;
      }

      public VideoExt.Builder start_track_urls(List<String> start_track_urls) throws Throwable {
         Internal.checkElementsNotNull(start_track_urls);
         this.start_track_urls = start_track_urls;
         return this;
      }

      /**
       * As with the other setters, the field takes the given list itself, so this builder and the
       * caller share it until build() copies it.
       */
      public VideoExt.Builder three_quarter_track_urls(List<String> three_quarter_track_urls) throws Throwable {
         Internal.checkElementsNotNull(three_quarter_track_urls);
         this.three_quarter_track_urls = three_quarter_track_urls;
         return this;
      }
   }
}
