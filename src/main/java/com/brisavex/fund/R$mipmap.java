/*
 * Gives each named entry a fixed int identifier, held as a static field and read by field name.
 * The class has no methods and cannot be instantiated, so these values are its only state. Most
 * fields have inline initializers with constant values, so the Java compiler copies those values
 * straight into any class that reads them. Six fields have no initializer and get their values in
 * the static block, so reads of those go through the field at run time. In declaration order the
 * ids rise by one, except for two jumps noted below.
 */
package com.brisavex.fund;

/**
 * Final with a private constructor, so nothing can subclass it and no code outside it can write
 * new R$mipmap(); callers only read the static fields.
 */
public final class R$mipmap {
  /**
   * The four anim_guji_loading fields hold the consecutive ids 0x7f0f004c to 0x7f0f004f, so entry
   * n equals 0x7f0f004c + (n - 1); for n = 3 that is 0x7f0f004e. That pattern comes only from how
   * the declarations were written, not from any rule the class enforces, so reading each field is
   * the dependable lookup.
   */
  public static final int anim_guji_loading_1 = 0x7f0f004c;

  public static final int anim_guji_loading_2 = 0x7f0f004d;

  public static final int anim_guji_loading_3 = 0x7f0f004e;

  public static final int anim_guji_loading_4 = 0x7f0f004f;

  public static final int arrow_black_alpha_right = 0x7f0f0050;

  public static final int arrow_black_right = 0x7f0f0051;

  public static final int arrow_down_white_72 = 0x7f0f0052;

  public static final int arrow_gray_left = 0x7f0f0053;

  public static final int arrow_gray_right = 0x7f0f0054;

  /**
   * The four arrow_guide fields run from 0x7f0f0055 to 0x7f0f0058 in the order left_bottom,
   * left_top, right_bottom, right_top, one id apart.
   */
  public static final int arrow_guide_left_bottom = 0x7f0f0055;

  public static final int arrow_guide_left_top = 0x7f0f0056;

  public static final int arrow_guide_right_bottom = 0x7f0f0057;

  public static final int arrow_guide_right_top = 0x7f0f0058;

  public static final int arrow_left_white_double = 0x7f0f0059;

  public static final int arrow_right_main = 0x7f0f005a;

  public static final int arrow_right_white_double = 0x7f0f005b;

  public static final int arrow_title_back = 0x7f0f005c;

  public static final int arrow_up_white_72 = 0x7f0f005d;

  /**
   * The +1 run continues through the banner_, bg_, border_, btn_ and dash_ fields, from 0x7f0f005e
   * to 0x7f0f0068, with no skipped value.
   */
  public static final int banner_version_update = 0x7f0f005e;

  public static final int bg_anim_global_love = 0x7f0f005f;

  public static final int bg_award_blink = 0x7f0f0060;

  public static final int bg_chat_popup_black = 0x7f0f0061;

  public static final int bg_dress_default = 0x7f0f0062;

  public static final int bg_sky = 0x7f0f0063;

  public static final int bg_sky_blue_header_11 = 0x7f0f0064;

  public static final int bg_voice_shadow = 0x7f0f0065;

  public static final int border_joining_party_mini = 0x7f0f0066;

  public static final int btn_guide_know = 0x7f0f0067;

  public static final int dash_tab_selected = 0x7f0f0068;

  /**
   * The eight dress_body fields occupy 0x7f0f0069 to 0x7f0f0070 in declaration order. Each id
   * differs from its neighbours by exactly one, so no two of them can collide.
   */
  public static final int dress_body_empty_boy = 0x7f0f0069;

  public static final int dress_body_empty_girl = 0x7f0f006a;

  public static final int dress_body_with_dress_female = 0x7f0f006b;

  public static final int dress_body_with_dress_male = 0x7f0f006c;

  public static final int dress_body_without_dress_arm_female = 0x7f0f006d;

  public static final int dress_body_without_dress_arm_male = 0x7f0f006e;

  public static final int dress_body_without_dress_female = 0x7f0f006f;

  public static final int dress_body_without_dress_male = 0x7f0f0070;

  public static final int dress_img_default_background_large = 0x7f0f0071;

