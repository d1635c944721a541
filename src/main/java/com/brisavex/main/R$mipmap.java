/*
 * Maps each mipmap image of the app to an int resource ID, one public static final field per
 * image, so code can hand a name such as ic_launcher to Android calls that take a drawable
 * resource ID, for example ImageView.setImageResource or Resources.getDrawable. There is no state
 * and no behavior to call. Each field is a constant variable, so javac copies its value into every
 * class that reads it, and a changed value reaches those callers only when they are compiled
 * again. The 387 values run without a gap from 2131689548 to 2131689934, rising by one per field
 * in the ASCII order of the field names.
 */
package com.brisavex.main;

/**
 * Final, and its only constructor is private, so the class can be neither subclassed nor
 * instantiated from outside; callers read the fields statically, as in R$mipmap.ic_close.
 */
public final class R$mipmap {
  /**
   * The four loading frames take consecutive IDs, so frame n equals 2131689547 + n; frame 3 is
   * 2131689547 + 3 = 2131689550, the value of anim_guji_loading_3. That offset holds for the
   * values shown here, but naming each frame field keeps a caller correct if a name that sorts
   * between them is ever added.
   */
  public static final int anim_guji_loading_1 = 2131689548;

  public static final int anim_guji_loading_2 = 2131689549;

  public static final int anim_guji_loading_3 = 2131689550;

  public static final int anim_guji_loading_4 = 2131689551;

  /**
   * ASCII order puts an underscore before any lowercase letter and a shorter prefix before its
   * extensions, which is why arrow_black_alpha_right (2131689552) precedes arrow_black_right
   * (2131689553).
   */
  public static final int arrow_black_alpha_right = 2131689552;

  public static final int arrow_black_right = 2131689553;

  public static final int arrow_down_white_72 = 2131689554;

  public static final int arrow_gray_left = 2131689555;

  public static final int arrow_gray_right = 2131689556;

  /**
   * The four guide arrows follow name order, not screen position: left_bottom 2131689557, left_top
   * 2131689558, right_bottom 2131689559, right_top 2131689560, so each side's bottom variant sits
   * one below its top variant.
   */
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

  /**
   * The bg_ block spans 2131689567 to 2131689573; bg_sky and bg_sky_blue_header_11 sit side by
   * side because one name is a prefix of the other.
   */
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
   * Eight body images run from 2131689577 to 2131689584 in pairs one apart, ordered by name rather
   * than by gender: empty_boy 2131689577 sits below empty_girl 2131689578, but with_dress_female
   * 2131689579 sits below with_dress_male 2131689580, so no single offset maps one gender to the
   * other. The without_dress_arm pair precedes the plain without_dress pair because a sorts before
   * f.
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

  public static final int fund_alive_bg = 2131689592;

  /**
   * Each closed/opened pair differs by one, with the not_open image first because n sorts before
   * o: red packet 2131689593 and 2131689594, treasure box 2131689596 and 2131689597, with
   * fund_bg_sun_shine at 2131689595 between the two pairs.
   */
  public static final int fund_bg_red_packet_not_open = 2131689593;

  public static final int fund_bg_red_packet_opened = 2131689594;

  public static final int fund_bg_sun_shine = 2131689595;

  public static final int fund_bg_treasure_box_not_open = 2131689596;

  public static final int fund_bg_treasure_box_opened = 2131689597;

  public static final int fund_btn_open_red_packet = 2131689598;

  public static final int fund_flag_bubble = 2131689599;

  /**
   * The two payment-way icons are not adjacent: 2131689600 and 2131689604, with three other
   * fund_ic_ fields between them.
   */
  public static final int fund_ic_alipay_way = 2131689600;

  public static final int fund_ic_award_bg = 2131689601;

  public static final int fund_ic_checked_card_red = 2131689602;

  public static final int fund_ic_red_packet = 2131689603;

  public static final int fund_ic_wechat_way = 2131689604;

