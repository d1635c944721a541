/*
 * Defines named int constants whose values all lie between 0x7f0a0000 and 0x7f0a058b, so other
 * code can refer to an id by name instead of by raw number. The class holds no state and has no
 * behaviour. Every member is a public static final int set from a hex literal, and the private
 * constructor stops other classes from creating instances. Because each field is a compile-time
 * constant, javac copies its value into every class that reads it, so a changed value reaches a
 * caller only when that caller is compiled again. The names run in character-code order and the
 * values climb with them, with holes where numbers are skipped.
 */
package com.brisavex.account;

/**
 * The class is final and its only constructor is private, so it can neither be subclassed nor
 * created from outside. Members are read statically as R$id.name. The dollar sign is a legal
 * identifier character in Java, so R$id is an ordinary class name here and must be written exactly
 * like that in source that refers to it.
 */
public final class R$id {
  /**
   * ALT has the lowest value in the class, 0x7f0a0000, which is 2131361792 in decimal. Every later
   * constant differs from it only in the low 16 bits. Masking any field here with 0xffff0000 gives
   * 0x7f0a0000. Every value is below 0x80000000, so none of them is negative when read as a Java
   * int.
   */
  public static final int ALT = 0x7f0a0000;

  /**
   * Java names are case-sensitive, so BL_TR (0x7f0a0001) and bl_tr further down (0x7f0a0082) are
   * two separate fields with different values. Code that finds a constant by upper- or
   * lower-casing a string would land on the wrong one. The same pairing occurs for BR_TL/br_tl,
   * TL_BR/tl_br, TR_BL/tr_bl, BOTTOM_TOP/bottom_top, LEFT_RIGHT/left_right
   * (0x7f0a0017/0x7f0a0290), RIGHT_LEFT/right_left and TOP_BOTTOM/top_bottom
   * (0x7f0a0027/0x7f0a03ff).
   */
  public static final int BL_TR = 0x7f0a0001;

  public static final int BOTTOM_END = 0x7f0a0002;

  public static final int BOTTOM_START = 0x7f0a0003;

  public static final int BOTTOM_TOP = 0x7f0a0004;

  /**
   * BROKEN (0x7f0a0005) comes before BR_TL (0x7f0a0006) because the order is by character code,
   * not by how the names read. At the third character, 'O' (0x4F) is below '_' (0x5F). A name
   * slotted in by any other rule would break the pattern of values rising down the listing.
   */
  public static final int BROKEN = 0x7f0a0005;

  public static final int BR_TL = 0x7f0a0006;

  /**
   * Backward gets 0x7f0a0007, right after BR_TL. Comparing the second characters, 'R' (0x52) is
   * below 'a' (0x61), because every uppercase letter (0x41 to 0x5A) sorts under every lowercase
   * letter (0x61 to 0x7A). That is why the all-caps names and the capitalised mixed-case names
   * interleave here.
   */
  public static final int Backward = 0x7f0a0007;

  /**
   * These three names share a long prefix and take the consecutive values 0x7f0a0008, 0x7f0a0009
   * and 0x7f0a000a. In a stretch like this, adding one to a value gives the next field in the
   * listing. That does not hold across the whole class, so no code should rely on it.
   */
  public static final int BaseQuickAdapter_dragging_support = 0x7f0a0008;

  public static final int BaseQuickAdapter_swiping_support = 0x7f0a0009;

  public static final int BaseQuickAdapter_viewholder_support = 0x7f0a000a;

  /**
   * CIRCLE (0x7f0a000b), Circle (0x7f0a000e) and circle (0x7f0a00cc) differ only in case, yet they
   * are three fields with three different values. A switch on an int can use all three as separate
   * case labels because they are constant expressions with distinct values. The compiler would
   * reject the switch if any two labels held the same number.
   */
  public static final int CIRCLE = 0x7f0a000b;

  public static final int CTRL = 0x7f0a000c;

  /**
   * ChasingDots (0x7f0a000d) and chasingDots (0x7f0a00c4) are a case pair 183 apart. Other pairs
   * with the same shape are CubeGrid/cubeGrid (0x7f0a0010/0x7f0a00e3), FadingCircle/fadingCircle
   * (0x7f0a0013/0x7f0a012f), FoldingCube/foldingCube, RotatingPlane/rotatingPlane,
   * ThreeBounce/threeBounce, WanderingCubes/wanderingCubes and Wave/wave. Comparing a value
   * against one member of a pair never matches the other.
   */
  public static final int ChasingDots = 0x7f0a000d;

  public static final int Circle = 0x7f0a000e;

  public static final int Clear = 0x7f0a000f;

  public static final int CubeGrid = 0x7f0a0010;

  public static final int DoubleBounce = 0x7f0a0011;

  public static final int FUNCTION = 0x7f0a0012;

  public static final int FadingCircle = 0x7f0a0013;

  public static final int FoldingCube = 0x7f0a0014;

  public static final int Forward = 0x7f0a0015;

  public static final int Future = 0x7f0a0016;

  public static final int LEFT_RIGHT = 0x7f0a0017;

  public static final int META = 0x7f0a0018;

  public static final int MultiplePulse = 0x7f0a0019;

  public static final int MultiplePulseRing = 0x7f0a001a;

  public static final int NORMAL = 0x7f0a001b;

  public static final int PuHuiTi = 0x7f0a001c;

  public static final int Pulse = 0x7f0a001d;

  public static final int PulseRing = 0x7f0a001e;

  public static final int RECT = 0x7f0a001f;

  public static final int RIGHT_LEFT = 0x7f0a0020;

  public static final int RotatingCircle = 0x7f0a0021;

  public static final int RotatingPlane = 0x7f0a0022;

  public static final int SHIFT = 0x7f0a0023;

  public static final int SHRINK = 0x7f0a0024;

  public static final int SYM = 0x7f0a0025;

  public static final int TL_BR = 0x7f0a0026;

  public static final int TOP_BOTTOM = 0x7f0a0027;

  public static final int TOP_END = 0x7f0a0028;

  public static final int TOP_START = 0x7f0a0029;

  public static final int TR_BL = 0x7f0a002a;

  public static final int ThreeBounce = 0x7f0a002b;

  public static final int WanderingCubes = 0x7f0a002c;

  public static final int Wave = 0x7f0a002d;

  /**
   * This is the first name that starts with a lowercase letter. Every name from here to the end of
   * the class starts lowercase, because all capitalised names sort below 'a'. Its value is
   * 0x7f0a002e, forty-six above the base 0x7f0a0000.
   */
  public static final int accessibility_action_clickable_span = 0x7f0a002e;

  /**
   * The 32 suffixed names _0 to _31 fill 0x7f0a002f to 0x7f0a004e with no hole, but in string
   * order rather than numeric order. For example, _1 is 0x7f0a0030, _10 is 0x7f0a0031 and _2 is
   * 0x7f0a003b. Code that wants the action numbered n therefore cannot compute 0x7f0a002f + n. For
   * n = 2 that sum is 0x7f0a0031, which is _10. A table written out in numeric order by field name
   * avoids this.
   */
  public static final int accessibility_custom_action_0 = 0x7f0a002f;

  public static final int accessibility_custom_action_1 = 0x7f0a0030;

  public static final int accessibility_custom_action_10 = 0x7f0a0031;

  public static final int accessibility_custom_action_11 = 0x7f0a0032;

  public static final int accessibility_custom_action_12 = 0x7f0a0033;

  public static final int accessibility_custom_action_13 = 0x7f0a0034;

  public static final int accessibility_custom_action_14 = 0x7f0a0035;

  public static final int accessibility_custom_action_15 = 0x7f0a0036;

  public static final int accessibility_custom_action_16 = 0x7f0a0037;

  public static final int accessibility_custom_action_17 = 0x7f0a0038;

  public static final int accessibility_custom_action_18 = 0x7f0a0039;

  public static final int accessibility_custom_action_19 = 0x7f0a003a;

  public static final int accessibility_custom_action_2 = 0x7f0a003b;

  public static final int accessibility_custom_action_20 = 0x7f0a003c;

  public static final int accessibility_custom_action_21 = 0x7f0a003d;

  public static final int accessibility_custom_action_22 = 0x7f0a003e;

  public static final int accessibility_custom_action_23 = 0x7f0a003f;

  public static final int accessibility_custom_action_24 = 0x7f0a0040;

  public static final int accessibility_custom_action_25 = 0x7f0a0041;

  public static final int accessibility_custom_action_26 = 0x7f0a0042;

  public static final int accessibility_custom_action_27 = 0x7f0a0043;

  public static final int accessibility_custom_action_28 = 0x7f0a0044;

  public static final int accessibility_custom_action_29 = 0x7f0a0045;

  public static final int accessibility_custom_action_3 = 0x7f0a0046;

  public static final int accessibility_custom_action_30 = 0x7f0a0047;

  public static final int accessibility_custom_action_31 = 0x7f0a0048;

  public static final int accessibility_custom_action_4 = 0x7f0a0049;

  public static final int accessibility_custom_action_5 = 0x7f0a004a;

  public static final int accessibility_custom_action_6 = 0x7f0a004b;

  public static final int accessibility_custom_action_7 = 0x7f0a004c;

  public static final int accessibility_custom_action_8 = 0x7f0a004d;

  /**
   * _9 comes last in the run, at 0x7f0a004e, because the character '9' sorts above '3'. So _31
   * (0x7f0a0048) comes before _4 through _9, and _3 (0x7f0a0046) sits just ahead of _30
   * (0x7f0a0047).
   */
  public static final int accessibility_custom_action_9 = 0x7f0a004e;

  /**
   * The three acp_ names take 0x7f0a004f, 0x7f0a0050 and 0x7f0a0051. Their order comes only from
   * the letters n, o and r after the shared prefix, so the values say nothing about any order in
   * which they are used.
   */
  public static final int acp_new_psd = 0x7f0a004f;

  public static final int acp_old_psd = 0x7f0a0050;

  public static final int acp_re_psd = 0x7f0a0051;

  public static final int action = 0x7f0a0052;

  public static final int action_bar = 0x7f0a0053;

  public static final int action_bar_activity_content = 0x7f0a0054;

  public static final int action_bar_container = 0x7f0a0055;

  public static final int action_bar_root = 0x7f0a0056;

  public static final int action_bar_spinner = 0x7f0a0057;

  public static final int action_bar_subtitle = 0x7f0a0058;

  public static final int action_bar_title = 0x7f0a0059;

  public static final int action_container = 0x7f0a005a;

