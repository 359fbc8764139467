/*
 * Defines an immutable Protocol Buffers message on the Wire runtime that bundles lists of
 * mediation elements, apps and channels with strategy and rule identifiers, URL strings, boolean
 * switches, numeric timestamps, a nested strategy and template setting, and three string-keyed
 * maps. Values are gathered in the mutable Builder, and build() passes them to the full
 * constructor, which freezes the collections. The nested adapter reads wire bytes into a Builder
 * and writes messages back in tag order, carrying unrecognised tags along as unknown fields.
 * CREATOR moves instances through Android Parcels using the same adapter, and newBuilder() turns a
 * message back into an editable Builder.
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
import java.util.Map;

/**
 * Each instance is read-only once built; to change a value, call newBuilder(), edit the Builder
 * and build a new Waterfall, because every public field is final.
 */
public final class Waterfall extends AndroidMessage<Waterfall, Waterfall.Builder> {
  /**
   * The single codec for this message: decode, encode, size and redact all go through it, and the
   * constructor hands it to the base class so the base class can serialise the instance.
   */
  public static final ProtoAdapter<Waterfall> ADAPTER = new ProtoAdapter_Waterfall();

  /**
   * Must stay below ADAPTER, because static fields are initialised in source order; moved above
   * it, newCreator would receive a null adapter, and unparcelling would fail.
   */
  public static final Parcelable.Creator<Waterfall> CREATOR = AndroidMessage.newCreator(ADAPTER);

  private static final long serialVersionUID = 0L;

  /**
   * The DEFAULT_ constants are read only by the Builder constructor, so a freshly decoded message
   * shows these values for fields absent from the input, while the public constructor applies no
   * defaults and keeps whatever null it is given.
   */
  public static final Integer DEFAULT_SINGLE_CHANNEL_TIMEOUT = 0;

  public static final Boolean DEFAULT_ENABLE_AB_TEST = false;

  public static final Integer DEFAULT_STRATEGY_EXPIRE_TIMESTAMP = 0;

  public static final String DEFAULT_STRATEGY_ID = "";

  public static final String DEFAULT_RULE_ID = "";

  public static final String DEFAULT_RV_CALLBACK_URL = "";

  public static final String DEFAULT_PRIVACY_URL = "";

  public static final Boolean DEFAULT_USEMEDIATION = false;

  public static final Boolean DEFAULT_FORBIDPLUGINUPDATE = false;

  public static final Boolean DEFAULT_STRATEGY_REALTIME_REFRESH = false;

  public static final Boolean DEFAULT_CLIENT_BIDDING_SWITCH = false;

  public static final Integer DEFAULT_TIME_TYPE = 0;

  public static final Long DEFAULT_TIMESTAMP = 0L;

  public static final Integer DEFAULT_CHECK_MASK = 0;

  public static final String DEFAULT_MABC_URL = "";

