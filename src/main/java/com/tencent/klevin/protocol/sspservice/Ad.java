/*
 * Ad is an immutable proto3 message made of three optional nested messages, Adm, Tracking and
 * VideoExt, plus any wire bytes it did not recognise. Instances come from the constructors, from
 * Builder.build, or from ADAPTER.decode, which fills a Builder tag by tag; newBuilder copies the
 * values back into a Builder to make modified copies. ADAPTER's encodedSize and encode walk tags 1
 * to 3 in the same order and skip null fields. Each present field is handed to the nested type's
 * own ADAPTER, and the retained unknown bytes are appended last. equals and hashCode include the
 * unknown bytes, so messages with the same fields but different unknown data are unequal.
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

public final class Ad extends Message<Ad, Ad.Builder> {
    /**
     * Every constructor passes this to the superclass; being static, it is set when the class
     * loads, before any instance exists.
     */
    public static final ProtoAdapter<Ad> ADAPTER = new ProtoAdapter_Ad();

    private static final long serialVersionUID = 0L;

    /**
     * All three message fields may be null, meaning absent; the null checks in the adapter leave
     * an absent field out of the encoding entirely.
     */
    @WireField(
            tag = 1,
            adapter = "com.tencent.klevin.protocol.sspservice.Adm#ADAPTER",
            label = WireField.Label.OMIT_IDENTITY
    )
    public final Adm adm;

    @WireField(
            tag = 2,
            adapter = "com.tencent.klevin.protocol.sspservice.Tracking#ADAPTER",
            label = WireField.Label.OMIT_IDENTITY
    )
    public final Tracking tracking;

    @WireField(
            tag = 3,
            adapter = "com.tencent.klevin.protocol.sspservice.VideoExt#ADAPTER",
            label = WireField.Label.OMIT_IDENTITY
    )
    public final VideoExt videoExt;

    /**
     * ByteString.EMPTY keeps unknownFields non-null, which equals, hashCode and encode all depend
     * on.
     */
    public Ad(Adm adm, Tracking tracking, VideoExt videoExt) {
        this(adm, tracking, videoExt, ByteString.EMPTY);
    }

    /**
     * The nested messages are stored as given, with no null checks, unlike Adm's constructor,
     * which rejects null strings.
     */
    public Ad(Adm adm, Tracking tracking, VideoExt videoExt, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.adm = adm;
        this.tracking = tracking;
        this.videoExt = videoExt;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof Ad)) return false;
        Ad o = (Ad) other;
        // Unknown bytes are compared first; Internal.equals treats two absent (null) fields as
        // equal.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(adm, o.adm)
                && Internal.equals(tracking, o.tracking)
                && Internal.equals(videoExt, o.videoExt);
    }

    @Override
    public int hashCode() {
        // The result is cached in the inherited hashCode field, where 0 means not yet computed; a
        // message whose hash really is 0 recomputes on every call, giving the same value each time
        // because the fields are final.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // A null field adds 0, and each step multiplies by 37, so order matters: with
            // unknown-field hash 0 and only adm present with hash 5, the result is (5*37+0)*37+0 =
            // 6845.
            result = result * 37 + (adm != null ? adm.hashCode() : 0);
            result = result * 37 + (tracking != null ? tracking.hashCode() : 0);
            result = result * 37 + (videoExt != null ? videoExt.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.adm = adm;
        builder.tracking = tracking;
        builder.videoExt = videoExt;
        // The unknown bytes are copied too, so calling build on an unmodified builder yields an
        // equal message.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (adm != null) builder.append(", adm=").append(adm);
        if (tracking != null) builder.append(", tracking=").append(tracking);
        if (videoExt != null) builder.append(", videoExt=").append(videoExt);
        // Each entry starts with ", " and the first two characters are replaced by "Ad{"; when all
        // fields are null the buffer is empty, replace clamps its end to the length, and the
        // result is "Ad{}".
        return builder.replace(0, 2, "Ad{").append('}').toString();
    }

    /**
     * The fields are public and mutable and start as null (absent); build applies no checks to
     * them.
     */
    public static final class Builder extends Message.Builder<Ad, Builder> {
        public Adm adm;

        public Tracking tracking;

        public VideoExt videoExt;

        public Builder() {
        }

        public Builder adm(Adm adm) {
            this.adm = adm;
            return this;
        }

        public Builder tracking(Tracking tracking) {
            this.tracking = tracking;
            return this;
        }

        public Builder videoExt(VideoExt videoExt) {
            this.videoExt = videoExt;
            return this;
        }

        @Override
        public Ad build() {
            // buildUnknownFields returns the bytes added through addUnknownFields, for example by
            // decode or newBuilder.
            return new Ad(adm, tracking, videoExt, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_Ad extends ProtoAdapter<Ad> {
        public ProtoAdapter_Ad() {
            // The adapter is length-delimited because an Ad nested in another message is written
            // as a length-prefixed block; the string names the type.
            super(FieldEncoding.LENGTH_DELIMITED, Ad.class, "type.googleapis.com/com.tencent.klevin.protocol.sspservice.Ad", Syntax.PROTO_3, null);
        }

        @Override
        public int encodedSize(Ad value) {
            int size = 0;
            // These skip conditions must match encode exactly, or the size used for this message's
            // length prefix when nested would disagree with the bytes actually written.
            if (!Objects.equals(value.adm, null)) size += Adm.ADAPTER.encodedSizeWithTag(1, value.adm);
            if (!Objects.equals(value.tracking, null)) size += Tracking.ADAPTER.encodedSizeWithTag(2, value.tracking);
            if (!Objects.equals(value.videoExt, null)) size += VideoExt.ADAPTER.encodedSizeWithTag(3, value.videoExt);
            size += value.unknownFields().size();
            return size;
        }

        @Override
        public void encode(ProtoWriter writer, Ad value) throws IOException {
            if (!Objects.equals(value.adm, null)) Adm.ADAPTER.encodeWithTag(writer, 1, value.adm);
            if (!Objects.equals(value.tracking, null)) Tracking.ADAPTER.encodeWithTag(writer, 2, value.tracking);
            if (!Objects.equals(value.videoExt, null)) VideoExt.ADAPTER.encodeWithTag(writer, 3, value.videoExt);
            // Unknown bytes go after the known fields, so re-encoding a decoded message keeps
            // fields this class does not model.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public Ad decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // nextTag returns -1 at the end of this message's bytes; if a tag repeats, the later
            // value overwrites the earlier one in the builder.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1:
                        builder.adm(Adm.ADAPTER.decode(reader));
                        break;
                    case 2:
                        builder.tracking(Tracking.ADAPTER.decode(reader));
                        break;
                    case 3:
                        builder.videoExt(VideoExt.ADAPTER.decode(reader));
                        break;
                    default:
                        // Unrecognised tags are consumed here and buffered by the reader, then
                        // collected once by endMessageAndGetUnknownFields.
                        reader.readUnknownField(tag);
                }
            }
            // The token from beginMessage must be handed back after the loop to close this nesting
            // level.
            builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
            return builder.build();
        }

        @Override
        public Ad redact(Ad value) {
            // Redaction recurses into each present nested message through that type's own adapter,
            // then drops the unknown bytes.
            Builder builder = value.newBuilder();
            if (builder.adm != null) builder.adm = Adm.ADAPTER.redact(builder.adm);
            if (builder.tracking != null) builder.tracking = Tracking.ADAPTER.redact(builder.tracking);
            if (builder.videoExt != null) builder.videoExt = VideoExt.ADAPTER.redact(builder.videoExt);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