  /**
   * Every fund_ico_ name sorts after every fund_ic_ name because the underscore in fund_ic_ is
   * lower than the o it is compared against, so the voice close and open icons land at 2131689605
   * and 2131689606.
   */
  public static final int fund_ico_voice_close = 2131689605;

  public static final int fund_ico_voice_open = 2131689606;

  public static final int fund_pic_front = 2131689607;

  public static final int home_ic_recharge_double = 2131689608;

  /**
   * Three tabs have a plain and a _checked icon, the checked one one above its plain partner in
   * each case: home 2131689609 and 2131689610, msg 2131689611 and 2131689612, user 2131689614 and
   * 2131689615. home_ic_tab_refresh at 2131689613 has no checked partner and splits msg from user,
   * so checked = plain + 1 holds but next tab = plain + 2 does not.
   */
  public static final int home_ic_tab_home = 2131689609;

  public static final int home_ic_tab_home_checked = 2131689610;

  public static final int home_ic_tab_msg = 2131689611;

  public static final int home_ic_tab_msg_checked = 2131689612;

  public static final int home_ic_tab_refresh = 2131689613;

  public static final int home_ic_tab_user = 2131689614;

  public static final int home_ic_tab_user_checked = 2131689615;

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

  /**
   * ic_check_yellow_mini (2131689628) precedes this field because the underscore after check sorts
   * below e.
   */
  public static final int ic_checked_red_new = 2131689629;

  /**
   * Thirteen close icons span 2131689630 to 2131689642. Two pairs differ only in word order and
   * are distinct entries: ic_close_circle_gray (2131689633) versus ic_close_gray_circle
   * (2131689636), and ic_close_circle_white (2131689635) versus ic_close_white_circle
   * (2131689642); a caller must name the exact field it wants.
   */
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

  /**
   * The plain default avatar comes first at 2131689645 and its _bg, _empty and _multi variants
   * follow at 2131689646 to 2131689648.
   */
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
   * Two six-step grade series: the _small icon for level k sits at 2131689671 + k, so level 4 is
   * 2131689675, and the lv icon at 2131689677 + k, so lv6 is 2131689683. The level series comes
   * first because e sorts before v.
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

  /**
   * The three hot-level icons are ordered by name, not by rank: second 2131689693, third
   * 2131689694, top 2131689695, so ID order cannot stand in for rank order.
   */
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
   * Six medal icons, numbered from 0; medal n sits at 2131689710 + n, so medal 3 is 2131689713 and
   * medal 5, the last, is 2131689715.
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
   * Digit icons 0 to 9 sit at 2131689721 + d, so the icon for 7 is 2131689728; ic_num_yellow_x
   * follows at 2131689731 because x sorts after every digit. A caller that picks a digit by offset
   * must keep d within 0 to 9, since 2131689721 + 10 lands on the x icon.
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
   * Three planet icons, numbered from 0, at 2131689735 + n.
   */
  public static final int ic_planet_0 = 2131689735;

  public static final int ic_planet_1 = 2131689736;

  public static final int ic_planet_2 = 2131689737;

  /**
   * The play icons are sorted as plain strings, so ic_play_white, ic_play_white_big and
   * ic_play_white_small take 2131689744 to 2131689746 while ic_play_start_white sits earlier at
   * 2131689742.
   */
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
   * Crowns come first at 2131689751 and 2131689752, then the ranking badges interleave with their
   * borders: the badge for rank r is 2131689753 + 2(r - 1) and its border one higher, so rank 3
   * gives 2131689757 and border 2131689758.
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

  /**
   * Each sex filter has a black then a white icon, one apart: all 2131689767 and 2131689768, boy
   * 2131689769 and 2131689770, girl 2131689771 and 2131689772. The circle icons that follow, man
   * 2131689773 and woman 2131689774, sit at offsets 4 and 3 from boy and girl, so no single offset
   * links the two naming pairs.
   */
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

