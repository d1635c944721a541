/*
 * Declares one public int constant for each named image, laid out like an Android R class, with no
 * methods and nothing computed at runtime. Each field is a static final int set from a literal, so
 * it is a compile-time constant: the Java compiler copies the number into every class that reads
 * it, and a changed value here reaches only callers that are recompiled. Values rise by one from
 * field to field through most of the list, with a few jumps between runs.
 */
package com.brisavex.album;

/**
 * Final with a private constructor, so the class is never instantiated or subclassed and serves
 * only as a namespace for its static fields.
 */
public final class R$mipmap {
  /**
   * The four loading frames take consecutive values, 2131689548 to 2131689551, so frame n has the
   * value 2131689547 + n in this listing, e.g. frame 3 gives 2131689550.
   */
  public static final int anim_guji_loading_1 = 2131689548;

  public static final int anim_guji_loading_2 = 2131689549;

  public static final int anim_guji_loading_3 = 2131689550;

  public static final int anim_guji_loading_4 = 2131689551;

  public static final int arrow_black_alpha_right = 2131689552;

  public static final int arrow_black_right = 2131689553;

  public static final int arrow_down_white_72 = 2131689554;

  public static final int arrow_gray_left = 2131689555;

  public static final int arrow_gray_right = 2131689556;

  public static final int arrow_guide_left_bottom = 2131689557;

  public static final int arrow_guide_left_top = 2131689558;

  public static final int arrow_guide_right_bottom = 2131689559;

  public static final int arrow_guide_right_top = 2131689560;

  public static final int arrow_left_white_double = 2131689561;

  public static final int arrow_right_main = 2131689562;

  public static final int arrow_right_white_double = 2131689563;

  public static final int arrow_title_back = 2131689564;

  public static final int arrow_up_white_72 = 2131689565;

  public static final int banner_version_update = 2131689566;

  public static final int bg_anim_global_love = 2131689567;

  public static final int bg_award_blink = 2131689568;

  public static final int bg_chat_popup_black = 2131689569;

  public static final int bg_dress_default = 2131689570;

  public static final int bg_sky = 2131689571;

  public static final int bg_sky_blue_header_11 = 2131689572;

  public static final int bg_voice_shadow = 2131689573;

  public static final int border_joining_party_mini = 2131689574;

  public static final int btn_guide_know = 2131689575;

  public static final int dash_tab_selected = 2131689576;

  /**
   * The eight dress_body variants run unbroken from 2131689577 to 2131689584, each one above the
   * field before it, in the order listed.
   */
  public static final int dress_body_empty_boy = 2131689577;

  public static final int dress_body_empty_girl = 2131689578;

  public static final int dress_body_with_dress_female = 2131689579;

  public static final int dress_body_with_dress_male = 2131689580;

  public static final int dress_body_without_dress_arm_female = 2131689581;

  public static final int dress_body_without_dress_arm_male = 2131689582;

  public static final int dress_body_without_dress_female = 2131689583;

  public static final int dress_body_without_dress_male = 2131689584;

  public static final int dress_img_default_background_large = 2131689585;

  public static final int float_bg_dress_pray_award = 2131689586;

  public static final int float_bg_gift_expensive = 2131689587;

  public static final int float_bg_magic_award = 2131689588;

  public static final int float_btn_go_magic = 2131689589;

  public static final int float_btn_go_pray = 2131689590;

  public static final int float_btn_see = 2131689591;

  /**
   * The sequence jumps here from 2131689591 on float_btn_see to 2131689611, a gap of 20, so values
   * are not contiguous across the class and an id cannot be found by counting fields from a
   * neighbour.
   */
  public static final int home_ic_tab_msg = 2131689611;

  /**
   * After home_ic_tab_msg at 2131689611 the next value is 2131689616, a gap of 5; from here the
   * values run by one without a break for 216 fields, ending at match_ic_send with 2131689831.
   */
  public static final int ic_add_album = 2131689616;

  public static final int ic_add_black = 2131689617;

  public static final int ic_arrow_right = 2131689618;

  public static final int ic_audio_recording = 2131689619;

  public static final int ic_back_black = 2131689620;

  public static final int ic_back_circle_white = 2131689621;

  public static final int ic_back_white = 2131689622;

  public static final int ic_bullion = 2131689623;

  public static final int ic_check_blue_mini = 2131689624;

  public static final int ic_check_dark_gray_mini = 2131689625;

  public static final int ic_check_gray_mini = 2131689626;

  public static final int ic_check_white = 2131689627;

  public static final int ic_check_yellow_mini = 2131689628;

  public static final int ic_checked_red_new = 2131689629;

  public static final int ic_close = 2131689630;

  public static final int ic_close_black = 2131689631;

  public static final int ic_close_black_small = 2131689632;

  public static final int ic_close_circle_gray = 2131689633;

