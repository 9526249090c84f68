/*
 * Maps each animator resource name to the integer ID that Android resource APIs take, one public
 * static int per resource and no methods. Every value shares the prefix 0x7f02, which keeps these
 * IDs apart from the 0x7f01 animation IDs and from the other types. Values begin at 0x7f020018 and
 * increase by one per field through 0x7f020080, giving 105 contiguous entries in declaration
 * order.
 */
package com.vivo.website;

public final class R$animator {
  /**
   * The low 16 bits start at 0x18, not zero, so a field's entry index is 0x18 plus its zero-based
   * position. For example, fragment_close_enter is at position 3, and 0x18 + 3 = 0x1b, matching
   * its value 0x7f02001b. Counting from the top of the class without that offset gives the wrong
   * ID.
   */
  public static int design_appbar_state_list_animator = 0x7f020018;
  public static int design_fab_hide_motion_spec = 0x7f020019;
  public static int design_fab_show_motion_spec = 0x7f02001a;
  public static int fragment_close_enter = 0x7f02001b;
  public static int fragment_close_exit = 0x7f02001c;
  public static int fragment_fade_enter = 0x7f02001d;
  public static int fragment_fade_exit = 0x7f02001e;
  public static int fragment_open_enter = 0x7f02001f;
  public static int fragment_open_exit = 0x7f020020;
  /**
   * The m3_ and mtrl_ groups use parallel names for the same roles, such as
   * extended_fab_hide_motion_spec, but each name has its own ID. 0x29 and 0x32 are separate
   * resources, so switching a caller from one group to the other changes which resource it loads.
   */
  public static int m3_btn_elevated_btn_state_list_anim = 0x7f020021;
  public static int m3_btn_state_list_anim = 0x7f020022;
  public static int m3_card_elevated_state_list_anim = 0x7f020023;
  public static int m3_card_state_list_anim = 0x7f020024;
  public static int m3_chip_state_list_anim = 0x7f020025;
  public static int m3_elevated_chip_state_list_anim = 0x7f020026;
  public static int m3_extended_fab_change_size_collapse_motion_spec = 0x7f020027;
  public static int m3_extended_fab_change_size_expand_motion_spec = 0x7f020028;
  public static int m3_extended_fab_hide_motion_spec = 0x7f020029;
  public static int m3_extended_fab_show_motion_spec = 0x7f02002a;
  public static int m3_extended_fab_state_list_animator = 0x7f02002b;
  public static int mtrl_btn_state_list_anim = 0x7f02002c;
  public static int mtrl_btn_unelevated_state_list_anim = 0x7f02002d;
  public static int mtrl_card_state_list_anim = 0x7f02002e;
  public static int mtrl_chip_state_list_anim = 0x7f02002f;
  public static int mtrl_extended_fab_change_size_collapse_motion_spec = 0x7f020030;
  public static int mtrl_extended_fab_change_size_expand_motion_spec = 0x7f020031;
  public static int mtrl_extended_fab_hide_motion_spec = 0x7f020032;
  public static int mtrl_extended_fab_show_motion_spec = 0x7f020033;
  public static int mtrl_extended_fab_state_list_animator = 0x7f020034;
  public static int mtrl_fab_hide_motion_spec = 0x7f020035;
  public static int mtrl_fab_show_motion_spec = 0x7f020036;
  public static int mtrl_fab_transformation_sheet_collapse_spec = 0x7f020037;
  public static int mtrl_fab_transformation_sheet_expand_spec = 0x7f020038;
  /**
   * The originui_vcheckbox_ run spans 0x39 to 0x6a, fifty fields. The numbers and suffixes inside
   * these names, such as vos5_0, rom13_5 and rom14_0, are kept as they stand and nothing here
   * reads them; each ID depends only on position.
   */
  public static int originui_vcheckbox_bg_fill_alpha_267_17_vos5_0 = 0x7f020039;
  public static int originui_vcheckbox_bg_path_data_117_150_vos5_0 = 0x7f02003a;
  public static int originui_vcheckbox_bg_path_data_150_100_rom14_0 = 0x7f02003b;
  public static int originui_vcheckbox_bg_path_data_17_100_vos5_0 = 0x7f02003c;
  public static int originui_vcheckbox_bg_path_data_200_133_rom13_5 = 0x7f02003d;
  public static int originui_vcheckbox_fill_alpha_17_100_0_1_rom14_0 = 0x7f02003e;
  public static int originui_vcheckbox_fill_alpha_17_117_1_0_rom13_5 = 0x7f02003f;
  public static int originui_vcheckbox_fill_alpha_17_133_0_1_rom13_5 = 0x7f020040;
  public static int originui_vcheckbox_fill_alpha_17_133_1_0_rom13_5 = 0x7f020041;
  public static int originui_vcheckbox_fill_alpha_17_83_1_001_rom14_0 = 0x7f020042;
  public static int originui_vcheckbox_fill_alpha_33_100_001_1_rom14_0 = 0x7f020043;
  public static int originui_vcheckbox_fill_alpha_33_133_0_1_rom13_5 = 0x7f020044;
  public static int originui_vcheckbox_fill_color_100_0_bg_frame_rom14_0 = 0x7f020045;
  public static int originui_vcheckbox_fill_color_100_0_frame_bg_rom14_0 = 0x7f020046;
  public static int originui_vcheckbox_fill_color_167_133_tick_tick_rom13_5 = 0x7f020047;
  public static int originui_vcheckbox_fill_color_200_0_e0_ff_rom14_0 = 0x7f020048;
  public static int originui_vcheckbox_fill_color_200_0_ff_e0_rom14_0 = 0x7f020049;
  public static int originui_vcheckbox_fill_color_300_0_bg_frame_rom13_5 = 0x7f02004a;
  public static int originui_vcheckbox_fill_color_300_0_frame_bg_rom13_5 = 0x7f02004b;
  public static int originui_vcheckbox_frame_path_data_100_0_rom14_0 = 0x7f02004c;
  public static int originui_vcheckbox_frame_path_data_133_0_rom13_5 = 0x7f02004d;
  public static int originui_vcheckbox_picture_bg_path_data_150_100_rom14_0 = 0x7f02004e;
  /**
   * Several names here differ by a single digit group or suffix, for example
   * scalexy_133_0_133_0_rom13_5 at 0x51 and scalexy_150_100_150_100_rom14_0 at 0x56. Because all
   * of them are plain ints of the same type, choosing a neighbouring field by mistake still
   * compiles and loads the neighbouring resource.
   */
  public static int originui_vcheckbox_scalexy_100_0_100_0_rom14_0 = 0x7f02004f;
  public static int originui_vcheckbox_scalexy_100_0_scalexy_150_100_rom14_0 = 0x7f020050;
  public static int originui_vcheckbox_scalexy_133_0_133_0_rom13_5 = 0x7f020051;
  public static int originui_vcheckbox_scalexy_133_0_scalexy_200_133_rom13_5 = 0x7f020052;
  public static int originui_vcheckbox_scalexy_133_117_scalexy_200_250_rom13_5 = 0x7f020053;
  public static int originui_vcheckbox_scalexy_133_133_scalexy_200_200_vos5_0 = 0x7f020054;
  public static int originui_vcheckbox_scalexy_133_17_scalexy_200_150_rom13_5 = 0x7f020055;
  public static int originui_vcheckbox_scalexy_150_100_150_100_rom14_0 = 0x7f020056;
  public static int originui_vcheckbox_scalexy_167_133_167_133_rom13_5 = 0x7f020057;
  public static int originui_vcheckbox_scalexy_17_17_scalexy_100_100_scalexy_150_150_vos5_0 = 0x7f020058;
  public static int originui_vcheckbox_scalexy_200_133_200_133_rom13_5 = 0x7f020059;
  public static int originui_vcheckbox_tick_path_data_100_0_33_100_rom13_5 = 0x7f02005a;
  public static int originui_vcheckbox_tick_path_data_133_0_rom13_5 = 0x7f02005b;
  public static int originui_vcheckbox_tick_path_data_200_133_rom13_5 = 0x7f02005c;
  public static int originui_vcheckbox_tick_path_data_33_100_117_133_rom14_0 = 0x7f02005d;
  public static int originui_vcheckbox_tick_path_data_33_133_167_167_rom13_5 = 0x7f02005e;
  public static int originui_vcheckbox_tick_path_data_67_0_33_67_rom14_0 = 0x7f02005f;
  public static int originui_vcheckbox_tick_stroke_alpha_100_17_vos5_0 = 0x7f020060;
  public static int originui_vcheckbox_tick_stroke_path_data_100_17_vos5_0 = 0x7f020061;
  public static int originui_vcheckbox_tick_stroke_path_data_117_150_vos5_0 = 0x7f020062;
  public static int originui_vcheckbox_tick_stroke_path_data_17_100_150_1_vos5_0 = 0x7f020063;
  public static int originui_vcheckbox_tick_stroke_path_data_17_100_150_vos5_0 = 0x7f020064;
  public static int originui_vcheckbox_tick_stroke_path_data_17_100_vos5_0 = 0x7f020065;
  public static int originui_vcheckbox_translatex_283_0_0_1_rom14_0 = 0x7f020066;
  public static int originui_vcheckbox_translatex_350_0_0_1_rom13_5 = 0x7f020067;
  public static int originui_vcheckbox_translatex_350_0_0_1_vos5_0 = 0x7f020068;
  public static int originui_vcheckbox_translatex_383_0_0_1_rom13_5 = 0x7f020069;
  public static int originui_vcheckbox_translatex_567_0_0_1_rom13_5 = 0x7f02006a;
  /**
   * The torviria_vprogress_light_ fields run from 0x6b to 0x7e, twenty entries. Many come in pairs
   * with and without _reverse, and each member of a pair has its own ID, so the reverse variant is
   * reached by naming its field, not by arithmetic on the other.
   */
  public static int torviria_vprogress_light_anim_rom12 = 0x7f02006b;
  public static int torviria_vprogress_light_first_half_visibility = 0x7f02006c;
  public static int torviria_vprogress_light_pathdata_reverse_rom13_5 = 0x7f02006d;
  public static int torviria_vprogress_light_pathdata_rom13_5 = 0x7f02006e;
  public static int torviria_vprogress_light_rotation_1_rom13_5 = 0x7f02006f;
  public static int torviria_vprogress_light_rotation_rom13_5 = 0x7f020070;
  public static int torviria_vprogress_light_scale_reverse_rom13_5 = 0x7f020071;
  public static int torviria_vprogress_light_scale_rom13_5 = 0x7f020072;
  public static int torviria_vprogress_light_second_half_visibility = 0x7f020073;
  public static int torviria_vprogress_light_strokewidth_reverse_rom13_5 = 0x7f020074;
  public static int torviria_vprogress_light_strokewidth_rom13_5 = 0x7f020075;
  public static int torviria_vprogress_light_translatex_rom13_5 = 0x7f020076;
  public static int torviria_vprogress_light_trimpathend_1_reverse_rom13_5 = 0x7f020077;
  public static int torviria_vprogress_light_trimpathend_1_rom13_5 = 0x7f020078;
  public static int torviria_vprogress_light_trimpathend_reverse_rom13_5 = 0x7f020079;
  public static int torviria_vprogress_light_trimpathend_rom13_5 = 0x7f02007a;
  public static int torviria_vprogress_light_trimpathstart_1_reverse_rom13_5 = 0x7f02007b;
  public static int torviria_vprogress_light_trimpathstart_1_rom13_5 = 0x7f02007c;
  public static int torviria_vprogress_light_trimpathstart_reverse_rom13_5 = 0x7f02007d;
  public static int torviria_vprogress_light_trimpathstart_rom13_5 = 0x7f02007e;
  public static int originui_vradiobutton_fill_color_333_0_frame_bg_vos5_0 = 0x7f02007f;
  /**
   * vdesign_appbar_state_list_animator at 0x80 and design_appbar_state_list_animator at 0x18 sit
   * at opposite ends of the class despite their near-identical names. They are two independent
   * resources.
   */
  public static int vdesign_appbar_state_list_animator = 0x7f020080;

  /**
   * The private constructor keeps the class from being instantiated; it exists only for its static
   * fields.
   */
  private R$animator() {}
}
