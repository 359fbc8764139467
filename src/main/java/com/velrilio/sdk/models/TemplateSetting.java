/*
 * Holds three optional unsigned integer settings for a template's close button and mis-click rate
 * as an immutable Wire protobuf message that can also be passed as an Android Parcelable.
 * Instances come from the constructors, from Builder, or from ADAPTER.decode, which fills a fresh
 * Builder field by field and keeps any unrecognized tags as unknown fields. ADAPTER's encode
 * writes the three fields under tags 1 to 3 and then writes those unknown bytes back, so a decode
 * followed by an encode keeps data this class does not model. newBuilder copies an instance back
 * into a Builder for edits.
 */
package com.velrilio.sdk.models;

import android.os.Parcelable;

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

/**
 * 模板控制字段
 */
public final class TemplateSetting extends AndroidMessage<TemplateSetting, TemplateSetting.Builder> {
  
    /**
     * Single shared adapter used by the constructor, the Parcelable CREATOR and every encode or
     * decode. It must be initialized before CREATOR, which takes it as its argument during static
     * initialization.
     */
    public static final ProtoAdapter<TemplateSetting> ADAPTER = new ProtoAdapter_TemplateSetting();

    /**
     * Parcels an instance by writing its protobuf bytes from ADAPTER and rebuilds it by decoding
     * those bytes.
     */
    public static final Parcelable.Creator<TemplateSetting> CREATOR = AndroidMessage.newCreator(ADAPTER);

    private static final long serialVersionUID = 0L;

    /**
     * 关闭按钮样式
     */
    public static final Integer DEFAULT_CLOSE_STYLE = 0;

    /**
     * 关闭按钮的位置
     */
    public static final Integer DEFAULT_CLOSE_POSITION = 0;

    /**
     * 误点概率
     */
    public static final Integer DEFAULT_MISTAKE_CLICK_RATE = 0;