  /**
   * ic_sky_meteor (2131689783) precedes ic_sky_meteor2 because a shorter prefix sorts first.
   */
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
   * Numbered series starting at 1: voice wave white n at 2131689805 + n, and wave anim n (1 to 4)
   * at 2131689811 + n, so wave anim 4 is 2131689815.
   */
  public static final int ic_voice_wave_white_1 = 2131689806;

  public static final int ic_voice_wave_white_2 = 2131689807;

  public static final int ic_voice_wave_white_3 = 2131689808;

  public static final int ic_warning = 2131689809;

  public static final int ic_water_drop_big = 2131689810;

  public static final int ic_water_drop_small = 2131689811;

  public static final int ic_wave_anim_1 = 2131689812;

  public static final int ic_wave_anim_2 = 2131689813;

  public static final int ic_wave_anim_3 = 2131689814;

  public static final int ic_wave_anim_4 = 2131689815;

  /**
   * Six coin-award images, 2131689816 to 2131689821, ordered by name, so both gold_bg images
   * precede both num_bg images.
   */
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
   * The nim_ fields form one unbroken run of 49 IDs, 2131689832 to 2131689880.
   */
  public static final int nim_bg_chat_bubble_other = 2131689832;

  public static final int nim_bg_chat_bubble_self = 2131689833;

  public static final int nim_bg_chatting_indicator = 2131689834;

  public static final int nim_bg_emoji_float = 2131689835;

  public static final int nim_bg_emoticon_cat = 2131689836;

  public static final int nim_bg_record_voice_running = 2131689837;

  public static final int nim_bg_record_voice_start = 2131689838;

  public static final int nim_bg_record_voice_stop = 2131689839;

  public static final int nim_bg_unread_msg = 2131689840;

  public static final int nim_certifition_bg = 2131689841;

  public static final int nim_header_visitor_notice = 2131689842;

  public static final int nim_ic_card_info = 2131689843;

  public static final int nim_ic_card_intimacy = 2131689844;

  public static final int nim_ic_card_location = 2131689845;

  public static final int nim_ic_card_man_heart = 2131689846;

  public static final int nim_ic_card_photo = 2131689847;

  public static final int nim_ic_card_woman_heart = 2131689848;

  public static final int nim_ic_check_yellow = 2131689849;

  public static final int nim_ic_delete_emoji = 2131689850;

  public static final int nim_ic_emoticon_dice = 2131689851;

  public static final int nim_ic_emoticon_finger = 2131689852;

  public static final int nim_ic_gif_pic = 2131689853;

  public static final int nim_ic_hello_red = 2131689854;

  public static final int nim_ic_input_emoji = 2131689855;

  public static final int nim_ic_input_gift = 2131689856;

  public static final int nim_ic_input_keyboard = 2131689857;

  public static final int nim_ic_input_photo = 2131689858;

  public static final int nim_ic_input_tel = 2131689859;

  public static final int nim_ic_input_topic = 2131689860;

  public static final int nim_ic_input_video = 2131689861;

  public static final int nim_ic_input_voice = 2131689862;

  public static final int nim_ic_intimacy_red = 2131689863;

  public static final int nim_ic_long_pic = 2131689864;

  /**
   * Audio frames come in two colour runs of three: black frame n at 2131689864 + n and white frame
   * n at 2131689867 + n, so white frame 2 is 2131689869.
   */
  public static final int nim_ic_msg_audio_black_1 = 2131689865;

  public static final int nim_ic_msg_audio_black_2 = 2131689866;

  public static final int nim_ic_msg_audio_black_3 = 2131689867;

  public static final int nim_ic_msg_audio_white_1 = 2131689868;

  public static final int nim_ic_msg_audio_white_2 = 2131689869;

  public static final int nim_ic_msg_audio_white_3 = 2131689870;

  public static final int nim_ic_msg_send_fail = 2131689871;

