/*
 * Holds one configuration record of twenty protobuf fields and converts it to and from the
 * protobuf wire format using the Wire runtime. Values enter through the public constructors,
 * through the Builder, or through the adapter's decode loop, which fills a Builder tag by tag and
 * then calls build. They leave through encode, which writes the known fields in tag order and then
 * any unrecognised fields kept from the input. The Builder starts every scalar at a non-null
 * default while the constructors accept null, so the way a message was made decides whether an
 * absent field reads as null or as its default. A built message is immutable; changes go through
 * newBuilder and build.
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

/**
 * Besides the twenty final fields, the only state this class writes after construction is the hash
 * value that hashCode caches in the inherited hashCode field.
 */
public final class StrategyWaterFall extends AndroidMessage<StrategyWaterFall, StrategyWaterFall.Builder> {
  /**
   * Declared before CREATOR because static initialisers run in textual order, and CREATOR's
   * initialiser reads ADAPTER; with the two swapped, CREATOR would receive null.
   */
  public static final ProtoAdapter<StrategyWaterFall> ADAPTER = new ProtoAdapter_StrategyWaterFall();

  /**
   * Lets instances be written to and read from an Android Parcel, with ADAPTER producing and
   * reading the bytes.
   */
  public static final Parcelable.Creator<StrategyWaterFall> CREATOR = AndroidMessage.newCreator(ADAPTER);

  private static final long serialVersionUID = 0L;

  /**
   * These defaults are read only by the Builder constructor; the message constructors never apply
   * them, so a message made directly keeps whatever nulls it was given.
   */
  public static final Integer DEFAULT_AB_FLAG = 0;

  public static final Integer DEFAULT_TRAFFIC_WEIGHT = 0;

  public static final Integer DEFAULT_CONCURRENT_COUNT = 0;

  public static final Integer DEFAULT_LOAD_TIMEOUT = 0;

  public static final Integer DEFAULT_EXPERIMENT_ID = 0;

  public static final Integer DEFAULT_TYPE = 0;

  public static final Integer DEFAULT_SUB_EXPERIMENT_ID = 0;

  public static final Integer DEFAULT_REFRESH_INTERVAL = 0;

  public static final Integer DEFAULT_BID_FLOOR = 0;

  public static final Boolean DEFAULT_PLAYING_AUTO_LOAD = false;

  public static final Boolean DEFAULT_BID_BOTTOM_LINE_SWITCH = false;

  public static final Integer DEFAULT_BIDDING_TIMEOUT = 0;

  public static final Integer DEFAULT_FREQUENCY_DAY = 0;

  public static final Integer DEFAULT_FREQUENCY_HOUR = 0;

  public static final Integer DEFAULT_FREQUENCY_SECS = 0;

  public static final Integer DEFAULT_FILL_TYPE = 0;

  public static final Boolean DEFAULT_ENABLE_CONCURRENCY = false;

  /**
   * The only default that is not zero or false: a fresh Builder, and so any decoded message
   * without tag 19, carries 8 here.
   */
  public static final Integer DEFAULT_MAX_CONCURRENT_COUNT = 8;

  public static final Boolean DEFAULT_NOTIFY_BID_RESULT_SWITCH = false;

