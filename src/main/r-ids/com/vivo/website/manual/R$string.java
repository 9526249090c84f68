/*
 * Maps string-resource names to Android resource IDs. Each of the 396 public static int fields
 * pairs one name with one ID, and reading a field is the whole interface. The class has no
 * behavior, no call order and no state beyond the fields themselves. All values share the same
 * upper sixteen bits, 0x7f12. They rise strictly from the first field to the last, so no two names
 * here share an ID. The lowest is 0x7f120000 and the highest is 0x7f120419, a span of 1050 values
 * of which only 396 are named.
 */
package com.vivo.website.manual;

/**
 * The class is final and has only a private constructor, so it can be neither subclassed nor
 * instantiated, and all access goes through the static fields. The fields are not final, so they
 * are not compile-time constants. javac does not inline them into callers, and they cannot be used
 * as case labels in a switch statement. Comparing with == in an if/else chain is the form that
 * compiles.
 */
public final class R$string {
  /**
   * This first field holds the lowest ID, 0x7f120000. Every later field is larger than the one
   * before it, which is what makes each value unique within this class.
   */
  public static int abc_action_bar_home_description = 0x7f120000;

  /**
   * Like every field here, this is a mutable static. An assignment anywhere in the process changes
   * the value seen by every later reader, and nothing in this class restores it.
   */
  public static int abc_action_bar_up_description = 0x7f120001;

  public static int abc_action_menu_overflow_description = 0x7f120002;

  public static int abc_action_mode_done = 0x7f120003;

  public static int abc_activity_chooser_view_see_all = 0x7f120004;

  public static int abc_activitychooserview_choose_application = 0x7f120005;

  public static int abc_capital_off = 0x7f120006;

  public static int abc_capital_on = 0x7f120007;

  public static int abc_menu_alt_shortcut_label = 0x7f120008;

  public static int abc_menu_ctrl_shortcut_label = 0x7f120009;

  public static int abc_menu_delete_shortcut_label = 0x7f12000a;

  public static int abc_menu_enter_shortcut_label = 0x7f12000b;

  public static int abc_menu_function_shortcut_label = 0x7f12000c;

  public static int abc_menu_meta_shortcut_label = 0x7f12000d;

  public static int abc_menu_shift_shortcut_label = 0x7f12000e;

  public static int abc_menu_space_shortcut_label = 0x7f12000f;

  public static int abc_menu_sym_shortcut_label = 0x7f120010;

  public static int abc_prepend_shortcut_label = 0x7f120011;

  public static int abc_search_hint = 0x7f120012;

  public static int abc_searchview_description_clear = 0x7f120013;

  public static int abc_searchview_description_query = 0x7f120014;

  public static int abc_searchview_description_search = 0x7f120015;

  public static int abc_searchview_description_submit = 0x7f120016;

  public static int abc_searchview_description_voice = 0x7f120017;

  public static int abc_shareactionprovider_share_with = 0x7f120018;

  public static int abc_shareactionprovider_share_with_application = 0x7f120019;

  public static int abc_toolbar_collapse_description = 0x7f12001a;

  /**
   * A gap: the previous field ends at 0x7f12001a and this one starts at 0x7f12001d, leaving
   * 0x7f12001b and 0x7f12001c unnamed. So an ID cannot be computed as an offset from the first
   * field or from its position in the list; it must be read by name.
   */
  public static int accountsdk_account_agreement_title = 0x7f12001d;

  public static int accountsdk_account_and_safe = 0x7f12001e;

  public static int accountsdk_account_delete = 0x7f12001f;

  public static int accountsdk_account_findpassword = 0x7f120020;

  public static int accountsdk_account_locked_tip = 0x7f120021;

  public static int accountsdk_account_login = 0x7f120022;

  public static int accountsdk_account_login_by_pwd = 0x7f120023;

  public static int accountsdk_account_loginempty_wrong = 0x7f120024;

  public static int accountsdk_account_name = 0x7f120025;

  public static int accountsdk_account_net_work_not_connect_info = 0x7f120026;

  public static int accountsdk_account_num_label = 0x7f120027;

