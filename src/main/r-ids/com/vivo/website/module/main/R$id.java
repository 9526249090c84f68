/*
 * Maps view-identifier names to fixed int values, so code can refer to views and view keys by name
 * instead of by raw number. There is no logic here. A private constructor blocks instances, and
 * all 1640 members are static int fields that get their values when the class is first
 * initialized. The fields are not final, so they are not compile-time constants: none can be a
 * switch case label, and a caller must compare them with == in if/else chains instead. Values rise
 * down the list from 2131296257 to 2131298110, and no two fields hold the same number.
 */
package com.vivo.website.module.main;

/**
 * The class is final and holds only static state, so nothing can extend it and every use reads a
 * field through the class name. The fields are plain ints, so the compiler accepts any of them
 * wherever an int is expected. Passing the wrong field, or an int that is not an id at all, is
 * therefore never caught at compile time and only shows up when the lookup runs.
 */
public final class R$id {
  /**
   * This is the only constructor and it is private, so new R$id() does not compile outside the
   * class, and nothing inside the class calls it. No instance ever exists, and none is needed,
   * because every field is static and is read straight from the class.
   */
  private R$id() {}

  /**
   * Names that start with capitals come first because uppercase letters sort before lowercase ones
   * in ASCII. BOTTOM_END, at 2131296257, is the smallest value in the class, and every later field
   * holds a larger number. Zero and negative ints therefore never equal any field here, so either
   * can mark "no id" when compared against these values. Reading this or any other field first
   * runs the class initializer, which assigns all 1640 values in declaration order.
   */
  public static int BOTTOM_END = 2131296257;

  /**
   * BOTTOM_START is exactly one above BOTTOM_END (2131296258 against 2131296257), but only because
   * the two names sort next to each other. Fetch both by name rather than deriving one as the
   * other plus one; later neighbours such as CENTER_VERTIACAL_START and NO_DEBUG are four apart.
   */
  public static int BOTTOM_START = 2131296258;

  /**
   * VERTIACAL is spelled this way in the field name, so every reference must use it exactly as
   * written. A correctly spelled CENTER_VERTICAL_END would not compile against this class. Its
   * value, 2131296259, falls between BOTTOM_START and CENTER_VERTIACAL_START.
   */
  public static int CENTER_VERTIACAL_END = 2131296259;

  public static int CENTER_VERTIACAL_START = 2131296260;

  /**
   * The step from CENTER_VERTIACAL_START (2131296260) to NO_DEBUG (2131296264) is four, not one,
   * so the values are not contiguous. Across the class, 1640 fields spread over the 1854 ints from
   * 2131296257 to 2131298110. That leaves 214 numbers in that span that no field holds, so no id
   * can be reached by counting from another.
   */
  public static int NO_DEBUG = 2131296264;

  /**
   * SHOW_ALL, SHOW_PATH and SHOW_PROGRESS take the three consecutive values 2131296266 to
   * 2131296268, in the string order of their suffixes ALL, PATH, PROGRESS. A range test such as
   * SHOW_ALL <= v && v <= SHOW_PROGRESS matches exactly these three fields and no other, but only
   * because nothing else in this list falls between those numbers.
   */
  public static int SHOW_ALL = 2131296266;

  public static int SHOW_PATH = 2131296267;

  public static int SHOW_PROGRESS = 2131296268;

  /**
   * TOP_END, at 2131296271, follows SHOW_PROGRESS at 2131296268, with two numbers between them
   * that no field holds. TOP_END and TOP_START are the last uppercase names. The first lowercase
   * field comes directly after TOP_START, at 2131296273.
   */
  public static int TOP_END = 2131296271;

  public static int TOP_START = 2131296272;

  public static int about_vivo_img = 2131296273;

  public static int about_vivo_layout = 2131296274;

  /**
   * Names such as accelerate, anticipate, bounce, decelerate, linear and overshoot sit among the
   * view ids. As with every field here, each is only an int key, and this class attaches no
   * behaviour to any of them; what a value means depends entirely on the code that reads it.
   */
  public static int accelerate = 2131296275;

  public static int accessibility_action_clickable_span = 2131296276;

  /**
   * The 32 accessibility_custom_action fields, with suffixes 0 to 31, fill the 32 consecutive
   * values 2131296277 to 2131296308. They are ordered by the string order of their suffixes, not
   * numeric order: after _1 (2131296278) come _10 through _19, so _2 is 2131296289, not
   * 2131296279. An index n therefore cannot be turned into an id as _0 plus n. For n = 2 that sum
   * gives 2131296279, which is _10, so mapping an action index to an id needs an explicit table of
   * these fields.
   */
  public static int accessibility_custom_action_0 = 2131296277;

  public static int accessibility_custom_action_1 = 2131296278;

  public static int accessibility_custom_action_10 = 2131296279;

  public static int accessibility_custom_action_11 = 2131296280;

  public static int accessibility_custom_action_12 = 2131296281;

  public static int accessibility_custom_action_13 = 2131296282;

  public static int accessibility_custom_action_14 = 2131296283;

  public static int accessibility_custom_action_15 = 2131296284;

  public static int accessibility_custom_action_16 = 2131296285;

  public static int accessibility_custom_action_17 = 2131296286;

  public static int accessibility_custom_action_18 = 2131296287;

  public static int accessibility_custom_action_19 = 2131296288;

  /**
   * _2 sits eleven numbers above _1 because the ten suffixes 10 to 19 sort between them. In the
   * same way, _3 (2131296300) comes after _20 through _29, which end at _29 = 2131296299, and
   * before _30 = 2131296301.
   */
  public static int accessibility_custom_action_2 = 2131296289;

  public static int accessibility_custom_action_20 = 2131296290;

  public static int accessibility_custom_action_21 = 2131296291;

  public static int accessibility_custom_action_22 = 2131296292;

  public static int accessibility_custom_action_23 = 2131296293;

  public static int accessibility_custom_action_24 = 2131296294;

  public static int accessibility_custom_action_25 = 2131296295;

  public static int accessibility_custom_action_26 = 2131296296;

  public static int accessibility_custom_action_27 = 2131296297;

  public static int accessibility_custom_action_28 = 2131296298;

  public static int accessibility_custom_action_29 = 2131296299;

  public static int accessibility_custom_action_3 = 2131296300;

  public static int accessibility_custom_action_30 = 2131296301;

  public static int accessibility_custom_action_31 = 2131296302;

  public static int accessibility_custom_action_4 = 2131296303;

  public static int accessibility_custom_action_5 = 2131296304;

  public static int accessibility_custom_action_6 = 2131296305;

  public static int accessibility_custom_action_7 = 2131296306;

  public static int accessibility_custom_action_8 = 2131296307;

  /**
   * _9, at 2131296308, is the highest value in the block even though 31 is the largest suffix; _31
   * is 2131296302. A loop bound written as _0 + 31 lands on _9, so a loop over these actions must
   * walk an array of the fields, not an arithmetic range.
   */
  public static int accessibility_custom_action_9 = 2131296308;

  /**
   * The 13 account_ fields occupy 2131296309 to 2131296321 with no gaps. Near-identical names are
   * still separate ids: account_login (2131296312), account_login_layout (2131296313) and
   * account_pwd_login (2131296318) are three different values, so a lookup with one will not match
   * a view carrying another.
   */
  public static int account_collect_layout = 2131296309;

  public static int account_findpassword = 2131296310;

  public static int account_layout = 2131296311;

  public static int account_login = 2131296312;

  public static int account_login_layout = 2131296313;

  /**
   * "lable" is how this name is spelled, as it is in account_register_lable (2131296320).
   * References must use that spelling; a field named with "label" would be a different identifier
   * that this class does not declare.
   */
  public static int account_login_pwd_lable = 2131296314;

  public static int account_nickname_text = 2131296315;

  public static int account_num_input = 2131296316;

  public static int account_password_input = 2131296317;

  public static int account_pwd_login = 2131296318;

  public static int account_register = 2131296319;

  public static int account_register_lable = 2131296320;

  public static int account_security = 2131296321;

  /**
   * actionDown, actionDownUp and actionUp sort ahead of action_bar because 'U' (0x55) and 'D' sort
   * before '_' (0x5F). actionUp is 2131296324 and action_bar is 2131296325. Camel-case and
   * snake-case names built from the same words are separate fields with separate values, so
   * swapping one for the other compiles but points at a different id.
   */
  public static int actionDown = 2131296322;

  public static int actionDownUp = 2131296323;

  public static int actionUp = 2131296324;

  /**
   * A bare name sorts ahead of longer names that share its prefix. action_bar (2131296325) is
   * therefore below action_bar_activity_content (2131296326), action_bar_container (2131296327)
   * and the rest up to action_bar_title (2131296331). The order between them is lexical, not
   * structural; a container does not get a lower number for containing its children.
   */
  public static int action_bar = 2131296325;

  public static int action_bar_activity_content = 2131296326;

  public static int action_bar_container = 2131296327;

  public static int action_bar_root = 2131296328;

  public static int action_bar_spinner = 2131296329;

  public static int action_bar_subtitle = 2131296330;

  public static int action_bar_title = 2131296331;

  public static int action_container = 2131296332;

  public static int action_context_bar = 2131296333;

  public static int action_divider = 2131296334;

  public static int action_image = 2131296335;

  public static int action_menu_divider = 2131296336;

  public static int action_menu_presenter = 2131296337;

  public static int action_mode_bar = 2131296338;

  public static int action_mode_bar_stub = 2131296339;

  public static int action_mode_close_button = 2131296340;

  public static int action_text = 2131296341;

  public static int actions = 2131296342;

  /**
   * activated_date_value_warn (2131296343) and the branotro_card_activated_ fields starting at
   * 2131296759 have related names but sit 416 apart. Ids that belong to one screen can be
   * scattered across the class, and only the name ties them together.
   */
  public static int activated_date_value_warn = 2131296343;

  public static int active_agree_text = 2131296344;

  public static int active_btn_container = 2131296345;

  public static int active_icon = 2131296346;

  public static int active_name = 2131296347;

  public static int active_rotation_indicator = 2131296348;

  /**
   * "mutiscreenview" is spelled this way here and again in advertising_mutiscreenview (2131296366)
   * and rotation_mutiscreenview (2131297589). These are three distinct ids, so code that handles
   * all three must name each one.
   */
  public static int active_rotation_mutiscreenview = 2131296349;

  public static int active_rotation_widget = 2131296350;

  public static int activity_chooser_view_content = 2131296351;

  public static int activity_contact_us_recycleview = 2131296352;

  /**
   * No field holds 2131296353, between activity_contact_us_recycleview (2131296352) and
   * activity_main_title_view (2131296354). This is a one-number gap of the kind that appears
   * throughout the class.
   */
  public static int activity_main_title_view = 2131296354;

  /**
   * The five activity_privacy_detail_ fields run consecutively from 2131296355 to 2131296359. The
   * agree button (2131296355) and the disagree button (2131296357) have different ids, so a click
   * check against one does not cover the other.
   */
  public static int activity_privacy_detail_privacy_agree_btn = 2131296355;

  public static int activity_privacy_detail_privacy_content = 2131296356;

  public static int activity_privacy_detail_privacy_disagree_btn = 2131296357;

  public static int activity_privacy_detail_privacy_tips = 2131296358;

  public static int activity_privacy_detail_title = 2131296359;

  public static int add = 2131296360;

  public static int add_shortcut = 2131296361;

  public static int adjust_height = 2131296362;

  public static int adjust_width = 2131296363;

  public static int advertising_first = 2131296364;

  public static int advertising_indicator = 2131296365;

  public static int advertising_mutiscreenview = 2131296366;

  public static int agree_btn = 2131296367;

  public static int alertTitle = 2131296368;

  public static int aligned = 2131296369;

  /**
   * allStates (2131296371) is two above aligned (2131296369). Like the other camel-case names, it
   * is a plain id and is unrelated in value to any name it resembles, such as all_service_title
   * (2131296372).
   */
  public static int allStates = 2131296371;

  public static int all_service_title = 2131296372;

  /**
   * amPm (2131296375) comes before am_input_label (2131296376) and am_label (2131296377) because
   * 'P' sorts before '_'. ampm_input_layout (2131296378) and ampm_layout (2131296379) come after
   * them because lowercase 'p' sorts above '_'. That makes five similar names with five values,
   * and a typo between any two still compiles.
   */
  public static int amPm = 2131296375;

  public static int am_input_label = 2131296376;

  public static int am_label = 2131296377;

  public static int ampm_input_layout = 2131296378;

  public static int ampm_layout = 2131296379;

  /**
   * animateToEnd, at 2131296385, is six above ampm_layout (2131296379), one of the wider jumps
   * near the top of the list. animateToStart follows at 2131296386.
   */
  public static int animateToEnd = 2131296385;

  public static int animateToStart = 2131296386;

  public static int antiClockwise = 2131296387;

  public static int anticipate = 2131296388;

  public static int app_icon = 2131296389;

  public static int app_info_layout = 2131296390;

  public static int app_name = 2131296391;

  public static int arc = 2131296393;

  public static int arrow = 2131296394;

  public static int arrow_blue_type = 2131296395;

  public static int arrow_down_type = 2131296396;

  public static int arrow_right_type = 2131296397;

  public static int arrow_up_type = 2131296398;

