/*
 * Holds int identifiers for raw resources, valued 0x7f060000 through 0x7f060054 with none
 * repeated, and most of the names are font files. Four are set in their declarations and the rest
 * are blank finals assigned in the static block on first class use. Only the inline ones are
 * compile-time constants that javac copies into callers.
 */
package com.bridania.master;

public final class RawResourceIds {
  /**
   * Blank final set to 0x7f060000, the lowest value here; as a non-constant field it is read from
   * this class at run time.
   */
  public static final int application_configuration;
  public static final int avenir_next;
  public static final int bebas_neue;
  public static final int blue_highway;
  public static final int brandon_bld;
  public static final int brandon_blk;
  public static final int brothers;
  public static final int cabin_bold;
  public static final int cabin_medium;
  public static final int caviar_dreams_bold;
  public static final int chunk;
  public static final int cinzel_bold;
  public static final int desdemona_black;
  public static final int eames_century_modern_extra_bold;
  public static final int elderkin_bold;
  /**
   * The fest_font_ entries take seven consecutive values, 0x7f06000f through 0x7f060015: three
   * otf, then four ttf, each numbered in declaration order.
   */
  public static final int fest_font_otf;
  public static final int fest_font_otf_1;
  public static final int fest_font_otf_2;
  public static final int fest_font_ttf;
  public static final int fest_font_ttf_1;
  public static final int fest_font_ttf_2;
  public static final int fest_font_ttf_3;
  public static final int ff_din_black;
  public static final int fhmgr_3_cond_6_semi_bold;
  public static final int fjalla_one_regular;
  public static final int franchise;
  public static final int franklin_atf_extra_condensed_bq_regular;
  public static final int futura;
  public static final int futura_medium;
  public static final int garda_black;
  public static final int gill_sans_bold;
  public static final int gobold;
  public static final int gothamrnd_bold;
  /**
   * Inline at 0x7f060021, which splits the static-block run: gothamrnd_bold gets 0x7f060020 and
   * heavy_dock11 gets 0x7f060022.
   */
  public static final int gtm_analytics = 0x7f060021;
  public static final int heavy_dock11;
  public static final int helve_neu_bol_con;
  public static final int helve_neue_lt_pro_blk_cn;
  public static final int helvetica_rounded_black;
  public static final int interstate_black;
  public static final int kameron_bold;
  public static final int kirsty_bold;
  public static final int kreon_bold;
  public static final int kreon_light;
  public static final int kreon_regular;
  public static final int lato_black;
  /**
   * map_configuration is set in the static block to 0x7f06002d, while the two fields after it,
   * map_configuration_update (0x7f06002e) and my_keystore (0x7f06002f), are inline.
   */
  public static final int map_configuration;
  public static final int map_configuration_update = 0x7f06002e;
  public static final int my_keystore = 0x7f06002f;
  public static final int neuzeit_gro_bla;
  public static final int nexa_bold;
  public static final int open_sans_extra_bold;
  public static final int oswald_bold;
  /**
   * Inline at 0x7f060034, between oswald_bold at 0x7f060033 and poller_one at 0x7f060035.
   */
  public static final int pin_color_configuration = 0x7f060034;
  public static final int poller_one;
  public static final int public_gothic_square;
  public static final int quicksand_bold;
  public static final int ranger_dave_regular;
  public static final int refrigerator_deluxe_heavy;
  /**
   * The eleven roboto_ entries run consecutively from 0x7f06003a to 0x7f060044, in declaration
   * order.
   */
  public static final int roboto_bold;
  public static final int roboto_condensed_bold;
  public static final int roboto_condensed_italic;
  public static final int roboto_condensed_light;
  public static final int roboto_condensed_regular;
  public static final int roboto_light;
  public static final int roboto_medium;
  public static final int roboto_regular;
  public static final int roboto_slab;
  public static final int roboto_slab_bold;
  public static final int roboto_thin;
  public static final int rokkitt_regular;
  public static final int ropa_sans_regular;
  public static final int rye_regular;
  public static final int steelfish_rg;
  public static final int texgyreadventor_bold;
  public static final int tide_sans_700_mondo;
  public static final int titling_gothic_fb_condensed_med;
  public static final int trade_gothic_lt_std_bd_cn_20;
  public static final int trocchi_bold;
  public static final int tungsten_medium;
  public static final int twitter_mentions;
  public static final int twitter_timeline;
  public static final int ubuntu_bold;
  public static final int ultra;
  public static final int variety_killer;
  /**
   * 0x7f060054 is the highest value in the class, so a new entry after it would take 0x7f060055.
   */
  public static final int zxing_beep = 0x7f060054;
  static {
    // Runs once at class initialization and must assign every blank final exactly once, or javac
    // rejects the class. Each value skips over the four inline ones, so the numbers here never
    // collide with 0x7f060021, 0x7f06002e, 0x7f06002f or 0x7f060034.
    application_configuration = 0x7f060000;
    avenir_next = 0x7f060001;
    bebas_neue = 0x7f060002;
    blue_highway = 0x7f060003;
    brandon_bld = 0x7f060004;
    brandon_blk = 0x7f060005;
    brothers = 0x7f060006;
    cabin_bold = 0x7f060007;
    cabin_medium = 0x7f060008;
    caviar_dreams_bold = 0x7f060009;
    chunk = 0x7f06000a;
    cinzel_bold = 0x7f06000b;
    desdemona_black = 0x7f06000c;
    eames_century_modern_extra_bold = 0x7f06000d;
    elderkin_bold = 0x7f06000e;
    fest_font_otf = 0x7f06000f;
    fest_font_otf_1 = 0x7f060010;
    fest_font_otf_2 = 0x7f060011;
    fest_font_ttf = 0x7f060012;
    fest_font_ttf_1 = 0x7f060013;
    fest_font_ttf_2 = 0x7f060014;
    fest_font_ttf_3 = 0x7f060015;
    ff_din_black = 0x7f060016;
    fhmgr_3_cond_6_semi_bold = 0x7f060017;
    fjalla_one_regular = 0x7f060018;
    franchise = 0x7f060019;
    franklin_atf_extra_condensed_bq_regular = 0x7f06001a;
    futura = 0x7f06001b;
    futura_medium = 0x7f06001c;
    garda_black = 0x7f06001d;
    gill_sans_bold = 0x7f06001e;
    gobold = 0x7f06001f;
    gothamrnd_bold = 0x7f060020;
    heavy_dock11 = 0x7f060022;
    helve_neu_bol_con = 0x7f060023;
    helve_neue_lt_pro_blk_cn = 0x7f060024;
    helvetica_rounded_black = 0x7f060025;
    interstate_black = 0x7f060026;
    kameron_bold = 0x7f060027;
    kirsty_bold = 0x7f060028;
    kreon_bold = 0x7f060029;
    kreon_light = 0x7f06002a;
    kreon_regular = 0x7f06002b;
    lato_black = 0x7f06002c;
    map_configuration = 0x7f06002d;
    neuzeit_gro_bla = 0x7f060030;
    nexa_bold = 0x7f060031;
    open_sans_extra_bold = 0x7f060032;
    oswald_bold = 0x7f060033;
    poller_one = 0x7f060035;
    public_gothic_square = 0x7f060036;
    quicksand_bold = 0x7f060037;
    ranger_dave_regular = 0x7f060038;
    refrigerator_deluxe_heavy = 0x7f060039;
    roboto_bold = 0x7f06003a;
    roboto_condensed_bold = 0x7f06003b;
    roboto_condensed_italic = 0x7f06003c;
    roboto_condensed_light = 0x7f06003d;
    roboto_condensed_regular = 0x7f06003e;
    roboto_light = 0x7f06003f;
    roboto_medium = 0x7f060040;
    roboto_regular = 0x7f060041;
    roboto_slab = 0x7f060042;
    roboto_slab_bold = 0x7f060043;
    roboto_thin = 0x7f060044;
    rokkitt_regular = 0x7f060045;
    ropa_sans_regular = 0x7f060046;
    rye_regular = 0x7f060047;
    steelfish_rg = 0x7f060048;
    texgyreadventor_bold = 0x7f060049;
    tide_sans_700_mondo = 0x7f06004a;
    titling_gothic_fb_condensed_med = 0x7f06004b;
    trade_gothic_lt_std_bd_cn_20 = 0x7f06004c;
    trocchi_bold = 0x7f06004d;
    tungsten_medium = 0x7f06004e;
    twitter_mentions = 0x7f06004f;
    twitter_timeline = 0x7f060050;
    ubuntu_bold = 0x7f060051;
    ultra = 0x7f060052;
    variety_killer = 0x7f060053;
  }
}