  public static final int action_context_bar = 0x7f0a005b;

  public static final int action_divider = 0x7f0a005c;

  public static final int action_image = 0x7f0a005d;

  public static final int action_menu_divider = 0x7f0a005e;

  public static final int action_menu_presenter = 0x7f0a005f;

  public static final int action_mode_bar = 0x7f0a0060;

  public static final int action_mode_bar_stub = 0x7f0a0061;

  public static final int action_mode_close_button = 0x7f0a0062;

  public static final int action_text = 0x7f0a0063;

  public static final int actions = 0x7f0a0064;

  public static final int activity_chooser_view_content = 0x7f0a0065;

  public static final int add = 0x7f0a0066;

  public static final int album_menu_camera_image = 0x7f0a0067;

  public static final int album_menu_camera_video = 0x7f0a0068;

  public static final int album_menu_finish = 0x7f0a0069;

  public static final int alertTitle = 0x7f0a006a;

  public static final int align = 0x7f0a006b;

  public static final int all = 0x7f0a006c;

  public static final int allsize_textview = 0x7f0a006d;

  public static final int alphabet = 0x7f0a006e;

  public static final int always = 0x7f0a006f;

  /**
   * The values are not always consecutive. any is 0x7f0a0070 and the next field, app_bar_layout,
   * is 0x7f0a0072, so no field in this class holds 0x7f0a0071. Code that steps from one id to the
   * next by adding one must allow for such holes. So must an array sized as last minus first plus
   * one and indexed by value.
   */
  public static final int any = 0x7f0a0070;

  public static final int app_bar_layout = 0x7f0a0072;

  public static final int appsize_textview = 0x7f0a0073;

  public static final int areaVideo = 0x7f0a0075;

  public static final int async = 0x7f0a0076;

  public static final int auto = 0x7f0a0077;

  /**
   * back is 0x7f0a0079 and has a hole on each side. auto is 0x7f0a0077 and beginning is
   * 0x7f0a007b, so both neighbours are two away. Earlier, appsize_textview (0x7f0a0073) to
   * areaVideo (0x7f0a0075) also skips one.
   */
  public static final int back = 0x7f0a0079;

  public static final int beginning = 0x7f0a007b;

  public static final int bgImageView = 0x7f0a007c;

  public static final int big = 0x7f0a007d;

  public static final int bind_qq_num = 0x7f0a007e;

  public static final int bind_qq_root = 0x7f0a007f;

  public static final int bind_wechat_num = 0x7f0a0080;

  public static final int bind_wechat_root = 0x7f0a0081;

  public static final int bl_tr = 0x7f0a0082;

  public static final int black = 0x7f0a0083;

  public static final int blocking = 0x7f0a0084;

  /**
   * bodyContainer is 0x7f0a0086 while blocking is 0x7f0a0084, which leaves another one-value hole.
   * The difference between two fields is therefore not a count of the fields between them. Here it
   * is 2, but no field lies between them.
   */
  public static final int bodyContainer = 0x7f0a0086;

  public static final int bottom = 0x7f0a0087;

  public static final int bottom_container = 0x7f0a0088;

  public static final int bottom_progress = 0x7f0a0089;

  public static final int bottom_top = 0x7f0a008a;

  public static final int br_tl = 0x7f0a008b;

  /**
   * Names that share a prefix sit together, so the btn names start here at 0x7f0a008c. Uppercase
   * letters after the prefix sort below '_', so btnVolume (0x7f0a00b2) comes before
   * btn_camera_image (0x7f0a00b3). A range test from btnAccountLogin up to btn_switch_dir catches
   * this block. It would also catch any name that falls between them in character order.
   */
  public static final int btnAccountLogin = 0x7f0a008c;

  public static final int btnAction = 0x7f0a008d;

  public static final int btnAdd = 0x7f0a008e;

  public static final int btnBack = 0x7f0a008f;

  public static final int btnCancel = 0x7f0a0090;

  public static final int btnClose = 0x7f0a0091;

  public static final int btnCloseVideo = 0x7f0a0092;

  public static final int btnDialogOk = 0x7f0a0093;

  public static final int btnEmoji = 0x7f0a0094;

  public static final int btnEnsure = 0x7f0a0095;

  public static final int btnEnvTool = 0x7f0a0096;

  public static final int btnGetCode = 0x7f0a0097;

  public static final int btnGift = 0x7f0a0098;

  public static final int btnKnow = 0x7f0a0099;

  public static final int btnNext = 0x7f0a009a;

  /**
   * btnOK is 0x7f0a009b and btnPhoto is 0x7f0a009d, so even inside the btn block the step between
   * neighbours is sometimes 2. btnOK also sorts after btnNext because 'O' is above 'N', whatever
   * the letter case that follows.
   */
  public static final int btnOK = 0x7f0a009b;

  public static final int btnPhoto = 0x7f0a009d;

  public static final int btnPlay = 0x7f0a009e;

  public static final int btnPlayDelete = 0x7f0a009f;

  public static final int btnPlayInit = 0x7f0a00a0;

  public static final int btnPrevious = 0x7f0a00a1;

  public static final int btnRecycle = 0x7f0a00a2;

  public static final int btnRefresh = 0x7f0a00a3;

  public static final int btnSend = 0x7f0a00a4;

  public static final int btnShare = 0x7f0a00a5;

  public static final int btnTel = 0x7f0a00a6;

  public static final int btnTitleBack = 0x7f0a00a7;

  public static final int btnTitleClose = 0x7f0a00a8;

  public static final int btnTopic = 0x7f0a00a9;

  public static final int btnUpload = 0x7f0a00aa;

  /**
   * btnUpload (0x7f0a00aa) comes just before btnUpload2 (0x7f0a00ab). When one name is a prefix of
   * another, the shorter name sorts first and takes the lower value. The same applies to btnVoice,
   * btnVoiceDone and the other btnVoice names that follow it.
   */
  public static final int btnUpload2 = 0x7f0a00ab;

  public static final int btnVideo = 0x7f0a00ac;

  public static final int btnVoice = 0x7f0a00ad;

  public static final int btnVoiceDone = 0x7f0a00ae;

  public static final int btnVoiceRecording = 0x7f0a00af;

  public static final int btnVoiceRedo = 0x7f0a00b0;

  public static final int btnVoiceStart = 0x7f0a00b1;

  public static final int btnVolume = 0x7f0a00b2;

  public static final int btn_camera_image = 0x7f0a00b3;

  public static final int btn_camera_video = 0x7f0a00b4;

  public static final int btn_preview = 0x7f0a00b5;

  public static final int btn_switch_dir = 0x7f0a00b6;

  /**
   * buttonPanel is 0x7f0a00b7 and cancel_bg is 0x7f0a00b9, a hole of one. Likewise center_vertical
   * (0x7f0a00c1) is followed by changeColor at 0x7f0a00c3.
   */
  public static final int buttonPanel = 0x7f0a00b7;

  public static final int cancel_bg = 0x7f0a00b9;

  public static final int cancel_button = 0x7f0a00ba;

  public static final int cancel_imageview = 0x7f0a00bb;

  public static final int capture_layout = 0x7f0a00bc;

  public static final int cbCheck = 0x7f0a00bd;

  public static final int center = 0x7f0a00be;

  public static final int center_container = 0x7f0a00bf;

  public static final int center_horizontal = 0x7f0a00c0;

  public static final int center_vertical = 0x7f0a00c1;

  public static final int changeColor = 0x7f0a00c3;

  public static final int chasingDots = 0x7f0a00c4;

  public static final int chatArea = 0x7f0a00c5;

  /**
   * check_box (0x7f0a00c6) and checkbox (0x7f0a00c7) are neighbours with different values. The
   * underscore form sorts first because '_' is 0x5F and 'b' is 0x62. Code written against one will
   * not match a value taken from the other, even though the names differ only by that underscore.
   */
  public static final int check_box = 0x7f0a00c6;

  public static final int checkbox = 0x7f0a00c7;

  public static final int checked = 0x7f0a00c8;

  public static final int chip = 0x7f0a00c9;

  public static final int chip_group = 0x7f0a00ca;

  public static final int chronometer = 0x7f0a00cb;

  public static final int circle = 0x7f0a00cc;

  public static final int circleProgressbar = 0x7f0a00cd;

  /**
   * circular_bubble is 0x7f0a00ce and clear_text is 0x7f0a00d0, a hole of one. clip_vertical
   * (0x7f0a00d2) to collapseActionView (0x7f0a00d4) and coordinator (0x7f0a00de) to cover
   * (0x7f0a00e0) each skip one as well.
   */
  public static final int circular_bubble = 0x7f0a00ce;

  public static final int clear_text = 0x7f0a00d0;

  public static final int clip_horizontal = 0x7f0a00d1;

  public static final int clip_vertical = 0x7f0a00d2;

  public static final int collapseActionView = 0x7f0a00d4;

  public static final int color = 0x7f0a00d5;

  public static final int compatible = 0x7f0a00d6;

  public static final int complete_container = 0x7f0a00d7;

  public static final int confirm_button = 0x7f0a00d8;

  public static final int container = 0x7f0a00d9;

  public static final int content = 0x7f0a00da;

  public static final int contentPanel = 0x7f0a00db;

  public static final int content_layout = 0x7f0a00dc;

  public static final int content_textview = 0x7f0a00dd;

  public static final int coordinator = 0x7f0a00de;

  public static final int cover = 0x7f0a00e0;

  public static final int ctvCheckToday = 0x7f0a00e1;

  public static final int ctvSeconds = 0x7f0a00e2;

  public static final int cubeGrid = 0x7f0a00e3;

  public static final int curr_time = 0x7f0a00e4;

  public static final int custom = 0x7f0a00e5;

  public static final int customCamera = 0x7f0a00e6;

  public static final int customPanel = 0x7f0a00e7;

  public static final int cut = 0x7f0a00e8;

  public static final int datePicker = 0x7f0a00ea;

  public static final int date_picker_actions = 0x7f0a00eb;

  public static final int decor_content_parent = 0x7f0a00ec;

  public static final int default_activity_button = 0x7f0a00ed;

  public static final int design_bottom_sheet = 0x7f0a00ee;

  public static final int design_menu_item_action_area = 0x7f0a00ef;

  public static final int design_menu_item_action_area_stub = 0x7f0a00f0;

  public static final int design_menu_item_text = 0x7f0a00f1;

  public static final int design_navigation_view = 0x7f0a00f2;

