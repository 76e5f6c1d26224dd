/*
 * String constants used as preference file names and as entry keys. The class holds no state or
 * logic, so a value matters only in that every reader and writer of one entry must use the same
 * constant. Changing a value leaves data already stored under the old string unreachable.
 */
package com.eldalin.mobile.commonlib.constant;

public class UtilsPreKey {

    /**
     * File names such as this one and the other *_SP_NAME constants select a whole preference
     * file, not a single entry.
     */
    public static final String SP_NAME = "handset_sp";

    public static final String TABLES_INFO_SP_NAME = "tables_info";

    public static final String AUTH_SP_NAME = "auth_sp";

    public static final String SP_DEVICE_ID = "sp_device_id";

    public static final String SP_NAME_BIND = "bind_sp";

    public static final String SP_NAME_I_CARD_PAY = "i_card_pay_sp";

    /**
     * 用于版本更新标记
     */
    public static final String VERSION_MARK = "sp_version_mark";

    /**
     * The five login keys share the sp_login_user_ prefix; any new login entry should follow it so
     * it does not clash with other keys.
     */
    public static final String SP_LOGIN_USER_NICKNAME = "sp_login_user_nickname";
    public static final String SP_LOGIN_USER_USERNAME = "sp_login_user_username";
    public static final String SP_LOGIN_USER_USERID = "sp_login_user_userid";
    public static final String SP_LOGIN_USER_PWD = "sp_login_user_pwd";
    public static final String SP_LOGIN_USER_PWD_AUTO_LOGIN = "sp_login_user_pwd_auto_login";

    /**
     * WebView 存储地理位置权限的SP文件
     */
    public static final String WEB_VIEW_CHROMIUM_PREFS_NAME = "WebViewChromiumPrefs";


    /**
     * The value and its timestamp key are meant to be read and written together.
     */
    public static final String ACCEPT_ORDER_VOICE = "accept_order_voice";
    public static final String ACCEPT_ORDER_VOICE_TIMESAMP = "accept_order_voice_timesamp";

    /**
     * app初始化sp
     */
    public static final String PREF_MIND_INIT_NAME = "save_mind_init";

    /**
     * 门店标识
     */
    public static final String PREF_KEY_SHOP_IDENTY = "shopIdenty";

    /**
     * 品牌标识
     */
    public static final String PREF_KEY_BRAND_IDENTY = "brandIdenty";
    /**
     * 打印PreKey
     */
    public static final String SP_PRINT_DEVICES_INFO = "print_devices_info";

    /**
     * 自动打印类型
     */
    public static final String PRINT_MODE_SET = "print_mode_set";
    /**
     * Sits beside PRINT_MODE_SET as a second print setting.
     */
    public static final String PRINT_NUMBER_TAKEOUT = "print_number_takeout";

    //账号密码记录
    public static final String USER_NAME = "user_name";
    /**
     * Holds a list of names, whereas USER_NAME holds a single name.
     */
    public static final String USER_NAME_LIST = "user_name_list";

    //dinner的sp
    public static final String DINNER_SP_NAME = "dinner_sp";
    /**
     * push连接是否正常
     */
    public static final String SP_PUSH_CONNECT_STATUS = "push_connect_status";
}
