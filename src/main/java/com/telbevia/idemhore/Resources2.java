/*
 * Holds integer identifiers for the app's views as static final int fields of one nested class,
 * ViewIds, which callers read as Resources2.ViewIds.NAME. Fields are declared in ASCII name order,
 * upper-case names first. Their values rise by one in that same order from 0x7f0a0000 to
 * 0x7f0a01db, so every value shares the high half 0x7f0a and the low half is the field's position
 * in the list. Most fields carry their value in the declaration and are compile-time constants.
 * The rest are blank finals filled in by the static initializer at the end, which makes them
 * ordinary reads at run time. There are no methods, and no value changes after class
 * initialization.
 */
package com.telbevia.idemhore;

/**
 * View id constants of the app's resources.
 */
public final class Resources2 {

  /**
   * Static nested holder, so no Resources2 instance is needed to reach an id, and being final it
   * cannot be subclassed to add or hide ids.
   */
  public static final class ViewIds {

    /**
     * First entry, low half 0x0000. ASCII capitals (0x41–0x5A) sort below lower-case letters
     * (0x61–0x7A), so ALT through TOP_START take 0x0000–0x0009 before any lower-case name.
     */
    public static final int ALT = 0x7f0a0000;

    /**
     * BOTTOM_END comes before BOTTOM_START because 'E' sorts before 'S'. The same rule puts
     * TOP_END one below TOP_START (0x0008 and 0x0009).
     */
    public static final int BOTTOM_END = 0x7f0a0001;

    public static final int BOTTOM_START = 0x7f0a0002;

    public static final int CTRL = 0x7f0a0003;

    public static final int FUNCTION = 0x7f0a0004;

    public static final int META = 0x7f0a0005;

    public static final int SHIFT = 0x7f0a0006;

    public static final int SYM = 0x7f0a0007;

    public static final int TOP_END = 0x7f0a0008;

    public static final int TOP_START = 0x7f0a0009;

    /**
     * This is the first lower-case name, at 0x000a. The underscore (0x5F) sorts below every
     * lower-case letter, so 'a_' comes before 'ac'.
     */
    public static final int a_fullscreen_videoview = 0x7f0a000a;

    public static final int accessibility_action_clickable_span = 0x7f0a000b;

    public static final int accessibility_custom_action_0 = 0x7f0a000c;

    public static final int accessibility_custom_action_1 = 0x7f0a000d;

    /**
     * Numeric suffixes sort as text, not as numbers: _10 (0x000e) lands right after _1 (0x000d)
     * and before _2, so the suffix does not predict the id.
     */
    public static final int accessibility_custom_action_10 = 0x7f0a000e;

    public static final int accessibility_custom_action_11 = 0x7f0a000f;

    public static final int accessibility_custom_action_12 = 0x7f0a0010;

    public static final int accessibility_custom_action_13 = 0x7f0a0011;

    public static final int accessibility_custom_action_14 = 0x7f0a0012;

    public static final int accessibility_custom_action_15 = 0x7f0a0013;

    public static final int accessibility_custom_action_16 = 0x7f0a0014;

    public static final int accessibility_custom_action_17 = 0x7f0a0015;

    public static final int accessibility_custom_action_18 = 0x7f0a0016;

    public static final int accessibility_custom_action_19 = 0x7f0a0017;

    /**
     * A worked example of the text order: _19 is 0x0017, _2 is 0x0018 and _20 is 0x0019. An id for
     * _n therefore cannot be computed as _0 plus n.
     */
    public static final int accessibility_custom_action_2 = 0x7f0a0018;

    public static final int accessibility_custom_action_20 = 0x7f0a0019;

    public static final int accessibility_custom_action_21 = 0x7f0a001a;

    public static final int accessibility_custom_action_22 = 0x7f0a001b;

    public static final int accessibility_custom_action_23 = 0x7f0a001c;

    public static final int accessibility_custom_action_24 = 0x7f0a001d;

    public static final int accessibility_custom_action_25 = 0x7f0a001e;

    public static final int accessibility_custom_action_26 = 0x7f0a001f;

    public static final int accessibility_custom_action_27 = 0x7f0a0020;

    public static final int accessibility_custom_action_28 = 0x7f0a0021;

    public static final int accessibility_custom_action_29 = 0x7f0a0022;

    /**
     * _3 sits at 0x0023, right after _29 (0x0022). The whole run from _0 to _31 covers 0x000c
     * through 0x002b with no gap.
     */
    public static final int accessibility_custom_action_3 = 0x7f0a0023;

    public static final int accessibility_custom_action_30 = 0x7f0a0024;

    public static final int accessibility_custom_action_31 = 0x7f0a0025;

    public static final int accessibility_custom_action_4 = 0x7f0a0026;

    public static final int accessibility_custom_action_5 = 0x7f0a0027;

    public static final int accessibility_custom_action_6 = 0x7f0a0028;

    public static final int accessibility_custom_action_7 = 0x7f0a0029;

    public static final int accessibility_custom_action_8 = 0x7f0a002a;

    public static final int accessibility_custom_action_9 = 0x7f0a002b;

    /**
     * Digits (0x30–0x39) sort below the underscore, so action0 (0x002c) comes before every action_
     * name.
     */
    public static final int action0 = 0x7f0a002c;