  /**
   * dialogCancel (0x7f0a00f3) and dialog_cancel (0x7f0a00f8) are separate fields five apart. All
   * the camelCase dialog names come before the underscore ones because 'C', 'E', 'R' and 'T' are
   * all below '_'. A lookup must use the exact spelling.
   */
  public static final int dialogCancel = 0x7f0a00f3;

  public static final int dialogEnsure = 0x7f0a00f4;

  public static final int dialogRoot = 0x7f0a00f5;

  public static final int dialogTitle = 0x7f0a00f6;

  public static final int dialog_button = 0x7f0a00f7;

  public static final int dialog_cancel = 0x7f0a00f8;

  public static final int dialog_close = 0x7f0a00f9;

  public static final int dialog_content = 0x7f0a00fa;

  public static final int dialog_content_container = 0x7f0a00fb;

  public static final int dialog_friend = 0x7f0a00fc;

  public static final int dialog_medal_icon = 0x7f0a00fd;

  public static final int dialog_name = 0x7f0a00fe;

  public static final int dialog_ok = 0x7f0a00ff;

  public static final int dialog_qq = 0x7f0a0100;

  public static final int dialog_qzone = 0x7f0a0101;

  public static final int dialog_tip = 0x7f0a0102;

  public static final int dialog_title = 0x7f0a0103;

  public static final int dialog_wx = 0x7f0a0104;

  public static final int dialog_wxc = 0x7f0a0105;

  public static final int diamondArea = 0x7f0a0106;

  /**
   * diamondSpace is 0x7f0a0107 and disableHome is 0x7f0a010a, so two values, 0x7f0a0108 and
   * 0x7f0a0109, belong to no field here. A count taken as 0x010a minus 0x0107 would give 3 for a
   * step that has no names in between.
   */
  public static final int diamondSpace = 0x7f0a0107;

  public static final int disableHome = 0x7f0a010a;

  public static final int divider = 0x7f0a010b;

  public static final int down = 0x7f0a010d;

  public static final int download_info_progress = 0x7f0a010e;

  public static final int drop = 0x7f0a010f;

  public static final int dropdown_menu = 0x7f0a0110;

  public static final int droppingView = 0x7f0a0111;

  public static final int edit_imageView = 0x7f0a0112;

  public static final int edit_query = 0x7f0a0113;

  public static final int emojiScrollView = 0x7f0a0114;

  public static final int emojiTabView = 0x7f0a0115;

  public static final int emojiView = 0x7f0a0116;

  public static final int emojiViewFlipper = 0x7f0a0117;

  public static final int emojiViewPager = 0x7f0a0118;

  public static final int emptyView = 0x7f0a0119;

  public static final int enable_service_text = 0x7f0a011a;

  public static final int end = 0x7f0a011b;

  public static final int enterAlways = 0x7f0a011c;

  public static final int enterAlwaysCollapsed = 0x7f0a011d;

  /**
   * etCode is 0x7f0a011e and etInput is 0x7f0a0120. etName (0x7f0a0123) to etSearch (0x7f0a0125)
   * and etSearch to exitUntilCollapsed (0x7f0a0127) each skip one too. So the et names do not form
   * an unbroken run.
   */
  public static final int etCode = 0x7f0a011e;

  public static final int etInput = 0x7f0a0120;

  public static final int etInviteCode = 0x7f0a0121;

  public static final int etMobile = 0x7f0a0122;

  public static final int etName = 0x7f0a0123;

  public static final int etSearch = 0x7f0a0125;

  public static final int exitUntilCollapsed = 0x7f0a0127;

  public static final int expand_activities_button = 0x7f0a0128;

  public static final int expand_collapse = 0x7f0a0129;

  public static final int expandable_meng = 0x7f0a012a;

  public static final int expandable_text = 0x7f0a012b;

  public static final int expanded_menu = 0x7f0a012c;

  public static final int fade = 0x7f0a012e;

  public static final int fadingCircle = 0x7f0a012f;

  public static final int familyLvView = 0x7f0a0130;

  public static final int fill = 0x7f0a0131;

  public static final int fillCenter = 0x7f0a0132;

  public static final int fillEnd = 0x7f0a0133;

  public static final int fillStart = 0x7f0a0134;

  public static final int fill_horizontal = 0x7f0a0135;

  public static final int fill_vertical = 0x7f0a0136;

  public static final int filled = 0x7f0a0137;

  public static final int filter_chip = 0x7f0a0138;

  public static final int first = 0x7f0a0139;

  public static final int fitCenter = 0x7f0a013a;

  public static final int fitEnd = 0x7f0a013b;

  public static final int fitStart = 0x7f0a013c;

  /**
   * five is 0x7f0a013e, after fitStart at 0x7f0a013c. It sorts after the fit names because 'v' is
   * above 't'. The word names one, two, three, four and five are spread through the class by
   * spelling, so their values do not follow the numbers they spell.
   */
  public static final int five = 0x7f0a013e;

  public static final int fixed = 0x7f0a013f;

  public static final int flAdvertising = 0x7f0a0140;

  public static final int flAudioContainer = 0x7f0a0141;

  /**
   * flAudioContainer is 0x7f0a0141 and flBoy is 0x7f0a0149. The seven values 0x7f0a0142 through
   * 0x7f0a0148 belong to no field in this class. This is one of the widest holes in the early part
   * of the range.
   */
  public static final int flBoy = 0x7f0a0149;

  public static final int flCamera = 0x7f0a014a;

  public static final int flChooseAlbum = 0x7f0a014b;

  public static final int flCode = 0x7f0a014c;

  public static final int flContent = 0x7f0a014d;

  public static final int flCustomOperate = 0x7f0a014e;

  public static final int flCustomOperate2 = 0x7f0a014f;

  public static final int flCustomOperate3 = 0x7f0a0150;

  public static final int flCustomOperate4 = 0x7f0a0151;

  public static final int flDefault = 0x7f0a0152;

  public static final int flEmoticonItemRoot = 0x7f0a0153;

  public static final int flFloatContent = 0x7f0a0154;

  public static final int flFloatRoot = 0x7f0a0155;

  public static final int flForwardVideo = 0x7f0a0156;

  public static final int flGirl = 0x7f0a0157;

  public static final int flHead = 0x7f0a0159;

  public static final int flLiverTags = 0x7f0a015a;

  public static final int flLoveTags = 0x7f0a015b;

  public static final int flMoreDelete = 0x7f0a015d;

  public static final int flMoreFavor = 0x7f0a015e;

  public static final int flMoreFirst = 0x7f0a015f;

  public static final int flMoreReport = 0x7f0a0160;

  public static final int flMoreTop = 0x7f0a0161;

  public static final int flMsgContent = 0x7f0a0162;

  public static final int flName = 0x7f0a0163;

  public static final int flOperate = 0x7f0a0164;

  public static final int flOperate1 = 0x7f0a0165;

  public static final int flOperate2 = 0x7f0a0166;

  public static final int flOperate3 = 0x7f0a0167;

  public static final int flOperate4 = 0x7f0a0168;

  public static final int flPhone = 0x7f0a0169;

  public static final int flPhoto = 0x7f0a016a;

  public static final int flRealityTags = 0x7f0a016b;

  public static final int flSearch = 0x7f0a016c;

  public static final int flShareViewRoot = 0x7f0a016d;

  public static final int flStickerRoot = 0x7f0a016f;

  public static final int flTicketContent = 0x7f0a0170;

  public static final int flVolume = 0x7f0a0171;

  public static final int flWantTags = 0x7f0a0172;

  /**
   * floatGiftArea (0x7f0a0173) follows flWantTags (0x7f0a0172) because at the third character 'W'
   * is below 'o'. Every fl name with an uppercase third letter comes before it, and foldingCube
   * (0x7f0a0174) comes right after.
   */
  public static final int floatGiftArea = 0x7f0a0173;

  public static final int foldingCube = 0x7f0a0174;

  public static final int forever = 0x7f0a0175;

  public static final int forwardViewAnim = 0x7f0a0176;

  public static final int fouce_view = 0x7f0a0177;

  public static final int four = 0x7f0a0178;

  public static final int fragment_container_view_tag = 0x7f0a0179;

  public static final int front = 0x7f0a017a;

  public static final int fullscreen = 0x7f0a017b;

  public static final int ghost_view = 0x7f0a017c;

  public static final int giftViewAnimator = 0x7f0a017d;

  public static final int giftViewFlipper = 0x7f0a017e;

  public static final int glide_custom_view_target_tag = 0x7f0a0180;

  public static final int globalAnimRootView = 0x7f0a0181;

  public static final int goldArea = 0x7f0a0182;

  public static final int goldSpace = 0x7f0a0183;

  public static final int gone = 0x7f0a0184;

  public static final int group_divider = 0x7f0a0185;

  public static final int guji = 0x7f0a0187;

  public static final int gujiView = 0x7f0a0188;

  public static final int h5Area = 0x7f0a0189;

  public static final int helloArea = 0x7f0a018a;

  public static final int hms_message_text = 0x7f0a018c;

  public static final int hms_progress_bar = 0x7f0a018d;

  public static final int hms_progress_text = 0x7f0a018e;

  public static final int home = 0x7f0a018f;

  public static final int homeAsUp = 0x7f0a0190;

  public static final int horizontal = 0x7f0a0192;

  public static final int hsvHello = 0x7f0a0193;

  public static final int icon = 0x7f0a0194;

  public static final int icon_group = 0x7f0a0195;

  public static final int ifRoom = 0x7f0a0196;

  public static final int image = 0x7f0a0197;

  public static final int image_close = 0x7f0a0198;

  public static final int image_flash = 0x7f0a0199;

  public static final int image_photo = 0x7f0a019a;

  public static final int image_switch = 0x7f0a019b;

  public static final int image_view_crop = 0x7f0a019c;

  public static final int image_view_logo = 0x7f0a019d;

  public static final int image_view_state_aspect_ratio = 0x7f0a019e;

  public static final int image_view_state_rotate = 0x7f0a019f;

  public static final int image_view_state_scale = 0x7f0a01a0;

  public static final int img_btn_close = 0x7f0a01a2;

  public static final int indicatorView = 0x7f0a01a3;

  public static final int indicator_arrow = 0x7f0a01a4;

  public static final int indicator_container = 0x7f0a01a5;

  public static final int info = 0x7f0a01a6;

  public static final int infoArea = 0x7f0a01a7;

  public static final int inputPassword = 0x7f0a01a8;

  public static final int inputPassword2 = 0x7f0a01a9;