  /**
   * Tag 1, a repeated field: each occurrence on the wire adds one MediationElement, in the order
   * read.
   */
  @WireField(
      tag = 1,
      adapter = "com.velrilio.sdk.models.MediationElement#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<MediationElement> elements;

  @WireField(
      tag = 2,
      adapter = "com.velrilio.sdk.models.MediationApp#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<MediationApp> apps;

  /**
   * Declared UINT32 but held in a Java Integer, so a wire value above 2147483647 reads back as a
   * negative number.
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  public final Integer single_channel_timeout;

  /**
   * Tag 4; like elements and apps, the constructor stores this list through
   * Internal.immutableCopyOf.
   */
  @WireField(
      tag = 4,
      adapter = "com.velrilio.sdk.models.MediationChannel#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<MediationChannel> channels;

  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean enable_ab_test;

  /**
   * A single nested message, not a list; it stays null unless set, because the Builder gives it no
   * default.
   */
  @WireField(
      tag = 6,
      adapter = "com.velrilio.sdk.models.StrategyWaterFall#ADAPTER"
  )
  public final StrategyWaterFall strategy_waterfall;

  @WireField(
      tag = 7,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String strategy_id;

  @WireField(
      tag = 8,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String rule_id;

  @WireField(
      tag = 9,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String rv_callback_url;

  /**
   * Also UINT32 in an Integer, so the same sign wrap applies once a value passes 2147483647.
   */
  @WireField(
      tag = 10,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  public final Integer strategy_expire_timestamp;

  /**
   * Tag 11 holds any number of strings, one per wire occurrence, kept in order.
   */
  @WireField(
      tag = 11,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REPEATED
  )
  public final List<String> track_url;

  @WireField(
      tag = 12,
      adapter = "com.velrilio.sdk.models.TemplateSetting#ADAPTER"
  )
  public final TemplateSetting template_setting;

  @WireField(
      tag = 13,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String privacy_url;

  @WireField(
      tag = 14,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean useMediation;

  /**
   * A string-to-string map on tag 15; each entry is written as its own length-delimited record by
   * the map adapter in ProtoAdapter_Waterfall.
   */
  @WireField(
      tag = 15,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      keyAdapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final Map<String, String> ssp_options;

  @WireField(
      tag = 16,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean forbidPluginUpdate;

  @WireField(
      tag = 17,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean strategy_realtime_refresh;

  @WireField(
      tag = 18,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean client_bidding_switch;

  /**
   * A map from string keys to float values on tag 19; the floats are 32-bit, so values needing
   * double precision are rounded.
   */
  @WireField(
      tag = 19,
      adapter = "com.squareup.wire.ProtoAdapter#FLOAT",
      keyAdapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final Map<String, Float> currency_setting;

  /**
   * Signed INT32; in protobuf a negative value is sign-extended and takes ten bytes on the wire,
   * unlike the UINT32 fields above.
   */
  @WireField(
      tag = 20,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer time_type;

  @WireField(
      tag = 21,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      keyAdapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final Map<String, String> custom_setting;

  /**
   * The only 64-bit field here, so it uses Long and the INT64 adapter.
   */
  @WireField(
      tag = 22,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long timestamp;

  @WireField(
      tag = 23,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer check_mask;

  @WireField(
      tag = 24,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String mabc_url;

  /**
   * Convenience form for callers with no unknown fields to keep; it delegates to the full
   * constructor below.
   */
  public Waterfall(List<MediationElement> elements, List<MediationApp> apps,
      Integer single_channel_timeout, List<MediationChannel> channels, Boolean enable_ab_test,
      StrategyWaterFall strategy_waterfall, String strategy_id, String rule_id,
      String rv_callback_url, Integer strategy_expire_timestamp, List<String> track_url,
      TemplateSetting template_setting, String privacy_url, Boolean useMediation,
      Map<String, String> ssp_options, Boolean forbidPluginUpdate,
      Boolean strategy_realtime_refresh, Boolean client_bidding_switch,
      Map<String, Float> currency_setting, Integer time_type, Map<String, String> custom_setting,
      Long timestamp, Integer check_mask, String mabc_url) {
    // ByteString.EMPTY means the message starts with no unknown-field bytes, so encode appends
    // nothing after tag 24.
    this(elements, apps, single_channel_timeout, channels, enable_ab_test, strategy_waterfall, strategy_id, rule_id, rv_callback_url, strategy_expire_timestamp, track_url, template_setting, privacy_url, useMediation, ssp_options, forbidPluginUpdate, strategy_realtime_refresh, client_bidding_switch, currency_setting, time_type, custom_setting, timestamp, check_mask, mabc_url, ByteString.EMPTY);
  }

  public Waterfall(List<MediationElement> elements, List<MediationApp> apps,
      Integer single_channel_timeout, List<MediationChannel> channels, Boolean enable_ab_test,
      StrategyWaterFall strategy_waterfall, String strategy_id, String rule_id,
      String rv_callback_url, Integer strategy_expire_timestamp, List<String> track_url,
      TemplateSetting template_setting, String privacy_url, Boolean useMediation,
      Map<String, String> ssp_options, Boolean forbidPluginUpdate,
      Boolean strategy_realtime_refresh, Boolean client_bidding_switch,
      Map<String, Float> currency_setting, Integer time_type, Map<String, String> custom_setting,
      Long timestamp, Integer check_mask, String mabc_url, ByteString unknownFields) {
    // Passes the adapter and any unknown bytes to the base class, which holds them for
    // unknownFields(), encoding and parcelling.
    super(ADAPTER, unknownFields);
    // All seven collection fields (four lists and three maps) go through Internal.immutableCopyOf,
    // while scalar and nested-message fields are stored as given.
    this.elements = Internal.immutableCopyOf("elements", elements);
    this.apps = Internal.immutableCopyOf("apps", apps);
    this.single_channel_timeout = single_channel_timeout;
    this.channels = Internal.immutableCopyOf("channels", channels);
    this.enable_ab_test = enable_ab_test;
    this.strategy_waterfall = strategy_waterfall;
    this.strategy_id = strategy_id;
    this.rule_id = rule_id;
    this.rv_callback_url = rv_callback_url;
    this.strategy_expire_timestamp = strategy_expire_timestamp;
    this.track_url = Internal.immutableCopyOf("track_url", track_url);
    this.template_setting = template_setting;
    this.privacy_url = privacy_url;
    this.useMediation = useMediation;
    this.ssp_options = Internal.immutableCopyOf("ssp_options", ssp_options);
    this.forbidPluginUpdate = forbidPluginUpdate;
    this.strategy_realtime_refresh = strategy_realtime_refresh;
    this.client_bidding_switch = client_bidding_switch;
    this.currency_setting = Internal.immutableCopyOf("currency_setting", currency_setting);
    this.time_type = time_type;
    this.custom_setting = Internal.immutableCopyOf("custom_setting", custom_setting);
    this.timestamp = timestamp;
    this.check_mask = check_mask;
    this.mabc_url = mabc_url;
  }

  @Override
  public Builder newBuilder() {
    Waterfall.Builder builder = new Waterfall.Builder();
    // Collections are passed through Internal.copyOf into the Builder, so edits made with
    // builder.elements.add and the like apply to the Builder's lists.
    builder.elements = Internal.copyOf("elements", elements);
    builder.apps = Internal.copyOf("apps", apps);
    builder.single_channel_timeout = single_channel_timeout;
    builder.channels = Internal.copyOf("channels", channels);
    builder.enable_ab_test = enable_ab_test;
    builder.strategy_waterfall = strategy_waterfall;
    builder.strategy_id = strategy_id;
    builder.rule_id = rule_id;
    builder.rv_callback_url = rv_callback_url;
    builder.strategy_expire_timestamp = strategy_expire_timestamp;
    builder.track_url = Internal.copyOf("track_url", track_url);
    builder.template_setting = template_setting;
    builder.privacy_url = privacy_url;
    builder.useMediation = useMediation;
    builder.ssp_options = Internal.copyOf("ssp_options", ssp_options);
    builder.forbidPluginUpdate = forbidPluginUpdate;
    builder.strategy_realtime_refresh = strategy_realtime_refresh;
    builder.client_bidding_switch = client_bidding_switch;
    builder.currency_setting = Internal.copyOf("currency_setting", currency_setting);
    builder.time_type = time_type;
    builder.custom_setting = Internal.copyOf("custom_setting", custom_setting);
    builder.timestamp = timestamp;
    builder.check_mask = check_mask;
    builder.mabc_url = mabc_url;
    // Carries the unknown-field bytes over, so a decode, edit and re-encode cycle keeps tags this
    // class does not read.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    // Fast path for comparing an instance with itself, which skips the 25 field comparisons.
    if (other == this) return true;
    if (!(other instanceof Waterfall)) return false;
    Waterfall o = (Waterfall) other;
    // The collections call equals directly and are expected to be non-null, while the scalar and
    // nested-message fields, which may hold null, go through Internal.equals.
    return unknownFields().equals(o.unknownFields())
        && elements.equals(o.elements)
        && apps.equals(o.apps)
        && Internal.equals(single_channel_timeout, o.single_channel_timeout)
        && channels.equals(o.channels)
        && Internal.equals(enable_ab_test, o.enable_ab_test)
        && Internal.equals(strategy_waterfall, o.strategy_waterfall)
        && Internal.equals(strategy_id, o.strategy_id)
        && Internal.equals(rule_id, o.rule_id)
        && Internal.equals(rv_callback_url, o.rv_callback_url)
        && Internal.equals(strategy_expire_timestamp, o.strategy_expire_timestamp)
        && track_url.equals(o.track_url)
        && Internal.equals(template_setting, o.template_setting)
        && Internal.equals(privacy_url, o.privacy_url)
        && Internal.equals(useMediation, o.useMediation)
        && ssp_options.equals(o.ssp_options)
        && Internal.equals(forbidPluginUpdate, o.forbidPluginUpdate)
        && Internal.equals(strategy_realtime_refresh, o.strategy_realtime_refresh)
        && Internal.equals(client_bidding_switch, o.client_bidding_switch)
        && currency_setting.equals(o.currency_setting)
        && Internal.equals(time_type, o.time_type)
        && custom_setting.equals(o.custom_setting)
        && Internal.equals(timestamp, o.timestamp)
        && Internal.equals(check_mask, o.check_mask)
        && Internal.equals(mabc_url, o.mabc_url);
  }

  @Override
  public int hashCode() {
    // hashCode is a cache field inherited from the message base class; zero means not yet
    // computed, so a message whose hash really comes out as zero is recomputed on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Each step multiplies the running value by 37 and adds the next field's hash; for example,
      // if unknownFields hashes to 0 and elements to 1, the result is 0 * 37 + 1 = 1, and the next
      // step gives 1 * 37 plus the hash of apps.
      result = result * 37 + elements.hashCode();
      result = result * 37 + apps.hashCode();
      // A null scalar adds 0, matching equals, where two null fields count as equal.
      result = result * 37 + (single_channel_timeout != null ? single_channel_timeout.hashCode() : 0);
      result = result * 37 + channels.hashCode();
      result = result * 37 + (enable_ab_test != null ? enable_ab_test.hashCode() : 0);
      result = result * 37 + (strategy_waterfall != null ? strategy_waterfall.hashCode() : 0);
      result = result * 37 + (strategy_id != null ? strategy_id.hashCode() : 0);
      result = result * 37 + (rule_id != null ? rule_id.hashCode() : 0);
      result = result * 37 + (rv_callback_url != null ? rv_callback_url.hashCode() : 0);
      result = result * 37 + (strategy_expire_timestamp != null ? strategy_expire_timestamp.hashCode() : 0);
      result = result * 37 + track_url.hashCode();
      result = result * 37 + (template_setting != null ? template_setting.hashCode() : 0);
      result = result * 37 + (privacy_url != null ? privacy_url.hashCode() : 0);
      result = result * 37 + (useMediation != null ? useMediation.hashCode() : 0);
      result = result * 37 + ssp_options.hashCode();
      result = result * 37 + (forbidPluginUpdate != null ? forbidPluginUpdate.hashCode() : 0);
      result = result * 37 + (strategy_realtime_refresh != null ? strategy_realtime_refresh.hashCode() : 0);
      result = result * 37 + (client_bidding_switch != null ? client_bidding_switch.hashCode() : 0);
      result = result * 37 + currency_setting.hashCode();
      result = result * 37 + (time_type != null ? time_type.hashCode() : 0);
      result = result * 37 + custom_setting.hashCode();
      result = result * 37 + (timestamp != null ? timestamp.hashCode() : 0);
      result = result * 37 + (check_mask != null ? check_mask.hashCode() : 0);
      result = result * 37 + (mabc_url != null ? mabc_url.hashCode() : 0);
      // Stores the result so later calls return at once; this is correct only because every field
      // is final.
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    // Each present field adds a ", name=value" piece, and the leading comma and space of the first
    // piece are replaced at the end.
    StringBuilder builder = new StringBuilder();
    // Empty collections and null scalars are left out, so the output names only fields that carry
    // data.
    if (!elements.isEmpty()) builder.append(", elements=").append(elements);
    if (!apps.isEmpty()) builder.append(", apps=").append(apps);
    if (single_channel_timeout != null) builder.append(", single_channel_timeout=").append(single_channel_timeout);
    if (!channels.isEmpty()) builder.append(", channels=").append(channels);
    if (enable_ab_test != null) builder.append(", enable_ab_test=").append(enable_ab_test);
    if (strategy_waterfall != null) builder.append(", strategy_waterfall=").append(strategy_waterfall);
    if (strategy_id != null) builder.append(", strategy_id=").append(strategy_id);
    if (rule_id != null) builder.append(", rule_id=").append(rule_id);
    if (rv_callback_url != null) builder.append(", rv_callback_url=").append(rv_callback_url);
    if (strategy_expire_timestamp != null) builder.append(", strategy_expire_timestamp=").append(strategy_expire_timestamp);
    if (!track_url.isEmpty()) builder.append(", track_url=").append(track_url);
    if (template_setting != null) builder.append(", template_setting=").append(template_setting);
    if (privacy_url != null) builder.append(", privacy_url=").append(privacy_url);
    if (useMediation != null) builder.append(", useMediation=").append(useMediation);
    if (!ssp_options.isEmpty()) builder.append(", ssp_options=").append(ssp_options);
    if (forbidPluginUpdate != null) builder.append(", forbidPluginUpdate=").append(forbidPluginUpdate);
    if (strategy_realtime_refresh != null) builder.append(", strategy_realtime_refresh=").append(strategy_realtime_refresh);
    if (client_bidding_switch != null) builder.append(", client_bidding_switch=").append(client_bidding_switch);
    if (!currency_setting.isEmpty()) builder.append(", currency_setting=").append(currency_setting);
    if (time_type != null) builder.append(", time_type=").append(time_type);
    if (!custom_setting.isEmpty()) builder.append(", custom_setting=").append(custom_setting);
    if (timestamp != null) builder.append(", timestamp=").append(timestamp);
    if (check_mask != null) builder.append(", check_mask=").append(check_mask);
    if (mabc_url != null) builder.append(", mabc_url=").append(mabc_url);
    // For example, if only check_mask is non-null, with value 4, and every collection is empty,
    // the buffer holds ", check_mask=4", and replacing its first two characters gives
    // "Waterfall{check_mask=4}"; with nothing present the buffer is empty, replace inserts at
    // position zero, and the result is "Waterfall{}".
    return builder.replace(0, 2, "Waterfall{").append('}').toString();
  }

  /**
   * Converts between Waterfall and the protobuf wire format; encodedSize, encode and decode must
   * all list the same 24 tags with the same element adapters, or sizes, bytes and parsed values
   * will disagree.
   */
  private static final class ProtoAdapter_Waterfall extends ProtoAdapter<Waterfall> {
    /**
     * The three map adapters are built once, in the constructor, and reused on every call, because
     * each map field needs a key/value pair adapter rather than a single built-in one.
     */
    private final ProtoAdapter<Map<String, String>> ssp_options;

    private final ProtoAdapter<Map<String, Float>> currency_setting;

    private final ProtoAdapter<Map<String, String>> custom_setting;

    public ProtoAdapter_Waterfall() {
      // LENGTH_DELIMITED is how the message is framed when it is nested inside another message.
      super(FieldEncoding.LENGTH_DELIMITED, Waterfall.class);
      this.ssp_options = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);
      this.currency_setting = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.FLOAT);
      this.custom_setting = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);
    }

    @Override
    public int encodedSize(Waterfall value) {
      return MediationElement.ADAPTER.asRepeated().encodedSizeWithTag(1, value.elements)
          + MediationApp.ADAPTER.asRepeated().encodedSizeWithTag(2, value.apps)
          + ProtoAdapter.UINT32.encodedSizeWithTag(3, value.single_channel_timeout)
          + MediationChannel.ADAPTER.asRepeated().encodedSizeWithTag(4, value.channels)
          + ProtoAdapter.BOOL.encodedSizeWithTag(5, value.enable_ab_test)
          + StrategyWaterFall.ADAPTER.encodedSizeWithTag(6, value.strategy_waterfall)
          + ProtoAdapter.STRING.encodedSizeWithTag(7, value.strategy_id)
          + ProtoAdapter.STRING.encodedSizeWithTag(8, value.rule_id)
          + ProtoAdapter.STRING.encodedSizeWithTag(9, value.rv_callback_url)
          + ProtoAdapter.UINT32.encodedSizeWithTag(10, value.strategy_expire_timestamp)
          + ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(11, value.track_url)
          + TemplateSetting.ADAPTER.encodedSizeWithTag(12, value.template_setting)
          + ProtoAdapter.STRING.encodedSizeWithTag(13, value.privacy_url)
          + ProtoAdapter.BOOL.encodedSizeWithTag(14, value.useMediation)
          + ssp_options.encodedSizeWithTag(15, value.ssp_options)
          + ProtoAdapter.BOOL.encodedSizeWithTag(16, value.forbidPluginUpdate)
          + ProtoAdapter.BOOL.encodedSizeWithTag(17, value.strategy_realtime_refresh)
          + ProtoAdapter.BOOL.encodedSizeWithTag(18, value.client_bidding_switch)
          + currency_setting.encodedSizeWithTag(19, value.currency_setting)
          + ProtoAdapter.INT32.encodedSizeWithTag(20, value.time_type)
          + custom_setting.encodedSizeWithTag(21, value.custom_setting)
          + ProtoAdapter.INT64.encodedSizeWithTag(22, value.timestamp)
          + ProtoAdapter.INT32.encodedSizeWithTag(23, value.check_mask)
          + ProtoAdapter.STRING.encodedSizeWithTag(24, value.mabc_url)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, Waterfall value) throws IOException {
      // Writes fields in ascending tag order; each encodeWithTag writes its tag and value, and the
      // repeated and map adapters write one entry per element.
      MediationElement.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.elements);
      MediationApp.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.apps);
      ProtoAdapter.UINT32.encodeWithTag(writer, 3, value.single_channel_timeout);
      MediationChannel.ADAPTER.asRepeated().encodeWithTag(writer, 4, value.channels);
      ProtoAdapter.BOOL.encodeWithTag(writer, 5, value.enable_ab_test);
      StrategyWaterFall.ADAPTER.encodeWithTag(writer, 6, value.strategy_waterfall);
      ProtoAdapter.STRING.encodeWithTag(writer, 7, value.strategy_id);
      ProtoAdapter.STRING.encodeWithTag(writer, 8, value.rule_id);
      ProtoAdapter.STRING.encodeWithTag(writer, 9, value.rv_callback_url);
      ProtoAdapter.UINT32.encodeWithTag(writer, 10, value.strategy_expire_timestamp);
      ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 11, value.track_url);
      TemplateSetting.ADAPTER.encodeWithTag(writer, 12, value.template_setting);
      ProtoAdapter.STRING.encodeWithTag(writer, 13, value.privacy_url);
      ProtoAdapter.BOOL.encodeWithTag(writer, 14, value.useMediation);
      ssp_options.encodeWithTag(writer, 15, value.ssp_options);
      ProtoAdapter.BOOL.encodeWithTag(writer, 16, value.forbidPluginUpdate);
      ProtoAdapter.BOOL.encodeWithTag(writer, 17, value.strategy_realtime_refresh);
      ProtoAdapter.BOOL.encodeWithTag(writer, 18, value.client_bidding_switch);
      currency_setting.encodeWithTag(writer, 19, value.currency_setting);
      ProtoAdapter.INT32.encodeWithTag(writer, 20, value.time_type);
      custom_setting.encodeWithTag(writer, 21, value.custom_setting);
      ProtoAdapter.INT64.encodeWithTag(writer, 22, value.timestamp);
      ProtoAdapter.INT32.encodeWithTag(writer, 23, value.check_mask);
      ProtoAdapter.STRING.encodeWithTag(writer, 24, value.mabc_url);
      // Unknown bytes go last and exactly as read, so tags not declared here survive a round trip.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public Waterfall decode(ProtoReader reader) throws IOException {
      // A new Builder starts from the DEFAULT_ values and empty collections, so any tag missing
      // from the input yields that default in the result, not null.
      Waterfall.Builder builder = new Waterfall.Builder();
      // The token marks where this message ends; it must be passed back to endMessage after the
      // loop so the reader leaves the message at the right point.
      long token = reader.beginMessage();
      // nextTag returns -1 once every byte of the current message has been read, which ends the
      // loop.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Repeated tags add to the list rather than replace it, so three tag-1 records in the
          // input give three elements.
          case 1: builder.elements.add(MediationElement.ADAPTER.decode(reader)); break;
          case 2: builder.apps.add(MediationApp.ADAPTER.decode(reader)); break;
          // For single-valued fields the last occurrence wins: if tag 3 appears with 5 and then 9,
          // the field ends as 9.
          case 3: builder.single_channel_timeout(ProtoAdapter.UINT32.decode(reader)); break;
          case 4: builder.channels.add(MediationChannel.ADAPTER.decode(reader)); break;
          case 5: builder.enable_ab_test(ProtoAdapter.BOOL.decode(reader)); break;
          case 6: builder.strategy_waterfall(StrategyWaterFall.ADAPTER.decode(reader)); break;
          case 7: builder.strategy_id(ProtoAdapter.STRING.decode(reader)); break;
          case 8: builder.rule_id(ProtoAdapter.STRING.decode(reader)); break;
          case 9: builder.rv_callback_url(ProtoAdapter.STRING.decode(reader)); break;
          case 10: builder.strategy_expire_timestamp(ProtoAdapter.UINT32.decode(reader)); break;
          case 11: builder.track_url.add(ProtoAdapter.STRING.decode(reader)); break;
          case 12: builder.template_setting(TemplateSetting.ADAPTER.decode(reader)); break;
          case 13: builder.privacy_url(ProtoAdapter.STRING.decode(reader)); break;
          case 14: builder.useMediation(ProtoAdapter.BOOL.decode(reader)); break;
          // Each map record decodes to one entry and is merged with putAll, so a key that appears
          // twice keeps the value read later.
          case 15: builder.ssp_options.putAll(ssp_options.decode(reader)); break;
          case 16: builder.forbidPluginUpdate(ProtoAdapter.BOOL.decode(reader)); break;
          case 17: builder.strategy_realtime_refresh(ProtoAdapter.BOOL.decode(reader)); break;
          case 18: builder.client_bidding_switch(ProtoAdapter.BOOL.decode(reader)); break;
          case 19: builder.currency_setting.putAll(currency_setting.decode(reader)); break;
          case 20: builder.time_type(ProtoAdapter.INT32.decode(reader)); break;
          case 21: builder.custom_setting.putAll(custom_setting.decode(reader)); break;
          case 22: builder.timestamp(ProtoAdapter.INT64.decode(reader)); break;
          case 23: builder.check_mask(ProtoAdapter.INT32.decode(reader)); break;
          case 24: builder.mabc_url(ProtoAdapter.STRING.decode(reader)); break;
          // Tags this class does not declare are read as raw values in whatever encoding they use
          // and kept in the Builder, which is how encode can write them back.
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Closes the message started with the token, before build() freezes the collected values.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public Waterfall redact(Waterfall value) {
      Waterfall.Builder builder = value.newBuilder();
      // Redacts each element of the three message lists in place, in the Builder's own lists.
      Internal.redactElements(builder.elements, MediationElement.ADAPTER);
      Internal.redactElements(builder.apps, MediationApp.ADAPTER);
      Internal.redactElements(builder.channels, MediationChannel.ADAPTER);
      // Only the non-null nested messages are redacted; null stays null.
      if (builder.strategy_waterfall != null) builder.strategy_waterfall = StrategyWaterFall.ADAPTER.redact(builder.strategy_waterfall);
      if (builder.template_setting != null) builder.template_setting = TemplateSetting.ADAPTER.redact(builder.template_setting);
      // Unknown fields are removed, because their content cannot be checked field by field.
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  /**
   * Mutable holder for building a Waterfall; its public fields can be set directly or through the
   * chained setters, and decode adds to the collection fields straight away.
   */
  public static final class Builder extends Message.Builder<Waterfall, Builder> {
    public List<MediationElement> elements;

    public List<MediationApp> apps;

    public Integer single_channel_timeout;

    public List<MediationChannel> channels;

    public Boolean enable_ab_test;

    public StrategyWaterFall strategy_waterfall;

    public String strategy_id;

    public String rule_id;

    public String rv_callback_url;

    public Integer strategy_expire_timestamp;

    public List<String> track_url;

    public TemplateSetting template_setting;

    public String privacy_url;

    public Boolean useMediation;

    public Map<String, String> ssp_options;

    public Boolean forbidPluginUpdate;

    public Boolean strategy_realtime_refresh;

    public Boolean client_bidding_switch;

    public Map<String, Float> currency_setting;

    public Integer time_type;

    public Map<String, String> custom_setting;

    public Long timestamp;

    public Integer check_mask;

    public String mabc_url;

    /**
     * Scalars start at the DEFAULT_ values, and the two nested messages, strategy_waterfall and
     * template_setting, start as null.
     */
    public Builder() {
      this.single_channel_timeout = DEFAULT_SINGLE_CHANNEL_TIMEOUT;
      this.enable_ab_test = DEFAULT_ENABLE_AB_TEST;
      this.strategy_id = DEFAULT_STRATEGY_ID;
      this.rule_id = DEFAULT_RULE_ID;
      this.rv_callback_url = DEFAULT_RV_CALLBACK_URL;
      this.strategy_expire_timestamp = DEFAULT_STRATEGY_EXPIRE_TIMESTAMP;
      this.privacy_url = DEFAULT_PRIVACY_URL;
      this.useMediation = DEFAULT_USEMEDIATION;
      this.forbidPluginUpdate = DEFAULT_FORBIDPLUGINUPDATE;
      this.strategy_realtime_refresh = DEFAULT_STRATEGY_REALTIME_REFRESH;
      this.client_bidding_switch = DEFAULT_CLIENT_BIDDING_SWITCH;
      this.time_type = DEFAULT_TIME_TYPE;
      this.timestamp = DEFAULT_TIMESTAMP;
      this.check_mask = DEFAULT_CHECK_MASK;
      this.mabc_url = DEFAULT_MABC_URL;
      // Collections start empty and mutable, so decode and callers can add entries without calling
      // a setter first.
      elements = Internal.newMutableList();
      apps = Internal.newMutableList();
      channels = Internal.newMutableList();
      track_url = Internal.newMutableList();
      ssp_options = Internal.newMutableMap();
      currency_setting = Internal.newMutableMap();
      custom_setting = Internal.newMutableMap();
    }

    /**
     * Rejects a list that has null elements, then keeps the caller's list as given until build()
     * copies it.
     */
    public Builder elements(List<MediationElement> elements) {
      Internal.checkElementsNotNull(elements);
      this.elements = elements;
      return this;
    }

    public Builder apps(List<MediationApp> apps) {
      Internal.checkElementsNotNull(apps);
      this.apps = apps;
      return this;
    }

    /**
     * Scalar setters take null without a check, and a null here is left out of encoding and
     * toString.
     */
    public Builder single_channel_timeout(Integer single_channel_timeout) {
      this.single_channel_timeout = single_channel_timeout;
      return this;
    }

    public Builder channels(List<MediationChannel> channels) {
      Internal.checkElementsNotNull(channels);
      this.channels = channels;
      return this;
    }

    public Builder enable_ab_test(Boolean enable_ab_test) {
      this.enable_ab_test = enable_ab_test;
      return this;
    }

    public Builder strategy_waterfall(StrategyWaterFall strategy_waterfall) {
      this.strategy_waterfall = strategy_waterfall;
      return this;
    }

    public Builder strategy_id(String strategy_id) {
      this.strategy_id = strategy_id;
      return this;
    }

    public Builder rule_id(String rule_id) {
      this.rule_id = rule_id;
      return this;
    }

    public Builder rv_callback_url(String rv_callback_url) {
      this.rv_callback_url = rv_callback_url;
      return this;
    }

    public Builder strategy_expire_timestamp(Integer strategy_expire_timestamp) {
      this.strategy_expire_timestamp = strategy_expire_timestamp;
      return this;
    }

    public Builder track_url(List<String> track_url) {
      Internal.checkElementsNotNull(track_url);
      this.track_url = track_url;
      return this;
    }

    public Builder template_setting(TemplateSetting template_setting) {
      this.template_setting = template_setting;
      return this;
    }

    public Builder privacy_url(String privacy_url) {
      this.privacy_url = privacy_url;
      return this;
    }

    public Builder useMediation(Boolean useMediation) {
      this.useMediation = useMediation;
      return this;
    }

    /**
     * The map setters run the same null-element check as the list setters before keeping the
     * caller's map.
     */
    public Builder ssp_options(Map<String, String> ssp_options) {
      Internal.checkElementsNotNull(ssp_options);
      this.ssp_options = ssp_options;
      return this;
    }

    public Builder forbidPluginUpdate(Boolean forbidPluginUpdate) {
      this.forbidPluginUpdate = forbidPluginUpdate;
      return this;
    }

    public Builder strategy_realtime_refresh(Boolean strategy_realtime_refresh) {
      this.strategy_realtime_refresh = strategy_realtime_refresh;
      return this;
    }

    public Builder client_bidding_switch(Boolean client_bidding_switch) {
      this.client_bidding_switch = client_bidding_switch;
      return this;
    }

    public Builder currency_setting(Map<String, Float> currency_setting) {
      Internal.checkElementsNotNull(currency_setting);
      this.currency_setting = currency_setting;
      return this;
    }

    public Builder time_type(Integer time_type) {
      this.time_type = time_type;
      return this;
    }

    public Builder custom_setting(Map<String, String> custom_setting) {
      Internal.checkElementsNotNull(custom_setting);
      this.custom_setting = custom_setting;
      return this;
    }

    public Builder timestamp(Long timestamp) {
      this.timestamp = timestamp;
      return this;
    }

    public Builder check_mask(Integer check_mask) {
      this.check_mask = check_mask;
      return this;
    }

    public Builder mabc_url(String mabc_url) {
      this.mabc_url = mabc_url;
      return this;
    }

    @Override
    public Waterfall build() {
      return new Waterfall(elements, apps, single_channel_timeout, channels, enable_ab_test, strategy_waterfall, strategy_id, rule_id, rv_callback_url, strategy_expire_timestamp, track_url, template_setting, privacy_url, useMediation, ssp_options, forbidPluginUpdate, strategy_realtime_refresh, client_bidding_switch, currency_setting, time_type, custom_setting, timestamp, check_mask, mabc_url, super.buildUnknownFields());
    }
  }
}
