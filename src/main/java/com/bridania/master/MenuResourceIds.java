/*
 * Holds int identifiers for menus, valued 0x7f0f0000 through 0x7f0f0015 with none repeated. Some
 * are set in their declarations and the rest in the static block.
 */
package com.bridania.master;

public final class MenuResourceIds {
  /**
   * Declaration-initialized fields like this one are compile-time constants copied into the code
   * that reads them. The blank ones are not, so only these can be switch case labels.
   */
  public static final int actionbar_share = 0x7f0f0000;
  public static final int facebook_menu;
  public static final int gps_menu;
  public static final int map_clear_save_menu = 0x7f0f0003;
  public static final int map_menu_add_pin;
  public static final int map_menu_clear_saved;
  public static final int map_menu_refresh;
  public static final int map_tutorial_menu;
  public static final int parking_menu = 0x7f0f0008;
  public static final int photobingo_menu = 0x7f0f0009;
  public static final int pin_menu;
  public static final int poi_detail_menu;
  public static final int profile_menu;
  public static final int save_photo_menu;
  public static final int search_menu = 0x7f0f000e;
  public static final int share_menu;
  public static final int shared_gridview_menu;
  public static final int social_menu;
  public static final int sort_options_menu = 0x7f0f0012;
  public static final int spinner_menu;
  public static final int sponsor_menu;
  public static final int when_menu;
  static {
    facebook_menu = 0x7f0f0001;
    gps_menu = 0x7f0f0002;
    map_menu_add_pin = 0x7f0f0004;
    map_menu_clear_saved = 0x7f0f0005;
    map_menu_refresh = 0x7f0f0006;
    map_tutorial_menu = 0x7f0f0007;
    pin_menu = 0x7f0f000a;
    poi_detail_menu = 0x7f0f000b;
    profile_menu = 0x7f0f000c;
    save_photo_menu = 0x7f0f000d;
    share_menu = 0x7f0f000f;
    shared_gridview_menu = 0x7f0f0010;
    social_menu = 0x7f0f0011;
    spinner_menu = 0x7f0f0013;
    sponsor_menu = 0x7f0f0014;
    when_menu = 0x7f0f0015;
  }
}