  public static final int inputView = 0x7f0a01aa;

  public static final int input_clear = 0x7f0a01ab;

  public static final int input_et = 0x7f0a01ac;

  public static final int input_pwd_toggle = 0x7f0a01ad;

  public static final int input_tips = 0x7f0a01ae;

  public static final int invisible = 0x7f0a01af;

  public static final int isb_progress = 0x7f0a01b0;

  public static final int italic = 0x7f0a01b1;

  /**
   * item1 (0x7f0a01b2) comes before item1Avatar1 (0x7f0a01b3), item1Photo and item1Text, and all
   * of them come before item2 (0x7f0a01b7). A shorter prefix sorts first, and '1' is below '2'.
   * item_avatar (0x7f0a01c0) comes after itemRootView because '_' is above 'R'.
   */
  public static final int item1 = 0x7f0a01b2;

  public static final int item1Avatar1 = 0x7f0a01b3;

  public static final int item1Avatar2 = 0x7f0a01b4;

  public static final int item1Photo = 0x7f0a01b5;

  public static final int item1Text = 0x7f0a01b6;

  public static final int item2 = 0x7f0a01b7;

  public static final int item2Avatar1 = 0x7f0a01b8;

  public static final int item2Avatar2 = 0x7f0a01b9;

  public static final int item3 = 0x7f0a01ba;

  public static final int item3Avatar1 = 0x7f0a01bb;

  public static final int item3Avatar2 = 0x7f0a01bc;

  public static final int item3Text = 0x7f0a01bd;

  public static final int itemMsgRootView = 0x7f0a01be;

  public static final int itemRootView = 0x7f0a01bf;

  public static final int item_avatar = 0x7f0a01c0;

  public static final int item_family_lv = 0x7f0a01c1;

  public static final int item_name = 0x7f0a01c2;

  public static final int item_root = 0x7f0a01c3;

  public static final int item_touch_helper_previous_elevation = 0x7f0a01c4;

  /**
   * item_touch_helper_previous_elevation is 0x7f0a01c4 and ivAdvertising is 0x7f0a01cc, so seven
   * values from 0x7f0a01c5 to 0x7f0a01cb sit between them. ivAdvertising sorts after every item
   * name because 'v' is above 't'.
   */
  public static final int ivAdvertising = 0x7f0a01cc;

  public static final int ivAgree = 0x7f0a01cd;

  public static final int ivAnimAvatarLeft = 0x7f0a01ce;

  public static final int ivAnimAvatarRight = 0x7f0a01cf;

  public static final int ivAnimGift = 0x7f0a01d0;

  public static final int ivAnimation = 0x7f0a01d1;

  public static final int ivAvatar = 0x7f0a01d2;

  public static final int ivAvatarObject = 0x7f0a01d3;

  public static final int ivAvatarSend = 0x7f0a01d4;

  /**
   * ivAvatarSend is 0x7f0a01d4 and ivAwardIcon is 0x7f0a01dd, a hole of eight values (0x7f0a01d5
   * to 0x7f0a01dc). ivAwardIcon sorts after the ivAvatar names because at the fourth character 'w'
   * is above 'v'.
   */
  public static final int ivAwardIcon = 0x7f0a01dd;

  public static final int ivBg = 0x7f0a01de;

  public static final int ivBg1 = 0x7f0a01df;

  public static final int ivBg2 = 0x7f0a01e0;

  public static final int ivBody = 0x7f0a01e2;

  public static final int ivBoy = 0x7f0a01e3;

  public static final int ivClose = 0x7f0a01e7;

  public static final int ivContactAvatar = 0x7f0a01ea;

  public static final int ivContactIndicator = 0x7f0a01eb;

  public static final int ivDecoration = 0x7f0a01ed;

  public static final int ivDiamondRecharge = 0x7f0a01ee;

  public static final int ivDiceGif = 0x7f0a01ef;

  public static final int ivDressImage = 0x7f0a01f0;

  public static final int ivEmojiDelete = 0x7f0a01f1;

  public static final int ivEmojiIcon = 0x7f0a01f2;

  public static final int ivEmoticonItem = 0x7f0a01f3;

  public static final int ivEmpty = 0x7f0a01f4;

  public static final int ivExpand = 0x7f0a01f5;

  public static final int ivFingerImage = 0x7f0a01f6;

  public static final int ivFirstAvatar = 0x7f0a01f7;

  public static final int ivFirstCrown = 0x7f0a01f8;

  public static final int ivFirstParty = 0x7f0a01f9;

  public static final int ivFlag = 0x7f0a01fa;

  public static final int ivFloatGiftAvatar = 0x7f0a01fb;

  public static final int ivFloatGiftImg = 0x7f0a01fc;

  public static final int ivForbid = 0x7f0a01fd;

  public static final int ivForwardAvatar = 0x7f0a01fe;

  public static final int ivForwardPhoto = 0x7f0a01ff;

  public static final int ivForwardVideo = 0x7f0a0200;

  public static final int ivGiftBag = 0x7f0a0201;

  public static final int ivGiftIcon = 0x7f0a0202;

  public static final int ivGiftPhoto = 0x7f0a0203;

  public static final int ivGirl = 0x7f0a0204;

  public static final int ivGlobalAvatar = 0x7f0a0205;

  /**
   * ivGlobalAvatar is 0x7f0a0205 and ivGoldRecharge is 0x7f0a020a, so four values are skipped.
   * ivGoldRecharge to ivHand (0x7f0a020c) skips one more.
   */
  public static final int ivGoldRecharge = 0x7f0a020a;

  public static final int ivHand = 0x7f0a020c;

  public static final int ivHead = 0x7f0a020d;

  public static final int ivHeart = 0x7f0a020e;

  public static final int ivHotLevel = 0x7f0a020f;

  public static final int ivIcon = 0x7f0a0210;

  public static final int ivIconShare = 0x7f0a0211;

  public static final int ivIndicate = 0x7f0a0212;

  public static final int ivIndicator = 0x7f0a0213;

  public static final int ivLandBanner = 0x7f0a0214;

  public static final int ivLeftAnimation = 0x7f0a0216;

  public static final int ivLeftDot = 0x7f0a0217;

  public static final int ivMagicBall = 0x7f0a0218;

  public static final int ivMsgAvatarLeft = 0x7f0a0219;

  public static final int ivMsgAvatarRight = 0x7f0a021a;

  public static final int ivMsgThumbnail = 0x7f0a021b;

  public static final int ivMsgWarning = 0x7f0a021c;

  public static final int ivOperate = 0x7f0a021e;

  public static final int ivPartyClose = 0x7f0a021f;

  public static final int ivPartyImg = 0x7f0a0220;

  public static final int ivPhoto = 0x7f0a0221;

  public static final int ivPhoto1 = 0x7f0a0222;

  public static final int ivPhoto2 = 0x7f0a0223;

  public static final int ivPhoto3 = 0x7f0a0224;

  public static final int ivPhoto4 = 0x7f0a0225;

  public static final int ivPhotoFlag = 0x7f0a0226;

  public static final int ivPhotoHasTip = 0x7f0a0227;

  public static final int ivPhotoNoTip = 0x7f0a0228;

  public static final int ivPlayStart = 0x7f0a022a;

  public static final int ivPlayWave = 0x7f0a022b;

  public static final int ivQCode = 0x7f0a022c;

  public static final int ivRealMan = 0x7f0a022d;

  public static final int ivRectangle = 0x7f0a022f;

  public static final int ivRightAnimation = 0x7f0a0231;

  public static final int ivRightDot = 0x7f0a0232;

  public static final int ivRing = 0x7f0a0233;

  public static final int ivRunning1 = 0x7f0a0234;

  public static final int ivRunning2 = 0x7f0a0235;

  public static final int ivRunning3 = 0x7f0a0236;

  public static final int ivRunning4 = 0x7f0a0237;

  public static final int ivRunning5 = 0x7f0a0238;

  public static final int ivSecondAvatar = 0x7f0a0239;

  public static final int ivSecondParty = 0x7f0a023a;

  public static final int ivSeeMore = 0x7f0a023b;

  public static final int ivSex = 0x7f0a023c;

  public static final int ivShine = 0x7f0a023d;

  public static final int ivShot = 0x7f0a023e;

  public static final int ivSliverRecharge = 0x7f0a023f;

  public static final int ivStamp = 0x7f0a0240;

  public static final int ivStatus = 0x7f0a0242;

  public static final int ivSticker = 0x7f0a0243;

  public static final int ivStickerImage = 0x7f0a0244;

  public static final int ivSwitchDress = 0x7f0a0245;

  public static final int ivSwitchGift = 0x7f0a0246;

  public static final int ivSwitchMagic = 0x7f0a0247;

  public static final int ivTagSex = 0x7f0a0248;

  public static final int ivTagVipLevel = 0x7f0a0249;

  public static final int ivTextBack = 0x7f0a024a;

  public static final int ivThirdAvatar = 0x7f0a024b;

  public static final int ivThirdParty = 0x7f0a024c;

  public static final int ivTopImg = 0x7f0a024d;

  public static final int ivVideo = 0x7f0a024e;

  public static final int ivWaveClose = 0x7f0a0250;

  public static final int ivWaveImg = 0x7f0a0251;

  /**
   * iv_album_content_button (0x7f0a0252) comes after ivWaveImg (0x7f0a0251) because '_' is above
   * every uppercase letter. The iv_ names therefore start only after the last ivX name.
   */
  public static final int iv_album_content_button = 0x7f0a0252;

  public static final int iv_album_content_image = 0x7f0a0253;

  public static final int iv_battery = 0x7f0a0254;

  public static final int iv_gallery_preview_image = 0x7f0a0255;

  public static final int iv_icon = 0x7f0a0256;

  public static final int iv_item_nine_photo_flag = 0x7f0a0257;

  public static final int iv_item_nine_photo_photo = 0x7f0a0258;

  public static final int iv_loading = 0x7f0a0259;

  public static final int iv_play = 0x7f0a025a;

  public static final int iv_refresh = 0x7f0a025b;

  public static final int iv_replay = 0x7f0a025c;

  /**
   * iv_replay is 0x7f0a025c and kvCache is 0x7f0a0261, a hole of four. The kv names themselves are
   * far from consecutive. kvCache to kvClearChatLog (0x7f0a0264) skips two, kvClearChatLog to
   * kvMatchSwitch (0x7f0a026d) skips eight, and kvMatchSwitch to kvPartyInvite (0x7f0a0272) skips
   * four.
   */
  public static final int kvCache = 0x7f0a0261;

