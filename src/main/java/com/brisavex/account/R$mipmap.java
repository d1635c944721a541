/*
 * Holds one public static final int per mipmap image resource, so Android calls that take a
 * resource ID (for example on Resources or ImageView) can name an image by field instead of by
 * number. The class has no logic and no changing state: it is a constant table whose private
 * constructor stops anyone from creating an instance. Names are listed in ascending alphabetical
 * order, and the values rise in the same order, mostly by one per entry. Each field is a
 * compile-time constant, so Java copies the number into every caller when that caller is compiled.
 */
package com.brisavex.account;

/**
 * Final and never instantiated, so it serves only as a namespace: read fields statically, as in
 * R$mipmap.acc_bg, which yields 2131689472. A number stored outside the running app stays
 * meaningful only while this table keeps the same values.
 */
public final class R$mipmap {
    /**
     * First and lowest value. Each following field adds one until the first gap further down:
     * acc_bg_land_header is 2131689473 and acc_bg_land_ticket_top is 2131689474. The order of
     * names here therefore fixes the order of values.
     */
    public static final int acc_bg = 2131689472;
    public static final int acc_bg_land_header = 2131689473;
    public static final int acc_bg_land_ticket_top = 2131689474;
    /**
     * The acc_boy_ series runs to acc_boy_1210, 32 entries, and its numeric suffix is neither the
     * value nor an offset. acc_boy_1015 is 2131689475 and acc_boy_1020 is 2131689476, one apart
     * while the suffixes differ by 5. Choosing one of these by suffix therefore needs an explicit
     * map from suffix to field, not arithmetic.
     */
    public static final int acc_boy_1015 = 2131689475;
    public static final int acc_boy_1020 = 2131689476;
    public static final int acc_boy_1030 = 2131689477;
    public static final int acc_boy_1040 = 2131689478;
    public static final int acc_boy_1050 = 2131689479;
    public static final int acc_boy_1060 = 2131689480;
    public static final int acc_boy_1070 = 2131689481;
    public static final int acc_boy_1080 = 2131689482;
    public static final int acc_boy_1090 = 2131689483;
    public static final int acc_boy_1100 = 2131689484;
    public static final int acc_boy_1110 = 2131689485;
    public static final int acc_boy_1120 = 2131689486;
    public static final int acc_boy_1130 = 2131689487;
    public static final int acc_boy_1140 = 2131689488;
    public static final int acc_boy_1150 = 2131689489;
    public static final int acc_boy_1160 = 2131689490;
    public static final int acc_boy_1170 = 2131689491;
    public static final int acc_boy_1180 = 2131689492;
    public static final int acc_boy_1190 = 2131689493;
    /**
     * Suffix steps shrink and become uneven from here (1190, 1191, 1193, 1195, 1196), yet the
     * values still advance by exactly one per field. acc_boy_1190 is 2131689493 and acc_boy_1191
     * is 2131689494, so a skipped suffix such as 1192 has no field at all.
     */
    public static final int acc_boy_1191 = 2131689494;
    public static final int acc_boy_1193 = 2131689495;
    public static final int acc_boy_1195 = 2131689496;
    public static final int acc_boy_1196 = 2131689497;
    public static final int acc_boy_1198 = 2131689498;
    public static final int acc_boy_1199 = 2131689499;
    public static final int acc_boy_1201 = 2131689500;
    public static final int acc_boy_1202 = 2131689501;
    public static final int acc_boy_1204 = 2131689502;
    public static final int acc_boy_1206 = 2131689503;
    public static final int acc_boy_1207 = 2131689504;
    public static final int acc_boy_1208 = 2131689505;
    public static final int acc_boy_1210 = 2131689506;
    /**
     * Separate from ic_flag_bubble_white further down: the two share most of their name but hold
     * different IDs, 2131689507 here and 2131689665 there. Swapping one name for the other changes
     * which image is loaded.
     */
    public static final int acc_flag_bubble_white = 2131689507;
    /**
     * The acc_girl_ series has 25 entries whose suffixes step by 3 from 1001 to 1072, except that
     * 1015 sits between 1013 and 1018. The values still step by one, from 2131689508 for
     * acc_girl_1001 to 2131689532 for acc_girl_1072. acc_boy_1015 and acc_girl_1015 share a suffix
     * but not a value: 2131689475 and 2131689513.
     */
    public static final int acc_girl_1001 = 2131689508;
    public static final int acc_girl_1004 = 2131689509;
    public static final int acc_girl_1007 = 2131689510;
    public static final int acc_girl_1010 = 2131689511;
    public static final int acc_girl_1013 = 2131689512;
    public static final int acc_girl_1015 = 2131689513;
    public static final int acc_girl_1018 = 2131689514;
    public static final int acc_girl_1021 = 2131689515;
    public static final int acc_girl_1024 = 2131689516;
    public static final int acc_girl_1027 = 2131689517;
    public static final int acc_girl_1030 = 2131689518;
    public static final int acc_girl_1033 = 2131689519;
    public static final int acc_girl_1036 = 2131689520;
    public static final int acc_girl_1039 = 2131689521;
    public static final int acc_girl_1042 = 2131689522;
    public static final int acc_girl_1045 = 2131689523;
    public static final int acc_girl_1048 = 2131689524;
    public static final int acc_girl_1051 = 2131689525;
    public static final int acc_girl_1054 = 2131689526;
    public static final int acc_girl_1057 = 2131689527;
    public static final int acc_girl_1060 = 2131689528;
    public static final int acc_girl_1063 = 2131689529;
    public static final int acc_girl_1066 = 2131689530;
    public static final int acc_girl_1069 = 2131689531;
    public static final int acc_girl_1072 = 2131689532;
    public static final int acc_ic_bind_qq = 2131689533;
    public static final int acc_ic_bind_wechat = 2131689534;
    public static final int acc_ic_camera = 2131689535;
    public static final int acc_ic_man = 2131689536;
    public static final int acc_ic_next = 2131689537;
    public static final int acc_ic_ticket_arrow = 2131689538;
    public static final int acc_ic_ticket_avatar = 2131689539;
    public static final int acc_ic_ticket_code = 2131689540;
    public static final int acc_ic_wechat = 2131689541;
    public static final int acc_ic_woman = 2131689542;
    public static final int acc_input_hand = 2131689543;
    public static final int acc_input_head = 2131689544;
    public static final int acc_line_smscode_normal = 2131689545;
    public static final int acc_line_smscode_typing = 2131689546;
    public static final int acc_stamp_land_ticket = 2131689547;
    /**
     * Four consecutive IDs, 2131689548 to 2131689551, in suffix order. With the values shown,
     * anim_guji_loading_1 + (n - 1) gives entry n for n from 1 to 4. That sum holds only while no
     * other name sorts between these four, so naming each field explicitly is the form that does
     * not depend on neighbours.
     */
    public static final int anim_guji_loading_1 = 2131689548;
    public static final int anim_guji_loading_2 = 2131689549;
    public static final int anim_guji_loading_3 = 2131689550;
    public static final int anim_guji_loading_4 = 2131689551;
    /**
     * The arrow_ names sort by spelling, not by direction or size. arrow_down_white_72
     * (2131689554) comes just before arrow_gray_left (2131689555), and arrow_up_white_72 closes
     * the group at 2131689565.
     */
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
     * Eight dress_body_ IDs, 2131689577 to 2131689584. Variants for the same choice are spread
     * apart by spelling: dress_body_empty_boy is 2131689577 and dress_body_with_dress_male is
     * 2131689580. Code that picks a variant from a flag should name each field in its own branch
     * instead of offsetting from one of them.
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
     * Values jump here. float_btn_see is 2131689591 and home_ic_tab_msg is 2131689611, a step of
     * 20; a step of 5 follows to ic_add_album at 2131689616. The table is not dense, so
     * subtracting 2131689472 from a value does not give its position in this list.
     */
    public static final int home_ic_tab_msg = 2131689611;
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
    /**
     * Thirteen ic_close variants follow, some with near-identical names but distinct IDs.
     * ic_close_circle_gray is 2131689633 while ic_close_gray_circle is 2131689636, and
     * ic_close_circle_white is 2131689635 while ic_close_white_circle is 2131689642. Each pair
     * names two different resources, not one resource under two names.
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
     * Four consecutive IDs, 2131689645 to 2131689648, for ic_default_avatar and its _bg, _empty
     * and _multi variants. Their order comes from spelling only, so a state-to-image choice should
     * map each case to its field by name.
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
     * Two six-step series sit back to back. ic_grade_level1_small to ic_grade_level6_small are
     * 2131689672 to 2131689677, and ic_grade_lv1 to ic_grade_lv6 are 2131689678 to 2131689683.
     * Level n in 1..6 maps to ic_grade_level1_small + n - 1. n = 7 lands on ic_grade_lv1 instead
     * of failing, so the caller must check the range.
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
     * The three ic_hot_level_ IDs sort by spelling as second (2131689693), third (2131689694) and
     * top (2131689695). Their numeric order follows the letters, not any order the words suggest.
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
     * Six IDs for suffixes 0 through 5, 2131689710 to 2131689715. Unlike the grade series this one
     * starts at zero, so index n maps to ic_medal_new_master_0_min + n. For n = 5 that gives
     * 2131689715, the last of the six.
     */
    public static final int ic_medal_new_master_0_min = 2131689710;
    public static final int ic_medal_new_master_1_min = 2131689711;
    public static final int ic_medal_new_master_2_min = 2131689712;
    public static final int ic_medal_new_master_3_min = 2131689713;
    public static final int ic_medal_new_master_4_min = 2131689714;
    public static final int ic_medal_new_master_5_min = 2131689715;
    /**
     * Four consecutive IDs, 2131689716 to 2131689719, in suffix order 1 to 4; the field after
     * them, ic_no_vip_gray, is unrelated.
     */
    public static final int ic_no_mask_particle_1 = 2131689716;
    public static final int ic_no_mask_particle_2 = 2131689717;
    public static final int ic_no_mask_particle_3 = 2131689718;
    public static final int ic_no_mask_particle_4 = 2131689719;
    public static final int ic_no_vip_gray = 2131689720;
    /**
     * Digits 0 to 9 occupy 2131689721 to 2131689730 in digit order, so digit d maps to
     * ic_num_yellow_0 + d; for 7 that gives 2131689728, which is ic_num_yellow_7. ic_num_yellow_x
     * comes right after at 2131689731, so d = 10 selects it silently. Any d outside 0..9 must be
     * rejected before adding.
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
     * Three zero-based IDs, 2131689735 to 2131689737, so ic_planet_0 + n gives planet n for n in
     * 0..2. n = 3 reaches ic_play_gray.
     */
    public static final int ic_planet_0 = 2131689735;
    public static final int ic_planet_1 = 2131689736;
    public static final int ic_planet_2 = 2131689737;
    public static final int ic_play_gray = 2131689738;
    /**
     * These ic_play_ fields are neighbours by spelling only. ic_play_pause_white (2131689740) is a
     * different ID from ic_pause_white (2131689732), and ic_play_white (2131689744) differs from
     * ic_play_white_big and ic_play_white_small.
     */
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
    public static final int ic_ranking_crown_all = 2131689751;
    public static final int ic_ranking_crown_day = 2131689752;
    /**
     * Each rank's image is followed by its _border variant, so the series interleaves:
     * ic_ranking_list_no1 is 2131689753, no1_border 2131689754, no2 2131689755. Rank r maps to
     * 2131689753 + 2 * (r - 1) and its border to one more; for r = 3 that gives 2131689757 and
     * 2131689758, matching the fields. A stride of one would mix plain and border images.
     */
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
     * Three consecutive IDs, 2131689806 to 2131689808, in suffix order. The four ic_wave_anim_
     * fields follow them directly, so a loop that runs past index 3 here reaches ic_warning and
     * the water-drop IDs first, then ic_wave_anim_1.
     */
    public static final int ic_voice_wave_white_1 = 2131689806;
    public static final int ic_voice_wave_white_2 = 2131689807;
    public static final int ic_voice_wave_white_3 = 2131689808;
    public static final int ic_warning = 2131689809;
    public static final int ic_water_drop_big = 2131689810;
    public static final int ic_water_drop_small = 2131689811;
    /**
     * Four consecutive IDs, 2131689812 to 2131689815, in suffix order; ic_wave_anim_1 + (n - 1)
     * gives entry n for n from 1 to 4 with these values.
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
     * Black entries 1 to 3 are 2131689865 to 2131689867, and white entries 1 to 3 follow at
     * 2131689868 to 2131689870. The white series is the black one shifted by 3, so a loop over the
     * black series that reaches index 4 lands on nim_ic_msg_audio_white_1.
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
    public static final int nim_ic_sex_man = 2131689879;
    public static final int nim_ic_sex_woman = 2131689880;
    /**
     * Spelled nin_ rather than nim_, so it sorts right after the nim_ group, at 2131689881. A
     * search for nim_ names will not find it.
     */
    public static final int nin_avatar_system_alert = 2131689881;
    /**
     * Uses two-digit suffixes 01 to 03 (2131689882 to 2131689884), unlike the single-digit
     * suffixes of ic_voice_wave_white_1 to _3. Names built by string formatting for a by-name
     * lookup need the zero padding here and none there.
     */
    public static final int trend_voice_wave_01 = 2131689882;
    public static final int trend_voice_wave_02 = 2131689883;
    public static final int trend_voice_wave_03 = 2131689884;
    /**
     * Another gap: trend_voice_wave_03 is 2131689884 and usr_dialog_voice_banner is 2131689916, a
     * step of 32.
     */
    public static final int usr_dialog_voice_banner = 2131689916;
    /**
     * vip_normal_level_1 to _8 are 2131689917 to 2131689924, and vip_year_level_1 to _8 follow
     * directly at 2131689925 to 2131689932. Level n in 1..8 maps to the series base + n - 1. For
     * the normal series n = 9 gives 2131689925, which is vip_year_level_1, so an unchecked level
     * picks the wrong series instead of throwing.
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
     * Last and highest value. The table spans 463 values from 2131689472 to 2131689934 but
     * declares 409 fields, because 54 values are skipped: 19 after float_btn_see, 4 after
     * home_ic_tab_msg and 31 after trend_voice_wave_03.
     */
    public static final int wuli_watermark = 2131689934;

    /**
     * Private and empty, so no code outside this class can create an instance. All use goes
     * through the static fields.
     */
    private R$mipmap() {
    }
}
