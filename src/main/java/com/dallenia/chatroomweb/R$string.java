/*
 * Maps 366 names to fixed int values, which other code reads as R$string.name; the class has no
 * methods and no state beyond these constants. Each initializer is a literal, so every field is a
 * compile-time constant that javac copies into any class that reads it. A changed value here
 * therefore reaches only the classes that are compiled again. The final modifier and the private
 * constructor together stop the class from being subclassed or instantiated.
 */
package com.dallenia.chatroomweb;

/**
 * Fields are declared in character-code order of their names, and their values rise strictly in
 * that same order, from 2131886081 up to 2131887412. A new field placed by its name keeps the two
 * orders in step only if its value falls between those of its neighbours.
 */
public final class R$string {
  /**
   * Share_to comes before every abc_ name because uppercase S (code 83) sorts below lowercase a
   * (code 97). Its value, 2131886081, is the smallest in the class.
   */
  public static final int Share_to = 2131886081;

  public static final int abc_action_bar_home_description = 2131886082;

  public static final int abc_action_bar_up_description = 2131886083;

  public static final int abc_action_menu_overflow_description = 2131886084;

  public static final int abc_action_mode_done = 2131886085;

  public static final int abc_activity_chooser_view_see_all = 2131886086;

  public static final int abc_activitychooserview_choose_application = 2131886087;

  public static final int abc_capital_off = 2131886088;

  public static final int abc_capital_on = 2131886089;

  public static final int abc_menu_alt_shortcut_label = 2131886090;

  public static final int abc_menu_ctrl_shortcut_label = 2131886091;

  public static final int abc_menu_delete_shortcut_label = 2131886092;

  public static final int abc_menu_enter_shortcut_label = 2131886093;

  public static final int abc_menu_function_shortcut_label = 2131886094;

  public static final int abc_menu_meta_shortcut_label = 2131886095;

  public static final int abc_menu_shift_shortcut_label = 2131886096;

  public static final int abc_menu_space_shortcut_label = 2131886097;

  public static final int abc_menu_sym_shortcut_label = 2131886098;

  public static final int abc_prepend_shortcut_label = 2131886099;

  public static final int abc_search_hint = 2131886100;

  public static final int abc_searchview_description_clear = 2131886101;

  public static final int abc_searchview_description_query = 2131886102;

  public static final int abc_searchview_description_search = 2131886103;

  public static final int abc_searchview_description_submit = 2131886104;

  public static final int abc_searchview_description_voice = 2131886105;

  public static final int abc_shareactionprovider_share_with = 2131886106;

  public static final int abc_shareactionprovider_share_with_application = 2131886107;

  public static final int abc_toolbar_collapse_description = 2131886108;

  public static final int accept_failure = 2131886109;

  /**
   * This value is 19 above accept_failure's 2131886109, so no shown name holds 2131886110 through
   * 2131886127. Adding 1 to one field's value does not reliably give the value of the next
   * declared field.
   */
  public static final int app_name = 2131886128;

  public static final int appbar_scrolling_view_behavior = 2131886129;

  public static final int apply_failure = 2131886130;

  public static final int apply_failure_net_error = 2131886131;

  public static final int apppush_button_agree = 2131886134;

  public static final int apppush_button_follow = 2131886135;

  public static final int apppush_button_ignore = 2131886136;

  public static final int apppush_hint_invent_f = 2131886137;

  public static final int apppush_hint_invent_m = 2131886138;

  public static final int apppush_hint_invent_new_user = 2131886139;

  public static final int apppush_hint_invent_old_user = 2131886140;

  public static final int apppush_hint_ssc_invent = 2131886141;

  public static final int apppush_ssc_button_no1 = 2131886142;

  public static final int apppush_toast_notexist = 2131886143;

  /**
   * The gap here is 6, from apppush_toast_notexist at 2131886143 to 2131886149. Gaps of different
   * sizes appear throughout the class.
   */
  public static final int balance_not_enough = 2131886149;

  public static final int ban_room = 2131886151;

  public static final int be_kickout = 2131886153;

  public static final int be_leave_seat_success = 2131886154;

  public static final int binddate_dialog_agree = 2131886177;

  public static final int binddate_dialog_refuse = 2131886178;

  public static final int bottom_sheet_behavior = 2131886191;

  public static final int bottomsheet_action_expand_halfway = 2131886192;

  public static final int brvah_load_complete = 2131886194;

  public static final int brvah_load_end = 2131886195;

  public static final int brvah_load_failed = 2131886196;

  public static final int brvah_loading = 2131886197;

  public static final int busiCode_error_failed = 2131886198;