  public static final int kvClearChatLog = 0x7f0a0264;

  public static final int kvMatchSwitch = 0x7f0a026d;

  public static final int kvPartyInvite = 0x7f0a0272;

  public static final int kvPartyTrend = 0x7f0a0273;

  public static final int kvPassword = 0x7f0a0274;

  public static final int kvPhone = 0x7f0a0276;

  /**
   * kvThird is 0x7f0a0280. kvPhone, just before it, is 0x7f0a0276, so nine values (0x7f0a0277 to
   * 0x7f0a027f) lie between. After kvThird, labeled is 0x7f0a0286, so five more values are
   * skipped.
   */
  public static final int kvThird = 0x7f0a0280;

  public static final int labeled = 0x7f0a0286;

  public static final int largeLabel = 0x7f0a0287;

  public static final int last_click_time = 0x7f0a0288;

  public static final int layout_aspect_ratio = 0x7f0a0289;

  public static final int layout_bottom = 0x7f0a028a;

  public static final int layout_layer = 0x7f0a028b;

  public static final int layout_loading = 0x7f0a028c;

  public static final int layout_rotate_wheel = 0x7f0a028d;

  public static final int layout_scale_wheel = 0x7f0a028e;

  public static final int left = 0x7f0a028f;

  public static final int left_right = 0x7f0a0290;

  public static final int line = 0x7f0a0291;

  public static final int line1 = 0x7f0a0292;

  public static final int line3 = 0x7f0a0293;

  public static final int lineBottom = 0x7f0a0294;

  public static final int listMode = 0x7f0a0295;

  public static final int list_item = 0x7f0a0296;

  /**
   * ll1 is 0x7f0a0297 and comes before llAction at 0x7f0a029a, because '1' (0x31) sorts below 'A'.
   * Two values between them belong to no field here.
   */
  public static final int ll1 = 0x7f0a0297;

  public static final int llAction = 0x7f0a029a;

  public static final int llAnimAvatar = 0x7f0a029b;

  public static final int llAnimContent = 0x7f0a029c;

  public static final int llAnimInfo = 0x7f0a029d;

  public static final int llAnimShadow = 0x7f0a029e;

  public static final int llBg = 0x7f0a029f;

  public static final int llBottom = 0x7f0a02a1;

  public static final int llChoice = 0x7f0a02a3;

  public static final int llCoinNumArea = 0x7f0a02a4;

  public static final int llContent = 0x7f0a02a5;

  public static final int llDate = 0x7f0a02a6;

  public static final int llDelete = 0x7f0a02a7;

  public static final int llDialogAward = 0x7f0a02a8;

  public static final int llDialogExp = 0x7f0a02a9;

  public static final int llDialogWater = 0x7f0a02aa;

  public static final int llEmojiArea = 0x7f0a02ab;

  public static final int llEmpty = 0x7f0a02ac;

  public static final int llFirstContent = 0x7f0a02af;

  public static final int llFollowTip = 0x7f0a02b0;

  public static final int llForwardText = 0x7f0a02b1;

  public static final int llGiftContent = 0x7f0a02b3;

  public static final int llInfo = 0x7f0a02b5;

  public static final int llIntimacy = 0x7f0a02b6;

  public static final int llLevel = 0x7f0a02b7;

  public static final int llLocation = 0x7f0a02b8;

  public static final int llMsgContentRoot = 0x7f0a02ba;

  public static final int llMsgThumbProgress = 0x7f0a02bb;

  public static final int llMsgTitle = 0x7f0a02bc;

  public static final int llMusicTop = 0x7f0a02bd;

  public static final int llNotificationContainer = 0x7f0a02be;

  public static final int llNotify = 0x7f0a02bf;

  public static final int llOperate = 0x7f0a02c0;

  public static final int llOther = 0x7f0a02c1;

  public static final int llPartyRoot = 0x7f0a02c2;

  public static final int llPhoto = 0x7f0a02c3;

  public static final int llPlayContent = 0x7f0a02c4;

  public static final int llPoster = 0x7f0a02c5;

  public static final int llProtocol = 0x7f0a02c9;

  public static final int llRoot = 0x7f0a02ca;

  public static final int llSave = 0x7f0a02cb;

  public static final int llSearch = 0x7f0a02cc;

  public static final int llSecondContent = 0x7f0a02cd;

  public static final int llSetGroup = 0x7f0a02ce;

  public static final int llSexImg = 0x7f0a02cf;

  public static final int llSexName = 0x7f0a02d0;

  public static final int llShareExtend = 0x7f0a02d1;

  public static final int llSocial = 0x7f0a02d3;

  public static final int llStart = 0x7f0a02d4;

  public static final int llTagSexAndAge = 0x7f0a02d6;

  public static final int llThirdContent = 0x7f0a02d7;

  public static final int llTip = 0x7f0a02d8;

  public static final int llTitle = 0x7f0a02d9;

  public static final int llTop = 0x7f0a02da;

  public static final int llVoiceTip = 0x7f0a02db;

  public static final int llWaveRoot = 0x7f0a02dc;

  public static final int load_more_load_end_view = 0x7f0a02dd;

  public static final int load_more_load_fail_view = 0x7f0a02de;

  public static final int load_more_loading_view = 0x7f0a02df;

  public static final int loading = 0x7f0a02e0;

  public static final int loadingView = 0x7f0a02e1;

  public static final int loading_progress = 0x7f0a02e2;

  public static final int lock = 0x7f0a02e3;

  /**
   * mVideo (0x7f0a02e6) comes before masked (0x7f0a02f0) because 'V' is below 'a'. The nine values
   * 0x7f0a02e7 to 0x7f0a02ef between them are held by no field in this class.
   */
  public static final int mVideo = 0x7f0a02e6;

  public static final int masked = 0x7f0a02f0;

  public static final int menu_crop = 0x7f0a02f1;

  public static final int menu_loader = 0x7f0a02f2;

  public static final int message = 0x7f0a02f3;

  public static final int middle = 0x7f0a02f4;

  public static final int mini = 0x7f0a02f5;

  public static final int mixed = 0x7f0a02f6;

  public static final int monospace = 0x7f0a02f7;

  public static final int month_grid = 0x7f0a02f8;

  public static final int month_navigation_bar = 0x7f0a02f9;

  public static final int month_navigation_fragment_toggle = 0x7f0a02fa;

  public static final int month_navigation_next = 0x7f0a02fb;

  public static final int month_navigation_previous = 0x7f0a02fc;

  public static final int month_title = 0x7f0a02fd;

  public static final int msgProgressBar = 0x7f0a02fe;

  public static final int msgProgressText = 0x7f0a02ff;

  public static final int mtrl_calendar_day_selector_frame = 0x7f0a0300;

  public static final int mtrl_calendar_days_of_week = 0x7f0a0301;

  public static final int mtrl_calendar_frame = 0x7f0a0302;

  public static final int mtrl_calendar_main_pane = 0x7f0a0303;

  public static final int mtrl_calendar_months = 0x7f0a0304;

  public static final int mtrl_calendar_selection_frame = 0x7f0a0305;

  public static final int mtrl_calendar_text_input_frame = 0x7f0a0306;

  public static final int mtrl_calendar_year_selector_frame = 0x7f0a0307;

  public static final int mtrl_card_checked_layer_id = 0x7f0a0308;

  public static final int mtrl_child_content_container = 0x7f0a0309;

  public static final int mtrl_internal_children_alpha_tag = 0x7f0a030a;

  public static final int mtrl_picker_fullscreen = 0x7f0a030b;

  public static final int mtrl_picker_header = 0x7f0a030c;

  public static final int mtrl_picker_header_selection_text = 0x7f0a030d;

  public static final int mtrl_picker_header_title_and_selection = 0x7f0a030e;

  public static final int mtrl_picker_header_toggle = 0x7f0a030f;

  public static final int mtrl_picker_text_input_date = 0x7f0a0310;

  public static final int mtrl_picker_text_input_range_end = 0x7f0a0311;

  public static final int mtrl_picker_text_input_range_start = 0x7f0a0312;

  public static final int mtrl_picker_title_text = 0x7f0a0313;

  public static final int multiply = 0x7f0a0314;

  public static final int name_layout = 0x7f0a0315;

  public static final int name_textview = 0x7f0a0316;

  public static final int navigation_header_container = 0x7f0a0317;

  public static final int net_warning_layout = 0x7f0a0318;

  public static final int never = 0x7f0a0319;

  /**
   * none is 0x7f0a031b and never is 0x7f0a0319, so the value 0x7f0a031a between these neighbours
   * is skipped. never sorts before none because 'e' is below 'o'.
   */
  public static final int none = 0x7f0a031b;

  public static final int normal = 0x7f0a031c;

  public static final int notification_background = 0x7f0a031d;

  public static final int notification_main_column = 0x7f0a031e;

  public static final int notification_main_column_container = 0x7f0a031f;

  public static final int number = 0x7f0a0320;

  public static final int numberPassword = 0x7f0a0321;

  public static final int off = 0x7f0a0322;

  public static final int oldRoot = 0x7f0a0323;

  public static final int on = 0x7f0a0324;

  public static final int one = 0x7f0a0325;

  public static final int outline = 0x7f0a0327;

  public static final int oval = 0x7f0a0328;

  public static final int packed = 0x7f0a0329;

  public static final int parallax = 0x7f0a032a;

  public static final int parent = 0x7f0a032b;

  public static final int parentPanel = 0x7f0a032c;

  public static final int parent_matrix = 0x7f0a032d;

  public static final int partyShadowArea = 0x7f0a032e;

  public static final int password_toggle = 0x7f0a032f;

  public static final int percent = 0x7f0a0331;

  public static final int performance = 0x7f0a0332;

  public static final int personIvAvatar = 0x7f0a0333;

  public static final int personIvDecorate = 0x7f0a0334;

  public static final int personIvJail = 0x7f0a0335;

  public static final int personIvSVGA = 0x7f0a0336;

  public static final int personWaveAnim = 0x7f0a0337;

  public static final int photoArea = 0x7f0a0338;

  public static final int photoView = 0x7f0a0339;

  public static final int pin = 0x7f0a033a;

  public static final int pressed = 0x7f0a033b;

  /**
   * pro_percent (0x7f0a033c) comes before progress_bar (0x7f0a033e). At the fourth character, '_'
   * (0x5F) is below 'g' (0x67), and one value is skipped between them.
   */
  public static final int pro_percent = 0x7f0a033c;

