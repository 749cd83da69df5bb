package cn.velravo.webexpo.util;

import android.pattern.BaseApplication;
import android.pattern.util.Preferences;

import flavor.constants.Constants;

import network.user.util.NetworkConfig;

public class HttpConfig extends NetworkConfig {

    /**
     * Equals the HTTP 401 Unauthorized status, the response code treated as needing a fresh login.
     */
    public static final int ERROR_CODE_RELOGIN = 401;

    /**
     * Authentication endpoints: one creates a session or account and one checks whether one
     * already exists.
     */
    public static final String API_AUTH_CREATE = "/v1/auth/create";
    public static final String API_AUTH_EXIST = "/v1/auth/exist";

    /**
     * This per-user event listing is on v1, while API_V2_EVENT_LISTING below serves a similar list
     * under the v2 prefix.
     */
    public static final String API_USER_EVENT_LISTING = "/v1/user/event/listing"; // 获取用户所有参与的活动
    public static final String API_USER_ACCOUNT = "/v1/user/account";

    /**
     * Endpoints under "/v1/user" act on the signed-in user's own directory of people, companies
     * and event roles.
     */
    public static final String API_USER_PERSON_LISTING = "/v1/user/person/listing"; // 用户从名录导入个人
    public static final String API_USER_COMPANY = "/v1/user/company"; // 机构名录中的用户新建机构
    public static final String API_USER_COMPANY_LISTING = "/v1/user/company/listing"; // 获取用户名录中所有的机构列表
    public static final String API_USER_EVENT_AUTH = "/v1/user/event/auth"; // 转让管理员权限

    /**
     * Attendee endpoints for hotel stays, transport, stay applications and seating.
     */
    public static final String API_ATTENDEE_HOTELS = "/v1/attendee/hotels"; // 参会者酒店住宿
    public static final String API_ATTENDEE_TRAFFICS = "/v1/attendee/traffics"; // 参会者交通
    public static final String API_ATTENDEE_APPLICATION = "/v1/attendee/application"; // 参会者入住申请
    public static final String API_ATTENDEE_SEATS = "/v1/attendee/seats";

    /**
     * Question and answer endpoints; single items and listings use separate paths.
     */
    public static final String API_QUESTION = "/v1/question";
    public static final String API_QUESTION_LISTING = "/v1/question/listing";
    public static final String API_ANSWER_LISTING = "/v1/answer/listing";

    public static final String API_PRODUCT = "/v1/product";
    public static final String API_PRODUCT_LISTING = "/v1/product/listing";
    public static final String API_PRODUCT_CATEGORY = "/v1/product/category";
    public static final String API_POI = "/v1/poi";

    /**
     * Both event-list versions coexist, so a caller picks the path by the API version it expects.
     */
    public static final String API_V2_EVENT_LISTING = "/v2/event/listing"; // 用户参与的活动列表
    public static final String API_EVENT_LISTING = "/v1/event/listing"; // 获取活动列表
    /**
     * One path serves create, fetch and update, so the HTTP method or parameters tell the
     * operations apart.
     */
    public static final String API_EVENT = "/v1/event"; // 创建活动/获取活动信息/更新活动信息
    public static final String API_EVENT_SETTING = "/v1/event/setting";
    public static final String API_EVENT_SETTING_LISTING = "/v1/event/setting/listing";

    public static final String API_EVENT_MANAGER = "/v1/event/manager"; // 邀请管理员/移除管理员
    public static final String API_EVENT_PARTICIPANT_LISTING = "/v1/event/participant/listing"; // 获取活动某一角色参与者列表
    public static final String API_EVENT_PARTICIPANT = "/v1/event/participant"; // 邀请参与人/删除参与者
    /**
     * Same purpose as API_EVENT_PARTICIPANT but under the v2 prefix.
     */
    public static final String API_EVENT_GUEST = "/v2/event/guest"; // 邀请参与人
    public static final String API_EVENT_GUEST_LISTING = "/v2/event/guest/listing";
    public static final String API_EVENT_PAYSTATS = "/v1/event/paystats"; // 活动统计

    public static final String API_ADMISSION_REGISTER = "/v1/admission/register";
    public static final String API_EVENT_FILE_LISTING = "/v1/event/file/listing";

    public static final String API_WORKER = "/v1/worker"; // 创建/获取/更新工作人员信息
    public static final String API_WORKER_LISTING = "/v1/worker/listing"; // 获取工作人员列表

    public static final String API_COMPANY = "/v1/company"; // 创建/获取/更新机构信息
    public static final String API_COMPANY_LISTING = "/v1/company/listing"; // 获取机构人员列表

    public static final String API_PERSON = "/v1/person"; // 创建/获取/更新用户信息
    public static final String API_PERSON_LISTING = "/v1/person/listing"; // 获取用户人员列表
    public static final String API_TAGS_PERSON = "/v1/tags/person";

