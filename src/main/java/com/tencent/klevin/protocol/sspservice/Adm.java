/*
 * Adm is an immutable proto3 message of one int64 and eight strings, with any unrecognised wire
 * bytes kept alongside. The constructor rejects null strings, and Builder starts from the proto3
 * defaults 0 and "", so a builder with unset fields still builds. ADAPTER.encode leaves out every
 * field equal to its default. ADAPTER.decode starts from a fresh Builder, so those omitted fields
 * come back as the same defaults, and an encode-decode round trip reproduces an equal message.
 * Unknown tags are preserved through decode, newBuilder and encode, and only redact discards them.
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

public final class Adm extends Message<Adm, Adm.Builder> {
    public static final ProtoAdapter<Adm> ADAPTER = new ProtoAdapter_Adm();

    private static final long serialVersionUID = 0L;

    /**
     * A zero template is left off the wire and reads back as 0 from the Builder default.
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#INT64",
            label = WireField.Label.OMIT_IDENTITY
    )
    public final long template;

    /**
     * Each string field is non-null after construction; the empty string is the proto3 default
     * and, like a zero template, is omitted when encoding. jsonName gives the lowerCamel key used
     * for JSON mapping.
     */
    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            label = WireField.Label.OMIT_IDENTITY,
            jsonName = "creativeContent"
    )
    public final String creative_content;

    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            label = WireField.Label.OMIT_IDENTITY,
            jsonName = "landingPage"
    )
    public final String landing_page;

    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            label = WireField.Label.OMIT_IDENTITY,
            jsonName = "deepLinkUrl"
    )
    public final String deep_link_url;

    @WireField(
            tag = 5,
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            label = WireField.Label.OMIT_IDENTITY,
            jsonName = "downloadUrl"
    )
    public final String download_url;

    @WireField(
            tag = 6,
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            label = WireField.Label.OMIT_IDENTITY,
            jsonName = "apkMd5"
    )
    public final String apk_md5;

    @WireField(
            tag = 7,
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            label = WireField.Label.OMIT_IDENTITY,
            jsonName = "appName"
    )
    public final String app_name;

    @WireField(
            tag = 8,
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            label = WireField.Label.OMIT_IDENTITY,
            jsonName = "appIconUrl"
    )
    public final String app_icon_url;

    @WireField(
            tag = 9,
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            label = WireField.Label.OMIT_IDENTITY,
            jsonName = "packageName"
    )
    public final String package_name;

    /**
     * This throws IllegalArgumentException if any string is null, so an absent value must be
     * passed as "".
     */
    public Adm(long template, String creative_content, String landing_page, String deep_link_url, String download_url, String apk_md5, String app_name, String app_icon_url, String package_name) {
        this(template, creative_content, landing_page, deep_link_url, download_url, apk_md5, app_name, app_icon_url, package_name, ByteString.EMPTY);
    }

    /**
     * template is primitive and needs no check. The strings are checked in declaration order, so
     * the message names the first null in that order: with both app_name and package_name null, it
     * reports "app_name == null".
     */
    public Adm(long template, String creative_content, String landing_page, String deep_link_url, String download_url, String apk_md5, String app_name, String app_icon_url, String package_name, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.template = template;
        if (creative_content == null) {
            throw new IllegalArgumentException("creative_content == null");
        }
        this.creative_content = creative_content;
        if (landing_page == null) {
            throw new IllegalArgumentException("landing_page == null");
        }
        this.landing_page = landing_page;
        if (deep_link_url == null) {
            throw new IllegalArgumentException("deep_link_url == null");
        }
        this.deep_link_url = deep_link_url;
        if (download_url == null) {
            throw new IllegalArgumentException("download_url == null");
        }
        this.download_url = download_url;
        if (apk_md5 == null) {
            throw new IllegalArgumentException("apk_md5 == null");
        }
        this.apk_md5 = apk_md5;
        if (app_name == null) {
            throw new IllegalArgumentException("app_name == null");
        }
        this.app_name = app_name;
        if (app_icon_url == null) {
            throw new IllegalArgumentException("app_icon_url == null");
        }
        this.app_icon_url = app_icon_url;
        if (package_name == null) {
            throw new IllegalArgumentException("package_name == null");
        }
        this.package_name = package_name;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof Adm)) return false;
        Adm o = (Adm) other;
        // Internal.equals boxes the long template on both sides, so it is compared by value; the
        // strings are compared by content.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(template, o.template)
                && Internal.equals(creative_content, o.creative_content)
                && Internal.equals(landing_page, o.landing_page)
                && Internal.equals(deep_link_url, o.deep_link_url)
                && Internal.equals(download_url, o.download_url)
                && Internal.equals(apk_md5, o.apk_md5)
                && Internal.equals(app_name, o.app_name)
                && Internal.equals(app_icon_url, o.app_icon_url)
                && Internal.equals(package_name, o.package_name);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // Long.hashCode XORs the upper 32 bits into the lower ones, so templates 1L and 1L<<32
            // both contribute 1.
            result = result * 37 + Long.hashCode(template);
            // The constructor rejects null strings, so each term here is the string's own hash.
            result = result * 37 + (creative_content != null ? creative_content.hashCode() : 0);
            result = result * 37 + (landing_page != null ? landing_page.hashCode() : 0);
            result = result * 37 + (deep_link_url != null ? deep_link_url.hashCode() : 0);
            result = result * 37 + (download_url != null ? download_url.hashCode() : 0);
            result = result * 37 + (apk_md5 != null ? apk_md5.hashCode() : 0);
            result = result * 37 + (app_name != null ? app_name.hashCode() : 0);
            result = result * 37 + (app_icon_url != null ? app_icon_url.hashCode() : 0);
            result = result * 37 + (package_name != null ? package_name.hashCode() : 0);
            // As in Ad, the cached value 0 means not yet computed, so a true hash of 0 is
            // recomputed on each call.
            hashCode = result;
        }
        return result;
    }

    @Override
    public Builder newBuilder() {
        // All nine values and the unknown bytes are copied, so build on an untouched copy returns
        // a message equal to this one.
        Builder builder = new Builder();
        builder.template = template;
        builder.creative_content = creative_content;
        builder.landing_page = landing_page;
        builder.deep_link_url = deep_link_url;
        builder.download_url = download_url;
        builder.apk_md5 = apk_md5;
        builder.app_name = app_name;
        builder.app_icon_url = app_icon_url;
        builder.package_name = package_name;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // template is always appended, so the buffer is never empty and its first two characters
        // are always this entry's ", ", which are replaced by "Adm{".
        builder.append(", template=").append(template);
        // The string fields are never null here, so all eight entries appear even when empty; a
        // default Adm prints as Adm{template=0, creative_content=, landing_page=, …}.
        if (creative_content != null) builder.append(", creative_content=").append(Internal.sanitize(creative_content));
        if (landing_page != null) builder.append(", landing_page=").append(Internal.sanitize(landing_page));
        if (deep_link_url != null) builder.append(", deep_link_url=").append(Internal.sanitize(deep_link_url));
        if (download_url != null) builder.append(", download_url=").append(Internal.sanitize(download_url));
        if (apk_md5 != null) builder.append(", apk_md5=").append(Internal.sanitize(apk_md5));
        if (app_name != null) builder.append(", app_name=").append(Internal.sanitize(app_name));
        if (app_icon_url != null) builder.append(", app_icon_url=").append(Internal.sanitize(app_icon_url));
        if (package_name != null) builder.append(", package_name=").append(Internal.sanitize(package_name));
        return builder.replace(0, 2, "Adm{").append('}').toString();
    }

    /**
     * The setters do no validation; a null set through them only surfaces as
     * IllegalArgumentException from build.
     */
    public static final class Builder extends Message.Builder<Adm, Builder> {
        public long template;

        public String creative_content;

        public String landing_page;

        public String deep_link_url;

        public String download_url;

        public String apk_md5;

        public String app_name;

        public String app_icon_url;

        public String package_name;

        /**
         * These defaults are the values encode omits; decode relies on them so that any tag
         * missing from the input keeps its default instead of null, and build succeeds.
         */
        public Builder() {
            this.template = 0L;
            this.creative_content = "";
            this.landing_page = "";
            this.deep_link_url = "";
            this.download_url = "";
            this.apk_md5 = "";
            this.app_name = "";
            this.app_icon_url = "";
            this.package_name = "";
        }

        public Builder template(long template) {
            this.template = template;
            return this;
        }

        public Builder creative_content(String creative_content) {
            this.creative_content = creative_content;
            return this;
        }

        public Builder landing_page(String landing_page) {
            this.landing_page = landing_page;
            return this;
        }

        public Builder deep_link_url(String deep_link_url) {
            this.deep_link_url = deep_link_url;
            return this;
        }

        public Builder download_url(String download_url) {
            this.download_url = download_url;
            return this;
        }

        public Builder apk_md5(String apk_md5) {
            this.apk_md5 = apk_md5;
            return this;
        }

        public Builder app_name(String app_name) {
            this.app_name = app_name;
            return this;
        }

        public Builder app_icon_url(String app_icon_url) {
            this.app_icon_url = app_icon_url;
            return this;
        }

        public Builder package_name(String package_name) {
            this.package_name = package_name;
            return this;
        }

        @Override
        public Adm build() {
            // This throws if any string field was set to null.
            return new Adm(template, creative_content, landing_page, deep_link_url, download_url, apk_md5, app_name, app_icon_url, package_name, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_Adm extends ProtoAdapter<Adm> {
        public ProtoAdapter_Adm() {
            // The adapter is length-delimited because an Adm nested inside Ad is written as a
            // length-prefixed block.
            super(FieldEncoding.LENGTH_DELIMITED, Adm.class, "type.googleapis.com/com.tencent.klevin.protocol.sspservice.Adm", Syntax.PROTO_3, null);
        }

        @Override
        public int encodedSize(Adm value) {
            int size = 0;
            // Objects.equals boxes template to a Long and compares it with the boxed 0L, so only a
            // zero template is skipped. For example, template 5 costs 2 bytes (one tag byte and
            // one varint byte), and creative_content "abc" costs 5 (tag, length, three bytes).
            if (!Objects.equals(value.template, 0L)) size += ProtoAdapter.INT64.encodedSizeWithTag(1, value.template);
            if (!Objects.equals(value.creative_content, "")) size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.creative_content);
            if (!Objects.equals(value.landing_page, "")) size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.landing_page);
            if (!Objects.equals(value.deep_link_url, "")) size += ProtoAdapter.STRING.encodedSizeWithTag(4, value.deep_link_url);
            if (!Objects.equals(value.download_url, "")) size += ProtoAdapter.STRING.encodedSizeWithTag(5, value.download_url);
            if (!Objects.equals(value.apk_md5, "")) size += ProtoAdapter.STRING.encodedSizeWithTag(6, value.apk_md5);
            if (!Objects.equals(value.app_name, "")) size += ProtoAdapter.STRING.encodedSizeWithTag(7, value.app_name);
            if (!Objects.equals(value.app_icon_url, "")) size += ProtoAdapter.STRING.encodedSizeWithTag(8, value.app_icon_url);
            if (!Objects.equals(value.package_name, "")) size += ProtoAdapter.STRING.encodedSizeWithTag(9, value.package_name);
            // The unknown bytes are counted because encode writes them; every condition above must
            // match encode, or a nested length prefix would be wrong.
            size += value.unknownFields().size();
            return size;
        }

        @Override
        public void encode(ProtoWriter writer, Adm value) throws IOException {
            // Fields are written in tag order 1 to 9 under the same default checks as encodedSize.
            if (!Objects.equals(value.template, 0L)) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.template);
            if (!Objects.equals(value.creative_content, "")) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.creative_content);
            if (!Objects.equals(value.landing_page, "")) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.landing_page);
            if (!Objects.equals(value.deep_link_url, "")) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.deep_link_url);
            if (!Objects.equals(value.download_url, "")) ProtoAdapter.STRING.encodeWithTag(writer, 5, value.download_url);
            if (!Objects.equals(value.apk_md5, "")) ProtoAdapter.STRING.encodeWithTag(writer, 6, value.apk_md5);
            if (!Objects.equals(value.app_name, "")) ProtoAdapter.STRING.encodeWithTag(writer, 7, value.app_name);
            if (!Objects.equals(value.app_icon_url, "")) ProtoAdapter.STRING.encodeWithTag(writer, 8, value.app_icon_url);
            if (!Objects.equals(value.package_name, "")) ProtoAdapter.STRING.encodeWithTag(writer, 9, value.package_name);
            // Unknown bytes go last, so tags this class does not model survive re-encoding.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public Adm decode(ProtoReader reader) throws IOException {
            // A fresh Builder means that input containing only tag 7 decodes with app_name set and
            // every other field at 0 or "".
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // nextTag returns -1 at the end of this message's bytes; a repeated tag overwrites the
            // earlier value, so the last occurrence wins.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1:
                        // INT64 decodes to a Long, which is unboxed into the primitive setter.
                        builder.template(ProtoAdapter.INT64.decode(reader));
                        break;
                    case 2:
                        builder.creative_content(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 3:
                        builder.landing_page(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 4:
                        builder.deep_link_url(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 5:
                        builder.download_url(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 6:
                        builder.apk_md5(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 7:
                        builder.app_name(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 8:
                        builder.app_icon_url(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 9:
                        builder.package_name(ProtoAdapter.STRING.decode(reader));
                        break;
                    default:
                        // The unrecognised field is consumed and buffered by the reader so
                        // decoding can continue with the next tag.
                        reader.readUnknownField(tag);
                }
            }
            // This closes the nesting opened by beginMessage and attaches the buffered unknown
            // bytes, which build then stores.
            builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
            return builder.build();
        }

        @Override
        public Adm redact(Adm value) {
            // None of the nine fields is changed, so the result differs from value only in having
            // no unknown bytes.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