  public static final int progress_bar = 0x7f0a033e;

  public static final int progress_circular = 0x7f0a033f;

  public static final int progress_horizontal = 0x7f0a0340;

  public static final int progressbar = 0x7f0a0341;

  public static final int push_big_bigtext_defaultView = 0x7f0a0342;

  public static final int push_big_bigview_defaultView = 0x7f0a0343;

  public static final int push_big_defaultView = 0x7f0a0344;

  public static final int push_big_notification = 0x7f0a0345;

  public static final int push_big_notification_content = 0x7f0a0346;

  public static final int push_big_notification_date = 0x7f0a0347;

  public static final int push_big_notification_icon = 0x7f0a0348;

  public static final int push_big_notification_icon2 = 0x7f0a0349;

  public static final int push_big_notification_title = 0x7f0a034a;

  public static final int push_big_pic_default_Content = 0x7f0a034b;

  public static final int push_big_text_notification_area = 0x7f0a034c;

  public static final int push_pure_bigview_banner = 0x7f0a034d;

  public static final int push_pure_bigview_expanded = 0x7f0a034e;

  public static final int radio = 0x7f0a034f;

  public static final int rb_gallery_preview_check = 0x7f0a0350;

  /**
   * rcAvatar is 0x7f0a0351 and rect is 0x7f0a0355, a hole of three. rect and rectangle
   * (0x7f0a0356) are adjacent because the shorter name is a prefix of the longer.
   */
  public static final int rcAvatar = 0x7f0a0351;

  public static final int rect = 0x7f0a0355;

  public static final int rectangle = 0x7f0a0356;

  /**
   * recycler_view (0x7f0a0357) and recyclerview (0x7f0a0358) are neighbouring fields with
   * different values. The underscore spelling sorts first, and a value from one never equals the
   * other.
   */
  public static final int recycler_view = 0x7f0a0357;

  public static final int recyclerview = 0x7f0a0358;

  public static final int redEye = 0x7f0a0359;

  public static final int right = 0x7f0a035a;

  public static final int right_icon = 0x7f0a035b;

  public static final int right_left = 0x7f0a035c;

  public static final int right_side = 0x7f0a035d;

  public static final int ripple = 0x7f0a035e;

  public static final int rlInput = 0x7f0a035f;

  public static final int rlLevel = 0x7f0a0360;

  public static final int rlShareArea = 0x7f0a0362;

  public static final int rlStickerArea = 0x7f0a0363;

  public static final int rlViewHeader = 0x7f0a0364;

  public static final int rl_close = 0x7f0a0365;

  public static final int rootView = 0x7f0a0367;

  public static final int rotate_scroll_wheel = 0x7f0a0368;

  public static final int rotatingPlane = 0x7f0a0369;

  public static final int round = 0x7f0a036a;

  public static final int rounded = 0x7f0a036b;

  public static final int rounded_rectangle = 0x7f0a036c;

  public static final int rvContent = 0x7f0a036d;

  public static final int rvDialogList = 0x7f0a036e;

  public static final int rvGift = 0x7f0a036f;

  public static final int rvMessage = 0x7f0a0370;

  public static final int rvMusic = 0x7f0a0371;

  /**
   * rvMusic is 0x7f0a0371 and rvQuickContent is 0x7f0a0376. The four values 0x7f0a0372 to
   * 0x7f0a0375 belong to no field here.
   */
  public static final int rvQuickContent = 0x7f0a0376;

  public static final int rvSearch = 0x7f0a0377;

  public static final int rv_content_list = 0x7f0a0378;

  public static final int sans = 0x7f0a0379;

  public static final int save_image_matrix = 0x7f0a037a;

  public static final int save_non_transition_alpha = 0x7f0a037b;

  public static final int save_scale_type = 0x7f0a037c;

  public static final int scale = 0x7f0a037d;

  public static final int scale_down = 0x7f0a037e;

  public static final int scale_scroll_wheel = 0x7f0a037f;

  public static final int screen = 0x7f0a0380;

  public static final int scroll = 0x7f0a0381;

  public static final int scrollIndicatorDown = 0x7f0a0382;

  public static final int scrollIndicatorUp = 0x7f0a0383;

  public static final int scrollView = 0x7f0a0384;

  public static final int scroll_layout = 0x7f0a0385;

  public static final int scrollable = 0x7f0a0386;

  public static final int searchView = 0x7f0a0387;

  public static final int search_badge = 0x7f0a0388;

  public static final int search_bar = 0x7f0a0389;

  public static final int search_button = 0x7f0a038a;

  public static final int search_close_btn = 0x7f0a038b;

  public static final int search_edit_frame = 0x7f0a038c;

  public static final int search_go_btn = 0x7f0a038d;

  public static final int search_mag_icon = 0x7f0a038e;

  public static final int search_plate = 0x7f0a038f;

  public static final int search_src_text = 0x7f0a0390;

  public static final int search_voice_btn = 0x7f0a0391;

  public static final int second = 0x7f0a0392;

  /**
   * second (0x7f0a0392) is a prefix of secondsSpaceProblem (0x7f0a0393), so the two are adjacent
   * with the shorter name first.
   */
  public static final int secondsSpaceProblem = 0x7f0a0393;

  public static final int seekBar = 0x7f0a0394;

  public static final int select_dialog_listview = 0x7f0a0395;

  public static final int selected = 0x7f0a0396;

  public static final int serif = 0x7f0a0398;

  public static final int shader = 0x7f0a0399;

  public static final int shareArea = 0x7f0a039a;

  public static final int shortcut = 0x7f0a039b;

  public static final int showCustom = 0x7f0a039c;

  public static final int showHome = 0x7f0a039d;

  public static final int showTitle = 0x7f0a039e;

  public static final int size_layout = 0x7f0a039f;

  public static final int skyLayout = 0x7f0a03a1;

  public static final int slide = 0x7f0a03a2;

  public static final int sliverArea = 0x7f0a03a3;

  public static final int small = 0x7f0a03a4;

  public static final int smallLabel = 0x7f0a03a5;

  public static final int snackbar_action = 0x7f0a03a6;

  public static final int snackbar_text = 0x7f0a03a7;

  public static final int snap = 0x7f0a03a8;

  public static final int spacer = 0x7f0a03aa;

  public static final int special_effects_controller_view_tag = 0x7f0a03ab;

  public static final int split_action_bar = 0x7f0a03ac;

  public static final int spread = 0x7f0a03ad;

  public static final int spread_inside = 0x7f0a03ae;

  public static final int square = 0x7f0a03af;

  public static final int src_atop = 0x7f0a03b0;

  public static final int src_in = 0x7f0a03b1;

  public static final int src_over = 0x7f0a03b2;

  /**
   * start is 0x7f0a03b4 and src_over is 0x7f0a03b2, so one value is skipped. start sorts after the
   * src names because 't' is above 'r'.
   */
  public static final int start = 0x7f0a03b4;

  public static final int start_play = 0x7f0a03b5;

  public static final int state_aspect_ratio = 0x7f0a03b6;

  public static final int state_rotate = 0x7f0a03b7;

  public static final int state_scale = 0x7f0a03b8;

  public static final int status_btn = 0x7f0a03b9;

  public static final int statusbarutil_fake_status_bar_view = 0x7f0a03ba;

  public static final int statusbarutil_translucent_view = 0x7f0a03bb;

  public static final int stop_fullscreen = 0x7f0a03bc;

  public static final int stretch = 0x7f0a03bd;

  public static final int stroke = 0x7f0a03be;

  public static final int submenuarrow = 0x7f0a03bf;

  public static final int submit_area = 0x7f0a03c0;

  public static final int swap = 0x7f0a03c1;

  public static final int sys_time = 0x7f0a03c3;

  public static final int tabLayout = 0x7f0a03c4;

  public static final int tabMode = 0x7f0a03c5;

  public static final int tagData = 0x7f0a03c6;

  public static final int tagData1 = 0x7f0a03c7;

  public static final int tagData2 = 0x7f0a03c8;

  public static final int tag_accessibility_actions = 0x7f0a03c9;

  public static final int tag_accessibility_clickable_spans = 0x7f0a03ca;

  public static final int tag_accessibility_heading = 0x7f0a03cb;

  public static final int tag_accessibility_pane_title = 0x7f0a03cc;

  public static final int tag_id = 0x7f0a03cd;

  public static final int tag_identify = 0x7f0a03ce;

  public static final int tag_on_apply_window_listener = 0x7f0a03cf;

  public static final int tag_on_receive_content_listener = 0x7f0a03d0;

  public static final int tag_on_receive_content_mime_types = 0x7f0a03d1;

  public static final int tag_parentIdentify = 0x7f0a03d2;

  public static final int tag_screen_reader_focusable = 0x7f0a03d3;

  public static final int tag_state_description = 0x7f0a03d4;

  public static final int tag_transition_group = 0x7f0a03d5;

  public static final int tag_unhandled_key_event_manager = 0x7f0a03d6;

  public static final int tag_unhandled_key_listeners = 0x7f0a03d7;

  public static final int tag_window_insets_animation_callback = 0x7f0a03d8;

  public static final int test_checkbox_android_button_tint = 0x7f0a03da;

  public static final int test_checkbox_app_button_tint = 0x7f0a03db;

  /**
   * text (0x7f0a03dc) comes before text2 (0x7f0a03dd) and textArea (0x7f0a03de). textPassword is
   * at 0x7f0a03e0, after a one-value hole. textinput_counter (0x7f0a03e8) comes after
   * text_view_scale (0x7f0a03e7) because '_' is below 'i'.
   */
  public static final int text = 0x7f0a03dc;

  public static final int text2 = 0x7f0a03dd;

  public static final int textArea = 0x7f0a03de;

  public static final int textPassword = 0x7f0a03e0;

  public static final int textSpacerNoButtons = 0x7f0a03e1;

  public static final int textSpacerNoTitle = 0x7f0a03e2;

  public static final int text_input_end_icon = 0x7f0a03e4;

  public static final int text_input_start_icon = 0x7f0a03e5;

  public static final int text_view_rotate = 0x7f0a03e6;

  public static final int text_view_scale = 0x7f0a03e7;

  public static final int textinput_counter = 0x7f0a03e8;

  public static final int textinput_error = 0x7f0a03e9;

  public static final int textinput_helper_text = 0x7f0a03ea;

  public static final int thinWorm = 0x7f0a03eb;

  public static final int third = 0x7f0a03ec;

  public static final int third_app_dl_progress_text = 0x7f0a03ed;