  public static final int float_bg_dress_pray_award = 0x7f0f0072;

  public static final int float_bg_gift_expensive = 0x7f0f0073;

  public static final int float_bg_magic_award = 0x7f0f0074;

  public static final int float_btn_go_magic = 0x7f0f0075;

  public static final int float_btn_go_pray = 0x7f0f0076;

  public static final int float_btn_see = 0x7f0f0077;

  public static final int fund_alive_bg = 0x7f0f0078;

  /**
   * The red packet pair sits at adjacent ids: not_open is 0x7f0f0079 and opened is 0x7f0f007a, one
   * above it. The treasure box pair further down follows the same order at 0x7f0f007c and
   * 0x7f0f007d.
   */
  public static final int fund_bg_red_packet_not_open = 0x7f0f0079;

  public static final int fund_bg_red_packet_opened = 0x7f0f007a;

  public static final int fund_bg_sun_shine = 0x7f0f007b;

  public static final int fund_bg_treasure_box_not_open = 0x7f0f007c;

  public static final int fund_bg_treasure_box_opened = 0x7f0f007d;

  public static final int fund_btn_open_red_packet = 0x7f0f007e;

  public static final int fund_flag_bubble = 0x7f0f007f;

  public static final int fund_ic_alipay_way = 0x7f0f0080;

  public static final int fund_ic_award_bg = 0x7f0f0081;

  public static final int fund_ic_checked_card_red = 0x7f0f0082;

  public static final int fund_ic_red_packet = 0x7f0f0083;

  /**
   * 0x7f0f0084 is the last inline value before the three blank finals below. The static block
   * gives those 0x7f0f0085 to 0x7f0f0087, so the sequence continues without a gap even though the
   * values are not written here.
   */
  public static final int fund_ic_wechat_way = 0x7f0f0084;

  /**
   * Declared without an initializer, so Java requires the static block to assign it exactly once.
   * It gets 0x7f0f0085, one above fund_ic_wechat_way. Because it is not a constant variable, it
   * cannot serve as a switch case label or an annotation element value, while the inline fields
   * can.
   */
  public static final int fund_ico_voice_close;

  /**
   * Blank final like the field above; the static block sets it to 0x7f0f0086, with the same limits
   * on where it may be used.
   */
  public static final int fund_ico_voice_open;

  /**
   * Blank final set to 0x7f0f0087 in the static block, the last id before the run breaks at the
   * next field.
   */
  public static final int fund_pic_front;

  /**
   * The id jumps here from 0x7f0f0087 to 0x7f0f008b, so 0x7f0f0088 through 0x7f0f008a belong to no
   * field in this class. Adding an offset to an earlier field does not reach this one.
   */
  public static final int home_ic_tab_msg = 0x7f0f008b;

  /**
   * A second jump, from 0x7f0f008b to 0x7f0f0090, leaves 0x7f0f008c through 0x7f0f008f unused
   * here. From this field to the end of the list the ids rise by exactly one. The blank finals
   * ic_default_avatar, ic_failure and ic_success fill the slots 0x7f0f00ad, 0x7f0f00bb and
   * 0x7f0f0141 that the inline values leave open.
   */
  public static final int ic_add_album = 0x7f0f0090;

  public static final int ic_add_black = 0x7f0f0091;

  public static final int ic_arrow_right = 0x7f0f0092;

  public static final int ic_audio_recording = 0x7f0f0093;

  public static final int ic_back_black = 0x7f0f0094;

  public static final int ic_back_circle_white = 0x7f0f0095;

  public static final int ic_back_white = 0x7f0f0096;

  public static final int ic_bullion = 0x7f0f0097;

  public static final int ic_check_blue_mini = 0x7f0f0098;

  public static final int ic_check_dark_gray_mini = 0x7f0f0099;

  public static final int ic_check_gray_mini = 0x7f0f009a;

  public static final int ic_check_white = 0x7f0f009b;

  public static final int ic_check_yellow_mini = 0x7f0f009c;

  public static final int ic_checked_red_new = 0x7f0f009d;

  public static final int ic_close = 0x7f0f009e;

  public static final int ic_close_black = 0x7f0f009f;

