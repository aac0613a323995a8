package com.jalrorex.app;

public final class R {

    public static final class anim {

        public static final int cycle_7 = 0x7f040000;

        public static final int push_bottom_in = 0x7f040001;

        public static final int push_bottom_out = 0x7f040002;

        public static final int push_left_in = 0x7f040003;

        public static final int push_left_out = 0x7f040004;

        public static final int push_right_in = 0x7f040005;

        public static final int push_right_out = 0x7f040006;

        public static final int rotation_photo_left = 0x7f040007;

        public static final int rotation_photo_right = 0x7f040008;

        public static final int shake = 0x7f040009;

        public static final int shake_anim = 0x7f04000a;

        public static final int umeng_socialize_fade_in = 0x7f04000b;

        public static final int umeng_socialize_fade_out = 0x7f04000c;

        public static final int umeng_socialize_shareboard_animation_in = 0x7f04000d;

        public static final int umeng_socialize_shareboard_animation_out = 0x7f04000e;

        public static final int umeng_socialize_slide_in_from_bottom = 0x7f04000f;

        public static final int umeng_socialize_slide_out_from_bottom = 0x7f040010;

        public static final int wait_anim = 0x7f040011;
    }

    public static final class attr {

        public static final int adapterViewBackground = 0x7f01000e;

        public static final int auto_play = 0x7f010012;

        public static final int behindOffset = 0x7f010003;

        public static final int behindScrollScale = 0x7f010005;

        public static final int behindWidth = 0x7f010004;

        public static final int fadeDegree = 0x7f01000b;

        public static final int fadeEnabled = 0x7f01000a;

        public static final int headerBackground = 0x7f01000f;

        public static final int headerTextColor = 0x7f010010;

        public static final int mode = 0x7f010000;

        public static final int mode_01 = 0x7f010011;

        public static final int selectorDrawable = 0x7f01000d;

        public static final int selectorEnabled = 0x7f01000c;

        public static final int shadowDrawable = 0x7f010008;

        public static final int shadowWidth = 0x7f010009;

        public static final int touchModeAbove = 0x7f010006;

        public static final int touchModeBehind = 0x7f010007;

        public static final int viewAbove = 0x7f010001;

        public static final int viewBehind = 0x7f010002;
    }

    public static final class color {

        public static final int bar = 0x7f060009;

        public static final int bdm_btm_line = 0x7f060031;

        public static final int bg_bottom = 0x7f060007;

        public static final int bg_default = 0x7f06001b;

        public static final int bg_red = 0x7f060002;

        public static final int bg_waitingdata = 0x7f060001;

        public static final int black = 0x7f06000f;

        public static final int black_custom = 0x7f060014;

        public static final int blue = 0x7f060011;

        public static final int blue_custom = 0x7f060013;

        public static final int blue_transparent = 0x7f060012;

        public static final int bottom_text_gray = 0x7f060004;

        public static final int btn_text = 0x7f06000d;

        public static final int canvas = 0x7f060000;

        public static final int darkgray = 0x7f06001a;

        public static final int detail_list_bg = 0x7f060026;

        public static final int detail_list_line = 0x7f060025;

        public static final int gold = 0x7f06000c;

        public static final int gray = 0x7f060019;

        public static final int gray_custom = 0x7f060015;

        public static final int gray_transparent = 0x7f060024;

        public static final int green = 0x7f060017;

        public static final int homeClick = 0x7f06000b;

        public static final int lightblue = 0x7f060010;

        public static final int lightgray = 0x7f060018;

        public static final int list_seperate_line = 0x7f060008;

        public static final int login_corner = 0x7f060028;

        public static final int opaque_shadow = 0x7f06001c;

        public static final int red = 0x7f060016;

        public static final int seaShell = 0x7f06000a;

        public static final int select_text = 0x7f060030;

        public static final int stat_label_background = 0x7f06001d;

        public static final int text_default = 0x7f060027;

        public static final int text_orange = 0x7f06002f;

        public static final int title_text_gray = 0x7f060005;

        public static final int title_text_lightgray = 0x7f060006;

        public static final int title_white = 0x7f060003;

        public static final int transparent = 0x7f06001e;

        public static final int trip_map_list_bg_recording = 0x7f060023;

        public static final int trip_map_list_mark_guides = 0x7f060022;

        public static final int trip_map_list_mark_recording = 0x7f060021;

        public static final int trip_map_list_mark_trip = 0x7f060020;

        public static final int trip_tag_001 = 0x7f060029;

        public static final int trip_tag_002 = 0x7f06002a;

        public static final int trip_tag_003 = 0x7f06002b;

        public static final int trip_tag_004 = 0x7f06002c;

        public static final int trip_tag_005 = 0x7f06002d;

        public static final int trip_tag_006 = 0x7f06002e;

        public static final int umeng_socialize_color_group = 0x7f060034;

        public static final int umeng_socialize_comments_bg = 0x7f060033;

        public static final int umeng_socialize_divider = 0x7f060037;

        public static final int umeng_socialize_edit_bg = 0x7f06003e;

        public static final int umeng_socialize_grid_divider_line = 0x7f06003f;

        public static final int umeng_socialize_list_item_bgcolor = 0x7f060036;

        public static final int umeng_socialize_list_item_textcolor = 0x7f060035;

        public static final int umeng_socialize_text_friends_list = 0x7f06003a;

        public static final int umeng_socialize_text_share_content = 0x7f06003b;

        public static final int umeng_socialize_text_time = 0x7f060038;

        public static final int umeng_socialize_text_title = 0x7f060039;

        public static final int umeng_socialize_text_ucenter = 0x7f06003d;

        public static final int umeng_socialize_ucenter_bg = 0x7f06003c;

        public static final int white = 0x7f06000e;

        public static final int white_translucent_90 = 0x7f06001f;

        public static final int yellow_gold = 0x7f060032;
    }

    public static final class dimen {

        public static final int BOTTOM_MENU_HEIGHT = 0x7f070001;

        public static final int CORNER_ALERT_DIALOG_ET = 0x7f070019;

        public static final int CORNER_GROUP_MANAGER_ITEM = 0x7f070018;

        public static final int CORNER_PHONE_VERIFY_BTN = 0x7f070017;

        public static final int CORNER_PHONE_VERIFY_ET = 0x7f070016;

        public static final int CORNER_SEARCHBOX = 0x7f070015;

        public static final int DIMEN_100DP = 0x7f070031;

        public static final int DIMEN_10DP = 0x7f07001f;

        public static final int DIMEN_150DP = 0x7f070032;

        public static final int DIMEN_15DP = 0x7f070020;

        public static final int DIMEN_1DP = 0x7f07001a;

        public static final int DIMEN_200DP = 0x7f070033;

        public static final int DIMEN_20DP = 0x7f070021;

        public static final int DIMEN_25DP = 0x7f070022;

        public static final int DIMEN_2DP = 0x7f07001b;

        public static final int DIMEN_30DP = 0x7f070023;

        public static final int DIMEN_35DP = 0x7f070024;

        public static final int DIMEN_3DP = 0x7f07001c;

        public static final int DIMEN_40DP = 0x7f070025;

        public static final int DIMEN_45DP = 0x7f070026;

        public static final int DIMEN_4DP = 0x7f07001d;

        public static final int DIMEN_50DP = 0x7f070027;

        public static final int DIMEN_55DP = 0x7f070028;

        public static final int DIMEN_5DP = 0x7f07001e;

        public static final int DIMEN_60DP = 0x7f070029;

        public static final int DIMEN_65DP = 0x7f07002a;

        public static final int DIMEN_70DP = 0x7f07002b;

        public static final int DIMEN_75DP = 0x7f07002c;

        public static final int DIMEN_80DP = 0x7f07002d;

        public static final int DIMEN_85DP = 0x7f07002e;

        public static final int DIMEN_90DP = 0x7f07002f;

        public static final int DIMEN_95DP = 0x7f070030;

        public static final int GROUP_MANAGER_NAME_LEFT = 0x7f070034;

        public static final int HOME_AD_HEIGHT = 0x7f070002;

        public static final int HOME_TYPE_ICON_SIZE = 0x7f070003;

        public static final int MARGEN_SIZE_BIG = 0x7f07000b;

        public static final int MARGEN_SIZE_LARGE = 0x7f07000a;

        public static final int MARGEN_SIZE_MIDDLE = 0x7f07000c;

        public static final int MARGEN_SIZE_NORMAL = 0x7f07000d;

        public static final int MARGEN_SIZE_SMALL = 0x7f07000e;

        public static final int MARGIN_NORALL = 0x7f070000;

        public static final int PADDING_SIZE_BIG = 0x7f070010;

        public static final int PADDING_SIZE_LARGE = 0x7f07000f;

        public static final int PADDING_SIZE_MIDDLE = 0x7f070011;

        public static final int PADDING_SIZE_NORMAL = 0x7f070012;

        public static final int PADDING_SIZE_SMALL = 0x7f070013;

        public static final int PADDING_SIZE_SMALL_NORMAL = 0x7f070014;

        public static final int TEXT_SIZE_BIG = 0x7f070006;

        public static final int TEXT_SIZE_BIG_LARGE = 0x7f070004;

        public static final int TEXT_SIZE_LARGE = 0x7f070005;

        public static final int TEXT_SIZE_MIDDLE = 0x7f070007;

        public static final int TEXT_SIZE_NORMAL = 0x7f070008;

        public static final int TEXT_SIZE_SMALL = 0x7f070009;

        public static final int alphabet_size = 0x7f07003b;

        public static final int btn_text_size = 0x7f070038;

        public static final int edit_height = 0x7f070035;

        public static final int edit_height_btn = 0x7f070036;

        public static final int img_size_col3 = 0x7f070039;

        public static final int img_size_col4 = 0x7f07003a;

        public static final int merchant_gp_mt = 0x7f070037;

        public static final int umeng_socialize_pad_window_height = 0x7f07003c;

        public static final int umeng_socialize_pad_window_width = 0x7f07003d;
    }

    public static final class drawable {

        public static final int activity_c = 0x7f020000;

        public static final int activity_n = 0x7f020001;

        public static final int addimg = 0x7f020002;

        public static final int agin_load = 0x7f020003;

        public static final int arrow_city = 0x7f020004;

        public static final int arrow_d_right = 0x7f020005;

        public static final int arrow_double_right = 0x7f020006;

        public static final int arrow_double_right2 = 0x7f020007;

        public static final int arrow_down = 0x7f020008;

        public static final int arrow_top = 0x7f020009;

        public static final int arrowdown_c = 0x7f02000a;

        public static final int arrowdown_n = 0x7f02000b;

        public static final int award_close = 0x7f02000c;

        public static final int back = 0x7f02000d;

        public static final int bg1px = 0x7f02000e;

        public static final int bg_bolang = 0x7f02000f;

        public static final int bg_circle_red = 0x7f020010;

        public static final int bg_edit_passwd = 0x7f020011;

        public static final int bg_login = 0x7f020012;

        public static final int bg_mine_head = 0x7f020013;

        public static final int bg_shape_btn_cancel = 0x7f020014;

        public static final int bg_shape_btn_login = 0x7f020015;

        public static final int bg_shape_btn_requestcode = 0x7f020016;

        public static final int bg_shape_btn_scrollbar = 0x7f020017;

        public static final int bg_shape_corner1dp_white = 0x7f020018;

        public static final int bg_shape_edittext = 0x7f020019;

        public static final int bg_shape_feedback = 0x7f02001a;

        public static final int bg_shape_search_clearbtn = 0x7f02001b;

        public static final int bg_shape_search_text = 0x7f02001c;

        public static final int bg_shape_text = 0x7f02001d;

        public static final int boder = 0x7f02001e;

        public static final int bolang_repeat = 0x7f02001f;

        public static final int bottm_line = 0x7f020020;

        public static final int bottom_btn_discovery = 0x7f020021;

        public static final int bottom_btn_home = 0x7f020022;

        public static final int bottom_btn_mine = 0x7f020023;

        public static final int bottom_btn_nearby = 0x7f020024;

        public static final int bottom_line = 0x7f020025;

        public static final int boxxx = 0x7f020026;

        public static final int btn_love_promotion = 0x7f020027;

        public static final int btn_passwd_sure = 0x7f020028;

        public static final int btn_photo_close = 0x7f020029;

        public static final int btn_photo_close_default = 0x7f02002a;

        public static final int btn_photo_close_pressed = 0x7f02002b;

        public static final int btn_photo_hide = 0x7f02002c;

        public static final int btn_photo_left = 0x7f02002d;

        public static final int btn_photo_right = 0x7f02002e;

        public static final int btn_photo_show = 0x7f02002f;