  public static final int ic_close_circle_gray_dark = 2131689634;

  public static final int ic_close_circle_white = 2131689635;

  public static final int ic_close_gray_circle = 2131689636;

  public static final int ic_close_gray_input = 2131689637;

  public static final int ic_close_input = 2131689638;

  public static final int ic_close_transparent = 2131689639;

  public static final int ic_close_transparent_small = 2131689640;

  public static final int ic_close_white = 2131689641;

  public static final int ic_close_white_circle = 2131689642;

  public static final int ic_cycle_all = 2131689643;

  public static final int ic_cycle_single = 2131689644;

  public static final int ic_default_avatar = 2131689645;

  public static final int ic_default_avatar_bg = 2131689646;

  public static final int ic_default_avatar_empty = 2131689647;

  public static final int ic_default_avatar_multi = 2131689648;

  public static final int ic_del = 2131689649;

  public static final int ic_delete_black = 2131689650;

  public static final int ic_delete_black_small = 2131689651;

  public static final int ic_delete_red = 2131689652;

  public static final int ic_diamond = 2131689653;

  public static final int ic_dress_pray_enter = 2131689654;

  public static final int ic_edit_pen = 2131689655;

  public static final int ic_exp_max = 2131689656;

  public static final int ic_exp_min = 2131689657;

  public static final int ic_eye_open = 2131689658;

  public static final int ic_failure = 2131689659;

  public static final int ic_failure_small = 2131689660;

  public static final int ic_family_default_avatar = 2131689661;

  public static final int ic_favor_black = 2131689662;

  public static final int ic_favor_pink = 2131689663;

  public static final int ic_filter_gray = 2131689664;

  public static final int ic_flag_bubble_white = 2131689665;

  public static final int ic_flag_realman = 2131689666;

  public static final int ic_gift_tip = 2131689667;

  public static final int ic_gold_54 = 2131689668;

  public static final int ic_gold_90 = 2131689669;

  public static final int ic_gold_big = 2131689670;

  public static final int ic_gold_mini = 2131689671;

  /**
   * The six small grade icons take 2131689672 to 2131689677 and the six ic_grade_lv icons follow
   * at 2131689678 to 2131689683, so in this listing lv n equals level n small plus 6, e.g. level
   * 2: 2131689673 + 6 = 2131689679.
   */
  public static final int ic_grade_level1_small = 2131689672;

  public static final int ic_grade_level2_small = 2131689673;

  public static final int ic_grade_level3_small = 2131689674;

  public static final int ic_grade_level4_small = 2131689675;

  public static final int ic_grade_level5_small = 2131689676;

  public static final int ic_grade_level6_small = 2131689677;

  public static final int ic_grade_lv1 = 2131689678;

  public static final int ic_grade_lv2 = 2131689679;

  public static final int ic_grade_lv3 = 2131689680;

  public static final int ic_grade_lv4 = 2131689681;

  public static final int ic_grade_lv5 = 2131689682;

  public static final int ic_grade_lv6 = 2131689683;

  public static final int ic_guji_empty = 2131689684;

  public static final int ic_guji_loading_face = 2131689685;

  public static final int ic_guji_loading_rock = 2131689686;

  public static final int ic_guji_share_web = 2131689687;

  public static final int ic_guji_warning = 2131689688;

  public static final int ic_head_bg1 = 2131689689;

  public static final int ic_heart_love_red = 2131689690;

  public static final int ic_heart_love_white = 2131689691;

  public static final int ic_heart_pickup_with_shadow = 2131689692;

  public static final int ic_hot_level_second = 2131689693;

  public static final int ic_hot_level_third = 2131689694;

  public static final int ic_hot_level_top = 2131689695;

  public static final int ic_img_load_fail = 2131689696;

  public static final int ic_invite_passerby = 2131689697;

  public static final int ic_launcher = 2131689698;

  public static final int ic_level_99_1 = 2131689699;

  public static final int ic_level_99_2 = 2131689700;

  public static final int ic_line_left = 2131689701;

  public static final int ic_line_right = 2131689702;

  public static final int ic_loading_circle = 2131689703;

  public static final int ic_loading_refresh = 2131689704;

  public static final int ic_login_qq = 2131689705;

  public static final int ic_login_wx = 2131689706;

  public static final int ic_magic_ball_enter = 2131689707;

  public static final int ic_match_receive = 2131689708;

  public static final int ic_match_send = 2131689709;

  /**
   * Medal level n from 0 to 5 has the value 2131689710 + n here, e.g. level 4 gives 2131689714,
   * matching ic_medal_new_master_4_min.
   */
  public static final int ic_medal_new_master_0_min = 2131689710;

  public static final int ic_medal_new_master_1_min = 2131689711;

  public static final int ic_medal_new_master_2_min = 2131689712;