  public static final int ic_close_black_small = 0x7f0f00a0;

  public static final int ic_close_circle_gray = 0x7f0f00a1;

  public static final int ic_close_circle_gray_dark = 0x7f0f00a2;

  public static final int ic_close_circle_white = 0x7f0f00a3;

  public static final int ic_close_gray_circle = 0x7f0f00a4;

  public static final int ic_close_gray_input = 0x7f0f00a5;

  public static final int ic_close_input = 0x7f0f00a6;

  public static final int ic_close_transparent = 0x7f0f00a7;

  public static final int ic_close_transparent_small = 0x7f0f00a8;

  public static final int ic_close_white = 0x7f0f00a9;

  public static final int ic_close_white_circle = 0x7f0f00aa;

  public static final int ic_cycle_all = 0x7f0f00ab;

  public static final int ic_cycle_single = 0x7f0f00ac;

  /**
   * Blank final assigned 0x7f0f00ad in the static block, between ic_cycle_single (0x7f0f00ac) and
   * ic_default_avatar_bg (0x7f0f00ae). Reads of it from other classes are not inlined.
   */
  public static final int ic_default_avatar;

  public static final int ic_default_avatar_bg = 0x7f0f00ae;

  public static final int ic_default_avatar_empty = 0x7f0f00af;

  public static final int ic_default_avatar_multi = 0x7f0f00b0;

  public static final int ic_del = 0x7f0f00b1;

  public static final int ic_delete_black = 0x7f0f00b2;

  public static final int ic_delete_black_small = 0x7f0f00b3;

  public static final int ic_delete_red = 0x7f0f00b4;

  public static final int ic_diamond = 0x7f0f00b5;

  public static final int ic_dress_pray_enter = 0x7f0f00b6;

  public static final int ic_edit_pen = 0x7f0f00b7;

  public static final int ic_exp_max = 0x7f0f00b8;

  public static final int ic_exp_min = 0x7f0f00b9;

  public static final int ic_eye_open = 0x7f0f00ba;

  /**
   * Blank final assigned 0x7f0f00bb in the static block, which closes the gap between ic_eye_open
   * (0x7f0f00ba) and ic_failure_small (0x7f0f00bc).
   */
  public static final int ic_failure;

  public static final int ic_failure_small = 0x7f0f00bc;

  public static final int ic_family_default_avatar = 0x7f0f00bd;

  public static final int ic_favor_black = 0x7f0f00be;

  public static final int ic_favor_pink = 0x7f0f00bf;

  public static final int ic_filter_gray = 0x7f0f00c0;

  public static final int ic_flag_bubble_white = 0x7f0f00c1;

  public static final int ic_flag_realman = 0x7f0f00c2;

  public static final int ic_gift_tip = 0x7f0f00c3;

  public static final int ic_gold_54 = 0x7f0f00c4;

  public static final int ic_gold_90 = 0x7f0f00c5;

  public static final int ic_gold_big = 0x7f0f00c6;

  public static final int ic_gold_mini = 0x7f0f00c7;

  /**
   * The six small grade icons sit at 0x7f0f00c7 + n for levels n = 1 to 6; for example n = 4 gives
   * 0x7f0f00cb. A level outside that range computed this way would land on an unrelated field.
   */
  public static final int ic_grade_level1_small = 0x7f0f00c8;

  public static final int ic_grade_level2_small = 0x7f0f00c9;

  public static final int ic_grade_level3_small = 0x7f0f00ca;

  public static final int ic_grade_level4_small = 0x7f0f00cb;

  public static final int ic_grade_level5_small = 0x7f0f00cc;

  public static final int ic_grade_level6_small = 0x7f0f00cd;

  /**
   * The ic_grade_lv fields follow directly at 0x7f0f00cd + n; n = 1 gives 0x7f0f00ce and n = 6
   * gives 0x7f0f00d3. So each one is exactly six above the small icon with the same n.
   */
  public static final int ic_grade_lv1 = 0x7f0f00ce;

  public static final int ic_grade_lv2 = 0x7f0f00cf;

  public static final int ic_grade_lv3 = 0x7f0f00d0;

  public static final int ic_grade_lv4 = 0x7f0f00d1;