  public static int asConfigured = 2131296399;

  public static int associational_word = 2131296400;

  public static int associational_word_left_img = 2131296401;

  public static int associational_word_search_img = 2131296402;

  public static int async = 2131296403;

  public static int auto = 2131296404;

  public static int autoComplete = 2131296405;

  public static int autoCompleteToEnd = 2131296406;

  public static int autoCompleteToStart = 2131296407;

  public static int automatic = 2131296408;

  public static int avatar = 2131296409;

  public static int avenir_next_lt_pro_demi = 2131296410;

  public static int avenir_next_lt_pro_regular = 2131296411;

  public static int back_img = 2131296412;

  public static int background_img = 2131296413;

  public static int badge = 2131296414;

  public static int banner = 2131296415;

  public static int barrier = 2131296416;

  public static int barrier_start = 2131296417;

  public static int baseline = 2131296418;

  /**
   * bestChoice (2131296421) is three above baseline (2131296418). The numbers between them are
   * held by no field in this class.
   */
  public static int bestChoice = 2131296421;

  /**
   * The seven bind_ fields run consecutively from 2131296425 to 2131296431.
   * bind_get_verify_code_btn (2131296428) and bind_commit_verify_code_btn (2131296426) are
   * different ids, so requesting a code and submitting a code have to be told apart by comparing
   * against the right field.
   */
  public static int bind_cancel_btn = 2131296425;

  public static int bind_commit_verify_code_btn = 2131296426;

  public static int bind_down_arrow = 2131296427;

  public static int bind_get_verify_code_btn = 2131296428;

  public static int bind_phone_number_input = 2131296429;

  public static int bind_region_phone_code_text = 2131296430;

  public static int bind_verify_code_input = 2131296431;

  /**
   * The ten blank_ fields fill 2131296432 to 2131296441 with no gaps. blank_icon (2131296437) and
   * blank_icon_text_layout (2131296438) are separate ids even though one name contains the other.
   */
  public static int blank_assist_text = 2131296432;

  public static int blank_back = 2131296433;

  public static int blank_bottom_operate = 2131296434;

  public static int blank_center = 2131296435;

  public static int blank_front = 2131296436;

  public static int blank_icon = 2131296437;

  public static int blank_icon_text_layout = 2131296438;

  public static int blank_operate = 2131296439;

  public static int blank_root_view = 2131296440;

  public static int blank_text = 2131296441;

  public static int blocking = 2131296442;

  public static int bottom = 2131296444;

  public static int bottom_navigation = 2131296445;

  public static int bounce = 2131296446;

  /**
   * btn_account_dialog_negative (2131296450) and btn_account_dialog_positive (2131296451) are
   * adjacent. Within the btn_ names the steps then vary: btn_collect 2131296452, btn_exit
   * 2131296454, btn_layout 2131296456. Stepping by one from any btn_ id lands on no field half the
   * time.
   */
  public static int btn_account_dialog_negative = 2131296450;

  public static int btn_account_dialog_positive = 2131296451;

  public static int btn_collect = 2131296452;

  public static int btn_exit = 2131296454;

  public static int btn_layout = 2131296456;

  public static int btn_login = 2131296457;

  public static int btn_pause = 2131296458;

  public static int btn_play = 2131296460;

  public static int btn_register = 2131296462;

  public static int btn_replay_register = 2131296463;

  public static int btn_replay_verify = 2131296464;

  public static int btn_service = 2131296465;

  public static int buttonPanel = 2131296466;

  public static int button_barrier = 2131296467;

  public static int button_icon = 2131296469;

  public static int button_layout = 2131296470;

  public static int buttonbarPanel = 2131296471;

  public static int byRomVersion = 2131296472;

  public static int callMeasure = 2131296474;

  /**
   * cancel_button (2131296475), confirm_button (2131296597) and negative_btn (2131297332) are far
   * apart and unrelated in value. A check for "any dismiss button" must list each field it
   * accepts.
   */
  public static int cancel_button = 2131296475;

  public static int capture_layout = 2131296476;

  public static int card_bottom = 2131296477;

  public static int card_divider = 2131296478;

  public static int card_exclusive = 2131296479;

  public static int card_middle = 2131296480;

  public static int card_top = 2131296481;

  public static int carryVelocity = 2131296482;

  /**
   * center (2131296485) precedes centerCrop (2131296486) and centerInside (2131296487), because a
   * bare name sorts ahead of longer names that start with it. circle_center (2131296500) is a
   * separate id further down.
   */
  public static int center = 2131296485;

  public static int centerCrop = 2131296486;

  public static int centerInside = 2131296487;

  public static int cet_login_account_input = 2131296490;

  public static int cet_login_verify_input = 2131296491;

  public static int cet_password = 2131296492;

  public static int chain = 2131296493;

  /**
   * chain2 (2131296494) follows chain (2131296493). A trailing digit sorts after the bare name,
   * just as line1 to line3 follow line further down.
   */
  public static int chain2 = 2131296494;

  public static int checkbox = 2131296496;

  public static int checkbox_text = 2131296497;

  public static int checked = 2131296498;

  public static int chronometer = 2131296499;

  public static int circle_center = 2131296500;

  public static int circular = 2131296501;

  /**
   * The 16 cl_ fields fill 2131296502 to 2131296517 with no gaps. Their order follows the text
   * after the prefix, so cl_active_page is first and cl_view_more_item is last, whatever screen
   * each belongs to.
   */
  public static int cl_active_page = 2131296502;

  public static int cl_app_info_des = 2131296503;

  public static int cl_comment_container = 2131296504;

  public static int cl_community_search_content_page = 2131296505;

  public static int cl_flash_sale_content = 2131296506;

  public static int cl_flash_sale_item_layout = 2131296507;

  public static int cl_home_flash_sale_floor = 2131296508;

  public static int cl_home_tips_item = 2131296509;

  public static int cl_interweave_banner_container = 2131296510;

  public static int cl_label_container = 2131296511;

  public static int cl_like_container = 2131296512;

  public static int cl_setting_main_content_page = 2131296513;

  public static int cl_shop_order_item_container = 2131296514;

  public static int cl_tips_item_container = 2131296515;

  public static int cl_title_content = 2131296516;

  public static int cl_view_more_item = 2131296517;

  /**
   * The 39 classify_ fields run unbroken from 2131296518 to 2131296556. classify_banner_image
   * (2131296518) and classify_banner_iv (2131296519) are adjacent but distinct, so code that fills
   * a banner picture must use the one its layout actually carries.
   */
  public static int classify_banner_image = 2131296518;

  public static int classify_banner_iv = 2131296519;

  public static int classify_content = 2131296520;

  public static int classify_navigation_horizontal_scroll_view = 2131296521;

  public static int classify_navigation_item_divider = 2131296522;

  public static int classify_navigation_item_linear_layout = 2131296523;

  public static int classify_navigation_item_simple_image = 2131296524;

  public static int classify_navigation_item_simple_text = 2131296525;

  public static int classify_navigation_recycler_view = 2131296526;

  public static int classify_product_activity_info1 = 2131296527;

  public static int classify_product_activity_info2 = 2131296528;

  public static int classify_product_compare_linear_layout = 2131296529;

  public static int classify_product_discount = 2131296530;

  public static int classify_product_energy_label = 2131296531;

  public static int classify_product_list_bg = 2131296532;

  public static int classify_product_list_root = 2131296533;

  public static int classify_product_name = 2131296534;

  /**
   * classify_product_order_tag_tv (2131296535) and classify_product_tag_container (2131296546) are
   * eleven apart. Each classify_product_ name is an independent id, and the group's shared prefix
   * gives no grouping at run time.
   */
  public static int classify_product_order_tag_tv = 2131296535;

  public static int classify_product_original_price = 2131296536;

  public static int classify_product_picture = 2131296537;

  public static int classify_product_price_container = 2131296538;

  public static int classify_product_recycler_view = 2131296539;

  public static int classify_product_root = 2131296540;

  public static int classify_product_sale_price = 2131296541;

  public static int classify_product_selectable_color_container = 2131296542;

  public static int classify_product_sell_tag_img = 2131296543;

  public static int classify_product_seller_point = 2131296544;

  public static int classify_product_seller_point_and_activities_container = 2131296545;

  public static int classify_product_tag_container = 2131296546;

  public static int classify_seller_point_main_title = 2131296547;

  public static int classify_seller_point_sub_title = 2131296548;

  public static int classify_title = 2131296549;

  public static int classify_top_list_gradient_layer = 2131296550;

  public static int classify_top_list_header = 2131296551;

  public static int classify_top_list_linear_layout = 2131296552;

  public static int classify_top_list_navigation = 2131296553;

  public static int classify_top_list_pager_linear_layout = 2131296554;

  public static int classify_top_list_recycler_view = 2131296555;

  public static int classify_top_list_view_pager = 2131296556;

  public static int clear_cache_layout = 2131296557;

  public static int clear_text = 2131296558;

  public static int clock = 2131296561;

  public static int clockwise = 2131296562;

  public static int close_view = 2131296563;

  public static int closest = 2131296564;

  public static int collapsed_dilator_view = 2131296568;

  public static int collect_layout = 2131296569;

  public static int collect_text_tips = 2131296570;

  public static int collect_textview = 2131296571;

  public static int comm_retry_btn = 2131296572;

  /**
   * commit_pwd_btn (2131296576) is four above comm_retry_btn (2131296572). comm_retry_btn sorts
   * first because '_' comes before 'i'. commit_verify_btn follows at 2131296577.
   */
  public static int commit_pwd_btn = 2131296576;

  public static int commit_verify_btn = 2131296577;

  public static int commodity_discount = 2131296578;

  public static int commodity_label_sold_out = 2131296579;

  public static int commodity_market_price = 2131296580;

  public static int commodity_sale_price = 2131296581;

  public static int commodity_short_name = 2131296582;

  public static int common_dialog_checkbox = 2131296583;

  public static int common_dialog_checkbox_layout = 2131296584;

  public static int common_divider = 2131296585;

  public static int common_listview = 2131296586;

  public static int common_loadview = 2131296587;

  public static int community_bottom_dialog_first_item = 2131296588;

  public static int community_bottom_dialog_second_item = 2131296589;

  public static int community_search_records_list = 2131296590;

  public static int community_search_title = 2131296591;

  public static int community_title = 2131296592;

  /**
   * compat_latest (2131296593) and compat_rom11 (2131296594) are adjacent ids. The digits in
   * compat_rom11 have no link to its value.
   */
  public static int compat_latest = 2131296593;

  public static int compat_rom11 = 2131296594;

  public static int component = 2131296595;

  public static int compress = 2131296596;

  public static int confirm_button = 2131296597;

  public static int confirm_password_input = 2131296598;

  public static int confirm_password_input_label = 2131296599;

  public static int constraint = 2131296600;

  public static int contact_icon = 2131296601;

  public static int contact_load_default_layout = 2131296602;

  public static int contact_remark = 2131296603;

  public static int contact_title = 2131296604;

  public static int contact_title_single = 2131296605;

  /**
   * container (2131296607), content (2131296608) and contentPanel (2131296609) are separate ids
   * that differ by a few letters. contentPanel comes ahead of content_checkbox_layout (2131296610)
   * because 'P' sorts before '_'.
   */
  public static int container = 2131296607;

  public static int content = 2131296608;

  public static int contentPanel = 2131296609;

  public static int content_checkbox_layout = 2131296610;

  public static int content_description = 2131296611;

  public static int content_loading_layout_desc = 2131296612;

  public static int content_loading_layout_progressbar = 2131296613;

  public static int content_main_layout = 2131296614;

  public static int content_progress_info_layout = 2131296615;

  public static int content_progress_layout = 2131296616;

  public static int content_progress_layout_main_text = 2131296617;

  public static int content_progress_layout_num = 2131296618;

  public static int content_progress_layout_percent = 2131296619;

  public static int content_progress_layout_progressbar = 2131296620;

  public static int content_progress_layout_text = 2131296621;

  public static int content_root_layout = 2131296622;

  public static int content_tip = 2131296623;

  public static int contiguous = 2131296624;

  public static int continuousVelocity = 2131296625;

  public static int coordinator = 2131296626;

  public static int cos = 2131296627;

  public static int counterclockwise = 2131296628;

  public static int coupon_layout = 2131296629;

  public static int coupon_textview = 2131296630;

  public static int coupon_textview_tips = 2131296631;

  public static int cradle = 2131296632;

  public static int currentState = 2131296633;

  public static int current_play_position = 2131296634;

  public static int custom = 2131296635;

  public static int customPanel = 2131296636;

  public static int custom_delete_btn = 2131296637;

  public static int custom_switch_pwd_btn = 2131296638;

  public static int custom_type = 2131296639;

  public static int cut = 2131296640;

  public static int dark = 2131296641;

  public static int date_picker_actions = 2131296642;

  public static int decelerate = 2131296643;

  public static int decelerateAndComplete = 2131296644;

  public static int decor_content_parent = 2131296645;

  /**
   * defaultHeight (2131296647) and defaultType (2131296648) precede default_activity_button
   * (2131296649), again because capitals sort before the underscore.
   */
  public static int defaultHeight = 2131296647;

  public static int defaultType = 2131296648;

  public static int default_activity_button = 2131296649;