        public static final int btn_style_alert_dialog_button_normal = 0x7f020030;

        public static final int btn_style_alert_dialog_button_pressed = 0x7f020031;

        public static final int btn_style_alert_dialog_cancel = 0x7f020032;

        public static final int btn_style_alert_dialog_cancel_normal = 0x7f020033;

        public static final int btn_style_alert_dialog_selelct = 0x7f020034;

        public static final int btnbg_login = 0x7f020035;

        public static final int butten_pressed = 0x7f020036;

        public static final int butten_unpress = 0x7f020037;

        public static final int category_arrowdown = 0x7f020038;

        public static final int category_more = 0x7f020039;

        public static final int cbtn_circle_bg = 0x7f02003a;

        public static final int cbtn_circle_bg_blue = 0x7f02003b;

        public static final int check_icon = 0x7f02003c;

        public static final int checkbox_state = 0x7f02003d;

        public static final int checked = 0x7f02003e;

        public static final int close = 0x7f02003f;

        public static final int comment_icon = 0x7f020040;

        public static final int comment_my = 0x7f020041;

        public static final int comment_other = 0x7f020042;

        public static final int cornor_round_line = 0x7f020043;

        public static final int coupon2 = 0x7f020044;

        public static final int coupon_c = 0x7f020045;

        public static final int coupon_his_c = 0x7f020046;

        public static final int coupon_his_n = 0x7f020047;

        public static final int coupon_history_selected = 0x7f020048;

        public static final int coupon_history_unselected = 0x7f020049;

        public static final int coupon_n = 0x7f02004a;

        public static final int coupon_unuse_c = 0x7f02004b;

        public static final int coupon_unuse_n = 0x7f02004c;

        public static final int coupon_unused = 0x7f02004d;

        public static final int coupon_used = 0x7f02004e;

        public static final int cut_of_line = 0x7f02004f;

        public static final int dark_dot = 0x7f020050;

        public static final int darkdenim3 = 0x7f020051;

        public static final int decorate_yellow = 0x7f020052;

        public static final int default_head = 0x7f020053;

        public static final int default_shade = 0x7f020054;

        public static final int discovery_c = 0x7f020055;

        public static final int discovery_icon = 0x7f020056;

        public static final int discovery_n = 0x7f020057;

        public static final int dot = 0x7f020058;

        public static final int draw_circle_corner_title_bg = 0x7f020059;

        public static final int draw_circle_corner_white_bg = 0x7f02005a;

        public static final int draw_qq = 0x7f02005b;

        public static final int draw_qqzone = 0x7f02005c;

        public static final int draw_renren = 0x7f02005d;

        public static final int draw_sms = 0x7f02005e;

        public static final int draw_txwb = 0x7f02005f;

        public static final int draw_wb = 0x7f020060;

        public static final int draw_wx = 0x7f020061;

        public static final int draw_wxcircle = 0x7f020062;

        public static final int eda = 0x7f020063;

        public static final int edit_delete_1 = 0x7f020064;

        public static final int edit_delete_2 = 0x7f020065;

        public static final int etbg_login = 0x7f020066;

        public static final int everyday_ben = 0x7f020067;

        public static final int everyday_can_title = 0x7f020068;

        public static final int everyday_draw_bg = 0x7f020069;

        public static final int everyday_drow_back = 0x7f02006a;

        public static final int everyday_drownull = 0x7f02006b;

        public static final int everyday_not_title = 0x7f02006c;

        public static final int everyday_note = 0x7f02006d;

        public static final int everyday_rule = 0x7f02006e;

        public static final int exercise_c = 0x7f02006f;

        public static final int exercise_n = 0x7f020070;

        public static final int exit_dialog_bg = 0x7f020071;

        public static final int favor_backbtn = 0x7f020072;

        public static final int favor_delete_img = 0x7f020073;

        public static final int favorite = 0x7f020074;

        public static final int favorite_no = 0x7f020075;

        public static final int favorite_yes = 0x7f020076;

        public static final int full_screen = 0x7f020077;

        public static final int gl_btn_gray = 0x7f020078;

        public static final int gl_btn_gray_click = 0x7f020079;

        public static final int gl_btn_gray_normal = 0x7f02007a;

        public static final int gl_btn_green = 0x7f02007b;

        public static final int gl_btn_green_click = 0x7f02007c;

        public static final int gl_btn_green_normal = 0x7f02007d;

        public static final int gl_button_gray_click = 0x7f02007e;

        public static final int gl_button_gray_normal = 0x7f02007f;

        public static final int gl_button_green_click = 0x7f020080;

        public static final int gl_button_green_normal = 0x7f020081;

        public static final int gl_indicator_autocrop = 0x7f020082;

        public static final int gl_indicator_autocrop2 = 0x7f020083;

        public static final int gl_rotate_left = 0x7f020084;

        public static final int gl_rotate_left_click = 0x7f020085;

        public static final int gl_rotate_left_normal = 0x7f020086;

        public static final int gl_rotate_right = 0x7f020087;

        public static final int gl_rotate_right_click = 0x7f020088;

        public static final int gl_rotate_right_normal = 0x7f020089;

        public static final int guide_01 = 0x7f02008a;

        public static final int guide_02 = 0x7f02008b;

        public static final int guide_03 = 0x7f02008c;

        public static final int haed_background = 0x7f02008d;

        public static final int head_shaddow = 0x7f02008e;

        public static final int helpphone = 0x7f02008f;

        public static final int home_c = 0x7f020090;

        public static final int home_n = 0x7f020091;

        public static final int home_selector = 0x7f020092;

        public static final int icon_alipay = 0x7f020093;

        public static final int icon_baoxiang = 0x7f020094;

        public static final int icon_close_x = 0x7f020095;

        public static final int icon_kefu = 0x7f020096;

        public static final int icon_mine_order = 0x7f020097;

        public static final int icon_qq = 0x7f020098;

        public static final int icon_sina = 0x7f020099;

        public static final int icon_wx = 0x7f02009a;

        public static final int img_search_edit = 0x7f02009b;

        public static final int img_shade = 0x7f02009c;

        public static final int indicate_c = 0x7f02009d;

        public static final int indicate_n = 0x7f02009e;

        public static final int indicate_pot = 0x7f02009f;

        public static final int lbtn_circle_bg = 0x7f0200a0;

        public static final int lbtn_circle_bg_blue = 0x7f0200a1;

        public static final int lbtn_circle_bg_green = 0x7f0200a2;

        public static final int likeicon = 0x7f0200a3;

        public static final int line_shape_favor = 0x7f0200a4;

        public static final int lint_yuanjiaojuxing = 0x7f0200a5;

        public static final int location = 0x7f0200a6;

        public static final int location_marker = 0x7f0200a7;

        public static final int login_out = 0x7f0200a8;

        public static final int logo = 0x7f0200a9;

        public static final int logo256 = 0x7f0200aa;

        public static final int logo_share = 0x7f0200ab;

        public static final int love_no_c = 0x7f0200ac;

        public static final int love_no_n = 0x7f0200ad;

        public static final int love_yes = 0x7f0200ae;

        public static final int map = 0x7f0200af;

        public static final int map_arrow_down = 0x7f0200b0;

        public static final int map_arrow_up = 0x7f0200b1;

        public static final int map_default_icon = 0x7f0200b2;

        public static final int meituan = 0x7f0200b3;

        public static final int menu = 0x7f0200b4;

        public static final int merchant_c = 0x7f0200b5;

        public static final int merchant_n = 0x7f0200b6;

        public static final int mine_c = 0x7f0200b7;

        public static final int mine_default = 0x7f0200b8;

        public static final int mine_n = 0x7f0200b9;

        public static final int mine_top_clear = 0x7f0200ba;

        public static final int more = 0x7f0200bb;

        public static final int msg_item_arrow = 0x7f0200bc;

        public static final int my_arrow_right = 0x7f0200bd;

        public static final int my_comment = 0x7f0200be;

        public static final int my_coupon = 0x7f0200bf;

        public static final int my_favorite = 0x7f0200c0;

        public static final int my_message = 0x7f0200c1;

        public static final int navigation = 0x7f0200c2;

        public static final int nearby_c = 0x7f0200c3;

        public static final int nearby_n = 0x7f0200c4;

        public static final int nmgv1 = 0x7f0200c5;

        public static final int nmgv1un = 0x7f0200c6;

        public static final int nmgv2 = 0x7f0200c7;

        public static final int nmgv2un = 0x7f0200c8;

        public static final int nmgv3 = 0x7f0200c9;

        public static final int nmgv3un = 0x7f0200ca;

        public static final int page_num = 0x7f0200cb;

        public static final int phone = 0x7f0200cc;

        public static final int popup_bg = 0x7f0200cd;

        public static final int promotion2 = 0x7f0200ce;

        public static final int promotion_icon = 0x7f0200cf;

        public static final int pulltorefresh_down_arrow = 0x7f0200d0;

        public static final int pulltorefresh_up_arrow = 0x7f0200d1;

        public static final int qr_code_show = 0x7f0200d2;

        public static final int quan_ben = 0x7f0200d3;

        public static final int quan_ben1 = 0x7f0200d4;

        public static final int quan_di = 0x7f0200d5;

        public static final int quan_mao = 0x7f0200d6;

        public static final int rating_bar_full = 0x7f0200d7;

        public static final int ratingbar_normal = 0x7f0200d8;

        public static final int ratingbar_pressed = 0x7f0200d9;

        public static final int rbtn_circle_bg = 0x7f0200da;

        public static final int rbtn_circle_bg_blue = 0x7f0200db;

        public static final int rbtn_circle_bg_green = 0x7f0200dc;

        public static final int refresh = 0x7f0200dd;

        public static final int reset_location = 0x7f0200de;

        public static final int room_rating_bar = 0x7f0200df;

        public static final int search = 0x7f0200e0;

        public static final int settings = 0x7f0200e1;

        public static final int shade_bg = 0x7f0200e2;

        public static final int shape_bottomcircle_corner_bg = 0x7f0200e3;

        public static final int shape_circle_corner_bg = 0x7f0200e4;

        public static final int shape_circle_corner_campusitem_bg = 0x7f0200e5;

        public static final int shape_circle_corner_title_bg = 0x7f0200e6;

        public static final int shape_corner_aboutus = 0x7f0200e7;

        public static final int shape_corner_bg = 0x7f0200e8;

        public static final int shape_corner_school = 0x7f0200e9;

        public static final int shape_corner_school_black = 0x7f0200ea;

        public static final int shape_corner_school_blue = 0x7f0200eb;

        public static final int shape_corner_school_dgreen = 0x7f0200ec;

        public static final int shape_corner_school_green = 0x7f0200ed;

        public static final int shape_corner_school_orange = 0x7f0200ee;

        public static final int shape_corner_white = 0x7f0200ef;

        public static final int shape_dot_line = 0x7f0200f0;

        public static final int shape_green_bottomcircle_corner_bg = 0x7f0200f1;

        public static final int shape_green_topcircle_corner_bg = 0x7f0200f2;

        public static final int shape_maintab_bg = 0x7f0200f3;

        public static final int shape_re_corner_bg = 0x7f0200f4;

        public static final int shape_re_student_selected = 0x7f0200f5;

        public static final int shape_topcircle_corner_bg = 0x7f0200f6;

        public static final int shape_videoedit_bg = 0x7f0200f7;

        public static final int shape_white_bottomcircle_corner_bg = 0x7f0200f8;

        public static final int shape_white_circle_corner_bg = 0x7f0200f9;

        public static final int shape_white_topcircle_corner_bg = 0x7f0200fa;

        public static final int share = 0x7f0200fb;

        public static final int slider = 0x7f0200fc;

        public static final int star_red = 0x7f0200fd;

        public static final int star_red1 = 0x7f0200fe;

        public static final int star_white = 0x7f0200ff;

        public static final int star_white1 = 0x7f020100;

        public static final int start_play = 0x7f020101;

        public static final int store_agin_video = 0x7f020102;

        public static final int store_analbum = 0x7f020103;

        public static final int store_btn_comment = 0x7f020104;

        public static final int store_btn_favorite = 0x7f020105;

        public static final int store_btn_shareto = 0x7f020106;

        public static final int store_comment_c = 0x7f020107;

        public static final int store_comment_n = 0x7f020108;

        public static final int store_detail_icon = 0x7f020109;

        public static final int store_favorite_c = 0x7f02010a;

        public static final int store_favorite_n = 0x7f02010b;

        public static final int store_favorite_yes = 0x7f02010c;

        public static final int store_like_c = 0x7f02010d;

        public static final int store_like_n = 0x7f02010e;

        public static final int store_like_yes = 0x7f02010f;