  public static final int ic_grade_lv5 = 0x7f0f00d2;

  public static final int ic_grade_lv6 = 0x7f0f00d3;

  public static final int ic_guji_empty = 0x7f0f00d4;

  public static final int ic_guji_loading_face = 0x7f0f00d5;

  public static final int ic_guji_loading_rock = 0x7f0f00d6;

  public static final int ic_guji_share_web = 0x7f0f00d7;

  public static final int ic_guji_warning = 0x7f0f00d8;

  public static final int ic_head_bg1 = 0x7f0f00d9;

  public static final int ic_heart_love_red = 0x7f0f00da;

  public static final int ic_heart_love_white = 0x7f0f00db;

  public static final int ic_heart_pickup_with_shadow = 0x7f0f00dc;

  public static final int ic_hot_level_second = 0x7f0f00dd;

  public static final int ic_hot_level_third = 0x7f0f00de;

  public static final int ic_hot_level_top = 0x7f0f00df;

  public static final int ic_img_load_fail = 0x7f0f00e0;

  public static final int ic_invite_passerby = 0x7f0f00e1;

  public static final int ic_launcher = 0x7f0f00e2;

  public static final int ic_level_99_1 = 0x7f0f00e3;

  public static final int ic_level_99_2 = 0x7f0f00e4;

  public static final int ic_line_left = 0x7f0f00e5;

  public static final int ic_line_right = 0x7f0f00e6;

  public static final int ic_loading_circle = 0x7f0f00e7;

  public static final int ic_loading_refresh = 0x7f0f00e8;

  public static final int ic_login_qq = 0x7f0f00e9;

  public static final int ic_login_wx = 0x7f0f00ea;

  public static final int ic_magic_ball_enter = 0x7f0f00eb;

  public static final int ic_match_receive = 0x7f0f00ec;

  public static final int ic_match_send = 0x7f0f00ed;

  /**
   * The medal fields count from 0, so entry n is 0x7f0f00ee + n; n = 5 gives 0x7f0f00f3, the last
   * of the six.
   */
  public static final int ic_medal_new_master_0_min = 0x7f0f00ee;

  public static final int ic_medal_new_master_1_min = 0x7f0f00ef;

  public static final int ic_medal_new_master_2_min = 0x7f0f00f0;

  public static final int ic_medal_new_master_3_min = 0x7f0f00f1;

  public static final int ic_medal_new_master_4_min = 0x7f0f00f2;

  public static final int ic_medal_new_master_5_min = 0x7f0f00f3;

  /**
   * The four particle ids run 0x7f0f00f4 to 0x7f0f00f7, one apart in numeric suffix order.
   */
  public static final int ic_no_mask_particle_1 = 0x7f0f00f4;

  public static final int ic_no_mask_particle_2 = 0x7f0f00f5;

  public static final int ic_no_mask_particle_3 = 0x7f0f00f6;

  public static final int ic_no_mask_particle_4 = 0x7f0f00f7;

  public static final int ic_no_vip_gray = 0x7f0f00f8;

  /**
   * Digit d maps to 0x7f0f00f9 + d. For d = 7 that is 0x7f0f0100, which matches ic_num_yellow_7;
   * the step from 0x...ff to 0x...100 does not break the sum.
   */
  public static final int ic_num_yellow_0 = 0x7f0f00f9;

  public static final int ic_num_yellow_1 = 0x7f0f00fa;

  public static final int ic_num_yellow_2 = 0x7f0f00fb;

  public static final int ic_num_yellow_3 = 0x7f0f00fc;

  public static final int ic_num_yellow_4 = 0x7f0f00fd;

  public static final int ic_num_yellow_5 = 0x7f0f00fe;

  public static final int ic_num_yellow_6 = 0x7f0f00ff;

  public static final int ic_num_yellow_7 = 0x7f0f0100;

  public static final int ic_num_yellow_8 = 0x7f0f0101;

  public static final int ic_num_yellow_9 = 0x7f0f0102;

  /**
   * This field sits right after digit 9, at 0x7f0f0103. An addition like the one above with d = 10
   * lands here, and d = 11 lands on ic_pause_white (0x7f0f0104), so values past 9 do not give a
   * digit image.
   */
  public static final int ic_num_yellow_x = 0x7f0f0103;