    public static final int action_bar = 0x7f0a002d;

    public static final int action_bar_activity_content = 0x7f0a002e;

    public static final int action_bar_container = 0x7f0a002f;

    public static final int action_bar_root = 0x7f0a0030;

    public static final int action_bar_spinner = 0x7f0a0031;

    public static final int action_bar_subtitle = 0x7f0a0032;

    public static final int action_bar_title = 0x7f0a0033;

    public static final int action_container = 0x7f0a0034;

    public static final int action_context_bar = 0x7f0a0035;

    public static final int action_divider = 0x7f0a0036;

    public static final int action_image = 0x7f0a0037;

    public static final int action_menu_divider = 0x7f0a0038;

    public static final int action_menu_presenter = 0x7f0a0039;

    public static final int action_mode_bar = 0x7f0a003a;

    public static final int action_mode_bar_stub = 0x7f0a003b;

    public static final int action_mode_close_button = 0x7f0a003c;

    public static final int action_text = 0x7f0a003d;

    public static final int actions = 0x7f0a003e;

    public static final int activity_chooser_view_content = 0x7f0a003f;

    /**
     * 'P' sorts below 'V', and both sort below 'd'. That gives adParent 0x0040, adView 0x0041 and
     * add 0x0042.
     */
    public static final int adParent = 0x7f0a0040;

    /**
     * This is a blank final: it is declared without a value and gets 0x7f0a0041 in the static
     * initializer. So it is not a compile-time constant and cannot be a case label in a switch.
     * Other classes read its value from this class at run time rather than having it copied in
     * when they compile.
     */
    public static final int adView;

    /**
     * Because it is initialized in place, this is a constant variable, unlike adView. The compiler
     * copies 0x7f0a0042 into each class that reads it, so a changed value here only reaches those
     * classes once they are compiled again.
     */
    public static final int add = 0x7f0a0042;

    /**
     * Another blank final. The language requires the static block to assign it exactly once, so
     * leaving out or repeating its assignment there is a compile error.
     */
    public static final int aladinImageLabel;

    public static final int alertTitle = 0x7f0a0044;

    public static final int all = 0x7f0a0045;

    /**
     * Set to 0x0046 in the static block. Its pair altitude_pm is one higher at 0x0047, since '_am'
     * sorts directly before '_pm'.
     */
    public static final int altitude_am;

    public static final int altitude_pm;

    public static final int always = 0x7f0a0048;

    /**
     * Gets 0x0049. Its counterpart pm_cardView sits far later at 0x0136, because the order follows
     * the full name and does not group pairs.
     */
    public static final int am_cardView;

    public static final int async = 0x7f0a004a;

    public static final int auto = 0x7f0a004b;

    /**
     * Blank finals and in-place constants are interleaved by name. avalanche_container (0x004c)
     * and avalanche_date (0x004d) are set in the static block, while nearby
     * avalanche_index_am_label (0x004f) is a constant.
     */
    public static final int avalanche_container;

    public static final int avalanche_date;

    /**
     * Within one prefix the suffixes sort as down, label, up, which gives 0x004e, 0x004f and
     * 0x0050 for the am trio.
     */
    public static final int avalanche_index_am_down;

    public static final int avalanche_index_am_label = 0x7f0a004f;

    public static final int avalanche_index_am_up;

    /**
     * The pm trio repeats the pattern at 0x0051 to 0x0053, so each am id and its pm counterpart
     * differ by exactly three.
     */
    public static final int avalanche_index_pm_down;

    public static final int avalanche_index_pm_label = 0x7f0a0052;

    public static final int avalanche_index_pm_up;

    /**
     * 's' sorts after '_', so this comes after every avalanche_ id, at 0x0054.
     */
    public static final int avalanchesSlopesIndicator;

    public static final int background_view = 0x7f0a0055;

    public static final int beginning = 0x7f0a0056;

    public static final int bidirectional = 0x7f0a0057;

    public static final int blocking = 0x7f0a0058;

    public static final int bottom = 0x7f0a0059;

    public static final int browser_actions_header_text = 0x7f0a005a;

    public static final int browser_actions_menu_item_icon = 0x7f0a005b;

    public static final int browser_actions_menu_item_text = 0x7f0a005c;

    public static final int browser_actions_menu_items = 0x7f0a005d;

    public static final int browser_actions_menu_view = 0x7f0a005e;

    public static final int buttonPanel = 0x7f0a005f;

    /**
     * Starts a run of three blank finals (0x0060–0x0062). Reading any of them first triggers
     * initialization of ViewIds, which runs the static block before the value is returned.
     */
    public static final int cameraImageView;

    public static final int cameraStripTypeIcon;

    public static final int cameraTypeIcon;

    public static final int cancel = 0x7f0a0063;

    public static final int cancel_action = 0x7f0a0064;

    public static final int cancel_button = 0x7f0a0065;

    public static final int center = 0x7f0a0066;

    public static final int center_horizontal = 0x7f0a0067;

    public static final int center_vertical = 0x7f0a0068;

    public static final int checkbox = 0x7f0a0069;

    public static final int checked = 0x7f0a006a;

