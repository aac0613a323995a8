/*
 * Central table of fixed values shared across the app: server base addresses, HTTP header names,
 * server status codes, request codes for photo picking and screen navigation, action names, intent
 * extra keys, byte-size multipliers and internal group ids. Classes read these by name instead of
 * repeating the literals.
 */
package com.jalrorex.app.engine.image;

public interface IConstants {
	
	/**
	 * Ends with a slash, so a path joined onto it by concatenation needs no leading slash of its
	 * own.
	 */
	public static final String URL_HEADER = "http://203.0.113.10:8031/server/"; // 域名
	public static final String TWO_DIMENSION_CODE_WEB_HEAD = "http://203.0.113.11:8050/"; // 二维码网页端头信息
	public static final String CACHE_CONTROL = "cache-control";
	public static final String EXPIRES = "expires";

	public static final String CONTENT_TYPE_JSON = "application/json";
	public static final int AUTH_CODE_WAIT_TIME = 60; // 验证码等待时间
	public static final String SMS_AUTHCODE_SENDER = "10658404"; // 验证码发送者

	/* 服务器返回状态常量 */
	public static final String URL_ERROR_INVALID_ID = "40001";
	/**
	 * Status codes are strings, so compare them with equals, not ==; they fall into a 400xx and a
	 * 500xx family, and the codes ending in 99 are the general cases.
	 */
	public static final String URL_ERROR_UNKOWN_ACTION = "40002";
	public static final String URL_ERROR_ARGUMENT_REQUIRED = "40003";
	public static final String URL_ERROR_NOUCEREPEATED_ERROR = "40004";
	public static final String URL_ERROR_INVALID_ARGUMENT = "40005";
	public static final String URL_ARGUMENT_FORMAT_ERROR = "40006";
	public static final String URL_ERROR_REGISTER_INFO_EXIST = "40007"; // 注册信息已存在
	public static final String URL_ERROR_INSUFFICIENT_BALANCE = "40008";
	public static final String URL_ERROR_UNKOWN_AUTHENTICATION_ACTION = "40010";
	public static final String URL_ERROR_AUTHENTICATION_FAILED = "40111"; // 认证失败
	public static final String URL_ERROR_GENERAL_ARGUMENT_ERROR = "40099";
	public static final String URL_ERROR_GENERAL_NOT_FOUND = "40499";
	public static final String URL_ERROR_ACCESS_DENIED = "50021";
	public static final String URL_ERROR_OBJECT_NOT_FOUND = "50022";
	public static final String URL_ERROR_OPERATION_ALREADY_DONE = "50023";
	public static final String URL_ERROR_OPERATION_TIMEOUT = "50030";
	public static final String URL_ERROR_USER_ALREADY_ONLINE = "50031";
	public static final String URL_ERROR_GENERAL_INTERNAL_ERROR = "50099";

	/* 照片上传常量 */
	public static final int TO_PHOTO_REQUEST_CUT = 0x300;
	/**
	 * The photo request codes sit at 0x300-0x302, apart from the 0x1xx and 0x2xx navigation codes,
	 * so one handler can tell every code apart; a new code must take an unused value.
	 */
	public static final int TO_PHOTO_REQUEST_GALLERY = 0x301;
	public static final int TO_PHOTO_REQUEST_CAMERA = 0x302;
	public static final String PHOTO_HEAD_IMAGE_KEY = "Http_photo_head_image_key_";
	public static final String PHOTO_HEAD_IMAGE_NAME = "temp_photo.jpg";