  public static final int ic_pause_white = 0x7f0f0104;

  public static final int ic_pause_white_big = 0x7f0f0105;

  public static final int ic_person_jail = 0x7f0f0106;

  /**
   * The planet ids start at index 0: 0x7f0f0107 + n for n = 0 to 2.
   */
  public static final int ic_planet_0 = 0x7f0f0107;

  public static final int ic_planet_1 = 0x7f0f0108;

  public static final int ic_planet_2 = 0x7f0f0109;

  public static final int ic_play_gray = 0x7f0f010a;

  public static final int ic_play_next_white = 0x7f0f010b;

  public static final int ic_play_pause_white = 0x7f0f010c;

  public static final int ic_play_previous_white = 0x7f0f010d;

  public static final int ic_play_start_white = 0x7f0f010e;

  public static final int ic_play_volume = 0x7f0f010f;

  public static final int ic_play_white = 0x7f0f0110;

  public static final int ic_play_white_big = 0x7f0f0111;

  public static final int ic_play_white_small = 0x7f0f0112;

  public static final int ic_play_yellow = 0x7f0f0113;

  public static final int ic_poster = 0x7f0f0114;

  public static final int ic_pretty_no = 0x7f0f0115;

  public static final int ic_pwd_close = 0x7f0f0116;

  public static final int ic_ranking_crown_all = 0x7f0f0117;

  public static final int ic_ranking_crown_day = 0x7f0f0118;

  /**
   * The rank fields alternate between plain and border entries. Rank n is 0x7f0f0117 + 2n and its
   * border is one more; n = 3 gives 0x7f0f011d and 0x7f0f011e.
   */
  public static final int ic_ranking_list_no1 = 0x7f0f0119;

  public static final int ic_ranking_list_no1_border = 0x7f0f011a;

  public static final int ic_ranking_list_no2 = 0x7f0f011b;

  public static final int ic_ranking_list_no2_border = 0x7f0f011c;

  public static final int ic_ranking_list_no3 = 0x7f0f011d;

  public static final int ic_ranking_list_no3_border = 0x7f0f011e;

  public static final int ic_recharge_gift_bag_enter = 0x7f0f011f;

  public static final int ic_recording_yellow = 0x7f0f0120;

  public static final int ic_refresh = 0x7f0f0121;

  public static final int ic_refresh_gray = 0x7f0f0122;

  public static final int ic_report = 0x7f0f0123;

  public static final int ic_report_black = 0x7f0f0124;

  public static final int ic_search_black_2 = 0x7f0f0125;

  public static final int ic_search_icon = 0x7f0f0126;

  /**
   * The sex icons come in black/white pairs, with white one above black. For example,
   * ic_sex_boy_black is 0x7f0f0129 and ic_sex_boy_white is 0x7f0f012a.
   */
  public static final int ic_sex_all_black = 0x7f0f0127;

  public static final int ic_sex_all_white = 0x7f0f0128;

  public static final int ic_sex_boy_black = 0x7f0f0129;

  public static final int ic_sex_boy_white = 0x7f0f012a;

  public static final int ic_sex_girl_black = 0x7f0f012b;

  public static final int ic_sex_girl_white = 0x7f0f012c;

  public static final int ic_sex_man_circle = 0x7f0f012d;

  public static final int ic_sex_woman_circle = 0x7f0f012e;

  public static final int ic_share_app = 0x7f0f012f;

  public static final int ic_share_family = 0x7f0f0130;

  public static final int ic_share_music = 0x7f0f0131;

  public static final int ic_share_new_black = 0x7f0f0132;

  public static final int ic_share_qqzone = 0x7f0f0133;

  public static final int ic_share_video = 0x7f0f0134;

  public static final int ic_shop_recharge_add = 0x7f0f0135;

  public static final int ic_sign_award_diamon_max = 0x7f0f0136;

  public static final int ic_sky_meteor = 0x7f0f0137;

  public static final int ic_sky_meteor2 = 0x7f0f0138;

  public static final int ic_sky_star = 0x7f0f0139;