        public static final int store_shareto_c = 0x7f020110;

        public static final int store_shareto_n = 0x7f020111;

        public static final int subtype_btn_activity = 0x7f020112;

        public static final int subtype_btn_coupon = 0x7f020113;

        public static final int subtype_btn_excersize = 0x7f020114;

        public static final int subtype_btn_historycoupon = 0x7f020115;

        public static final int subtype_btn_merchant = 0x7f020116;

        public static final int subtype_btn_unusedcoupon = 0x7f020117;

        public static final int switch_off = 0x7f020118;

        public static final int switch_on = 0x7f020119;

        public static final int sync_qzone = 0x7f02011a;

        public static final int sync_qzone_sel = 0x7f02011b;

        public static final int sync_qzone_ub = 0x7f02011c;

        public static final int sync_sina = 0x7f02011d;

        public static final int sync_sina_sel = 0x7f02011e;

        public static final int sync_sina_ub = 0x7f02011f;

        public static final int sync_tencent = 0x7f020120;

        public static final int sync_tencent_sel = 0x7f020121;

        public static final int sync_tencent_ub = 0x7f020122;

        public static final int sync_wxcircle = 0x7f020123;

        public static final int sync_wxcircle_sel = 0x7f020124;

        public static final int sync_wxcircle_ub = 0x7f020125;

        public static final int tel = 0x7f020126;

        public static final int textview_border = 0x7f020127;

        public static final int tiled_background = 0x7f020128;

        public static final int umeng_socialize_action_back = 0x7f020129;

        public static final int umeng_socialize_action_back_normal = 0x7f02012a;

        public static final int umeng_socialize_action_back_selected = 0x7f02012b;

        public static final int umeng_socialize_at_button = 0x7f02012c;

        public static final int umeng_socialize_at_normal = 0x7f02012d;

        public static final int umeng_socialize_at_selected = 0x7f02012e;

        public static final int umeng_socialize_bind_bg = 0x7f02012f;

        public static final int umeng_socialize_button_blue = 0x7f020130;

        public static final int umeng_socialize_button_grey = 0x7f020131;

        public static final int umeng_socialize_button_grey_blue = 0x7f020132;

        public static final int umeng_socialize_button_login = 0x7f020133;

        public static final int umeng_socialize_button_login_normal = 0x7f020134;

        public static final int umeng_socialize_button_login_pressed = 0x7f020135;

        public static final int umeng_socialize_button_red = 0x7f020136;

        public static final int umeng_socialize_button_red_blue = 0x7f020137;

        public static final int umeng_socialize_button_white = 0x7f020138;

        public static final int umeng_socialize_button_white_blue = 0x7f020139;

        public static final int umeng_socialize_default_avatar = 0x7f02013a;

        public static final int umeng_socialize_douban_off = 0x7f02013b;

        public static final int umeng_socialize_douban_on = 0x7f02013c;

        public static final int umeng_socialize_facebook = 0x7f02013d;

        public static final int umeng_socialize_fetch_image = 0x7f02013e;

        public static final int umeng_socialize_follow_check = 0x7f02013f;

        public static final int umeng_socialize_follow_off = 0x7f020140;

        public static final int umeng_socialize_follow_on = 0x7f020141;

        public static final int umeng_socialize_google = 0x7f020142;

        public static final int umeng_socialize_light_bar_bg = 0x7f020143;

        public static final int umeng_socialize_light_bar_bg_pad = 0x7f020144;

        public static final int umeng_socialize_location_ic = 0x7f020145;

        public static final int umeng_socialize_location_off = 0x7f020146;

        public static final int umeng_socialize_location_on = 0x7f020147;

        public static final int umeng_socialize_nav_bar_bg = 0x7f020148;

        public static final int umeng_socialize_nav_bar_bg_pad = 0x7f020149;

        public static final int umeng_socialize_oauth_check = 0x7f02014a;

        public static final int umeng_socialize_oauth_check_off = 0x7f02014b;

        public static final int umeng_socialize_oauth_check_on = 0x7f02014c;

        public static final int umeng_socialize_qq_off = 0x7f02014d;

        public static final int umeng_socialize_qq_on = 0x7f02014e;

        public static final int umeng_socialize_qzone_off = 0x7f02014f;

        public static final int umeng_socialize_qzone_on = 0x7f020150;

        public static final int umeng_socialize_refersh = 0x7f020151;

        public static final int umeng_socialize_renren_off = 0x7f020152;

        public static final int umeng_socialize_renren_on = 0x7f020153;

        public static final int umeng_socialize_search_icon = 0x7f020154;

        public static final int umeng_socialize_shape_solid_black = 0x7f020155;

        public static final int umeng_socialize_shape_solid_grey = 0x7f020156;

        public static final int umeng_socialize_share_music = 0x7f020157;

        public static final int umeng_socialize_share_pic = 0x7f020158;

        public static final int umeng_socialize_share_to_button = 0x7f020159;

        public static final int umeng_socialize_share_transparent_corner = 0x7f02015a;

        public static final int umeng_socialize_share_video = 0x7f02015b;

        public static final int umeng_socialize_shareboard_item_background = 0x7f02015c;

        public static final int umeng_socialize_sidebar_normal = 0x7f02015d;

        public static final int umeng_socialize_sidebar_selected = 0x7f02015e;

        public static final int umeng_socialize_sidebar_selector = 0x7f02015f;

        public static final int umeng_socialize_sina_off = 0x7f020160;

        public static final int umeng_socialize_sina_on = 0x7f020161;

        public static final int umeng_socialize_sms_off = 0x7f020162;

        public static final int umeng_socialize_sms_on = 0x7f020163;

        public static final int umeng_socialize_switchbutton_bottom = 0x7f020164;

        public static final int umeng_socialize_switchbutton_btn_pressed = 0x7f020165;

        public static final int umeng_socialize_switchbutton_btn_unpressed = 0x7f020166;

        public static final int umeng_socialize_switchbutton_frame = 0x7f020167;

        public static final int umeng_socialize_switchbutton_mask = 0x7f020168;

        public static final int umeng_socialize_switchimage_choose = 0x7f020169;

        public static final int umeng_socialize_switchimage_unchoose = 0x7f02016a;

        public static final int umeng_socialize_title_back_bt = 0x7f02016b;

        public static final int umeng_socialize_title_back_bt_normal = 0x7f02016c;

        public static final int umeng_socialize_title_back_bt_selected = 0x7f02016d;

        public static final int umeng_socialize_title_right_bt = 0x7f02016e;

        public static final int umeng_socialize_title_right_bt_normal = 0x7f02016f;

        public static final int umeng_socialize_title_right_bt_selected = 0x7f020170;

        public static final int umeng_socialize_title_tab_button_left = 0x7f020171;

        public static final int umeng_socialize_title_tab_button_right = 0x7f020172;

        public static final int umeng_socialize_title_tab_left_normal = 0x7f020173;

        public static final int umeng_socialize_title_tab_left_pressed = 0x7f020174;

        public static final int umeng_socialize_title_tab_right_normal = 0x7f020175;

        public static final int umeng_socialize_title_tab_right_pressed = 0x7f020176;

        public static final int umeng_socialize_twitter = 0x7f020177;

        public static final int umeng_socialize_tx_off = 0x7f020178;

        public static final int umeng_socialize_tx_on = 0x7f020179;

        public static final int umeng_socialize_wechat = 0x7f02017a;

        public static final int umeng_socialize_wechat_gray = 0x7f02017b;

        public static final int umeng_socialize_window_shadow_pad = 0x7f02017c;

        public static final int umeng_socialize_wxcircle = 0x7f02017d;

        public static final int umeng_socialize_wxcircle_gray = 0x7f02017e;

        public static final int umeng_socialize_x_button = 0x7f02017f;

        public static final int umeng_update_btn_check_off_focused_holo_light = 0x7f020180;

        public static final int umeng_update_btn_check_off_holo_light = 0x7f020181;

        public static final int umeng_update_btn_check_off_pressed_holo_light = 0x7f020182;

        public static final int umeng_update_btn_check_on_focused_holo_light = 0x7f020183;

        public static final int umeng_update_btn_check_on_holo_light = 0x7f020184;

        public static final int umeng_update_btn_check_on_pressed_holo_light = 0x7f020185;

        public static final int umeng_update_button_cancel_bg_focused = 0x7f020186;

        public static final int umeng_update_button_cancel_bg_normal = 0x7f020187;

        public static final int umeng_update_button_cancel_bg_selector = 0x7f020188;

        public static final int umeng_update_button_cancel_bg_tap = 0x7f020189;

        public static final int umeng_update_button_check_selector = 0x7f02018a;

        public static final int umeng_update_button_close_bg_selector = 0x7f02018b;

        public static final int umeng_update_button_ok_bg_focused = 0x7f02018c;

        public static final int umeng_update_button_ok_bg_normal = 0x7f02018d;

        public static final int umeng_update_button_ok_bg_selector = 0x7f02018e;

        public static final int umeng_update_button_ok_bg_tap = 0x7f02018f;

        public static final int umeng_update_close_bg_normal = 0x7f020190;

        public static final int umeng_update_close_bg_tap = 0x7f020191;

        public static final int umeng_update_dialog_bg = 0x7f020192;

        public static final int umeng_update_title_bg = 0x7f020193;

        public static final int umeng_update_wifi_disable = 0x7f020194;

        public static final int unchecked = 0x7f020195;

        public static final int unlogin_warn = 0x7f020196;

        public static final int userinfo_back_head = 0x7f020197;

        public static final int vertical_line = 0x7f020198;

        public static final int voucher_icon = 0x7f020199;

        public static final int wave_line = 0x7f02019a;

        public static final int welcome_android = 0x7f02019b;

        public static final int whats_new_start_btn = 0x7f02019c;

        public static final int white_dot = 0x7f02019d;

        public static final int xlistview_arrow = 0x7f02019e;

        public static final int yuanjiaojuxing = 0x7f02019f;
    }

    public static final class id {

        public static final int ac_bottom = 0x7f0500df;

        public static final int arrow = 0x7f050183;

        public static final int badge = 0x7f0500fa;

        public static final int baidu_map = 0x7f050082;

        public static final int both = 0x7f050006;

        public static final int br_com_score = 0x7f05015d;

        public static final int br_score_pep = 0x7f05015f;

        public static final int br_score_text = 0x7f05015e;

        public static final int br_store_address = 0x7f050158;

        public static final int br_store_address1 = 0x7f050159;

        public static final int br_store_decripe = 0x7f050160;

        public static final int br_store_distance = 0x7f05015a;

        public static final int br_store_icon = 0x7f050156;

        public static final int br_store_img = 0x7f05015b;

        public static final int br_store_lv = 0x7f0500de;

        public static final int br_store_name = 0x7f050157;

        public static final int btn_camera = 0x7f05022b;

        public static final int btn_cancel = 0x7f0500ca;

        public static final int btn_comment = 0x7f05001e;

        public static final int btn_getmaagain = 0x7f0500f1;

        public static final int btn_getphone = 0x7f0500ec;

        public static final int btn_gift_chest = 0x7f05000d;

        public static final int btn_login = 0x7f050068;

        public static final int btn_next = 0x7f0500c6;

        public static final int btn_passwd_sure = 0x7f0500ea;

        public static final int btn_register = 0x7f0500c8;

        public static final int btn_result_cancel = 0x7f0500d2;

        public static final int btn_select_image = 0x7f05022c;

        public static final int btn_select_myimage = 0x7f05022d;

        public static final int cd_bottom = 0x7f050022;

        public static final int change_num_text = 0x7f0500fd;

        public static final int chk_agree = 0x7f0500c4;

        public static final int ck_coupon_detail = 0x7f050036;

        public static final int content = 0x7f050170;

        public static final int count = 0x7f050171;

        public static final int coupon_2dcode_image = 0x7f050032;

        public static final int coupon_num = 0x7f050033;

        public static final int coupon_num_tag = 0x7f050034;

        public static final int coupon_number = 0x7f050035;

        public static final int coupon_type_tag = 0x7f05017d;

        public static final int desc = 0x7f050180;

        public static final int description = 0x7f0501cf;

        public static final int detail_rule_title = 0x7f050130;

        public static final int dialog_button_cancle = 0x7f0500fe;

        public static final int dialog_button_ok = 0x7f0500ff;

        public static final int dicovermap_back = 0x7f050117;

        public static final int dicovermap_top_text = 0x7f050118;

        public static final int dis_2dcode_detail = 0x7f050031;

        public static final int edit_search = 0x7f0500c9;

        public static final int et_comment = 0x7f050010;

        public static final int et_confirm_password = 0x7f050056;

        public static final int et_new_password = 0x7f050055;