  public static final int third_app_dl_progressbar = 0x7f0a03ee;

  public static final int third_app_warn_text = 0x7f0a03ef;

  public static final int three = 0x7f0a03f0;

  public static final int threeBounce = 0x7f0a03f1;

  public static final int thumb = 0x7f0a03f2;

  public static final int time = 0x7f0a03f3;

  public static final int tip_dialog_rl = 0x7f0a03f4;

  public static final int title = 0x7f0a03f5;

  public static final int titleDividerNoCustom = 0x7f0a03f6;

  public static final int titleView = 0x7f0a03f7;

  public static final int title_container = 0x7f0a03f8;

  public static final int title_template = 0x7f0a03f9;

  public static final int tl_br = 0x7f0a03fa;

  public static final int toolbar = 0x7f0a03fb;

  public static final int toolbar_title = 0x7f0a03fc;

  public static final int top = 0x7f0a03fd;

  public static final int topPanel = 0x7f0a03fe;

  public static final int top_bottom = 0x7f0a03ff;

  public static final int torch = 0x7f0a0400;

  public static final int total_time = 0x7f0a0401;

  public static final int touch_outside = 0x7f0a0402;

  /**
   * tr_bl is 0x7f0a0405 and touch_outside, just before it, is 0x7f0a0402, so two values are
   * skipped. tr_bl sorts after the to names because 'r' is above 'o'.
   */
  public static final int tr_bl = 0x7f0a0405;

  public static final int transition_current_scene = 0x7f0a0406;

  public static final int transition_layout_save = 0x7f0a0407;

  public static final int transition_position = 0x7f0a0408;

  public static final int transition_scene_layoutid_cache = 0x7f0a0409;

  public static final int transition_transform = 0x7f0a040a;

  public static final int trendVoiceView = 0x7f0a040b;

  /**
   * tvAction is 0x7f0a040e and trendVoiceView is 0x7f0a040b, a hole of two. tvAction sorts after
   * trendVoiceView because 'v' is above 'r'.
   */
  public static final int tvAction = 0x7f0a040e;

  public static final int tvAdd = 0x7f0a040f;

  public static final int tvAddBlack = 0x7f0a0410;

  public static final int tvAddEmoji = 0x7f0a0411;

  public static final int tvAdvertisingCountDown = 0x7f0a0412;

  public static final int tvAnimNumber = 0x7f0a0417;

  public static final int tvAnimText = 0x7f0a0418;

  /**
   * tvAwardCoin is 0x7f0a0422 and tvAnimText is 0x7f0a0418, so nine values are skipped.
   */
  public static final int tvAwardCoin = 0x7f0a0422;

  public static final int tvAwardContent = 0x7f0a0423;

  /**
   * tvBirth is 0x7f0a042d, nine values above tvAwardContent at 0x7f0a0423. That is a second
   * nine-value hole only a few names after the first.
   */
  public static final int tvBirth = 0x7f0a042d;

  public static final int tvBlack = 0x7f0a042e;

  public static final int tvBoy = 0x7f0a042f;

  public static final int tvCancel = 0x7f0a0430;

  public static final int tvChange = 0x7f0a0434;

  public static final int tvChatInfo = 0x7f0a0436;

  public static final int tvClickCount = 0x7f0a0438;

  public static final int tvCloseNotification = 0x7f0a0439;

  public static final int tvCode = 0x7f0a043a;

  public static final int tvCoinNum = 0x7f0a043b;

  public static final int tvContent = 0x7f0a043d;

  public static final int tvCopy = 0x7f0a043e;

  public static final int tvCount = 0x7f0a0441;

  public static final int tvCountHint = 0x7f0a0442;

  public static final int tvCustom = 0x7f0a0443;

  public static final int tvCustomOperate = 0x7f0a0444;

  public static final int tvCustomOperate2 = 0x7f0a0445;

  public static final int tvCustomOperate3 = 0x7f0a0446;

  public static final int tvCustomOperate4 = 0x7f0a0447;

  public static final int tvCustomOperate5 = 0x7f0a0448;

  public static final int tvCustomOperate6 = 0x7f0a0449;

  public static final int tvDel = 0x7f0a044a;

  public static final int tvDelFriend = 0x7f0a044b;

  public static final int tvDelete = 0x7f0a044c;

  public static final int tvDetail = 0x7f0a044e;

  public static final int tvDialogCancel = 0x7f0a044f;

  public static final int tvDialogContent = 0x7f0a0450;

  public static final int tvDialogEnsure = 0x7f0a0451;

  public static final int tvDialogExp = 0x7f0a0453;

  public static final int tvDialogTitle = 0x7f0a0454;

  public static final int tvDialogWater = 0x7f0a0455;

  public static final int tvDiamondNum = 0x7f0a0456;

  public static final int tvDownload = 0x7f0a0458;

  public static final int tvDuration = 0x7f0a0459;

  public static final int tvEdit = 0x7f0a045a;

  public static final int tvEmojiName = 0x7f0a045c;

  public static final int tvEmojiSend = 0x7f0a045d;

  public static final int tvEmpty = 0x7f0a045e;

  public static final int tvEnsure = 0x7f0a045f;

  public static final int tvEnvStatus = 0x7f0a0460;

  public static final int tvExit = 0x7f0a0462;

  public static final int tvExportImage = 0x7f0a0464;

  public static final int tvFamily = 0x7f0a0466;

  public static final int tvFirstName = 0x7f0a0469;

  public static final int tvFirstNum = 0x7f0a046a;

  public static final int tvFirstPillar = 0x7f0a046b;

  public static final int tvFloatGiftContent = 0x7f0a046c;

  public static final int tvFloatGiftNum = 0x7f0a046d;

  public static final int tvForward = 0x7f0a046f;

  public static final int tvForwardName = 0x7f0a0470;

  public static final int tvFriend = 0x7f0a0471;

  public static final int tvGet = 0x7f0a0472;

  public static final int tvGiftName = 0x7f0a0474;

  public static final int tvGiftSend = 0x7f0a0475;

  public static final int tvGirl = 0x7f0a0476;

  public static final int tvGlobalText = 0x7f0a0477;

  public static final int tvGoldAmount = 0x7f0a0478;

  public static final int tvGoldNum = 0x7f0a0479;

  public static final int tvGroupName = 0x7f0a047a;

  public static final int tvHasProblem = 0x7f0a047b;

  public static final int tvHide = 0x7f0a047c;

  public static final int tvHot = 0x7f0a047f;

  public static final int tvInfo = 0x7f0a0483;

  public static final int tvInfoShare = 0x7f0a0484;

  public static final int tvIntimacy = 0x7f0a0485;

  public static final int tvItemName = 0x7f0a0486;

  public static final int tvLeft1 = 0x7f0a0488;

  public static final int tvLeft4 = 0x7f0a0489;

  public static final int tvLevel = 0x7f0a048b;

  public static final int tvLevelTip = 0x7f0a048c;

  public static final int tvLibrary = 0x7f0a048d;

  public static final int tvLimit = 0x7f0a048e;

  public static final int tvLiverCount = 0x7f0a048f;

  public static final int tvLiverCustom = 0x7f0a0490;

  public static final int tvLoading = 0x7f0a0491;

  public static final int tvLogOut = 0x7f0a0493;

  public static final int tvLoveCount = 0x7f0a0495;

  public static final int tvMiddle = 0x7f0a0498;

  public static final int tvMobile = 0x7f0a0499;

  public static final int tvMoment = 0x7f0a049a;

  public static final int tvMoreCancel = 0x7f0a049c;

  public static final int tvMoreFavor = 0x7f0a049d;

  public static final int tvMoreFirst = 0x7f0a049e;

  public static final int tvMoreTop = 0x7f0a049f;

  public static final int tvMoveFront = 0x7f0a04a0;

  public static final int tvMsgNickname = 0x7f0a04a1;

  public static final int tvMsgReadFlag = 0x7f0a04a2;

  public static final int tvMsgText = 0x7f0a04a3;

  public static final int tvMsgTime = 0x7f0a04a4;

  public static final int tvMsgTip = 0x7f0a04a5;

  public static final int tvMusicInfo = 0x7f0a04a6;

  public static final int tvMusicName = 0x7f0a04a7;

  public static final int tvMusicTitle = 0x7f0a04a8;

  public static final int tvMute = 0x7f0a04a9;

  public static final int tvName = 0x7f0a04aa;

  public static final int tvNewPhone = 0x7f0a04ab;

  public static final int tvNext = 0x7f0a04ac;

  public static final int tvNotificationLabel = 0x7f0a04ae;

  public static final int tvNumber = 0x7f0a04b0;

  /**
   * tvObjectName is 0x7f0a04b6 and tvNumber is 0x7f0a04b0, a hole of five. tvOperate (0x7f0a04ba)
   * to tvOperate4 (0x7f0a04be), however, run without a hole.
   */
  public static final int tvObjectName = 0x7f0a04b6;

  public static final int tvOperate = 0x7f0a04ba;

  public static final int tvOperate1 = 0x7f0a04bb;

  public static final int tvOperate2 = 0x7f0a04bc;

  public static final int tvOperate3 = 0x7f0a04bd;

  public static final int tvOperate4 = 0x7f0a04be;

  public static final int tvPhone = 0x7f0a04bf;

  public static final int tvPhotoNoTip = 0x7f0a04c0;

  public static final int tvPlayLength = 0x7f0a04c3;

  public static final int tvPoster = 0x7f0a04c5;

  public static final int tvPriceName = 0x7f0a04c7;

  public static final int tvPriceNum = 0x7f0a04c8;

  public static final int tvPrivacy = 0x7f0a04c9;

  public static final int tvProtocol = 0x7f0a04cb;

  public static final int tvQQ = 0x7f0a04cc;

  public static final int tvQzone = 0x7f0a04cd;

  public static final int tvRealityCount = 0x7f0a04ce;

  public static final int tvRealityCustom = 0x7f0a04cf;

  public static final int tvRealityTitle = 0x7f0a04d0;

  public static final int tvRecharge = 0x7f0a04d2;

  public static final int tvRelation = 0x7f0a04d3;

  public static final int tvRelease = 0x7f0a04d4;

  public static final int tvReply = 0x7f0a04d5;

  public static final int tvReplyTip = 0x7f0a04d6;

  public static final int tvReport = 0x7f0a04d7;

  public static final int tvRevoke = 0x7f0a04d8;

  public static final int tvRight1 = 0x7f0a04d9;

  public static final int tvSecondName = 0x7f0a04db;