  public static final int ic_sliding_white = 0x7f0f013a;

  public static final int ic_sound_mini_pause = 0x7f0f013b;

  public static final int ic_sound_mini_play = 0x7f0f013c;

  public static final int ic_sound_recording_white = 0x7f0f013d;

  public static final int ic_sound_stop_white = 0x7f0f013e;

  public static final int ic_star_yellow_min = 0x7f0f013f;

  public static final int ic_stop_yellow = 0x7f0f0140;

  /**
   * Blank final assigned 0x7f0f0141 in the static block, between ic_stop_yellow (0x7f0f0140) and
   * ic_success_black (0x7f0f0142). It is the last of the six fields set there.
   */
  public static final int ic_success;

  public static final int ic_success_black = 0x7f0f0142;

  public static final int ic_title_more = 0x7f0f0143;

  public static final int ic_toast_warning = 0x7f0f0144;

  public static final int ic_top_black = 0x7f0f0145;

  public static final int ic_top_pink = 0x7f0f0146;

  public static final int ic_transparency = 0x7f0f0147;

  public static final int ic_uncheck_white_new = 0x7f0f0148;

  public static final int ic_voice_delete_white = 0x7f0f0149;

  public static final int ic_voice_messge = 0x7f0f014a;

  public static final int ic_voice_play_white = 0x7f0f014b;

  public static final int ic_voice_save_white = 0x7f0f014c;

  public static final int ic_voice_stop_white = 0x7f0f014d;

  /**
   * The three voice wave ids run 0x7f0f014e to 0x7f0f0150, one apart in suffix order.
   */
  public static final int ic_voice_wave_white_1 = 0x7f0f014e;

  public static final int ic_voice_wave_white_2 = 0x7f0f014f;

  public static final int ic_voice_wave_white_3 = 0x7f0f0150;

  public static final int ic_warning = 0x7f0f0151;

  public static final int ic_water_drop_big = 0x7f0f0152;

  public static final int ic_water_drop_small = 0x7f0f0153;

  /**
   * The ic_wave_anim ids are 0x7f0f0153 + n for n = 1 to 4; n = 4 gives 0x7f0f0157.
   */
  public static final int ic_wave_anim_1 = 0x7f0f0154;

  public static final int ic_wave_anim_2 = 0x7f0f0155;

  public static final int ic_wave_anim_3 = 0x7f0f0156;

  public static final int ic_wave_anim_4 = 0x7f0f0157;

  /**
   * The six img_coin_award ids occupy 0x7f0f0158 to 0x7f0f015d. The img_combo_click group
   * continues right after at 0x7f0f015e.
   */
  public static final int img_coin_award_gold_bg_one = 0x7f0f0158;

  public static final int img_coin_award_gold_bg_two = 0x7f0f0159;

  public static final int img_coin_award_num_bg_one = 0x7f0f015a;

  public static final int img_coin_award_num_bg_two = 0x7f0f015b;

  public static final int img_coin_award_num_little_bg = 0x7f0f015c;

  public static final int img_coin_award_num_shine = 0x7f0f015d;

  public static final int img_combo_click_btn_bg = 0x7f0f015e;

  public static final int img_combo_click_indicator = 0x7f0f015f;

  public static final int img_combo_click_ripper_purple = 0x7f0f0160;

  public static final int img_combo_click_ripper_yellow = 0x7f0f0161;

  public static final int img_combo_click_title = 0x7f0f0162;

  public static final int img_forbid = 0x7f0f0163;

  public static final int img_load_failed = 0x7f0f0164;

  public static final int line_content_mengceng = 0x7f0f0165;

  public static final int match_ic_close = 0x7f0f0166;

  public static final int match_ic_send = 0x7f0f0167;

  public static final int nim_bg_chat_bubble_other = 0x7f0f0168;

  public static final int nim_bg_chat_bubble_self = 0x7f0f0169;

  public static final int nim_bg_chatting_indicator = 0x7f0f016a;

  public static final int nim_bg_emoji_float = 0x7f0f016b;

  public static final int nim_bg_emoticon_cat = 0x7f0f016c;

  public static final int nim_bg_record_voice_running = 0x7f0f016d;