        public static final int et_password = 0x7f050066;

        public static final int et_phone_number = 0x7f05004f;

        public static final int et_result = 0x7f0500d1;

        public static final int et_suggest = 0x7f05004d;

        public static final int et_verify_code = 0x7f050052;

        public static final int exercise_line1 = 0x7f050103;

        public static final int favor_excer_bottom = 0x7f050102;

        public static final int favor_excer_bottom_lefttext = 0x7f050105;

        public static final int favor_excer_bottom_right = 0x7f050104;

        public static final int favor_exercise = 0x7f05004a;

        public static final int favor_line1 = 0x7f0501bd;

        public static final int favor_local_parent = 0x7f050047;

        public static final int favor_location = 0x7f050049;

        public static final int favor_location_delete = 0x7f050048;

        public static final int favor_merchant = 0x7f05004b;

        public static final int frag_excer_exlistview = 0x7f050239;

        public static final int frag_merchant_exlistview = 0x7f05023a;

        public static final int fragment_container = 0x7f05004c;

        public static final int fragment_container1 = 0x7f05007e;

        public static final int fragment_container2 = 0x7f05007f;

        public static final int fragment_container3 = 0x7f050080;

        public static final int fragment_container4 = 0x7f050081;

        public static final int fragment_mt_index = 0x7f050097;

        public static final int fram_iv_head = 0x7f050143;

        public static final int fullscreen = 0x7f050003;

        public static final int get_date_tag = 0x7f050179;

        public static final int gl_modify_avatar_bottom = 0x7f05010e;

        public static final int gl_modify_avatar_cancel = 0x7f050110;

        public static final int gl_modify_avatar_image = 0x7f05010d;

        public static final int gl_modify_avatar_rotate_left = 0x7f05010f;

        public static final int gl_modify_avatar_rotate_right = 0x7f050112;

        public static final int gl_modify_avatar_save = 0x7f050111;

        public static final int gridview = 0x7f050064;

        public static final int group = 0x7f050172;

        public static final int groupicon = 0x7f05011c;

        public static final int header = 0x7f0501fc;

        public static final int his_listview = 0x7f0500ce;

        public static final int ic_pic1 = 0x7f0501ab;

        public static final int ic_pic2 = 0x7f0501ac;

        public static final int ic_pic3 = 0x7f0501ad;

        public static final int icon = 0x7f050163;

        public static final int im_history_img = 0x7f050101;

        public static final int image = 0x7f050116;

        public static final int imageView = 0x7f0500b6;

        public static final int img_arrow = 0x7f05016f;

        public static final int ivActivity1 = 0x7f050196;

        public static final int ivActivity2 = 0x7f050197;

        public static final int ivActivity3 = 0x7f050198;

        public static final int ivActivity4 = 0x7f050199;

        public static final int iv_ad = 0x7f050148;

        public static final int iv_ad_image = 0x7f050124;

        public static final int iv_ad_image1 = 0x7f050149;

        public static final int iv_ad_tex = 0x7f05014f;

        public static final int iv_agin_video = 0x7f05014d;

        public static final int iv_ali = 0x7f05006c;

        public static final int iv_arrow = 0x7f050192;

        public static final int iv_award = 0x7f050042;

        public static final int iv_award_close = 0x7f050041;

        public static final int iv_back = 0x7f0500be;

        public static final int iv_baoxiang_chest = 0x7f05000b;

        public static final int iv_box1 = 0x7f05003a;

        public static final int iv_box2 = 0x7f05003b;

        public static final int iv_box3 = 0x7f05003c;

        public static final int iv_cant_drow = 0x7f050044;

        public static final int iv_close_chest = 0x7f050009;

        public static final int iv_closeposition = 0x7f050021;

        public static final int iv_comment = 0x7f0500e0;

        public static final int iv_comment_hide = 0x7f0500bd;

        public static final int iv_comment_show = 0x7f0500bc;

        public static final int iv_coupon = 0x7f05018f;

        public static final int iv_everyday_title = 0x7f050038;

        public static final int iv_favorite = 0x7f0500c1;

        public static final int iv_full_screen = 0x7f05014e;

        public static final int iv_head = 0x7f050144;

        public static final int iv_history = 0x7f05003f;

        public static final int iv_icon = 0x7f050191;

        public static final int iv_img = 0x7f0501d5;

        public static final int iv_indicate0 = 0x7f050133;

        public static final int iv_indicate1 = 0x7f050134;

        public static final int iv_indicate2 = 0x7f050135;

        public static final int iv_indicate3 = 0x7f050136;

        public static final int iv_indicate4 = 0x7f050137;

        public static final int iv_indicate5 = 0x7f050138;

        public static final int iv_indicate6 = 0x7f050139;

        public static final int iv_indicate7 = 0x7f05013a;

        public static final int iv_indicate8 = 0x7f05013b;

        public static final int iv_indicate9 = 0x7f05013c;

        public static final int iv_left = 0x7f050027;

        public static final int iv_like = 0x7f0500c0;

        public static final int iv_location = 0x7f05012d;

        public static final int iv_love = 0x7f050181;

        public static final int iv_middle = 0x7f05019a;

        public static final int iv_new = 0x7f050079;

        public static final int iv_phone = 0x7f05012f;

        public static final int iv_photo1 = 0x7f050011;

        public static final int iv_photo2 = 0x7f050012;

        public static final int iv_photo3 = 0x7f050013;

        public static final int iv_photo4 = 0x7f050014;

        public static final int iv_photo5 = 0x7f050015;

        public static final int iv_photo6 = 0x7f050016;

        public static final int iv_photo7 = 0x7f050017;

        public static final int iv_photo8 = 0x7f050018;

        public static final int iv_photo9 = 0x7f050019;

        public static final int iv_qq = 0x7f05006a;

        public static final int iv_qrcode = 0x7f0501ca;

        public static final int iv_right = 0x7f050195;

        public static final int iv_rotation_left = 0x7f0500ba;

        public static final int iv_rotation_right = 0x7f0500bb;

        public static final int iv_rule = 0x7f05003e;

        public static final int iv_shareto = 0x7f0500c2;

        public static final int iv_sina = 0x7f05006b;

        public static final int iv_start = 0x7f050230;

        public static final int iv_sync_qzone = 0x7f05001c;

        public static final int iv_sync_sina = 0x7f05001b;

        public static final int iv_sync_tencent = 0x7f05001a;

        public static final int iv_sync_wxcircle = 0x7f05001d;

        public static final int iv_tab_icon1 = 0x7f05006f;

        public static final int iv_tab_icon2 = 0x7f050072;

        public static final int iv_tab_icon3 = 0x7f050075;

        public static final int iv_tab_icon4 = 0x7f050078;

        public static final int iv_tab_icon5 = 0x7f05007c;

        public static final int iv_title_right = 0x7f050094;

        public static final int iv_type1 = 0x7f050099;

        public static final int iv_type2 = 0x7f05009a;

        public static final int iv_weixin = 0x7f050069;

        public static final int left = 0x7f050000;

        public static final int line_top = 0x7f050154;

        public static final int linearLayout1 = 0x7f0500b9;

        public static final int listHis = 0x7f05009c;

        public static final int listType1 = 0x7f0500af;

        public static final int listType2 = 0x7f0500b0;

        public static final int listUnuse = 0x7f05009b;

        public static final int listView = 0x7f0501ee;

        public static final int listview = 0x7f050008;

        public static final int ll = 0x7f050114;

        public static final int ll_activities = 0x7f050140;

        public static final int ll_assistant = 0x7f05013e;

        public static final int ll_bdm = 0x7f0500f9;

        public static final int ll_ben = 0x7f0500a1;

        public static final int ll_bendimao = 0x7f0500a0;

        public static final int ll_bottom = 0x7f05006d;

        public static final int ll_bottom_tab1 = 0x7f05006e;

        public static final int ll_bottom_tab2 = 0x7f050071;

        public static final int ll_bottom_tab3 = 0x7f050074;

        public static final int ll_bottom_tab4 = 0x7f050077;

        public static final int ll_bottom_tab5 = 0x7f05007b;

        public static final int ll_brunch_more = 0x7f050122;

        public static final int ll_cancel = 0x7f05019d;

        public static final int ll_cancel_image = 0x7f0501a3;

        public static final int ll_choose_image = 0x7f05019f;

        public static final int ll_class = 0x7f05013d;

        public static final int ll_code = 0x7f050051;

        public static final int ll_comment_a = 0x7f05011e;

        public static final int ll_comment_b = 0x7f05011f;

        public static final int ll_comment_more = 0x7f050120;

        public static final int ll_comments_title = 0x7f05011b;

        public static final int ll_content = 0x7f05017f;

        public static final int ll_content_title = 0x7f050186;

        public static final int ll_coupon = 0x7f050174;

        public static final int ll_des = 0x7f0501d6;

        public static final int ll_di = 0x7f0500a4;

        public static final int ll_group = 0x7f050185;

        public static final int ll_item_decrip = 0x7f05015c;

        public static final int ll_item_top = 0x7f050155;

        public static final int ll_latest_cities = 0x7f05005a;

        public static final int ll_left = 0x7f050193;

        public static final int ll_lv = 0x7f0500ae;

        public static final int ll_mao = 0x7f0500a7;

        public static final int ll_more = 0x7f05016d;

        public static final int ll_more_txt = 0x7f05016e;

        public static final int ll_parent = 0x7f05019b;

        public static final int ll_password = 0x7f050054;

        public static final int ll_phone = 0x7f05004e;

        public static final int ll_photoa = 0x7f050169;

        public static final int ll_photob = 0x7f05016a;

        public static final int ll_photoc = 0x7f05016b;

        public static final int ll_position = 0x7f05001f;

        public static final int ll_promotion = 0x7f05018e;

        public static final int ll_pv_note = 0x7f0500b7;

        public static final int ll_register = 0x7f0500c3;

        public static final int ll_right = 0x7f050194;

        public static final int ll_select = 0x7f0500b5;

        public static final int ll_time_to_receive = 0x7f05013f;

        public static final int ll_title = 0x7f050162;

        public static final int ll_type = 0x7f050098;

        public static final int ll_verify_code = 0x7f0500c7;

        public static final int login_out = 0x7f05008e;

        public static final int lv_search_result = 0x7f0500d3;

        public static final int ly_receive_title = 0x7f0501a5;

        public static final int ly_rule = 0x7f05003d;

        public static final int ly_share_bottom = 0x7f0500d4;

        public static final int ly_storeName = 0x7f050125;

        public static final int map = 0x7f050119;

        public static final int margin = 0x7f050002;

        public static final int martop = 0x7f0501bc;

        public static final int menu_settings = 0x7f050238;

        public static final int merchant_distance = 0x7f050109;

        public static final int merchant_image = 0x7f05010c;

        public static final int merchant_incity = 0x7f05010b;

        public static final int merchant_item_top = 0x7f050108;

        public static final int merchant_name = 0x7f05010a;

        public static final int mine_backgroud = 0x7f050141;

        public static final int msg_item_bottom = 0x7f0501b5;

        public static final int msg_line = 0x7f0501b1;

        public static final int my_back = 0x7f0501ae;

        public static final int my_top_text = 0x7f0501af;

        public static final int myhis_child_bottomline = 0x7f0501bb;

        public static final int myhis_exlistview = 0x7f050046;

        public static final int myhis_groupitem_distance = 0x7f0501c1;

        public static final int myhis_groupitem_storename = 0x7f0501bf;

        public static final int myhis_groupitem_text = 0x7f0501c0;

        public static final int myhis_groupitem_topimg = 0x7f0501be;

        public static final int myhis_item_content = 0x7f0501b9;

        public static final int myhis_item_img = 0x7f0501b8;

        public static final int myhis_item_point = 0x7f0501ba;

        public static final int myhis_top = 0x7f050045;

        public static final int mymerchant_img = 0x7f0501c2;

        public static final int mymsg_clear = 0x7f0501b0;

        public static final int mymsg_detail_content = 0x7f050091;

        public static final int mymsg_detail_left = 0x7f05008f;

        public static final int mymsg_detail_time = 0x7f050092;

        public static final int mymsg_detail_title = 0x7f050090;

        public static final int mymsg_item_left = 0x7f0501b2;

        public static final int mymsg_item_more = 0x7f0501b6;

        public static final int mymsg_item_shorttitle = 0x7f0501b4;

        public static final int mymsg_item_time = 0x7f0501b7;

        public static final int mymsg_item_title = 0x7f0501b3;

        public static final int mymsg_listview = 0x7f05009f;

        public static final int near_map = 0x7f0500b1;

        public static final int nearmap_back = 0x7f0500aa;

