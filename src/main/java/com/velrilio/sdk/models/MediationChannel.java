/*
 * Wire message with no declared fields, whose whole content lives in the unknown-field byte
 * string. Decoding walks every tag into that buffer, encoding writes the buffer out as it is, and
 * equality, hashing and parceling through CREATOR all rest on those bytes. An empty input decodes
 * to an instance equal to new MediationChannel().
 */
package com.velrilio.sdk.models;

import android.os.Parcelable;

import com.squareup.wire.AndroidMessage;
import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import okio.ByteString;

import java.io.IOException;

/**
 * An ad network channel entry of a Waterfall (Waterfall.channels).
 * No field of it is read here, so it declares none: every tag arrives as an unknown field and is
 * written back unchanged on encode.
 */
public final class MediationChannel extends AndroidMessage<MediationChannel, MediationChannel.Builder> {
  public static final ProtoAdapter<MediationChannel> ADAPTER = new ProtoAdapter_MediationChannel();

  public static final Parcelable.Creator<MediationChannel> CREATOR = AndroidMessage.newCreator(ADAPTER);

  private static final long serialVersionUID = 0L;

  public MediationChannel() {
    this(ByteString.EMPTY);
  }

  public MediationChannel(ByteString unknownFields) {
    super(ADAPTER, unknownFields);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof MediationChannel)) return false;
    // Compares raw bytes, so the same fields arriving in another order make the two channels
    // unequal.
    return unknownFields().equals(((MediationChannel) other).unknownFields());
  }

  @Override
  public int hashCode() {
    return unknownFields().hashCode();
  }

  @Override
  public String toString() {
    // Fixed text, because nothing of the content is parsed into fields.
    return "MediationChannel{}";
  }

  public static final class Builder extends Message.Builder<MediationChannel, Builder> {
    public Builder() {
    }

    @Override
    public MediationChannel build() {
      // Yields exactly the bytes gathered by the builder, or an empty string of bytes when nothing
      // was added.
      return new MediationChannel(super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_MediationChannel extends ProtoAdapter<MediationChannel> {
    public ProtoAdapter_MediationChannel() {
      super(FieldEncoding.LENGTH_DELIMITED, MediationChannel.class);
    }

    @Override
    public int encodedSize(MediationChannel value) {
      // Equal to what encode writes; an enclosing message relies on this size as its length prefix
      // for the channel.
      return value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, MediationChannel value) throws IOException {
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public MediationChannel decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
        // The raw adapter picked by the peeked wire type reads the value whole, so any field type
        // is kept for writing back.
        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
        builder.addUnknownField(tag, fieldEncoding, value);
      }
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public MediationChannel redact(MediationChannel value) {
      Builder builder = value.newBuilder();
      // Clearing the unknown fields removes all content, so the redacted channel is always empty.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
