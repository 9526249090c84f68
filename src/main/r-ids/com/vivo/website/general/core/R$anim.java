/*
 * Holds integer identifiers for animation and interpolator resources as public static fields of a
 * final class that cannot be instantiated, so callers read them directly as R$anim.name. Each
 * value follows the Android resource id layout 0xPPTTEEEE: package byte 0x7f, a type byte of 0x01
 * shared by every field here, and a 16-bit entry index. Nothing is computed at run time; the class
 * only names numbers. The fields are not final, so they are not constant expressions: callers read
 * them at run time rather than having the numbers copied in at compile time, and they cannot serve
 * as switch case labels.
 */
package com.vivo.website.general.core;

/**
 * anim definitions for the R class.
 */
public final class R$anim {
  /**
   * Worked example: 0x7f010000 splits into package 0x7f, type 0x01 and entry 0x0000, and as a
   * signed int equals 2130771968. Because the top byte 0x7f is below 0x80, the sign bit is clear.
   * So every id in this class is positive, and two ids here compare by entry index alone.
   */
  public static int abc_fade_in = 0x7f010000;
  /**
   * Because nothing is final, any code can assign a new number to one of these fields. Every later
   * reader, in any class, then sees the changed value, since there is only one static slot per
   * name.
   */
  public static int abc_fade_out = 0x7f010001;
  public static int abc_grow_fade_in_from_bottom = 0x7f010002;
  public static int abc_popup_enter = 0x7f010003;
  public static int abc_popup_exit = 0x7f010004;
  public static int abc_shrink_fade_out_from_bottom = 0x7f010005;
  public static int abc_slide_in_bottom = 0x7f010006;
  public static int abc_slide_in_top = 0x7f010007;
  public static int abc_slide_out_bottom = 0x7f010008;
  public static int abc_slide_out_top = 0x7f010009;
  public static int abc_tooltip_enter = 0x7f01000a;
  public static int abc_tooltip_exit = 0x7f01000b;
  /**
   * The btn_checkbox and btn_radio entries take twelve consecutive indexes, 0x0c through 0x17.
   * Each name is its own id, so the to_checked and to_unchecked variants are distinct numbers one
   * or more apart.
   */
  public static int btn_checkbox_to_checked_box_inner_merged_animation = 0x7f01000c;
  public static int btn_checkbox_to_checked_box_outer_merged_animation = 0x7f01000d;
  public static int btn_checkbox_to_checked_icon_null_animation = 0x7f01000e;
  public static int btn_checkbox_to_unchecked_box_inner_merged_animation = 0x7f01000f;
  public static int btn_checkbox_to_unchecked_check_path_merged_animation = 0x7f010010;
  public static int btn_checkbox_to_unchecked_icon_null_animation = 0x7f010011;
  public static int btn_radio_to_off_mtrl_dot_group_animation = 0x7f010012;
  public static int btn_radio_to_off_mtrl_ring_outer_animation = 0x7f010013;
  public static int btn_radio_to_off_mtrl_ring_outer_path_animation = 0x7f010014;
  public static int btn_radio_to_on_mtrl_dot_group_animation = 0x7f010015;
  public static int btn_radio_to_on_mtrl_ring_outer_animation = 0x7f010016;
  public static int btn_radio_to_on_mtrl_ring_outer_path_animation = 0x7f010017;
  /**
   * The four design_ entries occupy 0x18 to 0x1b, ending the first contiguous run that began at
   * 0x00 on the first field.
   */
  public static int design_bottom_sheet_slide_in = 0x7f010018;
  public static int design_bottom_sheet_slide_out = 0x7f010019;
  public static int design_snackbar_in = 0x7f01001a;
  public static int design_snackbar_out = 0x7f01001b;
  /**
   * The value jumps from 0x7f01001b on the line before to 0x7f010020 here, so no field in this
   * class uses entry indexes 0x1c through 0x1f. Code must not derive one id from another by adding
   * an offset across this point. From here to the last field, each line's value is exactly one
   * above the previous line's.
   */
  public static int fragment_fast_out_extra_slow_in = 0x7f010020;
  public static int hint_switch_alpha_interpolator = 0x7f010021;
  public static int hint_switch_enter_anim = 0x7f010022;
  public static int hint_switch_out_anim = 0x7f010023;
  public static int hint_switch_translate_interpolator = 0x7f010024;
  public static int linear_indeterminate_line1_head_interpolator = 0x7f010025;
  public static int linear_indeterminate_line1_tail_interpolator = 0x7f010026;
  public static int linear_indeterminate_line2_head_interpolator = 0x7f010027;
  public static int linear_indeterminate_line2_tail_interpolator = 0x7f010028;
  /**
   * The m3_ and mtrl_ entries run from 0x29 to 0x31. Names that differ only in that prefix, such
   * as m3_bottom_sheet_slide_in (0x29) and mtrl_bottom_sheet_slide_in (0x2f), are separate ids and
   * are not interchangeable.
   */
  public static int m3_bottom_sheet_slide_in = 0x7f010029;
  public static int m3_bottom_sheet_slide_out = 0x7f01002a;
  public static int m3_motion_fade_enter = 0x7f01002b;
  public static int m3_motion_fade_exit = 0x7f01002c;
  public static int m3_side_sheet_slide_in = 0x7f01002d;
  public static int m3_side_sheet_slide_out = 0x7f01002e;
  public static int mtrl_bottom_sheet_slide_in = 0x7f01002f;
  public static int mtrl_bottom_sheet_slide_out = 0x7f010030;
  public static int mtrl_card_lowers_interpolator = 0x7f010031;
  /**
   * Four torviria anim entries take 0x32 to 0x35. The trailing tokens such as rom14_0 and rom13_0
   * are part of each name and play no part in computing the number.
   */
  public static int torviria_anim_fab_down_rom14_0 = 0x7f010032;
  public static int torviria_anim_fab_up_rom14_0 = 0x7f010033;
  public static int torviria_anim_touch_down_interpolator_rom13_0 = 0x7f010034;
  public static int torviria_anim_touch_up_interpolator_rom13_0 = 0x7f010035;
  /**
   * The torviria_dialog group spans 38 consecutive entries, 0x36 through 0x5b. Names differing
   * only in their suffix still get separate ids. For example, center_enter_fos14_0 is 0x7f010037
   * and center_enter_fos15_0 is 0x7f010038, so choosing a variant means choosing a different
   * field, not changing a parameter.
   */
  public static int torviria_dialog_center_enter_alpha_interpolator_fos14_0 = 0x7f010036;
  public static int torviria_dialog_center_enter_fos14_0 = 0x7f010037;
  public static int torviria_dialog_center_enter_fos15_0 = 0x7f010038;
  public static int torviria_dialog_center_enter_fos15_0_loading = 0x7f010039;
  public static int torviria_dialog_center_enter_interpolator_fos15_0_loading = 0x7f01003a;
  public static int torviria_dialog_center_enter_scale_interpolator_fos14_0 = 0x7f01003b;
  public static int torviria_dialog_center_enter_scale_interpolator_fos15_0 = 0x7f01003c;
  public static int torviria_dialog_center_enter_scale_interpolator_second_fos15_0 = 0x7f01003d;
  public static int torviria_dialog_center_exit_alpha_interpolator_fos14_0 = 0x7f01003e;
  public static int torviria_dialog_center_exit_fos14_0 = 0x7f01003f;
  public static int torviria_dialog_center_exit_fos15_0 = 0x7f010040;
  public static int torviria_dialog_center_exit_fos15_0_loading = 0x7f010041;
  public static int torviria_dialog_center_exit_interpolator_fos15_0 = 0x7f010042;
  public static int torviria_dialog_center_exit_scale_interpolator_fos14_0 = 0x7f010043;
  public static int torviria_dialog_center_window_enter_interpolator_rom13_5 = 0x7f010044;
  public static int torviria_dialog_center_window_enter_interpolator_rom13_5_loading = 0x7f010045;
  public static int torviria_dialog_center_window_enter_interpolator_second_rom13_5 = 0x7f010046;
  public static int torviria_dialog_center_window_enter_rom_13_5 = 0x7f010047;
  public static int torviria_dialog_center_window_enter_rom_13_5_loading = 0x7f010048;
  public static int torviria_dialog_center_window_exit_interpolator_rom13_5 = 0x7f010049;
  public static int torviria_dialog_center_window_exit_rom13_5 = 0x7f01004a;
  public static int torviria_dialog_center_window_exit_rom13_5_loading = 0x7f01004b;
  public static int torviria_dialog_center_window_interpolator_rom13_5 = 0x7f01004c;
  public static int torviria_dialog_menu_enter_interpolator_rom13_5 = 0x7f01004d;
  public static int torviria_dialog_menu_enter_interpolator_rom14_0_ime = 0x7f01004e;
  public static int torviria_dialog_menu_exit_interpolator_rom13_5 = 0x7f01004f;
  public static int torviria_dialog_menu_exit_interpolator_rom14_0 = 0x7f010050;
  public static int torviria_dialog_menu_exit_interpolator_rom14_0_ime = 0x7f010051;
  public static int torviria_dialog_menu_exit_interpolator_rom14_0_ime_alpha = 0x7f010052;
  public static int torviria_dialog_menu_window_enter_rom13_5 = 0x7f010053;
  public static int torviria_dialog_menu_window_enter_rom14_0_ime = 0x7f010054;
  public static int torviria_dialog_menu_window_enter_special = 0x7f010055;
  public static int torviria_dialog_menu_window_enter_spring_back_interpolator_rom13_5 = 0x7f010056;
  public static int torviria_dialog_menu_window_exit_rom13_5 = 0x7f010057;
  public static int torviria_dialog_menu_window_exit_rom14_0 = 0x7f010058;
  public static int torviria_dialog_menu_window_exit_rom14_0_ime = 0x7f010059;
  public static int torviria_dialog_menu_window_exit_special = 0x7f01005a;
  public static int torviria_dialog_menu_window_exit_spring_back_interpolator_rom13_5 = 0x7f01005b;
  /**
   * The originui_vcheckbox interpolator group holds 29 entries from 0x5c to 0x78. The digit runs
   * inside these names are only part of the identifier text. The number assigned to each field
   * comes from its position in the sequence, not from those digits: for example, 013_046_024_10
   * maps to 0x7f01005c.
   */
  public static int originui_vcheckbox_013_046_024_10_interpolator = 0x7f01005c;
  public static int originui_vcheckbox_013_0_0833_10_interpolator = 0x7f01005d;
  public static int originui_vcheckbox_0167_0167_0833_0833_interpolator = 0x7f01005e;
  public static int originui_vcheckbox_0167_0167_0833_10_interpolator = 0x7f01005f;
  public static int originui_vcheckbox_0167_0167_083_10_interpolator = 0x7f010060;
  public static int originui_vcheckbox_0167_0_024_10_interpolator = 0x7f010061;
  public static int originui_vcheckbox_0167_0_025_10_interpolator = 0x7f010062;
  public static int originui_vcheckbox_0167_0_02_10_interpolator = 0x7f010063;
  public static int originui_vcheckbox_0167_0_0833_10_interpolator = 0x7f010064;
  public static int originui_vcheckbox_017_0_025_10_interpolator = 0x7f010065;
  public static int originui_vcheckbox_017_0_0833_0793_interpolator = 0x7f010066;
  public static int originui_vcheckbox_017_0_0833_0833_interpolator = 0x7f010067;
  public static int originui_vcheckbox_017_0_0833_10_interpolator = 0x7f010068;
  public static int originui_vcheckbox_017_0_083_10_interpolator = 0x7f010069;
  public static int originui_vcheckbox_01_0001_0714_10_interpolator = 0x7f01006a;
  public static int originui_vcheckbox_01_0_071_10_interpolator = 0x7f01006b;
  public static int originui_vcheckbox_0248_0_0232_10_interpolator = 0x7f01006c;
  public static int originui_vcheckbox_025_0124_025_10_interpolator = 0x7f01006d;
  public static int originui_vcheckbox_025_0173_025_10_interpolator = 0x7f01006e;
  public static int originui_vcheckbox_025_0_023_10_interpolator = 0x7f01006f;
  public static int originui_vcheckbox_028_04_02_10_interpolator = 0x7f010070;
  public static int originui_vcheckbox_028_0_024_10_interpolator = 0x7f010071;
  public static int originui_vcheckbox_0333_0_025_10_interpolator = 0x7f010072;
  public static int originui_vcheckbox_0333_0_0667_10_interpolator = 0x7f010073;
  public static int originui_vcheckbox_033_0_025_10_interpolator = 0x7f010074;
  public static int originui_vcheckbox_033_0_067_10_interpolator = 0x7f010075;
  public static int originui_vcheckbox_039_0_036_10_interpolator = 0x7f010076;
  public static int originui_vcheckbox_03_0_025_10_interpolator = 0x7f010077;
  public static int originui_vcheckbox_0_0_062_10_interpolator = 0x7f010078;
  /**
   * The torviria_vlistpopupwindow group spans 16 entries, 0x79 to 0x88. It splits into six enter
   * fields, six exit fields and four interpolator fields, each name mapping to exactly one id.
   */
  public static int torviria_vlistpopupwindow_window_enter_anim_up_center_anim_rom13_0 = 0x7f010079;
  public static int torviria_vlistpopupwindow_window_enter_anim_up_left_anim_rom13_0 = 0x7f01007a;
  public static int torviria_vlistpopupwindow_window_enter_anim_up_right_anim_rom13_0 = 0x7f01007b;
  public static int torviria_vlistpopupwindow_window_enter_down_center_anim_rom13_0 = 0x7f01007c;
  public static int torviria_vlistpopupwindow_window_enter_down_left_anim_rom13_0 = 0x7f01007d;
  public static int torviria_vlistpopupwindow_window_enter_down_right_anim_rom13_0 = 0x7f01007e;
  public static int torviria_vlistpopupwindow_window_exit_anim_up_center_anim_rom13_0 = 0x7f01007f;
  public static int torviria_vlistpopupwindow_window_exit_anim_up_left_anim_rom13_0 = 0x7f010080;
  public static int torviria_vlistpopupwindow_window_exit_anim_up_right_anim_rom13_0 = 0x7f010081;
  public static int torviria_vlistpopupwindow_window_exit_down_center_anim_rom13_0 = 0x7f010082;
  public static int torviria_vlistpopupwindow_window_exit_down_left_anim_rom13_0 = 0x7f010083;
  public static int torviria_vlistpopupwindow_window_exit_down_right_anim_rom13_0 = 0x7f010084;
  public static int torviria_vlistpopupwindow_window_interpolator_enter_alpha_rom13_0 = 0x7f010085;
  public static int torviria_vlistpopupwindow_window_interpolator_enter_scale_rom13_0 = 0x7f010086;
  public static int torviria_vlistpopupwindow_window_interpolator_enter_spring_scale_rom13_0 = 0x7f010087;
  public static int torviria_vlistpopupwindow_window_interpolator_exit_alpha_scale_rom13_0 = 0x7f010088;
  /**
   * The minelin group covers 22 entries from 0x89 to 0x9e. Its final field, at entry 0x9e (158),
   * is the highest index in this class, giving 0x7f01009e or 2130772126 as a signed int.
   */
  public static int minelin_abc_popup_enter = 0x7f010089;
  public static int minelin_abc_popup_exit = 0x7f01008a;
  public static int minelin_bottom_sheet_enter_interpolater = 0x7f01008b;
  public static int minelin_bottom_sheet_exit_interpolater = 0x7f01008c;
  public static int minelin_bottom_sheet_slide_in = 0x7f01008d;
  public static int minelin_bottom_sheet_slide_out = 0x7f01008e;
  public static int minelin_context_menu_popup_window_enter_anim = 0x7f01008f;
  public static int minelin_context_menu_popup_window_exit_anim = 0x7f010090;
  public static int minelin_popup_window_enter_alpha_anim_interpolator = 0x7f010091;
  public static int minelin_popup_window_enter_anim = 0x7f010092;
  public static int minelin_popup_window_enter_anim_back_interpolator = 0x7f010093;
  public static int minelin_popup_window_enter_anim_interpolator = 0x7f010094;
  public static int minelin_popup_window_enter_anim_spring_interpolator = 0x7f010095;
  public static int minelin_popup_window_exit_alpha_anim = 0x7f010096;
  public static int minelin_popup_window_exit_anim = 0x7f010097;
  public static int minelin_popup_window_exit_anim_interpolator = 0x7f010098;
  public static int minelin_spinner_popup_window_enter_anim = 0x7f010099;
  public static int minelin_spinner_popup_window_exit_anim = 0x7f01009a;
  public static int minelin_window_enter_alpha_interpolator = 0x7f01009b;
  public static int minelin_window_enter_scale_interpolator = 0x7f01009c;
  public static int minelin_window_exit_alpha_interpolator = 0x7f01009d;
  public static int minelin_window_exit_scale_interpolator = 0x7f01009e;

  /**
   * The constructor is private and unused here, so no instance can be created from outside.
   * Together with final, this leaves the type acting purely as a namespace for its static fields.
   */
  private R$anim() {}
}