  public static int default_blank_view = 2131296650;

  public static int default_content_loading_image = 2131296651;

  public static int default_content_loading_textview = 2131296652;

  public static int default_image_content_loading = 2131296653;

  public static int default_layout = 2131296654;

  public static int default_tips = 2131296655;

  public static int deltaRelative = 2131296656;

  /**
   * "demestic" is spelled this way in the field name. Code pairing it with overseas must reference
   * both as written: demestic is 2131296657 and overseas is 2131297452.
   */
  public static int demestic = 2131296657;

  public static int description = 2131296659;

  public static int description_title = 2131296660;

  public static int design_bottom_sheet = 2131296661;

  public static int design_menu_item_action_area = 2131296662;

  public static int design_menu_item_action_area_stub = 2131296663;

  public static int design_menu_item_text = 2131296664;

  public static int design_navigation_view = 2131296665;

  public static int dialog_button = 2131296668;

  public static int dialog_title = 2131296669;

  /**
   * disjoint (2131296676) is seven above dialog_title (2131296669). No field in this class holds
   * the six numbers in between.
   */
  public static int disjoint = 2131296676;

  public static int divider = 2131296677;

  public static int dot = 2131296679;

  public static int download = 2131296680;

  /**
   * The eight drag fields, dragAnticlockwise to dragUp, run consecutively from 2131296681 to
   * 2131296688 in alphabetical order of the direction word. dragLeft (2131296685) and dragRight
   * (2131296686) are adjacent only because "Left" and "Right" sort next to each other among these
   * eight.
   */
  public static int dragAnticlockwise = 2131296681;

  public static int dragClockwise = 2131296682;

  public static int dragDown = 2131296683;

  public static int dragEnd = 2131296684;

  public static int dragLeft = 2131296685;

  public static int dragRight = 2131296686;

  public static int dragStart = 2131296687;

  public static int dragUp = 2131296688;

  public static int drag_hot = 2131296689;

  public static int dropdown_menu = 2131296690;

  public static int easeIn = 2131296692;

  public static int easeInOut = 2131296693;

  public static int easeOut = 2131296694;

  public static int east = 2131296695;

  /**
   * edit_Text (2131296696) has a capital T, which sorts before lowercase, so it comes ahead of
   * edit_query (2131296697). edit_text_id (2131296698) is a different field, because Java names
   * are case-sensitive.
   */
  public static int edit_Text = 2131296696;

  public static int edit_query = 2131296697;

  public static int edit_text_id = 2131296698;

  public static int elastic = 2131296699;

  public static int embed = 2131296700;

  /**
   * "empry" is spelled this way in this name, and it sorts before empty_state_bar (2131296702) and
   * empty_view (2131296703) because 'r' comes before 't'. These are three separate ids.
   */
  public static int empry_layout = 2131296701;

  public static int empty_state_bar = 2131296702;

  public static int empty_view = 2131296703;

  public static int end = 2131296704;

  public static int endToStart = 2131296705;

  public static int end_barrier = 2131296706;

  public static int end_space = 2131296707;

  public static int energyLabelRoot = 2131296708;

  public static int energyLevel = 2131296709;

  public static int error = 2131296712;

  public static int error_img = 2131296713;

  /**
   * The 45 ew_ fields fill 2131296714 to 2131296758 with no gaps. Pairs such as
   * ew_personal_info_name (2131296752) and ew_personal_info_name_label (2131296753) separate a
   * value view from its caption, so setting text through the wrong one compiles but writes to the
   * other view.
   */
  public static int ew_complete_person_info_checkbox = 2131296714;

  public static int ew_complete_person_info_gender_edittext = 2131296715;

  public static int ew_complete_person_info_gender_layout = 2131296716;

  public static int ew_complete_person_info_layout = 2131296717;

  public static int ew_complete_person_info_name_edittext = 2131296718;

  public static int ew_complete_person_info_name_layout = 2131296719;

  public static int ew_complete_person_info_phone_edittext = 2131296720;

  public static int ew_complete_person_info_phone_layout = 2131296721;

  public static int ew_complete_person_info_scrollView = 2131296722;

  public static int ew_complete_personal_info_submit = 2131296723;

  public static int ew_complete_personal_info_title = 2131296724;

  public static int ew_contact_us = 2131296725;

  public static int ew_detail_btn_layout = 2131296726;

  public static int ew_detail_card_number = 2131296727;

  public static int ew_detail_card_view = 2131296728;

  public static int ew_detail_license_number_layout = 2131296729;

  public static int ew_detail_license_number_title = 2131296730;

  public static int ew_detail_line = 2131296731;

  public static int ew_detail_personal_icon = 2131296732;

  public static int ew_detail_personal_info_btn = 2131296733;

  public static int ew_detail_personal_text = 2131296734;

  public static int ew_detail_recyclerview = 2131296735;

  public static int ew_detail_scroll_layout = 2131296736;

  public static int ew_detail_service_center_btn = 2131296737;

  public static int ew_detail_text_bg = 2131296738;

  public static int ew_personal_info_card_layout = 2131296739;

  public static int ew_personal_info_content = 2131296740;

  public static int ew_personal_info_content_tips1 = 2131296741;

  public static int ew_personal_info_content_tips2 = 2131296742;

  public static int ew_personal_info_content_tips3 = 2131296743;

  public static int ew_personal_info_default_layout = 2131296744;

  public static int ew_personal_info_delete_btn = 2131296745;

  public static int ew_personal_info_delete_layout = 2131296746;

  public static int ew_personal_info_gender = 2131296747;

  public static int ew_personal_info_gender_label = 2131296748;

  public static int ew_personal_info_gender_layout = 2131296749;

  public static int ew_personal_info_icon = 2131296750;

  public static int ew_personal_info_modify_btn = 2131296751;

  public static int ew_personal_info_name = 2131296752;

  public static int ew_personal_info_name_label = 2131296753;

  public static int ew_personal_info_name_layout = 2131296754;

  public static int ew_personal_info_phone = 2131296755;

  public static int ew_personal_info_phone_label = 2131296756;

  public static int ew_personal_info_phone_layout = 2131296757;

  public static int ew_personal_info_title = 2131296758;

  /**
   * These 34 branotro_ fields, 2131296759 to 2131296792, break the alphabetical order seen
   * elsewhere. They come right after ew_personal_info_title (2131296758) and before
   * expand_activities_button (2131296794), even though 'b' sorts before 'e'. Field order by name
   * therefore cannot predict value order; only the values themselves can.
   */
  public static int branotro_card_activated_date_value = 2131296759;

  public static int branotro_card_activated_date_value_layout = 2131296760;

  public static int branotro_card_activated_extend_time = 2131296761;

  public static int branotro_card_activated_imei = 2131296762;

  /**
   * Each _gdpr field is a separate id from its plain counterpart: branotro_card_activated_imei is
   * 2131296762 and branotro_card_activated_imei_gdpr is 2131296763. Code that switches between the
   * two variants must pick the field explicitly.
   */
  public static int branotro_card_activated_imei_gdpr = 2131296763;

  public static int branotro_card_activated_imei_value = 2131296764;

  public static int branotro_card_activated_imei_value_gdpr = 2131296765;

  public static int branotro_card_activated_model = 2131296766;

  public static int branotro_card_activated_model_gdpr = 2131296767;

  public static int branotro_card_activated_model_value = 2131296768;

  public static int branotro_card_activated_model_value_gdpr = 2131296769;

  public static int branotro_card_activated_warranty_to = 2131296770;

  public static int branotro_card_remind_activate_imei = 2131296771;

  public static int branotro_card_remind_activate_imei_value = 2131296772;

  public static int branotro_card_remind_activate_model = 2131296773;

  public static int branotro_card_remind_activate_model_value = 2131296774;

  public static int branotro_card_sub_title = 2131296775;

  public static int branotro_card_title = 2131296776;

  public static int branotro_default_tips1 = 2131296777;

  public static int branotro_default_tips2 = 2131296778;

  public static int branotro_detail_remind_activate_btn = 2131296779;

  public static int branotro_detail_tips3 = 2131296780;

  public static int branotro_detail_tips_content = 2131296781;

  public static int branotro_detail_tips_title = 2131296782;

  /**
   * The capital V in branotro_header_View is part of the name, so a lowercase spelling does not
   * compile.
   */
  public static int branotro_header_View = 2131296783;

  public static int branotro_remind_activate_btn_red_point = 2131296784;

  public static int branotro_remind_activate_btn_text = 2131296785;

  /**
   * The tips fields alternate between text and image: branotro_tips_1 is 2131296786,
   * branotro_tips_1_img 2131296787 and branotro_tips_2 2131296788. For these three pairs, tip n's
   * image id is its text id plus one, but that holds only because each _img name sorts directly
   * after its base name.
   */
  public static int branotro_tips_1 = 2131296786;

  public static int branotro_tips_1_img = 2131296787;

  public static int branotro_tips_2 = 2131296788;

  public static int branotro_tips_2_img = 2131296789;

  public static int branotro_tips_3 = 2131296790;

  public static int branotro_tips_3_img = 2131296791;

  public static int branotro_tips_title = 2131296792;

  /**
   * expand_activities_button (2131296794) is two above branotro_tips_title (2131296792). It
   * resumes the alphabetical run that the branotro_ block interrupted.
   */
  public static int expand_activities_button = 2131296794;

  public static int expanded_menu = 2131296796;

  public static int facial = 2131296797;

  public static int fade = 2131296798;

  /**
   * fill, at 2131296826, is 28 above fade (2131296798), and filled follows at 2131296829. Range
   * checks across neighbouring names are not reliable here.
   */
  public static int fill = 2131296826;

  public static int filled = 2131296829;

  public static int filter_tab_wrapper = 2131296830;

  /**
   * The first_, second_ and third_ tab groups are not evenly spaced: first_tab_img is 2131296836,
   * second_tab_img 2131297697 and third_tab_img 2131297884, steps of 861 and then 187. A tab index
   * therefore cannot be turned into an id by arithmetic.
   */
  public static int first_button = 2131296832;

  public static int first_circle_red_point = 2131296834;

  public static int first_num_red_point = 2131296835;

  public static int first_tab_img = 2131296836;

  public static int first_tab_layout = 2131296837;

  public static int first_tab_name = 2131296838;

  public static int firstpress_content = 2131296839;

  public static int firstpress_iv = 2131296840;

  public static int firstpress_time = 2131296841;

  public static int firstpress_title = 2131296842;

  /**
   * fitCenter (2131296843), fitEnd (2131296844) and fitStart (2131296845) are consecutive, while
   * fitXY (2131296847) comes two later. No field holds 2131296846.
   */
  public static int fitCenter = 2131296843;

  public static int fitEnd = 2131296844;

  public static int fitStart = 2131296845;

  public static int fitXY = 2131296847;

  public static int fixed = 2131296848;

  public static int fl_ew_card_container = 2131296849;

  public static int fl_search_page = 2131296850;

  public static int fl_splash_page = 2131296851;

  /**
   * The ten flash_sale_ fields run from 2131296852 to 2131296861. flash_sale_timer (2131296860)
   * and flash_sale_timer_end (2131296861) are different views, so code updating a countdown must
   * target the correct one.
   */
  public static int flash_sale_item_energy = 2131296852;

  public static int flash_sale_item_img = 2131296853;

  public static int flash_sale_item_new_price = 2131296854;

  public static int flash_sale_item_old_price = 2131296855;

  public static int flash_sale_item_space_title = 2131296856;

  public static int flash_sale_item_title = 2131296857;

  public static int flash_sale_recyclerView = 2131296858;

  public static int flash_sale_sold_out = 2131296859;

  public static int flash_sale_timer = 2131296860;

  public static int flash_sale_timer_end = 2131296861;

  public static int flip = 2131296862;

  public static int floating = 2131296863;

  public static int forever = 2131296864;

  public static int fragment_box = 2131296866;

  public static int fragment_container_view_tag = 2131296867;

  /**
   * The five fragment_support_ fields show the same break as the branotro_ block:
   * fragment_support_branotro_view (2131296870) comes after fragment_support_entire_header
   * (2131296869), although by name it would sort before it.
   */
  public static int fragment_support_account_view = 2131296868;

  public static int fragment_support_entire_header = 2131296869;

  public static int fragment_support_branotro_view = 2131296870;

  public static int fragment_support_member_view = 2131296871;

  public static int fragment_support_shop_view = 2131296872;

  public static int fromDefault = 2131296873;

  /**
   * fromTorviRia (2131296874) is unrelated to the torviria_ fields that start at 2131297382. The
   * spellings differ in case, and the values are 508 apart.
   */
  public static int fromTorviRia = 2131296874;

  public static int frost = 2131296875;

  public static int fullscreen_header = 2131296877;

  public static int func_arrow = 2131296878;

  public static int get_verify_code = 2131296880;

  public static int ghost_view = 2131296881;

  public static int ghost_view_holder = 2131296882;

  public static int gift_checkbox = 2131296883;

  public static int git_img = 2131296884;

  public static int glide_custom_view_target_tag = 2131296885;

  public static int glide_tag = 2131296886;

  public static int gone = 2131296887;

  public static int google_oauth_login = 2131296888;

  public static int group_divider = 2131296891;

  public static int guideline = 2131296894;

