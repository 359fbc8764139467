/*
 * Holds one protobuf message of settings (endpoint config, log-sending limits, expiry and retry
 * intervals, several on/off flags) using the Wire runtime, and can be passed through an Android
 * Parcel. Values are either passed straight to the constructors or gathered in Builder and turned
 * into an immutable Common by build(). ProtoAdapter_Common writes fields in tag order and reads
 * them back into a Builder that starts with the DEFAULT_ values, so tags missing from the input
 * get those defaults. Unrecognized tags are kept as unknown fields and written back out after the
 * known ones; redact() drops them.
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
import java.util.List;

public final class Common extends AndroidMessage<Common, Common.Builder> {
  /**
   * ADAPTER is declared before CREATOR so it is already set when newCreator(ADAPTER) runs during
   * static initialization; moving it below would give the creator a null adapter.
   */
  public static final ProtoAdapter<Common> ADAPTER = new ProtoAdapter_Common();

  /**
   * Parcel writes and reads go through ADAPTER's protobuf encoding, so a parcelled Common has the
   * same bytes as a serialized one.
   */
  public static final Parcelable.Creator<Common> CREATOR = AndroidMessage.newCreator(ADAPTER);

  private static final long serialVersionUID = 0L;

  /**
   * Only Builder's constructor applies these defaults; the public constructors store whatever they
   * get, so a Common built directly can hold nulls where Builder would have put a default.
   */
  public static final Integer DEFAULT_CONFIGREFRESH = 0;

  public static final Boolean DEFAULT_IS_GDPR_REGION = false;

  public static final Integer DEFAULT_MAX_SEND_LOG_RECORDS = 100;

  public static final Integer DEFAULT_SEND_LOG_INTERVAL = 3;

  public static final Boolean DEFAULT_ENABLE_DEBUG_LEVEL = false;

  public static final Integer DEFAULT_READY_EXPIRE_TIMESTAMP = 900;

  public static final Integer DEFAULT_LOAD_INTERVAL = 0;

  public static final Boolean DEFAULT_DISABLE_UP_LOCATION = false;

  public static final Boolean DEFAULT_LOG_ENC = false;

  public static final Integer DEFAULT_TRACKING_EXPIRATION_TIME = 0;

  public static final Integer DEFAULT_TRACKING_RETRY_INTERVAL = 0;

  /**
   * endpoints has no default, so it stays null unless tag 1 is present or the builder sets it;
   * equals and hashCode handle the null.
   */
  @WireField(
      tag = 1,
      adapter = "com.velrilio.sdk.models.CommonEndpointsConfig#ADAPTER"
  )
  public final CommonEndpointsConfig endpoints;

  /**
   * UINT32 values are held in a signed Integer, so an unsigned value above Integer.MAX_VALUE shows
   * up here as a negative number.
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  public final Integer configRefresh;

  /**
   * 是否是gdpr地区
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean is_gdpr_region;

  /**
   * 最大本地待发送日志数量
   */
  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  public final Integer max_send_log_records;

  /**
   * 发送间隔
   */
  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  public final Integer send_log_interval;

  /**
   * dclog黑名单
   */
  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32",
      label = WireField.Label.REPEATED
  )
  public final List<Integer> dclog_blacklist;

  /**
   * 是否开启debug级别的日志
   */
  @WireField(
      tag = 7,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean enable_debug_level;

  /**
   * 就绪信息过期时间,默认900
   */
  @WireField(
      tag = 9,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  public final Integer ready_expire_timestamp;

  @WireField(
      tag = 10,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  public final Integer load_interval;

  /**
   * 是否禁止上报地理位置信息
   */
  @WireField(
      tag = 11,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean disable_up_location;

  /**
   * Default false; like the other flags it can still be null on an instance made through the
   * public constructors.
   */
  @WireField(
      tag = 12,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean log_enc;

  /**
   * No default beyond 0, and the code places no range on it.
   */
  @WireField(
      tag = 13,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  public final Integer tracking_expiration_time;

  /**
   * 上报失败重试时间间隔
   */
  @WireField(
      tag = 14,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  public final Integer tracking_retry_interval;

  /**
   * Starts with no unknown fields; use the other constructor to keep bytes from tags this class
   * does not know.
   */
  public Common(CommonEndpointsConfig endpoints, Integer configRefresh, Boolean is_gdpr_region,
      Integer max_send_log_records, Integer send_log_interval, List<Integer> dclog_blacklist,
      Boolean enable_debug_level, Integer ready_expire_timestamp, Integer load_interval,
      Boolean disable_up_location, Boolean log_enc, Integer tracking_expiration_time,
      Integer tracking_retry_interval) {
    this(endpoints, configRefresh, is_gdpr_region, max_send_log_records, send_log_interval, dclog_blacklist, enable_debug_level, ready_expire_timestamp, load_interval, disable_up_location, log_enc, tracking_expiration_time, tracking_retry_interval, ByteString.EMPTY);
  }

  public Common(CommonEndpointsConfig endpoints, Integer configRefresh, Boolean is_gdpr_region,
      Integer max_send_log_records, Integer send_log_interval, List<Integer> dclog_blacklist,
      Boolean enable_debug_level, Integer ready_expire_timestamp, Integer load_interval,
      Boolean disable_up_location, Boolean log_enc, Integer tracking_expiration_time,
      Integer tracking_retry_interval, ByteString unknownFields) {
    // Passing ADAPTER to the superclass ties this instance's serialization and parcelling to
    // ProtoAdapter_Common.
    super(ADAPTER, unknownFields);
    this.endpoints = endpoints;
    this.configRefresh = configRefresh;
    this.is_gdpr_region = is_gdpr_region;
    this.max_send_log_records = max_send_log_records;
    this.send_log_interval = send_log_interval;
    // Stores an immutable copy, so later edits to the caller's list do not change this message.
    // equals, hashCode and toString call methods on dclog_blacklist without a null check and
    // depend on this field being set.
    this.dclog_blacklist = Internal.immutableCopyOf("dclog_blacklist", dclog_blacklist);
    this.enable_debug_level = enable_debug_level;
    this.ready_expire_timestamp = ready_expire_timestamp;
    this.load_interval = load_interval;
    this.disable_up_location = disable_up_location;
    this.log_enc = log_enc;
    this.tracking_expiration_time = tracking_expiration_time;
    this.tracking_retry_interval = tracking_retry_interval;
  }

  @Override
  public Builder newBuilder() {
    // Builder's constructor fills in defaults first, but every field is then overwritten here, so
    // the builder starts as an exact copy of this message, nulls included.
    Builder builder = new Builder();
    builder.endpoints = endpoints;
    builder.configRefresh = configRefresh;
    builder.is_gdpr_region = is_gdpr_region;
    builder.max_send_log_records = max_send_log_records;
    builder.send_log_interval = send_log_interval;
    // A mutable copy, so adding to the builder's list cannot change this immutable message.
    builder.dclog_blacklist = Internal.copyOf("dclog_blacklist", dclog_blacklist);
    builder.enable_debug_level = enable_debug_level;
    builder.ready_expire_timestamp = ready_expire_timestamp;
    builder.load_interval = load_interval;
    builder.disable_up_location = disable_up_location;
    builder.log_enc = log_enc;
    builder.tracking_expiration_time = tracking_expiration_time;
    builder.tracking_retry_interval = tracking_retry_interval;
    // Carries the unknown fields over so a rebuilt message still writes them out.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof Common)) return false;
    Common o = (Common) other;
    // Every field takes part, unknown fields included, so two messages with equal known fields but
    // different unrecognized bytes are not equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(endpoints, o.endpoints)
        && Internal.equals(configRefresh, o.configRefresh)
        && Internal.equals(is_gdpr_region, o.is_gdpr_region)
        && Internal.equals(max_send_log_records, o.max_send_log_records)
        && Internal.equals(send_log_interval, o.send_log_interval)
        && dclog_blacklist.equals(o.dclog_blacklist)
        && Internal.equals(enable_debug_level, o.enable_debug_level)
        && Internal.equals(ready_expire_timestamp, o.ready_expire_timestamp)
        && Internal.equals(load_interval, o.load_interval)
        && Internal.equals(disable_up_location, o.disable_up_location)
        && Internal.equals(log_enc, o.log_enc)
        && Internal.equals(tracking_expiration_time, o.tracking_expiration_time)
        && Internal.equals(tracking_retry_interval, o.tracking_retry_interval);
  }

  @Override
  public int hashCode() {
    // The result is cached in the inherited hashCode field, where 0 means not yet computed. If the
    // real hash is 0 it is computed again on each call but gives the same value, which is safe
    // because every field is final.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Each step multiplies by 37 and adds the field's hash, with 0 for null, so field order
      // affects the result.
      result = result * 37 + (endpoints != null ? endpoints.hashCode() : 0);
      result = result * 37 + (configRefresh != null ? configRefresh.hashCode() : 0);
      result = result * 37 + (is_gdpr_region != null ? is_gdpr_region.hashCode() : 0);
      result = result * 37 + (max_send_log_records != null ? max_send_log_records.hashCode() : 0);
      result = result * 37 + (send_log_interval != null ? send_log_interval.hashCode() : 0);
      // No null check here because the constructor always stores a list.
      result = result * 37 + dclog_blacklist.hashCode();
      result = result * 37 + (enable_debug_level != null ? enable_debug_level.hashCode() : 0);
      result = result * 37 + (ready_expire_timestamp != null ? ready_expire_timestamp.hashCode() : 0);
      result = result * 37 + (load_interval != null ? load_interval.hashCode() : 0);
      result = result * 37 + (disable_up_location != null ? disable_up_location.hashCode() : 0);
      result = result * 37 + (log_enc != null ? log_enc.hashCode() : 0);
      result = result * 37 + (tracking_expiration_time != null ? tracking_expiration_time.hashCode() : 0);
      result = result * 37 + (tracking_retry_interval != null ? tracking_retry_interval.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    // Each present field adds ", name=value", and an empty list counts as absent.
    StringBuilder builder = new StringBuilder();
    if (endpoints != null) builder.append(", endpoints=").append(endpoints);
    if (configRefresh != null) builder.append(", configRefresh=").append(configRefresh);
    if (is_gdpr_region != null) builder.append(", is_gdpr_region=").append(is_gdpr_region);
    if (max_send_log_records != null) builder.append(", max_send_log_records=").append(max_send_log_records);
    if (send_log_interval != null) builder.append(", send_log_interval=").append(send_log_interval);
    if (!dclog_blacklist.isEmpty()) builder.append(", dclog_blacklist=").append(dclog_blacklist);
    if (enable_debug_level != null) builder.append(", enable_debug_level=").append(enable_debug_level);
    if (ready_expire_timestamp != null) builder.append(", ready_expire_timestamp=").append(ready_expire_timestamp);
    if (load_interval != null) builder.append(", load_interval=").append(load_interval);
    if (disable_up_location != null) builder.append(", disable_up_location=").append(disable_up_location);
    if (log_enc != null) builder.append(", log_enc=").append(log_enc);
    if (tracking_expiration_time != null) builder.append(", tracking_expiration_time=").append(tracking_expiration_time);
    if (tracking_retry_interval != null) builder.append(", tracking_retry_interval=").append(tracking_retry_interval);
    // Swaps the leading ", " for "Common{". With only configRefresh=5 set this gives
    // "Common{configRefresh=5}". If nothing is set, replace on an empty builder just inserts,
    // giving "Common{}".
    return builder.replace(0, 2, "Common{").append('}').toString();
  }

  /**
   * A mutable staging area with public fields. The decoder fills it one tag at a time and build()
   * freezes it.
   */
  public static final class Builder extends Message.Builder<Common, Builder> {
    public CommonEndpointsConfig endpoints;

    public Integer configRefresh;

    public Boolean is_gdpr_region;

    public Integer max_send_log_records;

    public Integer send_log_interval;

    public List<Integer> dclog_blacklist;

    public Boolean enable_debug_level;

    public Integer ready_expire_timestamp;

    public Integer load_interval;

    public Boolean disable_up_location;

    public Boolean log_enc;

    public Integer tracking_expiration_time;

    public Integer tracking_retry_interval;

    /**
     * endpoints is left null because it has no default.
     */
    public Builder() {
      configRefresh = DEFAULT_CONFIGREFRESH;
      is_gdpr_region = DEFAULT_IS_GDPR_REGION;
      max_send_log_records = DEFAULT_MAX_SEND_LOG_RECORDS;
      send_log_interval = DEFAULT_SEND_LOG_INTERVAL;
      enable_debug_level = DEFAULT_ENABLE_DEBUG_LEVEL;
      ready_expire_timestamp = DEFAULT_READY_EXPIRE_TIMESTAMP;
      load_interval = DEFAULT_LOAD_INTERVAL;
      disable_up_location = DEFAULT_DISABLE_UP_LOCATION;
      log_enc = DEFAULT_LOG_ENC;
      tracking_expiration_time = DEFAULT_TRACKING_EXPIRATION_TIME;
      tracking_retry_interval = DEFAULT_TRACKING_RETRY_INTERVAL;
      // Must be mutable, because decode appends to this list directly for each tag-6 entry.
      dclog_blacklist = Internal.newMutableList();
    }

    public Builder endpoints(CommonEndpointsConfig endpoints) {
      this.endpoints = endpoints;
      return this;
    }

    public Builder configRefresh(Integer configRefresh) {
      this.configRefresh = configRefresh;
      return this;
    }

    public Builder is_gdpr_region(Boolean is_gdpr_region) {
      this.is_gdpr_region = is_gdpr_region;
      return this;
    }

    public Builder max_send_log_records(Integer max_send_log_records) {
      this.max_send_log_records = max_send_log_records;
      return this;
    }

    public Builder send_log_interval(Integer send_log_interval) {
      this.send_log_interval = send_log_interval;
      return this;
    }

    /**
     * Rejects lists with null elements and keeps the caller's list itself, not a copy. build()
     * takes the immutable copy, so changes the caller makes before build() still show up.
     */
    public Builder dclog_blacklist(List<Integer> dclog_blacklist) {
      Internal.checkElementsNotNull(dclog_blacklist);
      this.dclog_blacklist = dclog_blacklist;
      return this;
    }

    public Builder enable_debug_level(Boolean enable_debug_level) {
      this.enable_debug_level = enable_debug_level;
      return this;
    }

    public Builder ready_expire_timestamp(Integer ready_expire_timestamp) {
      this.ready_expire_timestamp = ready_expire_timestamp;
      return this;
    }

    public Builder load_interval(Integer load_interval) {
      this.load_interval = load_interval;
      return this;
    }

    public Builder disable_up_location(Boolean disable_up_location) {
      this.disable_up_location = disable_up_location;
      return this;
    }

    public Builder log_enc(Boolean log_enc) {
      this.log_enc = log_enc;
      return this;
    }

    public Builder tracking_expiration_time(Integer tracking_expiration_time) {
      this.tracking_expiration_time = tracking_expiration_time;
      return this;
    }

    public Builder tracking_retry_interval(Integer tracking_retry_interval) {
      this.tracking_retry_interval = tracking_retry_interval;
      return this;
    }

    @Override
    public Common build() {
      // buildUnknownFields() gathers whatever addUnknownField(s) collected, including raw fields
      // from decode.
      return new Common(endpoints, configRefresh, is_gdpr_region, max_send_log_records, send_log_interval, dclog_blacklist, enable_debug_level, ready_expire_timestamp, load_interval, disable_up_location, log_enc, tracking_expiration_time, tracking_retry_interval, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_Common extends ProtoAdapter<Common> {
    public ProtoAdapter_Common() {
      // LENGTH_DELIMITED because a nested message is written as a length-prefixed byte run.
      super(FieldEncoding.LENGTH_DELIMITED, Common.class);
    }

    @Override
    public int encodedSize(Common value) {
      // Must cover the same fields and tags as encode(), plus the raw unknown bytes. Otherwise a
      // writer that uses this size to prefix a nested Common would write a wrong length.
      return CommonEndpointsConfig.ADAPTER.encodedSizeWithTag(1, value.endpoints)
          + ProtoAdapter.UINT32.encodedSizeWithTag(2, value.configRefresh)
          + ProtoAdapter.BOOL.encodedSizeWithTag(3, value.is_gdpr_region)
          + ProtoAdapter.UINT32.encodedSizeWithTag(4, value.max_send_log_records)
          + ProtoAdapter.UINT32.encodedSizeWithTag(5, value.send_log_interval)
          + ProtoAdapter.UINT32.asRepeated().encodedSizeWithTag(6, value.dclog_blacklist)
          + ProtoAdapter.BOOL.encodedSizeWithTag(7, value.enable_debug_level)
          + ProtoAdapter.UINT32.encodedSizeWithTag(9, value.ready_expire_timestamp)
          + ProtoAdapter.UINT32.encodedSizeWithTag(10, value.load_interval)
          + ProtoAdapter.BOOL.encodedSizeWithTag(11, value.disable_up_location)
          + ProtoAdapter.BOOL.encodedSizeWithTag(12, value.log_enc)
          + ProtoAdapter.UINT32.encodedSizeWithTag(13, value.tracking_expiration_time)
          + ProtoAdapter.UINT32.encodedSizeWithTag(14, value.tracking_retry_interval)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, Common value) throws IOException {
      // Known fields are written in tag order and the stored unknown bytes go last, so after a
      // decode and re-encode the unknown fields end up after the known ones.
      CommonEndpointsConfig.ADAPTER.encodeWithTag(writer, 1, value.endpoints);
      ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.configRefresh);
      ProtoAdapter.BOOL.encodeWithTag(writer, 3, value.is_gdpr_region);
      ProtoAdapter.UINT32.encodeWithTag(writer, 4, value.max_send_log_records);
      ProtoAdapter.UINT32.encodeWithTag(writer, 5, value.send_log_interval);
      // asRepeated writes one tag-6 entry per element, which matches decode reading a single value
      // for each tag-6 it meets.
      ProtoAdapter.UINT32.asRepeated().encodeWithTag(writer, 6, value.dclog_blacklist);
      ProtoAdapter.BOOL.encodeWithTag(writer, 7, value.enable_debug_level);
      ProtoAdapter.UINT32.encodeWithTag(writer, 9, value.ready_expire_timestamp);
      ProtoAdapter.UINT32.encodeWithTag(writer, 10, value.load_interval);
      ProtoAdapter.BOOL.encodeWithTag(writer, 11, value.disable_up_location);
      ProtoAdapter.BOOL.encodeWithTag(writer, 12, value.log_enc);
      ProtoAdapter.UINT32.encodeWithTag(writer, 13, value.tracking_expiration_time);
      ProtoAdapter.UINT32.encodeWithTag(writer, 14, value.tracking_retry_interval);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public Common decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // beginMessage and endMessage must be paired. The token marks where this message ends, so
      // nextTag() returns -1 at this message's end rather than at the end of the whole stream.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // If tag 1 repeats, the later one replaces the earlier value; it is not merged with it.
          case 1: builder.endpoints(CommonEndpointsConfig.ADAPTER.decode(reader)); break;
          case 2: builder.configRefresh(ProtoAdapter.UINT32.decode(reader)); break;
          case 3: builder.is_gdpr_region(ProtoAdapter.BOOL.decode(reader)); break;
          case 4: builder.max_send_log_records(ProtoAdapter.UINT32.decode(reader)); break;
          case 5: builder.send_log_interval(ProtoAdapter.UINT32.decode(reader)); break;
          // Each tag-6 entry appends one value, so repeated entries add up in input order and
          // duplicates stay.
          case 6: builder.dclog_blacklist.add(ProtoAdapter.UINT32.decode(reader)); break;
          case 7: builder.enable_debug_level(ProtoAdapter.BOOL.decode(reader)); break;
          case 9: builder.ready_expire_timestamp(ProtoAdapter.UINT32.decode(reader)); break;
          case 10: builder.load_interval(ProtoAdapter.UINT32.decode(reader)); break;
          case 11: builder.disable_up_location(ProtoAdapter.BOOL.decode(reader)); break;
          case 12: builder.log_enc(ProtoAdapter.BOOL.decode(reader)); break;
          case 13: builder.tracking_expiration_time(ProtoAdapter.UINT32.decode(reader)); break;
          case 14: builder.tracking_retry_interval(ProtoAdapter.UINT32.decode(reader)); break;
          // Any other tag, including the skipped tag 8, is read raw according to its wire encoding
          // and kept, so re-encoding still writes it back.
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      // build() copies the gathered list into an immutable one and attaches the unknown fields.
      return builder.build();
    }

    @Override
    public Common redact(Common value) {
      // Only the nested endpoints message is redacted. The other fields are kept as they are, and
      // unknown fields are dropped because their contents cannot be checked.
      Builder builder = value.newBuilder();
      if (builder.endpoints != null) builder.endpoints = CommonEndpointsConfig.ADAPTER.redact(builder.endpoints);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
