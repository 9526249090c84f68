/*
 * Holds fourteen IDs that share the prefix 0x7f05 and run from 0x7f050000 to 0x7f05000d without
 * gaps, in declaration order. Each int identifies a boolean resource rather than holding its
 * value, so the ints say nothing about true or false.
 */
package com.vivo.website;

/**
 * Class for Boolean resource IDs.
 */
public final class R$bool {
  public static int abc_action_bar_embed_tabs = 0x7f050000;
  public static int abc_config_actionMenuItemAllCaps = 0x7f050001;
  public static int config_materialPreferenceIconSpaceReserved = 0x7f050002;
  public static int mtrl_btn_textappearance_all_caps = 0x7f050003;
  public static int torviria_vcoordinatorlayout_appbarlayout_fitsSystemWindows_rom14_0 = 0x7f050004;
  public static int torviria_vcoordinatorlayout_fitsSystemWindows_rom14_0 = 0x7f050005;
  /**
   * The four collapsing fields differ only in suffix and take consecutive IDs 0x06 to 0x09.
   */
  public static int torviria_vtablayout_collapsing_rom15_0 = 0x7f050006;
  public static int torviria_vtablayout_collapsing_rom16_0 = 0x7f050007;
  public static int torviria_vtablayout_collapsing_vos5_0 = 0x7f050008;
  public static int torviria_vtablayout_collapsing_vos7_0 = 0x7f050009;
  public static int torviria_vtablayout_full_width_vos5_0 = 0x7f05000a;
  public static int torviria_vtablayout_full_width_vos7_0 = 0x7f05000b;
  public static int torviria_vtoolbar_drawInEdit_rom13_5 = 0x7f05000c;
  public static int torviria_vtoolbar_isuselandstylewhenorientationland_rom13_5 = 0x7f05000d;

  private R$bool() {}
}
