// Stand-in for the bid request message of the SDK maker's common library, which can't be had;
// written from its one caller, WaterfallRequest.
package com.czhj.sdk.common.models;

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
 * The bid request carried in WaterfallRequest.bidRequest.
 * No field of it is read here, so it declares none: every tag arrives as an unknown field and is
 * written back unchanged on encode.
 */
public final class BidRequest extends AndroidMessage<BidRequest, BidRequest.Builder> {
  public static final ProtoAdapter<BidRequest> ADAPTER = new ProtoAdapter_BidRequest();

  public static final Parcelable.Creator<BidRequest> CREATOR = AndroidMessage.newCreator(ADAPTER);

  private static final long serialVersionUID = 0L;

  public BidRequest() {
    this(ByteString.EMPTY);
  }

  public BidRequest(ByteString unknownFields) {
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
    if (!(other instanceof BidRequest)) return false;
    return unknownFields().equals(((BidRequest) other).unknownFields());
  }

  @Override
  public int hashCode() {
    return unknownFields().hashCode();
  }

  @Override
  public String toString() {
    return "BidRequest{}";
  }

  public static final class Builder extends Message.Builder<BidRequest, Builder> {
    public Builder() {
    }

    @Override
    public BidRequest build() {
      return new BidRequest(super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_BidRequest extends ProtoAdapter<BidRequest> {
    public ProtoAdapter_BidRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, BidRequest.class);
    }

    @Override
    public int encodedSize(BidRequest value) {
      return value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, BidRequest value) throws IOException {
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public BidRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
        builder.addUnknownField(tag, fieldEncoding, value);
      }
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public BidRequest redact(BidRequest value) {
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