  public static int guideline_percent = 2131296895;

  public static int hardware = 2131296896;

  public static int header_title = 2131296897;

  public static int hide_ime_id = 2131296903;

  public static int home = 2131296905;

  public static int home_banner = 2131296907;

  public static int home_coordinatorLayout = 2131296908;

  public static int home_floor_title = 2131296909;

  public static int home_floor_title_layout = 2131296910;

  public static int home_floor_title_see_more = 2131296911;

  public static int home_floor_title_see_more_wrapper = 2131296912;

  public static int home_loading_img = 2131296913;

  /**
   * In the home_mind_item_ group all three icons come before all three titles, so item n's icon
   * and title are three apart. home_mind_item_icon_first is 2131296914 and
   * home_mind_item_title_first is 2131296917.
   */
  public static int home_mind_item_icon_first = 2131296914;

  public static int home_mind_item_icon_second = 2131296915;

  public static int home_mind_item_icon_third = 2131296916;

  public static int home_mind_item_title_first = 2131296917;

  public static int home_mind_item_title_second = 2131296918;

  public static int home_mind_item_title_third = 2131296919;

  public static int home_scrolllayout = 2131296920;

  public static int home_tab_un_login_window = 2131296921;

  public static int home_tips_recyclerView = 2131296922;

  public static int home_title = 2131296923;

  public static int honorRequest = 2131296924;

  public static int horizontal = 2131296925;

  public static int horizontal_only = 2131296926;

  public static int hot_key_word = 2131296927;

  public static int hour = 2131296928;

  public static int hours = 2131296929;

  public static int icon = 2131296930;

  public static int icon_frame = 2131296931;

  public static int icon_group = 2131296932;

  public static int icon_img = 2131296933;

  public static int icon_layout = 2131296934;

  public static int icon_message = 2131296935;

  public static int icon_only = 2131296936;

  /**
   * The five icon_size_ fields are consecutive, 2131296937 to 2131296941, and the number in each
   * name plays no part in its value. icon_size_48 (2131296940) is only one above icon_size_36
   * (2131296939).
   */
  public static int icon_size_24 = 2131296937;

  public static int icon_size_30 = 2131296938;

  public static int icon_size_36 = 2131296939;

  public static int icon_size_48 = 2131296940;

  public static int icon_size_64 = 2131296941;

  public static int identify_tip_text = 2131296942;

  public static int ignore = 2131296944;

  public static int ignoreRequest = 2131296945;

  /**
   * image (2131296946) and imageView (2131296947) are adjacent, but img is 2131296951, four
   * further on. Three near-synonyms give three distinct ids.
   */
  public static int image = 2131296946;

  public static int imageView = 2131296947;

  public static int img = 2131296951;

  public static int img_service = 2131296952;

  public static int immediateStop = 2131296953;

  public static int included = 2131296956;

  public static int indent = 2131296957;

  public static int indeterminate = 2131296958;

  public static int info = 2131296959;

  public static int info_layout = 2131296960;

  public static int input_block = 2131296962;

  /**
   * input_hour (2131296963) and input_minute (2131296964), label_hour (2131296999) and
   * label_minute (2131297000), and hour (2131296928) and minute (2131297265) are six separate ids.
   * Any code that touches hour or minute views must pick among them by name.
   */
  public static int input_hour = 2131296963;

  public static int input_minute = 2131296964;

  public static int input_mode = 2131296965;

  public static int input_separator = 2131296966;

  public static int invisible = 2131296967;

  public static int inward = 2131296968;

  public static int italic = 2131296970;

  public static int item_content = 2131296971;

  public static int item_content_with_dot = 2131296972;

  public static int item_divider = 2131296973;

  public static int item_normal_divider = 2131296974;

  public static int item_press = 2131296975;

  public static int item_time = 2131296976;

  public static int item_title = 2131296977;

  public static int item_touch_helper_previous_elevation = 2131296978;

  public static int iv_close = 2131296979;

  public static int iv_flash_sale_time_icon = 2131296980;

  public static int iv_floating_bg = 2131296981;

  public static int iv_floating_close = 2131296982;

  public static int iv_interweave_banner = 2131296983;

  public static int iv_label_icon = 2131296984;

  public static int iv_net_error = 2131296985;

  public static int iv_oauth_img = 2131296986;

  public static int iv_see_more = 2131296987;

  public static int iv_shop_picture = 2131296988;

  public static int iv_support_item_icon = 2131296990;

  public static int iv_view_more = 2131296991;

  public static int iv_vimg = 2131296992;

  public static int jumpToEnd = 2131296993;

  public static int jumpToStart = 2131296994;

  public static int jump_net = 2131296995;

  public static int keep_background = 2131296996;

  public static int label = 2131296997;

  public static int label_error = 2131296998;

  public static int label_hour = 2131296999;

  public static int label_minute = 2131297000;

  public static int labeled = 2131297001;

  public static int layout = 2131297002;

  public static int layout_error_page = 2131297005;

  public static int layout_more_login_type = 2131297007;

  /**
   * Several left_ fields and their right_ counterparts are 544 apart, for example left_button
   * 2131297011 and right_button 2131297555, or left_icon 2131297014 and right_icon 2131297558. The
   * right_ names also include fields with no left_ twin, such as right_linear_layout (2131297559),
   * and left_text (2131297015) has no right_ twin, so mirroring an id by adding 544 has no basis
   * in the class; name each field.
   */
  public static int left = 2131297008;

  public static int leftToRight = 2131297009;

  public static int left_barrier = 2131297010;

  public static int left_button = 2131297011;

  public static int left_button_layout = 2131297012;

  public static int left_content = 2131297013;

  public static int left_icon = 2131297014;

  public static int left_text = 2131297015;

  public static int light = 2131297017;

  public static int like_content = 2131297019;

  public static int like_hint = 2131297020;

  public static int line = 2131297021;

  /**
   * line1 to line3 (2131297022 to 2131297024) come straight after line (2131297021), so here the
   * suffix does match the offset from line. Each is still its own field.
   */
  public static int line1 = 2131297022;

  public static int line2 = 2131297023;

  public static int line3 = 2131297024;

  public static int linear = 2131297025;

  /**
   * listMode (2131297026) precedes list_footer_content (2131297027) because 'M' sorts before '_'.
   */
  public static int listMode = 2131297026;

  public static int list_footer_content = 2131297027;

  public static int list_footer_label_view = 2131297028;

  public static int list_footer_progressbar = 2131297029;

  public static int list_header_progressbar = 2131297030;

  public static int list_icon = 2131297031;

  public static int list_item = 2131297032;

  public static int list_main_content = 2131297033;

  public static int list_main_item = 2131297034;

  public static int list_select_item_container = 2131297035;

  public static int list_select_item_container_checkbox = 2131297036;

  public static int list_select_item_container_radiobtn = 2131297037;

  public static int list_static_header_img = 2131297038;

  public static int list_sub_item = 2131297039;

  public static int listview = 2131297040;

  public static int ll_container = 2131297041;

  public static int ll_content = 2131297042;

  public static int ll_default_splash = 2131297043;

  public static int ll_e_warranty_personal_info_container = 2131297044;

  public static int ll_ew_complete_personal_info_page = 2131297045;

  public static int ll_forum_message_center_page = 2131297048;

  public static int ll_layout = 2131297050;

  public static int ll_personal_info_container = 2131297051;

  public static int ll_privacy_content = 2131297052;

  public static int ll_privacy_content_page = 2131297053;

  public static int ll_service_one = 2131297055;

  public static int ll_setting_content = 2131297056;

  public static int ll_shop_container = 2131297057;

  public static int ll_shop_status = 2131297058;

  public static int ll_support_ew_card_container = 2131297059;

  public static int ll_title = 2131297060;

  public static int load_default_layout = 2131297061;

  public static int load_error_layout = 2131297062;

  public static int load_layout = 2131297063;

  public static int load_more_tip_view = 2131297064;

  public static int loading = 2131297065;

  public static int loading_bar = 2131297066;

  public static int loading_image = 2131297067;

  public static int loading_layout = 2131297068;

  public static int loadview = 2131297069;

  public static int login_by_account_pwd = 2131297071;

  public static int login_layout = 2131297072;

  public static int login_msg_layout = 2131297073;

  public static int login_replay_verify_tips = 2131297074;

  public static int login_txt = 2131297075;

  public static int lottie_layer_name = 2131297076;

  public static int lp_avatar_photo = 2131297077;

  public static int lp_real_name = 2131297078;

  public static int lp_real_name_area = 2131297079;

  public static int lp_registration_date = 2131297080;

  public static int lp_registration_date_area = 2131297081;

  public static int lp_usual_info_area = 2131297082;

  public static int m3_side_sheet = 2131297084;

  /**
   * The main_ names cover many screens in one alphabetical run, from main_backup_item (2131297085)
   * to main_warn_of_ew_tip3 (2131297183). Sharing the prefix does not make them one group at run
   * time.
   */
  public static int main_backup_item = 2131297085;

  public static int main_btn_active_agree = 2131297086;

  public static int main_btn_active_disagree = 2131297087;

  public static int main_button = 2131297088;

  public static int main_empty_layout = 2131297089;

  public static int main_ew_loading = 2131297090;

  public static int main_float_window = 2131297091;

  /**
   * The ten main_interest_item fields fill 2131297092 to 2131297101. The bare main_interest_item
   * and each suffixed name are separate ids, so a row and its parts are told apart only by the
   * field used.
   */
  public static int main_interest_item = 2131297092;

  public static int main_interest_item_arrow = 2131297093;

  public static int main_interest_item_bg_img = 2131297094;

  public static int main_interest_item_btn = 2131297095;

  public static int main_interest_item_content = 2131297096;

  public static int main_interest_item_desc = 2131297097;

  public static int main_interest_item_icon = 2131297098;

  public static int main_interest_item_name = 2131297099;

  public static int main_interest_item_status = 2131297100;

  public static int main_interest_item_time = 2131297101;

  public static int main_login_tips = 2131297102;

  public static int main_login_tips_cancel = 2131297103;

  public static int main_login_tips_confirm = 2131297104;

  public static int main_model_bottom_banner_btn = 2131297105;

  public static int main_model_bottom_banner_close_btn = 2131297106;

  public static int main_model_bottom_banner_tips = 2131297107;

  public static int main_model_bottom_banner_title = 2131297108;

  public static int main_model_bottom_banner_window = 2131297109;

  public static int main_model_country_choose_window = 2131297110;

  public static int main_model_country_tips = 2131297111;

  public static int main_model_country_tips_cancel = 2131297112;

  public static int main_model_country_tips_confirm = 2131297113;

  public static int main_new_arrival_banner_info_btn = 2131297114;

  public static int main_new_arrival_banner_info_btn_icon = 2131297115;

  public static int main_new_arrival_banner_info_btn_text = 2131297116;

  public static int main_new_arrival_banner_info_layout = 2131297117;

  public static int main_new_arrival_banner_info_subTitle = 2131297118;

  public static int main_new_arrival_banner_info_title = 2131297119;

  public static int main_new_arrival_banner_product_bottom_img_left = 2131297120;

  public static int main_new_arrival_banner_product_bottom_img_right = 2131297121;

  public static int main_new_arrival_banner_product_bottom_img_wrapper = 2131297122;

  public static int main_new_arrival_banner_product_bottom_item_layout = 2131297123;

  public static int main_new_arrival_banner_product_bottom_item_left = 2131297124;

  public static int main_new_arrival_banner_product_bottom_item_right = 2131297125;

  public static int main_new_arrival_banner_product_floor_info = 2131297126;

  public static int main_new_arrival_banner_product_floor_title = 2131297127;

  public static int main_new_arrival_banner_product_layout = 2131297128;

  public static int main_new_arrival_banner_product_simple_img = 2131297129;

  public static int main_new_arrival_banner_product_top_first_img = 2131297130;

  public static int main_new_arrival_banner_product_top_img = 2131297131;

  public static int main_new_arrival_banner_product_top_second_img = 2131297132;

  public static int main_new_arrival_banner_product_top_wrapper = 2131297133;

  /**
   * Energy-label ids appear under several prefixes with unrelated values:
   * classify_product_energy_label 2131296531, flash_sale_item_energy 2131296852, this field
   * 2131297134 and products_grid24_energy_label 2131297509. Code that treats all energy labels
   * alike must list each one.
   */
  public static int main_new_arrival_energy_label = 2131297134;

  public static int main_new_arrival_floor_icon_inner = 2131297135;

  public static int main_new_arrival_floor_icon_outer = 2131297136;

  public static int main_new_arrival_floor_layout = 2131297137;

  public static int main_new_arrival_floor_more = 2131297138;

  public static int main_new_arrival_floor_name = 2131297139;

  public static int main_new_arrival_product_item_img = 2131297140;

  public static int main_new_arrival_product_item_layout = 2131297141;

  public static int main_new_arrival_product_item_name = 2131297142;

  public static int main_new_arrival_product_item_price = 2131297143;

  public static int main_new_arrival_product_item_price_label_back = 2131297144;

  public static int main_new_arrival_product_item_price_label_front = 2131297145;

  public static int main_new_arrival_product_item_price_layout = 2131297146;

  public static int main_new_arrival_product_item_seller_point = 2131297147;

  public static int main_new_arrival_video_info_btn = 2131297148;