  public static final int ic_medal_new_master_3_min = 2131689713;

  public static final int ic_medal_new_master_4_min = 2131689714;

  public static final int ic_medal_new_master_5_min = 2131689715;

  public static final int ic_no_mask_particle_1 = 2131689716;

  public static final int ic_no_mask_particle_2 = 2131689717;

  public static final int ic_no_mask_particle_3 = 2131689718;

  public static final int ic_no_mask_particle_4 = 2131689719;

  public static final int ic_no_vip_gray = 2131689720;

  /**
   * Digit d from 0 to 9 maps to 2131689721 + d in this listing, e.g. 7 gives 2131689728, which is
   * ic_num_yellow_7; the x entry comes after the digits at 2131689731 and has no digit of its own.
   */
  public static final int ic_num_yellow_0 = 2131689721;

  public static final int ic_num_yellow_1 = 2131689722;

  public static final int ic_num_yellow_2 = 2131689723;

  public static final int ic_num_yellow_3 = 2131689724;

  public static final int ic_num_yellow_4 = 2131689725;

  public static final int ic_num_yellow_5 = 2131689726;

  public static final int ic_num_yellow_6 = 2131689727;

  public static final int ic_num_yellow_7 = 2131689728;

  public static final int ic_num_yellow_8 = 2131689729;

  public static final int ic_num_yellow_9 = 2131689730;

  public static final int ic_num_yellow_x = 2131689731;

  public static final int ic_pause_white = 2131689732;

  public static final int ic_pause_white_big = 2131689733;

  public static final int ic_person_jail = 2131689734;

  /**
   * The three planet entries are numbered from 0, so planet n has the value 2131689735 + n, ending
   * at 2131689737 for planet 2.
   */
  public static final int ic_planet_0 = 2131689735;

  public static final int ic_planet_1 = 2131689736;

  public static final int ic_planet_2 = 2131689737;

  public static final int ic_play_gray = 2131689738;

  public static final int ic_play_next_white = 2131689739;

  public static final int ic_play_pause_white = 2131689740;

  public static final int ic_play_previous_white = 2131689741;

  public static final int ic_play_start_white = 2131689742;

  public static final int ic_play_volume = 2131689743;

  public static final int ic_play_white = 2131689744;

  public static final int ic_play_white_big = 2131689745;

  public static final int ic_play_white_small = 2131689746;

  public static final int ic_play_yellow = 2131689747;

  public static final int ic_poster = 2131689748;

  public static final int ic_pretty_no = 2131689749;

  public static final int ic_pwd_close = 2131689750;

  /**
   * The ranking icons alternate plain and border, so rank n plain is 2131689753 + 2 × (n − 1) and
   * its border is one higher; for rank 3 that gives 2131689757 and 2131689758.
   */
  public static final int ic_ranking_crown_all = 2131689751;

  public static final int ic_ranking_crown_day = 2131689752;

  public static final int ic_ranking_list_no1 = 2131689753;

  public static final int ic_ranking_list_no1_border = 2131689754;

  public static final int ic_ranking_list_no2 = 2131689755;

  public static final int ic_ranking_list_no2_border = 2131689756;

  public static final int ic_ranking_list_no3 = 2131689757;

  public static final int ic_ranking_list_no3_border = 2131689758;

  public static final int ic_recharge_gift_bag_enter = 2131689759;

  public static final int ic_recording_yellow = 2131689760;

  public static final int ic_refresh = 2131689761;

  public static final int ic_refresh_gray = 2131689762;

  public static final int ic_report = 2131689763;

  public static final int ic_report_black = 2131689764;

  public static final int ic_search_black_2 = 2131689765;

  public static final int ic_search_icon = 2131689766;

  public static final int ic_sex_all_black = 2131689767;

  public static final int ic_sex_all_white = 2131689768;

  public static final int ic_sex_boy_black = 2131689769;

  public static final int ic_sex_boy_white = 2131689770;

  public static final int ic_sex_girl_black = 2131689771;

  public static final int ic_sex_girl_white = 2131689772;

  public static final int ic_sex_man_circle = 2131689773;

  public static final int ic_sex_woman_circle = 2131689774;

  public static final int ic_share_app = 2131689775;

  public static final int ic_share_family = 2131689776;

  public static final int ic_share_music = 2131689777;

  public static final int ic_share_new_black = 2131689778;

  public static final int ic_share_qqzone = 2131689779;

  public static final int ic_share_video = 2131689780;

  public static final int ic_shop_recharge_add = 2131689781;

  public static final int ic_sign_award_diamon_max = 2131689782;

  public static final int ic_sky_meteor = 2131689783;

  public static final int ic_sky_meteor2 = 2131689784;

  public static final int ic_sky_star = 2131689785;

  public static final int ic_sliding_white = 2131689786;