    public static final int chip = 0x7f0a006b;

    /**
     * chip1 to chip4 hold 0x006c to 0x006f. Text order and numeric order agree here only because
     * each suffix is a single digit.
     */
    public static final int chip1;

    public static final int chip2;

    public static final int chip3;

    public static final int chip4;

    /**
     * Capital 'G' sorts between the digits and the underscore. That places chipGroup (0x0070) and
     * chipGroupCommunity (0x0071) after chip4 and before chip_group (0x0072).
     */
    public static final int chipGroup;

    public static final int chipGroupCommunity;

    public static final int chip_group = 0x7f0a0072;

    public static final int chronometer = 0x7f0a0073;

    public static final int circular = 0x7f0a0074;

    public static final int clear_text = 0x7f0a0075;

    public static final int clip_horizontal = 0x7f0a0076;

    public static final int clip_vertical = 0x7f0a0077;

    public static final int close = 0x7f0a0078;

    /**
     * The cloudiness names mix both kinds. cloudiness, Date, Menu, Progress and Slider are
     * assigned in the static block, while Label, Parent and Wrapper are constants, yet all eight
     * fill one unbroken run from 0x0079 to 0x0080.
     */
    public static final int cloudiness;

    public static final int cloudinessDate;

    public static final int cloudinessLabel = 0x7f0a007b;

    public static final int cloudinessMenu;

    public static final int cloudinessParent = 0x7f0a007d;

    public static final int cloudinessProgress;

    public static final int cloudinessSlider;

    public static final int cloudinessWrapper = 0x7f0a0080;

    public static final int collapseActionView = 0x7f0a0081;

    public static final int colorLabel;

    public static final int confirm_button = 0x7f0a0083;

    public static final int container = 0x7f0a0084;

    public static final int content = 0x7f0a0085;

    public static final int contentPanel = 0x7f0a0086;

    public static final int coordinator = 0x7f0a0087;

    public static final int custom = 0x7f0a0088;

    public static final int customPanel = 0x7f0a0089;

    public static final int cut = 0x7f0a008a;

    public static final int date_picker_actions = 0x7f0a008b;

    public static final int decor_content_parent = 0x7f0a008c;

    public static final int default_activity_button = 0x7f0a008d;

    public static final int design_bottom_sheet = 0x7f0a008e;

    public static final int design_menu_item_action_area = 0x7f0a008f;

    public static final int design_menu_item_action_area_stub = 0x7f0a0090;

    public static final int design_menu_item_text = 0x7f0a0091;

    public static final int design_navigation_view = 0x7f0a0092;

    public static final int dialog_button = 0x7f0a0093;

    public static final int disableHome = 0x7f0a0094;

    public static final int divider = 0x7f0a0095;

    /**
     * Assigned 0x0096, between divider (0x0095) and dropdown_menu (0x0097), which keeps the
     * one-step sequence unbroken across both kinds of field.
     */
    public static final int drawer_layout;

    public static final int dropdown_menu = 0x7f0a0097;

    public static final int ecmwfImageLabel;

    public static final int edit_query = 0x7f0a0099;

    public static final int end = 0x7f0a009a;

    public static final int end_padder = 0x7f0a009b;

    public static final int enterAlways = 0x7f0a009c;

    public static final int enterAlwaysCollapsed = 0x7f0a009d;

    /**
     * Set to 0x009e, with enterAlwaysCollapsed at 0x009d just below it and exitUntilCollapsed at
     * 0x009f just above.
     */
    public static final int event;

    public static final int exitUntilCollapsed = 0x7f0a009f;

    public static final int expand_activities_button = 0x7f0a00a0;

    public static final int expanded_menu = 0x7f0a00a1;

    public static final int f_cameras_strip = 0x7f0a00a2;

    public static final int f_forecast_other = 0x7f0a00a3;

    public static final int f_mountain_service = 0x7f0a00a4;

    public static final int fade = 0x7f0a00a5;

    public static final int fill = 0x7f0a00a6;

    public static final int fill_horizontal = 0x7f0a00a7;

    public static final int fill_vertical = 0x7f0a00a8;

    public static final int filled = 0x7f0a00a9;

    public static final int fitToContents = 0x7f0a00aa;

    public static final int fixed = 0x7f0a00ab;

    public static final int floating = 0x7f0a00ac;

    public static final int forever = 0x7f0a00ad;

    public static final int fragment = 0x7f0a00ae;

    public static final int fragment_container = 0x7f0a00af;

    public static final int ghost_view = 0x7f0a00b0;

    public static final int ghost_view_holder = 0x7f0a00b1;

    public static final int glide_custom_view_target_tag = 0x7f0a00b2;

    public static final int goToStore = 0x7f0a00b3;

    public static final int gone = 0x7f0a00b4;

    public static final int group_divider = 0x7f0a00b5;

    public static final int handle;

    /**
     * handle (0x00b6) and hideAds (0x00b7) come from the static block. hideable follows at 0x00b8
     * because 'A' sorts before 'a'.
     */
    public static final int hideAds;

    public static final int hideable = 0x7f0a00b8;

    public static final int home = 0x7f0a00b9;

    public static final int homeAsUp = 0x7f0a00ba;

