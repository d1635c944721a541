/*
 * Holds the int IDs by which Android code looks up this app's string resources, passing them to
 * calls such as Context.getString or Resources.getString. Every field is a static final int with a
 * constant initializer, so Java copies its value into any class that reads it at compile time. If
 * an ID here changes, classes compiled against the old value keep the old number until they are
 * rebuilt. Nothing in the class holds state, so the order in which fields are read does not
 * matter.
 */
package com.brisavex.album;

/**
 * Field names sort in ASCII order and the values rise with them. A name's position in the list
 * therefore predicts whether its ID is higher or lower than another's, but not the ID itself,
 * because the sequence has gaps.
 */
public final class R$string {
    /**
     * In ASCII, capitalised names sort before lowercase ones, which is why Day, Month and Year
     * head the list with the lowest IDs. In the platform's 0xPPTTEEEE layout, 2131886080 is
     * 0x7F120000: package 0x7F, type 0x12, entry 0. Every other ID in this class shares the 0x7F12
     * prefix and differs only in the entry. All values stay below Integer.MAX_VALUE (2147483647),
     * so each one is positive and none equals 0, which the platform uses as no resource.
     */
    public static final int Day = 2131886080;
    public static final int Month = 2131886081;
    public static final int Year = 2131886082;
    /**
     * From here to abc_toolbar_collapse_description, the IDs 2131886083 to 2131886109 run without
     * holes. That is 27 fields for 27 values, so inside this block adjacent names differ by
     * exactly one.
     */
    public static final int abc_action_bar_home_description = 2131886083;
    public static final int abc_action_bar_up_description = 2131886084;
    public static final int abc_action_menu_overflow_description = 2131886085;
    public static final int abc_action_mode_done = 2131886086;
    public static final int abc_activity_chooser_view_see_all = 2131886087;
    public static final int abc_activitychooserview_choose_application = 2131886088;
    public static final int abc_capital_off = 2131886089;
    public static final int abc_capital_on = 2131886090;
    public static final int abc_menu_alt_shortcut_label = 2131886091;
    public static final int abc_menu_ctrl_shortcut_label = 2131886092;
    public static final int abc_menu_delete_shortcut_label = 2131886093;
    public static final int abc_menu_enter_shortcut_label = 2131886094;
    public static final int abc_menu_function_shortcut_label = 2131886095;
    public static final int abc_menu_meta_shortcut_label = 2131886096;
    public static final int abc_menu_shift_shortcut_label = 2131886097;
    public static final int abc_menu_space_shortcut_label = 2131886098;
    public static final int abc_menu_sym_shortcut_label = 2131886099;
    public static final int abc_prepend_shortcut_label = 2131886100;
    public static final int abc_search_hint = 2131886101;
    public static final int abc_searchview_description_clear = 2131886102;
    public static final int abc_searchview_description_query = 2131886103;
    public static final int abc_searchview_description_search = 2131886104;
    public static final int abc_searchview_description_submit = 2131886105;
    public static final int abc_searchview_description_voice = 2131886106;
    public static final int abc_shareactionprovider_share_with = 2131886107;
    public static final int abc_shareactionprovider_share_with_application = 2131886108;
    public static final int abc_toolbar_collapse_description = 2131886109;
    /**
     * The previous field sits at entry 0x1D (29) and this one at entry 0x32 (50). The twenty
     * values from 2131886110 through 2131886129 belong to no field in this class, so adding one to
     * an ID to reach the next name fails across this point.
     */
    public static final int album_all_images = 2131886130;
    public static final int album_all_images_videos = 2131886131;
    public static final int album_all_videos = 2131886132;
    public static final int album_camera_image_capture = 2131886133;
    public static final int album_camera_video_capture = 2131886134;
    public static final int album_cancel = 2131886135;
    public static final int album_check = 2131886136;
    public static final int album_check_album_little = 2131886137;
    public static final int album_check_image_little = 2131886138;
    public static final int album_check_video_little = 2131886139;
    public static final int album_confirm = 2131886140;
    public static final int album_item_unavailable = 2131886141;
    public static final int album_loading = 2131886142;
    public static final int album_menu_finish = 2131886143;
    public static final int album_not_found_album = 2131886144;
    public static final int album_not_found_image = 2131886145;
    public static final int album_not_found_video = 2131886146;
    public static final int album_ok = 2131886147;
    public static final int album_permission_camera_video_failed_hint = 2131886148;
    public static final int album_take_file_unavailable = 2131886149;
    public static final int album_title = 2131886150;
    public static final int amap_api_key = 2131886151;
    public static final int androidx_camera_default_config_provider = 2131886152;
    public static final int app_name = 2131886153;
    public static final int appbar_scrolling_view_behavior = 2131886154;
    public static final int bottom_sheet_behavior = 2131886155;
    public static final int character_counter_content_description = 2131886156;
    public static final int character_counter_overflowed_content_description = 2131886157;
    public static final int character_counter_pattern = 2131886158;
    public static final int chat_first_notice = 2131886159;
    public static final int chat_first_tip = 2131886160;
    public static final int chip_text = 2131886161;
    public static final int clear_text_end_icon_content_description = 2131886162;
    public static final int dkplayer_continue_play = 2131886163;
    public static final int dkplayer_error_message = 2131886164;
    public static final int dkplayer_lock_tip = 2131886165;
    public static final int dkplayer_locked = 2131886166;
    public static final int dkplayer_replay = 2131886167;
    public static final int dkplayer_retry = 2131886168;
    public static final int dkplayer_unlocked = 2131886169;
    public static final int dkplayer_wifi_tip = 2131886170;
    public static final int error_icon_content_description = 2131886171;
    public static final int exposed_dropdown_menu_content_description = 2131886172;
    public static final int fab_transformation_scrim_behavior = 2131886173;
    public static final int fab_transformation_sheet_behavior = 2131886174;
    public static final int hide_bottom_view_on_scroll_behavior = 2131886175;
    public static final int hint_get_code = 2131886176;
    public static final int hint_new1_password = 2131886177;
    public static final int hint_new2_password = 2131886178;
    public static final int hint_old_password = 2131886179;
    public static final int hint_password = 2131886180;
    public static final int hint_password_again = 2131886181;
    /**
     * The hms_ names take 30 consecutive IDs, 2131886182 through 2131886211, one per field. A
     * lookup built from one of them by offset stays inside the group only while the offset lands
     * between those bounds.
     */
    public static final int hms_abort = 2131886182;
    public static final int hms_abort_message = 2131886183;
    public static final int hms_base_google = 2131886184;
    public static final int hms_base_vmall = 2131886185;
    public static final int hms_bindfaildlg_message = 2131886186;
    public static final int hms_bindfaildlg_title = 2131886187;
    public static final int hms_cancel = 2131886188;
    public static final int hms_check_failure = 2131886189;
    public static final int hms_check_no_update = 2131886190;
    public static final int hms_checking = 2131886191;
    public static final int hms_confirm = 2131886192;
    public static final int hms_download_failure = 2131886193;
    public static final int hms_download_no_space = 2131886194;
    public static final int hms_download_retry = 2131886195;
    public static final int hms_downloading = 2131886196;
    public static final int hms_downloading_loading = 2131886197;
    public static final int hms_downloading_new = 2131886198;
    public static final int hms_gamebox_name = 2131886199;
    public static final int hms_install = 2131886200;
    public static final int hms_install_message = 2131886201;
    public static final int hms_push_channel = 2131886202;
    public static final int hms_push_google = 2131886203;
    public static final int hms_push_vmall = 2131886204;
    public static final int hms_retry = 2131886205;
    public static final int hms_update = 2131886206;
    public static final int hms_update_continue = 2131886207;
    public static final int hms_update_message = 2131886208;
    public static final int hms_update_message_new = 2131886209;
    public static final int hms_update_nettype = 2131886210;
    public static final int hms_update_title = 2131886211;
    public static final int icon_content_description = 2131886212;
    /**
     * Each medal prefix comes as a content, name and tip triple, sorted in that order. For medal_1
     * that gives 2131886213, 2131886214 and 2131886215, and medal_2 follows directly at
     * 2131886216. The prefixes sort alphabetically, not numerically, so medal_guagua and
     * medal_master come after medal_3, and medal_new_master comes last.
     */
    public static final int medal_1_content = 2131886213;
    public static final int medal_1_name = 2131886214;
    public static final int medal_1_tip = 2131886215;
    public static final int medal_2_content = 2131886216;
    public static final int medal_2_name = 2131886217;
    public static final int medal_2_tip = 2131886218;
    public static final int medal_3_content = 2131886219;
    public static final int medal_3_name = 2131886220;
    public static final int medal_3_tip = 2131886221;
    public static final int medal_guagua_content = 2131886222;
    public static final int medal_guagua_name = 2131886223;
    public static final int medal_guagua_tip = 2131886224;
    public static final int medal_master_content = 2131886225;
    public static final int medal_master_name = 2131886226;
    public static final int medal_master_tip = 2131886227;
    public static final int medal_new_master_content = 2131886228;
    public static final int medal_new_master_name = 2131886229;
    public static final int medal_new_master_tip = 2131886230;
    public static final int msg_sensitive_word = 2131886231;
    public static final int mtrl_badge_numberless_content_description = 2131886232;
    public static final int mtrl_chip_close_icon_content_description = 2131886233;
    public static final int mtrl_exceed_max_badge_number_suffix = 2131886234;
    /**
     * The mtrl_picker_ names fill 29 consecutive IDs, 2131886235 through 2131886263. The last of
     * them is the final value before the second gap.
     */
    public static final int mtrl_picker_a11y_next_month = 2131886235;
    public static final int mtrl_picker_a11y_prev_month = 2131886236;
    public static final int mtrl_picker_announce_current_selection = 2131886237;
    public static final int mtrl_picker_cancel = 2131886238;
    public static final int mtrl_picker_confirm = 2131886239;
    public static final int mtrl_picker_date_format = 2131886240;
    public static final int mtrl_picker_date_format_without_year = 2131886241;
    public static final int mtrl_picker_date_header_selected = 2131886242;
    public static final int mtrl_picker_date_header_title = 2131886243;
    public static final int mtrl_picker_date_header_unselected = 2131886244;
    public static final int mtrl_picker_day_of_week_column_header = 2131886245;
    public static final int mtrl_picker_invalid_format = 2131886246;
    public static final int mtrl_picker_invalid_range = 2131886247;
    public static final int mtrl_picker_navigate_to_year_description = 2131886248;
    public static final int mtrl_picker_out_of_range = 2131886249;
    public static final int mtrl_picker_range_header_only_end_selected = 2131886250;
    public static final int mtrl_picker_range_header_only_start_selected = 2131886251;
    public static final int mtrl_picker_range_header_selected = 2131886252;
    public static final int mtrl_picker_range_header_title = 2131886253;
    public static final int mtrl_picker_range_header_unselected = 2131886254;
    public static final int mtrl_picker_save = 2131886255;
    public static final int mtrl_picker_text_input_date_format = 2131886256;
    public static final int mtrl_picker_text_input_date_hint = 2131886257;
    public static final int mtrl_picker_text_input_date_range_end_hint = 2131886258;
    public static final int mtrl_picker_text_input_date_range_start_hint = 2131886259;
    public static final int mtrl_picker_toggle_to_calendar_input_mode = 2131886260;
    public static final int mtrl_picker_toggle_to_day_selection = 2131886261;
    public static final int mtrl_picker_toggle_to_text_input_mode = 2131886262;
    public static final int mtrl_picker_toggle_to_year_selection = 2131886263;
    /**
     * The previous field is entry 0xB7 (183) and this one is entry 0xBB (187). That leaves
     * 2131886264, 2131886265 and 2131886266 unassigned in this class, so this ID is four above its
     * predecessor rather than one.
     */
    public static final int password_toggle_content_description = 2131886267;
    public static final int path_password_eye = 2131886268;
    public static final int path_password_eye_mask_strike_through = 2131886269;
    public static final int path_password_eye_mask_visible = 2131886270;
    public static final int path_password_strike_through = 2131886271;
    public static final int push_cat_body = 2131886272;
    public static final int push_cat_head = 2131886273;
    public static final int rule_family_create = 2131886274;
    public static final int rule_family_ranking = 2131886275;
    public static final int rule_party_eighteen_bronze_test = 2131886276;
    public static final int rule_party_ranking = 2131886277;
    public static final int rule_red_packet_countdown = 2131886278;
    public static final int search_menu_title = 2131886279;
    public static final int status_bar_notification_info_overflow = 2131886280;
    public static final int system_default_channel = 2131886281;
    /**
     * The five ucrop_ IDs run from 2131886282 to 2131886286 with no holes, between
     * system_default_channel and the first upsdk_ field.
     */
    public static final int ucrop_error_input_data_is_absent = 2131886282;
    public static final int ucrop_label_edit_photo = 2131886283;
    public static final int ucrop_label_original = 2131886284;
    public static final int ucrop_menu_crop = 2131886285;
    public static final int ucrop_mutate_exception_hint = 2131886286;
    /**
     * The upsdk_ names hold 24 consecutive IDs, 2131886287 through 2131886310. Their order is
     * purely alphabetical, so upsdk_ota_ fields fall between
     * upsdk_no_available_network_prompt_toast and upsdk_storage_utils.
     */
    public static final int upsdk_app_dl_installing = 2131886287;
    public static final int upsdk_app_download_info_new = 2131886288;
    public static final int upsdk_app_size = 2131886289;
    public static final int upsdk_app_version = 2131886290;
    public static final int upsdk_cancel = 2131886291;
    public static final int upsdk_checking_update_prompt = 2131886292;
    public static final int upsdk_choice_update = 2131886293;
    public static final int upsdk_connect_server_fail_prompt_toast = 2131886294;
    public static final int upsdk_detail = 2131886295;
    public static final int upsdk_getting_message_fail_prompt_toast = 2131886296;
    public static final int upsdk_install = 2131886297;
    public static final int upsdk_no_available_network_prompt_toast = 2131886298;
    public static final int upsdk_ota_app_name = 2131886299;
    public static final int upsdk_ota_cancel = 2131886300;
    public static final int upsdk_ota_force_cancel_new = 2131886301;
    public static final int upsdk_ota_notify_updatebtn = 2131886302;
    public static final int upsdk_ota_title = 2131886303;
    public static final int upsdk_storage_utils = 2131886304;
    public static final int upsdk_store_url = 2131886305;
    public static final int upsdk_third_app_dl_cancel_download_prompt_ex = 2131886306;
    public static final int upsdk_third_app_dl_install_failed = 2131886307;
    public static final int upsdk_third_app_dl_sure_cancel_download = 2131886308;
    public static final int upsdk_update_check_no_new_version = 2131886309;
    public static final int upsdk_updating = 2131886310;
    /**
     * The wallet_ entries pair a short name with a matching _content name, and the sort puts each
     * pair next to each other. For example, wallet_coin is 2131886313 and wallet_coin_content is
     * 2131886314. wallet_tip comes last at 2131886317 because t sorts after d.
     */
    public static final int wallet_bind_coin = 2131886311;
    public static final int wallet_bind_coin_content = 2131886312;
    public static final int wallet_coin = 2131886313;
    public static final int wallet_coin_content = 2131886314;
    public static final int wallet_diamond = 2131886315;
    public static final int wallet_diamond_content = 2131886316;
    public static final int wallet_tip = 2131886317;
    /**
     * The six yd_tip_ IDs, 2131886318 through 2131886323, close the list. Any name sorting after
     * them would get a higher entry.
     */
    public static final int yd_tip_close = 2131886318;
    public static final int yd_tip_init_timeout = 2131886319;
    public static final int yd_tip_load_failed = 2131886320;
    public static final int yd_tip_loading = 2131886321;
    public static final int yd_tip_no_network = 2131886322;
    /**
     * This is the highest ID here, 2131886323 or 0x7F1200F3. Entries 0 to 243 span 244 values. The
     * 221 fields take all of them except the 23 in the two gaps: 20 after
     * abc_toolbar_collapse_description and 3 before password_toggle_content_description.
     */
    public static final int yd_tip_validate_timeout = 2131886323;

    /**
     * The constructor is private and empty, so other classes cannot construct this one. The class
     * is final and nothing in it calls this constructor, so no instance is ever made and every
     * field is reached only through the class name.
     */
    private R$string() {
    }
}