  public static int accountsdk_account_password_label = 0x7f120028;

  public static int accountsdk_account_pwd_reg_login = 0x7f120029;

  public static int accountsdk_account_reget_verify_code = 0x7f12002a;

  public static int accountsdk_account_vsb_network_error_tips = 0x7f12002b;

  public static int accountsdk_account_vsb_phone_hint = 0x7f12002c;

  public static int accountsdk_account_vsb_verify_code = 0x7f12002d;

  public static int accountsdk_account_vsb_verify_code_empty_toast = 0x7f12002e;

  public static int accountsdk_account_vsb_verify_code_get = 0x7f12002f;

  public static int accountsdk_account_vsb_verify_code_toast = 0x7f120030;

  public static int accountsdk_account_vsb_verify_title = 0x7f120031;

  public static int accountsdk_age_limit_dialog_no = 0x7f120032;

  public static int accountsdk_age_limit_dialog_yes = 0x7f120033;

  public static int accountsdk_app_not_exists = 0x7f120034;

  public static int accountsdk_authorize = 0x7f120035;

  public static int accountsdk_bbk_account = 0x7f120036;

  public static int accountsdk_bind_cancel_text = 0x7f120037;

  public static int accountsdk_bind_msg_tips = 0x7f120038;

  public static int accountsdk_bind_msg_tips_email = 0x7f120039;

  public static int accountsdk_bind_phone_tips = 0x7f12003a;

  public static int accountsdk_bind_phone_title = 0x7f12003b;

  public static int accountsdk_cancel = 0x7f12003c;

  /**
   * accountsdk_cancel and accountsdk_cancle differ only by two swapped letters, but they hold
   * different IDs, 0x7f12003c and 0x7f12003d. Using one name in place of the other points a caller
   * at a different resource.
   */
  public static int accountsdk_cancle = 0x7f12003d;

  public static int accountsdk_chose_region_name = 0x7f12003e;

  public static int accountsdk_chose_region_phone = 0x7f12003f;

  public static int accountsdk_confim_pwd_is_null = 0x7f120040;

  public static int accountsdk_confirm_password_label = 0x7f120041;

  public static int accountsdk_cue = 0x7f120042;

  public static int accountsdk_dialog_agree = 0x7f120043;

  public static int accountsdk_dialog_disagree = 0x7f120044;

  public static int accountsdk_dialog_policy_text = 0x7f120045;

  public static int accountsdk_email_name_login = 0x7f120046;

  public static int accountsdk_email_not_grant = 0x7f120047;

  public static int accountsdk_email_vivo_id_login = 0x7f120048;

  public static int accountsdk_email_vivoid_login_hint = 0x7f120049;

  public static int accountsdk_finish_label = 0x7f12004a;

  public static int accountsdk_globalization_dialog_button_text = 0x7f12004b;

  public static int accountsdk_google_oauth_login = 0x7f12004c;

  public static int accountsdk_google_unbind_tips = 0x7f12004d;

  public static int accountsdk_input_email_name_hint = 0x7f12004e;

  public static int accountsdk_know_age_limit = 0x7f12004f;

  public static int accountsdk_loading = 0x7f120050;

  public static int accountsdk_login_help = 0x7f120051;

  public static int accountsdk_login_one_key_set_pwd_commit = 0x7f120052;

  public static int accountsdk_login_one_key_set_pwd_hint = 0x7f120053;

  public static int accountsdk_login_one_key_title = 0x7f120054;

  public static int accountsdk_login_replay_account_tips = 0x7f120055;

  public static int accountsdk_login_replay_login = 0x7f120056;

  public static int accountsdk_login_replay_registe_confirm_content = 0x7f120057;

  public static int accountsdk_login_replay_registe_confirm_title = 0x7f120058;

  public static int accountsdk_login_replay_registe_immediately = 0x7f120059;

  public static int accountsdk_login_replay_verify = 0x7f12005a;

  public static int accountsdk_login_title_skip = 0x7f12005b;

  public static int accountsdk_more_login_ways = 0x7f12005c;

  public static int accountsdk_msg_login_phone_error = 0x7f12005d;