  public static final int nim_bg_record_voice_start = 0x7f0f016e;

  public static final int nim_bg_record_voice_stop = 0x7f0f016f;

  public static final int nim_bg_unread_msg = 0x7f0f0170;

  public static final int nim_certifition_bg = 0x7f0f0171;

  public static final int nim_header_visitor_notice = 0x7f0f0172;

  public static final int nim_ic_card_info = 0x7f0f0173;

  public static final int nim_ic_card_intimacy = 0x7f0f0174;

  public static final int nim_ic_card_location = 0x7f0f0175;

  public static final int nim_ic_card_man_heart = 0x7f0f0176;

  public static final int nim_ic_card_photo = 0x7f0f0177;

  public static final int nim_ic_card_woman_heart = 0x7f0f0178;

  public static final int nim_ic_check_yellow = 0x7f0f0179;

  public static final int nim_ic_delete_emoji = 0x7f0f017a;

  public static final int nim_ic_emoticon_dice = 0x7f0f017b;

  public static final int nim_ic_emoticon_finger = 0x7f0f017c;

  public static final int nim_ic_gif_pic = 0x7f0f017d;

  public static final int nim_ic_hello_red = 0x7f0f017e;

  public static final int nim_ic_input_emoji = 0x7f0f017f;

  public static final int nim_ic_input_gift = 0x7f0f0180;

  public static final int nim_ic_input_keyboard = 0x7f0f0181;

  public static final int nim_ic_input_photo = 0x7f0f0182;

  public static final int nim_ic_input_tel = 0x7f0f0183;

  public static final int nim_ic_input_topic = 0x7f0f0184;

  public static final int nim_ic_input_video = 0x7f0f0185;

  public static final int nim_ic_input_voice = 0x7f0f0186;

  public static final int nim_ic_intimacy_red = 0x7f0f0187;

  public static final int nim_ic_long_pic = 0x7f0f0188;

  /**
   * The black audio ids are 0x7f0f0188 + n for n = 1 to 3. Each white id with the same n is three
   * higher, so n = 2 gives 0x7f0f018a for black and 0x7f0f018d for white.
   */
  public static final int nim_ic_msg_audio_black_1 = 0x7f0f0189;

  public static final int nim_ic_msg_audio_black_2 = 0x7f0f018a;

  public static final int nim_ic_msg_audio_black_3 = 0x7f0f018b;

  public static final int nim_ic_msg_audio_white_1 = 0x7f0f018c;

  public static final int nim_ic_msg_audio_white_2 = 0x7f0f018d;

  public static final int nim_ic_msg_audio_white_3 = 0x7f0f018e;

  public static final int nim_ic_msg_send_fail = 0x7f0f018f;

  public static final int nim_ic_no_reply_big = 0x7f0f0190;

  public static final int nim_ic_pop_see_more = 0x7f0f0191;

  public static final int nim_ic_record_close = 0x7f0f0192;

  public static final int nim_ic_record_close_white = 0x7f0f0193;

  public static final int nim_ic_rectangle = 0x7f0f0194;

  public static final int nim_ic_refresh_gray_small = 0x7f0f0195;

  public static final int nim_ic_releation = 0x7f0f0196;

  public static final int nim_ic_sex_man = 0x7f0f0197;

  public static final int nim_ic_sex_woman = 0x7f0f0198;

  public static final int nin_avatar_system_alert = 0x7f0f0199;

  /**
   * These suffixes are two-digit strings, yet the ids still step by one: 01 is 0x7f0f019a and 03
   * is 0x7f0f019c.
   */
  public static final int trend_voice_wave_01 = 0x7f0f019a;

  public static final int trend_voice_wave_02 = 0x7f0f019b;

  public static final int trend_voice_wave_03 = 0x7f0f019c;

  public static final int user_avatar_example = 0x7f0f019d;

  public static final int user_award_box_bg = 0x7f0f019e;

  public static final int user_has_receive = 0x7f0f019f;

  public static final int user_ic_accost = 0x7f0f01a0;

  public static final int user_ic_bag_tip = 0x7f0f01a1;

  public static final int user_ic_birth_tip = 0x7f0f01a2;