        public static final int nearmap_right = 0x7f0500ac;

        public static final int nearmap_top_text = 0x7f0500ab;

        public static final int new_phonenum = 0x7f0500f0;

        public static final int notification_large_icon = 0x7f0501c3;

        public static final int notification_small_icon = 0x7f0501c6;

        public static final int notification_text = 0x7f0501c5;

        public static final int notification_title = 0x7f0501c4;

        public static final int order_class_classfee = 0x7f0501c9;

        public static final int order_class_classname = 0x7f0501c7;

        public static final int order_class_classno = 0x7f0501c8;

        public static final int passwd_current = 0x7f0500e7;

        public static final int passwd_modify = 0x7f0500e8;

        public static final int passwd_modify_2 = 0x7f0500e9;

        public static final int pd_bottom = 0x7f0500bf;

        public static final int photo = 0x7f05016c;

        public static final int praise = 0x7f050182;

        public static final int progress_bar = 0x7f0501ce;

        public static final int progress_bar_parent = 0x7f050207;

        public static final int pullDownFromTop = 0x7f050004;

        public static final int pullUpFromBottom = 0x7f050005;

        public static final int pull_to_refresh_head = 0x7f0501cd;

        public static final int pull_to_refresh_image = 0x7f0501d3;

        public static final int pull_to_refresh_progress = 0x7f0501d4;

        public static final int pull_to_refresh_text = 0x7f0501d2;

        public static final int ratingbar_comment = 0x7f05000e;

        public static final int ratingbar_score = 0x7f050127;

        public static final int rb_score = 0x7f050167;

        public static final int refresh = 0x7f0500b3;

        public static final int reset_location = 0x7f0500b2;

        public static final int reward_history_listview = 0x7f050037;

        public static final int reward_listview = 0x7f0500e4;

        public static final int right = 0x7f050001;

        public static final int rl_award = 0x7f050040;

        public static final int rl_mask = 0x7f050026;

        public static final int rl_space = 0x7f050030;

        public static final int rl_top = 0x7f050007;

        public static final int rl_web_head = 0x7f05014a;

        public static final int rvll = 0x7f050025;

        public static final int sc_btn_text = 0x7f0501da;

        public static final int search_hot = 0x7f0500cc;

        public static final int search_lv_item_txt = 0x7f0501db;

        public static final int search_result_top = 0x7f0500d0;

        public static final int search_text = 0x7f0501ed;

        public static final int seclect_cancel = 0x7f050228;

        public static final int section = 0x7f0501eb;

        public static final int set_binding = 0x7f05008c;

        public static final int set_cover = 0x7f050085;

        public static final int set_head = 0x7f050083;

        public static final int set_name = 0x7f050086;

        public static final int set_passwd = 0x7f05008d;

        public static final int set_phonenum = 0x7f05008a;

        public static final int set_photo = 0x7f050084;

        public static final int set_sex = 0x7f050088;

        public static final int setting_toptext = 0x7f05022a;

        public static final int share_itv1 = 0x7f0500d5;

        public static final int share_itv2 = 0x7f0500d6;

        public static final int share_itv3 = 0x7f0500d7;

        public static final int share_itv4 = 0x7f0500d8;

        public static final int share_itv5 = 0x7f0500d9;

        public static final int share_itv6 = 0x7f0500da;

        public static final int share_itv7 = 0x7f0500db;

        public static final int share_itv8 = 0x7f0500dc;

        public static final int slideBar = 0x7f0501ef;

        public static final int snippet = 0x7f0500fc;

        public static final int sp_line = 0x7f050150;

        public static final int st_branch_top = 0x7f0500dd;

        public static final int st_video_top = 0x7f0500f4;

        public static final int textView = 0x7f05019c;

        public static final int title = 0x7f0500fb;

        public static final int tv1 = 0x7f050028;

        public static final int tv2 = 0x7f050164;

        public static final int tv3 = 0x7f050178;

        public static final int tv4 = 0x7f05017a;

        public static final int tv5 = 0x7f05017c;

        public static final int tv6 = 0x7f05017e;

        public static final int tvType1 = 0x7f0500e5;

        public static final int tv_address = 0x7f05012c;

        public static final int tv_adress_ll = 0x7f05012b;

        public static final int tv_agree = 0x7f0500c5;

        public static final int tv_album = 0x7f0501a2;

        public static final int tv_alert_details = 0x7f0500f7;

        public static final int tv_ben = 0x7f0500a2;

        public static final int tv_brunch_more = 0x7f050123;

        public static final int tv_btn_name = 0x7f0500e6;

        public static final int tv_call = 0x7f05002f;

        public static final int tv_camera = 0x7f0501a1;

        public static final int tv_cancel = 0x7f05019e;

        public static final int tv_cancel_image = 0x7f0501a4;

        public static final int tv_change_password = 0x7f050057;

        public static final int tv_check_code = 0x7f050053;

        public static final int tv_city = 0x7f050161;

        public static final int tv_clear = 0x7f0500cf;

        public static final int tv_close = 0x7f0501cc;

        public static final int tv_code = 0x7f0501cb;

        public static final int tv_comment = 0x7f050168;

        public static final int tv_comment_count = 0x7f050128;

        public static final int tv_comment_more = 0x7f050121;

        public static final int tv_commit = 0x7f050029;

        public static final int tv_company = 0x7f05002a;

        public static final int tv_coupon_code = 0x7f050176;

        public static final int tv_coupon_rule = 0x7f050131;

        public static final int tv_couponcode_tag = 0x7f050175;

        public static final int tv_couponcount = 0x7f050173;

        public static final int tv_describe_chest = 0x7f05000c;

        public static final int tv_description = 0x7f05002c;

        public static final int tv_di = 0x7f0500a5;

        public static final int tv_distance = 0x7f05012a;

        public static final int tv_distance_ll = 0x7f050129;

        public static final int tv_draw = 0x7f050024;

        public static final int tv_drawcount = 0x7f050023;

        public static final int tv_drow_title = 0x7f050039;

        public static final int tv_end = 0x7f0501a7;

        public static final int tv_end_time = 0x7f0500e3;

        public static final int tv_evd_title = 0x7f050043;

        public static final int tv_forget_psw = 0x7f050067;

        public static final int tv_group = 0x7f05011d;

        public static final int tv_his = 0x7f0500cd;

        public static final int tv_history_date = 0x7f050100;

        public static final int tv_hour = 0x7f0501a8;

        public static final int tv_lastcity = 0x7f050115;

        public static final int tv_lastcity1 = 0x7f05005b;

        public static final int tv_lastcity2 = 0x7f05005c;

        public static final int tv_lastcity3 = 0x7f05005d;

        public static final int tv_lastcity4 = 0x7f05005e;

        public static final int tv_lastcity5 = 0x7f05005f;

        public static final int tv_lastcity6 = 0x7f050060;

        public static final int tv_lastcity7 = 0x7f050061;

        public static final int tv_lastcity8 = 0x7f050062;

        public static final int tv_lastcity9 = 0x7f050063;

        public static final int tv_likecount = 0x7f05011a;

        public static final int tv_linkman = 0x7f05002d;

        public static final int tv_linktel = 0x7f05002e;

        public static final int tv_local_city = 0x7f050058;

        public static final int tv_mao = 0x7f0500a8;

        public static final int tv_minute = 0x7f0501a9;

        public static final int tv_more = 0x7f050190;

        public static final int tv_name = 0x7f0500cb;

        public static final int tv_no_location = 0x7f050059;

        public static final int tv_number = 0x7f050145;

        public static final int tv_phone = 0x7f05012e;

        public static final int tv_position = 0x7f050020;

        public static final int tv_promotion_rule = 0x7f050147;

        public static final int tv_pv_note = 0x7f0500b8;

        public static final int tv_receive_act_name = 0x7f0501a6;

        public static final int tv_receive_des = 0x7f0501d7;

        public static final int tv_request_verifycode = 0x7f050050;

        public static final int tv_right = 0x7f050065;

        public static final int tv_rush = 0x7f0501d9;

        public static final int tv_score = 0x7f05000f;

        public static final int tv_second = 0x7f0501aa;

        public static final int tv_source_describe = 0x7f05022e;

        public static final int tv_store_desc = 0x7f050189;

        public static final int tv_store_detail = 0x7f050132;

        public static final int tv_store_distance = 0x7f050187;

        public static final int tv_store_more = 0x7f050152;

        public static final int tv_store_name = 0x7f050188;

        public static final int tv_store_price = 0x7f05018a;

        public static final int tv_store_price_ = 0x7f05018b;

        public static final int tv_store_sales = 0x7f05018d;

        public static final int tv_store_value = 0x7f05018c;

        public static final int tv_storedetail = 0x7f050151;

        public static final int tv_storename = 0x7f050126;

        public static final int tv_surplus = 0x7f0501d8;

        public static final int tv_tab_name1 = 0x7f050070;

        public static final int tv_tab_name2 = 0x7f050073;

        public static final int tv_tab_name3 = 0x7f050076;

        public static final int tv_tab_name4 = 0x7f05007a;

        public static final int tv_tab_name5 = 0x7f05007d;

        public static final int tv_text = 0x7f0500e2;

        public static final int tv_time = 0x7f050166;

        public static final int tv_title = 0x7f0501a0;

        public static final int tv_title_1 = 0x7f050095;

        public static final int tv_title_2 = 0x7f050096;

        public static final int tv_title_chest = 0x7f05000a;

        public static final int tv_title_left = 0x7f050093;

        public static final int tv_trade = 0x7f05002b;

        public static final int tv_type1 = 0x7f05009d;

        public static final int tv_type2 = 0x7f05009e;

        public static final int tv_type3 = 0x7f0500b4;

        public static final int tv_user = 0x7f050165;

        public static final int twod_code_thumbnail = 0x7f050177;

        public static final int txt_category = 0x7f0500ad;

        public static final int umeng_socialize_alert_body = 0x7f0501f2;

        public static final int umeng_socialize_alert_button = 0x7f0501f4;

        public static final int umeng_socialize_alert_footer = 0x7f0501f3;

        public static final int umeng_socialize_avatar_imv = 0x7f0501e2;

        public static final int umeng_socialize_bind_cancel = 0x7f0501fb;

        public static final int umeng_socialize_bind_douban = 0x7f0501f9;

        public static final int umeng_socialize_bind_no_tip = 0x7f0501fa;

        public static final int umeng_socialize_bind_qzone = 0x7f0501f5;

        public static final int umeng_socialize_bind_renren = 0x7f0501f8;

        public static final int umeng_socialize_bind_sina = 0x7f0501f7;

        public static final int umeng_socialize_bind_tel = 0x7f0501f6;

        public static final int umeng_socialize_first_area = 0x7f0501ff;

        public static final int umeng_socialize_first_area_title = 0x7f0501fe;

        public static final int umeng_socialize_follow = 0x7f050204;

        public static final int umeng_socialize_follow_check = 0x7f050205;

        public static final int umeng_socialize_follow_layout = 0x7f05020b;

        public static final int umeng_socialize_full_alert_dialog_divider = 0x7f050202;

        public static final int umeng_socialize_full_alert_dialog_item_icon = 0x7f0501e4;

        public static final int umeng_socialize_full_alert_dialog_item_status = 0x7f0501e6;

        public static final int umeng_socialize_full_alert_dialog_item_text = 0x7f0501e5;

        public static final int umeng_socialize_line_serach = 0x7f0501ec;

        public static final int umeng_socialize_list_fds = 0x7f0501df;

        public static final int umeng_socialize_list_fds_root = 0x7f0501e1;

        public static final int umeng_socialize_list_progress = 0x7f0501e0;

        public static final int umeng_socialize_list_recently_fds_root = 0x7f0501de;

        public static final int umeng_socialize_location_ic = 0x7f05020d;

        public static final int umeng_socialize_location_progressbar = 0x7f05020e;

        public static final int umeng_socialize_platforms_lv = 0x7f0501e9;

        public static final int umeng_socialize_platforms_lv_second = 0x7f0501ea;

        public static final int umeng_socialize_post_fetch_image = 0x7f050215;

        public static final int umeng_socialize_progress = 0x7f0501f0;

        public static final int umeng_socialize_second_area = 0x7f050201;

        public static final int umeng_socialize_second_area_title = 0x7f050200;

        public static final int umeng_socialize_share_at = 0x7f05020f;

        public static final int umeng_socialize_share_bottom_area = 0x7f05020a;

        public static final int umeng_socialize_share_edittext = 0x7f050213;

        public static final int umeng_socialize_share_info = 0x7f0501e8;

        public static final int umeng_socialize_share_location = 0x7f05020c;

        public static final int umeng_socialize_share_previewImg = 0x7f050210;