  public static int accountsdk_msg_login_phone_hint = 0x7f12005e;

  public static int accountsdk_net_work_not_connect_title = 0x7f12005f;

  public static int accountsdk_new_password_label = 0x7f120060;

  public static int accountsdk_oauth_bind_register_account_tip = 0x7f120061;

  public static int accountsdk_oauth_failed = 0x7f120062;

  public static int accountsdk_oauth_failed_tips = 0x7f120063;

  public static int accountsdk_oauth_google = 0x7f120064;

  public static int accountsdk_oauth_login_wait = 0x7f120065;

  public static int accountsdk_oauth_manage_title = 0x7f120066;

  public static int accountsdk_oauth_unbind = 0x7f120067;

  public static int accountsdk_oauth_unbind_label = 0x7f120068;

  public static int accountsdk_oauth_unbind_ok = 0x7f120069;

  public static int accountsdk_ok_label = 0x7f12006a;

  public static int accountsdk_password_complex_condition = 0x7f12006b;

  public static int accountsdk_password_format_tips = 0x7f12006c;

  public static int accountsdk_password_to_long = 0x7f12006d;

  public static int accountsdk_password_to_short = 0x7f12006e;

  public static int accountsdk_permission_contacts_tips = 0x7f12006f;

  public static int accountsdk_permission_phone_tips = 0x7f120070;

  public static int accountsdk_permission_set = 0x7f120071;

  public static int accountsdk_permission_sms_tips = 0x7f120072;

  public static int accountsdk_permission_storage_tips = 0x7f120073;

  public static int accountsdk_permission_tips = 0x7f120074;

  public static int accountsdk_phone_num_login = 0x7f120075;

  public static int accountsdk_phone_number_hint = 0x7f120076;

  public static int accountsdk_policy_text = 0x7f120077;

  public static int accountsdk_privacy_dialog_title = 0x7f120078;

  public static int accountsdk_pwd_is_not_same = 0x7f120079;

  public static int accountsdk_real_name_tag = 0x7f12007a;

  public static int accountsdk_register = 0x7f12007b;

  public static int accountsdk_register_account_verify = 0x7f12007c;

  public static int accountsdk_register_account_verify_input = 0x7f12007d;

  public static int accountsdk_register_date_tag = 0x7f12007e;

  public static int accountsdk_register_replay_account = 0x7f12007f;

  public static int accountsdk_register_title = 0x7f120080;

  public static int accountsdk_register_user_agreement = 0x7f120081;

  /**
   * This entry is separate from accountsdk_register_user_agreement, one value above it (0x7f120082
   * against 0x7f120081). The trailing digit does not make one value derive from the other.
   */
  public static int accountsdk_register_user_agreement2 = 0x7f120082;

  public static int accountsdk_set_network = 0x7f120083;

  public static int accountsdk_set_password_label = 0x7f120084;

  public static int accountsdk_set_pwd_tips = 0x7f120085;

  public static int accountsdk_sim_pwd_dialog_content = 0x7f120086;

  public static int accountsdk_sim_pwd_dialog_logout = 0x7f120087;

  public static int accountsdk_sim_pwd_dialog_reset = 0x7f120088;

  public static int accountsdk_sim_pwd_dialog_skip = 0x7f120089;

  public static int accountsdk_sim_pwd_dialog_title = 0x7f12008a;

  public static int accountsdk_toast_input_password = 0x7f12008b;

  public static int accountsdk_unlock_more_function = 0x7f12008c;

  public static int accountsdk_verify_identify_num_label = 0x7f12008d;

  public static int accountsdk_verify_identify_num_label_tip = 0x7f12008e;

  public static int accountsdk_verify_identify_tips = 0x7f12008f;

  public static int accountsdk_vivo_account_login = 0x7f120090;

  public static int accountsdk_vivo_account_web_ssl_error_content = 0x7f120091;

  public static int accountsdk_vivo_account_web_ssl_error_continue = 0x7f120092;

  public static int accountsdk_vivo_account_web_ssl_error_exit = 0x7f120093;

  public static int accountsdk_vivo_account_web_ssl_error_title = 0x7f120094;