  public static int main_new_arrival_video_info_btn_icon = 2131297149;

  public static int main_new_arrival_video_info_btn_text = 2131297150;

  public static int main_new_arrival_video_info_layout = 2131297151;

  public static int main_new_arrival_video_info_subTitle = 2131297152;

  public static int main_new_arrival_video_info_title = 2131297153;

  public static int main_new_arrival_video_product_floor_info_bottom = 2131297154;

  public static int main_new_arrival_video_product_floor_info_top = 2131297155;

  public static int main_new_arrival_video_product_item_wrapper = 2131297156;

  public static int main_new_arrival_video_product_layout = 2131297157;

  public static int main_new_arrival_video_product_left_item = 2131297158;

  public static int main_new_arrival_video_product_player = 2131297159;

  public static int main_new_arrival_video_product_right_item = 2131297160;

  public static int main_new_arrival_video_product_top_wrapper = 2131297161;

  public static int main_new_user_gift = 2131297162;

  /**
   * The 14 main_support_ew_ fields run unbroken from 2131297163 to 2131297176.
   * main_support_ew_activate_btn (2131297163) and main_support_ew_activate_btn_red_point
   * (2131297164) are distinct, so showing the dot and handling the click use different ids.
   */
  public static int main_support_ew_activate_btn = 2131297163;

  public static int main_support_ew_activate_btn_red_point = 2131297164;

  public static int main_support_ew_activate_btn_text = 2131297165;

  public static int main_support_ew_arrow = 2131297166;

  public static int main_support_ew_card = 2131297167;

  public static int main_support_ew_companionship_time = 2131297168;

  public static int main_support_ew_due_time = 2131297169;

  public static int main_support_ew_due_time_question_icon = 2131297170;

  public static int main_support_ew_due_time_tips = 2131297171;

  public static int main_support_ew_due_time_wrapper = 2131297172;

  public static int main_support_ew_model = 2131297173;

  public static int main_support_ew_phone_img = 2131297174;

  public static int main_support_ew_tips = 2131297175;

  public static int main_support_ew_wrapper = 2131297176;

  public static int main_support_interest_btn = 2131297177;

  public static int main_support_interest_btn_text = 2131297178;

  public static int main_support_interest_enter = 2131297179;

  public static int main_support_interest_icon = 2131297180;

  public static int main_support_interest_name = 2131297181;

  public static int main_support_interest_time = 2131297182;

  public static int main_warn_of_ew_tip3 = 2131297183;

  /**
   * The six maintain_mode_ fields run from 2131297184 to 2131297189.
   */
  public static int maintain_mode_container = 2131297184;

  public static int maintain_mode_explain_img = 2131297185;

  public static int maintain_mode_explain_txt = 2131297186;

  public static int maintain_mode_guide_txt = 2131297187;

  public static int maintain_mode_linear = 2131297188;

  public static int maintain_mode_switch_layout = 2131297189;

  /**
   * margin_20 (2131297207) is 18 above maintain_mode_switch_layout (2131297189). The digits in
   * margin_20 and margin_24 (2131297208) are unrelated to the values.
   */
  public static int margin_20 = 2131297207;

  public static int margin_24 = 2131297208;

  public static int margin_intent = 2131297209;

  public static int marquee = 2131297210;

  public static int masked = 2131297211;

  public static int match_constraint = 2131297212;

  public static int match_parent = 2131297213;

  /**
   * The 20 material_ fields fill 2131297214 to 2131297233 with no gaps.
   * material_clock_period_am_button (2131297219) and material_clock_period_pm_button (2131297220)
   * are adjacent only because "am" sorts just before "pm" within this group.
   */
  public static int material_clock_display = 2131297214;

  public static int material_clock_display_and_toggle = 2131297215;

  public static int material_clock_face = 2131297216;

  public static int material_clock_hand = 2131297217;

  public static int material_clock_level = 2131297218;

  public static int material_clock_period_am_button = 2131297219;

  public static int material_clock_period_pm_button = 2131297220;

  public static int material_clock_period_toggle = 2131297221;

  public static int material_hour_text_input = 2131297222;

  public static int material_hour_tv = 2131297223;

  public static int material_label = 2131297224;

  public static int material_minute_text_input = 2131297225;

  public static int material_minute_tv = 2131297226;

  public static int material_textinput_timepicker = 2131297227;

  public static int material_timepicker_cancel_button = 2131297228;

  public static int material_timepicker_container = 2131297229;

  public static int material_timepicker_mode_button = 2131297230;

  public static int material_timepicker_ok_button = 2131297231;

  public static int material_timepicker_view = 2131297232;

  public static int material_value_index = 2131297233;

  public static int matrix = 2131297234;

  public static int member_arrow_icon = 2131297235;

  public static int member_benefit_first = 2131297236;

  public static int member_benefit_first_content = 2131297237;

  public static int member_benefit_first_icon = 2131297238;

  public static int member_benefit_second = 2131297239;

  public static int member_benefit_second_content = 2131297240;

  public static int member_benefit_second_icon = 2131297241;

  public static int member_center_wrapper = 2131297242;

  public static int member_introduction = 2131297243;

  public static int member_name = 2131297244;

  /**
   * message (2131297248), message1 (2131297249), message2 (2131297250) and message_custom
   * (2131297251) are four separate ids. The digit suffixes sort before the underscore name,
   * because '1' and '2' come before '_'.
   */
  public static int message = 2131297248;

  public static int message1 = 2131297249;

  public static int message2 = 2131297250;

  public static int message_custom = 2131297251;

  public static int message_detail_scroll_layout = 2131297252;

  public static int message_home_list = 2131297253;

  public static int message_home_log_in_btn = 2131297254;

  public static int message_home_log_in_wrapper = 2131297255;

  public static int message_home_notify_callback = 2131297256;

  public static int message_home_scroll_layout = 2131297257;

  public static int message_home_title = 2131297258;

  public static int message_recycle_list = 2131297259;

  public static int message_title_bar = 2131297260;

  public static int middle = 2131297261;

  public static int middle_line = 2131297262;

  public static int middle_title = 2131297263;

  public static int mini = 2131297264;

  public static int minute = 2131297265;

  public static int minutes = 2131297266;

  public static int model_pop_tips = 2131297269;

  public static int month_grid = 2131297270;

  public static int month_navigation_bar = 2131297271;

  public static int month_navigation_fragment_toggle = 2131297272;

  public static int month_navigation_next = 2131297273;

  public static int month_navigation_previous = 2131297274;

  public static int month_title = 2131297275;

  public static int motion_base = 2131297276;

  public static int move_continue = 2131297277;

  public static int msg_detail_item = 2131297278;

  public static int msg_detail_item_content_with_img = 2131297279;

  public static int msg_detail_item_content_without_img = 2131297280;

  public static int msg_detail_item_desc = 2131297281;

  public static int msg_detail_item_img = 2131297282;

  public static int msg_detail_item_time = 2131297283;

  public static int msg_detail_item_title = 2131297284;

  public static int msg_home_item_enter = 2131297285;

  public static int msg_home_item_icon = 2131297286;

  public static int msg_home_item_summary = 2131297287;

  public static int msg_home_item_time = 2131297288;

  public static int msg_home_item_title = 2131297289;

  public static int msg_home_item_top_divider = 2131297290;

  public static int msg_home_red_point = 2131297291;

  public static int msg_home_red_point_wrapper = 2131297292;

  public static int msg_home_unread_num = 2131297293;

  public static int mtrl_anchor_parent = 2131297294;

  public static int mtrl_calendar_day_selector_frame = 2131297295;

  public static int mtrl_calendar_days_of_week = 2131297296;

  public static int mtrl_calendar_frame = 2131297297;

  public static int mtrl_calendar_main_pane = 2131297298;

  public static int mtrl_calendar_months = 2131297299;

  public static int mtrl_calendar_selection_frame = 2131297300;

  public static int mtrl_calendar_text_input_frame = 2131297301;

  public static int mtrl_calendar_year_selector_frame = 2131297302;

  public static int mtrl_card_checked_layer_id = 2131297303;

  public static int mtrl_child_content_container = 2131297304;

  public static int mtrl_internal_children_alpha_tag = 2131297305;

  public static int mtrl_motion_snapshot_view = 2131297306;

  public static int mtrl_picker_fullscreen = 2131297307;

  public static int mtrl_picker_header = 2131297308;

  public static int mtrl_picker_header_selection_text = 2131297309;

  public static int mtrl_picker_header_title_and_selection = 2131297310;

  public static int mtrl_picker_header_toggle = 2131297311;

  public static int mtrl_picker_text_input_date = 2131297312;

  public static int mtrl_picker_text_input_range_end = 2131297313;

  public static int mtrl_picker_text_input_range_start = 2131297314;

  public static int mtrl_picker_title_text = 2131297315;

  public static int mtrl_view_tag_bottom_padding = 2131297316;

  public static int multi = 2131297317;

  public static int multiply = 2131297318;

  public static int name = 2131297319;

  public static int name_space = 2131297320;

  public static int navigation_bar_item_active_indicator_view = 2131297321;

  public static int navigation_bar_item_icon_container = 2131297322;

  public static int navigation_bar_item_icon_view = 2131297323;

  public static int navigation_bar_item_labels_group = 2131297324;

  public static int navigation_bar_item_large_label_view = 2131297325;

  public static int navigation_bar_item_small_label_view = 2131297326;

  /**
   * The four navigation_ tab names are not contiguous. navigation_community is 2131297327 and
   * navigation_home is 2131297329, with navigation_header_container (2131297328) between them. A
   * range test from community to support would also match the header container.
   */
  public static int navigation_community = 2131297327;

  public static int navigation_header_container = 2131297328;

  public static int navigation_home = 2131297329;

  public static int navigation_product = 2131297330;

  public static int navigation_support = 2131297331;

  public static int negative_btn = 2131297332;

  public static int nes_layout = 2131297333;

  public static int net_controller = 2131297335;

  public static int net_controller_layout = 2131297336;

  public static int net_error_img = 2131297337;

  public static int neverCompleteToEnd = 2131297339;

  public static int neverCompleteToStart = 2131297340;

  public static int new_arrival_change = 2131297341;

  public static int new_arrival_txt = 2131297342;

  public static int new_password_input = 2131297343;

  public static int new_password_input_label = 2131297344;

  public static int new_user_gift_dialog_view = 2131297345;

  public static int nickname = 2131297346;

  /**
   * noState (2131297348), none (2131297350), none_type (2131297351) and normal (2131297352) are
   * distinct ids, and no field holds 2131297349.
   */
  public static int noState = 2131297348;

  public static int no_more_layout = 2131297349;

  public static int none = 2131297350;

  public static int none_type = 2131297351;

  public static int normal = 2131297352;

  public static int north = 2131297353;

  public static int notification_background = 2131297355;

  public static int notification_main_column = 2131297356;

  public static int notification_main_column_container = 2131297357;

  public static int notify_content = 2131297358;

  public static int notify_content_layout = 2131297359;

  public static int notify_cover = 2131297360;

  public static int notify_icon = 2131297361;

  public static int notify_icon_layout = 2131297362;

  public static int notify_icon_rom20 = 2131297363;

  public static int notify_icon_rom30 = 2131297364;

  public static int notify_msg = 2131297365;

  public static int notify_pure_cover = 2131297366;

  public static int notify_tips_card = 2131297367;

  public static int notify_title = 2131297368;

  public static int notify_when = 2131297369;

  public static int ns_flash_sale = 2131297370;

  public static int ns_home_tips = 2131297371;

  public static int nsv_layout = 2131297372;

  public static int oauth_content_layout = 2131297373;

  public static int oauth_icon_layout = 2131297374;

  /**
   * off (2131297375) and on (2131297376) are adjacent only through sort order. Flipping a state by
   * adding or subtracting one has no basis in the class.
   */
  public static int off = 2131297375;

  public static int on = 2131297376;

  public static int orders_see_more = 2131297378;

  public static int orders_see_more_wrapper = 2131297379;

  public static int orders_title = 2131297380;

  /**
   * "orginui" is spelled this way in the field name and must be referenced as written. Its value,
   * 2131297381, directly precedes the torviria_ block.
   */
  public static int orginui_vcommonlayout_toptargetview_vtoobar = 2131297381;

  /**
   * These 68 torviria_ fields fill 2131297382 to 2131297449 with no gaps. They sit between
   * orginui_vcommonlayout_toptargetview_vtoobar (2131297381) and outline (2131297450), which again
   * shows that value order does not follow plain alphabetical order across the whole class.
   */
  public static int torviria_dialog_bottom_scroll_view = 2131297382;

  public static int torviria_dialog_divider = 2131297383;

  public static int torviria_dialog_lifecycle_listener = 2131297384;

  public static int torviria_dialog_top_cover_view = 2131297385;

  public static int torviria_dialog_top_divider = 2131297386;

  public static int torviria_dialog_top_scroll_layout = 2131297387;

  public static int torviria_dialog_top_scroll_view = 2131297388;

  /**
   * The suffixes _rom14_0, _rom14, _rom15_0 and _rom16_0 are part of each name and must be copied
   * exactly. Two names that differ only in such a suffix would be two different ids.
   */
  public static int torviria_vbadgedrawable_anchor_parent_rom14_0 = 2131297389;