    /**
     * Capital 'M' sorts before '_', so hzsMenu (0x00bb) precedes hzs_warning (0x00bc) and
     * hzs_warning_label (0x00bd). A name also always sorts before any longer name it is a prefix
     * of.
     */
    public static final int hzsMenu;

    public static final int hzs_warning;

    public static final int hzs_warning_label = 0x7f0a00bd;

    /**
     * icon (0x00be) precedes iconWebview, iconWrapper and icon_group (0x00bf–0x00c1), because each
     * of those begins with it.
     */
    public static final int icon;

    public static final int iconWebview = 0x7f0a00bf;

    public static final int iconWrapper;

    public static final int icon_group = 0x7f0a00c1;

    public static final int ifRoom = 0x7f0a00c2;

    public static final int image;

    public static final int incoming = 0x7f0a00c4;

    public static final int indext_wrapper_am = 0x7f0a00c5;

    public static final int indext_wrapper_pm = 0x7f0a00c6;

    public static final int info = 0x7f0a00c7;

    public static final int italic = 0x7f0a00c8;

    public static final int itemOverlay = 0x7f0a00c9;

    public static final int item_touch_helper_previous_elevation = 0x7f0a00ca;

    public static final int label = 0x7f0a00cb;

    public static final int labelMeteogram = 0x7f0a00cc;

    public static final int labelWarnings = 0x7f0a00cd;

    public static final int labeled = 0x7f0a00ce;

    public static final int largeLabel = 0x7f0a00cf;

    public static final int left = 0x7f0a00d0;

    /**
     * The text 'lighti' sorts before 'lightn', so this name takes 0x00d1, ahead of lightningLabel
     * at 0x00d2.
     */
    public static final int lightingsStart;

    public static final int lightningLabel = 0x7f0a00d2;

    /**
     * lightningsBg through lightningsWebViewOverlay take 0x00d3–0x00d6 from the static block. The
     * constant lightningsWebViewWrapper closes the run at 0x00d7.
     */
    public static final int lightningsBg;

    public static final int lightningsProgress;

    public static final int lightningsWebView;

    public static final int lightningsWebViewOverlay;

    public static final int lightningsWebViewWrapper = 0x7f0a00d7;

    /**
     * The underscore sorts after all capitals, so lightnings_info (0x00d8) follows every
     * lightningsX name.
     */
    public static final int lightnings_info;

    public static final int line1 = 0x7f0a00d9;

    public static final int line3 = 0x7f0a00da;

    public static final int linear = 0x7f0a00db;

    public static final int listMode = 0x7f0a00dc;

    public static final int list_item = 0x7f0a00dd;

    public static final int logo;

    /**
     * Capitals after 'm' sort before 'a', so mCamerasRecyclerView (0x00df) and
     * mHomeCamerasRecyclerView (0x00e0) precede masked (0x00e1).
     */
    public static final int mCamerasRecyclerView;

    public static final int mHomeCamerasRecyclerView;

    public static final int masked = 0x7f0a00e1;

    public static final int media_actions = 0x7f0a00e2;

    /**
     * menuBackground, menuIcon and menuLightnings hold 0x00e3 to 0x00e5. They are consecutive
     * because no constant name falls between them.
     */
    public static final int menuBackground;

    public static final int menuIcon;

    public static final int menuLightnings;

    public static final int message = 0x7f0a00e6;

    public static final int meteoblueImageLabel = 0x7f0a00e7;

    /**
     * The four meteogram ids, 0x00e8 to 0x00eb, are ordered by the capital after the prefix (A, E,
     * M, Y). meteogram_info (0x00ec) follows them.
     */
    public static final int meteogramAladin;

    public static final int meteogramEcmwf;

    public static final int meteogramMeteoblue;

    public static final int meteogramYrno;

    public static final int meteogram_info;

    /**
     * 'p' sorts after 'g', so this takes 0x00ed, after all the meteogram ids and before middle.
     */
    public static final int meteoportal;

    public static final int middle = 0x7f0a00ee;

    public static final int mini = 0x7f0a00ef;

    public static final int mobileDataLabel;

    public static final int month_grid = 0x7f0a00f1;

    public static final int month_navigation_bar = 0x7f0a00f2;

    public static final int month_navigation_fragment_toggle = 0x7f0a00f3;

    public static final int month_navigation_next = 0x7f0a00f4;

    public static final int month_navigation_previous = 0x7f0a00f5;

    public static final int month_title = 0x7f0a00f6;

    public static final int mtrl_calendar_day_selector_frame = 0x7f0a00f7;

    public static final int mtrl_calendar_days_of_week = 0x7f0a00f8;

    public static final int mtrl_calendar_frame = 0x7f0a00f9;

    public static final int mtrl_calendar_main_pane = 0x7f0a00fa;

    public static final int mtrl_calendar_months = 0x7f0a00fb;

    public static final int mtrl_calendar_selection_frame = 0x7f0a00fc;

    public static final int mtrl_calendar_text_input_frame = 0x7f0a00fd;

    public static final int mtrl_calendar_year_selector_frame = 0x7f0a00fe;

    public static final int mtrl_card_checked_layer_id = 0x7f0a00ff;

    public static final int mtrl_child_content_container = 0x7f0a0100;