  public static int accountsdk_vsb_app_name = 0x7f120095;

  public static int accountsdk_webview_error_hint = 0x7f120096;

  public static int accountsdk_webview_refresh = 0x7f120097;

  /**
   * Ten values, 0x7f120098 through 0x7f1200a1, go unnamed between accountsdk_webview_refresh and
   * this field. An ID in that range matches no field in this class.
   */
  public static int androidx_startup = 0x7f1200a2;

  public static int app_name = 0x7f1200a5;

  public static int app_version = 0x7f1200a6;

  public static int appbar_scrolling_view_behavior = 0x7f1200a7;

  /**
   * Another small gap: 0x7f1200a7 jumps to 0x7f1200aa, skipping two values. Such gaps recur
   * through the table, so neighbouring names are not guaranteed to hold neighbouring numbers.
   */
  public static int bottom_sheet_behavior = 0x7f1200aa;

  public static int bottomsheet_action_collapse = 0x7f1200ab;

  public static int bottomsheet_action_expand = 0x7f1200ac;

  public static int bottomsheet_action_expand_halfway = 0x7f1200ad;

  public static int bottomsheet_drag_handle_clicked = 0x7f1200ae;

  public static int bottomsheet_drag_handle_content_description = 0x7f1200af;

  public static int call_notification_answer_action = 0x7f1200b2;

  public static int call_notification_answer_video_action = 0x7f1200b3;

  public static int call_notification_decline_action = 0x7f1200b4;

  public static int call_notification_hang_up_action = 0x7f1200b5;

  public static int call_notification_incoming_text = 0x7f1200b6;

  public static int call_notification_ongoing_text = 0x7f1200b7;

  public static int call_notification_screening_text = 0x7f1200b8;

  public static int character_counter_content_description = 0x7f1200ba;

  public static int character_counter_overflowed_content_description = 0x7f1200bb;

  public static int character_counter_pattern = 0x7f1200bc;

  public static int clear_text_end_icon_content_description = 0x7f1200be;

  /**
   * Four values, 0x7f1200bf through 0x7f1200c2, lie unused between
   * clear_text_end_icon_content_description and this field.
   */
  public static int common_google_play_services_enable_button = 0x7f1200c3;

  public static int common_google_play_services_enable_text = 0x7f1200c4;

  public static int common_google_play_services_enable_title = 0x7f1200c5;

  public static int common_google_play_services_install_button = 0x7f1200c6;

  public static int common_google_play_services_install_text = 0x7f1200c7;

  public static int common_google_play_services_install_title = 0x7f1200c8;

  public static int common_google_play_services_notification_channel_name = 0x7f1200c9;

  public static int common_google_play_services_notification_ticker = 0x7f1200ca;

  public static int common_google_play_services_unknown_issue = 0x7f1200cb;

  public static int common_google_play_services_unsupported_text = 0x7f1200cc;

  public static int common_google_play_services_update_button = 0x7f1200cd;

  public static int common_google_play_services_update_text = 0x7f1200ce;

  public static int common_google_play_services_update_title = 0x7f1200cf;

  public static int common_google_play_services_updating_text = 0x7f1200d0;

  public static int common_google_play_services_wear_update_text = 0x7f1200d1;

  public static int common_open_on_phone = 0x7f1200d2;

  public static int common_signin_button_text = 0x7f1200d4;

  public static int common_signin_button_text_long = 0x7f1200d5;

  /**
   * After common_signin_button_text_long at 0x7f1200d5, this entry jumps to 0x7f1200db, leaving
   * five values unnamed.
   */
  public static int copy = 0x7f1200db;

  public static int default_text_no_content = 0x7f1200dc;

  public static int default_text_no_net = 0x7f1200dd;

  public static int define_zxingandroidembedded = 0x7f1200de;

  /**
   * Ten values, 0x7f1200df through 0x7f1200e8, are skipped between define_zxingandroidembedded and
   * this field.
   */
  public static int error_a11y_label = 0x7f1200e9;

  public static int error_icon_content_description = 0x7f1200ea;