  /**
   * Each value is a constant expression and no two fields share one, so any group of these names
   * can serve as case labels in one switch without a duplicate-label error.
   */
  public static final int cancel = 2131886200;

  public static final int character_counter_content_description = 2131886206;

  public static final int character_counter_overflowed_content_description = 2131886207;

  public static final int character_counter_pattern = 2131886208;

  public static final int chat_hint_time_just = 2131886220;

  public static final int chat_hint_time_today = 2131886221;

  public static final int chat_hint_time_yestoday = 2131886222;

  public static final int chip_text = 2131886238;

  public static final int clear_text_end_icon_content_description = 2131886239;

  public static final int coin_coins = 2131886240;

  public static final int coin_hint_balance = 2131886241;

  public static final int coin_hint_nocoins = 2131886242;

  public static final int coin_hint_recharge = 2131886244;

  public static final int coin_withdraw = 2131886249;

  /**
   * From here through common_communication_failed, the values run without a gap, 2131886257 to
   * 2131886282. That is 26 consecutive values for 26 fields.
   */
  public static final int com_facebook_device_auth_instructions = 2131886257;

  public static final int com_facebook_image_download_unknown_error = 2131886258;

  public static final int com_facebook_internet_permission_error_message = 2131886259;

  public static final int com_facebook_internet_permission_error_title = 2131886260;

  public static final int com_facebook_like_button_liked = 2131886261;

  public static final int com_facebook_like_button_not_liked = 2131886262;

  public static final int com_facebook_loading = 2131886263;

  public static final int com_facebook_loginview_cancel_action = 2131886264;

  public static final int com_facebook_loginview_log_in_button = 2131886265;

  public static final int com_facebook_loginview_log_in_button_continue = 2131886266;

  public static final int com_facebook_loginview_log_in_button_long = 2131886267;

  public static final int com_facebook_loginview_log_out_action = 2131886268;

  public static final int com_facebook_loginview_log_out_button = 2131886269;

  public static final int com_facebook_loginview_logged_in_as = 2131886270;

  public static final int com_facebook_loginview_logged_in_using_facebook = 2131886271;

  public static final int com_facebook_send_button_text = 2131886272;

  public static final int com_facebook_share_button_text = 2131886273;

  public static final int com_facebook_smart_device_instructions = 2131886274;

  public static final int com_facebook_smart_device_instructions_or = 2131886275;

  public static final int com_facebook_smart_login_confirmation_cancel = 2131886276;

  public static final int com_facebook_smart_login_confirmation_continue_as = 2131886277;

  public static final int com_facebook_smart_login_confirmation_title = 2131886278;

  public static final int com_facebook_tooltip_default = 2131886279;

  public static final int commit = 2131886280;

  public static final int commit_frequently = 2131886281;

  public static final int common_communication_failed = 2131886282;

  public static final int common_google_play_services_unknown_issue = 2131886291;

  public static final int confirm = 2131886301;

  public static final int connection_error = 2131886303;

  public static final int cr_game_room_hint = 2131886335;

  public static final int cr_no_mic = 2131886349;

  /**
   * From crs_appeal through crw_not_find_user, the 36 fields take the 36 consecutive values
   * 2131886395 to 2131886430.
   */
  public static final int crs_appeal = 2131886395;

  public static final int crs_area = 2131886396;

  public static final int crs_at_user = 2131886397;

  public static final int crs_bul = 2131886398;

  public static final int crs_cannot_operate_phase = 2131886399;

  public static final int crs_come_in_mic_queue = 2131886400;

  public static final int crs_confirm = 2131886401;

  public static final int crs_empty = 2131886402;

  public static final int crs_exit = 2131886403;

  public static final int crs_female = 2131886404;

  public static final int crs_gender = 2131886405;

  public static final int crs_invalid_operate = 2131886406;

  public static final int crs_invite_invalid = 2131886407;

  public static final int crs_join_in_room = 2131886408;

  public static final int crs_male = 2131886409;

  public static final int crs_mute_status = 2131886410;

  public static final int crs_no_mic = 2131886411;

  public static final int crs_none_bgm = 2131886412;

  public static final int crs_not_in_mic = 2131886413;

  public static final int crs_planet_exp_to = 2131886414;

  public static final int crs_play_failed = 2131886415;

  public static final int crs_reload = 2131886416;

  public static final int crs_remarks = 2131886417;

  public static final int crs_request_apply_seat_success = 2131886418;

  public static final int crs_send_to = 2131886419;

  public static final int crs_skill = 2131886420;

  public static final int crs_timeout = 2131886421;

  public static final int crs_try_again = 2131886422;

  public static final int crs_unit_price = 2131886423;