  public static final int user_ic_can_receive = 0x7f0f01a3;

  public static final int user_ic_ccupation_tip = 0x7f0f01a4;

  public static final int user_ic_certify = 0x7f0f01a5;

  public static final int user_ic_certify_tip = 0x7f0f01a6;

  public static final int user_ic_chat = 0x7f0f01a7;

  public static final int user_ic_circle = 0x7f0f01a8;

  public static final int user_ic_copy = 0x7f0f01a9;

  public static final int user_ic_edit = 0x7f0f01aa;

  public static final int user_ic_education_tip = 0x7f0f01ab;

  public static final int user_ic_heigh_tip = 0x7f0f01ac;

  public static final int user_ic_home_tip = 0x7f0f01ad;

  public static final int user_ic_identification = 0x7f0f01ae;

  public static final int user_ic_invite = 0x7f0f01af;

  public static final int user_ic_invite_code = 0x7f0f01b0;

  public static final int user_ic_photo_add = 0x7f0f01b1;

  public static final int user_ic_profit = 0x7f0f01b2;

  public static final int user_ic_profit_tip = 0x7f0f01b3;

  public static final int user_ic_recharge = 0x7f0f01b4;

  public static final int user_ic_set = 0x7f0f01b5;

  public static final int user_ic_task = 0x7f0f01b6;

  public static final int user_ic_teenager = 0x7f0f01b7;

  public static final int user_ic_tomorrow = 0x7f0f01b8;

  public static final int user_sign_bg = 0x7f0f01b9;

  public static final int user_sign_reward_bg = 0x7f0f01ba;

  public static final int user_weight_tip = 0x7f0f01bb;

  public static final int usr_dialog_voice_banner = 0x7f0f01bc;

  /**
   * Normal level n is 0x7f0f01bc + n for n = 1 to 8; n = 8 gives 0x7f0f01c4.
   */
  public static final int vip_normal_level_1 = 0x7f0f01bd;

  public static final int vip_normal_level_2 = 0x7f0f01be;

  public static final int vip_normal_level_3 = 0x7f0f01bf;

  public static final int vip_normal_level_4 = 0x7f0f01c0;

  public static final int vip_normal_level_5 = 0x7f0f01c1;

  public static final int vip_normal_level_6 = 0x7f0f01c2;

  public static final int vip_normal_level_7 = 0x7f0f01c3;

  public static final int vip_normal_level_8 = 0x7f0f01c4;

  /**
   * Year level n is 0x7f0f01c4 + n, eight above the normal level with the same n; n = 1 gives
   * 0x7f0f01c5 against 0x7f0f01bd.
   */
  public static final int vip_year_level_1 = 0x7f0f01c5;

  public static final int vip_year_level_2 = 0x7f0f01c6;

  public static final int vip_year_level_3 = 0x7f0f01c7;

  public static final int vip_year_level_4 = 0x7f0f01c8;

  public static final int vip_year_level_5 = 0x7f0f01c9;

  public static final int vip_year_level_6 = 0x7f0f01ca;

  public static final int vip_year_level_7 = 0x7f0f01cb;

  public static final int vip_year_level_8 = 0x7f0f01cc;

  public static final int wave_ic_hot_fire = 0x7f0f01cd;

  /**
   * 0x7f0f01ce is the highest id in the class and ends the unbroken run that began at
   * ic_add_album.
   */
  public static final int wuli_watermark = 0x7f0f01ce;

  // Assigned here rather than inline, so these are not compile-time constants
  static {
    // Runs once, when the class is first initialized. A read of any of these six fields from
    // another class triggers that initialization first, so callers see the assigned values. Each
    // blank final must be assigned here exactly once; dropping or repeating a line is a compile
    // error.
    fund_ico_voice_close = 0x7f0f0085;
    fund_ico_voice_open = 0x7f0f0086;
    fund_pic_front = 0x7f0f0087;
    ic_default_avatar = 0x7f0f00ad;
    ic_failure = 0x7f0f00bb;
    ic_success = 0x7f0f0141;
  }

  /**
   * Only this private constructor exists, so no code outside the class can create instances.
   */
  private R$mipmap() {}
}