  /**
   * The step from 0x7f1200ea to 0x7f120106 leaves 27 values unnamed, one of several gaps whose
   * sizes vary from one value to hundreds.
   */
  public static int expand_button_title = 0x7f120106;

  public static int exposed_dropdown_menu_content_description = 0x7f120107;

  public static int fab_transformation_scrim_behavior = 0x7f120108;

  public static int fab_transformation_sheet_behavior = 0x7f120109;

  public static int footer_load_more = 0x7f120118;

  public static int footer_loading = 0x7f120119;

  /**
   * header_loading at 0x7f120184 follows footer_loading at 0x7f120119, with 106 values skipped
   * between them.
   */
  public static int header_loading = 0x7f120184;

  public static int hide_bottom_view_on_scroll_behavior = 0x7f120186;

  public static int icon_content_description = 0x7f12018c;

  public static int indeterminate_acc_def_desc = 0x7f12018d;

  public static int item_view_role_description = 0x7f12018f;

  public static int library_zxingandroidembedded_author = 0x7f120191;

  public static int library_zxingandroidembedded_authorWebsite = 0x7f120192;

  public static int library_zxingandroidembedded_isOpenSource = 0x7f120193;

  public static int library_zxingandroidembedded_libraryDescription = 0x7f120194;

  public static int library_zxingandroidembedded_libraryName = 0x7f120195;

  public static int library_zxingandroidembedded_libraryVersion = 0x7f120196;

  public static int library_zxingandroidembedded_libraryWebsite = 0x7f120197;

  public static int library_zxingandroidembedded_licenseId = 0x7f120198;

  public static int library_zxingandroidembedded_repositoryLink = 0x7f120199;

  public static int list_item_have_new_message = 0x7f12019a;

  public static int m3_sys_motion_easing_emphasized = 0x7f12019b;

  public static int m3_sys_motion_easing_emphasized_accelerate = 0x7f12019c;

  public static int m3_sys_motion_easing_emphasized_decelerate = 0x7f12019d;

  public static int m3_sys_motion_easing_emphasized_path_data = 0x7f12019e;

  public static int m3_sys_motion_easing_legacy = 0x7f12019f;

  public static int m3_sys_motion_easing_legacy_accelerate = 0x7f1201a0;

  public static int m3_sys_motion_easing_legacy_decelerate = 0x7f1201a1;

  public static int m3_sys_motion_easing_linear = 0x7f1201a2;

  public static int m3_sys_motion_easing_standard = 0x7f1201a3;

  public static int m3_sys_motion_easing_standard_accelerate = 0x7f1201a4;

  public static int m3_sys_motion_easing_standard_decelerate = 0x7f1201a5;

  /**
   * The widest gap in the table is here. From 0x7f1201a5 to 0x7f120310 there are 362 values that
   * no field names, so an integer in that range found at run time matches nothing in this class.
   */
  public static int manual_change_lan = 0x7f120310;

  public static int manual_network_error = 0x7f120311;

  public static int manual_no_related = 0x7f120312;

  public static int manual_permision_storege = 0x7f120313;

  public static int manual_permission_dialog_cancel = 0x7f120314;

  public static int manual_permission_dialog_seting = 0x7f120315;

  public static int manual_permission_phone = 0x7f120316;

  public static int manual_permission_request_message_old_version = 0x7f120317;

  public static int manual_permission_request_title = 0x7f120318;

  public static int manual_search_instructions = 0x7f120319;

  public static int manual_search_themes = 0x7f12031a;

  public static int manual_title_name = 0x7f12031b;

  public static int manual_to_be_update = 0x7f12031c;

  public static int match_language = 0x7f12031d;

  public static int material_clock_display_divider = 0x7f12031e;

  public static int material_clock_toggle_content_description = 0x7f12031f;

  public static int material_hour_24h_suffix = 0x7f120320;

  public static int material_hour_selection = 0x7f120321;

  public static int material_hour_suffix = 0x7f120322;

  public static int material_minute_selection = 0x7f120323;

  public static int material_minute_suffix = 0x7f120324;

  public static int material_motion_easing_accelerated = 0x7f120325;

  public static int material_motion_easing_decelerated = 0x7f120326;