  public static final int ic_sound_mini_pause = 2131689787;

  public static final int ic_sound_mini_play = 2131689788;

  public static final int ic_sound_recording_white = 2131689789;

  public static final int ic_sound_stop_white = 2131689790;

  public static final int ic_star_yellow_min = 2131689791;

  public static final int ic_stop_yellow = 2131689792;

  public static final int ic_success = 2131689793;

  public static final int ic_success_black = 2131689794;

  public static final int ic_title_more = 2131689795;

  public static final int ic_toast_warning = 2131689796;

  public static final int ic_top_black = 2131689797;

  public static final int ic_top_pink = 2131689798;

  public static final int ic_transparency = 2131689799;

  public static final int ic_uncheck_white_new = 2131689800;

  public static final int ic_voice_delete_white = 2131689801;

  public static final int ic_voice_messge = 2131689802;

  public static final int ic_voice_play_white = 2131689803;

  public static final int ic_voice_save_white = 2131689804;

  public static final int ic_voice_stop_white = 2131689805;

  /**
   * The three white voice wave frames take 2131689806 to 2131689808, one apart, in the order of
   * their suffixes.
   */
  public static final int ic_voice_wave_white_1 = 2131689806;

  public static final int ic_voice_wave_white_2 = 2131689807;

  public static final int ic_voice_wave_white_3 = 2131689808;

  public static final int ic_warning = 2131689809;

  public static final int ic_water_drop_big = 2131689810;

  public static final int ic_water_drop_small = 2131689811;

  /**
   * The four wave animation frames are numbered from 1, so frame n has the value 2131689811 + n,
   * e.g. frame 4 gives 2131689815.
   */
  public static final int ic_wave_anim_1 = 2131689812;

  public static final int ic_wave_anim_2 = 2131689813;

  public static final int ic_wave_anim_3 = 2131689814;

  public static final int ic_wave_anim_4 = 2131689815;

  public static final int img_coin_award_gold_bg_one = 2131689816;

  public static final int img_coin_award_gold_bg_two = 2131689817;

  public static final int img_coin_award_num_bg_one = 2131689818;

  public static final int img_coin_award_num_bg_two = 2131689819;

  public static final int img_coin_award_num_little_bg = 2131689820;

  public static final int img_coin_award_num_shine = 2131689821;

  public static final int img_combo_click_btn_bg = 2131689822;

  public static final int img_combo_click_indicator = 2131689823;

  public static final int img_combo_click_ripper_purple = 2131689824;

  public static final int img_combo_click_ripper_yellow = 2131689825;

  public static final int img_combo_click_title = 2131689826;

  public static final int img_forbid = 2131689827;

  public static final int img_load_failed = 2131689828;

  public static final int line_content_mengceng = 2131689829;

  public static final int match_ic_close = 2131689830;

  public static final int match_ic_send = 2131689831;

  /**
   * A second jump occurs here, from 2131689831 to 2131689882, a gap of 51; the three trend wave
   * frames then run 2131689882 to 2131689884.
   */
  public static final int trend_voice_wave_01 = 2131689882;

  public static final int trend_voice_wave_02 = 2131689883;

  public static final int trend_voice_wave_03 = 2131689884;

  /**
   * The values jump again, from 2131689884 to 2131689916, a gap of 32; from here they run by one
   * to the last field, wuli_watermark at 2131689934.
   */
  public static final int usr_dialog_voice_banner = 2131689916;

  /**
   * The normal levels 1 to 8 take 2131689917 to 2131689924 and the year levels follow directly, so
   * year level n equals normal level n plus 8 here, e.g. level 3: 2131689919 + 8 = 2131689927.
   */
  public static final int vip_normal_level_1 = 2131689917;

  public static final int vip_normal_level_2 = 2131689918;

  public static final int vip_normal_level_3 = 2131689919;

  public static final int vip_normal_level_4 = 2131689920;

  public static final int vip_normal_level_5 = 2131689921;

  public static final int vip_normal_level_6 = 2131689922;

  public static final int vip_normal_level_7 = 2131689923;

  public static final int vip_normal_level_8 = 2131689924;

  public static final int vip_year_level_1 = 2131689925;

  public static final int vip_year_level_2 = 2131689926;

  public static final int vip_year_level_3 = 2131689927;

  public static final int vip_year_level_4 = 2131689928;

  public static final int vip_year_level_5 = 2131689929;

  public static final int vip_year_level_6 = 2131689930;

  public static final int vip_year_level_7 = 2131689931;

  public static final int vip_year_level_8 = 2131689932;

  public static final int wave_ic_hot_fire = 2131689933;

  public static final int wuli_watermark = 2131689934;

  /**
   * Private and empty, so no code outside the class can create an instance; every member is static
   * and is read through the class name.
   */
  private R$mipmap() {
  }
}