    /**
     * Holds the same string as API_USER_LISTING, "/v1/user/listing", so both constants reach one
     * endpoint.
     */
    public static final String API_ORGANIZATION_ROLEDEX_LISTING = "/v1/user/listing";
    public static final String API_SEARCH_ORGANIZATION_ROLEDEX = "/v1/search/user";
    public static final String API_USER_ROLEDEX = "/v1/user/roledex";
    public static final String API_USER_ROLEDEX_LISTING = "/v1/user/roledex/listing";

    public static final String API_VOUCHER = "/v1/voucher";
    public static final String API_VOUCHER_LISTING = "/v1/voucher/listing"; // 优惠券列表

    public static final String API_BOOTH = "/v1/booth";
    public static final String API_BOOTH_LISTING = "/v1/booth/listing";
    /**
     * Ends with a slash, unlike API_BOOTH_TYPE_LIST and most paths here, so a segment can be
     * appended straight after it without another separator.
     */
    public static final String API_BOOTH_TYPE = "/v1/bthtype/";
    public static final String API_BOOTH_TYPE_LIST = "/v1/bthtype/listing"; // 获取指定活动的展位类型列表
    /**
     * Booth orders use "/v1/bthorder", a separate root from the general "/v1/order" endpoints that
     * follow.
     */
    public static final String API_BOOTH_ORDER = "/v1/bthorder"; // 创建展位供给订单
    public static final String API_ORDER = "/v1/order"; // 创建订单
    /**
     * Fetches an order's amount, going by the existing comment, on its own path apart from order
     * creation.
     */
    public static final String API_ORDER_OFFAMOUNT = "/v1/order/offamount"; // 获取订单金额
    public static final String API_ORDER_CATALOG = "/v1/order/catalog"; // 创建订单类别
    public static final String API_ORDER_CATALOG_LISTING = "/v1/order/catalog/listing";
    public static final String API_POTENTIAL_PERSON = "/v1/potential/person";
    public static final String API_POTENTIAL_PERSON_LISTING = "/v1/potential/person/listing";
    public static final String API_POTENTIAL_EXHIBITOR = "/v1/potential/exhibitor";
    public static final String API_POTENTIAL_EXHIBITOR_LISTING = "/v1/potential/exhibitor/listing";
    public static final String API_ORDER_LISTING = "/v1/order/listing"; // 获取订单列表
    public static final String API_PROMOS = "/v1/promos"; // 创建优惠码
    public static final String API_PROMOS_LISTING = "/v1/promos/listing"; // 获取指定活动的优惠券列表

    /**
     * News constants map onto "/v1/article" paths, so the constant names and the URL segments
     * differ.
     */
    public static final String API_NEWS = "/v1/article"; // 新闻
    public static final String API_NEWS_LISTING = "/v1/article/listing";

    public static final String API_USER_LISTING = "/v1/user/listing"; // 获取子账户列表
    public static final String API_USER_ORDER_LISTING = "/v1/user/order/listing"; // 获取活动订单列表
    /**
     * Recommendations for user orders, on the shortened "rcmds" segment.
     */
    public static final String API_USER_ORDER_RECOMMENDS_LISTING = "/v1/user/order/rcmds";

    public static final String API_CHANNEL_COUNT = "/v1/channel/count";

    public static final String API_BTHORDER_FOLLOW = "/v1/bthorder/follow";
    public static final String API_ORGANIZATION_LISTING = "/v1/organization/listing";
    public static final String API_ORGANIZATION_SALER_LISTING = "/v1/organization/saler/listing";
    public static final String API_FAVORITES = "/v1/favorites";
    public static final String API_FAVORITES_LISTING = "/v1/favorites/listing";
    /**
     * Search endpoints all sit under "/v1/search", one per searchable kind.
     */
    public static final String API_SEARCH_ATTENDEE = "/v1/search/attendee";
    public static final String API_SEARCH_PERSON = "/v1/search/person";
    public static final String API_SEARCH_EXHIBITOR = "/v1/search/exhibitor";
    public static final String API_SEARCH_COMPANY = "/v1/search/company";
    public static final String API_SEARCH_ARTICLE = "/v1/search/article";
    public static final String API_SEARCH_PRODUCT = "/v1/search/product";
    public static final String API_SEARCH_ADMISSION = "/v1/search/admission";
    public static final String API_SEARCH_FANS = "/v1/search/organization/fans";
    public static final String API_SEARCH_ORDER = "/v1/search/order";
    public static final String API_ATTENDEE_LISTING = "/v1/attendee/listing";
    public static final String API_ATTENDEE = "/v1/attendee";
    /**
     * Check-in lives under the admission path ("/v1/admission/chkin") although the constant is
     * named for attendees.
     */
    public static final String API_ATTENDEE_CHECKIN = "/v1/admission/chkin";
    public static final String API_ADMISSION = "/v1/admission";
    public static final String API_ADMISSION_LISTING = "/v1/admission/listing";
    public static final String API_NOTES = "/v1/notes";
    public static final String API_NOTES_LISTING = "/v1/notes/listing";
    public static final String API_RECORD = "/v1/record";
    public static final String API_FANS_LISTING = "/v1/organization/fans/listing";
    public static final String API_STAFF = "/v1/organization/staff";
    public static final String API_STAFF_LISTING = "/v1/organization/staff/listing";
    public static final String API_FRIEND = "/v1/friend";
    public static final String API_FRIEND_INVITOR = "/v1/friend/invitor";
    public static final String API_FRIEND_SHIP = "/v1/friend/ship";
    public static final String API_FRIEND_LISTING = "/v1/friend/listing";
    /**
     * Ends with a slash like API_BOOTH_TYPE, so an identifier can follow directly.
     */
    public static final String API_ADMISSION_PERSON = "/v1/admission/person/";
    public static final String API_CHANNEL_SURVEY = "/v1/channel/survey";
    public static final String API_CHANNEL_COUNT_LISTING = "/v1/channel/count/listing";
    public static final String API_PRINTER_LISTING = "/v1/printer/listing";
    public static final String API_PRINTER_POOL = "/v1/printer/pool";
    public static final String API_BTHORDER_LISTING = "/v1/bthorder/listing";
    public static final String API_FEEDBACK = "/v1/feedback";