	/* activity返回码常量 */
	public static final int TO_GROUP_MANAGER = 0x101;
	/**
	 * TO_ codes run 0x101-0x108 and FROM_ codes 0x201-0x207, but they do not pair by low digit:
	 * TO_GROUP_SELECT_SEARCH_WAY has no FROM_ partner, so TO_PRIVACY_LINKMAN_SELECT 0x106 matches
	 * FROM_PRIVACY_LINKMAN_SELECT 0x205.
	 */
	public static final int FROM_GROUP_MANAGER = 0x201;
	public static final int TO_CONTACT_ADDED = 0x102;
	public static final int FROM_CONTACT_ADDED = 0x202;
	public static final int TO_MESSAGE_NEW = 0x103;
	public static final int FROM_MESSAGE_NEW = 0x203;
	public static final int TO_GROUP_SELECT_CONTACTS_WAY = 0x104;
	public static final int FROM_GROUP_SELECT_WAY = 0x204;
	public static final int TO_GROUP_SELECT_SEARCH_WAY = 0x105;
	public static final int TO_PRIVACY_LINKMAN_SELECT = 0x106;
	public static final int FROM_PRIVACY_LINKMAN_SELECT = 0x205;
	public static final int TO_CUSTOM_TEXT = 0x107;
	public static final int FROM_CUSTOM_TEXT = 0x206;
	public static final int TO_EXPAND_DATA_EDIT = 0x108;
	public static final int FROM_EXPAND_DATA_EDIT = 0x207;

	/* 动作常量 */
	public static final String ACTION_NEW_MESSAGE = "action_new_message";
	public static final String ACTION_MT_MAIN = "com.jalrorex.app.ACTION_MT_MAIN";
	public static final String ACTION_MYCARD_TO_CARDACTIVITY = "action_mycard_to_cardactivity";
	public static final String ACTION_LINKMAN_TO_CARDACTIVITY = "action_linkman_to_cardactivity";
	public static final String ACTION_MYHEAD_TO_CARDACTIVITY = "action_myhead_to_cardactivity";

	/* intent携带参数key值常量 */
	public static final String INTENT_RESULT = "intent_result";
	/**
	 * Sender and receiver must use the same key constant, because a lookup under a different
	 * string finds nothing.
	 */
	public static final String INTENT_BUNDLE_GM_GROUP = "intent_bundle_gm_group";
	public static final String INTENT_BACK_FROM_MESSAGE_NEW = "intent_back_from_message_new";
	public static final String INTENT_BUNDLE_GROUP = "intent_bundle_group";
	public static final String INTENT_BUNDLE_GROUPS = "intent_bundle_groups";
	public static final String INTENT_BUNDLE_LINKMAN = "intent_bundle_linkman";
	public static final String INTENT_BUNDLE_LINKMAN_LINKMANS = "intent_bundle_linkman_linkmans";
	public static final String INTENT_BUNDLE_ALERT = "intent_bundle_alert";
	public static final String INTENT_BUNDLE_PIC_AND_TEXT = "intent_bundle_pic_and_text";
	public static final String INTENT_BUNDLE_TO_MESSAGE_INFO = "intent_bundle_to_message_info";
	public static final String INTENT_BUNDLE_SERVICE_NEW_MESSAGE = "intent_bundle_service_new_message";
	public static final String INTENT_BUNDLE_CARDMEMBEREXT = "intent_bundle_cardmemberext";

	/* 定义文件大小常量 */
	public static final long KB_2_BYTE = 1024;
	/**
	 * Each product is computed in int arithmetic and then widened to long; 1024 * 1024 * 1024 is
	 * 1073741824, which still fits in an int, but one more factor of 1024 would overflow before
	 * widening unless a long literal is used.
	 */
	public static final long MB_2_BYTE = 1024 * 1024;
	public static final long GB_2_BYTE = 1024 * 1024 * 1024;

	/* 内部id常量 */
	public static final int ID_GROUP_MYCARD = -1;
	/**
	 * The two negative ids cannot clash with the positive ids 1 and 2, so all four share one id
	 * space.
	 */
	public static final int ID_GROUP_MYDATA = -2;
	public static final int ID_GROUP_FRIENDS = 1;
	public static final int ID_GROUP_BUINESS = 2;
}