    public static final int mtrl_internal_children_alpha_tag = 0x7f0a0101;

    public static final int mtrl_motion_snapshot_view = 0x7f0a0102;

    public static final int mtrl_picker_fullscreen = 0x7f0a0103;

    public static final int mtrl_picker_header = 0x7f0a0104;

    public static final int mtrl_picker_header_selection_text = 0x7f0a0105;

    public static final int mtrl_picker_header_title_and_selection = 0x7f0a0106;

    public static final int mtrl_picker_header_toggle = 0x7f0a0107;

    public static final int mtrl_picker_text_input_date = 0x7f0a0108;

    public static final int mtrl_picker_text_input_range_end = 0x7f0a0109;

    public static final int mtrl_picker_text_input_range_start = 0x7f0a010a;

    public static final int mtrl_picker_title_text = 0x7f0a010b;

    public static final int multiply = 0x7f0a010c;

    /**
     * Set in the static block to 0x010d, between multiply (0x010c) and nav_about (0x010e).
     */
    public static final int name;

    public static final int nav_about = 0x7f0a010e;

    public static final int nav_contact = 0x7f0a010f;

    public static final int nav_great_fatra = 0x7f0a0110;

    public static final int nav_header = 0x7f0a0111;

    public static final int nav_high_tatras = 0x7f0a0112;

    public static final int nav_low_tatras = 0x7f0a0113;

    public static final int nav_lucanska_small_fatra = 0x7f0a0114;

    public static final int nav_region2 = 0x7f0a0115;

    public static final int nav_region3 = 0x7f0a0116;

    public static final int nav_remove_ads = 0x7f0a0117;

    public static final int nav_settings = 0x7f0a0118;

    public static final int nav_slovak_paradise = 0x7f0a0119;

    public static final int nav_small_fatra = 0x7f0a011a;

    /**
     * The value 0x011b follows from 'v' sorting between 's' (nav_small_fatra, 0x011a) and 'w'
     * (nav_western_tatras, 0x011c).
     */
    public static final int nav_view;

    public static final int nav_western_tatras = 0x7f0a011c;

    public static final int navigation_header_container = 0x7f0a011d;

    public static final int never = 0x7f0a011e;

    public static final int next = 0x7f0a011f;

    /**
     * Capital 'D' sorts below '_', so nextDayColorLabel (0x0120) precedes next_day_level (0x0121).
     */
    public static final int nextDayColorLabel;

    public static final int next_day_level;

    public static final int noScroll = 0x7f0a0122;

    public static final int none = 0x7f0a0123;

    public static final int normal = 0x7f0a0124;

    public static final int notification_background = 0x7f0a0125;

    public static final int notification_main_column = 0x7f0a0126;

    public static final int notification_main_column_container = 0x7f0a0127;

    public static final int off = 0x7f0a0128;

    public static final int on = 0x7f0a0129;

    /**
     * open (0x012a) is a prefix of open_in_browser (0x012b), so it comes first.
     */
    public static final int open;

    public static final int open_in_browser = 0x7f0a012b;

    public static final int outgoing = 0x7f0a012c;

    public static final int outline = 0x7f0a012d;

    public static final int parallax = 0x7f0a012e;

    public static final int parent = 0x7f0a012f;

    public static final int parentPanel = 0x7f0a0130;

    public static final int parent_matrix = 0x7f0a0131;

    public static final int password_toggle = 0x7f0a0132;

    public static final int peekHeight = 0x7f0a0133;

    public static final int pin = 0x7f0a0134;

    /**
     * placeholder and pm_cardView take 0x0135 and 0x0136, ordered by 'l' sorting before 'm'.
     */
    public static final int placeholder;

    public static final int pm_cardView;

    public static final int pref_content = 0x7f0a0137;

    /**
     * progress (0x0138) is a blank final, while its longer forms progress_circular and
     * progress_horizontal are constants at 0x0139 and 0x013a.
     */
    public static final int progress;

    public static final int progress_circular = 0x7f0a0139;

    public static final int progress_horizontal = 0x7f0a013a;

    /**
     * radar gets 0x013b. The radar ids span 0x013b to 0x0142, and radarLabel and radarMap are the
     * only constants in that span.
     */
    public static final int radar;

    public static final int radarLabel = 0x7f0a013c;

    public static final int radarMap = 0x7f0a013d;

    public static final int radarMenu;

    public static final int radarOverlay;

    public static final int radarPlayPause;

    public static final int radarProgress;

    public static final int radarWrapper;

    public static final int radio = 0x7f0a0143;

    /**
     * recyclerView, refresh and resetToDefaults fill 0x0144 to 0x0146 with no constant between
     * them.
     */
    public static final int recyclerView;

    public static final int refresh;

    public static final int resetToDefaults;

    public static final int right = 0x7f0a0147;

    public static final int right_icon = 0x7f0a0148;

    public static final int right_side = 0x7f0a0149;

    public static final int rounded = 0x7f0a014a;

    public static final int row_index_key = 0x7f0a014b;

    public static final int save = 0x7f0a014c;

    public static final int save_non_transition_alpha = 0x7f0a014d;

    public static final int save_overlay_view = 0x7f0a014e;

