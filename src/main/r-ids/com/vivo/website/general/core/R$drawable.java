/*
 * Maps drawable resource names to the int IDs that Android drawable lookups take, held as public
 * static fields of one final class that cannot be instantiated. A caller reads a field, such as
 * R$drawable.abc_vector_test, and passes its value to a drawable-loading call. The class holds no
 * logic and no state beyond these numbers. Every value shares the upper half 0x7f08, and the lower
 * halves rise strictly from the first field to the last, so no two names here share an ID.
 */
package com.vivo.website.general.core;

/**
 * The class is final and has only static members, so it cannot be subclassed, and the private
 * constructor below stops instances. Each field is public, static and not final, so none is a
 * compile-time constant. Java reads the current value at run time instead of copying the number
 * into the calling class. For the same reason, none of these fields can be a case label in a
 * switch, so code that branches on a drawable ID has to compare with if/else.
 */
public final class R$drawable {
  /**
   * Values rise with position, from 0x7f080155 here to 0x7f08049e at the last field, and most
   * neighbours differ by exactly one. A new field needs a number no other field here uses. If two
   * names held the same value, both would resolve to the same drawable, and nothing in this class
   * would report the clash.
   */
  public static int abc_ab_share_pack_mtrl_alpha = 0x7f080155;
  public static int abc_action_bar_item_background_material = 0x7f080156;
  public static int abc_btn_borderless_material = 0x7f080157;
  public static int abc_btn_check_material = 0x7f080158;
  /**
   * This entry and minelin_abc_btn_check_material_anim further down share everything but the
   * prefix, yet they hold different IDs, 0x7f080159 and 0x7f080441. A caller that swaps one for
   * the other still compiles, because both are plain ints, but it loads a different drawable.
   */
  public static int abc_btn_check_material_anim = 0x7f080159;
  /**
   * The _000 and _015 entries sit one apart, at 0x7f08015a and 0x7f08015b. Nothing here ties them
   * together, so a caller that needs both must name each one.
   */
  public static int abc_btn_check_to_on_mtrl_000 = 0x7f08015a;
  public static int abc_btn_check_to_on_mtrl_015 = 0x7f08015b;
  public static int abc_btn_colored_material = 0x7f08015c;
  public static int abc_btn_default_mtrl_shape = 0x7f08015d;
  public static int abc_btn_radio_material = 0x7f08015e;
  public static int abc_btn_radio_material_anim = 0x7f08015f;
  public static int abc_btn_radio_to_on_mtrl_000 = 0x7f080160;
  public static int abc_btn_radio_to_on_mtrl_015 = 0x7f080161;
  /**
   * The two switch entries are separate IDs, 0x7f080162 for _00001 and 0x7f080163 for _00012.
   * Their suffixes are kept exactly as written, leading zeros included, and code has to reference
   * them by those exact names.
   */
  public static int abc_btn_switch_to_on_mtrl_00001 = 0x7f080162;
  public static int abc_btn_switch_to_on_mtrl_00012 = 0x7f080163;
  public static int abc_cab_background_internal_bg = 0x7f080164;
  public static int abc_cab_background_top_material = 0x7f080165;
  public static int abc_cab_background_top_mtrl_alpha = 0x7f080166;
  public static int abc_control_background_material = 0x7f080167;
  public static int abc_dialog_material_background = 0x7f080168;
  public static int abc_edit_text_material = 0x7f080169;
  /**
   * Several fields name back icons and each has its own value: 0x7f08016a here, 0x7f08022a for
   * ic_arrow_back_black_24, 0x7f08042b for titlebar_back, 0x7f08042e for ui_black_back_icon and
   * 0x7f08045e for minelin_back_icon. Picking among them is the caller's choice, and this class
   * gives no default.
   */
  public static int abc_ic_ab_back_material = 0x7f08016a;
  public static int abc_ic_arrow_drop_right_black_24dp = 0x7f08016b;
  public static int abc_ic_clear_material = 0x7f08016c;
  public static int abc_ic_commit_search_api_mtrl_alpha = 0x7f08016d;
  public static int abc_ic_go_search_api_material = 0x7f08016e;
  public static int abc_ic_menu_copy_mtrl_am_alpha = 0x7f08016f;
  public static int abc_ic_menu_cut_mtrl_alpha = 0x7f080170;
  public static int abc_ic_menu_overflow_material = 0x7f080171;
  public static int abc_ic_menu_paste_mtrl_am_alpha = 0x7f080172;
  public static int abc_ic_menu_selectall_mtrl_alpha = 0x7f080173;
  public static int abc_ic_menu_share_mtrl_alpha = 0x7f080174;
  public static int abc_ic_search_api_material = 0x7f080175;
  public static int abc_ic_voice_search_api_material = 0x7f080176;
  /**
   * The _dark and _light pairs in this abc_ group each get their own ID, such as 0x7f080177 and
   * 0x7f080178 here. Nothing in this class chooses between them by theme; the caller passes
   * whichever field it wants.
   */
  public static int abc_item_background_holo_dark = 0x7f080177;
  public static int abc_item_background_holo_light = 0x7f080178;
  public static int abc_list_divider_material = 0x7f080179;
  public static int abc_list_divider_mtrl_alpha = 0x7f08017a;
  public static int abc_list_focused_holo = 0x7f08017b;
  public static int abc_list_longpressed_holo = 0x7f08017c;
  public static int abc_list_pressed_holo_dark = 0x7f08017d;
  public static int abc_list_pressed_holo_light = 0x7f08017e;
  /**
   * Both transition entries, 0x7f08017f and 0x7f080180, are ordinary int IDs like the rest. What
   * kind of drawable each one loads is not visible from this class.
   */
  public static int abc_list_selector_background_transition_holo_dark = 0x7f08017f;
  public static int abc_list_selector_background_transition_holo_light = 0x7f080180;
  public static int abc_list_selector_disabled_holo_dark = 0x7f080181;
  public static int abc_list_selector_disabled_holo_light = 0x7f080182;
  public static int abc_list_selector_holo_dark = 0x7f080183;
  public static int abc_list_selector_holo_light = 0x7f080184;
  /**
   * The _mult suffix on this entry and the popup one below is part of the name alone. Both are
   * plain IDs, 0x7f080185 and 0x7f080186, with no extra data attached here.
   */
  public static int abc_menu_hardkey_panel_mtrl_mult = 0x7f080185;
  public static int abc_popup_background_mtrl_mult = 0x7f080186;
  public static int abc_ratingbar_indicator_material = 0x7f080187;
  public static int abc_ratingbar_material = 0x7f080188;
  public static int abc_ratingbar_small_material = 0x7f080189;
  public static int abc_scrubber_control_off_mtrl_alpha = 0x7f08018a;
  public static int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f08018b;
  public static int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f08018c;
  public static int abc_scrubber_primary_mtrl_alpha = 0x7f08018d;
  public static int abc_scrubber_track_mtrl_alpha = 0x7f08018e;
  public static int abc_seekbar_thumb_material = 0x7f08018f;
  public static int abc_seekbar_tick_mark_material = 0x7f080190;
  public static int abc_seekbar_track_material = 0x7f080191;
  public static int abc_spinner_mtrl_am_alpha = 0x7f080192;
  public static int abc_spinner_textfield_background_material = 0x7f080193;
  public static int abc_star_black_48dp = 0x7f080194;
  public static int abc_star_half_black_48dp = 0x7f080195;
  public static int abc_switch_thumb_material = 0x7f080196;
  public static int abc_switch_track_mtrl_alpha = 0x7f080197;
  public static int abc_tab_indicator_material = 0x7f080198;
  public static int abc_tab_indicator_mtrl_alpha = 0x7f080199;
  public static int abc_text_cursor_material = 0x7f08019a;
  public static int abc_text_select_handle_left_mtrl = 0x7f08019b;
  public static int abc_text_select_handle_middle_mtrl = 0x7f08019c;
  public static int abc_text_select_handle_right_mtrl = 0x7f08019d;
  public static int abc_textfield_activated_mtrl_alpha = 0x7f08019e;
  public static int abc_textfield_default_mtrl_alpha = 0x7f08019f;
  public static int abc_textfield_search_activated_mtrl_alpha = 0x7f0801a0;
  public static int abc_textfield_search_default_mtrl_alpha = 0x7f0801a1;
  public static int abc_textfield_search_material = 0x7f0801a2;
  /**
   * This test entry gets a real ID, 0x7f0801a3, in the same rising sequence as every other field.
   * Referencing it works the same way as referencing any other field.
   */
  public static int abc_vector_test = 0x7f0801a3;
  /**
   * The three account_ fields come before the accountsdk_ group and are separate from it. For
   * example, account_delete_all_input is 0x7f0801a5, while accountsdk_account_delete_all_input,
   * two entries later, is 0x7f0801a7. The near-identical names are easy to confuse, and the two
   * load different drawables.
   */
  public static int account_default_avatar = 0x7f0801a4;
  public static int account_delete_all_input = 0x7f0801a5;
  public static int account_register_replay_hint_bg = 0x7f0801a6;
  public static int accountsdk_account_delete_all_input = 0x7f0801a7;
  public static int accountsdk_account_dialog_background = 0x7f0801a8;
  public static int accountsdk_account_loading_dialog_progress = 0x7f0801a9;
  public static int accountsdk_account_loading_pic = 0x7f0801aa;
  public static int accountsdk_account_title_bg = 0x7f0801ab;
  public static int accountsdk_account_verify_layout_rom4_bg = 0x7f0801ac;
  public static int accountsdk_account_vsb_verify_close = 0x7f0801ad;
  public static int accountsdk_account_vsb_verify_layout_bg = 0x7f0801ae;
  /**
   * The head, highlight and tail webprogress entries hold three consecutive IDs, 0x7f0801af to
   * 0x7f0801b1. They are still separate fields, so a caller that needs all three must reference
   * each one and not add offsets to the first.
   */
  public static int accountsdk_account_webprogress_head = 0x7f0801af;
  public static int accountsdk_account_webprogress_highlight = 0x7f0801b0;
  public static int accountsdk_account_webprogress_tail = 0x7f0801b1;
  public static int accountsdk_account_webview_connect_fail = 0x7f0801b2;
  /**
   * The back-arrow fields in this accountsdk group come as black and white sets. Each set has a
   * plain, a _normal and a _pressed entry, six IDs from 0x7f0801b3 to 0x7f0801b8. The two bbkcloud
   * entries that follow, 0x7f0801b9 and 0x7f0801ba, are separate again.
   */
  public static int accountsdk_bbk_title_back_black = 0x7f0801b3;
  public static int accountsdk_bbk_title_back_black_normal = 0x7f0801b4;
  public static int accountsdk_bbk_title_back_black_pressed = 0x7f0801b5;
  public static int accountsdk_bbk_title_back_white = 0x7f0801b6;
  public static int accountsdk_bbk_title_back_white_normal = 0x7f0801b7;
  public static int accountsdk_bbk_title_back_white_pressed = 0x7f0801b8;
  public static int accountsdk_bbkcloud_btn_bbk_title_back_black = 0x7f0801b9;
  public static int accountsdk_bbkcloud_btn_bbk_title_back_white = 0x7f0801ba;
  public static int accountsdk_bbkcloud_title_text = 0x7f0801bb;
  public static int accountsdk_bind_cancel_btn = 0x7f0801bc;
  public static int accountsdk_bind_commit_btn = 0x7f0801bd;
  /**
   * The bind_phone entries give cancel and commit each a _default and a _pressed ID, 0x7f0801be to
   * 0x7f0801c1. The bind_cancel_btn and bind_commit_btn fields just above, 0x7f0801bc and
   * 0x7f0801bd, are further distinct values.
   */
  public static int accountsdk_bind_phone_cancel_default = 0x7f0801be;
  public static int accountsdk_bind_phone_cancel_pressed = 0x7f0801bf;
  public static int accountsdk_bind_phone_commit_default = 0x7f0801c0;
  public static int accountsdk_bind_phone_commit_pressed = 0x7f0801c1;
  public static int accountsdk_btn_selector = 0x7f0801c2;
  public static int accountsdk_checkbox_checked = 0x7f0801c3;
  public static int accountsdk_checkbox_unchecked = 0x7f0801c4;
  public static int accountsdk_color_cursor = 0x7f0801c5;
  public static int accountsdk_common_btn_white_bg = 0x7f0801c6;
  /**
   * Not the same as the bare down_arrow field further on. This one is 0x7f0801c7 and that one is
   * 0x7f0801fa, so dropping the prefix changes which drawable loads.
   */
  public static int accountsdk_down_arrow = 0x7f0801c7;
  public static int accountsdk_iqoo_logo = 0x7f0801c8;
  public static int accountsdk_login_btn = 0x7f0801c9;
  public static int accountsdk_login_btn_new = 0x7f0801ca;
  public static int accountsdk_login_color_selector = 0x7f0801cb;
  public static int accountsdk_new_account_login_btn_pressed = 0x7f0801cc;
  public static int accountsdk_new_account_reg_btn_pressed = 0x7f0801cd;
  /**
   * The password show and hide drawables appear under several names with separate IDs. This pair
   * is 0x7f0801ce and 0x7f0801cf, avd_hide_password is 0x7f0801d6, m3_avd_hide_password is
   * 0x7f080248, and design_password_eye is 0x7f0801f6. Each prefix is its own entry.
   */
  public static int accountsdk_new_pwd_hid = 0x7f0801ce;
  public static int accountsdk_new_pwd_show = 0x7f0801cf;
  public static int accountsdk_new_reg_btn = 0x7f0801d0;
  public static int accountsdk_title_close_btn = 0x7f0801d1;
  public static int accountsdk_title_close_btn_bg_default = 0x7f0801d2;
  public static int accountsdk_title_close_btn_bg_selected = 0x7f0801d3;
  /**
   * Here the names break alphabetical order, because this accountsdk_minelin_ name follows
   * accountsdk_title_close_btn_bg_selected. Its value, 0x7f0801d4, is still one above the previous
   * field's. IDs follow file position, not sorted names, so a name's alphabetical place does not
   * predict its number.
   */
  public static int accountsdk_minelin_btn_check_light = 0x7f0801d4;
  public static int accountsdk_vivo_logo = 0x7f0801d5;
  public static int avd_hide_password = 0x7f0801d6;
  public static int avd_show_password = 0x7f0801d7;
  /**
   * These unprefixed checkbox and radio entries, 0x7f0801d8 to 0x7f0801df, have twins with a
   * minelin_ prefix starting at 0x7f080461. The twins are different IDs even where the rest of the
   * name matches, as with btn_checkbox_checked_mtrl and minelin_btn_checkbox_checked_mtrl.
   */
  public static int btn_checkbox_checked_mtrl = 0x7f0801d8;
  public static int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f0801d9;
  public static int btn_checkbox_unchecked_mtrl = 0x7f0801da;
  public static int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f0801db;
  public static int btn_radio_off_mtrl = 0x7f0801dc;
  public static int btn_radio_off_to_on_mtrl_animation = 0x7f0801dd;
  public static int btn_radio_on_mtrl = 0x7f0801de;
  public static int btn_radio_on_to_off_mtrl_animation = 0x7f0801df;
  public static int common_full_open_on_phone = 0x7f0801e0;
  /**
   * The signin button fields form two sets of nine. The icon set runs from 0x7f0801e1 to
   * 0x7f0801e9 and the text set from 0x7f0801ea to 0x7f0801f2. Each set has dark, disabled and
   * light variants, and dark and light each have _focused, _normal and _normal_background forms.
   */
  public static int common_google_signin_btn_icon_dark = 0x7f0801e1;
  public static int common_google_signin_btn_icon_dark_focused = 0x7f0801e2;
  public static int common_google_signin_btn_icon_dark_normal = 0x7f0801e3;
  public static int common_google_signin_btn_icon_dark_normal_background = 0x7f0801e4;
  public static int common_google_signin_btn_icon_disabled = 0x7f0801e5;
  public static int common_google_signin_btn_icon_light = 0x7f0801e6;
  public static int common_google_signin_btn_icon_light_focused = 0x7f0801e7;
  public static int common_google_signin_btn_icon_light_normal = 0x7f0801e8;
  public static int common_google_signin_btn_icon_light_normal_background = 0x7f0801e9;
  public static int common_google_signin_btn_text_dark = 0x7f0801ea;
  public static int common_google_signin_btn_text_dark_focused = 0x7f0801eb;
  public static int common_google_signin_btn_text_dark_normal = 0x7f0801ec;
  public static int common_google_signin_btn_text_dark_normal_background = 0x7f0801ed;
  public static int common_google_signin_btn_text_disabled = 0x7f0801ee;
  public static int common_google_signin_btn_text_light = 0x7f0801ef;
  public static int common_google_signin_btn_text_light_focused = 0x7f0801f0;
  public static int common_google_signin_btn_text_light_normal = 0x7f0801f1;
  public static int common_google_signin_btn_text_light_normal_background = 0x7f0801f2;
  public static int design_fab_background = 0x7f0801f3;
  public static int design_ic_visibility = 0x7f0801f4;
  public static int design_ic_visibility_off = 0x7f0801f5;
  public static int design_password_eye = 0x7f0801f6;
  public static int design_snackbar_background = 0x7f0801f7;
  /**
   * After 0x7f0801f8, the next field is 0x7f0801fa, so the values are not gap-free. Code that
   * derives one ID by adding an offset to another would land on a number no field here holds.
   */
  public static int dialog_agree_bg = 0x7f0801f8;
  public static int down_arrow = 0x7f0801fa;
  /**
   * Close to the tips_card_help_guide_bg field near the end, but the ex_ prefix makes these
   * separate entries. ex_tips_card_help_guide_bg is 0x7f0801fb, while tips_card_help_guide_bg is
   * 0x7f080429.
   */
  public static int ex_tips_card_help_guide_bg = 0x7f0801fb;
  public static int ex_tips_card_help_guide_close = 0x7f0801fc;
  public static int ex_tips_card_help_guide_gray_bg = 0x7f0801fd;
  public static int ex_tips_card_help_guide_gray_close = 0x7f0801fe;
  /**
   * A larger jump sits here: the field above ends at 0x7f0801fe and this one is 0x7f080214, a step
   * of 0x16. Sizes of steps between neighbours are not uniform, which is another reason not to
   * compute IDs from each other.
   */
  public static int google_icon = 0x7f080214;
  public static int googleg_disabled_color_18 = 0x7f080215;
  public static int googleg_standard_color_18 = 0x7f080216;
  /**
   * Another jump, from 0x7f080216 to 0x7f08022a. From here the ic_ fields rise one at a time again
   * through 0x7f08023c.
   */
  public static int ic_arrow_back_black_24 = 0x7f08022a;
  public static int ic_arrow_down_24dp = 0x7f08022b;
  /**
   * The call icons come in pairs, with a plain entry and a _low entry for answer, answer_video and
   * decline, six IDs from 0x7f08022c to 0x7f080231. Which of a pair to use is decided by the
   * caller.
   */
  public static int ic_call_answer = 0x7f08022c;
  public static int ic_call_answer_low = 0x7f08022d;
  public static int ic_call_answer_video = 0x7f08022e;
  public static int ic_call_answer_video_low = 0x7f08022f;
  public static int ic_call_decline = 0x7f080230;
  public static int ic_call_decline_low = 0x7f080231;
  public static int ic_clear_black_24 = 0x7f080232;
  public static int ic_clock_black_24dp = 0x7f080233;
  public static int ic_keyboard_black_24dp = 0x7f080234;
  /**
   * The m3_chip and mtrl_chip icons are separate sets. m3 check, checked_circle and close are
   * 0x7f080235 to 0x7f080237, and the mtrl chip and checked-circle entries that follow are
   * 0x7f080238 to 0x7f08023b.
   */
  public static int ic_m3_chip_check = 0x7f080235;
  public static int ic_m3_chip_checked_circle = 0x7f080236;
  public static int ic_m3_chip_close = 0x7f080237;
  public static int ic_mtrl_checked_circle = 0x7f080238;
  public static int ic_mtrl_chip_checked_black = 0x7f080239;
  public static int ic_mtrl_chip_checked_circle = 0x7f08023a;
  public static int ic_mtrl_chip_close_circle = 0x7f08023b;
  public static int ic_search_black_24 = 0x7f08023c;
  /**
   * Three groups of push icons repeat a suffix pattern under different prefixes: the group here
   * from 0x7f08023d, one from 0x7f080243 and one from 0x7f080498. They do not have the same
   * members. The middle group has only the three ard entries, and only the last group has a bare
   * _notifyicon entry, 0x7f08049e.
   */
  public static int iqoo_push_ard16_notifyicon = 0x7f08023d;
  public static int iqoo_push_ard8_icon = 0x7f08023e;
  public static int iqoo_push_ard8_notifyicon = 0x7f08023f;
  public static int iqoo_push_cunstom_black = 0x7f080240;
  public static int iqoo_push_custom_white = 0x7f080241;
  public static int iqoo_push_icon = 0x7f080242;
  public static int jovi_push_ard16_notifyicon = 0x7f080243;
  public static int jovi_push_ard8_icon = 0x7f080244;
  public static int jovi_push_ard8_notifyicon = 0x7f080245;
  /**
   * Only this login_replay entry and the two register_replay icons further down share the replay
   * wording. They are unrelated IDs, 0x7f080246 here against 0x7f080420 and 0x7f080421.
   */
  public static int login_replay_confirm_main = 0x7f080246;
  /**
   * The m3_ entries run from 0x7f080247 to 0x7f080251. The three tab indicator and background
   * entries near the end are separate names, with no shared value between them.
   */
  public static int m3_appbar_background = 0x7f080247;
  public static int m3_avd_hide_password = 0x7f080248;
  public static int m3_avd_show_password = 0x7f080249;
  public static int m3_password_eye = 0x7f08024a;
  public static int m3_popupmenu_background_overlay = 0x7f08024b;
  public static int m3_radiobutton_ripple = 0x7f08024c;
  public static int m3_selection_control_ripple = 0x7f08024d;
  public static int m3_tabs_background = 0x7f08024e;
  public static int m3_tabs_line_indicator = 0x7f08024f;
  public static int m3_tabs_rounded_line_indicator = 0x7f080250;
  public static int m3_tabs_transparent_background = 0x7f080251;
  /**
   * This single field is surrounded by jumps: from 0x7f080251 up to 0x7f080298 here, then on to
   * 0x7f0802f1 for the next field. Its value cannot be inferred from its neighbours.
   */
  public static int main_more_arrow_svg = 0x7f080298;
  /**
   * The material_ icons, 0x7f0802f1 to 0x7f0802fa, include both left/right and previous/next
   * keyboard arrows as four distinct IDs, 0x7f0802f5 to 0x7f0802f8.
   */
  public static int material_cursor_drawable = 0x7f0802f1;
  public static int material_ic_calendar_black_24dp = 0x7f0802f2;
  public static int material_ic_clear_black_24dp = 0x7f0802f3;
  public static int material_ic_edit_black_24dp = 0x7f0802f4;
  public static int material_ic_keyboard_arrow_left_black_24dp = 0x7f0802f5;
  public static int material_ic_keyboard_arrow_next_black_24dp = 0x7f0802f6;
  public static int material_ic_keyboard_arrow_previous_black_24dp = 0x7f0802f7;
  public static int material_ic_keyboard_arrow_right_black_24dp = 0x7f0802f8;
  public static int material_ic_menu_arrow_down_black_24dp = 0x7f0802f9;
  public static int material_ic_menu_arrow_up_black_24dp = 0x7f0802fa;
  /**
   * The mtrl_checkbox_button_icon transition names read from-state then to-state, so
   * checked_unchecked (0x7f080300) and unchecked_checked (0x7f080303) are different entries.
   * Reversing the word order in a reference selects the other drawable.
   */
  public static int mtrl_bottomsheet_drag_handle = 0x7f0802fb;
  public static int mtrl_checkbox_button = 0x7f0802fc;
  public static int mtrl_checkbox_button_checked_unchecked = 0x7f0802fd;
  public static int mtrl_checkbox_button_icon = 0x7f0802fe;
  public static int mtrl_checkbox_button_icon_checked_indeterminate = 0x7f0802ff;
  public static int mtrl_checkbox_button_icon_checked_unchecked = 0x7f080300;
  public static int mtrl_checkbox_button_icon_indeterminate_checked = 0x7f080301;
  public static int mtrl_checkbox_button_icon_indeterminate_unchecked = 0x7f080302;
  public static int mtrl_checkbox_button_icon_unchecked_checked = 0x7f080303;
  public static int mtrl_checkbox_button_icon_unchecked_indeterminate = 0x7f080304;
  public static int mtrl_checkbox_button_unchecked_checked = 0x7f080305;
  public static int mtrl_dialog_background = 0x7f080306;
  public static int mtrl_dropdown_arrow = 0x7f080307;
  public static int mtrl_ic_arrow_drop_down = 0x7f080308;
  public static int mtrl_ic_arrow_drop_up = 0x7f080309;
  public static int mtrl_ic_cancel = 0x7f08030a;
  public static int mtrl_ic_check_mark = 0x7f08030b;
  public static int mtrl_ic_checkbox_checked = 0x7f08030c;
  public static int mtrl_ic_checkbox_unchecked = 0x7f08030d;
  public static int mtrl_ic_error = 0x7f08030e;
  public static int mtrl_ic_indeterminate = 0x7f08030f;
  public static int mtrl_navigation_bar_item_background = 0x7f080310;
  public static int mtrl_popupmenu_background = 0x7f080311;
  public static int mtrl_popupmenu_background_overlay = 0x7f080312;
  /**
   * Word order matters in these ten switch thumb names too. checked_pressed is 0x7f080315, while
   * pressed_checked is 0x7f080318, and unchecked_pressed is 0x7f08031c, while pressed_unchecked is
   * 0x7f080319.
   */
  public static int mtrl_switch_thumb = 0x7f080313;
  public static int mtrl_switch_thumb_checked = 0x7f080314;
  public static int mtrl_switch_thumb_checked_pressed = 0x7f080315;
  public static int mtrl_switch_thumb_checked_unchecked = 0x7f080316;
  public static int mtrl_switch_thumb_pressed = 0x7f080317;
  public static int mtrl_switch_thumb_pressed_checked = 0x7f080318;
  public static int mtrl_switch_thumb_pressed_unchecked = 0x7f080319;
  public static int mtrl_switch_thumb_unchecked = 0x7f08031a;
  public static int mtrl_switch_thumb_unchecked_checked = 0x7f08031b;
  public static int mtrl_switch_thumb_unchecked_pressed = 0x7f08031c;
  /**
   * The track and track_decoration entries are consecutive IDs, 0x7f08031d and 0x7f08031e. They
   * are separate fields, and neither one here implies the other.
   */
  public static int mtrl_switch_track = 0x7f08031d;
  public static int mtrl_switch_track_decoration = 0x7f08031e;
  public static int mtrl_tabs_default_indicator = 0x7f08031f;
  public static int navigation_empty_icon = 0x7f080320;
  public static int next_arrow_up = 0x7f080321;
  /**
   * These no_select_eye entries and select_eye_dark_hiding further down look like a set but do not
   * cover the same variants. There are three here (dark_show, hiding, show) and one later
   * (dark_hiding, 0x7f080425).
   */
  public static int no_select_eye_dark_show = 0x7f080322;
  public static int no_select_eye_hiding = 0x7f080323;
  public static int no_select_eye_show = 0x7f080324;
  /**
   * The notification background family holds thirteen IDs, 0x7f080325 to 0x7f080331. The _low and
   * _normal forms each have their own plain and _pressed entries, as with
   * notification_bg_low_pressed at 0x7f080329.
   */
  public static int notification_action_background = 0x7f080325;
  public static int notification_bg = 0x7f080326;
  public static int notification_bg_low = 0x7f080327;
  public static int notification_bg_low_normal = 0x7f080328;
  public static int notification_bg_low_pressed = 0x7f080329;
  public static int notification_bg_normal = 0x7f08032a;
  public static int notification_bg_normal_pressed = 0x7f08032b;
  public static int notification_icon_background = 0x7f08032c;
  public static int notification_oversize_large_icon_bg = 0x7f08032d;
  public static int notification_template_icon_bg = 0x7f08032e;
  public static int notification_template_icon_low_bg = 0x7f08032f;
  public static int notification_tile_bg = 0x7f080330;
  public static int notify_panel_notification_icon_bg = 0x7f080331;
  /**
   * The torviria_ fields fill one unbroken run, from 0x7f080332 here to 0x7f08041b, with the next
   * unprefixed field at 0x7f08041c. That run sits between notify_ and play_ names, so prefixes do
   * not follow alphabetical order either.
   */
  public static int torviria_anim_fab_rom14_0 = 0x7f080332;
  public static int torviria_badgedrawable_mark_important_rom13_5 = 0x7f080333;
  public static int torviria_dialog_background_rom13_5 = 0x7f080334;
  public static int torviria_dialog_scrollbar_vertical_rom13_5 = 0x7f080335;
  public static int torviria_fill_color_gray_ripple_oval_vos5_0 = 0x7f080336;
  public static int torviria_fill_color_gray_ripple_vos5_0 = 0x7f080337;
  public static int torviria_scrollbar_handle_vertical_rom13_0 = 0x7f080338;
  public static int torviria_scrollbar_minelin_fastscroll_thumb_light_rom13_0 = 0x7f080339;
  public static int torviria_sheet_bg_rom14_0 = 0x7f08033a;
  public static int torviria_sheet_exit_fos14_0 = 0x7f08033b;
  public static int torviria_sheet_exit_fos15_0 = 0x7f08033c;
  public static int torviria_sheet_exit_no_color_rom14_0 = 0x7f08033d;
  public static int torviria_sheet_exit_rom14_0 = 0x7f08033e;
  public static int torviria_sheet_exit_rom15_0 = 0x7f08033f;
  public static int torviria_sheet_handle_bar_fos15_0 = 0x7f080340;
  public static int torviria_sheet_handle_bar_rom14_0 = 0x7f080341;
  /**
   * These toolbar back icons use the toolbar_ spelling, while every later icon uses vtoolbar_. The
   * back icon is therefore found only under these three names, 0x7f080342 to 0x7f080344, and not
   * as a vtoolbar_ entry.
   */
  public static int torviria_toolbar_icon_back_vos5 = 0x7f080342;
  public static int torviria_toolbar_icon_back_vos6 = 0x7f080343;
  public static int torviria_toolbar_icon_back_vos7 = 0x7f080344;
  public static int torviria_toolbar_icon_left_arrow = 0x7f080345;
  public static int torviria_toolbar_icon_right_arrow = 0x7f080346;
  /**
   * The vcheckbox families do not all carry the same suffix set. The all_none_anim entries have
   * _13_5, _14_0 and _5_0 forms, but the dialog entries have only _13_5 and _14_0. A caller
   * building a reference by suffix must pick one that exists as a field, or the code will not
   * compile.
   */
  public static int torviria_vcheckbox_all_none_anim_off_light_13_5 = 0x7f080347;
  public static int torviria_vcheckbox_all_none_anim_off_light_14_0 = 0x7f080348;
  public static int torviria_vcheckbox_all_none_anim_off_light_5_0 = 0x7f080349;
  public static int torviria_vcheckbox_all_none_anim_on_light_13_5 = 0x7f08034a;
  public static int torviria_vcheckbox_all_none_anim_on_light_14_0 = 0x7f08034b;
  public static int torviria_vcheckbox_all_none_anim_on_light_5_0 = 0x7f08034c;
  public static int torviria_vcheckbox_all_none_dialog_anim_off_light_13_5 = 0x7f08034d;
  public static int torviria_vcheckbox_all_none_dialog_anim_off_light_14_0 = 0x7f08034e;
  public static int torviria_vcheckbox_all_none_dialog_anim_on_light_13_5 = 0x7f08034f;
  public static int torviria_vcheckbox_all_none_dialog_anim_on_light_14_0 = 0x7f080350;
  public static int torviria_vcheckbox_all_none_picture_anim_off_light_13_5 = 0x7f080351;
  public static int torviria_vcheckbox_all_none_picture_anim_off_light_14_0 = 0x7f080352;
  public static int torviria_vcheckbox_all_none_picture_anim_off_light_5_0 = 0x7f080353;
  public static int torviria_vcheckbox_all_none_picture_anim_on_light_13_5 = 0x7f080354;
  public static int torviria_vcheckbox_all_none_picture_anim_on_light_14_0 = 0x7f080355;
  public static int torviria_vcheckbox_all_none_picture_anim_on_light_5_0 = 0x7f080356;
  public static int torviria_vcheckbox_all_part_anim_off_light_13_5 = 0x7f080357;
  public static int torviria_vcheckbox_all_part_anim_off_light_14_0 = 0x7f080358;
  public static int torviria_vcheckbox_all_part_anim_off_light_5_0 = 0x7f080359;
  public static int torviria_vcheckbox_all_part_anim_on_light_13_5 = 0x7f08035a;
  public static int torviria_vcheckbox_all_part_anim_on_light_14_0 = 0x7f08035b;
  public static int torviria_vcheckbox_all_part_anim_on_light_5_0 = 0x7f08035c;
  public static int torviria_vcheckbox_all_part_picture_anim_off_light_13_5 = 0x7f08035d;
  public static int torviria_vcheckbox_all_part_picture_anim_off_light_14_0 = 0x7f08035e;
  public static int torviria_vcheckbox_all_part_picture_anim_off_light_5_0 = 0x7f08035f;
  public static int torviria_vcheckbox_all_part_picture_anim_on_light_13_5 = 0x7f080360;
  public static int torviria_vcheckbox_all_part_picture_anim_on_light_14_0 = 0x7f080361;
  public static int torviria_vcheckbox_all_part_picture_anim_on_light_5_0 = 0x7f080362;
  /**
   * For the dialog off/on normal entries, 0x7f080363 to 0x7f080366, there is again no _5_0 form.
   * The plain off/on normal entries that follow, 0x7f080367 to 0x7f08036c, do have all three.
   */
  public static int torviria_vcheckbox_dialog_off_normal_light_13_5 = 0x7f080363;
  public static int torviria_vcheckbox_dialog_off_normal_light_14_0 = 0x7f080364;
  public static int torviria_vcheckbox_dialog_on_normal_light_13_5 = 0x7f080365;
  public static int torviria_vcheckbox_dialog_on_normal_light_14_0 = 0x7f080366;
  public static int torviria_vcheckbox_off_normal_light_13_5 = 0x7f080367;
  public static int torviria_vcheckbox_off_normal_light_14_0 = 0x7f080368;
  public static int torviria_vcheckbox_off_normal_light_5_0 = 0x7f080369;
  public static int torviria_vcheckbox_on_normal_light_13_5 = 0x7f08036a;
  public static int torviria_vcheckbox_on_normal_light_14_0 = 0x7f08036b;
  public static int torviria_vcheckbox_on_normal_light_5_0 = 0x7f08036c;
  public static int torviria_vcheckbox_part_none_anim_off_light_13_5 = 0x7f08036d;
  public static int torviria_vcheckbox_part_none_anim_off_light_14_0 = 0x7f08036e;
  public static int torviria_vcheckbox_part_none_anim_off_light_5_0 = 0x7f08036f;
  public static int torviria_vcheckbox_part_none_anim_on_light_13_5 = 0x7f080370;
  public static int torviria_vcheckbox_part_none_anim_on_light_14_0 = 0x7f080371;
  public static int torviria_vcheckbox_part_none_anim_on_light_5_0 = 0x7f080372;
  public static int torviria_vcheckbox_part_none_picture_anim_off_light_13_5 = 0x7f080373;
  public static int torviria_vcheckbox_part_none_picture_anim_off_light_14_0 = 0x7f080374;
  public static int torviria_vcheckbox_part_none_picture_anim_off_light_5_0 = 0x7f080375;
  public static int torviria_vcheckbox_part_none_picture_anim_on_light_13_5 = 0x7f080376;
  public static int torviria_vcheckbox_part_none_picture_anim_on_light_14_0 = 0x7f080377;
  public static int torviria_vcheckbox_part_none_picture_anim_on_light_5_0 = 0x7f080378;
  /**
   * The part_on_normal and picture_part_on_normal entries are separate sets of three IDs each,
   * 0x7f080379 to 0x7f08037b and 0x7f080382 to 0x7f080384. The word picture alone switches the
   * set.
   */
  public static int torviria_vcheckbox_part_on_normal_light_13_5 = 0x7f080379;
  public static int torviria_vcheckbox_part_on_normal_light_14_0 = 0x7f08037a;
  public static int torviria_vcheckbox_part_on_normal_light_5_0 = 0x7f08037b;
  public static int torviria_vcheckbox_picture_off_normal_light_13_5 = 0x7f08037c;
  public static int torviria_vcheckbox_picture_off_normal_light_14_0 = 0x7f08037d;
  public static int torviria_vcheckbox_picture_off_normal_light_5_0 = 0x7f08037e;
  public static int torviria_vcheckbox_picture_on_normal_light_13_5 = 0x7f08037f;
  public static int torviria_vcheckbox_picture_on_normal_light_14_0 = 0x7f080380;
  public static int torviria_vcheckbox_picture_on_normal_light_5_0 = 0x7f080381;
  public static int torviria_vcheckbox_picture_part_on_normal_light_13_5 = 0x7f080382;
  public static int torviria_vcheckbox_picture_part_on_normal_light_14_0 = 0x7f080383;
  public static int torviria_vcheckbox_picture_part_on_normal_light_5_0 = 0x7f080384;
  public static int torviria_vedittext_default_background_rom13_5 = 0x7f080385;
  public static int torviria_vedittext_default_text_cursor_rom13_5 = 0x7f080386;
  public static int torviria_vlistitem_badge_background_rom13_0 = 0x7f080387;
  /**
   * The content and heading arrow-right entries use the same five suffixes but different IDs. For
   * example, content _normal_rom14_0 is 0x7f080389, while heading _normal_rom14_0 is 0x7f08038e.
   */
  public static int torviria_vlistitem_content_icon_arrow_right_disable_rom14_0 = 0x7f080388;
  public static int torviria_vlistitem_content_icon_arrow_right_normal_rom14_0 = 0x7f080389;
  public static int torviria_vlistitem_content_icon_arrow_right_normal_rom16_0 = 0x7f08038a;
  public static int torviria_vlistitem_content_icon_arrow_right_normal_vos7_0 = 0x7f08038b;
  public static int torviria_vlistitem_content_icon_arrow_right_rom14_0 = 0x7f08038c;
  public static int torviria_vlistitem_heading_icon_arrow_right_disable_rom14_0 = 0x7f08038d;
  public static int torviria_vlistitem_heading_icon_arrow_right_normal_rom14_0 = 0x7f08038e;
  public static int torviria_vlistitem_heading_icon_arrow_right_normal_rom16_0 = 0x7f08038f;
  public static int torviria_vlistitem_heading_icon_arrow_right_normal_vos7_0 = 0x7f080390;
  public static int torviria_vlistitem_heading_icon_arrow_right_rom14_0 = 0x7f080391;
  /**
   * The vlistitem arrow entries vary in which suffixes exist for each direction and state. Down
   * _pressed has _rom13_5 and _rom14_0 only, and up _pressed also has _vos5_0 (0x7f0803a7). Each
   * combination that is present is its own field.
   */
  public static int torviria_vlistitem_icon_arrow_disable_rom13_0 = 0x7f080392;
  public static int torviria_vlistitem_icon_arrow_down_normal_rom13_5 = 0x7f080393;
  public static int torviria_vlistitem_icon_arrow_down_normal_rom14_0 = 0x7f080394;
  public static int torviria_vlistitem_icon_arrow_down_normal_vos7_0 = 0x7f080395;
  public static int torviria_vlistitem_icon_arrow_down_pressed_rom13_5 = 0x7f080396;
  public static int torviria_vlistitem_icon_arrow_down_pressed_rom14_0 = 0x7f080397;
  public static int torviria_vlistitem_icon_arrow_down_rom13_5 = 0x7f080398;
  public static int torviria_vlistitem_icon_arrow_down_rom14_0 = 0x7f080399;
  public static int torviria_vlistitem_icon_arrow_down_vos5_0 = 0x7f08039a;
  public static int torviria_vlistitem_icon_arrow_down_vos6_0 = 0x7f08039b;
  public static int torviria_vlistitem_icon_arrow_normal_rom13_0 = 0x7f08039c;
  public static int torviria_vlistitem_icon_arrow_right_blue_normal_rom13_5 = 0x7f08039d;
  public static int torviria_vlistitem_icon_arrow_right_blue_normal_rom14_0 = 0x7f08039e;
  public static int torviria_vlistitem_icon_arrow_right_vos5_0 = 0x7f08039f;
  public static int torviria_vlistitem_icon_arrow_right_vos6_0 = 0x7f0803a0;
  public static int torviria_vlistitem_icon_arrow_rom13_0 = 0x7f0803a1;
  public static int torviria_vlistitem_icon_arrow_up_normal_rom13_5 = 0x7f0803a2;
  public static int torviria_vlistitem_icon_arrow_up_normal_rom14_0 = 0x7f0803a3;
  public static int torviria_vlistitem_icon_arrow_up_normal_vos5_0 = 0x7f0803a4;
  public static int torviria_vlistitem_icon_arrow_up_pressed_rom13_5 = 0x7f0803a5;
  public static int torviria_vlistitem_icon_arrow_up_pressed_rom14_0 = 0x7f0803a6;
  public static int torviria_vlistitem_icon_arrow_up_pressed_vos5_0 = 0x7f0803a7;
  public static int torviria_vlistitem_icon_arrow_up_rom13_5 = 0x7f0803a8;
  public static int torviria_vlistitem_icon_arrow_up_rom14_0 = 0x7f0803a9;
  public static int torviria_vlistitem_icon_arrow_up_vos5_0 = 0x7f0803aa;
  public static int torviria_vlistpopupwindow_dot_rom13_0 = 0x7f0803ab;
  public static int torviria_vlistpopupwindow_popup_background_rom13_0 = 0x7f0803ac;
  public static int torviria_vlistpopupwindow_scroller_handle_vertical_rom13_0 = 0x7f0803ad;
  /**
   * Two of the vprogress entries carry an extra _v17 inside the name. vprogress_light_rom13_5 is
   * 0x7f0803b0, and vprogress_light_v17_rom13_5 is 0x7f0803b2, so the two are not interchangeable.
   */
  public static int torviria_vprogress_light_change_color_rom13_5 = 0x7f0803ae;
  public static int torviria_vprogress_light_drawable_rom12_0 = 0x7f0803af;
  public static int torviria_vprogress_light_rom13_5 = 0x7f0803b0;
  public static int torviria_vprogress_light_v17_change_color_rom13_5 = 0x7f0803b1;
  public static int torviria_vprogress_light_v17_rom13_5 = 0x7f0803b2;
  public static int torviria_vprogressbar_horizontal_fos14_0 = 0x7f0803b3;
  /**
   * The vradiobutton entries have only _13_5 and _5_0 forms, eight IDs from 0x7f0803b4 to
   * 0x7f0803bb. There is no _14_0 variant, unlike the vcheckbox families.
   */
  public static int torviria_vradiobutton_light_anim_off_13_5 = 0x7f0803b4;
  public static int torviria_vradiobutton_light_anim_off_5_0 = 0x7f0803b5;
  public static int torviria_vradiobutton_light_anim_on_13_5 = 0x7f0803b6;
  public static int torviria_vradiobutton_light_anim_on_5_0 = 0x7f0803b7;
  public static int torviria_vradiobutton_off_normal_light_13_5 = 0x7f0803b8;
  public static int torviria_vradiobutton_off_normal_light_5_0 = 0x7f0803b9;
  public static int torviria_vradiobutton_on_normal_light_13_5 = 0x7f0803ba;
  public static int torviria_vradiobutton_on_normal_light_5_0 = 0x7f0803bb;
  /**
   * Three similar search-view spellings exist: vsearchview2_, vsearchview_2_ and vsearchview_.
   * vsearchview2_back_icon_rom13_5 is 0x7f0803bc, while vsearchview_back_icon_rom13_5 is
   * 0x7f0803c0, and the content_bg entries exist only under the vsearchview_2_ spelling.
   */
  public static int torviria_vsearchview2_back_icon_rom13_5 = 0x7f0803bc;
  public static int torviria_vsearchview_2_content_bg_rom13_0 = 0x7f0803bd;
  public static int torviria_vsearchview_2_content_bg_vos5_0 = 0x7f0803be;
  public static int torviria_vsearchview_2_content_bg_vos6_0 = 0x7f0803bf;
  public static int torviria_vsearchview_back_icon_rom13_5 = 0x7f0803c0;
  public static int torviria_vsearchview_back_icon_rom16_0 = 0x7f0803c1;
  public static int torviria_vsearchview_back_icon_vos5_0 = 0x7f0803c2;
  public static int torviria_vsearchview_back_icon_vos6_0 = 0x7f0803c3;
  public static int torviria_vsearchview_back_icon_vos7_0 = 0x7f0803c4;
  /**
   * Clear icons come in dark and light, but only light has the _vos suffixes. dark_rom13_0 is
   * 0x7f0803c5, and light spans 0x7f0803c6 to 0x7f0803c9.
   */
  public static int torviria_vsearchview_icon_clear_dark_rom13_0 = 0x7f0803c5;
  public static int torviria_vsearchview_icon_clear_light_rom13_0 = 0x7f0803c6;
  public static int torviria_vsearchview_icon_clear_light_vos5_0 = 0x7f0803c7;
  public static int torviria_vsearchview_icon_clear_light_vos6_0 = 0x7f0803c8;
  public static int torviria_vsearchview_icon_clear_light_vos7_0 = 0x7f0803c9;
  public static int torviria_vsearchview_icon_search_dark_rom13_0 = 0x7f0803ca;
  public static int torviria_vsearchview_search_indicator_icon_rom13_0 = 0x7f0803cb;
  public static int torviria_vsearchview_search_indicator_icon_vos5_0 = 0x7f0803cc;
  public static int torviria_vsearchview_search_indicator_icon_vos6_0 = 0x7f0803cd;
  public static int torviria_vsearchview_search_indicator_icon_vos7_0 = 0x7f0803ce;
  public static int torviria_vsearchview_text_cursor_rom13_0 = 0x7f0803cf;
  public static int torviria_vsearchview_text_cursor_vos5_0 = 0x7f0803d0;
  public static int torviria_vsearchview_view_icon_search_light_rom13_0 = 0x7f0803d1;
  /**
   * Each vtablayout entry has a _rom13_0 and a _vos5_0 form, kept as adjacent IDs. The background
   * pair is 0x7f0803d3 and 0x7f0803d4.
   */
  public static int torviria_vspinner_tick_rom13_0 = 0x7f0803d2;
  public static int torviria_vtablayout_background_rom13_0 = 0x7f0803d3;
  public static int torviria_vtablayout_background_vos5_0 = 0x7f0803d4;
  public static int torviria_vtablayout_default_indicator_rom13_0 = 0x7f0803d5;
  public static int torviria_vtablayout_default_indicator_vos5_0 = 0x7f0803d6;
  public static int torviria_vtablayout_icon_mask_bg_rom13_0 = 0x7f0803d7;
  public static int torviria_vtablayout_icon_mask_bg_vos5_0 = 0x7f0803d8;
  /**
   * The help-guide close entries, 0x7f0803d9 to 0x7f0803dd, each hold a distinct ID, including the
   * apply_global variant and the unsuffixed help_guide_close at 0x7f0803da.
   */
  public static int torviria_vtipscard_apply_global_help_guide_close = 0x7f0803d9;
  public static int torviria_vtipscard_help_guide_close = 0x7f0803da;
  public static int torviria_vtipscard_help_guide_close_rom15_0 = 0x7f0803db;
  public static int torviria_vtipscard_help_guide_close_rom16_0 = 0x7f0803dc;
  /**
   * This name and torviria_vtipscard_help_guide_close_rom15_0 two lines up differ only by one
   * underscore. They still hold different IDs, 0x7f0803dd and 0x7f0803db, and each name resolves
   * only to its own entry.
   */
  public static int torviria_vtipscard_help_guide_close_rom_15_0 = 0x7f0803dd;
  /**
   * The four popup arrow directions are consecutive: bottom 0x7f0803de, left 0x7f0803df, right
   * 0x7f0803e0 and top 0x7f0803e1. They follow alphabetical order, not any clockwise order, so a
   * direction index cannot be added to the first value.
   */
  public static int torviria_vtipspopupwindow_arrow_bottom_rom14_0 = 0x7f0803de;
  public static int torviria_vtipspopupwindow_arrow_left_rom14_0 = 0x7f0803df;
  public static int torviria_vtipspopupwindow_arrow_right_rom14_0 = 0x7f0803e0;
  public static int torviria_vtipspopupwindow_arrow_top_rom14_0 = 0x7f0803e1;
  public static int torviria_vtipspopupwindow_exit_rom13_5 = 0x7f0803e2;
  public static int torviria_vtipspopupwindow_help_exit_rom14_0 = 0x7f0803e3;
  public static int torviria_vtipspopupwindow_scroller_bar_vertical_rom13_0 = 0x7f0803e4;
  public static int torviria_vtipspopupwindow_scroller_bar_vertical_vos6_0 = 0x7f0803e5;
  public static int torviria_vtipspopupwindow_tool_exit_rom14_0 = 0x7f0803e6;
  /**
   * The vtoolbar icons are almost all _vos6 only. The one exception is complete, which also has a
   * _vos5 entry, 0x7f0803ec, next to its _vos6 entry, 0x7f0803ed.
   */
  public static int torviria_vtoolbar_icon_add_vos6 = 0x7f0803e7;
  public static int torviria_vtoolbar_icon_adjust_font_vos6 = 0x7f0803e8;
  public static int torviria_vtoolbar_icon_camera_vos6 = 0x7f0803e9;
  public static int torviria_vtoolbar_icon_choose_vos6 = 0x7f0803ea;
  public static int torviria_vtoolbar_icon_close_x_vos6 = 0x7f0803eb;
  public static int torviria_vtoolbar_icon_complete_vos5 = 0x7f0803ec;
  public static int torviria_vtoolbar_icon_complete_vos6 = 0x7f0803ed;
  public static int torviria_vtoolbar_icon_contact_vos6 = 0x7f0803ee;
  public static int torviria_vtoolbar_icon_convert_doc_vos6 = 0x7f0803ef;
  public static int torviria_vtoolbar_icon_delete_vos6 = 0x7f0803f0;
  public static int torviria_vtoolbar_icon_delivery_vos6 = 0x7f0803f1;
  public static int torviria_vtoolbar_icon_details_vos6 = 0x7f0803f2;
  public static int torviria_vtoolbar_icon_edit_vos6 = 0x7f0803f3;
  public static int torviria_vtoolbar_icon_email_vos6 = 0x7f0803f4;
  public static int torviria_vtoolbar_icon_export_vos6 = 0x7f0803f5;
  public static int torviria_vtoolbar_icon_filter_vos6 = 0x7f0803f6;
  public static int torviria_vtoolbar_icon_fun_description_vos6 = 0x7f0803f7;
  public static int torviria_vtoolbar_icon_game_data_vos6 = 0x7f0803f8;
  public static int torviria_vtoolbar_icon_help_vos6 = 0x7f0803f9;
  public static int torviria_vtoolbar_icon_history_vos6 = 0x7f0803fa;
  public static int torviria_vtoolbar_icon_home_vos6 = 0x7f0803fb;
  public static int torviria_vtoolbar_icon_label_vos6 = 0x7f0803fc;
  public static int torviria_vtoolbar_icon_like_vos6 = 0x7f0803fd;
  public static int torviria_vtoolbar_icon_list_vos6 = 0x7f0803fe;
  /**
   * The listen off and on entries are one apart, 0x7f0803ff and 0x7f080400. A toggle that switches
   * between them has to reference both fields by name.
   */
  public static int torviria_vtoolbar_icon_listen_off_vos6 = 0x7f0803ff;
  public static int torviria_vtoolbar_icon_listen_on_vos6 = 0x7f080400;
  public static int torviria_vtoolbar_icon_menu_vos6 = 0x7f080401;
  public static int torviria_vtoolbar_icon_message_vos6 = 0x7f080402;
  public static int torviria_vtoolbar_icon_more_vos6 = 0x7f080403;
  public static int torviria_vtoolbar_icon_music_recognizer_vos6 = 0x7f080404;
  /**
   * Next and previous are not adjacent here, 0x7f080405 and 0x7f080409, because the fields follow
   * name order within this run.
   */
  public static int torviria_vtoolbar_icon_next_vos6 = 0x7f080405;
  public static int torviria_vtoolbar_icon_option_vos6 = 0x7f080406;
  public static int torviria_vtoolbar_icon_palace_grid_vos6 = 0x7f080407;
  public static int torviria_vtoolbar_icon_picture_vos6 = 0x7f080408;
  public static int torviria_vtoolbar_icon_previous_vos6 = 0x7f080409;
  public static int torviria_vtoolbar_icon_projection_screen_vos6 = 0x7f08040a;
  public static int torviria_vtoolbar_icon_ring_bell_vos6 = 0x7f08040b;
  public static int torviria_vtoolbar_icon_save_vos6 = 0x7f08040c;
  public static int torviria_vtoolbar_icon_scan_card_vos6 = 0x7f08040d;
  public static int torviria_vtoolbar_icon_scan_vos6 = 0x7f08040e;
  public static int torviria_vtoolbar_icon_schedule_vos6 = 0x7f08040f;
  public static int torviria_vtoolbar_icon_search_vos6 = 0x7f080410;
  public static int torviria_vtoolbar_icon_settings_vos6 = 0x7f080411;
  public static int torviria_vtoolbar_icon_share_vos6 = 0x7f080412;
  public static int torviria_vtoolbar_icon_shop_cart_vos6 = 0x7f080413;
  public static int torviria_vtoolbar_icon_sort_vos6 = 0x7f080414;
  public static int torviria_vtoolbar_icon_timer_vos6 = 0x7f080415;
  public static int torviria_vtoolbar_icon_traffic_switch_vos6 = 0x7f080416;
  public static int torviria_vtoolbar_icon_unlock_vos6 = 0x7f080417;
  public static int torviria_vtoolbar_icon_video_vos6 = 0x7f080418;
  public static int torviria_vtoolbar_icon_voice_vos6 = 0x7f080419;
  /**
   * The window scale big and small entries close the torviria_ run at 0x7f08041a and 0x7f08041b.
   */
  public static int torviria_vtoolbar_icon_window_scale_big_vos6 = 0x7f08041a;
  public static int torviria_vtoolbar_icon_window_scale_small_vos6 = 0x7f08041b;
  /**
   * The play and pause controls hold 0x7f08041d and 0x7f08041c. Pause sorts first, so it has the
   * lower value.
   */
  public static int play_controls_pause = 0x7f08041c;
  public static int play_controls_play = 0x7f08041d;
  public static int preference_list_divider_material = 0x7f08041e;
  public static int privacy_dialog_bg = 0x7f08041f;
  public static int register_replay_realname_icon = 0x7f080420;
  public static int register_replay_register_date_icon = 0x7f080421;
  public static int search_support_default_icon = 0x7f080422;
  /**
   * The value skips 0x7f080423, moving from 0x7f080422 to 0x7f080424 here. This is the last gap
   * before the end of the file.
   */
  public static int seekbar_track_minelin = 0x7f080424;
  public static int select_eye_dark_hiding = 0x7f080425;
  /**
   * The two spinner circles are distinct drawables, 0x7f080426 and 0x7f080427. The numbers in
   * their names are part of the names only.
   */
  public static int spinner_20_circle = 0x7f080426;
  public static int spinner_44_circle = 0x7f080427;
  public static int test_level_drawable = 0x7f080428;
  /**
   * This entry and the _rom_15_0 one below are consecutive, 0x7f080429 and 0x7f08042a. Neither
   * shares a value with the ex_tips_card_help_guide_bg entry earlier.
   */
  public static int tips_card_help_guide_bg = 0x7f080429;
  public static int tips_card_help_guide_bg_rom_15_0 = 0x7f08042a;
  public static int titlebar_back = 0x7f08042b;
  public static int tooltip_frame_dark = 0x7f08042c;
  public static int tooltip_frame_light = 0x7f08042d;
  public static int ui_black_back_icon = 0x7f08042e;
  public static int ui_common_bottom_dialog_bg = 0x7f08042f;
  public static int ui_common_dialog_bg = 0x7f080430;
  public static int ui_common_image_bg = 0x7f080431;
  public static int ui_common_image_bg_for_gary = 0x7f080432;
  public static int ui_common_image_bg_with_corner = 0x7f080433;
  public static int ui_common_image_bg_with_top_corner = 0x7f080434;
  /**
   * The count indicator has an active and a normal entry, 0x7f080435 and 0x7f080436. Swapping the
   * two fields inverts which state shows.
   */
  public static int ui_count_indicator_ic_active = 0x7f080435;
  public static int ui_count_indicator_ic_normal = 0x7f080436;
  /**
   * The empty and failed content states are separate IDs, 0x7f080437 and 0x7f080438, so a caller
   * must choose the one that matches the load result.
   */
  public static int ui_default_content_loaded_empty = 0x7f080437;
  public static int ui_default_content_loaded_failed = 0x7f080438;
  public static int ui_dialog_bg = 0x7f080439;
  public static int ui_home_image_bg = 0x7f08043a;
  public static int ui_list_selected_svg = 0x7f08043b;
  public static int ui_scroller_bar = 0x7f08043c;
  public static int ui_search_back_icon = 0x7f08043d;
  public static int ui_search_image_bg = 0x7f08043e;
  public static int ui_title_search_icon_svg = 0x7f08043f;
  public static int ui_vector_drawable_process_svg = 0x7f080440;
  /**
   * The minelin_ run starts here at 0x7f080441 and follows the ui_ names. Like the torviria_ run,
   * its place does not match alphabetical order.
   */
  public static int minelin_abc_btn_check_material_anim = 0x7f080441;
  public static int minelin_abc_btn_check_picture_material_anim = 0x7f080442;
  public static int minelin_abc_btn_radio_material_anim = 0x7f080443;
  public static int minelin_abc_btn_switch_anim = 0x7f080444;
  public static int minelin_abc_btn_switch_anim_dynamic_colors_overlay = 0x7f080445;
  public static int minelin_abc_ic_clear_material = 0x7f080446;
  public static int minelin_abc_ic_go_search_api_material = 0x7f080447;
  public static int minelin_abc_ic_search_api_material = 0x7f080448;
  public static int minelin_abc_ic_search_hint_api_material = 0x7f080449;
  public static int minelin_abc_ic_voice_search_api_material = 0x7f08044a;
  public static int minelin_actionbar_divider = 0x7f08044b;
  /**
   * The arrow frames run as nine dark IDs and then nine light IDs. Within each run the values
   * happen to be consecutive, so dark_01 at 0x7f08044c plus 8 gives 0x7f080454 for dark_09.
   * Nothing here enforces that spacing, and other parts of this class have gaps.
   */
  public static int minelin_arrow_dark_01 = 0x7f08044c;
  public static int minelin_arrow_dark_02 = 0x7f08044d;
  public static int minelin_arrow_dark_03 = 0x7f08044e;
  public static int minelin_arrow_dark_04 = 0x7f08044f;
  public static int minelin_arrow_dark_05 = 0x7f080450;
  public static int minelin_arrow_dark_06 = 0x7f080451;
  public static int minelin_arrow_dark_07 = 0x7f080452;
  public static int minelin_arrow_dark_08 = 0x7f080453;
  public static int minelin_arrow_dark_09 = 0x7f080454;
  public static int minelin_arrow_light_01 = 0x7f080455;
  public static int minelin_arrow_light_02 = 0x7f080456;
  public static int minelin_arrow_light_03 = 0x7f080457;
  public static int minelin_arrow_light_04 = 0x7f080458;
  public static int minelin_arrow_light_05 = 0x7f080459;
  public static int minelin_arrow_light_06 = 0x7f08045a;
  public static int minelin_arrow_light_07 = 0x7f08045b;
  public static int minelin_arrow_light_08 = 0x7f08045c;
  public static int minelin_arrow_light_09 = 0x7f08045d;
  public static int minelin_back_icon = 0x7f08045e;
  public static int minelin_bottom_navigation_divider = 0x7f08045f;
  public static int minelin_bottom_navigation_divider_with_corners = 0x7f080460;
  public static int minelin_btn_checkbox_checked_mtrl = 0x7f080461;
  public static int minelin_btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f080462;
  public static int minelin_btn_checkbox_picture_checked_mtrl = 0x7f080463;
  public static int minelin_btn_checkbox_picture_checked_to_unchecked_mtrl_animation = 0x7f080464;
  public static int minelin_btn_checkbox_picture_unchecked_mtrl = 0x7f080465;
  public static int minelin_btn_checkbox_picture_unchecked_to_checked_mtrl_animation = 0x7f080466;
  public static int minelin_btn_checkbox_unchecked_mtrl = 0x7f080467;
  public static int minelin_btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f080468;
  public static int minelin_btn_radio_checked_mtrl = 0x7f080469;
  public static int minelin_btn_radio_checked_to_unchecked_mtrl_animation = 0x7f08046a;
  public static int minelin_btn_radio_unchecked_mtrl = 0x7f08046b;
  public static int minelin_btn_radio_unchecked_to_checked_mtrl_animation = 0x7f08046c;
  /**
   * Most switch track states have a plain entry and a _dynamic_colors_overlay twin. checked is
   * 0x7f08046e, and its overlay is 0x7f080473. Referencing one never yields the other.
   */
  public static int minelin_btn_switch_thumb = 0x7f08046d;
  public static int minelin_btn_switch_track_checked = 0x7f08046e;
  public static int minelin_btn_switch_track_checked_anim = 0x7f08046f;
  public static int minelin_btn_switch_track_checked_anim_dynamic_colors_overlay = 0x7f080470;
  public static int minelin_btn_switch_track_checked_disable = 0x7f080471;
  public static int minelin_btn_switch_track_checked_disable_dynamic_colors_overlay = 0x7f080472;
  public static int minelin_btn_switch_track_checked_dynamic_colors_overlay = 0x7f080473;
  public static int minelin_btn_switch_track_unchecked = 0x7f080474;
  public static int minelin_btn_switch_track_unchecked_anim = 0x7f080475;
  public static int minelin_btn_switch_track_unchecked_anim_dynamic_colors_overlay = 0x7f080476;
  public static int minelin_btn_switch_track_unchecked_disable = 0x7f080477;
  public static int minelin_btn_switch_track_unchecked_disable_dynamic_colors_overlay = 0x7f080478;
  public static int minelin_btn_switch_track_unchecked_dynamic_colors_overlay = 0x7f080479;
  public static int minelin_ic_btn_clock = 0x7f08047a;
  public static int minelin_ic_btn_keyboard_key = 0x7f08047b;
  public static int minelin_list_selector = 0x7f08047c;
  public static int minelin_more_icon = 0x7f08047d;
  /**
   * The picker dialog and popup backgrounds each pair a plain entry with an _overlay entry:
   * 0x7f08047e with 0x7f08047f, and 0x7f080480 with 0x7f080481.
   */
  public static int minelin_picker_dialog_background = 0x7f08047e;
  public static int minelin_picker_dialog_background_overlay = 0x7f08047f;
  public static int minelin_popup_background = 0x7f080480;
  public static int minelin_popup_background_overlay = 0x7f080481;
  public static int minelin_popupmenu_background = 0x7f080482;
  public static int minelin_preference_list_divider = 0x7f080483;
  /**
   * The progress circle entries include a _v31 variant, 0x7f080489, as an ordinary name. This
   * class does not switch to it by platform level, so any such choice is made by the caller.
   */
  public static int minelin_progress_circle = 0x7f080484;
  public static int minelin_progress_circle_background = 0x7f080485;
  public static int minelin_progress_circle_progress = 0x7f080486;
  public static int minelin_progress_circle_secondaryprogress = 0x7f080487;
  public static int minelin_progress_circle_small = 0x7f080488;
  public static int minelin_progress_circle_v31 = 0x7f080489;
  public static int minelin_progress_horizontal_material = 0x7f08048a;
  public static int minelin_progress_horizontal_material_overlay = 0x7f08048b;
  public static int minelin_progress_indicator_horizontal_material = 0x7f08048c;
  public static int minelin_progress_indicator_horizontal_material_overlay = 0x7f08048d;
  public static int minelin_progress_normal = 0x7f08048e;
  public static int minelin_progress_small = 0x7f08048f;
  public static int minelin_scrollbar_handle = 0x7f080490;
  public static int minelin_searchview_bg = 0x7f080491;
  public static int minelin_searchview_bg_overlay = 0x7f080492;
  public static int minelin_snackbar_background = 0x7f080493;
  public static int minelin_tablayout_bottom_divider = 0x7f080494;
  public static int minelin_time_picker_editable_background = 0x7f080495;
  public static int minelin_tips_background = 0x7f080496;
  public static int minelin_toolbar_divider = 0x7f080497;
  /**
   * This push group ends the class with the highest value, 0x7f08049e. It is the only push group
   * of the three that has both a bare _notifyicon entry and a bare _icon entry.
   */
  public static int vivo_push_ard16_notifyicon = 0x7f080498;
  public static int vivo_push_ard8_icon = 0x7f080499;
  public static int vivo_push_ard8_notifyicon = 0x7f08049a;
  public static int vivo_push_cunstom_black = 0x7f08049b;
  public static int vivo_push_custom_white = 0x7f08049c;
  public static int vivo_push_icon = 0x7f08049d;
  public static int vivo_push_notifyicon = 0x7f08049e;

  /**
   * Being private, this constructor can be called only from inside the class, and nothing here
   * calls it, so no instance is ever made. All use is through the static fields.
   */
  private R$drawable() {
  }
}
