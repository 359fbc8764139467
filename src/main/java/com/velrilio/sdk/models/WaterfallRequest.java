/*
 * Wraps a BidRequest, a Waterfall and a signed request count as one immutable Wire protobuf
 * message that can also be parceled on Android. The two nested messages are encoded and decoded
 * through their own ADAPTERs under tags 1 and 2, with request_n written as int32 under tag 3.
 * Decoding fills a Builder and keeps unrecognized tags as unknown fields, which encode writes back
 * after the known ones. redact also redacts both nested messages before dropping this message's
 * unknown fields.
 */
package com.velrilio.sdk.models;

import android.os.Parcelable;

import com.czhj.sdk.common.models.BidRequest;
import com.squareup.wire.AndroidMessage;
import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;
import okio.ByteString;

import java.io.IOException;

public final class WaterfallRequest extends AndroidMessage<WaterfallRequest, WaterfallRequest.Builder> {

    /**
     * Shared adapter for the constructor, CREATOR and all encoding. It is declared before CREATOR
     * because CREATOR is built from it during static initialization.
     */
    public static final ProtoAdapter<WaterfallRequest> ADAPTER = new ProtoAdapter_WaterfallRequest();

    public static final Parcelable.Creator<WaterfallRequest> CREATOR = AndroidMessage.newCreator(ADAPTER);

    private static final long serialVersionUID = 0L;

    /**
     * Used as a default by Builder only; the constructors take request_n as given, including null.
     */
    public static final Integer DEFAULT_REQUEST_N = 0;

    /**
     * bid请求
     */
    @WireField(
            tag = 1,
            adapter = "com.czhj.sdk.common.models.BidRequest#ADAPTER"
    )
    public final BidRequest bidRequest;

    /**
     * 瀑布流广告参数
     */
    @WireField(
            tag = 2,
            adapter = "com.velrilio.sdk.models.Waterfall#ADAPTER"
    )
    public final Waterfall waterfall;

    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer request_n;

    public WaterfallRequest(BidRequest bidRequest, Waterfall waterfall, Integer request_n) {
        // Any field may be null, and a null field is omitted from the encoded bytes and from
        // toString.
        this(bidRequest, waterfall, request_n, ByteString.EMPTY);
    }

    public WaterfallRequest(BidRequest bidRequest, Waterfall waterfall, Integer request_n,
                            ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.bidRequest = bidRequest;
        this.waterfall = waterfall;
        this.request_n = request_n;
    }

    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.bidRequest = bidRequest;
        builder.waterfall = waterfall;
        builder.request_n = request_n;
        // Copies unknown fields so an edited copy still re-encodes tags this class does not
        // recognize.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public boolean equals(Object other) {
        boolean result;
        if (other == this) {
            result = true;
        } else if (!(other instanceof WaterfallRequest)) {
            result = false;
        } else {
            WaterfallRequest o = (WaterfallRequest) other;
            // Compares unknown-field bytes first, then each field null-safely. Nested messages are
            // compared by their own equals.
            result = Internal.equals(this.unknownFields(), o.unknownFields()) && Internal.equals(this.bidRequest, o.bidRequest) && Internal.equals(this.waterfall, o.waterfall) && Internal.equals(this.request_n, o.request_n);
        }