    public static final int scale = 0x7f0a014f;

    public static final int screen = 0x7f0a0150;

    public static final int scroll = 0x7f0a0151;

    public static final int scrollIndicatorDown = 0x7f0a0152;

    public static final int scrollIndicatorUp = 0x7f0a0153;

    /**
     * Capital 'V' sorts before 'a', so scrollView (0x0154) sits directly below scrollable
     * (0x0155).
     */
    public static final int scrollView;

    public static final int scrollable = 0x7f0a0155;

    public static final int search_badge = 0x7f0a0156;

    public static final int search_bar = 0x7f0a0157;

    public static final int search_button = 0x7f0a0158;

    public static final int search_close_btn = 0x7f0a0159;

    public static final int search_edit_frame = 0x7f0a015a;

    public static final int search_go_btn = 0x7f0a015b;

    public static final int search_mag_icon = 0x7f0a015c;

    public static final int search_plate = 0x7f0a015d;

    public static final int search_src_text = 0x7f0a015e;

    public static final int search_voice_btn = 0x7f0a015f;

    public static final int seekbar = 0x7f0a0160;

    public static final int select_dialog_listview = 0x7f0a0161;

    public static final int selected = 0x7f0a0162;

    public static final int separator = 0x7f0a0163;

    public static final int shortcut = 0x7f0a0164;

    public static final int showCustom = 0x7f0a0165;

    public static final int showHome = 0x7f0a0166;

    public static final int showTitle = 0x7f0a0167;

    /**
     * Assigned 0x0168, directly after showTitle (0x0167) and before skipCollapsed (0x0169).
     */
    public static final int situation;

    public static final int skipCollapsed = 0x7f0a0169;

    public static final int slide = 0x7f0a016a;

    /**
     * The eight slope ids occupy 0x016b to 0x0172 in letter order e, n, ne, nw, s, se, sw, w, not
     * compass order. Stepping by one from slope_n gives slope_ne and then slope_nw, so each
     * direction needs its own named field.
     */
    public static final int slope_e;

    public static final int slope_n;

    public static final int slope_ne;

    public static final int slope_nw;

    public static final int slope_s;

    public static final int slope_se;

    public static final int slope_sw;

    public static final int slope_w;

    /**
     * 's' sorts after '_', so every slopes_ id, from 0x0173 onward, follows all the slope_ ids.
     */
    public static final int slopes_background;

    public static final int slopes_cardView;

    public static final int slopes_label = 0x7f0a0175;

    public static final int smallLabel = 0x7f0a0176;

    public static final int snackbar_action = 0x7f0a0177;

    public static final int snackbar_text = 0x7f0a0178;

    public static final int snap = 0x7f0a0179;

    public static final int snapMargins = 0x7f0a017a;

    public static final int sources = 0x7f0a017b;

    public static final int space = 0x7f0a017c;

    public static final int spacer = 0x7f0a017d;

    public static final int split_action_bar = 0x7f0a017e;

    public static final int src_atop = 0x7f0a017f;

    public static final int src_in = 0x7f0a0180;

    public static final int src_over = 0x7f0a0181;

    public static final int start = 0x7f0a0182;

    public static final int status_bar_latest_event_content = 0x7f0a0183;

    public static final int stretch = 0x7f0a0184;

    public static final int submenuarrow = 0x7f0a0185;

    public static final int submit_area = 0x7f0a0186;

    /**
     * sunriseTime (0x0187) and sunsetTime (0x0189) sit on either side of the constant
     * sunsetSunriseParent (0x0188), since 'S' sorts before 'T'.
     */
    public static final int sunriseTime;

    public static final int sunsetSunriseParent = 0x7f0a0188;

    public static final int sunsetTime;

    public static final int tabMode = 0x7f0a018a;

    public static final int tag_accessibility_actions = 0x7f0a018b;

    public static final int tag_accessibility_clickable_spans = 0x7f0a018c;

    public static final int tag_accessibility_heading = 0x7f0a018d;

    public static final int tag_accessibility_pane_title = 0x7f0a018e;

    public static final int tag_screen_reader_focusable = 0x7f0a018f;

    public static final int tag_transition_group = 0x7f0a0190;

    public static final int tag_unhandled_key_event_manager = 0x7f0a0191;

    public static final int tag_unhandled_key_listeners = 0x7f0a0192;

    /**
     * tap_to_download (0x0193) and tendency (0x0194) follow the tag_ run, which ends at 0x0192.
     */
    public static final int tap_to_download;

    public static final int tendency;

    public static final int test_checkbox_android_button_tint = 0x7f0a0195;

    public static final int test_checkbox_app_button_tint = 0x7f0a0196;

    public static final int test_radiobutton_android_button_tint = 0x7f0a0197;

    public static final int test_radiobutton_app_button_tint = 0x7f0a0198;

    public static final int text = 0x7f0a0199;

    public static final int text2 = 0x7f0a019a;

    public static final int textEnd = 0x7f0a019b;

    public static final int textSpacerNoButtons = 0x7f0a019c;

    public static final int textSpacerNoTitle = 0x7f0a019d;

    public static final int textStart = 0x7f0a019e;

    public static final int textView = 0x7f0a019f;

    public static final int text_input_end_icon = 0x7f0a01a0;