  public static int torviria_vbadgedrawable_anchorview_layoutchanged_key_rom14 = 2131297390;

  public static int torviria_vbadgedrawable_attach_anchorview_gravity_bottom_end_key_rom14 = 2131297391;

  public static int torviria_vbadgedrawable_attach_anchorview_gravity_bottom_start_key_rom14 = 2131297392;

  public static int torviria_vbadgedrawable_attach_anchorview_gravity_center_vertical_end_key_rom14 = 2131297393;

  /**
   * This name contains a double underscore before "key". A reference written with a single
   * underscore does not compile.
   */
  public static int torviria_vbadgedrawable_attach_anchorview_gravity_center_vertical_start__key_rom14 = 2131297394;

  public static int torviria_vbadgedrawable_attach_anchorview_gravity_noavaliable_key_rom14 = 2131297395;

  public static int torviria_vbadgedrawable_attach_anchorview_gravity_top_end_key_rom14 = 2131297396;

  public static int torviria_vbadgedrawable_attach_anchorview_gravity_top_start_key_rom14 = 2131297397;

  public static int torviria_vcoordinatorlayout_blurbottom_rom14_0 = 2131297398;

  public static int torviria_vcoordinatorlayout_blurtop_rom14_0 = 2131297399;

  public static int torviria_vcoordinatorlayout_dummyview_rom14_0 = 2131297400;

  public static int torviria_vcoordinatorlayout_increase_height_compat_id = 2131297401;

  public static int torviria_vcoordinatorlayout_translate_height_compat_id = 2131297402;

  public static int torviria_vcoordinatorlayout_view_offset_helper_rom14_0 = 2131297403;

  public static int torviria_vcoordinatorlayout_vsearchview_active_rom14_0 = 2131297404;

  public static int torviria_vcore_animatedvectordrawable_listener_rom14 = 2131297405;

  public static int torviria_vcore_badge_drawable_attach_animator_rom14 = 2131297406;

  public static int torviria_vcore_badge_drawable_detach_animator_rom14 = 2131297407;

  public static int torviria_vcore_isblankview_rom16_0 = 2131297408;

  public static int torviria_vcore_targetscrollview_childview_first_rom16_0 = 2131297409;

  public static int torviria_vcore_targetscrollview_childview_last_rom16_0 = 2131297410;

  public static int torviria_vcore_targetscrollview_itemdecoration_drawacontent_rom16_0 = 2131297411;

  public static int torviria_vcore_viewtouchlistener_alpha_rom14 = 2131297412;

  public static int torviria_vcore_viewtouchlistener_animType_rom14 = 2131297413;

  public static int torviria_vcore_viewtouchlistener_checkviewenable_animator_rom14 = 2131297414;

  public static int torviria_vcore_viewtouchlistener_customtouchlistener_rom14 = 2131297415;

  public static int torviria_vcore_viewtouchlistener_down_animator_animatorlistener_rom14 = 2131297416;

  public static int torviria_vcore_viewtouchlistener_down_animator_rom14 = 2131297417;

  public static int torviria_vcore_viewtouchlistener_scale_rom14 = 2131297418;

  public static int torviria_vcore_viewtouchlistener_up_animator_duration_time_rom14 = 2131297419;

  public static int torviria_vcore_viewtouchlistener_up_animator_rom14 = 2131297420;

  public static int torviria_vdialog_multi_choice_view_tag = 2131297421;

  public static int torviria_vdialog_multiline_view_tag = 2131297422;

  public static int torviria_vdialog_single_choice_view_tag = 2131297423;

  public static int torviria_vdialog_single_view_tag = 2131297424;

  public static int torviria_vedittext_line_content = 2131297425;

  public static int torviria_vmoveboolbutton_rotateloading_loadingColor_rom15_0 = 2131297426;

  public static int torviria_vmoveboolbutton_rotateloading_ringEndColor_rom15_0 = 2131297427;

  public static int torviria_vsearch2_back_img = 2131297428;

  public static int torviria_vsearch2_end_func_icon = 2131297429;

  public static int torviria_vsearch2_start_func_icon = 2131297430;

  public static int torviria_vsearch_back_img = 2131297431;

  public static int torviria_vtoolbar_edit_center_title_rom14_0 = 2131297432;

  public static int torviria_vtoolbar_edit_left_button_rom14_0 = 2131297433;

  public static int torviria_vtoolbar_edit_right_button_rom14_0 = 2131297434;

  public static int torviria_vtoolbar_expandedcollasp_container_rom14_0 = 2131297435;

  public static int torviria_vtoolbar_expandedcollasp_title_rom14_0 = 2131297436;

  public static int torviria_vtoolbar_menu_vcheckbox_rom14_0 = 2131297437;

  public static int torviria_vtoolbar_navigation_view_btn_rom14_0 = 2131297438;

  public static int torviria_vtoolbar_navigation_view_rom14_0 = 2131297439;

  public static int torviria_vtoolbar_normal_sub_title_rom14_0 = 2131297440;

  public static int torviria_vtoolbar_normal_title_rom14_0 = 2131297441;

  public static int torviria_vtoolbar_tagkey_menuview_mark_top_end_rom14_0 = 2131297442;

  public static int torviria_vtoolbar_tagkey_optimize_viewcomsume_isinit_rom14_0 = 2131297443;

  public static int torviria_vtoolbar_tagkey_vmenuItemview_itemdata_rom14_0 = 2131297444;

  public static int torviria_vtoolbar_veditlayout_container_rom14_0 = 2131297445;

  public static int torviria_vtoolbar_viewgroup_vcheckbox_rom14_0 = 2131297446;

  public static int torviria_vtoolbar_viewgroup_vprogressbar_rom14_0 = 2131297447;

  public static int torviria_vtoolbar_vtoolbarinternal_container_rom14_0 = 2131297448;

  public static int torviria_vtoolbar_vtoolbarinternal_menulayout_container_rom14_0 = 2131297449;

  /**
   * outline (2131297450) resumes the alphabetical run right after the last torviria_ field
   * (2131297449).
   */
  public static int outline = 2131297450;

  public static int outward = 2131297451;

  public static int overseas = 2131297452;

  public static int overshoot = 2131297453;

  public static int packed = 2131297454;

  public static int padding_intent = 2131297455;

  public static int parallax = 2131297456;

  /**
   * parent (2131297457), parentPanel (2131297458), parentRelative (2131297459) and parent_matrix
   * (2131297460) are four ids. The camel-case forms come first because capitals sort before '_'.
   */
  public static int parent = 2131297457;

  public static int parentPanel = 2131297458;

  public static int parentRelative = 2131297459;

  public static int parent_matrix = 2131297460;

  public static int password_toggle = 2131297461;

  public static int path = 2131297462;

  public static int pathRelative = 2131297463;

  public static int percent = 2131297465;

  public static int permut = 2131297466;

  public static int phone_num_verify_input = 2131297467;

  public static int pin = 2131297468;

  public static int play_progress = 2131297469;

  public static int player_content_frame = 2131297470;

  public static int player_controller_placeholder = 2131297471;

  public static int player_overlay = 2131297472;

  public static int player_title = 2131297473;

  /**
   * pm_input_label (2131297474) sits 1098 above am_input_label (2131296376). Matching AM and PM
   * views cannot be paired by offset.
   */
  public static int pm_input_label = 2131297474;

  public static int pm_label = 2131297475;

  public static int policy_check = 2131297476;

  public static int policy_layout = 2131297477;

  public static int policy_text = 2131297478;

  public static int position = 2131297479;

  public static int postLayout = 2131297480;

  public static int preferences_detail = 2131297481;

  public static int preferences_header = 2131297482;

  public static int preferences_sliding_pane_layout = 2131297483;

  public static int press_content = 2131297484;

  public static int press_content_item_image = 2131297485;

  public static int press_content_item_time = 2131297486;

  public static int press_content_item_title = 2131297487;

  public static int press_vertical_recyclerview = 2131297488;

  public static int pressed = 2131297489;

  public static int price = 2131297490;

  public static int price_label_back = 2131297491;

  public static int price_label_front = 2131297492;

  public static int price_layout = 2131297493;

  /**
   * "wapper" is spelled this way in price_wapper (2131297494), unlike the wrapper spelling in
   * names such as see_more_wrapper, so references must copy each spelling from its own field.
   */
  public static int price_wapper = 2131297494;

  /**
   * The seven privacy_activity_ fields run from 2131297495 to 2131297501.
   */
  public static int privacy_activity_cookie_layout = 2131297495;

  public static int privacy_activity_deregister_service_layout = 2131297496;

  public static int privacy_activity_main_title_view = 2131297497;

  public static int privacy_activity_open_resource_layout = 2131297498;

  public static int privacy_activity_privacy_support_layout = 2131297499;

  public static int privacy_activity_privacy_terms_layout = 2131297500;

  public static int privacy_activity_user_terms_layout = 2131297501;

  public static int privacy_layout = 2131297502;

  public static int privacy_policy_update_dialog_message = 2131297503;

  public static int privacy_progressBar = 2131297504;

  public static int privacy_scrollview = 2131297505;

  public static int privacy_text = 2131297506;

  public static int privacy_update = 2131297507;

  public static int productInfoSheet = 2131297508;

  public static int products_grid24_energy_label = 2131297509;

  public static int products_grid28_energy_label = 2131297510;

  public static int products_lane_energy_label = 2131297511;

  /**
   * progressBar (2131297512) and progress_bar (2131297513) differ only by case and an underscore,
   * yet they are two ids; privacy_progressBar (2131297504) is a third. Using the wrong one
   * compiles and fails only at lookup.
   */
  public static int progressBar = 2131297512;

  public static int progress_bar = 2131297513;

  public static int progress_bar_layout = 2131297514;

  public static int progress_circular = 2131297515;

  public static int progress_horizontal = 2131297516;

  public static int promotion_item_img = 2131297517;

  public static int promotion_item_layout = 2131297518;

  public static int promotion_item_title = 2131297519;

  public static int push_notify_layout = 2131297520;

  public static int pwd_input_layout = 2131297521;

  /**
   * radial_picker (2131297525) is four above pwd_input_layout (2131297521).
   */
  public static int radial_picker = 2131297525;

  public static int radio = 2131297526;

  public static int real_name_icon = 2131297528;

  public static int records_title = 2131297529;

  public static int rectangles = 2131297530;

  /**
   * recycle_view (2131297531), recycler_view (2131297532) and recycleview (2131297534) are three
   * near-identical names with three values. Each must match the spelling its layout uses.
   */
  public static int recycle_view = 2131297531;

  public static int recycler_view = 2131297532;

  public static int recycleview = 2131297534;

  public static int ref_content = 2131297535;

  public static int refresh_foot_view = 2131297537;

  public static int reg_confirm_tips = 2131297538;

  public static int region_phone_layout = 2131297539;

  public static int region_phone_text = 2131297540;

  public static int register_date_icon = 2131297541;

  public static int remove_account_btn = 2131297542;

  public static int remove_account_divider = 2131297543;

  public static int remove_account_layout = 2131297544;

  public static int restart = 2131297545;

  public static int retention_dialog_content1 = 2131297546;

  public static int retention_dialog_content2 = 2131297547;

  public static int retention_dialog_content3 = 2131297548;

  /**
   * reverse (2131297550) is two above retention_dialog_content3 (2131297548). The three
   * retention_dialog_content fields before it are consecutive from 2131297546.
   */
  public static int reverse = 2131297550;

  public static int reverseSawtooth = 2131297551;

  public static int right = 2131297552;

  public static int rightToLeft = 2131297553;

  public static int right_barrier = 2131297554;

  public static int right_button = 2131297555;

  public static int right_button_layout = 2131297556;

  public static int right_content = 2131297557;

  public static int right_icon = 2131297558;

  public static int right_linear_layout = 2131297559;

  public static int right_selected_icon = 2131297560;

  public static int right_side = 2131297561;

  /**
   * The rl_ fields are not contiguous: rl_oauth_manager (2131297581) is six above
   * rl_maintain_mode_page (2131297575).
   */
  public static int rl_contact_item_view = 2131297562;

  public static int rl_contact_us_content_page = 2131297563;

  public static int rl_content = 2131297564;

  public static int rl_ew_detail_page = 2131297565;

  public static int rl_ew_personal_info_page = 2131297566;

  public static int rl_forum_image_preview_page = 2131297567;

  public static int rl_interests_detail_content_page = 2131297570;

  public static int rl_interests_info_container = 2131297571;

  public static int rl_main_message_center_home_page = 2131297572;

  public static int rl_main_message_detail_page = 2131297573;

  public static int rl_maintain_backup_page = 2131297574;

  public static int rl_maintain_mode_page = 2131297575;

  public static int rl_oauth_manager = 2131297581;

  public static int rl_privacy_detail_page = 2131297582;

  public static int rl_select_regions_page = 2131297583;

  public static int rl_web_page = 2131297584;

  public static int rl_wrap = 2131297585;

  public static int root = 2131297586;

  public static int rootview = 2131297587;

  public static int rotation_indicator = 2131297588;

  public static int rotation_mutiscreenview = 2131297589;

  public static int rotation_mutiscreenview_content = 2131297590;

  public static int rotation_mutiscreenview_image = 2131297591;