  /**
   * 实验ab_flag
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  public final Integer ab_flag;

  /**
   * 流量权重
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  public final Integer traffic_weight;

  /**
   * 并发广告数量
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  public final Integer concurrent_count;

  /**
   * 广告对象ID列表
   */
  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32",
      label = WireField.Label.REPEATED
  )
  public final List<Integer> element_ids;

  /**
   * 广告加载的超时时间
   */
  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  public final Integer load_timeout;

  /**
   * 实验ID
   */
  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  public final Integer experiment_id;

  /**
   * 实验类型
   */
  @WireField(
      tag = 7,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  public final Integer type;

  /**
   * 子实验ID
   */
  @WireField(
      tag = 8,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  public final Integer sub_experiment_id;

  /**
   * 自动刷新时间间隔
   */
  @WireField(
      tag = 9,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer refresh_interval;

  /**
   * 广告位底价
   */
  @WireField(
      tag = 10,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer bid_floor;

  /**
   * 在视频播放的过程中是否继续加载广告(默认值为false)
   */
  @WireField(
      tag = 11,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean playing_auto_load;

  /**
   * 是否开启底价兜底
   */
  @WireField(
      tag = 12,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean bid_bottom_line_switch;

  /**
   * bidding超时时间
   */
  @WireField(
      tag = 13,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  public final Integer bidding_timeout;

  /**
   * 频次控制 按天
   */
  @WireField(
      tag = 14,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  public final Integer frequency_day;

  /**
   * 频次控制 按小时
   */
  @WireField(
      tag = 15,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  public final Integer frequency_hour;

  /**
   * 频次控制 按秒
   */
  @WireField(
      tag = 16,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  public final Integer frequency_secs;

  /**
   * 填充方式
   */
  @WireField(
      tag = 17,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  public final Integer fill_type;

  /**
   * 开启并发
   */
  @WireField(
      tag = 18,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean enable_concurrency;

  /**
   * 最大并发数
   */
  @WireField(
      tag = 19,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  public final Integer max_concurrent_count;

  /**
   * 是否开启bidding结果通知
   */
  @WireField(
      tag = 20,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean notify_bid_result_switch;

  /**
   * Convenience form for callers with no unrecognised fields; it passes ByteString.EMPTY, so
   * encode appends nothing after tag 20.
   */
  public StrategyWaterFall(Integer ab_flag, Integer traffic_weight, Integer concurrent_count,
      List<Integer> element_ids, Integer load_timeout, Integer experiment_id, Integer type,
      Integer sub_experiment_id, Integer refresh_interval, Integer bid_floor,
      Boolean playing_auto_load, Boolean bid_bottom_line_switch, Integer bidding_timeout,
      Integer frequency_day, Integer frequency_hour, Integer frequency_secs, Integer fill_type,
      Boolean enable_concurrency, Integer max_concurrent_count,
      Boolean notify_bid_result_switch) {
    this(ab_flag, traffic_weight, concurrent_count, element_ids, load_timeout, experiment_id, type, sub_experiment_id, refresh_interval, bid_floor, playing_auto_load, bid_bottom_line_switch, bidding_timeout, frequency_day, frequency_hour, frequency_secs, fill_type, enable_concurrency, max_concurrent_count, notify_bid_result_switch, ByteString.EMPTY);
  }

  public StrategyWaterFall(Integer ab_flag, Integer traffic_weight, Integer concurrent_count,
      List<Integer> element_ids, Integer load_timeout, Integer experiment_id, Integer type,
      Integer sub_experiment_id, Integer refresh_interval, Integer bid_floor,
      Boolean playing_auto_load, Boolean bid_bottom_line_switch, Integer bidding_timeout,
      Integer frequency_day, Integer frequency_hour, Integer frequency_secs, Integer fill_type,
      Boolean enable_concurrency, Integer max_concurrent_count,
      Boolean notify_bid_result_switch, ByteString unknownFields) {
    // The superclass keeps ADAPTER and the unknown-field bytes; equals, hashCode, encode,
    // newBuilder and redact read those bytes back through unknownFields().
    super(ADAPTER, unknownFields);
    // Scalars are stored exactly as given, null included; a null field is left out by encode and
    // encodedSize, and skipped by toString.
    this.ab_flag = ab_flag;
    this.traffic_weight = traffic_weight;
    this.concurrent_count = concurrent_count;
    // element_ids is the only field not stored as given: it goes through Internal.immutableCopyOf,
    // so later edits to the caller's list do not reach the message. equals, hashCode and toString
    // call methods on this list without a null check.
    this.element_ids = Internal.immutableCopyOf("element_ids", element_ids);
    this.load_timeout = load_timeout;
    this.experiment_id = experiment_id;
    this.type = type;
    this.sub_experiment_id = sub_experiment_id;
    this.refresh_interval = refresh_interval;
    this.bid_floor = bid_floor;
    this.playing_auto_load = playing_auto_load;
    this.bid_bottom_line_switch = bid_bottom_line_switch;
    this.bidding_timeout = bidding_timeout;
    this.frequency_day = frequency_day;
    this.frequency_hour = frequency_hour;
    this.frequency_secs = frequency_secs;
    this.fill_type = fill_type;
    this.enable_concurrency = enable_concurrency;
    this.max_concurrent_count = max_concurrent_count;
    this.notify_bid_result_switch = notify_bid_result_switch;
  }

  @Override
  public Builder newBuilder() {
    // The builder gets a mutable copy of element_ids, so adding to builder.element_ids cannot
    // change this message's list, and it gets the unknown fields too, so an unchanged round trip
    // through newBuilder and build gives an equal message.
    Builder builder = new Builder();
    builder.ab_flag = ab_flag;
    builder.traffic_weight = traffic_weight;
    builder.concurrent_count = concurrent_count;
    builder.element_ids = Internal.copyOf("element_ids", element_ids);
    builder.load_timeout = load_timeout;
    builder.experiment_id = experiment_id;
    builder.type = type;
    builder.sub_experiment_id = sub_experiment_id;
    builder.refresh_interval = refresh_interval;
    builder.bid_floor = bid_floor;
    builder.playing_auto_load = playing_auto_load;
    builder.bid_bottom_line_switch = bid_bottom_line_switch;
    builder.bidding_timeout = bidding_timeout;
    builder.frequency_day = frequency_day;
    builder.frequency_hour = frequency_hour;
    builder.frequency_secs = frequency_secs;
    builder.fill_type = fill_type;
    builder.enable_concurrency = enable_concurrency;
    builder.max_concurrent_count = max_concurrent_count;
    builder.notify_bid_result_switch = notify_bid_result_switch;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    // Unknown fields are compared first, so two messages with the same known values but different
    // unrecognised tags are unequal. Scalars go through Internal.equals, which accepts null on
    // either side, but null and 0 still differ: a message constructed with ab_flag null is unequal
    // to one from a Builder with the default 0, and their encodings differ too, since only the
    // second writes tag 1. element_ids uses List.equals, which is order-sensitive, so [1, 2] and
    // [2, 1] are unequal.
    if (other == this) return true;
    if (!(other instanceof StrategyWaterFall)) return false;
    StrategyWaterFall o = (StrategyWaterFall) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(ab_flag, o.ab_flag)
        && Internal.equals(traffic_weight, o.traffic_weight)
        && Internal.equals(concurrent_count, o.concurrent_count)
        && element_ids.equals(o.element_ids)
        && Internal.equals(load_timeout, o.load_timeout)
        && Internal.equals(experiment_id, o.experiment_id)
        && Internal.equals(type, o.type)
        && Internal.equals(sub_experiment_id, o.sub_experiment_id)
        && Internal.equals(refresh_interval, o.refresh_interval)
        && Internal.equals(bid_floor, o.bid_floor)
        && Internal.equals(playing_auto_load, o.playing_auto_load)
        && Internal.equals(bid_bottom_line_switch, o.bid_bottom_line_switch)
        && Internal.equals(bidding_timeout, o.bidding_timeout)
        && Internal.equals(frequency_day, o.frequency_day)
        && Internal.equals(frequency_hour, o.frequency_hour)
        && Internal.equals(frequency_secs, o.frequency_secs)
        && Internal.equals(fill_type, o.fill_type)
        && Internal.equals(enable_concurrency, o.enable_concurrency)
        && Internal.equals(max_concurrent_count, o.max_concurrent_count)
        && Internal.equals(notify_bid_result_switch, o.notify_bid_result_switch);
  }

  @Override
  public int hashCode() {
    // A cached value of 0 means "not computed yet", so a message whose real hash happens to be 0
    // is recomputed on every call. Fields are folded in the same order as equals with multiplier
    // 37, overflow simply wrapping: if the unknown-field hash is u and ab_flag is 3, the result
    // after two steps is u*37+3, and a null traffic_weight then makes it (u*37+3)*37.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (ab_flag != null ? ab_flag.hashCode() : 0);
      result = result * 37 + (traffic_weight != null ? traffic_weight.hashCode() : 0);
      result = result * 37 + (concurrent_count != null ? concurrent_count.hashCode() : 0);
      result = result * 37 + element_ids.hashCode();
      result = result * 37 + (load_timeout != null ? load_timeout.hashCode() : 0);
      result = result * 37 + (experiment_id != null ? experiment_id.hashCode() : 0);
      result = result * 37 + (type != null ? type.hashCode() : 0);
      result = result * 37 + (sub_experiment_id != null ? sub_experiment_id.hashCode() : 0);
      result = result * 37 + (refresh_interval != null ? refresh_interval.hashCode() : 0);
      result = result * 37 + (bid_floor != null ? bid_floor.hashCode() : 0);
      result = result * 37 + (playing_auto_load != null ? playing_auto_load.hashCode() : 0);
      result = result * 37 + (bid_bottom_line_switch != null ? bid_bottom_line_switch.hashCode() : 0);
      result = result * 37 + (bidding_timeout != null ? bidding_timeout.hashCode() : 0);
      result = result * 37 + (frequency_day != null ? frequency_day.hashCode() : 0);
      result = result * 37 + (frequency_hour != null ? frequency_hour.hashCode() : 0);
      result = result * 37 + (frequency_secs != null ? frequency_secs.hashCode() : 0);
      result = result * 37 + (fill_type != null ? fill_type.hashCode() : 0);
      result = result * 37 + (enable_concurrency != null ? enable_concurrency.hashCode() : 0);
      result = result * 37 + (max_concurrent_count != null ? max_concurrent_count.hashCode() : 0);
      result = result * 37 + (notify_bid_result_switch != null ? notify_bid_result_switch.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    // Each entry is appended with a leading ", "; null scalars and an empty element_ids list are
    // left out rather than printed as null or [].
    StringBuilder builder = new StringBuilder();
    if (ab_flag != null) builder.append(", ab_flag=").append(ab_flag);
    if (traffic_weight != null) builder.append(", traffic_weight=").append(traffic_weight);
    if (concurrent_count != null) builder.append(", concurrent_count=").append(concurrent_count);
    if (!element_ids.isEmpty()) builder.append(", element_ids=").append(element_ids);
    if (load_timeout != null) builder.append(", load_timeout=").append(load_timeout);
    if (experiment_id != null) builder.append(", experiment_id=").append(experiment_id);
    if (type != null) builder.append(", type=").append(type);
    if (sub_experiment_id != null) builder.append(", sub_experiment_id=").append(sub_experiment_id);
    if (refresh_interval != null) builder.append(", refresh_interval=").append(refresh_interval);
    if (bid_floor != null) builder.append(", bid_floor=").append(bid_floor);
    if (playing_auto_load != null) builder.append(", playing_auto_load=").append(playing_auto_load);
    if (bid_bottom_line_switch != null) builder.append(", bid_bottom_line_switch=").append(bid_bottom_line_switch);
    if (bidding_timeout != null) builder.append(", bidding_timeout=").append(bidding_timeout);
    if (frequency_day != null) builder.append(", frequency_day=").append(frequency_day);
    if (frequency_hour != null) builder.append(", frequency_hour=").append(frequency_hour);
    if (frequency_secs != null) builder.append(", frequency_secs=").append(frequency_secs);
    if (fill_type != null) builder.append(", fill_type=").append(fill_type);
    if (enable_concurrency != null) builder.append(", enable_concurrency=").append(enable_concurrency);
    if (max_concurrent_count != null) builder.append(", max_concurrent_count=").append(max_concurrent_count);
    if (notify_bid_result_switch != null) builder.append(", notify_bid_result_switch=").append(notify_bid_result_switch);
    // replace(0, 2, ...) swaps the leading ", " of the first entry for the class name and brace:
    // ab_flag=1 and type=2 give StrategyWaterFall{ab_flag=1, type=2}. With nothing appended,
    // StringBuilder.replace clamps the end index to the empty length and the result is
    // StrategyWaterFall{}.
    return builder.replace(0, 2, "StrategyWaterFall{").append('}').toString();
  }

  /**
   * Mutable holder used by callers, by newBuilder and by decode; its fields are public, so direct
   * assignment bypasses the setters, including the element check in the element_ids setter.
   */
  public static final class Builder extends Message.Builder<StrategyWaterFall, Builder> {
    public Integer ab_flag;

    public Integer traffic_weight;

    public Integer concurrent_count;

    /**
     * Starts as a fresh mutable list so decode can append to it directly; the element_ids setter
     * replaces this reference with the caller's own list.
     */
    public List<Integer> element_ids;

    public Integer load_timeout;

    public Integer experiment_id;

    public Integer type;

    public Integer sub_experiment_id;

    public Integer refresh_interval;

    public Integer bid_floor;

    public Boolean playing_auto_load;

    public Boolean bid_bottom_line_switch;

    public Integer bidding_timeout;

    public Integer frequency_day;

    public Integer frequency_hour;

    public Integer frequency_secs;

    public Integer fill_type;

    public Boolean enable_concurrency;

    public Integer max_concurrent_count;

    public Boolean notify_bid_result_switch;

    public Builder() {
      // Every scalar starts at its DEFAULT_ constant and element_ids at an empty list, so a
      // message built or decoded through a Builder has all nineteen scalar fields non-null and
      // writes each of their tags on encode unless a setter sets one to null.
      ab_flag = DEFAULT_AB_FLAG;
      traffic_weight = DEFAULT_TRAFFIC_WEIGHT;
      concurrent_count = DEFAULT_CONCURRENT_COUNT;
      element_ids = Internal.newMutableList();
      load_timeout = DEFAULT_LOAD_TIMEOUT;
      experiment_id = DEFAULT_EXPERIMENT_ID;
      type = DEFAULT_TYPE;
      sub_experiment_id = DEFAULT_SUB_EXPERIMENT_ID;
      refresh_interval = DEFAULT_REFRESH_INTERVAL;
      bid_floor = DEFAULT_BID_FLOOR;
      playing_auto_load = DEFAULT_PLAYING_AUTO_LOAD;
      bid_bottom_line_switch = DEFAULT_BID_BOTTOM_LINE_SWITCH;
      bidding_timeout = DEFAULT_BIDDING_TIMEOUT;
      frequency_day = DEFAULT_FREQUENCY_DAY;
      frequency_hour = DEFAULT_FREQUENCY_HOUR;
      frequency_secs = DEFAULT_FREQUENCY_SECS;
      fill_type = DEFAULT_FILL_TYPE;
      enable_concurrency = DEFAULT_ENABLE_CONCURRENCY;
      max_concurrent_count = DEFAULT_MAX_CONCURRENT_COUNT;
      notify_bid_result_switch = DEFAULT_NOTIFY_BID_RESULT_SWITCH;
    }

    /**
     * Each setter overwrites the current value and returns this builder for chaining; passing null
     * removes the default, so that tag is omitted on encode and the field reads as null.
     */
    public Builder ab_flag(Integer ab_flag) {
      this.ab_flag = ab_flag;
      return this;
    }

    public Builder traffic_weight(Integer traffic_weight) {
      this.traffic_weight = traffic_weight;
      return this;
    }

    public Builder concurrent_count(Integer concurrent_count) {
      this.concurrent_count = concurrent_count;
      return this;
    }

    public Builder element_ids(List<Integer> element_ids) {
      // The list is checked with Internal.checkElementsNotNull and then kept by reference, so
      // changes the caller makes to it before build still show up in the built message; build's
      // constructor copies it, so later changes do not.
      Internal.checkElementsNotNull(element_ids);
      this.element_ids = element_ids;
      return this;
    }

    public Builder load_timeout(Integer load_timeout) {
      this.load_timeout = load_timeout;
      return this;
    }

    public Builder experiment_id(Integer experiment_id) {
      this.experiment_id = experiment_id;
      return this;
    }

    public Builder type(Integer type) {
      this.type = type;
      return this;
    }

    public Builder sub_experiment_id(Integer sub_experiment_id) {
      this.sub_experiment_id = sub_experiment_id;
      return this;
    }

    public Builder refresh_interval(Integer refresh_interval) {
      this.refresh_interval = refresh_interval;
      return this;
    }

    public Builder bid_floor(Integer bid_floor) {
      this.bid_floor = bid_floor;
      return this;
    }

    public Builder playing_auto_load(Boolean playing_auto_load) {
      this.playing_auto_load = playing_auto_load;
      return this;
    }

    public Builder bid_bottom_line_switch(Boolean bid_bottom_line_switch) {
      this.bid_bottom_line_switch = bid_bottom_line_switch;
      return this;
    }

    public Builder bidding_timeout(Integer bidding_timeout) {
      this.bidding_timeout = bidding_timeout;
      return this;
    }

    public Builder frequency_day(Integer frequency_day) {
      this.frequency_day = frequency_day;
      return this;
    }

    public Builder frequency_hour(Integer frequency_hour) {
      this.frequency_hour = frequency_hour;
      return this;
    }

    public Builder frequency_secs(Integer frequency_secs) {
      this.frequency_secs = frequency_secs;
      return this;
    }

    public Builder fill_type(Integer fill_type) {
      this.fill_type = fill_type;
      return this;
    }

    public Builder enable_concurrency(Boolean enable_concurrency) {
      this.enable_concurrency = enable_concurrency;
      return this;
    }

    public Builder max_concurrent_count(Integer max_concurrent_count) {
      this.max_concurrent_count = max_concurrent_count;
      return this;
    }

    public Builder notify_bid_result_switch(Boolean notify_bid_result_switch) {
      this.notify_bid_result_switch = notify_bid_result_switch;
      return this;
    }

    @Override
    public StrategyWaterFall build() {
      // Hands the current values and the unknown fields collected by addUnknownField or
      // addUnknownFields to the full constructor; the builder is left unchanged, so it can be
      // edited and built again.
      return new StrategyWaterFall(ab_flag, traffic_weight, concurrent_count, element_ids, load_timeout, experiment_id, type, sub_experiment_id, refresh_interval, bid_floor, playing_auto_load, bid_bottom_line_switch, bidding_timeout, frequency_day, frequency_hour, frequency_secs, fill_type, enable_concurrency, max_concurrent_count, notify_bid_result_switch, super.buildUnknownFields());
    }
  }

  /**
   * Uses LENGTH_DELIMITED because a message nested inside another is written as length-prefixed
   * bytes, with encodedSize supplying that length.
   */
  private static final class ProtoAdapter_StrategyWaterFall extends ProtoAdapter<StrategyWaterFall> {
    public ProtoAdapter_StrategyWaterFall() {
      super(FieldEncoding.LENGTH_DELIMITED, StrategyWaterFall.class);
    }

    @Override
    public int encodedSize(StrategyWaterFall value) {
      // Must add up exactly what encode writes, with the same tag and adapter per field, because
      // the result serves as the length prefix when this message is nested; any mismatch misframes
      // the enclosing bytes. Null fields add 0. Examples: ab_flag = 1 costs one key byte plus one
      // value byte, 2 in total, and 300 needs a two-byte varint, 3 in total; tags 16 to 20 need a
      // two-byte key, since 16 shifted left by 3 is 128. refresh_interval and bid_floor use INT32,
      // where a negative value such as -1 takes ten value bytes, while the UINT32 fields treat a
      // negative int as unsigned, five bytes.
      return ProtoAdapter.UINT32.encodedSizeWithTag(1, value.ab_flag)
          + ProtoAdapter.UINT32.encodedSizeWithTag(2, value.traffic_weight)
          + ProtoAdapter.UINT32.encodedSizeWithTag(3, value.concurrent_count)
          + ProtoAdapter.UINT32.asRepeated().encodedSizeWithTag(4, value.element_ids)
          + ProtoAdapter.UINT32.encodedSizeWithTag(5, value.load_timeout)
          + ProtoAdapter.UINT32.encodedSizeWithTag(6, value.experiment_id)
          + ProtoAdapter.UINT32.encodedSizeWithTag(7, value.type)
          + ProtoAdapter.UINT32.encodedSizeWithTag(8, value.sub_experiment_id)
          + ProtoAdapter.INT32.encodedSizeWithTag(9, value.refresh_interval)
          + ProtoAdapter.INT32.encodedSizeWithTag(10, value.bid_floor)
          + ProtoAdapter.BOOL.encodedSizeWithTag(11, value.playing_auto_load)
          + ProtoAdapter.BOOL.encodedSizeWithTag(12, value.bid_bottom_line_switch)
          + ProtoAdapter.UINT32.encodedSizeWithTag(13, value.bidding_timeout)
          + ProtoAdapter.UINT32.encodedSizeWithTag(14, value.frequency_day)
          + ProtoAdapter.UINT32.encodedSizeWithTag(15, value.frequency_hour)
          + ProtoAdapter.UINT32.encodedSizeWithTag(16, value.frequency_secs)
          + ProtoAdapter.UINT32.encodedSizeWithTag(17, value.fill_type)
          + ProtoAdapter.BOOL.encodedSizeWithTag(18, value.enable_concurrency)
          + ProtoAdapter.UINT32.encodedSizeWithTag(19, value.max_concurrent_count)
          + ProtoAdapter.BOOL.encodedSizeWithTag(20, value.notify_bid_result_switch)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, StrategyWaterFall value) throws IOException {
      // Writes known fields in ascending tag order, skipping nulls, then the unknown-field bytes
      // last, so any unrecognised tags end up after tag 20 whatever their place in the input. Each
      // of the nineteen scalar fields is written with its own fixed adapter; changing one here
      // means changing the same line in encodedSize and the matching case in decode.
      ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.ab_flag);
      ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.traffic_weight);
      ProtoAdapter.UINT32.encodeWithTag(writer, 3, value.concurrent_count);
      // asRepeated writes one tag-4 entry per element, so the list's order is preserved in the
      // bytes.
      ProtoAdapter.UINT32.asRepeated().encodeWithTag(writer, 4, value.element_ids);
      ProtoAdapter.UINT32.encodeWithTag(writer, 5, value.load_timeout);
      ProtoAdapter.UINT32.encodeWithTag(writer, 6, value.experiment_id);
      ProtoAdapter.UINT32.encodeWithTag(writer, 7, value.type);
      ProtoAdapter.UINT32.encodeWithTag(writer, 8, value.sub_experiment_id);
      ProtoAdapter.INT32.encodeWithTag(writer, 9, value.refresh_interval);
      ProtoAdapter.INT32.encodeWithTag(writer, 10, value.bid_floor);
      ProtoAdapter.BOOL.encodeWithTag(writer, 11, value.playing_auto_load);
      ProtoAdapter.BOOL.encodeWithTag(writer, 12, value.bid_bottom_line_switch);
      ProtoAdapter.UINT32.encodeWithTag(writer, 13, value.bidding_timeout);
      ProtoAdapter.UINT32.encodeWithTag(writer, 14, value.frequency_day);
      ProtoAdapter.UINT32.encodeWithTag(writer, 15, value.frequency_hour);
      ProtoAdapter.UINT32.encodeWithTag(writer, 16, value.frequency_secs);
      ProtoAdapter.UINT32.encodeWithTag(writer, 17, value.fill_type);
      ProtoAdapter.BOOL.encodeWithTag(writer, 18, value.enable_concurrency);
      ProtoAdapter.UINT32.encodeWithTag(writer, 19, value.max_concurrent_count);
      ProtoAdapter.BOOL.encodeWithTag(writer, 20, value.notify_bid_result_switch);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public StrategyWaterFall decode(ProtoReader reader) throws IOException {
      // A fresh Builder means tags absent from the input keep their defaults, for example
      // max_concurrent_count stays 8, rather than becoming null.
      Builder builder = new Builder();
      // The token from beginMessage must be passed back to endMessage below, which closes this
      // message's bytes so the reader can continue with any enclosing message.
      long token = reader.beginMessage();
      // nextTag returns -1 once this message's bytes are used up; a scalar tag that occurs more
      // than once is simply set again, so the last occurrence wins.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.ab_flag(ProtoAdapter.UINT32.decode(reader)); break;
          case 2: builder.traffic_weight(ProtoAdapter.UINT32.decode(reader)); break;
          case 3: builder.concurrent_count(ProtoAdapter.UINT32.decode(reader)); break;
          // Appends instead of replacing, so every tag-4 entry adds one element, duplicates
          // included, in the order read.
          case 4: builder.element_ids.add(ProtoAdapter.UINT32.decode(reader)); break;
          case 5: builder.load_timeout(ProtoAdapter.UINT32.decode(reader)); break;
          case 6: builder.experiment_id(ProtoAdapter.UINT32.decode(reader)); break;
          case 7: builder.type(ProtoAdapter.UINT32.decode(reader)); break;
          case 8: builder.sub_experiment_id(ProtoAdapter.UINT32.decode(reader)); break;
          case 9: builder.refresh_interval(ProtoAdapter.INT32.decode(reader)); break;
          case 10: builder.bid_floor(ProtoAdapter.INT32.decode(reader)); break;
          case 11: builder.playing_auto_load(ProtoAdapter.BOOL.decode(reader)); break;
          case 12: builder.bid_bottom_line_switch(ProtoAdapter.BOOL.decode(reader)); break;
          case 13: builder.bidding_timeout(ProtoAdapter.UINT32.decode(reader)); break;
          case 14: builder.frequency_day(ProtoAdapter.UINT32.decode(reader)); break;
          case 15: builder.frequency_hour(ProtoAdapter.UINT32.decode(reader)); break;
          case 16: builder.frequency_secs(ProtoAdapter.UINT32.decode(reader)); break;
          case 17: builder.fill_type(ProtoAdapter.UINT32.decode(reader)); break;
          case 18: builder.enable_concurrency(ProtoAdapter.BOOL.decode(reader)); break;
          case 19: builder.max_concurrent_count(ProtoAdapter.UINT32.decode(reader)); break;
          case 20: builder.notify_bid_result_switch(ProtoAdapter.BOOL.decode(reader)); break;
          default: {
            // An unrecognised tag is read raw according to its wire encoding and stored on the
            // builder, so encode writes it back later and a decode followed by an encode keeps
            // fields this class does not model.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      // build passes the accumulated list through the constructor's copy, so the returned message
      // does not share the builder's mutable list.
      return builder.build();
    }

    @Override
    public StrategyWaterFall redact(StrategyWaterFall value) {
      // No field here is marked as redacted, so every known value is kept and the only change is
      // that unknown fields are dropped.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
