/*
 * Holds int identifiers for XML resources as public static fields, one per resource, so other code
 * can refer to each resource by field name rather than by number.
 */
package com.vivo.website.general.core;

public final class R$xml {
    /**
     * Values rise by one in declaration order, from 0x7f160001 to 0x7f16000d.
     */
    public static int torviria_vbadage_drawable_default_rom13_5 = 0x7f160001;
    public static int torviria_vbadage_drawable_type_icon_num_16dp_rom13_5 = 0x7f160002;
    public static int torviria_vbadage_drawable_type_icon_num_18dp_rom13_5 = 0x7f160003;
    public static int torviria_vbadage_drawable_type_important_rom13_5 = 0x7f160004;
    public static int torviria_vbadage_drawable_type_normal_rom13_5 = 0x7f160005;
    public static int provider_paths = 0x7f160006;
    public static int resmap_isolate_button = 0x7f160007;
    public static int resmap_isolate_search = 0x7f160008;
    public static int resmap_isolate_sheet = 0x7f160009;
    public static int resmap_isolate_vblank = 0x7f16000a;
    public static int resmap_scroller_isolate = 0x7f16000b;
    public static int upgrade_file_paths = 0x7f16000c;
    public static int vtips_card_global_theme_color = 0x7f16000d;

    /**
     * The private constructor blocks instantiation, so the class only holds static fields.
     */
    private R$xml() {
    }
}