        return result;
    }

    public int hashCode() {
        // Cached in the inherited hashCode field with 0 meaning not computed, so a true hash of 0
        // is recomputed on each call.
        int result = this.hashCode;
        if (result == 0) {
            // Each part is folded as hash = (hash + part) * 37, with nulls counting as 0. For
            // unknown-field hash u, both nested messages null and request_n 2, the result is
            // u*37*37*37 + 2.
            int hash = this.unknownFields().hashCode() * 37;
            int fieldHash = this.bidRequest != null ? this.bidRequest.hashCode() : 0;
            hash = (hash + fieldHash) * 37;
            fieldHash = this.waterfall != null ? this.waterfall.hashCode() : 0;
            hash = (hash + fieldHash) * 37;
            fieldHash = this.request_n != null ? this.request_n.hashCode() : 0;
            result = hash + fieldHash;
            this.hashCode = result;
        }

        return result;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (this.bidRequest != null) {
            builder.append(", bidRequest=");
            builder.append(this.bidRequest);
        }

        if (this.waterfall != null) {
            builder.append(", waterfall=");
            builder.append(this.waterfall);
        }

        if (this.request_n != null) {
            builder.append(", request_n=");
            builder.append(this.request_n);
        }

        // The first two characters are the ", " of the first non-null field, and they are replaced
        // by the class prefix. request_n 2 alone gives "WaterfallRequest{request_n=2}".
        return builder.replace(0, 2, "WaterfallRequest{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<WaterfallRequest, Builder> {

        public BidRequest bidRequest;
        public Waterfall waterfall;
        public Integer request_n;

        /**
         * Only request_n gets a default of 0. bidRequest and waterfall stay null until set, so a
         * bare build() encodes just tag 3.
         */
        public Builder() {
            this.request_n = WaterfallRequest.DEFAULT_REQUEST_N;
        }

        /**
         * bid请求
         */
        public Builder bidRequest(BidRequest bidRequest) {
            this.bidRequest = bidRequest;
            return this;
        }

        /**
         * 瀑布流广告参数
         */
        public Builder waterfall(Waterfall waterfall) {
            this.waterfall = waterfall;
            return this;
        }

        public Builder request_n(Integer request_n) {
            this.request_n = request_n;
            return this;
        }

        public WaterfallRequest build() {
            return new WaterfallRequest(this.bidRequest, this.waterfall, this.request_n, super.buildUnknownFields());
        }

    }

    private static final class ProtoAdapter_WaterfallRequest extends ProtoAdapter<WaterfallRequest> {

        public ProtoAdapter_WaterfallRequest() {
            super(FieldEncoding.LENGTH_DELIMITED, WaterfallRequest.class);
        }

        public int encodedSize(WaterfallRequest value) {
            // Must match encode exactly. Nested sizes include their tag and length prefix, and
            // null fields add nothing.
            return BidRequest.ADAPTER.encodedSizeWithTag(1, value.bidRequest) + Waterfall.ADAPTER.encodedSizeWithTag(2, value.waterfall) + ProtoAdapter.INT32.encodedSizeWithTag(3, value.request_n) + value.unknownFields().size();
        }

        public void encode(ProtoWriter writer, WaterfallRequest value) throws IOException {
            BidRequest.ADAPTER.encodeWithTag(writer, 1, value.bidRequest);
            Waterfall.ADAPTER.encodeWithTag(writer, 2, value.waterfall);
            // INT32 writes a negative request_n as a ten-byte varint.
            ProtoAdapter.INT32.encodeWithTag(writer, 3, value.request_n);
            writer.writeBytes(value.unknownFields());
        }

        public WaterfallRequest decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // beginMessage and the matching endMessage(token) bound this message's fields, and
            // nextTag returns -1 at that bound.
            long token = reader.beginMessage();

            while (true) {
                while (true) {
                    int tag = reader.nextTag();
                    if (tag == -1) {
                        reader.endMessage(token);
                        return builder.build();
                    }

                    // A repeated tag overwrites the earlier value. Nested messages are replaced
                    // rather than merged.
                    switch (tag) {
                        case 1:
                            builder.bidRequest(BidRequest.ADAPTER.decode(reader));
                            break;
                        case 2:
                            // A decoded message with no tag 3 still has request_n 0 from the
                            // Builder default, while absent nested messages remain null.
                            builder.waterfall(Waterfall.ADAPTER.decode(reader));
                            break;
                        case 3:
                            builder.request_n(ProtoAdapter.INT32.decode(reader));
                            break;
                        default:
                            // Unrecognized tags are decoded with the raw adapter for their wire
                            // type and kept, so encode can write them back.
                            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                            builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                    }
                }
            }
        }

        public WaterfallRequest redact(WaterfallRequest value) {
            Builder builder = value.newBuilder();
            // Nested messages are redacted through their own adapters, so whatever those adapters
            // strip is removed as well. Null ones are left null.
            if (builder.bidRequest != null) {
                builder.bidRequest = BidRequest.ADAPTER.redact(builder.bidRequest);
            }

            if (builder.waterfall != null) {
                builder.waterfall = Waterfall.ADAPTER.redact(builder.waterfall);
            }

            // request_n is kept, and only the unknown fields at this level are dropped.
            builder.clearUnknownFields();
            return builder.build();
        }
    }

}