    public static final int text_input_start_icon = 0x7f0a01a1;

    public static final int textinput_counter = 0x7f0a01a2;

    public static final int textinput_error = 0x7f0a01a3;

    public static final int textinput_helper_text = 0x7f0a01a4;

    public static final int textinput_placeholder = 0x7f0a01a5;

    public static final int textinput_prefix_text = 0x7f0a01a6;

    public static final int textinput_suffix_text = 0x7f0a01a7;

    public static final int time = 0x7f0a01a8;

    /**
     * title at 0x01a9 precedes its longer forms titleDividerNoCustom and title_template.
     */
    public static final int title;

    public static final int titleDividerNoCustom = 0x7f0a01aa;

    public static final int title_template = 0x7f0a01ab;

    /**
     * The today ids run 0x01ac–0x01af, all from the static block. toggle (0x01b0) comes next
     * because 'd' sorts before 'g'.
     */
    public static final int todayForecastLabel;

    public static final int todayForecastTextView;

    public static final int todayMenu;

    public static final int todayParent;

    public static final int toggle;

    /**
     * This is the only tomorrow id that is a constant; its siblings take 0x01b2 to 0x01b4 in the
     * static block. Each tomorrow id is five above the today id with the same suffix, for example
     * Label 0x01ac versus 0x01b1.
     */
    public static final int tomorrowForecastLabel = 0x7f0a01b1;

    public static final int tomorrowForecastTextView;

    public static final int tomorrowMenu;

    public static final int tomorrowParent;

    /**
     * toolbar (0x01b5), toolbarTitle (0x01b6) and toolbar_title (0x01b7) are three distinct ids.
     * Capital 'T' sorts before the underscore, so toolbarTitle comes first.
     */
    public static final int toolbar;

    public static final int toolbarTitle;

    public static final int toolbar_title = 0x7f0a01b7;

    public static final int top = 0x7f0a01b8;

    public static final int topPanel = 0x7f0a01b9;

    public static final int touch_outside = 0x7f0a01ba;

    public static final int transition_current_scene = 0x7f0a01bb;

    public static final int transition_layout_save = 0x7f0a01bc;

    public static final int transition_position = 0x7f0a01bd;

    public static final int transition_scene_layoutid_cache = 0x7f0a01be;

    public static final int transition_transform = 0x7f0a01bf;

    public static final int unchecked = 0x7f0a01c0;

    public static final int uniform = 0x7f0a01c1;

    public static final int unlabeled = 0x7f0a01c2;

    public static final int up = 0x7f0a01c3;

    /**
     * Set to 0x01c4, between up (0x01c3) and useLogo (0x01c5).
     */
    public static final int url;

    public static final int useLogo = 0x7f0a01c5;

    public static final int v_forecast_shmu = 0x7f0a01c6;

    /**
     * v_forecast_shmu (0x01c6) precedes version (0x01c7) because '_' sorts below 'e'.
     */
    public static final int version;

    public static final int viewPager = 0x7f0a01c8;

    public static final int view_offset_helper = 0x7f0a01c9;

    public static final int visible = 0x7f0a01ca;

    /**
     * warningDuration through warningTypeAndLevel are 0x01cb–0x01ce. warningWrapper (0x01cf) and
     * then warningsContainer (0x01d0) follow, because capital 'W' sorts below 's'.
     */
    public static final int warningDuration;

    public static final int warningMenu;

    public static final int warningParent;

    public static final int warningTypeAndLevel;

    public static final int warningWrapper = 0x7f0a01cf;

    public static final int warningsContainer;

    /**
     * weather and weatherWebView take 0x01d1 and 0x01d2. webview_tag follows at 0x01d3 because 'a'
     * sorts before 'b'.
     */
    public static final int weather;

    public static final int weatherWebView;

    public static final int webview_tag = 0x7f0a01d3;

    public static final int withText = 0x7f0a01d4;

    public static final int withinBounds = 0x7f0a01d5;

    public static final int wrap_content = 0x7f0a01d6;

    public static final int wrapperLabelLightnings = 0x7f0a01d7;

    public static final int wrapperLabelMeteogram = 0x7f0a01d8;

    public static final int wrapperMeteogram = 0x7f0a01d9;

    /**
     * The last blank final, at 0x01da. The constant zero_corner_chip (0x01db) ends the list with
     * the largest id.
     */
    public static final int yrnoImageLabel;

    public static final int zero_corner_chip = 0x7f0a01db;