    public static final String API_SURVEY = "/v1/survey";
    public static final String API_UTILITY_U2P = "/v1/utility/u2p"; // 网页二维码
    public static final String API_QR = "/v1/qr";

    /**
     * Offline payment has a charge path and a hook path; the online charge below uses its own
     * "pingpp" segment.
     */
    public static final String API_PAY_OFFLINE = "/v1/pay/offline/charge";
    public static final String API_PAY_OFFLINE_HOOK = "/v1/pay/offline/hook";
    public static final String API_PAY_PINGPP = "/v1/pay/pingpp/charge";

    public static final String API_ROOM = "/v1/room"; // 房间-会议室
    public static final String API_ROOM_LISTING = "/v1/room/listing"; // 房间列表

    public static final String API_ACCEPT_FRIEND = "/v1/friend/accept"; // 接受好友请求
    public static final String API_DECLINE_FRIEND = "/v1/friend/decline"; // 忽略好友请求

    public static final String API_EXHIBITOR_LISTING = "/v1/exhibitor/listing";
    /**
     * Invoice endpoint with a provider-specific "nuonuo" segment.
     */
    public static final String API_INVOICE_NUONUO = "/v1/invoice/nuonuo";
    public static final String API_EXHIBITOR_APPLICATION = "/v1/exhibitor/application";
    public static final String API_EMERGENCY_CODE = "/v1/exhibitor/emergcode";
    public static final String API_ORDER_HOTELSTATS = "/v1/order/hotelstats";

    public static final String API_DUES_LISTING = "/v1/dues/listing";
    public static final String API_EXHIBITOR_RECEPTION = "/v1/exhibitor/reception";
    public static final String API_EXHIBITOR_RECEPTION_LISTING = "/v1/exhibitor/reception/listing";
    public static final String API_EXHIBITOR_CONTACT = "/v1/exhibitor/contact";
    public static final String API_EXHIBITOR_CONTACT_LISTING = "/v1/exhibitor/contact/listing";
    public static final String API_STORAGE = "/v1/storage";
    public static final String API_STORAGE_LISTING = "/v1/storage/listing";

    /**
     * Registration with tickets uses the v2 path, while API_ADMISSION_REGISTER keeps the v1 one.
     */
    public static final String API_ADMISSION_REGISTER_WITH_TICKET = "/v2/admission/register"; // 新票务系统
    public static final String API_TICKET = "/v1/ticket";
    public static final String API_TICKET_LISTING = "/v1/ticket/listing";

    /**
     * Development base URLs use plain http; the app URL has no trailing slash while the share URL
     * has one.
     */
    public static final String DEV_BASE_APP_URL = "http://devservice.example";
    public static final String DEV_BASE_SHARE_URL = "http://devweb.example/";
    public static final String ONLINE_BASE_APP_URL = "https://service.example";
    /**
     * Taken from Constants rather than a literal, so its value is set outside this class.
     */
    public static final String ONLINE_BASE_SHARE_URL = Constants.ONLINE_BASE_SHARE_URL;

    // The debug flag is refreshed from preferences. The online URL is used unless the system
    // property webexpo.base.url names another server.
    public static String getBaseAppUrl() {
        // The returned instance is discarded; only the call itself happens here.
        BaseApplication.getInstance();
        // Overwrites the static DEBUG field on every call; a missing preference gives false.
        BaseApplication.DEBUG = Preferences.getInstance().getBoolean("key_is_debug_mode", false);
        // A set property value is returned as is, so it should also lack a trailing slash to join
        // the paths cleanly.
        return System.getProperty("webexpo.base.url", ONLINE_BASE_APP_URL);
    }

    /**
     * Refreshes BaseApplication.DEBUG the same way as getBaseAppUrl, but always returns the
     * Constants share URL with no system-property override.
     */
    public static String getBaseShareUrl() {
        BaseApplication.getInstance();
        BaseApplication.DEBUG = Preferences.getInstance().getBoolean("key_is_debug_mode", false);
        // Share URLs end with a slash, so relative share paths are appended without a leading one.
        return ONLINE_BASE_SHARE_URL;
    }
}