        public static final int umeng_socialize_share_previewImg_progressbar = 0x7f050212;

        public static final int umeng_socialize_share_previewImg_remove = 0x7f050211;

        public static final int umeng_socialize_share_root = 0x7f050208;

        public static final int umeng_socialize_share_titlebar = 0x7f050209;

        public static final int umeng_socialize_share_word_num = 0x7f050214;

        public static final int umeng_socialize_shareboard_image = 0x7f050216;

        public static final int umeng_socialize_shareboard_pltform_name = 0x7f050217;

        public static final int umeng_socialize_spinner_img = 0x7f050218;

        public static final int umeng_socialize_spinner_txt = 0x7f050219;

        public static final int umeng_socialize_switcher = 0x7f0501dd;

        public static final int umeng_socialize_text_view = 0x7f0501e3;

        public static final int umeng_socialize_tipinfo = 0x7f0501f1;

        public static final int umeng_socialize_title = 0x7f0501e7;

        public static final int umeng_socialize_title_bar_leftBt = 0x7f05021a;

        public static final int umeng_socialize_title_bar_middleTv = 0x7f05021b;

        public static final int umeng_socialize_title_bar_middle_tab = 0x7f05021c;

        public static final int umeng_socialize_title_bar_rightBt = 0x7f05021f;

        public static final int umeng_socialize_title_bar_rightBt_progress = 0x7f050220;

        public static final int umeng_socialize_title_middle_left = 0x7f05021d;

        public static final int umeng_socialize_title_middle_right = 0x7f05021e;

        public static final int umeng_socialize_titlebar = 0x7f050203;

        public static final int umeng_update_content = 0x7f050223;

        public static final int umeng_update_id_cancel = 0x7f050226;

        public static final int umeng_update_id_check = 0x7f050224;

        public static final int umeng_update_id_close = 0x7f050222;

        public static final int umeng_update_id_ignore = 0x7f050227;

        public static final int umeng_update_id_ok = 0x7f050225;

        public static final int umeng_update_wifi_indicator = 0x7f050221;

        public static final int umeng_xp_ScrollView = 0x7f0501fd;

        public static final int updated_at = 0x7f0501d0;

        public static final int use_date_tag = 0x7f05017b;

        public static final int user_mobile = 0x7f05008b;

        public static final int user_name = 0x7f050087;

        public static final int user_sex = 0x7f050089;

        public static final int user_unlogin = 0x7f0500f8;

        public static final int v_group = 0x7f050184;

        public static final int v_top = 0x7f050153;

        public static final int verify_btnagain_sure = 0x7f0500f3;

        public static final int verify_ma = 0x7f0500ed;

        public static final int verify_maagain = 0x7f0500f2;

        public static final int verify_passwd = 0x7f0500ee;

        public static final int verify_phonenum = 0x7f0500eb;

        public static final int verify_sure = 0x7f0500ef;

        public static final int vi_ben = 0x7f0500a3;

        public static final int vi_di = 0x7f0500a6;

        public static final int vi_mao = 0x7f0500a9;

        public static final int video_progressBar = 0x7f0500f6;

        public static final int view_layout_head = 0x7f050229;

        public static final int view_login = 0x7f050142;

        public static final int view_unlogin = 0x7f050146;

        public static final int viewpager = 0x7f050113;

        public static final int voucherhis_listview = 0x7f05022f;

        public static final int wb_progressBar = 0x7f05014c;

        public static final int webView = 0x7f050206;

        public static final int webview_store = 0x7f05014b;

        public static final int webview_video = 0x7f0500f5;

        public static final int welcom = 0x7f0501dc;

        public static final int wv_thematic = 0x7f0500e1;

        public static final int xlistview_footer_content = 0x7f050231;

        public static final int xlistview_footer_hint_textview = 0x7f050233;

        public static final int xlistview_footer_progressbar = 0x7f050232;

        public static final int xlistview_header_arrow = 0x7f050236;

        public static final int xlistview_header_content = 0x7f050234;

        public static final int xlistview_header_hint_textview = 0x7f050235;

        public static final int xlistview_header_progressbar = 0x7f050237;

        public static final int xlistview_header_text = 0x7f0501d1;
    }

    public static final class layout {

        public static final int activity_branches = 0x7f030000;

        public static final int activity_chests = 0x7f030001;

        public static final int activity_commentstore = 0x7f030002;

        public static final int activity_conversion = 0x7f030003;

        public static final int activity_cooperation = 0x7f030004;

        public static final int activity_coupon2dcode = 0x7f030005;

        public static final int activity_coupondetail = 0x7f030006;

        public static final int activity_couponlist = 0x7f030007;

        public static final int activity_everyday_award = 0x7f030008;

        public static final int activity_everyday_drow = 0x7f030009;

        public static final int activity_everyday_drow_new = 0x7f03000a;

        public static final int activity_favorhistory = 0x7f03000b;

        public static final int activity_favorityhis = 0x7f03000c;

        public static final int activity_feedback = 0x7f03000d;

        public static final int activity_forgetpwd = 0x7f03000e;

        public static final int activity_location = 0x7f03000f;

        public static final int activity_login = 0x7f030010;

        public static final int activity_main = 0x7f030011;

        public static final int activity_map = 0x7f030012;

        public static final int activity_membersetting = 0x7f030013;

        public static final int activity_messagelist = 0x7f030014;

        public static final int activity_more = 0x7f030015;

        public static final int activity_mt_index = 0x7f030016;

        public static final int activity_mycomments = 0x7f030017;

        public static final int activity_mycoupons = 0x7f030018;

        public static final int activity_myfavorities = 0x7f030019;

        public static final int activity_mymessages = 0x7f03001a;

        public static final int activity_myvoucher = 0x7f03001b;

        public static final int activity_near_map = 0x7f03001c;

        public static final int activity_nearby = 0x7f03001d;

        public static final int activity_photoview = 0x7f03001e;

        public static final int activity_promotiondetail = 0x7f03001f;

        public static final int activity_register = 0x7f030020;

        public static final int activity_search = 0x7f030021;

        public static final int activity_searchresult = 0x7f030022;

        public static final int activity_setlist = 0x7f030023;

        public static final int activity_share = 0x7f030024;

        public static final int activity_splash = 0x7f030025;

        public static final int activity_store_branch = 0x7f030026;

        public static final int activity_storecomments = 0x7f030027;

        public static final int activity_storedetail = 0x7f030028;

        public static final int activity_storeinfo = 0x7f030029;

        public static final int activity_text = 0x7f03002a;

        public static final int activity_thematic = 0x7f03002b;

        public static final int activity_thirdplat = 0x7f03002c;

        public static final int activity_time_to_receive = 0x7f03002d;

        public static final int activity_username = 0x7f03002e;

        public static final int activity_userpass = 0x7f03002f;

        public static final int activity_verifyphone = 0x7f030030;

        public static final int activity_verifyphoneagain = 0x7f030031;

        public static final int activity_video = 0x7f030032;

        public static final int activity_webview = 0x7f030033;

        public static final int alert_dialog = 0x7f030034;

        public static final int bf_conversion = 0x7f030035;

        public static final int bf_discovery = 0x7f030036;

        public static final int bf_home = 0x7f030037;

        public static final int bf_mine = 0x7f030038;

        public static final int bf_nearby = 0x7f030039;

        public static final int custom_info_contents = 0x7f03003a;

        public static final int custom_info_window = 0x7f03003b;

        public static final int customed_dialog_notice = 0x7f03003c;

        public static final int everyday_award_item = 0x7f03003d;

        public static final int fragment_excer_item = 0x7f03003e;

        public static final int fragment_favorexcercise = 0x7f03003f;

        public static final int fragment_favormerchant = 0x7f030040;

        public static final int fragment_merchant_item = 0x7f030041;

        public static final int gl_modify_avatar = 0x7f030042;

        public static final int guide = 0x7f030043;

        public static final int gv_item_text = 0x7f030044;

        public static final int item_image_pager = 0x7f030045;

        public static final int locationmodesource_activity = 0x7f030046;

        public static final int lv_ft_coupon_detail = 0x7f030047;

        public static final int lv_ft_promotion_detail = 0x7f030048;

        public static final int lv_ft_store_detail = 0x7f030049;

        public static final int lv_hd_coupon_detail = 0x7f03004a;

        public static final int lv_hd_home = 0x7f03004b;

        public static final int lv_hd_mine = 0x7f03004c;

        public static final int lv_hd_promotion_detail = 0x7f03004d;

        public static final int lv_hd_store = 0x7f03004e;

        public static final int lv_hd_store_detail = 0x7f03004f;

        public static final int lv_item_branch = 0x7f030050;

        public static final int lv_item_city = 0x7f030051;

        public static final int lv_item_comment = 0x7f030052;

        public static final int lv_item_coupon = 0x7f030053;

        public static final int lv_item_mine = 0x7f030054;

        public static final int lv_item_mycoupon = 0x7f030055;

        public static final int lv_item_mycouponlist = 0x7f030056;

        public static final int lv_item_myhiscoupon = 0x7f030057;

        public static final int lv_item_myhisvoucher = 0x7f030058;

        public static final int lv_item_promotion = 0x7f030059;

        public static final int lv_item_rtitle = 0x7f03005a;

        public static final int lv_item_setting = 0x7f03005b;

        public static final int lv_item_store = 0x7f03005c;

        public static final int lv_item_store_mt = 0x7f03005d;

        public static final int lv_item_storedetail = 0x7f03005e;

        public static final int lv_item_text = 0x7f03005f;

        public static final int ly_activity_top = 0x7f030060;

        public static final int ly_double_thematics = 0x7f030061;

        public static final int ly_home_top = 0x7f030062;

        public static final int ly_icontext = 0x7f030063;

        public static final int ly_select_image = 0x7f030064;

        public static final int ly_storeview = 0x7f030065;

        public static final int ly_time_to_receive = 0x7f030066;

        public static final int my_activity_top = 0x7f030067;

        public static final int my_integral_message = 0x7f030068;

        public static final int my_item_mymessage = 0x7f030069;

        public static final int myhis_childitem = 0x7f03006a;

        public static final int myhis_groupitem = 0x7f03006b;

        public static final int mymerchant_childitem = 0x7f03006c;

        public static final int notification_view = 0x7f03006d;

        public static final int order_item_class = 0x7f03006e;

        public static final int popup_window = 0x7f03006f;

        public static final int pull_to_more = 0x7f030070;

        public static final int pull_to_refresh = 0x7f030071;

        public static final int pull_to_refresh_header = 0x7f030072;

        public static final int recrive_list_item = 0x7f030073;

        public static final int search_item_text = 0x7f030074;

        public static final int search_lv_item_text = 0x7f030075;

        public static final int splash = 0x7f030076;

        public static final int umeng_bak_at_list = 0x7f030077;

        public static final int umeng_bak_at_list_item = 0x7f030078;

        public static final int umeng_bak_platform_item_simple = 0x7f030079;

        public static final int umeng_bak_platform_selector_dialog = 0x7f03007a;

        public static final int umeng_socialize_at_item = 0x7f03007b;

        public static final int umeng_socialize_at_overlay = 0x7f03007c;

        public static final int umeng_socialize_at_view = 0x7f03007d;

        public static final int umeng_socialize_base_alert_dialog = 0x7f03007e;

        public static final int umeng_socialize_base_alert_dialog_button = 0x7f03007f;

        public static final int umeng_socialize_bind_select_dialog = 0x7f030080;

        public static final int umeng_socialize_composer_header = 0x7f030081;

        public static final int umeng_socialize_failed_load_page = 0x7f030082;

        public static final int umeng_socialize_full_alert_dialog = 0x7f030083;

        public static final int umeng_socialize_full_alert_dialog_item = 0x7f030084;

        public static final int umeng_socialize_full_curtain = 0x7f030085;

        public static final int umeng_socialize_oauth_dialog = 0x7f030086;

        public static final int umeng_socialize_post_share = 0x7f030087;

        public static final int umeng_socialize_shareboard_item = 0x7f030088;

        public static final int umeng_socialize_simple_spinner_item = 0x7f030089;

        public static final int umeng_socialize_titile_bar = 0x7f03008a;

        public static final int umeng_update_dialog = 0x7f03008b;

        public static final int user_select_head = 0x7f03008c;

        public static final int voucher_use_history = 0x7f03008d;

        public static final int webview_merchantdetails = 0x7f03008e;

        public static final int what_new_four = 0x7f03008f;

        public static final int what_new_one = 0x7f030090;

        public static final int what_new_two = 0x7f030091;

        public static final int xlistview_footer = 0x7f030092;

        public static final int xlistview_header = 0x7f030093;
    }