  public static int rotation_mutiscreenview_title = 2131297592;

  public static int rounded = 2131297593;

  public static int row_index_key = 2131297594;

  public static int sale_layout = 2131297596;

  public static int save_non_transition_alpha = 2131297597;

  public static int save_overlay_view = 2131297598;

  public static int sawtooth = 2131297599;

  public static int scale = 2131297600;

  public static int screen = 2131297602;

  public static int scrollIndicatorDown = 2131297604;

  public static int scrollIndicatorUp = 2131297605;

  /**
   * scrollView (2131297606), scroll_view (2131297611) and scrollview (2131297613) differ only by
   * case and underscores. They are three separate ids, and picking the wrong one compiles without
   * warning.
   */
  public static int scrollView = 2131297606;

  public static int scroll_content = 2131297608;

  public static int scroll_content_stub = 2131297609;

  public static int scroll_ll = 2131297610;

  public static int scroll_view = 2131297611;

  public static int scrollable = 2131297612;

  public static int scrollview = 2131297613;

  public static int search_associational_commodity = 2131297614;

  public static int search_associational_commodity_img = 2131297615;

  public static int search_associational_commodity_img_layout = 2131297616;

  public static int search_associational_commodity_msg = 2131297617;

  public static int search_associational_recycler_view = 2131297618;

  public static int search_associational_scroll_layout = 2131297619;

  public static int search_associational_word_item = 2131297620;

  public static int search_associational_word_list = 2131297621;

  public static int search_badge = 2131297622;

  public static int search_bar = 2131297623;

  public static int search_bar_text_view = 2131297624;

  public static int search_button = 2131297625;

  public static int search_close_btn = 2131297626;

  public static int search_default_layout = 2131297627;

  public static int search_divider = 2131297628;

  public static int search_edit = 2131297629;

  public static int search_edit_frame = 2131297630;

  public static int search_enter_img = 2131297632;

  public static int search_enter_layout = 2131297633;

  public static int search_enter_text_switcher = 2131297634;

  public static int search_enter_view = 2131297635;

  public static int search_go_btn = 2131297636;

  public static int search_img = 2131297637;

  public static int search_item_recommend_flow_view = 2131297638;

  public static int search_item_recommend_layout = 2131297639;

  public static int search_item_recommend_title = 2131297640;

  public static int search_layout_wrapper = 2131297641;

  public static int search_mag_icon = 2131297643;

  public static int search_plate = 2131297644;

  public static int search_recommend_lable = 2131297645;

  public static int search_recommend_recycler_view = 2131297646;

  public static int search_records_delete = 2131297647;

  public static int search_records_flow_view = 2131297648;

  public static int search_records_key_word = 2131297649;

  /**
   * search_result_empty_layout (2131297652) is three above search_records_key_word (2131297649).
   * Even inside the search_ prefix the values have gaps.
   */
  public static int search_result_empty_layout = 2131297652;

  public static int search_result_filter_tab_layout = 2131297653;

  /**
   * The search_result_item_ and search_result_recommend_ groups run in parallel, ten apart:
   * search_result_item_img is 2131297656 and search_result_recommend_img is 2131297666, and the
   * _name pair is 2131297660 and 2131297670. That spacing comes from the sort order of the names
   * alone.
   */
  public static int search_result_item_bottom_divider = 2131297654;

  public static int search_result_item_discount_ratio = 2131297655;

  public static int search_result_item_img = 2131297656;

  public static int search_result_item_info = 2131297657;

  public static int search_result_item_layout = 2131297658;

  public static int search_result_item_market_price = 2131297659;

  public static int search_result_item_name = 2131297660;

  public static int search_result_item_sale_price = 2131297661;

  public static int search_result_item_sold_out = 2131297662;

  public static int search_result_item_top_divider = 2131297663;

  public static int search_result_recommend_bottom_divider = 2131297664;

  public static int search_result_recommend_discount_ratio = 2131297665;

  public static int search_result_recommend_img = 2131297666;

  public static int search_result_recommend_info = 2131297667;

  public static int search_result_recommend_layout = 2131297668;

  public static int search_result_recommend_market_price = 2131297669;

  public static int search_result_recommend_name = 2131297670;

  public static int search_result_recommend_sale_price = 2131297671;

  public static int search_result_recommend_top_title = 2131297672;

  public static int search_result_recycler_view = 2131297673;

  public static int search_result_scroll_layout = 2131297674;

  public static int search_src_text = 2131297676;

  public static int search_support_item = 2131297677;

  public static int search_view = 2131297678;

  public static int search_view_background = 2131297679;

  public static int search_view_clear_button = 2131297680;

  public static int search_view_content_container = 2131297681;

  public static int search_view_divider = 2131297682;

  public static int search_view_dummy_toolbar = 2131297683;

  public static int search_view_edit_text = 2131297684;

  public static int search_view_header_container = 2131297685;

  public static int search_view_root = 2131297686;

  public static int search_view_scrim = 2131297687;

  public static int search_view_search_prefix = 2131297688;

  public static int search_view_status_bar_spacer = 2131297689;

  public static int search_view_toolbar = 2131297690;

  public static int search_view_toolbar_container = 2131297691;

  public static int search_voice_btn = 2131297692;

  public static int second_button = 2131297693;

  public static int second_circle_red_point = 2131297695;

  public static int second_num_red_point = 2131297696;

  public static int second_tab_img = 2131297697;

  public static int second_tab_layout = 2131297698;

  public static int second_tab_name = 2131297699;

  public static int secondary_button = 2131297700;

  public static int see_more = 2131297701;

  public static int see_more_wrapper = 2131297702;

  public static int seekbar = 2131297703;

  public static int seekbar_value = 2131297704;

  public static int segment = 2131297705;

  public static int select_dialog_listview = 2131297706;

  /**
   * select_region_ (singular) and select_regions_ (plural) are separate name sets.
   * select_region_layout is 2131297709 and select_regions_confirm is 2131297710, so dropping or
   * adding the 's' gives a different id.
   */
  public static int select_region_item_layout = 2131297707;

  public static int select_region_item_radio_btn = 2131297708;

  public static int select_region_layout = 2131297709;

  public static int select_regions_confirm = 2131297710;

  public static int select_regions_default_layout = 2131297711;

  public static int select_regions_divider = 2131297712;

  public static int select_regions_recyclerview = 2131297713;

  public static int select_regions_scroll_layout = 2131297714;

  public static int select_regions_title_view = 2131297715;

  public static int selected = 2131297716;

  public static int selection_type = 2131297717;

  /**
   * separator (2131297720) is three above selection_type (2131297717).
   */
  public static int separator = 2131297720;

  public static int setting_coordinatorLayout = 2131297721;

  public static int sharedValueSet = 2131297723;

  public static int sharedValueUnset = 2131297724;

  public static int sheet_bar_icon = 2131297725;

  public static int sheet_btn = 2131297726;

  public static int sheet_dialog_bottom_button_container = 2131297727;

  public static int sheet_dialog_button_left = 2131297728;

  public static int sheet_dialog_button_right = 2131297729;

  public static int sheet_dialog_close_button = 2131297730;

  public static int sheet_dialog_main_button = 2131297731;

  public static int sheet_dialog_secondary_button = 2131297732;

  public static int sheet_dialog_sub_title = 2131297733;

  public static int sheet_dialog_title = 2131297734;

  public static int sheet_dialog_title_container = 2131297735;

  public static int sheet_dialog_title_description = 2131297736;

  public static int sheet_dialog_title_image = 2131297737;

  /**
   * shop_item1 to shop_item4 are consecutive, 2131297738 to 2131297741. shop_item1 plus n − 1
   * equals shop_itemn only for n from 1 to 4; the next value, 2131297742, is
   * shop_order_count_down_timer_view.
   */
  public static int shop_item1 = 2131297738;

  public static int shop_item2 = 2131297739;

  public static int shop_item3 = 2131297740;

  public static int shop_item4 = 2131297741;

  public static int shop_order_count_down_timer_view = 2131297742;

  public static int shop_orders_carousel_view = 2131297743;

  public static int shop_orders_carousel_viewpager = 2131297744;

  public static int shop_orders_indicator = 2131297745;

  public static int shop_sub_icon = 2131297746;

  public static int shop_sub_red = 2131297747;

  public static int shop_sub_title = 2131297748;

  public static int shortcut = 2131297749;

  public static int showInSearchViewResult = 2131297752;

  public static int sin = 2131297755;

  public static int single = 2131297756;

  public static int siv_right_arrow = 2131297757;

  /**
   * The size_ fields sort by letter, not by size: size_l (2131297758), size_m, size_s, size_xl
   * (2131297761). Comparing the ids says nothing about which size is larger.
   */
  public static int size_l = 2131297758;

  public static int size_m = 2131297759;

  public static int size_s = 2131297760;

  public static int size_xl = 2131297761;

  public static int skip_btn = 2131297763;

  public static int skipped = 2131297764;

  public static int slide = 2131297765;

  public static int small_title = 2131297766;

  /**
   * snackbar_action (2131297768) and vsnackbar_action (2131298072) are different ids 304 apart.
   * The leading 'v' makes them distinct names.
   */
  public static int snackbar_action = 2131297768;

  public static int snackbar_text = 2131297769;

  public static int software = 2131297772;

  public static int south = 2131297773;

  public static int spacer = 2131297774;

  public static int special_effects_controller_view_tag = 2131297775;

  public static int special_offers_banner = 2131297776;

  public static int special_offers_tips_card = 2131297777;

  public static int spinner = 2131297778;

  public static int splash_app_name = 2131297779;

  public static int splash_icon_image_view = 2131297780;

  public static int splash_imageview = 2131297781;

  public static int splash_introduction_bottom = 2131297782;

  public static int splash_introduction_top = 2131297783;

  public static int splash_layout = 2131297784;

  public static int spline = 2131297785;

  public static int split_action_bar = 2131297786;

  public static int spread = 2131297787;

  public static int spread_inside = 2131297788;

  public static int spring = 2131297789;

  public static int square = 2131297790;

  public static int src_atop = 2131297791;

  public static int src_in = 2131297792;

  public static int src_over = 2131297793;

  public static int standard = 2131297794;

  /**
   * start (2131297795), startHorizontal, startToEnd and startVertical (2131297798) are
   * consecutive. start_over (2131297800) comes after a one-number gap, followed by start_space
   * (2131297801).
   */
  public static int start = 2131297795;

  public static int startHorizontal = 2131297796;

  public static int startToEnd = 2131297797;

  public static int startVertical = 2131297798;

  public static int start_over = 2131297800;

  public static int start_space = 2131297801;

  public static int staticLayout = 2131297803;

  public static int staticPostLayout = 2131297804;

  public static int status_bar = 2131297805;

  public static int stop = 2131297806;

  public static int stretch = 2131297807;

  public static int strip_line = 2131297808;

  public static int stroke = 2131297809;

  public static int subSamplingScaleImageView = 2131297810;

  public static int submenuarrow = 2131297811;

  public static int submit_area = 2131297812;

  public static int subtitle = 2131297813;

  public static int subtitle_container = 2131297814;

  public static int subtitle_fade = 2131297815;

  public static int summary = 2131297818;

  /**
   * "suport" is spelled this way in suport_title (2131297819), as is "fragement" in
   * support_fragement_listview (2131297821). References must match these spellings.
   */
  public static int suport_title = 2131297819;

  public static int support_fragement_listview = 2131297821;

  public static int support_fragment_account_avatar_imageview = 2131297822;

  public static int support_fragment_account_info_textview = 2131297823;

  public static int support_fragment_account_login_btn = 2131297824;

  public static int support_fragment_account_login_layout = 2131297825;

  public static int support_scrolllayout = 2131297826;

  public static int sv_content = 2131297827;

  public static int swipe_content = 2131297828;

  public static int swipe_left = 2131297829;

  public static int swipe_load_more_footer = 2131297830;

  public static int swipe_refresh_header = 2131297831;

  public static int swipe_right = 2131297832;

  public static int switchWidget = 2131297833;

  public static int switch_btn = 2131297834;

  public static int switch_login_acc_btn = 2131297835;

  public static int switch_type = 2131297836;

  public static int system_notify_layout = 2131297837;

  public static int tabLayout_subtitle = 2131297838;

  public static int tabMode = 2131297839;

  public static int tab_content = 2131297840;

  public static int tab_text = 2131297841;

  /**
   * The 22 tag_ fields fill 2131297842 to 2131297863 with no gaps.
   */
  public static int tag_accessibility_actions = 2131297842;

  public static int tag_accessibility_clickable_spans = 2131297843;

  public static int tag_accessibility_heading = 2131297844;

  public static int tag_accessibility_pane_title = 2131297845;

  public static int tag_child_view_clear_material = 2131297846;

  public static int tag_child_view_material_blur_alpha = 2131297847;

  public static int tag_child_view_show_divider = 2131297848;

  public static int tag_last_set_fontlevel_curfontlimit = 2131297849;

  public static int tag_last_set_fontlevel_curtextsize = 2131297850;

  public static int tag_last_set_fontlevel_curtotextsize = 2131297851;

  public static int tag_nav_badge_animator = 2131297852;

  public static int tag_on_apply_window_listener = 2131297853;

  public static int tag_on_receive_content_listener = 2131297854;

