/*
 * Holds the string keys under which settings and session data are kept in Hawk storage; what the
 * store sees is each string value, not the constant's name.
 */
package com.lanlatra.ezlabel.config;

public class XlabelHawkKey {

    /**
     * 蓝牙搜索（白名单）
     */
    public static final String BLUETOOTH_SEARCH_WHITE_LIST = "BLUETOOTH_SEARCH_WHITE_LIST";

    public static final String WIFI_IP_LIST = "wifi_ip_list";//wifi配网时的IP流水列表

    public static final String DEVICE_DPI = "device_dpi";
    public static final String PDF_INIT_SIZE = "pdf_init_size";
    public static final String USER_INFO = "user_info";
    /**
     * XlabelFragment.isLogin reads this key with an empty default and treats an empty or absent
     * value as logged out.
     */
    public static final String USER_ACCESS_TOKEN = "access_token";
    public static final String USER_ID = "user_id";
    public static final String EDIT_CONFIG = "edit_config";
    public static final String EDIT_CONTENT = "edit_content";
    /**
     * Key strings are used exactly as written, spelling included; changing a value makes data
     * saved under the old string unreachable.
     */
    public static final String PRITER_AFTER_SET = "priter_after_set";
    public static final String LAST_PORT_CONNECTION_INFORMATION = "last_port_connection_information";
    public static final String HIDDEN_BLUETOOTH_TYPE = "hidden_bluetooth_type";
    public static final String PDF_LEFT = "PDF_LEFT";
    public static final String PDF_TOP = "PDF_TOP";
    public static final String PDF_RIGHT = "PDF_RIGHT";
    public static final String PDF_BOTTOM = "PDF_BOTTOM";
    public static final String PDF_WIDTH = "PDF_WIDTH";
    public static final String PDF_HEIGH = "PDF_HEIGH";
    public static final String PDF_PAPER_TEARING_METHOD = "PDF_PAPER_TEARING_METHOD";
    public static final String H_OFFSET = "h_offset";
    public static final String V_OFFSET = "v_offset";
    /**
     * The stored strings mix upper case, lower case and camel case, so a key must be copied
     * exactly rather than rebuilt from the constant name.
     */
    public static final String LOCAL_ID = "localId";
    /**
     * 分组id
     */
    public static final String LOCAL_GROUP_ID = "localGroupId";
    /**
     * 是否显示蓝牙或wifi打印
     */
    public static final String DEVICE_PRINT_MODE = "device_print_mode";

    /**
     * 是否同意隐私政策
     */
    public static final String PRIVACY_TIPS = "privacy_tips";
    /**
     * 语言
     */
    public static final String LANGUAGE_TYPE = "language_type";
    /**
     * 尺寸单位
     */
    public static final String UNIT = "unit";

}