  public static final int tvSecondNum = 0x7f0a04dc;

  public static final int tvSecondPillar = 0x7f0a04dd;

  public static final int tvSend = 0x7f0a04de;

  public static final int tvSendName = 0x7f0a04df;

  public static final int tvSetNote = 0x7f0a04e0;

  public static final int tvSetNotification = 0x7f0a04e1;

  public static final int tvSexAge = 0x7f0a04e2;

  public static final int tvSexTip = 0x7f0a04e5;

  public static final int tvSheetTitle = 0x7f0a04e7;

  public static final int tvSkip = 0x7f0a04eb;

  public static final int tvSliverNum = 0x7f0a04ec;

  public static final int tvSpeak = 0x7f0a04ed;

  public static final int tvStar = 0x7f0a04ee;

  public static final int tvStartTime1 = 0x7f0a04ef;

  public static final int tvStartTime2 = 0x7f0a04f0;

  public static final int tvStartTime3 = 0x7f0a04f1;

  public static final int tvStartTime4 = 0x7f0a04f2;

  public static final int tvStartTime5 = 0x7f0a04f3;

  public static final int tvStartTime6 = 0x7f0a04f4;

  public static final int tvStranger = 0x7f0a04fb;

  public static final int tvSwitch = 0x7f0a04fc;

  public static final int tvTagAge = 0x7f0a04fd;

  public static final int tvTagLevel = 0x7f0a04fe;

  public static final int tvTagName = 0x7f0a04ff;

  public static final int tvTextAll = 0x7f0a0501;

  public static final int tvTextShort = 0x7f0a0502;

  public static final int tvThirdName = 0x7f0a0503;

  public static final int tvThirdNum = 0x7f0a0504;

  public static final int tvThirdPillar = 0x7f0a0505;

  public static final int tvTicketNo = 0x7f0a0506;

  public static final int tvTicketSeat = 0x7f0a0507;

  public static final int tvTime = 0x7f0a0508;

  public static final int tvTimeLeft = 0x7f0a0509;

  public static final int tvTimeRight = 0x7f0a050a;

  public static final int tvTip = 0x7f0a050b;

  public static final int tvTipContent = 0x7f0a050c;

  public static final int tvTitle = 0x7f0a050d;

  public static final int tvTitleShare = 0x7f0a050e;

  public static final int tvTitleText = 0x7f0a050f;

  public static final int tvToName = 0x7f0a0510;

  public static final int tvToastContent = 0x7f0a0511;

  public static final int tvTop = 0x7f0a0512;

  public static final int tvUid = 0x7f0a0515;

  public static final int tvUnread = 0x7f0a0517;

  public static final int tvUserInfo = 0x7f0a0518;

  public static final int tvVoiceTime = 0x7f0a051a;

  public static final int tvVoiceTip = 0x7f0a051b;

  public static final int tvWantCount = 0x7f0a051c;

  public static final int tvWantTitle = 0x7f0a051d;

  public static final int tvWaveTitle = 0x7f0a051e;

  public static final int tvWechat = 0x7f0a051f;

  /**
   * tv_duration is 0x7f0a0522 and tvWechat is 0x7f0a051f, two values apart. The underscore names
   * come after every tvX name because '_' is above 'W'.
   */
  public static final int tv_duration = 0x7f0a0522;

  public static final int tv_gallery_preview_title = 0x7f0a0523;

  public static final int tv_label = 0x7f0a0524;

  public static final int tv_message = 0x7f0a0525;

  public static final int tv_percent = 0x7f0a0526;

  public static final int tv_prompt = 0x7f0a0527;

  public static final int tv_status = 0x7f0a0528;

  public static final int two = 0x7f0a0529;

  /**
   * type_16_9 (0x7f0a052a) comes before type_4_3 (0x7f0a052b) because the character '1' is below
   * '4'. The order follows the characters, not the numbers written in the names.
   */
  public static final int type_16_9 = 0x7f0a052a;

  public static final int type_4_3 = 0x7f0a052b;

  public static final int type_center_crop = 0x7f0a052c;

  public static final int type_default = 0x7f0a052d;

  public static final int type_match_parent = 0x7f0a052e;

  public static final int type_original = 0x7f0a052f;

  public static final int typewriting = 0x7f0a0530;

  public static final int ucrop = 0x7f0a0531;

  public static final int ucrop_frame = 0x7f0a0532;

  public static final int ucrop_photobox = 0x7f0a0533;

  public static final int unchecked = 0x7f0a0534;

  public static final int uniform = 0x7f0a0535;

  public static final int unlabeled = 0x7f0a0536;

  public static final int up = 0x7f0a0537;

  public static final int useLogo = 0x7f0a0538;

  public static final int userArea = 0x7f0a0539;

  /**
   * vAvatarLeftShadow is 0x7f0a0541 and userArea is 0x7f0a0539, so seven values are skipped. The v
   * names whose second letter is uppercase come before verifycodeview (0x7f0a0550) because
   * uppercase letters sort below 'e'.
   */
  public static final int vAvatarLeftShadow = 0x7f0a0541;

  public static final int vAvatarRightShadow = 0x7f0a0542;

  public static final int vBg = 0x7f0a0543;

  public static final int vClickStroke = 0x7f0a0544;

  public static final int vEmpty = 0x7f0a0545;

  public static final int vHeadLine = 0x7f0a0546;

  public static final int vLine = 0x7f0a0547;

  public static final int vLineH5 = 0x7f0a0548;

  public static final int vSettingBg = 0x7f0a054a;

  public static final int vSpace = 0x7f0a054b;

  public static final int vStep1 = 0x7f0a054c;

  public static final int vStep2 = 0x7f0a054d;

  public static final int vStep3 = 0x7f0a054e;

  public static final int vTagSexEmpty = 0x7f0a054f;

  public static final int verifycodeview = 0x7f0a0550;

  public static final int version_layout = 0x7f0a0551;

  public static final int version_textview = 0x7f0a0552;

  public static final int vertical = 0x7f0a0553;

  public static final int video = 0x7f0a0554;

  public static final int videoView = 0x7f0a0555;

  public static final int video_preview = 0x7f0a0556;

  public static final int viewAnimator = 0x7f0a0557;

  /**
   * viewPager is 0x7f0a0559 and viewAnimator is 0x7f0a0557, a hole of one. viewPager and
   * view_pager (0x7f0a055e) are separate fields five apart.
   */
  public static final int viewPager = 0x7f0a0559;

  public static final int viewStub1 = 0x7f0a055a;

  public static final int view_offset_helper = 0x7f0a055c;

  public static final int view_overlay = 0x7f0a055d;

  public static final int view_pager = 0x7f0a055e;

  public static final int view_tree_lifecycle_owner = 0x7f0a055f;

  public static final int view_tree_saved_state_registry_owner = 0x7f0a0560;

  public static final int view_tree_view_model_store_owner = 0x7f0a0561;

  public static final int visible = 0x7f0a0562;

  public static final int visible_removing_fragment_view_tag = 0x7f0a0563;

  /**
   * vkcNameUnread (0x7f0a0564) comes before vkc_arrow (0x7f0a0565) because 'N' is below '_'. The
   * vkc_ names after it then run without a hole up to vkc_value at 0x7f0a056d.
   */
  public static final int vkcNameUnread = 0x7f0a0564;

  public static final int vkc_arrow = 0x7f0a0565;

  public static final int vkc_check = 0x7f0a0566;

  public static final int vkc_icon = 0x7f0a0567;

  public static final int vkc_name = 0x7f0a0568;

  public static final int vkc_name_tag = 0x7f0a0569;

  public static final int vkc_subname = 0x7f0a056a;

  public static final int vkc_tip = 0x7f0a056b;

  public static final int vkc_unread = 0x7f0a056c;

  public static final int vkc_value = 0x7f0a056d;

  public static final int voiceBg1 = 0x7f0a056e;

  public static final int voiceBg2 = 0x7f0a056f;

  public static final int voiceLineLeft = 0x7f0a0570;

  public static final int voiceLineRight = 0x7f0a0571;

  /**
   * voiceViewAimator (0x7f0a0572) and voiceViewAnimator (0x7f0a0573) are adjacent fields with
   * different values. They differ at the tenth character, where 'i' is below 'n'. Code must use
   * the exact spelling to get the intended value.
   */
  public static final int voiceViewAimator = 0x7f0a0572;

  public static final int voiceViewAnimator = 0x7f0a0573;

  public static final int wanderingCubes = 0x7f0a0574;

  public static final int wave = 0x7f0a0575;

  public static final int waveShadowArea = 0x7f0a0576;

  /**
   * webView (0x7f0a0577) and web_view (0x7f0a0578) are two fields. The camelCase form sorts first
   * because 'V' is below '_'. The next name, wheel_date_picker_day, is 0x7f0a057b, after a hole of
   * two.
   */
  public static final int webView = 0x7f0a0577;

  public static final int web_view = 0x7f0a0578;

  public static final int wheel_date_picker_day = 0x7f0a057b;

  public static final int wheel_date_picker_day_tv = 0x7f0a057c;

  public static final int wheel_date_picker_month = 0x7f0a057d;

  public static final int wheel_date_picker_month_tv = 0x7f0a057e;

  public static final int wheel_date_picker_year = 0x7f0a057f;

  public static final int wheel_date_picker_year_tv = 0x7f0a0580;

  public static final int white = 0x7f0a0581;

  public static final int withText = 0x7f0a0582;

  public static final int worm = 0x7f0a0583;

  public static final int wrap = 0x7f0a0584;

  public static final int wrap_content = 0x7f0a0585;

  public static final int wrapper_controls = 0x7f0a0586;

  public static final int wrapper_reset_rotate = 0x7f0a0587;

  public static final int wrapper_rotate_by_angle = 0x7f0a0588;

  public static final int wrapper_states = 0x7f0a0589;

  public static final int yellow = 0x7f0a058a;

  /**
   * zero has the highest value, 0x7f0a058b, which is 2131363211 in decimal. Its low 16 bits are
   * 0x058b, or 1419, so the values span 1420 numbers from the base, some of which fall in holes.
   * All values stay far below 0x7f0affff, so every field keeps the shared high half 0x7f0a.
   */
  public static final int zero = 0x7f0a058b;

  /**
   * The empty private constructor means code outside R$id cannot create an instance. Reading a
   * field such as R$id.zero is a constant-variable access, which does not initialise this class at
   * run time, because the value is already copied into the reading class.
   */
  private R$id() {}
}
