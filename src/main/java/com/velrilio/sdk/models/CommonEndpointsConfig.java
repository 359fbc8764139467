/*
 * Immutable Wire message with two string fields, tag 1 and tag 2, plus the raw bytes of any other
 * tag. ADAPTER does the binary encoding, CREATOR parcels instances through that same adapter, and
 * decode assembles every value through Builder. Builder starts both fields as empty strings, while
 * the constructors take whatever is passed, null included.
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
 * Back-end endpoints carried in Common.endpoints. Tags this class does not declare are kept as
 * unknown fields.
 */
public final class CommonEndpointsConfig extends AndroidMessage<CommonEndpointsConfig, CommonEndpointsConfig.Builder> {
  public static final ProtoAdapter<CommonEndpointsConfig> ADAPTER = new ProtoAdapter_CommonEndpointsConfig();

  public static final Parcelable.Creator<CommonEndpointsConfig> CREATOR = AndroidMessage.newCreator(ADAPTER);

  private static final long serialVersionUID = 0L;

  /**
   * Builder starts from these empty strings, so a decoded message lacking tag 1 or 2 holds an
   * empty string there, not null.
   */
  public static final String DEFAULT_LOAD_URL = "";

  public static final String DEFAULT_LOG_URL = "";

  /**
   * 广告加载地址
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String load_url;

  /**
   * 日志上报地址
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String log_url;

  public CommonEndpointsConfig(String load_url, String log_url) {
    this(load_url, log_url, ByteString.EMPTY);
  }

  public CommonEndpointsConfig(String load_url, String log_url, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.load_url = load_url;
    this.log_url = log_url;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.load_url = load_url;
    builder.log_url = log_url;
    // Copying the unknown bytes makes build() on an untouched builder return an instance equal to
    // this one.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof CommonEndpointsConfig)) return false;
    CommonEndpointsConfig o = (CommonEndpointsConfig) other;
    // Unknown bytes take part in equality, so two configs with the same URLs but different extra
    // tags are not equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(load_url, o.load_url)
        && Internal.equals(log_url, o.log_url);
  }

  @Override
  public int hashCode() {
    // hashCode is the cache field inherited from Message, and 0 means not yet computed; a hash
    // that truly comes out as 0 is therefore recomputed on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (load_url != null ? load_url.hashCode() : 0);
      result = result * 37 + (log_url != null ? log_url.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (load_url != null) builder.append(", load_url=").append(load_url);
    if (log_url != null) builder.append(", log_url=").append(log_url);
    // Each present field appends with a leading ", ", and replace swaps those first two characters
    // for the class prefix. With load_url "a" and log_url null, ", load_url=a" becomes
    // "CommonEndpointsConfig{load_url=a}". With both null, replace clamps its end on the empty
    // builder and gives "CommonEndpointsConfig{}".
    return builder.replace(0, 2, "CommonEndpointsConfig{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<CommonEndpointsConfig, Builder> {
    public String load_url;

    public String log_url;

    public Builder() {
      load_url = DEFAULT_LOAD_URL;
      log_url = DEFAULT_LOG_URL;
    }

    public Builder load_url(String load_url) {
      this.load_url = load_url;
      return this;
    }

    public Builder log_url(String log_url) {
      this.log_url = log_url;
      return this;
    }

    @Override
    public CommonEndpointsConfig build() {
      return new CommonEndpointsConfig(load_url, log_url, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_CommonEndpointsConfig extends ProtoAdapter<CommonEndpointsConfig> {
    public ProtoAdapter_CommonEndpointsConfig() {
      super(FieldEncoding.LENGTH_DELIMITED, CommonEndpointsConfig.class);
    }

    @Override
    public int encodedSize(CommonEndpointsConfig value) {
      // This must count exactly what encode writes, because an enclosing message uses it as the
      // length prefix; the STRING adapter counts 0 for a null field and writes nothing for it.
      return ProtoAdapter.STRING.encodedSizeWithTag(1, value.load_url)
          + ProtoAdapter.STRING.encodedSizeWithTag(2, value.log_url)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, CommonEndpointsConfig value) throws IOException {
      ProtoAdapter.STRING.encodeWithTag(writer, 1, value.load_url);
      ProtoAdapter.STRING.encodeWithTag(writer, 2, value.log_url);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public CommonEndpointsConfig decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message. A repeated tag 1 or 2 overwrites the
      // earlier value, so the last one read wins.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.load_url(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.log_url(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // Any other tag is read with the raw adapter of its wire type and kept in arrival
            // order, so encode writes it back.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public CommonEndpointsConfig redact(CommonEndpointsConfig value) {
      Builder builder = value.newBuilder();
      // Only the unknown tags are dropped; both URLs stay, since neither field is marked redacted.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