  public static int tag_on_receive_content_mime_types = 2131297855;

  public static int tag_origin_res_map_parser = 2131297856;

  public static int tag_origin_res_map_view_attrs = 2131297857;

  public static int tag_screen_reader_focusable = 2131297858;

  public static int tag_state_description = 2131297859;

  public static int tag_transition_group = 2131297860;

  public static int tag_unhandled_key_event_manager = 2131297861;

  public static int tag_unhandled_key_listeners = 2131297862;

  public static int tag_window_insets_animation_callback = 2131297863;

  /**
   * text (2131297864) and text2 (2131297865) are adjacent, and textSpacerNoButtons (2131297867)
   * follows after a one-number gap.
   */
  public static int text = 2131297864;

  public static int text2 = 2131297865;

  public static int textSpacerNoButtons = 2131297867;

  public static int textSpacerNoTitle = 2131297868;

  public static int text_input_end_icon = 2131297871;

  public static int text_input_error_icon = 2131297872;

  public static int text_input_start_icon = 2131297873;

  public static int text_type = 2131297874;

  public static int textinput_counter = 2131297875;

  public static int textinput_error = 2131297876;

  public static int textinput_helper_text = 2131297877;

  public static int textinput_placeholder = 2131297878;

  public static int textinput_prefix_text = 2131297879;

  public static int textinput_suffix_text = 2131297880;

  public static int third_button = 2131297881;

  public static int third_circle_red_point = 2131297882;

  public static int third_num_red_point = 2131297883;

  public static int third_tab_img = 2131297884;

  public static int third_tab_layout = 2131297885;

  public static int third_tab_name = 2131297886;

  public static int time = 2131297887;

  public static int timePickerLayout = 2131297888;

  public static int time_header = 2131297889;

  public static int time_voice_layout = 2131297890;

  public static int tips_content = 2131297891;

  public static int tips_img = 2131297892;

  public static int tips_inner_layout = 2131297893;

  public static int tips_item_img = 2131297894;

  public static int tips_item_kind = 2131297895;

  public static int tips_item_time_content = 2131297896;

  public static int tips_item_title = 2131297897;

  public static int tips_layout = 2131297898;

  public static int tips_root = 2131297899;

  public static int tips_text = 2131297900;

  public static int tips_text_content = 2131297901;

  /**
   * titleLayout (2131297904) and title_layout (2131297908) are different ids four apart. The
   * camel-case form sorts first because 'L' comes before '_'.
   */
  public static int title = 2131297902;

  public static int titleDividerNoCustom = 2131297903;

  public static int titleLayout = 2131297904;

  public static int title_bar = 2131297905;

  public static int title_bottom_line = 2131297906;

  public static int title_container = 2131297907;

  public static int title_layout = 2131297908;

  public static int title_template = 2131297909;

  public static int title_view = 2131297910;

  public static int titletext_textView = 2131297911;

  public static int toInner = 2131297912;

  public static int toOuter = 2131297913;

  public static int toggle_mode = 2131297915;

  public static int top = 2131297916;

  public static int topPanel = 2131297917;

  public static int top_layout = 2131297918;

  public static int top_list_tab_header_container = 2131297919;

  public static int top_view = 2131297920;

  public static int total_play_duration = 2131297922;

  public static int touch_outside = 2131297923;

  public static int track_select = 2131297924;

  public static int traffic_upgrade_layout = 2131297925;

  public static int transition_current_scene = 2131297928;

  public static int transition_layout_save = 2131297929;

  public static int transition_position = 2131297930;

  public static int transition_scene_layoutid_cache = 2131297931;

  public static int transition_transform = 2131297932;

  public static int transport_message = 2131297933;

  public static int triangle = 2131297934;

  /**
   * tvBenefitsTips (2131297935) precedes tv_account_dialog_message (2131297936) because 'B' sorts
   * before '_'.
   */
  public static int tvBenefitsTips = 2131297935;

  public static int tv_account_dialog_message = 2131297936;

  public static int tv_account_dialog_title = 2131297937;

  public static int tv_account_name = 2131297938;

  public static int tv_account_name_label = 2131297939;

  public static int tv_account_register_hint = 2131297940;

  public static int tv_bbktip = 2131297943;

  public static int tv_compare_models = 2131297944;

  public static int tv_content = 2131297945;

  public static int tv_get_verification_code = 2131297949;

  public static int tv_label_name = 2131297950;

  public static int tv_loading_message = 2131297951;

  public static int tv_login_verify_input_label = 2131297952;

  public static int tv_more_auth_login_type = 2131297953;

  public static int tv_name = 2131297954;

  public static int tv_net_error_hint = 2131297955;

  public static int tv_oauth_bind_result = 2131297956;

  public static int tv_oauth_nick_name = 2131297957;

  public static int tv_oauth_title = 2131297958;

  public static int tv_password_label = 2131297959;

  public static int tv_password_length_label = 2131297960;

  public static int tv_pay_now = 2131297961;

  public static int tv_region_phone_code = 2131297962;

  public static int tv_shop_name = 2131297963;

  public static int tv_status = 2131297964;

  public static int tv_support_item_name = 2131297965;

  public static int tv_support_item_subtitle = 2131297966;

  public static int tv_text_timer = 2131297967;

  public static int tv_time = 2131297968;

  public static int tv_tips = 2131297969;

  public static int tv_title = 2131297971;

  public static int tv_user_agreement = 2131297972;

  public static int tv_view_more = 2131297973;

  public static int tv_vtip = 2131297974;

  public static int tv_vtitle = 2131297975;

  public static int txt_service = 2131297976;

  /**
   * type44, type45, type49, type56, type60 and type84 take consecutive values 2131297977 to
   * 2131297982. The numbers in the names are not offsets: type84 is only five above type44.
   */
  public static int type44 = 2131297977;

  public static int type45 = 2131297978;

  public static int type49 = 2131297979;

  public static int type56 = 2131297980;

  public static int type60 = 2131297981;

  public static int type84 = 2131297982;

  public static int typeCustomView = 2131297983;

  public static int typeDefaultNo = 2131297984;

  public static int typeVAppBarLayoutVSearchMenu = 2131297985;

  public static int typeVAppBarLayoutVTabLayout = 2131297986;

  public static int typeVSearchView = 2131297987;

  /**
   * The seven type_ combination fields run from 2131297988 to 2131297994. Sharing words such as
   * "none" or "part" does not group them in any way the class enforces.
   */
  public static int type_all_none = 2131297988;

  public static int type_all_none_dialog = 2131297989;

  public static int type_all_none_picture = 2131297990;

  public static int type_all_part = 2131297991;

  public static int type_all_part_picture = 2131297992;

  public static int type_part_none = 2131297993;

  public static int type_part_none_picture = 2131297994;

  public static int unchecked = 2131297995;

  public static int uniform = 2131297996;

  public static int unlabeled = 2131297997;

  public static int up = 2131297998;

  public static int upgrade_auto_layout = 2131297999;

  public static int upgrade_imageview = 2131298000;

  public static int v_active = 2131298004;

  public static int v_divider_line = 2131298005;

  public static int vajra_item_icon = 2131298006;

  public static int vajra_item_layout = 2131298007;

  public static int vajra_item_title = 2131298008;

  public static int vajra_recyclerview = 2131298009;

  public static int vbutton_icon = 2131298010;

  public static int vbutton_sub_title = 2131298011;

  public static int vbutton_title = 2131298012;

  public static int verify_code_input_label = 2131298013;

  public static int verify_code_label = 2131298014;

  public static int verify_identify_tip = 2131298015;

  public static int version_upgrade_layout = 2131298016;

  public static int vertical = 2131298017;

  public static int vertical_controller = 2131298018;

  public static int vertical_controller_bottom_gradient_mask = 2131298019;

  public static int vertical_controller_bottom_mask = 2131298020;

  public static int vertical_controller_bottom_pure_color_mask = 2131298021;

  public static int vertical_controller_top_gradient_mask = 2131298022;

  public static int vertical_only = 2131298023;

  public static int vertical_pager = 2131298024;

  public static int vertical_recyclerview = 2131298025;

  public static int vertical_tab_strip = 2131298026;

  public static int video_progress_bar = 2131298028;

  public static int video_time = 2131298029;

  public static int video_title = 2131298030;

  public static int video_title_layout = 2131298031;

  public static int video_voice_btn = 2131298032;

  public static int view_img_icon = 2131298033;

  public static int view_img_tv = 2131298034;

  public static int view_offset_helper = 2131298035;

  public static int view_pager = 2131298036;

  public static int view_transition = 2131298037;

  public static int view_tree_lifecycle_owner = 2131298038;

  public static int view_tree_on_back_pressed_dispatcher_owner = 2131298039;

  public static int view_tree_saved_state_registry_owner = 2131298040;

  public static int view_tree_view_model_store_owner = 2131298041;

  /**
   * These 17 minelin_ fields fill 2131298042 to 2131298058. Like the branotro_ and torviria_
   * blocks, they sit outside their alphabetical place: after view_tree_view_model_store_owner
   * (2131298041) and before visible (2131298059).
   */
  public static int minelin_barrier = 2131298042;

  public static int minelin_first_icon = 2131298043;

  public static int minelin_header_top_label = 2131298044;

  public static int minelin_search_btn = 2131298045;

  public static int minelin_search_category_btn = 2131298046;

  public static int minelin_search_clear_image = 2131298047;

  public static int minelin_search_content = 2131298048;

  public static int minelin_search_edit = 2131298049;

  public static int minelin_search_first_image = 2131298050;

  public static int minelin_search_indicator_image = 2131298051;

  public static int minelin_search_right_btn = 2131298052;

  public static int minelin_search_second_image = 2131298053;

  public static int minelin_search_text_switcher = 2131298054;

  public static int minelin_second_icon = 2131298055;

  public static int minelin_tabLayout = 2131298056;

  public static int minelin_tab_text = 2131298057;

  public static int minelin_third_icon = 2131298058;

  /**
   * visible (2131298059) is far from invisible (2131296967) and gone (2131296887). The three names
   * share no numeric pattern.
   */
  public static int visible = 2131298059;

  public static int visible_removing_fragment_view_tag = 2131298060;

  public static int vivo_logo = 2131298061;

  public static int vivo_navigation_bar_item_active_indicator_view = 2131298062;

  public static int vivo_navigation_bar_item_icon_container = 2131298063;

  public static int vivo_navigation_bar_item_icon_view = 2131298064;

  public static int vivo_navigation_bar_item_labels_group = 2131298065;

  public static int vivo_navigation_bar_item_large_label_view = 2131298066;

  public static int vivo_navigation_bar_item_root = 2131298067;

  public static int vivo_navigation_bar_item_small_label_view = 2131298068;

  public static int vivo_verify_webview = 2131298069;

  public static int vlistpopupwindow_vs_item_merge_content = 2131298070;

  public static int vsheet_divider = 2131298071;

  public static int vsnackbar_action = 2131298072;

  public static int vsnackbar_text = 2131298073;

  public static int vtablayout_background_drawable = 2131298074;

  public static int web_activity_load_default_layout = 2131298075;

  public static int web_activity_webprogress = 2131298076;

  public static int web_container = 2131298077;

  public static int web_fragment = 2131298078;

  public static int web_framelayout = 2131298079;

  public static int web_progress = 2131298080;

  public static int webview_layout = 2131298082;

  /**
   * The compass names are scattered: east 2131296695, north 2131297353, south 2131297773, west
   * 2131298083. Each must be referenced by name.
   */
  public static int west = 2131298083;

  public static int wide = 2131298084;

  public static int widget = 2131298085;

  public static int window = 2131298086;

  public static int with_icon = 2131298088;

  public static int withinBounds = 2131298089;

  public static int word_layout_search = 2131298090;

  public static int worm = 2131298091;

  public static int wrap = 2131298092;

  public static int wrap_content = 2131298093;

  public static int wrap_content_constrained = 2131298094;

  public static int x_left = 2131298095;

  public static int x_right = 2131298096;

  /**
   * The 14 zxing_ fields are the last block, running unbroken from 2131298097 to 2131298110.
   * zxing_decode_failed (2131298104) and zxing_decode_succeeded (2131298105) are separate ids, so
   * code that tells outcomes apart by id must compare against each.
   */
  public static int zxing_back_button = 2131298097;

  public static int zxing_barcode_back = 2131298098;

  public static int zxing_barcode_scanner = 2131298099;

  public static int zxing_barcode_surface = 2131298100;

  public static int zxing_camera_closed = 2131298101;

  public static int zxing_camera_error = 2131298102;

  public static int zxing_decode = 2131298103;

  public static int zxing_decode_failed = 2131298104;

  public static int zxing_decode_succeeded = 2131298105;

  public static int zxing_possible_result_points = 2131298106;

  public static int zxing_preview_failed = 2131298107;

  /**
   * "prewiew" is spelled this way in the field name, so any reference must use it as written.
   */
  public static int zxing_prewiew_size_ready = 2131298108;

  public static int zxing_status_view = 2131298109;

  /**
   * This is the last field and holds the largest value in the class, 2131298110. That is 16185537
   * below Integer.MAX_VALUE (2147483647), so adding more than 16185537 to it in int arithmetic
   * wraps to a negative number.
   */
  public static int zxing_viewfinder_view = 2131298110;
}
