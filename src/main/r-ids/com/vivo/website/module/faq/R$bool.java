/*
 * Holds integer ids for boolean resources as 14 public static int fields, consecutive from
 * 2131034112 (0x7F050000) to 2131034125. Like the other id classes, it is final, cannot be
 * instantiated and has no behavior.
 */
package com.vivo.website.module.faq;

public final class R$bool {

    private R$bool() {}

    /**
     * The first value has all-zero low 16 bits. The fields are non-final, so they are not
     * compile-time constants and cannot be switch case labels.
     */
    public static int abc_action_bar_embed_tabs = 2131034112;
    public static int abc_config_actionMenuItemAllCaps = 2131034113;
    public static int config_materialPreferenceIconSpaceReserved = 2131034114;
    public static int mtrl_btn_textappearance_all_caps = 2131034115;
    public static int torviria_vcoordinatorlayout_appbarlayout_fitsSystemWindows_rom14_0 = 2131034116;
    public static int torviria_vcoordinatorlayout_fitsSystemWindows_rom14_0 = 2131034117;
    public static int torviria_vtablayout_collapsing_rom15_0 = 2131034118;
    public static int torviria_vtablayout_collapsing_rom16_0 = 2131034119;
    public static int torviria_vtablayout_collapsing_vos5_0 = 2131034120;
    public static int torviria_vtablayout_collapsing_vos7_0 = 2131034121;
    public static int torviria_vtablayout_full_width_vos5_0 = 2131034122;
    public static int torviria_vtablayout_full_width_vos7_0 = 2131034123;
    public static int torviria_vtoolbar_drawInEdit_rom13_5 = 2131034124;
    public static int torviria_vtoolbar_isuselandstylewhenorientationland_rom13_5 = 2131034125;
}