  public static final int nim_ic_no_reply_big = 2131689872;

  public static final int nim_ic_pop_see_more = 2131689873;

  public static final int nim_ic_record_close = 2131689874;

  public static final int nim_ic_record_close_white = 2131689875;

  public static final int nim_ic_rectangle = 2131689876;

  public static final int nim_ic_refresh_gray_small = 2131689877;

  public static final int nim_ic_releation = 2131689878;

  /**
   * These two sex icons, 2131689879 and 2131689880, are separate entries from the ic_sex_ block
   * and carry different IDs from ic_sex_man_circle and ic_sex_woman_circle.
   */
  public static final int nim_ic_sex_man = 2131689879;

  public static final int nim_ic_sex_woman = 2131689880;

  /**
   * Its nin prefix sorts after every nim_ name, placing it at 2131689881 right after that run;
   * callers must use the name exactly as spelled.
   */
  public static final int nin_avatar_system_alert = 2131689881;

  /**
   * Three trend wave frames with zero-padded numbers, 01 to 03, at 2131689881 + n.
   */
  public static final int trend_voice_wave_01 = 2131689882;

  public static final int trend_voice_wave_02 = 2131689883;

  public static final int trend_voice_wave_03 = 2131689884;

  public static final int user_avatar_example = 2131689885;

  public static final int user_award_box_bg = 2131689886;

  public static final int user_has_receive = 2131689887;

  public static final int user_ic_accost = 2131689888;

  public static final int user_ic_bag_tip = 2131689889;

  public static final int user_ic_birth_tip = 2131689890;

  public static final int user_ic_can_receive = 2131689891;

  /**
   * Field names are the identifiers callers compile against, so names such as
   * user_ic_ccupation_tip and user_ic_heigh_tip must be written as spelled here.
   */
  public static final int user_ic_ccupation_tip = 2131689892;

  public static final int user_ic_certify = 2131689893;

  public static final int user_ic_certify_tip = 2131689894;

  public static final int user_ic_chat = 2131689895;

  public static final int user_ic_circle = 2131689896;

  public static final int user_ic_copy = 2131689897;

  public static final int user_ic_edit = 2131689898;

  public static final int user_ic_education_tip = 2131689899;

  public static final int user_ic_heigh_tip = 2131689900;

  public static final int user_ic_home_tip = 2131689901;

  public static final int user_ic_identification = 2131689902;

  public static final int user_ic_invite = 2131689903;

  public static final int user_ic_invite_code = 2131689904;

  public static final int user_ic_photo_add = 2131689905;

  public static final int user_ic_profit = 2131689906;

  public static final int user_ic_profit_tip = 2131689907;

  public static final int user_ic_recharge = 2131689908;

  public static final int user_ic_set = 2131689909;

  public static final int user_ic_task = 2131689910;

  public static final int user_ic_teenager = 2131689911;

  public static final int user_ic_tomorrow = 2131689912;

  public static final int user_sign_bg = 2131689913;

  public static final int user_sign_reward_bg = 2131689914;

  public static final int user_weight_tip = 2131689915;

  /**
   * usr_dialog_voice_banner sorts after every user_ field because e precedes r at the third
   * letter.
   */
  public static final int usr_dialog_voice_banner = 2131689916;

  /**
   * Two eight-step VIP series: normal level n at 2131689916 + n and year level n at 2131689924 +
   * n, so year level 5 is 2131689929. Levels start at 1, so an index of 0 gives 2131689916, the
   * usr_dialog_voice_banner ID, not a VIP icon.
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

  /**
   * The last and highest value in the class; 2131689934 - 2131689548 + 1 = 387, matching the
   * number of fields, which confirms the run has no gaps.
   */
  public static final int wuli_watermark = 2131689934;

  /**
   * Empty and private: its only job is to stop instances being made outside the class.
   */
  private R$mipmap() {
    }
}