  public static final int crs_unlimited = 2131886424;

  public static final int crs_user_leaved_room = 2131886425;

  public static final int crs_user_not_in_apply_queue = 2131886426;

  public static final int crs_user_removed = 2131886427;

  public static final int crw_charm_list = 2131886428;

  public static final int crw_contribution_list = 2131886429;

  public static final int crw_not_find_user = 2131886430;

  public static final int data_is_loading = 2131886432;

  public static final int data_is_null = 2131886433;

  public static final int destroy_room_failure = 2131886441;

  public static final int diamond_conversion_toast_noenough = 2131886448;

  public static final int dirty_word_toast = 2131886452;

  public static final int done = 2131886454;

  public static final int edit = 2131886455;

  public static final int enter_room_failure = 2131886468;

  public static final int enter_room_mount = 2131886470;

  public static final int enter_room_riding = 2131886472;

  public static final int error_icon_content_description = 2131886478;

  public static final int error_toast_error = 2131886479;

  public static final int error_toast_network = 2131886481;

  /**
   * The digits at the end of these names do not follow the values. The _400 and _401 fields are
   * one apart (2131886482, 2131886483), and so are _414 and _456 (2131886488, 2131886489).
   */
  public static final int error_toast_serverdes_400 = 2131886482;

  public static final int error_toast_serverdes_401 = 2131886483;

  public static final int error_toast_serverdes_409 = 2131886484;

  public static final int error_toast_serverdes_410 = 2131886485;

  public static final int error_toast_serverdes_411 = 2131886486;

  public static final int error_toast_serverdes_412 = 2131886487;

  public static final int error_toast_serverdes_414 = 2131886488;

  public static final int error_toast_serverdes_456 = 2131886489;

  public static final int error_toast_serverdes_457 = 2131886490;

  public static final int error_toast_serverdes_458 = 2131886491;

  public static final int error_toast_serverdes_459 = 2131886492;

  public static final int error_toast_serverdes_500 = 2131886493;

  public static final int exposed_dropdown_menu_content_description = 2131886495;

  public static final int fab_transformation_scrim_behavior = 2131886496;

  public static final int fab_transformation_sheet_behavior = 2131886497;

  public static final int family_chat = 2131886504;

  public static final int family_drop_out = 2131886521;

  public static final int family_edit = 2131886522;

  public static final int family_h5_title_rank = 2131886526;

  public static final int family_h5_title_recommond = 2131886527;

  public static final int fans_list_empty = 2131886559;

  public static final int follow = 2131886563;

  public static final int follow_list_empty = 2131886564;

  public static final int followed = 2131886565;

  public static final int forbidden = 2131886566;

  public static final int function_unabailbale = 2131886568;

  public static final int game_det_option_template = 2131886579;

  public static final int game_det_template = 2131886580;

  public static final int game_gift_sendfail_giftless = 2131886582;

  public static final int game_no_money = 2131886593;

  public static final int game_win_msg = 2131886627;

  public static final int game_win_template = 2131886628;

  public static final int gamechat_welcome_5 = 2131886642;

  public static final int gamechat_welcome_6 = 2131886643;

  public static final int gamechat_welcome_7 = 2131886644;

  public static final int gameroom_playerfull = 2131886655;

  public static final int gift_amount_format = 2131886660;

  public static final int gift_callback = 2131886665;

  public static final int gift_receive_format = 2131886671;

  public static final int go = 2131886687;

  public static final int hide_bottom_view_on_scroll_behavior = 2131886694;

  public static final int home_toast_error = 2131886713;

  public static final int icon_content_description = 2131886738;

  public static final int im = 2131886739;

  public static final int init_expel_failure = 2131886743;

  public static final int invite_accept = 2131886747;

  public static final int invite_refused = 2131886755;

  public static final int invite_user_failure = 2131886758;

  public static final int invite_user_leave_room = 2131886759;

  public static final int item_view_role_description = 2131886769;

  public static final int leave_seat_failure = 2131886774;

  public static final int lock_failure = 2131886795;

  public static final int ludo_to_voice_room = 2131886807;

  public static final int marquee_play = 2131886810;

  public static final int marquee_price = 2131886811;

  public static final int marquee_room = 2131886812;

  public static final int marquee_somebody_at = 2131886813;

  public static final int match_popup_match_anchor = 2131886817;

  /**
   * The material_ fields form an unbroken run of 15 values, 2131886824 to 2131886838.
   */
  public static final int material_clock_display_divider = 2131886824;

  public static final int material_clock_toggle_content_description = 2131886825;

  public static final int material_hour_selection = 2131886826;

