/*
 * Wire message that declares no fields, so its entire body is opaque bytes. Decode gathers every
 * tag into the unknown-field buffer, encode and encodedSize work from that buffer alone, and
 * equals and hashCode compare it. CREATOR parcels an instance through ADAPTER, so it crosses
 * processes as those same bytes.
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
 * An ad network app entry of a Waterfall (Waterfall.apps).
 * No field of it is read here, so it declares none: every tag arrives as an unknown field and is
 * written back unchanged on encode.
 */
public final class MediationApp extends AndroidMessage<MediationApp, MediationApp.Builder> {
  public static final ProtoAdapter<MediationApp> ADAPTER = new ProtoAdapter_MediationApp();

  public static final Parcelable.Creator<MediationApp> CREATOR = AndroidMessage.newCreator(ADAPTER);

  private static final long serialVersionUID = 0L;

  public MediationApp() {
    this(ByteString.EMPTY);
  }

  public MediationApp(ByteString unknownFields) {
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
    if (!(other instanceof MediationApp)) return false;
    // Equality is a byte comparison, so two entries holding the same fields in a different order
    // are not equal.
    return unknownFields().equals(((MediationApp) other).unknownFields());
  }

  @Override
  public int hashCode() {
    return unknownFields().hashCode();
  }

  @Override
  public String toString() {
    // Prints no content, since no field is parsed.
    return "MediationApp{}";
  }

  public static final class Builder extends Message.Builder<MediationApp, Builder> {
    public Builder() {
    }

    @Override
    public MediationApp build() {
      // buildUnknownFields returns what addUnknownField or addUnknownFields collected; with none
      // added, the result equals new MediationApp().
      return new MediationApp(super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_MediationApp extends ProtoAdapter<MediationApp> {
    public ProtoAdapter_MediationApp() {
      super(FieldEncoding.LENGTH_DELIMITED, MediationApp.class);
    }

    @Override
    public int encodedSize(MediationApp value) {
      // Must match encode byte for byte, because an enclosing message writes this count as the
      // length prefix.
      return value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, MediationApp value) throws IOException {
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public MediationApp decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
        // Each field is read with the raw adapter of its wire type, so varints, fixed values and
        // nested bytes all survive for re-encoding.
        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
        builder.addUnknownField(tag, fieldEncoding, value);
      }
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public MediationApp redact(MediationApp value) {
      Builder builder = value.newBuilder();
      // With no declared fields, clearing the unknown ones leaves nothing, so every redacted value
      // is empty.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