    /**
     * 关闭按钮样式
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#UINT32"
    )
    public final Integer close_style;

    /**
     * 关闭按钮的位置
     */
    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#UINT32"
    )
    public final Integer close_position;

    /**
     * 误点概率
     */
    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#UINT32"
    )
    public final Integer mistake_click_rate;

    public TemplateSetting(Integer close_style, Integer close_position, Integer mistake_click_rate) {
        // Fields passed here may be null, unlike Builder, which starts every field at 0. A null
        // field is left out of the encoded bytes and out of toString.
        this(close_style, close_position, mistake_click_rate, ByteString.EMPTY);
    }

    public TemplateSetting(Integer close_style, Integer close_position, Integer mistake_click_rate, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.close_style = close_style;
        this.close_position = close_position;
        this.mistake_click_rate = mistake_click_rate;
    }

    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.close_style = close_style;
        builder.close_position = close_position;
        builder.mistake_click_rate = mistake_click_rate;
        // Carries over unknown fields so a rebuilt message still re-encodes tags this class does
        // not recognize.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public boolean equals(Object other) {
        boolean result;
        if(other == this) {
            result = true;
        } else {
            if(!(other instanceof TemplateSetting)) {
                result = false;
            } else {
                TemplateSetting o = (TemplateSetting) other;
                // Equality needs matching unknown-field bytes as well as the three values.
                // Internal.equals treats two nulls as equal, so a null field and a field set to 0
                // differ.
                result = Internal.equals(this.unknownFields(), o.unknownFields()) && Internal.equals(this.close_style, o.close_style) && Internal.equals(this.close_position, o.close_position) && Internal.equals(this.mistake_click_rate, o.mistake_click_rate);
            }
        }
        return result;
    }

    public int hashCode() {
        // The hash is cached in the inherited hashCode field, where 0 means not yet computed, so a
        // message whose real hash is 0 is recomputed on each call.
        int result = this.hashCode;
        if(result == 0) {
            // Mixes each part as hash = (hash + part) * 37, with nulls counting as 0. With
            // unknown-field hash u, close_style 1 and the others null, the result is ((u*37 +
            // 1)*37)*37.
            int hash = this.unknownFields().hashCode() * 37;
            int fieldHash = this.close_style != null ? this.close_style.hashCode() : 0;
            hash = (hash + fieldHash) * 37;
            fieldHash = this.close_position != null ? this.close_position.hashCode() : 0;
            hash = (hash + fieldHash) * 37;
            fieldHash = this.mistake_click_rate != null ? this.mistake_click_rate.hashCode() : 0;
            result = hash + fieldHash;
            this.hashCode = result;
        }

        return result;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Each non-null field adds a leading ", name=value" piece, and null fields are skipped.
        if(this.close_style != null) {
            builder.append(", close_style=");
            builder.append(this.close_style);
        }

        if(this.close_position != null) {
            builder.append(", close_position=");
            builder.append(this.close_position);
        }

        if(this.mistake_click_rate != null) {
            builder.append(", mistake_click_rate=");
            builder.append(this.mistake_click_rate);
        }

        // Replacing the first two characters swaps the leading ", " for the class prefix, so
        // close_style 1 alone gives "TemplateSetting{close_style=1}". With every field null the
        // buffer is empty, replace clamps its end to length zero, and the result is
        // "TemplateSetting{}".
        return builder.replace(0, 2, "TemplateSetting{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<TemplateSetting, Builder> {

        public Integer close_style;
        public Integer close_position;
        public Integer mistake_click_rate;

        /**
         * Defaults every field to 0, so a message built without setters encodes three zero values
         * instead of omitting them. Pass null to a setter to leave a field out.
         */
        public Builder() {
            this.close_style = TemplateSetting.DEFAULT_CLOSE_STYLE;
            this.close_position = TemplateSetting.DEFAULT_CLOSE_POSITION;
            this.mistake_click_rate = TemplateSetting.DEFAULT_MISTAKE_CLICK_RATE;
        }

        /**
         * 关闭按钮样式
         */
        public Builder close_style(Integer close_style) {
            this.close_style = close_style;
            return this;
        }

        /**
         * 关闭按钮的位置
         */
        public Builder close_position(Integer close_position) {
            this.close_position = close_position;
            return this;
        }

        /**
         * 误点概率
         */
        public Builder mistake_click_rate(Integer mistake_click_rate) {
            this.mistake_click_rate = mistake_click_rate;
            return this;
        }

        public TemplateSetting build() {
            // buildUnknownFields hands over whatever was collected by addUnknownField during
            // decode or by addUnknownFields in newBuilder.
            return new TemplateSetting(this.close_style, this.close_position, this.mistake_click_rate, super.buildUnknownFields());
        }

    }

    private static final class ProtoAdapter_TemplateSetting extends ProtoAdapter<TemplateSetting> {

        public ProtoAdapter_TemplateSetting() {
            // LENGTH_DELIMITED makes this message embed as a length-prefixed field when it is
            // nested inside another message.
            super(FieldEncoding.LENGTH_DELIMITED, TemplateSetting.class);
        }

        public int encodedSize(TemplateSetting value) {
            // Must agree byte for byte with encode: three tagged varints, each contributing
            // nothing when the field is null, plus the raw unknown-field bytes.
            return ProtoAdapter.UINT32.encodedSizeWithTag(1, value.close_style) + ProtoAdapter.UINT32.encodedSizeWithTag(2, value.close_position) + ProtoAdapter.UINT32.encodedSizeWithTag(3, value.mistake_click_rate) + value.unknownFields().size();
        }

        public void encode(ProtoWriter writer, TemplateSetting value) throws IOException {
            ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.close_style);
            ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.close_position);
            ProtoAdapter.UINT32.encodeWithTag(writer, 3, value.mistake_click_rate);
            // Unknown fields are written last, after the known tags, as the raw bytes kept from
            // decoding.
            writer.writeBytes(value.unknownFields());
        }

        public TemplateSetting decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token from beginMessage must be passed back to endMessage once nextTag reports
            // the end with -1, which closes this message's bounds within a possibly nested stream.
            long token = reader.beginMessage();

            while(true) {
                while(true) {
                    int tag = reader.nextTag();
                    if(tag == -1) {
                        reader.endMessage(token);
                        return builder.build();
                    }

                    // A tag seen twice keeps the later value, since each case overwrites the
                    // Builder field.
                    switch(tag) {
                        case 1:
                            // A field absent from the bytes keeps the Builder default of 0, so a
                            // decoded message has no null fields.
                            builder.close_style(ProtoAdapter.UINT32.decode(reader));
                            break;
                        case 2:
                            builder.close_position(ProtoAdapter.UINT32.decode(reader));
                            break;
                        case 3:
                            builder.mistake_click_rate(ProtoAdapter.UINT32.decode(reader));
                            break;
                        default:
                            // Unrecognized tags are read with the raw adapter for their wire type
                            // and stored rather than dropped, which lets encode write them back.
                            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                            builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                    }
                }
            }
        }

        public TemplateSetting redact(TemplateSetting value) {
            Builder builder = value.newBuilder();
            // Redaction keeps all three values and drops only the unknown fields.
            builder.clearUnknownFields();
            return builder.build();
        }
    }

}