  public static int material_motion_easing_emphasized = 0x7f120327;

  public static int material_motion_easing_linear = 0x7f120328;

  public static int material_motion_easing_standard = 0x7f120329;

  public static int material_slider_range_end = 0x7f12032a;

  public static int material_slider_range_start = 0x7f12032b;

  public static int material_slider_value = 0x7f12032c;

  public static int material_timepicker_am = 0x7f12032d;

  public static int material_timepicker_clock_mode_description = 0x7f12032e;

  public static int material_timepicker_hour = 0x7f12032f;

  public static int material_timepicker_minute = 0x7f120330;

  public static int material_timepicker_pm = 0x7f120331;

  public static int material_timepicker_select_time = 0x7f120332;

  public static int material_timepicker_text_input_mode_description = 0x7f120333;

  public static int msg_network_error = 0x7f120339;

  /**
   * msg_try_again is two above msg_network_error (0x7f12033b against 0x7f120339). 0x7f12033a has
   * no name here.
   */
  public static int msg_try_again = 0x7f12033b;

  public static int mtrl_badge_numberless_content_description = 0x7f12033c;

  public static int mtrl_checkbox_button_icon_path_checked = 0x7f12033d;

  public static int mtrl_checkbox_button_icon_path_group_name = 0x7f12033e;

  public static int mtrl_checkbox_button_icon_path_indeterminate = 0x7f12033f;

  public static int mtrl_checkbox_button_icon_path_name = 0x7f120340;

  public static int mtrl_checkbox_button_path_checked = 0x7f120341;

  public static int mtrl_checkbox_button_path_group_name = 0x7f120342;

  public static int mtrl_checkbox_button_path_name = 0x7f120343;

  public static int mtrl_checkbox_button_path_unchecked = 0x7f120344;

  public static int mtrl_checkbox_state_description_checked = 0x7f120345;

  public static int mtrl_checkbox_state_description_indeterminate = 0x7f120346;

  public static int mtrl_checkbox_state_description_unchecked = 0x7f120347;

  public static int mtrl_chip_close_icon_content_description = 0x7f120348;

  public static int mtrl_exceed_max_badge_number_content_description = 0x7f120349;

  public static int mtrl_exceed_max_badge_number_suffix = 0x7f12034a;

  public static int mtrl_picker_a11y_next_month = 0x7f12034b;

  public static int mtrl_picker_a11y_prev_month = 0x7f12034c;

  public static int mtrl_picker_announce_current_range_selection = 0x7f12034d;

  public static int mtrl_picker_announce_current_selection = 0x7f12034e;

  public static int mtrl_picker_announce_current_selection_none = 0x7f12034f;

  public static int mtrl_picker_cancel = 0x7f120350;

  public static int mtrl_picker_confirm = 0x7f120351;

  public static int mtrl_picker_date_header_selected = 0x7f120352;

  public static int mtrl_picker_date_header_title = 0x7f120353;

  public static int mtrl_picker_date_header_unselected = 0x7f120354;

  public static int mtrl_picker_day_of_week_column_header = 0x7f120355;

  public static int mtrl_picker_end_date_description = 0x7f120356;

  public static int mtrl_picker_invalid_format = 0x7f120357;

  public static int mtrl_picker_invalid_format_example = 0x7f120358;

  public static int mtrl_picker_invalid_format_use = 0x7f120359;

  public static int mtrl_picker_invalid_range = 0x7f12035a;

  public static int mtrl_picker_navigate_to_current_year_description = 0x7f12035b;

  public static int mtrl_picker_navigate_to_year_description = 0x7f12035c;

  public static int mtrl_picker_out_of_range = 0x7f12035d;

  public static int mtrl_picker_range_header_only_end_selected = 0x7f12035e;

  public static int mtrl_picker_range_header_only_start_selected = 0x7f12035f;

  public static int mtrl_picker_range_header_selected = 0x7f120360;

  public static int mtrl_picker_range_header_title = 0x7f120361;

  public static int mtrl_picker_range_header_unselected = 0x7f120362;

  public static int mtrl_picker_save = 0x7f120363;

