/*
 * Gives three array resources their IDs, 0x7f030000 through 0x7f030002, as static ints.
 */
package com.vivo.website;

public final class R$array {
  public static int alsavex_item_name_list = 0x7f030000;
  public static int main_need_not_bridge_jump_url = 0x7f030001;
  public static int model_main_web_menu_type_one = 0x7f030002;

  private R$array() {}
}