    public static final class menu {

        public static final int activity_main = 0x7f0a0000;
    }

    public static final class string {

        public static final int UMAppUpdate = 0x7f080152;

        public static final int UMBreak_Network = 0x7f08014a;

        public static final int UMDialog_InstallAPK = 0x7f080156;

        public static final int UMGprsCondition = 0x7f080150;

        public static final int UMIgnore = 0x7f080154;

        public static final int UMNewVersion = 0x7f08014c;

        public static final int UMNotNow = 0x7f080153;

        public static final int UMTargetSize = 0x7f08014f;

        public static final int UMToast_IsUpdating = 0x7f080155;

        public static final int UMUpdateCheck = 0x7f080157;

        public static final int UMUpdateContent = 0x7f08014d;

        public static final int UMUpdateNow = 0x7f080151;

        public static final int UMUpdateSize = 0x7f08014e;

        public static final int UMUpdateTitle = 0x7f08014b;

        public static final int af_default_location = 0x7f0800ec;

        public static final int app_hotline_no = 0x7f080008;

        public static final int app_hotline_title = 0x7f080007;

        public static final int app_name = 0x7f080004;

        public static final int app_net_error = 0x7f080005;

        public static final int app_net_invalid = 0x7f080006;

        public static final int bottom_menu_discovery = 0x7f08001d;

        public static final int bottom_menu_home = 0x7f08001b;

        public static final int bottom_menu_mine = 0x7f08001e;

        public static final int bottom_menu_nearby = 0x7f08001c;

        public static final int btn_txt_commit = 0x7f0800d6;

        public static final int btn_txt_login = 0x7f0800d7;

        public static final int btn_txt_next = 0x7f0800d5;

        public static final int btn_txt_registerok = 0x7f0800d8;

        public static final int btn_txt_verify = 0x7f0800d4;

        public static final int btn_txt_verify4 = 0x7f0800d9;

        public static final int ck_voucher_detail = 0x7f0800f7;

        public static final int cn_defaut_name = 0x7f0800ee;

        public static final int com_facebook_loading = 0x7f080149;

        public static final int coupon_consume_award = 0x7f0800fc;

        public static final int coupon_consume_success = 0x7f0800f6;

        public static final int err40005 = 0x7f080009;

        public static final int err40006 = 0x7f08000a;

        public static final int err40007 = 0x7f08000b;

        public static final int err40009 = 0x7f08000d;

        public static final int err40010 = 0x7f08000e;

        public static final int err40011 = 0x7f08000f;

        public static final int err40012 = 0x7f080011;

        public static final int err40013 = 0x7f080010;

        public static final int err40016 = 0x7f080012;

        public static final int err40017 = 0x7f080013;

        public static final int err40019 = 0x7f08000c;

        public static final int err40037 = 0x7f080017;

        public static final int err40111 = 0x7f080015;

        public static final int err40112 = 0x7f080016;

        public static final int err40499 = 0x7f080014;

        public static final int err50021 = 0x7f080018;

        public static final int gift_login = 0x7f0800e6;

        public static final int gift_login_prompt = 0x7f0800e5;

        public static final int gift_login_title = 0x7f0800e4;

        public static final int gift_register = 0x7f0800e7;

        public static final int gl_choose_title = 0x7f0800e9;

        public static final int gl_wait = 0x7f0800e8;

        public static final int got_coupon_mismatch_condition = 0x7f080089;

        public static final int hava_a_x_gift = 0x7f0800fe;

        public static final int integrals_not_enough = 0x7f0800f9;

        public static final int into_error_prompt = 0x7f0800db;

        public static final int into_quit_prompt = 0x7f0800da;

        public static final int is_positive = 0x7f0800dc;

        public static final int make_sure = 0x7f0800ed;

        public static final int member_become = 0x7f0800f8;

        public static final int member_become_award = 0x7f0800fd;

        public static final int menu_settings = 0x7f0800e3;

        public static final int mf_huiy = 0x7f0800eb;

        public static final int mf_unlogin = 0x7f0800ea;

        public static final int not_updated_yet = 0x7f0800f2;

        public static final int pmt_allcomment_count = 0x7f080090;

        public static final int pmt_cancel_select_city = 0x7f0800b5;

        public static final int pmt_comment_count = 0x7f080076;

        public static final int pmt_comment_i_score = 0x7f080075;

        public static final int pmt_comment_score = 0x7f080074;

        public static final int pmt_cooper_message_empty = 0x7f0800d3;

        public static final int pmt_coupon_overdue = 0x7f080086;

        public static final int pmt_coupon_used = 0x7f080085;

        public static final int pmt_distance_999 = 0x7f080073;

        public static final int pmt_distance_km = 0x7f080072;

        public static final int pmt_distance_m = 0x7f080071;

        public static final int pmt_favorite_success = 0x7f08008b;

        public static final int pmt_forgetpwd_1 = 0x7f080093;

        public static final int pmt_forgetpwd_2 = 0x7f080094;

        public static final int pmt_forgetpwd_3 = 0x7f080095;

        public static final int pmt_forgetpwd_4 = 0x7f080096;

        public static final int pmt_forgetpwd_5 = 0x7f080097;

        public static final int pmt_forgetpwd_6 = 0x7f080098;

        public static final int pmt_forgetpwd_7 = 0x7f080099;

        public static final int pmt_get_coupon = 0x7f08007f;

        public static final int pmt_get_voucher = 0x7f080080;

        public static final int pmt_getting_location = 0x7f0800b2;

        public static final int pmt_got_coupon_cannot = 0x7f080087;

        public static final int pmt_got_coupon_ok = 0x7f08008a;

        public static final int pmt_got_coupon_out = 0x7f080084;

        public static final int pmt_got_coupon_over = 0x7f080081;

        public static final int pmt_got_exchange_cannot = 0x7f080088;

        public static final int pmt_got_voucher_over = 0x7f080083;

        public static final int pmt_got_voucher_over_title = 0x7f080082;

        public static final int pmt_gotcoupon_count = 0x7f080079;

        public static final int pmt_gps_not_open = 0x7f0800b1;

        public static final int pmt_like_before = 0x7f08008e;

        public static final int pmt_like_count = 0x7f080077;

        public static final int pmt_like_success = 0x7f08008d;

        public static final int pmt_login_1 = 0x7f0800a2;

        public static final int pmt_login_2 = 0x7f0800a3;

        public static final int pmt_login_3 = 0x7f0800a4;

        public static final int pmt_login_4 = 0x7f0800a5;

        public static final int pmt_login_5 = 0x7f0800a6;

        public static final int pmt_login_success = 0x7f0800a7;

        public static final int pmt_lookat_count = 0x7f080078;

        public static final int pmt_must_select_city = 0x7f0800b6;

        public static final int pmt_no_current_city = 0x7f0800b4;

        public static final int pmt_not_location = 0x7f0800b3;

        public static final int pmt_not_select_city = 0x7f0800b7;

        public static final int pmt_otherbrunch_count = 0x7f080091;

        public static final int pmt_register_6 = 0x7f0800a8;

        public static final int pmt_register_7 = 0x7f0800a9;

        public static final int pmt_register_8 = 0x7f0800aa;

        public static final int pmt_register_9 = 0x7f0800ab;

        public static final int pmt_register_ali = 0x7f0800af;

        public static final int pmt_register_qq = 0x7f0800ad;

        public static final int pmt_register_sina = 0x7f0800ae;

        public static final int pmt_register_success = 0x7f0800b0;

        public static final int pmt_register_wx = 0x7f0800ac;

        public static final int pmt_resend_verifycode = 0x7f080092;

        public static final int pmt_set_like = 0x7f08007e;

        public static final int pmt_share_success = 0x7f08008f;

        public static final int pmt_total_coupons = 0x7f08007b;

        public static final int pmt_total_vouchers = 0x7f08007d;

        public static final int pmt_totalcoupon_count = 0x7f08007a;

        public static final int pmt_totalvoucher_count = 0x7f08007c;

        public static final int pmt_unfavorite_success = 0x7f08008c;

        public static final int pmt_user_auth_failure = 0x7f08009b;

        public static final int pmt_user_auth_success = 0x7f08009a;

        public static final int pmt_user_pass_empty = 0x7f08009e;

        public static final int pmt_user_pass_mismatch = 0x7f08009f;

        public static final int pmt_user_phone_empty = 0x7f08009c;

        public static final int pmt_user_phone_error = 0x7f08009d;

        public static final int pmt_user_rule_agree = 0x7f0800a1;

        public static final int pmt_user_verify_empty = 0x7f0800a0;

        public static final int pull_to_refresh = 0x7f0800ef;

        public static final int pull_to_refresh_pull_label = 0x7f08010e;

        public static final int pull_to_refresh_refreshing_label = 0x7f080110;

        public static final int pull_to_refresh_release_label = 0x7f08010f;

        public static final int pull_to_refresh_tap_label = 0x7f080111;

        public static final int pullto_refresh_pull_label = 0x7f080000;

        public static final int pullto_refresh_refreshing_label = 0x7f080002;

        public static final int pullto_refresh_release_label = 0x7f080001;

        public static final int pullto_refresh_tap_label = 0x7f080003;

        public static final int refreshing = 0x7f0800f1;

        public static final int release_to_refresh = 0x7f0800f0;

        public static final int server_exeception = 0x7f0800e2;

        public static final int str_sales_number = 0x7f080021;

        public static final int str_value_price = 0x7f080020;

        public static final int strnew = 0x7f08001a;

        public static final int strnull = 0x7f080019;

        public static final int time_error = 0x7f0800f5;

        public static final int time_to_receive = 0x7f0800ff;

        public static final int top_toast_exchange = 0x7f08001f;

        public static final int txt_aboutus_declare_duty = 0x7f0800c1;

        public static final int txt_aboutus_service_rule = 0x7f0800c0;

        public static final int txt_aboutus_user_treaty = 0x7f0800c2;

        public static final int txt_aboutus_weibo = 0x7f0800c3;

        public static final int txt_aboutus_weixin = 0x7f0800c4;

        public static final int txt_comment_null = 0x7f0800cb;

        public static final int txt_comment_score = 0x7f0800c9;

        public static final int txt_comment_syncto = 0x7f0800ca;

        public static final int txt_commit_comment = 0x7f0800be;

        public static final int txt_commit_text = 0x7f0800bf;

        public static final int txt_cooper_company = 0x7f0800cc;

        public static final int txt_cooper_company_description = 0x7f0800ce;

        public static final int txt_cooper_linkman = 0x7f0800cf;

        public static final int txt_cooper_linktel = 0x7f0800d0;

        public static final int txt_cooper_note = 0x7f0800d1;

        public static final int txt_cooper_prompt = 0x7f0800d2;

        public static final int txt_cooper_trade = 0x7f0800cd;

        public static final int txt_excercise_history = 0x7f080070;

        public static final int txt_exchange_time = 0x7f08006a;

        public static final int txt_favor_excercise = 0x7f08006e;

        public static final int txt_favor_merchant = 0x7f08006f;

        public static final int txt_feedback_fail = 0x7f0800c8;

        public static final int txt_feedback_ok = 0x7f0800c6;

        public static final int txt_fld_consumetime = 0x7f08006b;

        public static final int txt_fld_couponcode = 0x7f08006c;

        public static final int txt_fld_gottime = 0x7f080068;

        public static final int txt_fld_limittime = 0x7f080066;

        public static final int txt_fld_usestate = 0x7f080067;

        public static final int txt_fld_vouchercode = 0x7f08006d;

        public static final int txt_hint_comment = 0x7f0800c7;

        public static final int txt_hint_suggest = 0x7f0800c5;

        public static final int txt_item_all = 0x7f080025;

        public static final int txt_item_allclass = 0x7f080026;

        public static final int txt_item_alldestrict = 0x7f080027;

        public static final int txt_item_couponrule = 0x7f08004b;

        public static final int txt_item_integrals = 0x7f08004c;

        public static final int txt_item_morecoupon = 0x7f08004e;

        public static final int txt_item_morepromotion = 0x7f08004d;

        public static final int txt_item_morevoucher = 0x7f08004f;

        public static final int txt_item_mycomments = 0x7f080046;

        public static final int txt_item_mycoupons = 0x7f080041;

        public static final int txt_item_myfavorities = 0x7f080042;

        public static final int txt_item_mymessages = 0x7f080040;

        public static final int txt_item_myorders = 0x7f080043;

        public static final int txt_item_myvoucher = 0x7f080044;

        public static final int txt_item_promotionrule = 0x7f08004a;

        public static final int txt_item_storecoupon = 0x7f080049;

        public static final int txt_item_storepromotion = 0x7f080048;