  public static int mtrl_picker_start_date_description = 0x7f120364;

  public static int mtrl_picker_text_input_date_hint = 0x7f120365;

  public static int mtrl_picker_text_input_date_range_end_hint = 0x7f120366;

  public static int mtrl_picker_text_input_date_range_start_hint = 0x7f120367;

  public static int mtrl_picker_text_input_day_abbr = 0x7f120368;

  public static int mtrl_picker_text_input_month_abbr = 0x7f120369;

  public static int mtrl_picker_text_input_year_abbr = 0x7f12036a;

  public static int mtrl_picker_today_description = 0x7f12036b;

  public static int mtrl_picker_toggle_to_calendar_input_mode = 0x7f12036c;

  public static int mtrl_picker_toggle_to_day_selection = 0x7f12036d;

  public static int mtrl_picker_toggle_to_text_input_mode = 0x7f12036e;

  public static int mtrl_picker_toggle_to_year_selection = 0x7f12036f;

  public static int mtrl_switch_thumb_group_name = 0x7f120370;

  public static int mtrl_switch_thumb_path_checked = 0x7f120371;

  public static int mtrl_switch_thumb_path_morphing = 0x7f120372;

  public static int mtrl_switch_thumb_path_name = 0x7f120373;

  public static int mtrl_switch_thumb_path_pressed = 0x7f120374;

  public static int mtrl_switch_thumb_path_unchecked = 0x7f120375;

  public static int mtrl_switch_track_decoration_path = 0x7f120376;

  public static int mtrl_switch_track_path = 0x7f120377;

  public static int mtrl_timepicker_cancel = 0x7f120378;

  public static int mtrl_timepicker_confirm = 0x7f120379;

  /**
   * Twelve values, 0x7f12037a through 0x7f120385, are unused between mtrl_timepicker_confirm and
   * not_set.
   */
  public static int not_set = 0x7f120386;

  /**
   * The torviria_ entries that start here run without a gap from 0x7f120388 to 0x7f1203a9: 34
   * fields holding 34 consecutive values.
   */
  public static int torviria_accessibility_button_name = 0x7f120388;

  public static int torviria_accessibility_download_complete = 0x7f120389;

  public static int torviria_accessibility_download_pause_talkback = 0x7f12038a;

  public static int torviria_accessibility_download_resume_talkback = 0x7f12038b;

  public static int torviria_accessibility_download_state = 0x7f12038c;

  public static int torviria_accessibility_downloading = 0x7f12038d;

  public static int torviria_accessibility_selection_select_state = 0x7f12038e;

  public static int torviria_accessibility_selection_select_talkback = 0x7f12038f;

  public static int torviria_accessibility_selection_switch_talkback = 0x7f120390;

  public static int torviria_accessibility_selection_unselect = 0x7f120391;

  public static int torviria_accessibility_selection_unselect_state = 0x7f120392;

  public static int torviria_bottom_navigation_not_selected = 0x7f120393;

  public static int torviria_bottom_navigation_selected = 0x7f120394;

  public static int torviria_checkbox_accessibility_all_selected_rom13_0 = 0x7f120395;

  public static int torviria_checkbox_accessibility_part_rom13_0 = 0x7f120396;

  public static int torviria_sheet_behaviors_rom14_0 = 0x7f120397;

  public static int torviria_sheet_collapse_state_rom14_0 = 0x7f120398;

  public static int torviria_sheet_drag_view_roledescription_rom14_0 = 0x7f120399;

  public static int torviria_sheet_expand_state_rom14_0 = 0x7f12039a;

  public static int torviria_sheet_half_expand_state_rom14_0 = 0x7f12039b;

  public static int torviria_sheet_state_change_to_collapse_rom14_0 = 0x7f12039c;

  public static int torviria_sheet_state_change_to_expan_rom14_0 = 0x7f12039d;

  public static int torviria_sheet_state_change_to_half_expan_rom14_0 = 0x7f12039e;

  public static int torviria_vbadgedrawable_max_number_suffix_rom14_0 = 0x7f12039f;

  public static int torviria_vcoordinatorlayout_behavior_bottomsheet_rom14_0 = 0x7f1203a0;