  public static final int material_hour_suffix = 2131886827;

  public static final int material_minute_selection = 2131886828;

  public static final int material_minute_suffix = 2131886829;

  public static final int material_slider_range_end = 2131886830;

  public static final int material_slider_range_start = 2131886831;

  public static final int material_timepicker_am = 2131886832;

  public static final int material_timepicker_clock_mode_description = 2131886833;

  public static final int material_timepicker_hour = 2131886834;

  public static final int material_timepicker_minute = 2131886835;

  public static final int material_timepicker_pm = 2131886836;

  public static final int material_timepicker_select_time = 2131886837;

  public static final int material_timepicker_text_input_mode_description = 2131886838;

  public static final int me_contribution = 2131886848;

  public static final int me_fan = 2131886849;

  public static final int me_following = 2131886850;

  public static final int me_visiter = 2131886854;

  public static final int messages = 2131886856;

  public static final int moperission_exit = 2131886857;

  public static final int moperission_request = 2131886858;

  public static final int moperission_warn_default = 2131886859;

  public static final int mopermission_system_default = 2131886860;

  public static final int mopermission_window_default = 2131886861;

  /**
   * The mtrl_ fields form an unbroken run of 35 values, 2131886870 to 2131886904. It starts 9
   * above mopermission_window_default's 2131886861.
   */
  public static final int mtrl_badge_numberless_content_description = 2131886870;

  public static final int mtrl_chip_close_icon_content_description = 2131886871;

  public static final int mtrl_exceed_max_badge_number_content_description = 2131886872;

  public static final int mtrl_exceed_max_badge_number_suffix = 2131886873;

  public static final int mtrl_picker_a11y_next_month = 2131886874;

  public static final int mtrl_picker_a11y_prev_month = 2131886875;

  public static final int mtrl_picker_announce_current_selection = 2131886876;

  public static final int mtrl_picker_cancel = 2131886877;

  public static final int mtrl_picker_confirm = 2131886878;

  public static final int mtrl_picker_date_header_selected = 2131886879;

  public static final int mtrl_picker_date_header_title = 2131886880;

  public static final int mtrl_picker_date_header_unselected = 2131886881;

  public static final int mtrl_picker_day_of_week_column_header = 2131886882;

  public static final int mtrl_picker_invalid_format = 2131886883;

  public static final int mtrl_picker_invalid_format_example = 2131886884;

  public static final int mtrl_picker_invalid_format_use = 2131886885;

  public static final int mtrl_picker_invalid_range = 2131886886;

  public static final int mtrl_picker_navigate_to_year_description = 2131886887;

  public static final int mtrl_picker_out_of_range = 2131886888;

  public static final int mtrl_picker_range_header_only_end_selected = 2131886889;

  public static final int mtrl_picker_range_header_only_start_selected = 2131886890;

  public static final int mtrl_picker_range_header_selected = 2131886891;

  public static final int mtrl_picker_range_header_title = 2131886892;

  public static final int mtrl_picker_range_header_unselected = 2131886893;

  public static final int mtrl_picker_save = 2131886894;

  public static final int mtrl_picker_text_input_date_hint = 2131886895;

  public static final int mtrl_picker_text_input_date_range_end_hint = 2131886896;

  public static final int mtrl_picker_text_input_date_range_start_hint = 2131886897;

  public static final int mtrl_picker_text_input_day_abbr = 2131886898;

  public static final int mtrl_picker_text_input_month_abbr = 2131886899;

  public static final int mtrl_picker_text_input_year_abbr = 2131886900;

  public static final int mtrl_picker_toggle_to_calendar_input_mode = 2131886901;

  public static final int mtrl_picker_toggle_to_day_selection = 2131886902;

  public static final int mtrl_picker_toggle_to_text_input_mode = 2131886903;

  public static final int mtrl_picker_toggle_to_year_selection = 2131886904;

  public static final int nav_app_bar_navigate_up_description = 2131886909;

  public static final int nav_app_bar_open_drawer_description = 2131886910;

  public static final int netdefault_noseat = 2131886912;

  public static final int netdefault_quick = 2131886913;

  public static final int netdefault_requesterror = 2131886914;

  public static final int netdefault_soquick = 2131886915;

  public static final int netdefault_systemerror = 2131886916;

  public static final int netdefault_warnword = 2131886917;

  public static final int network_error = 2131886918;

  public static final int next = 2131886951;

  public static final int no = 2131886953;

  public static final int no_whatsapp_apk_tip = 2131886955;

  public static final int nobility = 2131886956;

  public static final int nobility_buy_desc = 2131886957;

  public static final int nobility_not_forbiddent_kick = 2131886959;