    static {
      // Runs once, when ViewIds is initialized, and Java's definite-assignment rules require it to
      // set each blank final above exactly once. Each value fills the gap its name leaves among
      // the in-place constants, as with adView 0x0041 between adParent 0x0040 and add 0x0042.
      adView = 0x7f0a0041;
      aladinImageLabel = 0x7f0a0043;
      altitude_am = 0x7f0a0046;
      altitude_pm = 0x7f0a0047;
      am_cardView = 0x7f0a0049;
      avalanche_container = 0x7f0a004c;
      avalanche_date = 0x7f0a004d;
      avalanche_index_am_down = 0x7f0a004e;
      avalanche_index_am_up = 0x7f0a0050;
      avalanche_index_pm_down = 0x7f0a0051;
      avalanche_index_pm_up = 0x7f0a0053;
      avalanchesSlopesIndicator = 0x7f0a0054;
      cameraImageView = 0x7f0a0060;
      cameraStripTypeIcon = 0x7f0a0061;
      cameraTypeIcon = 0x7f0a0062;
      chip1 = 0x7f0a006c;
      chip2 = 0x7f0a006d;
      chip3 = 0x7f0a006e;
      chip4 = 0x7f0a006f;
      chipGroup = 0x7f0a0070;
      chipGroupCommunity = 0x7f0a0071;
      cloudiness = 0x7f0a0079;
      cloudinessDate = 0x7f0a007a;
      cloudinessMenu = 0x7f0a007c;
      cloudinessProgress = 0x7f0a007e;
      cloudinessSlider = 0x7f0a007f;
      colorLabel = 0x7f0a0082;
      drawer_layout = 0x7f0a0096;
      ecmwfImageLabel = 0x7f0a0098;
      event = 0x7f0a009e;
      handle = 0x7f0a00b6;
      hideAds = 0x7f0a00b7;
      hzsMenu = 0x7f0a00bb;
      hzs_warning = 0x7f0a00bc;
      icon = 0x7f0a00be;
      iconWrapper = 0x7f0a00c0;
      image = 0x7f0a00c3;
      lightingsStart = 0x7f0a00d1;
      lightningsBg = 0x7f0a00d3;
      lightningsProgress = 0x7f0a00d4;
      lightningsWebView = 0x7f0a00d5;
      lightningsWebViewOverlay = 0x7f0a00d6;
      lightnings_info = 0x7f0a00d8;
      logo = 0x7f0a00de;
      mCamerasRecyclerView = 0x7f0a00df;
      mHomeCamerasRecyclerView = 0x7f0a00e0;
      menuBackground = 0x7f0a00e3;
      menuIcon = 0x7f0a00e4;
      menuLightnings = 0x7f0a00e5;
      meteogramAladin = 0x7f0a00e8;
      meteogramEcmwf = 0x7f0a00e9;
      meteogramMeteoblue = 0x7f0a00ea;
      meteogramYrno = 0x7f0a00eb;
      meteogram_info = 0x7f0a00ec;
      meteoportal = 0x7f0a00ed;
      mobileDataLabel = 0x7f0a00f0;
      // Assignments follow declaration order, so the values climb strictly through the block; here
      // name takes 0x010d, right after the preceding mobileDataLabel at 0x00f0.
      name = 0x7f0a010d;
      nav_view = 0x7f0a011b;
      nextDayColorLabel = 0x7f0a0120;
      next_day_level = 0x7f0a0121;
      open = 0x7f0a012a;
      placeholder = 0x7f0a0135;
      pm_cardView = 0x7f0a0136;
      progress = 0x7f0a0138;
      radar = 0x7f0a013b;
      radarMenu = 0x7f0a013e;
      radarOverlay = 0x7f0a013f;
      radarPlayPause = 0x7f0a0140;
      radarProgress = 0x7f0a0141;
      radarWrapper = 0x7f0a0142;
      recyclerView = 0x7f0a0144;
      refresh = 0x7f0a0145;
      resetToDefaults = 0x7f0a0146;
      scrollView = 0x7f0a0154;
      situation = 0x7f0a0168;
      // The eight slope_ assignments are consecutive, from 0x016b to 0x0172, each one above the
      // last.
      slope_e = 0x7f0a016b;
      slope_n = 0x7f0a016c;
      slope_ne = 0x7f0a016d;
      slope_nw = 0x7f0a016e;
      slope_s = 0x7f0a016f;
      slope_se = 0x7f0a0170;
      slope_sw = 0x7f0a0171;
      slope_w = 0x7f0a0172;
      slopes_background = 0x7f0a0173;
      slopes_cardView = 0x7f0a0174;
      sunriseTime = 0x7f0a0187;
      sunsetTime = 0x7f0a0189;
      tap_to_download = 0x7f0a0193;
      tendency = 0x7f0a0194;
      title = 0x7f0a01a9;
      todayForecastLabel = 0x7f0a01ac;
      todayForecastTextView = 0x7f0a01ad;
      todayMenu = 0x7f0a01ae;
      todayParent = 0x7f0a01af;
      toggle = 0x7f0a01b0;
      tomorrowForecastTextView = 0x7f0a01b2;
      tomorrowMenu = 0x7f0a01b3;
      tomorrowParent = 0x7f0a01b4;
      toolbar = 0x7f0a01b5;
      toolbarTitle = 0x7f0a01b6;
      url = 0x7f0a01c4;
      version = 0x7f0a01c7;
      warningDuration = 0x7f0a01cb;
      warningMenu = 0x7f0a01cc;
      warningParent = 0x7f0a01cd;
      warningTypeAndLevel = 0x7f0a01ce;
      warningsContainer = 0x7f0a01d0;
      weather = 0x7f0a01d1;
      weatherWebView = 0x7f0a01d2;
      // This is the block's last assignment. Once it finishes, no field of ViewIds changes again,
      // because all of them are final.
      yrnoImageLabel = 0x7f0a01da;
    }
  }
}
