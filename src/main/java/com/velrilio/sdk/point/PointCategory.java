/*
 * Gives the string names used as the category (action) of tracking points, passed to setCategory
 * on the point entities; PointEntityWMCrash.WindCrash uses CRASH, while
 * PointEntityWMError.WindError takes its category from the caller. The class holds only static
 * constants. Each value is its constant's name in lower case with underscores, for example
 * SERVER_SHOW_REQUEST is "server_show_request".
 */
package com.velrilio.sdk.point;

/**
 * 埋点类型,埋点的action
 */
public final class PointCategory {
    /**
     * Ad lifecycle actions, from SDK init and load through show, click, skip, close and destroy,
     * plus waterfall pull and callback outcomes.
     */
    public static final String INIT = "init";
    public static final String LOAD = "load";
    public static final String READY = "ready";
    public static final String START = "start";
    public static final String PLAY = "play";
    public static final String WIN = "win";
    public static final String LOSE = "lose";
    public static final String CLOSE = "close";
    public static final String CLICK = "click";
    public static final String SKIP = "skip";
    /**
     * Privacy and consent related actions: GDPR, consent, privacy, personalized ads and COPPA.
     */
    public static final String GDPR = "gdpr";
    public static final String CONSENT = "consent";
    public static final String PRIVACY = "privacy";
    public static final String PERSONALIZED = "personalized";
    public static final String COPPA = "coppa";
    public static final String SCENE_SHOW = "scene_show";
    public static final String DESTROY = "destroy";
    public static final String PULL_WATERFALL = "pull_waterfall";
    public static final String PULL_RESPOND = "pull_respond";
    public static final String ADAPTER_PLUGIN = "adapter_plugin";
    public static final String VOPEN = "vopen";
    public static final String SESSION_START = "session_start";
    public static final String SESSION_END = "session_end";
    public static final String CALLBACK_ERROR = "callback_error";
    public static final String CALLBACK_READY = "callback_ready";
    public static final String ERROR = "error";

    /**
     * Show and hide of an ad, and request/response pairs for the server show and server reward
     * calls.
     */
    public static final String AD_HIDE = "ad_hide";
    public static final String AD_SHOW = "ad_show";
    public static final String SERVER_SHOW_REQUEST = "server_show_request";
    public static final String SERVER_SHOW_RESPONSE = "server_show_response";
    public static final String SERVER_REWARD_REQUEST = "server_reward_request";
    public static final String SERVER_REWARD_RESPONSE = "server_reward_response";

    public static final String PLATFORM_AGGRE_INIT = "platform_aggre_init";//各平台 aggre 初始化
    public static final String AGGRE_INIT = "aggre_init";//aggre 中台初始化
    public static final String REQUEST_AGGRE_STRATEGY = "request_aggre_strategy";//发起中台策略请求
    public static final String RESPOND_AGGRE_STRATEGY = "respond_aggre_strategy";//接收到中台策略结果

    public static final String REWARD = "reward";//广告奖励埋点
    public static final String LANDING_PAGE_SHOW = "landing_page_show";//落地页展示

    /**
     * Bidding actions: header-bidding tracking, win and lose, plus the low-price and timeout
     * outcomes.
     */
    public static final String BID_C2C = "bid_c2c";
    public static final String HB_TRACKING = "hb_tracking";
    public static final String HB_WIN = "hb_win";
    public static final String HB_LOSE = "hb_lose";
    public static final String LOW_PRICE = "low_price";//价格小于底价
    public static final String TIME_OUT = "time_out";//竞价超时

    /**
     * CRASH is the category that PointEntityWMCrash.WindCrash sets on every crash point.
     */
    public static final String AGE = "age";
    public static final String ADULT = "adult";
    public static final String CRASH = "crash";

}