  public static int torviria_vcoordinatorlayout_behavior_scrollingview_parent_rom14_0 = 0x7f1203a1;

  public static int torviria_vcoordinatorlayout_behavior_vappbarlayout_rom14_0 = 0x7f1203a2;

  public static int torviria_vsearchview_accessibility_edit_rom13_0 = 0x7f1203a3;

  public static int torviria_vsearchview_accessibility_empty_rom13_0 = 0x7f1203a4;

  public static int torviria_vtablayout_item_long_click = 0x7f1203a5;

  public static int torviria_vtablayout_item_select = 0x7f1203a6;

  public static int torviria_vtablayout_item_unselect = 0x7f1203a7;

  public static int torviria_vtipspopupwindow_dismiss_action_rom14_0 = 0x7f1203a8;

  public static int torviria_vtoolbar_accessibility_back_rom14_0 = 0x7f1203a9;

  /**
   * This name does not follow the torviria_ names alphabetically, yet its value, 0x7f1203aa, comes
   * right after theirs. Order in this file follows the numeric value, not the name, so a new entry
   * should be placed by its number.
   */
  public static int password_toggle_content_description = 0x7f1203aa;

  public static int path_password_eye = 0x7f1203ab;

  public static int path_password_eye_mask_strike_through = 0x7f1203ac;

  public static int path_password_eye_mask_visible = 0x7f1203ad;

  public static int path_password_strike_through = 0x7f1203ae;

  public static int preference_copied = 0x7f1203b7;

  /**
   * search_menu_title at 0x7f1203cf is 24 above preference_copied at 0x7f1203b7, so 23 values
   * between them are unnamed.
   */
  public static int search_menu_title = 0x7f1203cf;

  public static int searchbar_scrolling_view_behavior = 0x7f1203d1;

  public static int searchview_clear_text_content_description = 0x7f1203d2;

  public static int searchview_navigation_content_description = 0x7f1203d3;

  public static int select_hours = 0x7f1203d7;

  public static int select_minutes = 0x7f1203d8;

  /**
   * Thirteen values, 0x7f1203d9 through 0x7f1203e5, are skipped after select_minutes before this
   * field.
   */
  public static int side_sheet_accessibility_pane_title = 0x7f1203e6;

  public static int side_sheet_behavior = 0x7f1203e7;

  public static int status_bar_notification_info_overflow = 0x7f1203ec;

  public static int summary_collapsed_preference_list = 0x7f1203f0;

  public static int time_picker_header_text = 0x7f1203f6;

  public static int time_picker_hour_label = 0x7f1203f7;

  public static int time_picker_input_error = 0x7f1203f8;

  public static int time_picker_minute_label = 0x7f1203f9;

  public static int time_picker_prompt_label = 0x7f1203fa;

  /**
   * ui_back at 0x7f1203fd follows time_picker_prompt_label at 0x7f1203fa, leaving two values
   * unnamed.
   */
  public static int ui_back = 0x7f1203fd;

  public static int ui_check = 0x7f1203fe;

  public static int ui_heading = 0x7f1203ff;

  public static int ui_loading_complete = 0x7f120400;

  public static int ui_msg_loading_tips = 0x7f120401;

  public static int ui_msg_no_more = 0x7f120402;

  public static int v7_preference_off = 0x7f120405;

  public static int v7_preference_on = 0x7f120406;

  public static int values_xx = 0x7f120407;

  /**
   * Fourteen values, 0x7f120408 through 0x7f120415, are unused between values_xx and the zxing_
   * entries that close the table.
   */
  public static int zxing_app_name = 0x7f120416;

  public static int zxing_button_ok = 0x7f120417;

  public static int zxing_msg_camera_framework_bug = 0x7f120418;

  /**
   * This is the last field and the highest ID, 0x7f120419. A new entry added after it keeps the
   * ascending order only if its value is larger than this one.
   */
  public static int zxing_msg_default_status = 0x7f120419;

  /**
   * Because this constructor is private, the class cannot be instantiated from outside. Because
   * the class is final, no subclass can call the constructor either.
   */
  private R$string() {}
}
