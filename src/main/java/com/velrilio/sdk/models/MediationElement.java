/*
 * Wire message whose body is held only as unknown fields, because it declares none. The adapter's
 * decode copies each tag into that buffer in arrival order, encode and encodedSize return the
 * buffer unchanged, and equals and hashCode work on the same bytes. CREATOR parcels an element
 * through ADAPTER, so the bytes travel as they are.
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
 * One ad source entry of a Waterfall (Waterfall.elements).
 * No field of it is read here, so it declares none: every tag arrives as an unknown field and is
 * written back unchanged on encode.
 */
public final class MediationElement extends AndroidMessage<MediationElement, MediationElement.Builder> {
  public static final ProtoAdapter<MediationElement> ADAPTER = new ProtoAdapter_MediationElement();

  public static final Parcelable.Creator<MediationElement> CREATOR = AndroidMessage.newCreator(ADAPTER);

  private static final long serialVersionUID = 0L;

  public MediationElement() {
    this(ByteString.EMPTY);
  }

  public MediationElement(ByteString unknownFields) {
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
    if (!(other instanceof MediationElement)) return false;
    // Byte-for-byte comparison: identical fields in a different order do not compare equal.
    return unknownFields().equals(((MediationElement) other).unknownFields());
  }

  @Override
  public int hashCode() {
    return unknownFields().hashCode();
  }

  @Override
  public String toString() {
    // Shows no content, as no field is parsed out of the bytes.
    return "MediationElement{}";
  }

  public static final class Builder extends Message.Builder<MediationElement, Builder> {
    public Builder() {
    }

    @Override
    public MediationElement build() {
      // Returns the collected bytes as the new element's unknown fields; with nothing added, it
      // equals new MediationElement().
      return new MediationElement(super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_MediationElement extends ProtoAdapter<MediationElement> {
    public ProtoAdapter_MediationElement() {
      super(FieldEncoding.LENGTH_DELIMITED, MediationElement.class);
    }

    @Override
    public int encodedSize(MediationElement value) {
      // Has to equal the bytes encode writes, since an enclosing message writes this number as the
      // element's length.
      return value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, MediationElement value) throws IOException {
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public MediationElement decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
        // Reading through the raw adapter of the peeked wire type keeps varint, fixed and
        // length-delimited fields alike for re-encoding.
        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
        builder.addUnknownField(tag, fieldEncoding, value);
      }
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public MediationElement redact(MediationElement value) {
      Builder builder = value.newBuilder();
      // An element has only unknown fields, so clearing them leaves every redacted element empty.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