        public static final int txt_item_zrprecommends = 0x7f080047;

        public static final int txt_menu_class = 0x7f080022;

        public static final int txt_menu_coupon = 0x7f080034;

        public static final int txt_menu_district = 0x7f080023;

        public static final int txt_menu_more = 0x7f080033;

        public static final int txt_menu_order = 0x7f080024;

        public static final int txt_menu_promotion = 0x7f080035;

        public static final int txt_myvocher_title = 0x7f080045;

        public static final int txt_order_comment = 0x7f080029;

        public static final int txt_order_distance = 0x7f080032;

        public static final int txt_order_latest = 0x7f08002a;

        public static final int txt_order_lookat = 0x7f08002b;

        public static final int txt_order_nearest = 0x7f080028;

        public static final int txt_order_price_high = 0x7f080030;

        public static final int txt_order_price_low = 0x7f080031;

        public static final int txt_order_sales_num = 0x7f08002f;

        public static final int txt_see_coupon_userule = 0x7f08003d;

        public static final int txt_see_more_conversion = 0x7f08003c;

        public static final int txt_see_more_coupon = 0x7f080036;

        public static final int txt_see_more_phototext = 0x7f08003b;

        public static final int txt_see_more_promotion = 0x7f08003a;

        public static final int txt_see_more_store_details = 0x7f080038;

        public static final int txt_see_more_voucher = 0x7f080039;

        public static final int txt_see_morevoucher = 0x7f080037;

        public static final int txt_service_off = 0x7f08003f;

        public static final int txt_set_aboutus = 0x7f0800bc;

        public static final int txt_set_checkupdate = 0x7f0800ba;

        public static final int txt_set_clearcache = 0x7f0800b9;

        public static final int txt_set_cooperate = 0x7f0800bd;

        public static final int txt_set_feedback = 0x7f0800bb;

        public static final int txt_set_messagenotice = 0x7f0800b8;

        public static final int txt_store_detailinfo = 0x7f08003e;

        public static final int txt_store_more_activity = 0x7f0800fb;

        public static final int txt_title_aboutus = 0x7f080064;

        public static final int txt_title_address = 0x7f080057;

        public static final int txt_title_choosecity = 0x7f080059;

        public static final int txt_title_city = 0x7f08005a;

        public static final int txt_title_comment = 0x7f080056;

        public static final int txt_title_commentlist = 0x7f08002c;

        public static final int txt_title_coupondetail = 0x7f080053;

        public static final int txt_title_forget_password = 0x7f080060;

        public static final int txt_title_hotcity = 0x7f08005d;

        public static final int txt_title_integralstitle = 0x7f080054;

        public static final int txt_title_latestcity = 0x7f08005c;

        public static final int txt_title_locationcity = 0x7f08005b;

        public static final int txt_title_login = 0x7f08005f;

        public static final int txt_title_mycomments = 0x7f08002d;

        public static final int txt_title_mycoupon = 0x7f080061;

        public static final int txt_title_mycouponlist = 0x7f080062;

        public static final int txt_title_othercomments = 0x7f08002e;

        public static final int txt_title_phone = 0x7f080058;

        public static final int txt_title_promotiondetail = 0x7f080052;

        public static final int txt_title_register = 0x7f08005e;

        public static final int txt_title_set = 0x7f080063;

        public static final int txt_title_storedetail = 0x7f080050;

        public static final int txt_title_storewebdetail = 0x7f080051;

        public static final int txt_title_thematic = 0x7f080055;

        public static final int txt_title_thirdbinds = 0x7f080065;

        public static final int txt_voucher_gottime = 0x7f080069;

        public static final int umeng_common_action_cancel = 0x7f080104;

        public static final int umeng_common_action_continue = 0x7f080103;

        public static final int umeng_common_action_info_exist = 0x7f080100;

        public static final int umeng_common_action_pause = 0x7f080102;

        public static final int umeng_common_download_failed = 0x7f08010a;

        public static final int umeng_common_download_finish = 0x7f08010b;

        public static final int umeng_common_download_notification_prefix = 0x7f080105;

        public static final int umeng_common_info_interrupt = 0x7f080101;

        public static final int umeng_common_network_break_alert = 0x7f080109;

        public static final int umeng_common_patch_finish = 0x7f08010c;

        public static final int umeng_common_pause_notification_prefix = 0x7f080106;

        public static final int umeng_common_silent_download_finish = 0x7f08010d;

        public static final int umeng_common_start_download_notification = 0x7f080107;

        public static final int umeng_common_start_patch_notification = 0x7f080108;

        public static final int umeng_example_home_btn_plus = 0x7f080142;

        public static final int umeng_socialize_back = 0x7f080115;

        public static final int umeng_socialize_cancel_btn_str = 0x7f080145;

        public static final int umeng_socialize_comment = 0x7f080113;

        public static final int umeng_socialize_comment_detail = 0x7f080114;

        public static final int umeng_socialize_content_hint = 0x7f080144;

        public static final int umeng_socialize_friends = 0x7f080117;

        public static final int umeng_socialize_img_des = 0x7f080147;

        public static final int umeng_socialize_login = 0x7f080122;

        public static final int umeng_socialize_login_qq = 0x7f080121;

        public static final int umeng_socialize_msg_hor = 0x7f08011d;

        public static final int umeng_socialize_msg_min = 0x7f08011c;

        public static final int umeng_socialize_msg_sec = 0x7f08011b;

        public static final int umeng_socialize_near_At = 0x7f080116;

        public static final int umeng_socialize_network_break_alert = 0x7f080112;

        public static final int umeng_socialize_send = 0x7f080118;

        public static final int umeng_socialize_send_btn_str = 0x7f080146;

        public static final int umeng_socialize_share = 0x7f080148;

        public static final int umeng_socialize_share_content = 0x7f080120;

        public static final int umeng_socialize_text_add_custom_platform = 0x7f080141;

        public static final int umeng_socialize_text_authorize = 0x7f080124;

        public static final int umeng_socialize_text_choose_account = 0x7f080123;

        public static final int umeng_socialize_text_comment_hint = 0x7f080128;

        public static final int umeng_socialize_text_douban_key = 0x7f08013e;

        public static final int umeng_socialize_text_friend_list = 0x7f080129;

        public static final int umeng_socialize_text_loading_message = 0x7f080138;

        public static final int umeng_socialize_text_login_fail = 0x7f080127;

        public static final int umeng_socialize_text_qq_key = 0x7f08013b;

        public static final int umeng_socialize_text_qq_zone_key = 0x7f08013c;

        public static final int umeng_socialize_text_renren_key = 0x7f08013d;

        public static final int umeng_socialize_text_sina_key = 0x7f08013a;

        public static final int umeng_socialize_text_tencent_key = 0x7f080139;

        public static final int umeng_socialize_text_tencent_no_connection = 0x7f08012b;

        public static final int umeng_socialize_text_tencent_no_install = 0x7f08012e;

        public static final int umeng_socialize_text_tencent_oauth_login_fail = 0x7f08012c;

        public static final int umeng_socialize_text_tencent_version_no_match = 0x7f08012d;

        public static final int umeng_socialize_text_ucenter = 0x7f080126;

        public static final int umeng_socialize_text_unauthorize = 0x7f080125;

        public static final int umeng_socialize_text_visitor = 0x7f08012a;

        public static final int umeng_socialize_text_waitting = 0x7f08012f;

        public static final int umeng_socialize_text_waitting_message = 0x7f080137;

        public static final int umeng_socialize_text_waitting_qq = 0x7f080134;

        public static final int umeng_socialize_text_waitting_qzone = 0x7f080135;

        public static final int umeng_socialize_text_waitting_redirect = 0x7f080136;

        public static final int umeng_socialize_text_waitting_share = 0x7f080143;

        public static final int umeng_socialize_text_waitting_weixin = 0x7f080130;

        public static final int umeng_socialize_text_waitting_weixin_circle = 0x7f080131;

        public static final int umeng_socialize_text_waitting_yixin = 0x7f080132;

        public static final int umeng_socialize_text_waitting_yixin_circle = 0x7f080133;

        public static final int umeng_socialize_text_weixin_circle_key = 0x7f080140;

        public static final int umeng_socialize_text_weixin_key = 0x7f08013f;

        public static final int umeng_socialize_tip_blacklist = 0x7f080119;

        public static final int umeng_socialize_tip_loginfailed = 0x7f08011a;

        public static final int umeng_socialize_ucenter_login_title_guide = 0x7f08011e;

        public static final int umeng_socialize_ucenter_login_title_platform = 0x7f08011f;

        public static final int updated_at = 0x7f0800f3;

        public static final int updated_just_now = 0x7f0800f4;

        public static final int voucher_get_way = 0x7f0800fa;

        public static final int xlistview_footer_hint_normal = 0x7f0800de;

        public static final int xlistview_footer_hint_ready = 0x7f0800df;

        public static final int xlistview_header_hint_loading = 0x7f0800e1;

        public static final int xlistview_header_hint_normal = 0x7f0800dd;

        public static final int xlistview_header_hint_ready = 0x7f0800e0;
    }

    public static final class style {

        public static final int AnimationActivity = 0x7f090008;

        public static final int AppBaseTheme = 0x7f090000;

        public static final int AppTheme = 0x7f090001;

        public static final int MyDialog = 0x7f09000a;

        public static final int MyDialogStyleBottom = 0x7f090006;

        public static final int ThemeActivity = 0x7f09000f;

        public static final int Theme_NoBackground_NoTitle = 0x7f09000e;

        public static final int Theme_Tabhost = 0x7f090002;

        public static final int Theme_UMDefault = 0x7f090019;

        public static final int Theme_UMDialog = 0x7f090018;

        public static final int dialog = 0x7f09000d;

        public static final int drow_voucher_red = 0x7f09000b;

        public static final int drow_voucher_yellow = 0x7f09000c;

        public static final int image_offline_style = 0x7f090004;

        public static final int image_online_style = 0x7f090003;

        public static final int popShowAnimStyle = 0x7f090007;

        public static final int ratingBar = 0x7f090009;

        public static final int roomRatingBar = 0x7f090005;

        public static final int umeng_socialize_action_bar_item_im = 0x7f090011;

        public static final int umeng_socialize_action_bar_item_tv = 0x7f090012;

        public static final int umeng_socialize_action_bar_itemlayout = 0x7f090010;

        public static final int umeng_socialize_dialog_anim_fade = 0x7f090016;

        public static final int umeng_socialize_dialog_animations = 0x7f090015;

        public static final int umeng_socialize_divider = 0x7f09001a;

        public static final int umeng_socialize_edit_padding = 0x7f09001c;

        public static final int umeng_socialize_list_item = 0x7f09001b;

        public static final int umeng_socialize_popup_dialog = 0x7f090014;

        public static final int umeng_socialize_popup_dialog_anim = 0x7f090013;

        public static final int umeng_socialize_shareboard_animation = 0x7f090017;
    }

    public static final class styleable {

        public static final int PowerImageView_auto_play = 0x00000000;

        public static final int PullToRefresh_adapterViewBackground = 0x00000000;

        public static final int PullToRefresh_headerBackground = 0x00000001;

        public static final int PullToRefresh_headerTextColor = 0x00000002;

        public static final int PullToRefresh_mode_01 = 0x00000003;

        public static final int SlidingMenu_behindOffset = 0x00000003;

        public static final int SlidingMenu_behindScrollScale = 0x00000005;

        public static final int SlidingMenu_behindWidth = 0x00000004;

        public static final int SlidingMenu_fadeDegree = 0x0000000b;

        public static final int SlidingMenu_fadeEnabled = 0x0000000a;

        public static final int SlidingMenu_mode = 0x00000000;

        public static final int SlidingMenu_selectorDrawable = 0x0000000d;

        public static final int SlidingMenu_selectorEnabled = 0x0000000c;

        public static final int SlidingMenu_shadowDrawable = 0x00000008;

        public static final int SlidingMenu_shadowWidth = 0x00000009;

        public static final int SlidingMenu_touchModeAbove = 0x00000006;

        public static final int SlidingMenu_touchModeBehind = 0x00000007;

        public static final int SlidingMenu_viewAbove = 0x00000001;

        public static final int SlidingMenu_viewBehind = 0x00000002;

        public static final int[] PowerImageView = {0x7f010012};

        public static final int[] PullToRefresh = {0x7f01000e, 0x7f01000f, 0x7f010010, 0x7f010011};

        public static final int[] SlidingMenu = {0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003, 0x7f010004, 0x7f010005,
                0x7f010006, 0x7f010007, 0x7f010008, 0x7f010009, 0x7f01000a, 0x7f01000b, 0x7f01000c, 0x7f01000d};
    }
}