  public static final int nobility_not_forbiddent_word = 2131886960;

  public static final int nobility_open = 2131886961;

  public static final int nobility_open_me = 2131886962;

  public static final int nobility_open_other = 2131886963;

  public static final int nobility_renew_me = 2131886964;

  public static final int nobility_return_desc = 2131886965;

  public static final int ok = 2131886972;

  public static final int password_toggle_content_description = 2131886988;

  public static final int path_password_eye = 2131886989;

  public static final int path_password_eye_mask_strike_through = 2131886990;

  public static final int path_password_eye_mask_visible = 2131886991;

  public static final int path_password_strike_through = 2131886992;

  /**
   * The value jumps by 43 here, from path_password_strike_through at 2131886992 to 2131887035.
   */
  public static final int please_select_report_reason = 2131887035;

  public static final int push_task_finish_title = 2131887044;

  public static final int rank_format = 2131887046;

  public static final int refresh = 2131887052;

  public static final int refresh_done = 2131887053;

  public static final int region = 2131887056;

  public static final int report = 2131887065;

  public static final int report_room = 2131887070;

  public static final int report_roomblocked = 2131887071;

  public static final int report_successful = 2131887072;

  public static final int request_fail = 2131887075;

  public static final int request_permission_record_audio = 2131887077;

  public static final int request_permission_write_storage = 2131887078;

  public static final int reward = 2131887082;

  public static final int room_manager_bg = 2131887100;

  public static final int room_manager_bgm = 2131887101;

  public static final int room_message_bag_gift_guide = 2131887102;

  public static final int room_not_found = 2131887110;

  public static final int room_type_update = 2131887130;

  public static final int search = 2131887140;

  public static final int search_menu_title = 2131887142;

  public static final int send = 2131887146;

  public static final int server_error = 2131887148;

  public static final int share_failed = 2131887163;

  public static final int share_text = 2131887164;

  public static final int sign_success_text1 = 2131887165;

  public static final int ssl_error = 2131887172;

  public static final int status_bar_notification_info_overflow = 2131887174;

  public static final int tab_game = 2131887177;

  public static final int tab_home = 2131887178;

  public static final int tab_message = 2131887179;

  public static final int tab_mine = 2131887180;

  public static final int task_done_button = 2131887181;

  public static final int task_enter_button = 2131887182;

  public static final int task_jump_room_failed = 2131887183;

  public static final int task_received_failure = 2131887185;

  public static final int task_text3 = 2131887187;

  public static final int task_title = 2131887188;

  public static final int toast_follow_room_success = 2131887192;

  public static final int toast_network_error = 2131887196;

  public static final int unknown = 2131887217;

  public static final int unlock_failure = 2131887218;

  public static final int update_popup_hint_title = 2131887227;

  public static final int user_account_cancel_toast = 2131887228;

  public static final int user_followtoast = 2131887230;

  public static final int user_followtoast_fail = 2131887231;

  public static final int user_token_expire = 2131887233;

  public static final int user_unfollowpop_confirm = 2131887235;

  public static final int user_unfollowtoast = 2131887236;

  public static final int user_unfollowtoast_fail = 2131887237;

  public static final int view_component_button_cancel = 2131887246;

  public static final int view_component_button_sure = 2131887247;

  public static final int vip_level = 2131887249;

  public static final int visitor_list_empty = 2131887253;

  public static final int voicelist_create_title_country = 2131887263;

  public static final int voiceroom_giftreturn_button = 2131887280;

  /**
   * This is the widest gap in the class: 69, from voiceroom_giftreturn_button at 2131887280 to
   * 2131887349.
   */
  public static final int wallet = 2131887349;

  public static final int whats_app = 2131887361;

  public static final int withdraw_congratulation = 2131887364;

  public static final int withdraw_notice = 2131887365;

  public static final int withdraw_number = 2131887366;

  public static final int withdraw_success = 2131887367;

  public static final int withdraw_text1 = 2131887368;

  public static final int withdraw_text2 = 2131887369;

  public static final int withdraw_text3 = 2131887370;

  public static final int withdraw_toast1 = 2131887371;

  public static final int withdraw_toast3 = 2131887372;

  public static final int withdraw_toast4 = 2131887373;

  public static final int withdraw_toast5 = 2131887374;

  /**
   * The value jumps by 37 from withdraw_toast5's 2131887374. The last field, you, then takes
   * 2131887412, one above this.
   */
  public static final int yes = 2131887411;

  public static final int you = 2131887412;

  /**
   * This is the only constructor, and it is private, so no other class can create an instance. All
   * access goes through the static fields.
   */
  private R$string() {}
}
