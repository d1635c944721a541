/*
 * Maps identifier names to fixed int values so that other code can name a number instead of
 * writing it out. Every member is a public static final int set from a literal, which makes each
 * one a compile-time constant. The Java compiler copies the number into each class that reads it,
 * so a caller built against an old value keeps using that value until the caller itself is
 * recompiled. The same rule lets any field serve as a switch case label. No method reads, writes
 * or combines the fields, nothing changes at run time, and the private constructor leaves the
 * class as a pure holder of names.
 */
package com.brisavex.user;

/**
 * Declared final and given only a private constructor, so it can be neither extended nor
 * instantiated from other classes; code reaches a value as R$id.name. The dollar sign is a legal
 * identifier character in Java, so the class name is spelled R$id wherever it is imported or
 * qualified.
 */
public final class R$id {
  /**
   * ALT holds 2131361792 and the last field, zero, holds 2131363211, a span of 1419. These values
   * sit close to Integer.MAX_VALUE (2147483647), so arithmetic on them overflows quickly:
   * 2131361792 + 2131361792 wraps to -32243712. Compare them with == or use them as keys; do not
   * sum, average or scale them.
   */
  public static final int ALT = 2131361792;
  
  /**
   * BL_TR (2131361793) and lower-case bl_tr (2131361922) are two separate fields, because Java
   * names are case-sensitive. Writing one where the other was meant still compiles and yields a
   * number 129 away, so any comparison against the intended value fails without an error.
   */
  public static final int BL_TR = 2131361793;
  
  /**
   * BOTTOM_END sits one below BOTTOM_START (2131361795), but the class defines no link between
   * them beyond these two literals; refer to each by name rather than computing BOTTOM_START as
   * BOTTOM_END + 1.
   */
  public static final int BOTTOM_END = 2131361794;
  
  public static final int BOTTOM_START = 2131361795;
  
  /**
   * BOTTOM_TOP is 2131361796 while lower-case bottom_top is 2131361930; the two spellings are
   * unrelated constants, not aliases of one value.
   */
  public static final int BOTTOM_TOP = 2131361796;
  
  public static final int BROKEN = 2131361797;
  
  /**
   * BR_TL (2131361798) and lower-case br_tl (2131361931) are 133 apart, while BL_TR and bl_tr are
   * 129 apart, so no fixed offset turns an upper-case name into its lower-case twin.
   */
  public static final int BR_TL = 2131361798;
  
  /**
   * Backward (2131361799) and Forward (2131361813) are separate keys 14 apart; neither is the
   * negation of the other, so code that flips a direction must switch between the two names
   * explicitly.
   */
  public static final int Backward = 2131361799;
  
  /**
   * The three BaseQuickAdapter_ fields hold 2131361800, 2131361801 and 2131361802. Adding 1 to the
   * dragging value happens to give the swiping value here, but that is only a fact of these
   * literals, so each field has to be named directly.
   */
  public static final int BaseQuickAdapter_dragging_support = 2131361800;
  
  public static final int BaseQuickAdapter_swiping_support = 2131361801;
  
  public static final int BaseQuickAdapter_viewholder_support = 2131361802;
  
  /**
   * CIRCLE (2131361803), Circle (2131361806) and circle (2131361996) are three distinct constants.
   * Java resolves each spelling to its own field, so a case slip in a reference changes the number
   * silently; because their values differ, all three can appear as case labels in one switch
   * without a duplicate-label error.
   */
  public static final int CIRCLE = 2131361803;
  
  /**
   * CTRL holds a plain value, 2131361804, not a bit mask. OR-ing it with SHIFT (2131361827) gives
   * 2131361839, which is the value of accessibility_custom_action_0, so combining these names with
   * | yields another field's number rather than a set of keys.
   */
  public static final int CTRL = 2131361804;
  
  /**
   * ChasingDots (2131361805) and lower-case chasingDots (2131361988) are separate fields; only the
   * first letter's case tells them apart in source.
   */
  public static final int ChasingDots = 2131361805;
  
  public static final int Circle = 2131361806;
  
  public static final int Clear = 2131361807;
  
  /**
   * CubeGrid (2131361808) and cubeGrid (2131362019) differ only in the case of the first letter
   * and are unrelated values.
   */
  public static final int CubeGrid = 2131361808;
  
  public static final int DoubleBounce = 2131361809;
  
  public static final int FUNCTION = 2131361810;
  
  /**
   * FadingCircle (2131361811) and fadingCircle (2131362095) are two distinct constants despite the
   * shared spelling.
   */
  public static final int FadingCircle = 2131361811;
  
  /**
   * FoldingCube (2131361812) and foldingCube (2131362164) are two distinct constants; a reference
   * must use the exact case.
   */
  public static final int FoldingCube = 2131361812;
  
  public static final int Forward = 2131361813;
  
  public static final int Future = 2131361814;
  
  /**
   * LEFT_RIGHT (2131361815) and left_right (2131362448) are separate fields, just as RIGHT_LEFT
   * (2131361824) and right_left (2131362652) are; none of the four is derived from another.
   */
  public static final int LEFT_RIGHT = 2131361815;
  
  public static final int META = 2131361816;
  
  /**
   * MultiplePulse and MultiplePulseRing (2131361817, 2131361818) have the same one-apart layout as
   * Pulse and PulseRing (2131361821, 2131361822), but the class defines no relation between a name
   * and its Ring variant beyond these literals.
   */
  public static final int MultiplePulse = 2131361817;
  
  public static final int MultiplePulseRing = 2131361818;
  
  /**
   * NORMAL (2131361819) and lower-case normal (2131362588) are different values; swapping them
   * compiles and changes the number by 769.
   */
  public static final int NORMAL = 2131361819;
  
  public static final int PuHuiTi = 2131361820;
  
  public static final int Pulse = 2131361821;
  
  public static final int PulseRing = 2131361822;
  
  /**
   * RECT (2131361823), rect (2131362645) and rectangle (2131362646) are three separate fields;
   * rect and rectangle differ by one but are no more related than any other pair in the class.
   */
  public static final int RECT = 2131361823;
  
  public static final int RIGHT_LEFT = 2131361824;
  
  public static final int RotatingCircle = 2131361825;
  
  /**
   * RotatingPlane (2131361826) and rotatingPlane (2131362665) are distinct constants; the case of
   * the first letter picks the field.
   */
  public static final int RotatingPlane = 2131361826;
  
  public static final int SHIFT = 2131361827;
  
  public static final int SHRINK = 2131361828;
  
  public static final int SYM = 2131361829;
  
  /**
   * TL_BR (2131361830) and tl_br (2131362810) are distinct constants, like the other upper- and
   * lower-case direction pairs here.
   */
  public static final int TL_BR = 2131361830;
  
  /**
   * TOP_BOTTOM (2131361831) and top_bottom (2131362815) are distinct constants with no fixed
   * offset between them.
   */
  public static final int TOP_BOTTOM = 2131361831;
  
  public static final int TOP_END = 2131361832;
  
  /**
   * The values follow the spelling of the names, not their meaning: END sorts before START, so
   * TOP_END (2131361832) is one below TOP_START, just as BOTTOM_END (2131361794) is one below
   * BOTTOM_START. Comparing these numbers says nothing about position on screen.
   */
  public static final int TOP_START = 2131361833;
  
  /**
   * TR_BL (2131361834) and tr_bl (2131362821) are separate fields.
   */
  public static final int TR_BL = 2131361834;
  
  /**
   * ThreeBounce (2131361835) and threeBounce (2131362801) are separate fields, and neither has any
   * tie to the field named three.
   */
  public static final int ThreeBounce = 2131361835;
  
  /**
   * WanderingCubes (2131361836) and wanderingCubes (2131363188) are separate fields, far apart in
   * value.
   */
  public static final int WanderingCubes = 2131361836;
  
  /**
   * Wave (2131361837) and wave (2131363189) are separate fields; neither equals waveShadowArea
   * (2131363190), although wave and waveShadowArea are adjacent.
   */
  public static final int Wave = 2131361837;
  
  public static final int accessibility_action_clickable_span = 2131361838;
  
  /**
   * accessibility_custom_action_0 is 2131361839, and its neighbours are _1 (2131361840) and _10
   * (2131361841), because the suffixes are ordered as text. Computing the field for index n as _0
   * + n is wrong: for n = 2 it gives 2131361841, which is _10, while _2 holds 2131361851.
   */
  public static final int accessibility_custom_action_0 = 2131361839;
  
  public static final int accessibility_custom_action_1 = 2131361840;
  
  /**
   * _10 through _19 take 2131361841 to 2131361850 and sit between _1 and _2, so for these names
   * the suffix and the offset from _0 disagree; _10 is only 2 above _0.
   */
  public static final int accessibility_custom_action_10 = 2131361841;
  
  public static final int accessibility_custom_action_11 = 2131361842;
  
  public static final int accessibility_custom_action_12 = 2131361843;
  
  public static final int accessibility_custom_action_13 = 2131361844;
  
  public static final int accessibility_custom_action_14 = 2131361845;
  
  public static final int accessibility_custom_action_15 = 2131361846;
  
  public static final int accessibility_custom_action_16 = 2131361847;
  
  public static final int accessibility_custom_action_17 = 2131361848;
  
  public static final int accessibility_custom_action_18 = 2131361849;
  
  public static final int accessibility_custom_action_19 = 2131361850;
  
  /**
   * _2 holds 2131361851, 12 above _0, and is followed by _20 to _29 (2131361852 to 2131361861)
   * before _3 appears at 2131361862.
   */
  public static final int accessibility_custom_action_2 = 2131361851;
  
  public static final int accessibility_custom_action_20 = 2131361852;
  
  public static final int accessibility_custom_action_21 = 2131361853;
  
  public static final int accessibility_custom_action_22 = 2131361854;
  
  public static final int accessibility_custom_action_23 = 2131361855;
  
  public static final int accessibility_custom_action_24 = 2131361856;
  
  public static final int accessibility_custom_action_25 = 2131361857;
  
  public static final int accessibility_custom_action_26 = 2131361858;
  
  public static final int accessibility_custom_action_27 = 2131361859;
  
  public static final int accessibility_custom_action_28 = 2131361860;
  
  public static final int accessibility_custom_action_29 = 2131361861;
  
  public static final int accessibility_custom_action_3 = 2131361862;
  
  /**
   * _30 (2131361863) and _31 (2131361864) come right after _3 and before _4 (2131361865), the same
   * text ordering seen for the teens and twenties.
   */
  public static final int accessibility_custom_action_30 = 2131361863;
  
  public static final int accessibility_custom_action_31 = 2131361864;
  
  public static final int accessibility_custom_action_4 = 2131361865;
  
  public static final int accessibility_custom_action_5 = 2131361866;
  
  public static final int accessibility_custom_action_6 = 2131361867;
  
  public static final int accessibility_custom_action_7 = 2131361868;
  
  public static final int accessibility_custom_action_8 = 2131361869;
  
  /**
   * The 32 fields _0 to _31 fill the 32 consecutive values from 2131361839 up to _9 at 2131361870,
   * so the block has no holes even though its order is not numeric. Code that maps an index to one
   * of these must list the fields explicitly, for example in an array written in numeric order.
   */
  public static final int accessibility_custom_action_9 = 2131361870;
  
  /**
   * action holds 2131361874, four above accessibility_custom_action_9; the three values in between
   * belong to no field in this class, so stepping by 1 from one field does not always land on
   * another.
   */
  public static final int action = 2131361874;
  
  /**
   * action_bar, action_bar_activity_content, action_bar_container and action_bar_root run from
   * 2131361875 to 2131361878; the shared prefix does not make them variants of one value, and each
   * compares unequal to the rest.
   */
  public static final int action_bar = 2131361875;
  
  public static final int action_bar_activity_content = 2131361876;
  
  public static final int action_bar_container = 2131361877;
  
  public static final int action_bar_root = 2131361878;
  
  public static final int action_bar_spinner = 2131361879;
  
  public static final int action_bar_subtitle = 2131361880;
  
  public static final int action_bar_title = 2131361881;
  
  public static final int action_container = 2131361882;
  
  public static final int action_context_bar = 2131361883;
  
  public static final int action_divider = 2131361884;
  
  public static final int action_image = 2131361885;
  
  public static final int action_menu_divider = 2131361886;
  
  public static final int action_menu_presenter = 2131361887;
  
  public static final int action_mode_bar = 2131361888;
  
  public static final int action_mode_bar_stub = 2131361889;
  
  public static final int action_mode_close_button = 2131361890;
  
  public static final int action_text = 2131361891;
  
  /**
   * actions differs from action by one letter and their values differ by 18 (2131361892 against
   * 2131361874); the compiler accepts either name, so a slip between them shows up only as a wrong
   * number.
   */
  public static final int actions = 2131361892;
  
  public static final int activity_chooser_view_content = 2131361893;
  
  public static final int add = 2131361894;
  
  public static final int album_menu_camera_image = 2131361895;
  
  public static final int album_menu_camera_video = 2131361896;
  
  public static final int album_menu_finish = 2131361897;
  
  public static final int alertTitle = 2131361898;
  
  public static final int align = 2131361899;
  
  public static final int all = 2131361900;
  
  public static final int allsize_textview = 2131361901;
  
  public static final int alphabet = 2131361902;
  
  /**
   * always (2131361903) and never (2131362585) are ordinary int keys, not flags; neither equals 0
   * or 1, so they cannot stand in for true or false.
   */
  public static final int always = 2131361903;
  
  public static final int any = 2131361904;
  
  /**
   * appBarLayout (2131361905) and app_bar_layout (2131361906) are adjacent but separate; both
   * spelling styles exist in this class, so a reference must match the exact form.
   */
  public static final int appBarLayout = 2131361905;
  
  public static final int app_bar_layout = 2131361906;
  
  public static final int appsize_textview = 2131361907;
  
  public static final int areaPicker = 2131361908;
  
  public static final int areaVideo = 2131361909;
  
  public static final int async = 2131361910;
  
  public static final int auto = 2131361911;
  
  public static final int back = 2131361913;
  
  /**
   * beginning (2131361915), start (2131362740) and end (2131362075) are three unrelated values;
   * beginning is not an alias of start, and end is numerically below start only because of how its
   * name sorts.
   */
  public static final int beginning = 2131361915;
  
  public static final int bgImageView = 2131361916;
  
  public static final int big = 2131361917;
  
  public static final int bl_tr = 2131361922;
  
  public static final int black = 2131361923;
  
  public static final int blocking = 2131361924;
  
  public static final int bodyContainer = 2131361926;
  
  /**
   * bottom (2131361927) is lower than top (2131362813) only because of spelling; these numbers
   * carry no geometry and must not be used as coordinates or compared to decide which edge is
   * meant.
   */
  public static final int bottom = 2131361927;
  
  public static final int bottom_container = 2131361928;
  
  public static final int bottom_progress = 2131361929;
  
  public static final int bottom_top = 2131361930;
  
  public static final int br_tl = 2131361931;
  
  public static final int btnAction = 2131361933;
  
  public static final int btnAdd = 2131361934;
  
  public static final int btnBack = 2131361935;
  
  public static final int btnCancel = 2131361936;
  
  public static final int btnClose = 2131361937;
  
  public static final int btnCloseVideo = 2131361938;
  
  public static final int btnDialogOk = 2131361939;
  
  public static final int btnEmoji = 2131361940;
  
  public static final int btnEnsure = 2131361941;
  
  /**
   * btnGift holds 2131361944, three above btnEnsure (2131361941); the two values between them
   * belong to no field here, another reason not to derive one key from another.
   */
  public static final int btnGift = 2131361944;
  
  public static final int btnKnow = 2131361945;
  
  public static final int btnNext = 2131361946;
  
  /**
   * btnOK (2131361947), btnDialogOk (2131361939) and dialog_ok (2131362047) are three separate
   * keys whose names differ in case and wording; the OK/Ok spelling must match exactly, since a
   * name such as btnOk does not exist in this class and would not compile.
   */
  public static final int btnOK = 2131361947;
  
  public static final int btnOperate = 2131361948;
  
  public static final int btnPhoto = 2131361949;
  
  public static final int btnPlay = 2131361950;
  
  public static final int btnPlayDelete = 2131361951;
  
  public static final int btnPlayInit = 2131361952;
  
  public static final int btnPrevious = 2131361953;
  
  public static final int btnRecycle = 2131361954;
  
  public static final int btnRefresh = 2131361955;
  
  public static final int btnSend = 2131361956;
  
  public static final int btnShare = 2131361957;
  
  public static final int btnTel = 2131361958;
  
  public static final int btnTitleBack = 2131361959;
  
  public static final int btnTitleClose = 2131361960;
  
  public static final int btnTopic = 2131361961;
  
  /**
   * btnUpload (2131361962) and btnUpload2 (2131361963) are adjacent; the suffix 2 marks a second
   * field, not an offset of 2.
   */
  public static final int btnUpload = 2131361962;
  
  public static final int btnUpload2 = 2131361963;
  
  public static final int btnVideo = 2131361964;
  
  public static final int btnVoice = 2131361965;
  
  /**
   * btnVoiceDone, btnVoiceRecording, btnVoiceRedo and btnVoiceStart take 2131361966 to 2131361969
   * in that alphabetical order; the numbers reflect spelling only, so they cannot be used to rank
   * these four by anything else.
   */
  public static final int btnVoiceDone = 2131361966;
  
  public static final int btnVoiceRecording = 2131361967;
  
  public static final int btnVoiceRedo = 2131361968;
  
  public static final int btnVoiceStart = 2131361969;
  
  public static final int btnVolume = 2131361970;
  
  public static final int btn_camera_image = 2131361971;
  
  public static final int btn_camera_video = 2131361972;
  
  public static final int btn_preview = 2131361973;
  
  public static final int btn_switch_dir = 2131361974;
  
  public static final int buttonPanel = 2131361975;
  
  public static final int cancel_bg = 2131361977;
  
  public static final int cancel_button = 2131361978;
  
  public static final int cancel_imageview = 2131361979;
  
  public static final int capture_layout = 2131361980;
  
  public static final int cbCheck = 2131361981;
  
  public static final int center = 2131361982;
  
  public static final int center_container = 2131361983;
  
  public static final int center_horizontal = 2131361984;
  
  public static final int center_vertical = 2131361985;
  
  public static final int changeColor = 2131361987;
  
  public static final int chasingDots = 2131361988;
  
  public static final int chatArea = 2131361989;
  
  /**
   * check_box (2131361990) and checkbox (2131361991) differ only by the underscore, and cbCheck
   * (2131361981) is a third separate value; each must be named exactly.
   */
  public static final int check_box = 2131361990;
  
  public static final int checkbox = 2131361991;
  
  /**
   * checked (2131361992) and unchecked (2131363124) are ints 1132 apart, not a true/false pair;
   * neither is the negation or complement of the other.
   */
  public static final int checked = 2131361992;
  
  public static final int chip = 2131361993;
  
  public static final int chip_group = 2131361994;
  
  public static final int chronometer = 2131361995;
  
  public static final int circle = 2131361996;
  
  public static final int circleProgressbar = 2131361997;
  
  public static final int circular_bubble = 2131361998;
  
  public static final int clRoot = 2131361999;
  
  public static final int clear_text = 2131362000;
  
  public static final int clip_horizontal = 2131362001;
  
  public static final int clip_vertical = 2131362002;
  
  public static final int clock = 2131362003;
  
  public static final int collapseActionView = 2131362004;
  
  public static final int color = 2131362005;
  
  public static final int compatible = 2131362006;
  
  public static final int complete_container = 2131362007;
  
  public static final int confirm_button = 2131362008;
  
  /**
   * container and content are adjacent values (2131362009, 2131362010) with similar names;
   * mistaking one for the other compiles and gives a neighbouring number, which is easy to miss
   * when tracing values.
   */
  public static final int container = 2131362009;
  
  public static final int content = 2131362010;
  
  public static final int contentPanel = 2131362011;
  
  public static final int content_layout = 2131362012;
  
  public static final int content_textview = 2131362013;
  
  public static final int coordinator = 2131362014;
  
  public static final int cover = 2131362016;
  
  public static final int ctvCheckToday = 2131362017;
  
  public static final int cubeGrid = 2131362019;
  
  public static final int curr_time = 2131362020;
  
  public static final int custom = 2131362021;
  
  public static final int customCamera = 2131362022;
  
  public static final int customPanel = 2131362023;
  
  public static final int cut = 2131362024;
  
  public static final int cvBanner = 2131362025;
  
  public static final int datePicker = 2131362026;
  
  public static final int date_picker_actions = 2131362027;
  
  public static final int decor_content_parent = 2131362028;
  
  public static final int default_activity_button = 2131362029;
  
  public static final int design_bottom_sheet = 2131362030;
  
  public static final int design_menu_item_action_area = 2131362031;
  
  public static final int design_menu_item_action_area_stub = 2131362032;
  
  public static final int design_menu_item_text = 2131362033;
  
  public static final int design_navigation_view = 2131362034;
  
  /**
   * dialogCancel (2131362035), dialog_cancel (2131362040), tvDialogCancel (2131362895), tvCancel
   * (2131362864) and btnCancel (2131361936) are five distinct keys; a check written against one of
   * them does not match any of the others.
   */
  public static final int dialogCancel = 2131362035;
  
  public static final int dialogEnsure = 2131362036;
  
  public static final int dialogRoot = 2131362037;
  
  /**
   * dialogTitle (2131362038), dialog_title (2131362051), tvDialogTitle (2131362900) and alertTitle
   * (2131361898) are separate constants; the camel-case and underscore forms are not
   * interchangeable.
   */
  public static final int dialogTitle = 2131362038;
  
  public static final int dialog_button = 2131362039;
  
  public static final int dialog_cancel = 2131362040;
  
  public static final int dialog_close = 2131362041;
  
  public static final int dialog_content = 2131362042;
  
  public static final int dialog_content_container = 2131362043;
  
  public static final int dialog_friend = 2131362044;
  
  public static final int dialog_medal_icon = 2131362045;
  
  public static final int dialog_name = 2131362046;
  
  public static final int dialog_ok = 2131362047;
  
  public static final int dialog_qq = 2131362048;
  
  public static final int dialog_qzone = 2131362049;
  
  public static final int dialog_tip = 2131362050;
  
  public static final int dialog_title = 2131362051;
  
  public static final int dialog_wx = 2131362052;
  
  public static final int dialog_wxc = 2131362053;
  
  public static final int diamondArea = 2131362054;
  
  public static final int diamondSpace = 2131362055;
  
  /**
   * disableHome (2131362058) and showHome (2131362717) are independent values, not opposite states
   * of one setting; the class defines no relation between them.
   */
  public static final int disableHome = 2131362058;
  
  public static final int divider = 2131362059;
  
  public static final int down = 2131362061;
  
  public static final int download_info_progress = 2131362062;
  
  public static final int drop = 2131362063;
  
  public static final int dropdown_menu = 2131362064;
  
  public static final int droppingView = 2131362065;
  
  public static final int edit_imageView = 2131362066;
  
  public static final int edit_query = 2131362067;
  
  public static final int emojiScrollView = 2131362068;
  
  public static final int emojiTabView = 2131362069;
  
  public static final int emojiView = 2131362070;
  
  public static final int emojiViewFlipper = 2131362071;
  
  public static final int emojiViewPager = 2131362072;
  
  public static final int emptyView = 2131362073;
  
  public static final int enable_service_text = 2131362074;
  
  public static final int end = 2131362075;
  
  public static final int enterAlways = 2131362076;
  
  public static final int enterAlwaysCollapsed = 2131362077;
  
  public static final int etCode = 2131362078;
  
  public static final int etInput = 2131362080;
  
  public static final int etPassword = 2131362084;
  
  public static final int etSearch = 2131362085;
  
  public static final int etText = 2131362086;
  
  public static final int exitUntilCollapsed = 2131362087;
  
  public static final int expand_activities_button = 2131362088;
  
  public static final int expand_collapse = 2131362089;
  
  public static final int expandable_meng = 2131362090;
  
  public static final int expandable_text = 2131362091;
  
  public static final int expanded_menu = 2131362092;
  
  public static final int fade = 2131362094;
  
  public static final int fadingCircle = 2131362095;
  
  public static final int familyLvView = 2131362096;
  
  public static final int fill = 2131362097;
  
  public static final int fillCenter = 2131362098;
  
  public static final int fillEnd = 2131362099;
  
  public static final int fillStart = 2131362100;
  
  public static final int fill_horizontal = 2131362101;
  
  public static final int fill_vertical = 2131362102;
  
  public static final int filled = 2131362103;
  
  public static final int filter_chip = 2131362104;
  
  /**
   * first, second and third hold 2131362105, 2131362706 and 2131362796; they rise in that order,
   * but the steps of 601 and 90 show they are not indexes, so the second cannot be found as first
   * + 1.
   */
  public static final int first = 2131362105;
  
  public static final int fitCenter = 2131362106;
  
  public static final int fitEnd = 2131362107;
  
  public static final int fitStart = 2131362108;
  
  /**
   * five (2131362110) is the smallest of the word-numbered fields: four is 2131362168, one
   * 2131362597, three 2131362800, two 2131363113 and zero 2131363211. The order follows spelling,
   * so none of them can stand in for the count its name suggests.
   */
  public static final int five = 2131362110;
  
  public static final int fixed = 2131362111;
  
  public static final int flAdvertising = 2131362112;
  
  public static final int flAudioContainer = 2131362113;
  
  /**
   * flAward1 to flAward7 occupy the consecutive values 2131362114 to 2131362120, so flAward1 + 6
   * equals flAward7 here; naming each field still keeps callers correct if a literal is ever
   * changed, since the class itself states no such rule.
   */
  public static final int flAward1 = 2131362114;
  
  public static final int flAward2 = 2131362115;
  
  public static final int flAward3 = 2131362116;
  
  public static final int flAward4 = 2131362117;
  
  public static final int flAward5 = 2131362118;
  
  public static final int flAward6 = 2131362119;
  
  public static final int flAward7 = 2131362120;
  
  /**
   * flContent holds 2131362125, five above flAward7; the four values in between are held by no
   * field in this class.
   */
  public static final int flContent = 2131362125;
  
  /**
   * The unsuffixed flCustomOperate (2131362126) is immediately followed by flCustomOperate2, 3 and
   * 4 (2131362127 to 2131362129), so in value order it is the first of four consecutive keys.
   */
  public static final int flCustomOperate = 2131362126;
  
  public static final int flCustomOperate2 = 2131362127;
  
  public static final int flCustomOperate3 = 2131362128;
  
  public static final int flCustomOperate4 = 2131362129;
  
  public static final int flEmoticonItemRoot = 2131362131;
  
  public static final int flFloatContent = 2131362132;
  
  public static final int flFloatRoot = 2131362133;
  
  public static final int flForwardVideo = 2131362134;
  
  public static final int flGold = 2131362136;
  
  public static final int flHead = 2131362137;
  
  public static final int flMoreDelete = 2131362141;
  
  public static final int flMoreFavor = 2131362142;
  
  public static final int flMoreFirst = 2131362143;
  
  public static final int flMoreReport = 2131362144;
  
  public static final int flMoreTop = 2131362145;
  
  public static final int flMsgContent = 2131362146;
  
  /**
   * flOperate (2131362148) is followed by flOperate1 to flOperate4 (2131362149 to 2131362152), so
   * flOperate + 3 gives 2131362151, the value of flOperate3; that arithmetic holds only for these
   * literals.
   */
  public static final int flOperate = 2131362148;
  
  public static final int flOperate1 = 2131362149;
  
  public static final int flOperate2 = 2131362150;
  
  public static final int flOperate3 = 2131362151;
  
  public static final int flOperate4 = 2131362152;
  
  public static final int flSearch = 2131362156;
  
  public static final int flShareViewRoot = 2131362157;
  
  public static final int flStar = 2131362158;
  
  public static final int flStickerRoot = 2131362159;
  
  public static final int flVolume = 2131362161;
  
  public static final int floatGiftArea = 2131362163;
  
  public static final int foldingCube = 2131362164;
  
  public static final int forever = 2131362165;
  
  public static final int forwardViewAnim = 2131362166;
  
  public static final int fouce_view = 2131362167;
  
  public static final int four = 2131362168;
  
  public static final int fragment_container_view_tag = 2131362169;
  
  public static final int front = 2131362170;
  
  public static final int fullscreen = 2131362171;
  
  public static final int ghost_view = 2131362172;
  
  public static final int giftViewAnimator = 2131362173;
  
  public static final int giftViewFlipper = 2131362174;
  
  public static final int glide_custom_view_target_tag = 2131362176;
  
  public static final int globalAnimRootView = 2131362177;
  
  public static final int goldArea = 2131362178;
  
  public static final int goldSpace = 2131362179;
  
  /**
   * gone (2131362180), invisible (2131362223) and visible (2131363170) are ID-style ints, not the
   * platform's View.VISIBLE (0), View.INVISIBLE (4) or View.GONE (8); passing one of these fields
   * where a visibility flag is expected compiles but carries a different number.
   */
  public static final int gone = 2131362180;
  
  public static final int group_divider = 2131362181;
  
  public static final int guji = 2131362183;
  
  public static final int gujiView = 2131362184;
  
  public static final int h5Area = 2131362185;
  
  public static final int helloArea = 2131362186;
  
  public static final int hms_message_text = 2131362188;
  
  public static final int hms_progress_bar = 2131362189;
  
  public static final int hms_progress_text = 2131362190;
  
  public static final int home = 2131362191;
  
  public static final int homeAsUp = 2131362192;
  
  public static final int horizontal = 2131362194;
  
  public static final int hsvHello = 2131362195;
  
  public static final int icon = 2131362196;
  
  public static final int icon_group = 2131362197;
  
  public static final int ifRoom = 2131362198;
  
  public static final int image = 2131362199;
  
  public static final int image_close = 2131362200;
  
  public static final int image_flash = 2131362201;
  
  public static final int image_photo = 2131362202;
  
  public static final int image_switch = 2131362203;
  
  public static final int image_view_crop = 2131362204;
  
  public static final int image_view_logo = 2131362205;
  
  public static final int image_view_state_aspect_ratio = 2131362206;
  
  public static final int image_view_state_rotate = 2131362207;
  
  public static final int image_view_state_scale = 2131362208;
  
  public static final int img_btn_close = 2131362210;
  
  public static final int indicatorView = 2131362211;
  
  public static final int indicator_arrow = 2131362212;
  
  public static final int indicator_container = 2131362213;
  
  public static final int info = 2131362214;
  
  public static final int infoArea = 2131362215;
  
  public static final int inputView = 2131362218;
  
  public static final int input_clear = 2131362219;
  
  public static final int input_et = 2131362220;
  
  public static final int input_pwd_toggle = 2131362221;
  
  public static final int input_tips = 2131362222;
  
  public static final int invisible = 2131362223;
  
  public static final int isb_progress = 2131362224;
  
  public static final int italic = 2131362225;
  
  /**
   * item1 (2131362226) is followed by item1Avatar1, item1Avatar2, item1Photo and item1Text
   * (2131362227 to 2131362230), so item2 lands at 2131362231, five above item1, not one.
   */
  public static final int item1 = 2131362226;
  
  public static final int item1Avatar1 = 2131362227;
  
  public static final int item1Avatar2 = 2131362228;
  
  public static final int item1Photo = 2131362229;
  
  public static final int item1Text = 2131362230;
  
  /**
   * item2's block holds item2, item2Avatar1 and item2Avatar2 (2131362231 to 2131362233), so item3
   * sits at 2131362234, three further on; the spacing between item fields depends on how many
   * names share each prefix.
   */
  public static final int item2 = 2131362231;
  
  public static final int item2Avatar1 = 2131362232;
  
  public static final int item2Avatar2 = 2131362233;
  
  public static final int item3 = 2131362234;
  
  public static final int item3Avatar1 = 2131362235;
  
  public static final int item3Avatar2 = 2131362236;
  
  /**
   * item3Text (2131362237) ends the item3 block of four consecutive values, with item3,
   * item3Avatar1 and item3Avatar2 before it.
   */
  public static final int item3Text = 2131362237;
  
  public static final int itemMsgRootView = 2131362238;
  
  public static final int itemRootView = 2131362239;
  
  public static final int item_avatar = 2131362240;
  
  public static final int item_family_lv = 2131362241;
  
  public static final int item_name = 2131362242;
  
  public static final int item_root = 2131362243;
  
  public static final int item_touch_helper_previous_elevation = 2131362244;
  
  /**
   * iv1 to iv7 hold the consecutive values 2131362245 to 2131362251, so iv1 + 6 equals iv7 as
   * written, while a reference by name stays correct whatever the literals are.
   */
  public static final int iv1 = 2131362245;
  
  public static final int iv2 = 2131362246;
  
  public static final int iv3 = 2131362247;
  
  public static final int iv4 = 2131362248;
  
  public static final int iv5 = 2131362249;
  
  public static final int iv6 = 2131362250;
  
  public static final int iv7 = 2131362251;
  
  public static final int ivAdvertising = 2131362252;
  
  public static final int ivAnimAvatarLeft = 2131362254;
  
  public static final int ivAnimAvatarRight = 2131362255;
  
  public static final int ivAnimGift = 2131362256;
  
  public static final int ivAnimation = 2131362257;
  
  public static final int ivAvatar = 2131362258;
  
  public static final int ivAvatarObject = 2131362259;
  
  public static final int ivAvatarSend = 2131362260;
  
  /**
   * ivAwardBg7 (2131362261) comes just before ivAwardFinish1 to ivAwardFinish7 (2131362262 to
   * 2131362268), so the Finish series starts one above the Bg field, not at any round number.
   */
  public static final int ivAwardBg7 = 2131362261;
  
  public static final int ivAwardFinish1 = 2131362262;
  
  public static final int ivAwardFinish2 = 2131362263;
  
  public static final int ivAwardFinish3 = 2131362264;
  
  public static final int ivAwardFinish4 = 2131362265;
  
  public static final int ivAwardFinish5 = 2131362266;
  
  public static final int ivAwardFinish6 = 2131362267;
  
  public static final int ivAwardFinish7 = 2131362268;
  
  public static final int ivAwardIcon = 2131362269;
  
  public static final int ivBg = 2131362270;
  
  public static final int ivBgTop = 2131362273;
  
  public static final int ivBody = 2131362274;
  
  public static final int ivCertify = 2131362276;
  
  public static final int ivClose = 2131362279;
  
  public static final int ivContactAvatar = 2131362282;
  
  public static final int ivContactIndicator = 2131362283;
  
  public static final int ivCopyId = 2131362284;
  
  public static final int ivDecoration = 2131362285;
  
  public static final int ivDiamondRecharge = 2131362286;
  
  public static final int ivDiceGif = 2131362287;
  
  public static final int ivDressImage = 2131362288;
  
  public static final int ivEmojiDelete = 2131362289;
  
  public static final int ivEmojiIcon = 2131362290;
  
  public static final int ivEmoticonItem = 2131362291;
  
  public static final int ivEmpty = 2131362292;
  
  public static final int ivExpand = 2131362293;
  
  public static final int ivFingerImage = 2131362294;
  
  public static final int ivFirstAvatar = 2131362295;
  
  public static final int ivFirstCrown = 2131362296;
  
  public static final int ivFirstParty = 2131362297;
  
  public static final int ivFlag = 2131362298;
  
  public static final int ivFloatGiftAvatar = 2131362299;
  
  public static final int ivFloatGiftImg = 2131362300;
  
  public static final int ivForbid = 2131362301;
  
  public static final int ivForwardAvatar = 2131362302;
  
  public static final int ivForwardPhoto = 2131362303;
  
  public static final int ivForwardVideo = 2131362304;
  
  public static final int ivGiftBag = 2131362305;
  
  public static final int ivGiftIcon = 2131362306;
  
  public static final int ivGiftPhoto = 2131362307;
  
  public static final int ivGlobalAvatar = 2131362309;
  
  /**
   * ivGold1, ivGold2 and ivGold3 take 2131362311 to 2131362313, and ivGoldRecharge follows at
   * 2131362314; the recharge field is not part of the numbered series even though it extends the
   * run.
   */
  public static final int ivGold1 = 2131362311;
  
  public static final int ivGold2 = 2131362312;
  
  public static final int ivGold3 = 2131362313;
  
  public static final int ivGoldRecharge = 2131362314;
  
  public static final int ivHeart = 2131362318;
  
  public static final int ivHotLevel = 2131362319;
  
  public static final int ivIcon = 2131362320;
  
  public static final int ivIconShare = 2131362321;
  
  public static final int ivIndicate = 2131362322;
  
  public static final int ivIndicator = 2131362323;
  
  public static final int ivLeftAnimation = 2131362326;
  
  public static final int ivLeftDot = 2131362327;
  
  public static final int ivMagicBall = 2131362328;
  
  public static final int ivMsgAvatarLeft = 2131362329;
  
  public static final int ivMsgAvatarRight = 2131362330;
  
  public static final int ivMsgThumbnail = 2131362331;
  
  public static final int ivMsgWarning = 2131362332;
  
  public static final int ivOperate = 2131362334;
  
  public static final int ivPartyClose = 2131362335;
  
  public static final int ivPartyImg = 2131362336;
  
  public static final int ivPhoto = 2131362337;
  
  /**
   * ivPhoto (2131362337) precedes ivPhoto1 to ivPhoto4 (2131362338 to 2131362341), so ivPhoto + 4
   * gives ivPhoto4, and ivPhotoFlag continues at 2131362342.
   */
  public static final int ivPhoto1 = 2131362338;
  
  public static final int ivPhoto2 = 2131362339;
  
  public static final int ivPhoto3 = 2131362340;
  
  public static final int ivPhoto4 = 2131362341;
  
  public static final int ivPhotoFlag = 2131362342;
  
  public static final int ivPlayStart = 2131362346;
  
  public static final int ivPlayWave = 2131362347;
  
  public static final int ivQCode = 2131362348;
  
  public static final int ivRealMan = 2131362349;
  
  public static final int ivReceive = 2131362350;
  
  public static final int ivRectangle = 2131362351;
  
  public static final int ivRightAnimation = 2131362353;
  
  public static final int ivRightDot = 2131362354;
  
  public static final int ivRing = 2131362355;
  
  /**
   * ivRunning1 to ivRunning5 fill the consecutive values 2131362356 to 2131362360.
   */
  public static final int ivRunning1 = 2131362356;
  
  public static final int ivRunning2 = 2131362357;
  
  public static final int ivRunning3 = 2131362358;
  
  public static final int ivRunning4 = 2131362359;
  
  public static final int ivRunning5 = 2131362360;
  
  public static final int ivSecondAvatar = 2131362361;
  
  public static final int ivSecondParty = 2131362362;
  
  public static final int ivSeeMore = 2131362363;
  
  public static final int ivSex = 2131362364;
  
  public static final int ivShine = 2131362365;
  
  public static final int ivShot = 2131362366;
  
  public static final int ivSliverRecharge = 2131362367;
  
  public static final int ivStatus = 2131362370;
  
  public static final int ivSticker = 2131362371;
  
  public static final int ivStickerImage = 2131362372;
  
  public static final int ivSwitchDress = 2131362373;
  
  public static final int ivSwitchGift = 2131362374;
  
  public static final int ivSwitchMagic = 2131362375;
  
  public static final int ivTagSex = 2131362376;
  
  public static final int ivTagVipLevel = 2131362377;
  
  public static final int ivTextBack = 2131362378;
  
  public static final int ivThirdAvatar = 2131362379;
  
  public static final int ivThirdParty = 2131362380;
  
  public static final int ivTopImg = 2131362381;
  
  public static final int ivVideo = 2131362382;
  
  public static final int ivWaveClose = 2131362384;
  
  public static final int ivWaveImg = 2131362385;
  
  public static final int iv_album_content_button = 2131362386;
  
  public static final int iv_album_content_image = 2131362387;
  
  public static final int iv_battery = 2131362388;
  
  public static final int iv_gallery_preview_image = 2131362389;
  
  /**
   * iv_icon (2131362390) and ivIcon (2131362320) are different fields 70 apart; both the
   * camel-case and underscore styles appear in this class, so a reference must match the exact
   * form.
   */
  public static final int iv_icon = 2131362390;
  
  public static final int iv_item_nine_photo_flag = 2131362391;
  
  public static final int iv_item_nine_photo_photo = 2131362392;
  
  public static final int iv_loading = 2131362393;
  
  public static final int iv_play = 2131362394;
  
  public static final int iv_refresh = 2131362395;
  
  public static final int iv_replay = 2131362396;
  
  public static final int jump = 2131362397;
  
  public static final int kvAgreement = 2131362398;
  
  public static final int kvAmount = 2131362399;
  
  public static final int kvBirth = 2131362400;
  
  public static final int kvCamera = 2131362402;
  
  public static final int kvCancellation = 2131362403;
  
  public static final int kvCode = 2131362405;
  
  public static final int kvDevTool = 2131362406;
  
  public static final int kvEducation = 2131362407;
  
  public static final int kvHigh = 2131362408;
  
  public static final int kvHome = 2131362409;
  
  public static final int kvIdentification = 2131362410;
  
  public static final int kvIncome = 2131362411;
  
  public static final int kvInvite = 2131362412;
  
  public static final int kvMessage = 2131362414;
  
  public static final int kvName = 2131362415;
  
  public static final int kvNoVoice = 2131362416;
  
  public static final int kvOccupation = 2131362417;
  
  public static final int kvPersonalInformation = 2131362421;
  
  public static final int kvPrivacy = 2131362423;
  
  public static final int kvProfit = 2131362424;
  
  public static final int kvRecordAudio = 2131362425;
  
  public static final int kvService = 2131362426;
  
  public static final int kvSet = 2131362427;
  
  public static final int kvSign = 2131362428;
  
  public static final int kvStorage = 2131362429;
  
  public static final int kvTask = 2131362430;
  
  public static final int kvTeenager = 2131362431;
  
  public static final int kvThirdInformation = 2131362433;
  
  public static final int kvUs = 2131362434;
  
  public static final int kvVersion = 2131362435;
  
  public static final int kvVersionBack = 2131362436;
  
  public static final int kvWeight = 2131362437;
  
  /**
   * labeled (2131362438) and unlabeled (2131363126) are unrelated numbers, not a boolean pair.
   */
  public static final int labeled = 2131362438;
  
  public static final int largeLabel = 2131362439;
  
  /**
   * last_click_time holds the fixed value 2131362440, set at compile time; it never changes while
   * the program runs and is not itself a time.
   */
  public static final int last_click_time = 2131362440;
  
  public static final int layout_aspect_ratio = 2131362441;
  
  public static final int layout_bottom = 2131362442;
  
  public static final int layout_layer = 2131362443;
  
  public static final int layout_loading = 2131362444;
  
  public static final int layout_rotate_wheel = 2131362445;
  
  public static final int layout_scale_wheel = 2131362446;
  
  public static final int left = 2131362447;
  
  public static final int left_right = 2131362448;
  
  /**
   * line1 (2131362450) and line3 (2131362451) are adjacent values although their suffixes differ
   * by 2, and line (2131362449) precedes them; suffix digits in names here are not offsets.
   */
  public static final int line = 2131362449;
  
  public static final int line1 = 2131362450;
  
  public static final int line3 = 2131362451;
  
  public static final int lineBottom = 2131362452;
  
  public static final int listMode = 2131362453;
  
  public static final int list_item = 2131362454;
  
  public static final int ll1 = 2131362455;
  
  public static final int ll2 = 2131362456;
  
  public static final int llAccost = 2131362457;
  
  public static final int llAction = 2131362458;
  
  public static final int llAnimAvatar = 2131362459;
  
  public static final int llAnimContent = 2131362460;
  
  public static final int llAnimInfo = 2131362461;
  
  public static final int llAnimShadow = 2131362462;
  
  public static final int llAttention = 2131362463;
  
  public static final int llBottom = 2131362465;
  
  public static final int llCertify = 2131362466;
  
  public static final int llChoice = 2131362467;
  
  public static final int llCoinNumArea = 2131362468;
  
  public static final int llContent = 2131362469;
  
  public static final int llDelete = 2131362471;
  
  public static final int llDialogAward = 2131362472;
  
  public static final int llDialogExp = 2131362473;
  
  public static final int llDialogWater = 2131362474;
  
  public static final int llEmojiArea = 2131362475;
  
  public static final int llEmpty = 2131362476;
  
  public static final int llFans = 2131362478;
  
  public static final int llFirstContent = 2131362479;
  
  public static final int llForwardText = 2131362481;
  
  public static final int llFriend = 2131362482;
  
  public static final int llGiftContent = 2131362483;
  
  public static final int llHasVoice = 2131362484;
  
  public static final int llInfo = 2131362485;
  
  public static final int llIntimacy = 2131362486;
  
  public static final int llLevel = 2131362487;
  
  public static final int llLocation = 2131362488;
  
  public static final int llMsgContentRoot = 2131362490;
  
  public static final int llMsgThumbProgress = 2131362491;
  
  public static final int llMsgTitle = 2131362492;
  
  public static final int llMusicTop = 2131362493;
  
  public static final int llNotificationContainer = 2131362494;
  
  public static final int llNotify = 2131362495;
  
  public static final int llOperate = 2131362496;
  
  public static final int llOther = 2131362497;
  
  public static final int llPartyRoot = 2131362498;
  
  public static final int llPhoto = 2131362499;
  
  public static final int llPlayContent = 2131362500;
  
  public static final int llPoster = 2131362501;
  
  public static final int llProfile = 2131362502;
  
  public static final int llProgress = 2131362503;
  
  public static final int llProgressTip = 2131362504;
  
  public static final int llRoot = 2131362506;
  
  public static final int llSave = 2131362507;
  
  public static final int llSearch = 2131362508;
  
  public static final int llSecondContent = 2131362509;
  
  public static final int llSetGroup = 2131362510;
  
  public static final int llShareExtend = 2131362513;
  
  public static final int llSign = 2131362514;
  
  public static final int llSocial = 2131362515;
  
  public static final int llStart = 2131362516;
  
  public static final int llTagSexAndAge = 2131362518;
  
  public static final int llThirdContent = 2131362519;
  
  public static final int llTitle = 2131362521;
  
  public static final int llTop = 2131362522;
  
  public static final int llVoiceTip = 2131362523;
  
  public static final int llWaveRoot = 2131362524;
  
  public static final int load_more_load_end_view = 2131362525;
  
  public static final int load_more_load_fail_view = 2131362526;
  
  public static final int load_more_loading_view = 2131362527;
  
  public static final int loading = 2131362528;
  
  public static final int loadingView = 2131362529;
  
  public static final int loading_progress = 2131362530;
  
  public static final int lock = 2131362531;
  
  /**
   * mVideo (2131362534), video (2131363156), videoView (2131363157) and ivVideo (2131362382) are
   * four separate keys with overlapping names.
   */
  public static final int mVideo = 2131362534;
  
  /**
   * masked is ten above mVideo; the nine values between them are held by no field in this class.
   */
  public static final int masked = 2131362544;
  
  public static final int menu_crop = 2131362545;
  
  public static final int menu_loader = 2131362546;
  
  public static final int message = 2131362547;
  
  public static final int middle = 2131362548;
  
  public static final int mini = 2131362549;
  
  public static final int mixed = 2131362550;
  
  public static final int monospace = 2131362551;
  
  public static final int month_grid = 2131362552;
  
  public static final int month_navigation_bar = 2131362553;
  
  public static final int month_navigation_fragment_toggle = 2131362554;
  
  public static final int month_navigation_next = 2131362555;
  
  public static final int month_navigation_previous = 2131362556;
  
  public static final int month_title = 2131362557;
  
  public static final int msgProgressBar = 2131362558;
  
  public static final int msgProgressText = 2131362559;
  
  public static final int mtrl_calendar_day_selector_frame = 2131362560;
  
  public static final int mtrl_calendar_days_of_week = 2131362561;
  
  public static final int mtrl_calendar_frame = 2131362562;
  
  public static final int mtrl_calendar_main_pane = 2131362563;
  
  public static final int mtrl_calendar_months = 2131362564;
  
  public static final int mtrl_calendar_selection_frame = 2131362565;
  
  public static final int mtrl_calendar_text_input_frame = 2131362566;
  
  public static final int mtrl_calendar_year_selector_frame = 2131362567;
  
  public static final int mtrl_card_checked_layer_id = 2131362568;
  
  public static final int mtrl_child_content_container = 2131362569;
  
  public static final int mtrl_internal_children_alpha_tag = 2131362570;
  
  public static final int mtrl_picker_fullscreen = 2131362571;
  
  public static final int mtrl_picker_header = 2131362572;
  
  public static final int mtrl_picker_header_selection_text = 2131362573;
  
  public static final int mtrl_picker_header_title_and_selection = 2131362574;
  
  public static final int mtrl_picker_header_toggle = 2131362575;
  
  public static final int mtrl_picker_text_input_date = 2131362576;
  
  public static final int mtrl_picker_text_input_range_end = 2131362577;
  
  public static final int mtrl_picker_text_input_range_start = 2131362578;
  
  public static final int mtrl_picker_title_text = 2131362579;
  
  public static final int multiply = 2131362580;
  
  public static final int name_layout = 2131362581;
  
  public static final int name_textview = 2131362582;
  
  public static final int navigation_header_container = 2131362583;
  
  public static final int net_warning_layout = 2131362584;
  
  public static final int never = 2131362585;
  
  public static final int none = 2131362587;
  
  public static final int normal = 2131362588;
  
  public static final int notification_background = 2131362589;
  
  public static final int notification_main_column = 2131362590;
  
  public static final int notification_main_column_container = 2131362591;
  
  public static final int number = 2131362592;
  
  public static final int numberPassword = 2131362593;
  
  /**
   * off (2131362594) and on (2131362596) differ by 2 and neither is 0 or 1, so they are not usable
   * as a boolean; test against these names with ==.
   */
  public static final int off = 2131362594;
  
  public static final int on = 2131362596;
  
  public static final int one = 2131362597;
  
  public static final int outline = 2131362599;
  
  public static final int oval = 2131362600;
  
  public static final int packed = 2131362601;
  
  public static final int parallax = 2131362602;
  
  public static final int parent = 2131362603;
  
  public static final int parentPanel = 2131362604;
  
  public static final int parent_matrix = 2131362605;
  
  public static final int partyShadowArea = 2131362606;
  
  public static final int password_toggle = 2131362607;
  
  public static final int percent = 2131362609;
  
  public static final int performance = 2131362610;
  
  public static final int personIvAvatar = 2131362611;
  
  public static final int personIvDecorate = 2131362612;
  
  public static final int personIvJail = 2131362613;
  
  public static final int personIvSVGA = 2131362614;
  
  public static final int personWaveAnim = 2131362615;
  
  public static final int photoArea = 2131362616;
  
  public static final int photoView = 2131362617;
  
  public static final int pin = 2131362618;
  
  public static final int pressed = 2131362619;
  
  public static final int pro_percent = 2131362620;
  
  public static final int progress_bar = 2131362622;
  
  public static final int progress_circular = 2131362623;
  
  public static final int progress_horizontal = 2131362624;
  
  public static final int progressbar = 2131362625;
  
  public static final int push_big_bigtext_defaultView = 2131362626;
  
  public static final int push_big_bigview_defaultView = 2131362627;
  
  public static final int push_big_defaultView = 2131362628;
  
  public static final int push_big_notification = 2131362629;
  
  public static final int push_big_notification_content = 2131362630;
  
  public static final int push_big_notification_date = 2131362631;
  
  public static final int push_big_notification_icon = 2131362632;
  
  public static final int push_big_notification_icon2 = 2131362633;
  
  public static final int push_big_notification_title = 2131362634;
  
  public static final int push_big_pic_default_Content = 2131362635;
  
  public static final int push_big_text_notification_area = 2131362636;
  
  public static final int push_pure_bigview_banner = 2131362637;
  
  public static final int push_pure_bigview_expanded = 2131362638;
  
  public static final int radio = 2131362639;
  
  public static final int rb_gallery_preview_check = 2131362640;
  
  public static final int rcAvatar = 2131362641;
  
  public static final int rect = 2131362645;
  
  public static final int rectangle = 2131362646;
  
  /**
   * recycler_view (2131362647) and recyclerview (2131362648) differ only by the underscore and are
   * separate fields.
   */
  public static final int recycler_view = 2131362647;
  
  public static final int recyclerview = 2131362648;
  
  public static final int redEye = 2131362649;
  
  public static final int right = 2131362650;
  
  public static final int right_icon = 2131362651;
  
  public static final int right_left = 2131362652;
  
  public static final int right_side = 2131362653;
  
  public static final int ripple = 2131362654;
  
  public static final int rlInput = 2131362655;
  
  public static final int rlLevel = 2131362656;
  
  public static final int rlShareArea = 2131362658;
  
  public static final int rlStickerArea = 2131362659;
  
  public static final int rl_close = 2131362661;
  
  public static final int rootView = 2131362663;
  
  public static final int rotate_scroll_wheel = 2131362664;
  
  public static final int rotatingPlane = 2131362665;
  
  public static final int round = 2131362666;
  
  public static final int rounded = 2131362667;
  
  public static final int rounded_rectangle = 2131362668;
  
  public static final int rvContent = 2131362669;
  
  public static final int rvDialogList = 2131362670;
  
  public static final int rvGift = 2131362671;
  
  public static final int rvMessage = 2131362672;
  
  public static final int rvMusic = 2131362673;
  
  public static final int rvPhoto = 2131362674;
  
  /**
   * rvProgress1 to rvProgress3 hold the consecutive values 2131362675 to 2131362677.
   */
  public static final int rvProgress1 = 2131362675;
  
  public static final int rvProgress2 = 2131362676;
  
  public static final int rvProgress3 = 2131362677;
  
  public static final int rvQuickContent = 2131362678;
  
  public static final int rvSearch = 2131362679;
  
  public static final int rv_content_list = 2131362680;
  
  public static final int sans = 2131362681;
  
  public static final int save_image_matrix = 2131362682;
  
  public static final int save_non_transition_alpha = 2131362683;
  
  public static final int save_scale_type = 2131362684;
  
  public static final int scale = 2131362685;
  
  public static final int scale_down = 2131362686;
  
  public static final int scale_scroll_wheel = 2131362687;
  
  public static final int screen = 2131362688;
  
  public static final int scroll = 2131362689;
  
  public static final int scrollIndicatorDown = 2131362690;
  
  public static final int scrollIndicatorUp = 2131362691;
  
  public static final int scrollView = 2131362692;
  
  public static final int scroll_layout = 2131362693;
  
  public static final int scrollable = 2131362694;
  
  public static final int searchView = 2131362695;
  
  public static final int search_badge = 2131362696;
  
  public static final int search_bar = 2131362697;
  
  public static final int search_button = 2131362698;
  
  public static final int search_close_btn = 2131362699;
  
  public static final int search_edit_frame = 2131362700;
  
  public static final int search_go_btn = 2131362701;
  
  public static final int search_mag_icon = 2131362702;
  
  public static final int search_plate = 2131362703;
  
  public static final int search_src_text = 2131362704;
  
  public static final int search_voice_btn = 2131362705;
  
  public static final int second = 2131362706;
  
  public static final int seekBar = 2131362708;
  
  public static final int select_dialog_listview = 2131362709;
  
  public static final int selected = 2131362710;
  
  public static final int semicircleProgressView = 2131362711;
  
  public static final int serif = 2131362712;
  
  public static final int shader = 2131362713;
  
  public static final int shareArea = 2131362714;
  
  public static final int shortcut = 2131362715;
  
  public static final int showCustom = 2131362716;
  
  public static final int showHome = 2131362717;
  
  public static final int showTitle = 2131362718;
  
  public static final int size_layout = 2131362719;
  
  public static final int slide = 2131362722;
  
  public static final int sliverArea = 2131362723;
  
  public static final int small = 2131362724;
  
  public static final int smallLabel = 2131362725;
  
  public static final int snackbar_action = 2131362726;
  
  public static final int snackbar_text = 2131362727;
  
  public static final int snap = 2131362728;
  
  public static final int spacer = 2131362730;
  
  public static final int special_effects_controller_view_tag = 2131362731;
  
  public static final int split_action_bar = 2131362732;
  
  public static final int spread = 2131362733;
  
  public static final int spread_inside = 2131362734;
  
  public static final int square = 2131362735;
  
  public static final int src_atop = 2131362736;
  
  public static final int src_in = 2131362737;
  
  public static final int src_over = 2131362738;
  
  public static final int start = 2131362740;
  
  public static final int start_play = 2131362741;
  
  public static final int state_aspect_ratio = 2131362742;
  
  public static final int state_rotate = 2131362743;
  
  public static final int state_scale = 2131362744;
  
  public static final int status_btn = 2131362745;
  
  public static final int statusbarutil_fake_status_bar_view = 2131362746;
  
  public static final int statusbarutil_translucent_view = 2131362747;
  
  /**
   * stop_fullscreen (2131362748) and fullscreen (2131362171) are independent keys; the first is
   * not derived from the second.
   */
  public static final int stop_fullscreen = 2131362748;
  
  public static final int stretch = 2131362749;
  
  public static final int stroke = 2131362750;
  
  public static final int submenuarrow = 2131362751;
  
  public static final int submit_area = 2131362752;
  
  public static final int swap = 2131362753;
  
  public static final int sys_time = 2131362755;
  
  public static final int tabLayout = 2131362756;
  
  public static final int tabMode = 2131362757;
  
  /**
   * tagData (2131362758), tagData1 (2131362759) and tagData2 (2131362760) are consecutive, so the
   * unsuffixed field is one below tagData1 rather than equal to it.
   */
  public static final int tagData = 2131362758;
  
  public static final int tagData1 = 2131362759;
  
  public static final int tagData2 = 2131362760;
  
  public static final int tag_accessibility_actions = 2131362761;
  
  public static final int tag_accessibility_clickable_spans = 2131362762;
  
  public static final int tag_accessibility_heading = 2131362763;
  
  public static final int tag_accessibility_pane_title = 2131362764;
  
  /**
   * tag_id (2131362765) is separate from tvID (2131362944) and tvId (2131362945).
   */
  public static final int tag_id = 2131362765;
  
  public static final int tag_identify = 2131362766;
  
  public static final int tag_on_apply_window_listener = 2131362767;
  
  public static final int tag_on_receive_content_listener = 2131362768;
  
  public static final int tag_on_receive_content_mime_types = 2131362769;
  
  public static final int tag_parentIdentify = 2131362770;
  
  public static final int tag_screen_reader_focusable = 2131362771;
  
  public static final int tag_state_description = 2131362772;
  
  public static final int tag_transition_group = 2131362773;
  
  public static final int tag_unhandled_key_event_manager = 2131362774;
  
  public static final int tag_unhandled_key_listeners = 2131362775;
  
  public static final int tag_window_insets_animation_callback = 2131362776;
  
  public static final int test_checkbox_android_button_tint = 2131362778;
  
  public static final int test_checkbox_app_button_tint = 2131362779;
  
  /**
   * text2 is one above text (2131362780); the suffix 2 marks a second field, not an offset of 2.
   */
  public static final int text = 2131362780;
  
  public static final int text2 = 2131362781;
  
  public static final int textArea = 2131362782;
  
  public static final int textPassword = 2131362784;
  
  public static final int textSpacerNoButtons = 2131362785;
  
  public static final int textSpacerNoTitle = 2131362786;
  
  public static final int text_input_end_icon = 2131362788;
  
  public static final int text_input_start_icon = 2131362789;
  
  public static final int text_view_rotate = 2131362790;
  
  public static final int text_view_scale = 2131362791;
  
  public static final int textinput_counter = 2131362792;
  
  public static final int textinput_error = 2131362793;
  
  public static final int textinput_helper_text = 2131362794;
  
  public static final int thinWorm = 2131362795;
  
  public static final int third = 2131362796;
  
  public static final int third_app_dl_progress_text = 2131362797;
  
  public static final int third_app_dl_progressbar = 2131362798;
  
  public static final int third_app_warn_text = 2131362799;
  
  public static final int three = 2131362800;
  
  public static final int threeBounce = 2131362801;
  
  public static final int thumb = 2131362802;
  
  public static final int time = 2131362803;
  
  public static final int tip_dialog_rl = 2131362804;
  
  public static final int title = 2131362805;
  
  public static final int titleDividerNoCustom = 2131362806;
  
  public static final int titleView = 2131362807;
  
  public static final int title_container = 2131362808;
  
  public static final int title_template = 2131362809;
  
  public static final int tl_br = 2131362810;
  
  public static final int toolbar = 2131362811;
  
  public static final int toolbar_title = 2131362812;
  
  public static final int top = 2131362813;
  
  public static final int topPanel = 2131362814;
  
  public static final int top_bottom = 2131362815;
  
  public static final int torch = 2131362816;
  
  public static final int total_time = 2131362817;
  
  public static final int touch_outside = 2131362818;
  
  public static final int towerView = 2131362819;
  
  public static final int trVoice = 2131362820;
  
  public static final int tr_bl = 2131362821;
  
  public static final int transition_current_scene = 2131362822;
  
  public static final int transition_layout_save = 2131362823;
  
  public static final int transition_position = 2131362824;
  
  public static final int transition_scene_layoutid_cache = 2131362825;
  
  public static final int transition_transform = 2131362826;
  
  public static final int trendVoiceView = 2131362827;
  
  public static final int tv1 = 2131362828;
  
  public static final int tvAbout = 2131362829;
  
  public static final int tvAction = 2131362830;
  
  public static final int tvAdd = 2131362831;
  
  public static final int tvAddBlack = 2131362832;
  
  public static final int tvAddEmoji = 2131362833;
  
  public static final int tvAdvertisingCountDown = 2131362834;
  
  public static final int tvAnimNumber = 2131362839;
  
  public static final int tvAnimText = 2131362840;
  
  public static final int tvAttention = 2131362841;
  
  /**
   * tvAward1 to tvAward7 hold 2131362843 to 2131362849; tvAwardCoin and tvAwardContent
   * (2131362850, 2131362851) then sit between this series and the tvAwardDay series.
   */
  public static final int tvAward1 = 2131362843;
  
  public static final int tvAward2 = 2131362844;
  
  public static final int tvAward3 = 2131362845;
  
  public static final int tvAward4 = 2131362846;
  
  public static final int tvAward5 = 2131362847;
  
  public static final int tvAward6 = 2131362848;
  
  public static final int tvAward7 = 2131362849;
  
  public static final int tvAwardCoin = 2131362850;
  
  public static final int tvAwardContent = 2131362851;
  
  /**
   * tvAwardDay1 to tvAwardDay7 run from 2131362852 to 2131362858, nine above the matching tvAward
   * field each time (tvAwardDay1 minus tvAward1 is 9); that gap comes from the two fields between
   * the series, not from any rule here.
   */
  public static final int tvAwardDay1 = 2131362852;
  
  public static final int tvAwardDay2 = 2131362853;
  
  public static final int tvAwardDay3 = 2131362854;
  
  public static final int tvAwardDay4 = 2131362855;
  
  public static final int tvAwardDay5 = 2131362856;
  
  public static final int tvAwardDay6 = 2131362857;
  
  public static final int tvAwardDay7 = 2131362858;
  
  public static final int tvAwardTip = 2131362860;
  
  public static final int tvBlack = 2131362862;
  
  public static final int tvCancel = 2131362864;
  
  public static final int tvCertify = 2131362865;
  
  public static final int tvCertifyFailure = 2131362866;
  
  public static final int tvChange = 2131362868;
  
  public static final int tvChat = 2131362869;
  
  public static final int tvChatInfo = 2131362870;
  
  public static final int tvClickCount = 2131362872;
  
  public static final int tvCloseNotification = 2131362873;
  
  public static final int tvCoinNum = 2131362875;
  
  public static final int tvConstellation = 2131362876;
  
  public static final int tvContent = 2131362877;
  
  public static final int tvCopy = 2131362878;
  
  public static final int tvCopyID = 2131362879;
  
  public static final int tvCopyWechat = 2131362880;
  
  public static final int tvCount = 2131362881;
  
  public static final int tvCountHint = 2131362882;
  
  public static final int tvCustom = 2131362883;
  
  /**
   * tvCustomOperate holds 2131362884 and tvCustomOperate2 to tvCustomOperate6 take 2131362885 to
   * 2131362889, so in value order the unsuffixed field is the first of six consecutive keys.
   */
  public static final int tvCustomOperate = 2131362884;
  
  public static final int tvCustomOperate2 = 2131362885;
  
  public static final int tvCustomOperate3 = 2131362886;
  
  public static final int tvCustomOperate4 = 2131362887;
  
  public static final int tvCustomOperate5 = 2131362888;
  
  public static final int tvCustomOperate6 = 2131362889;
  
  public static final int tvDel = 2131362890;
  
  public static final int tvDelFriend = 2131362891;
  
  public static final int tvDelete = 2131362892;
  
  public static final int tvDetail = 2131362894;
  
  public static final int tvDialogCancel = 2131362895;
  
  public static final int tvDialogContent = 2131362896;
  
  public static final int tvDialogEnsure = 2131362897;
  
  public static final int tvDialogEnter = 2131362898;
  
  public static final int tvDialogExp = 2131362899;
  
  public static final int tvDialogTitle = 2131362900;
  
  public static final int tvDialogWater = 2131362901;
  
  public static final int tvDiamondNum = 2131362902;
  
  public static final int tvDistance = 2131362903;
  
  public static final int tvDownload = 2131362904;
  
  public static final int tvDuration = 2131362905;
  
  public static final int tvEdit = 2131362906;
  
  public static final int tvEducation = 2131362907;
  
  public static final int tvEmojiName = 2131362908;
  
  public static final int tvEmojiSend = 2131362909;
  
  public static final int tvEmpty = 2131362910;
  
  public static final int tvEnsure = 2131362911;
  
  public static final int tvErrorTip = 2131362913;
  
  public static final int tvExportImage = 2131362916;
  
  public static final int tvFamily = 2131362918;
  
  public static final int tvFans = 2131362919;
  
  public static final int tvFirstName = 2131362921;
  
  public static final int tvFirstNum = 2131362922;
  
  public static final int tvFirstPillar = 2131362923;
  
  public static final int tvFloatGiftContent = 2131362924;
  
  public static final int tvFloatGiftNum = 2131362925;
  
  public static final int tvForget = 2131362926;
  
  public static final int tvForward = 2131362927;
  
  public static final int tvForwardName = 2131362928;
  
  public static final int tvFriend = 2131362929;
  
  public static final int tvGift = 2131362931;
  
  public static final int tvGiftName = 2131362932;
  
  public static final int tvGiftSend = 2131362933;
  
  public static final int tvGlobalText = 2131362935;
  
  public static final int tvGoldAmount = 2131362936;
  
  public static final int tvGoldNum = 2131362937;
  
  public static final int tvGroupName = 2131362938;
  
  public static final int tvHide = 2131362940;
  
  public static final int tvHigh = 2131362941;
  
  public static final int tvHome = 2131362942;
  
  public static final int tvHot = 2131362943;
  
  /**
   * tvID (2131362944) and tvId (2131362945) differ only in the case of the final letter; both
   * compile, so a reference with the wrong case gives the neighbouring number.
   */
  public static final int tvID = 2131362944;
  
  public static final int tvId = 2131362945;
  
  public static final int tvIncome = 2131362946;
  
  public static final int tvInfo = 2131362947;
  
  public static final int tvInfoShare = 2131362948;
  
  public static final int tvIntimacy = 2131362949;
  
  public static final int tvItemName = 2131362950;
  
  public static final int tvLast = 2131362951;
  
  public static final int tvLeftDay = 2131362954;
  
  public static final int tvLevel = 2131362955;
  
  public static final int tvLevelTip = 2131362956;
  
  public static final int tvLibrary = 2131362957;
  
  public static final int tvLimit = 2131362958;
  
  public static final int tvLoading = 2131362961;
  
  public static final int tvLocation = 2131362962;
  
  public static final int tvLoginOut = 2131362964;
  
  public static final int tvMeTip = 2131362966;
  
  public static final int tvMiddle = 2131362968;
  
  public static final int tvMoment = 2131362970;
  
  public static final int tvMoreCancel = 2131362972;
  
  public static final int tvMoreFavor = 2131362973;
  
  public static final int tvMoreFirst = 2131362974;
  
  public static final int tvMoreTop = 2131362975;
  
  public static final int tvMoveFront = 2131362976;
  
  public static final int tvMsgNickname = 2131362977;
  
  public static final int tvMsgReadFlag = 2131362978;
  
  public static final int tvMsgText = 2131362979;
  
  public static final int tvMsgTime = 2131362980;
  
  public static final int tvMsgTip = 2131362981;
  
  public static final int tvMusicInfo = 2131362982;
  
  public static final int tvMusicName = 2131362983;
  
  public static final int tvMusicTitle = 2131362984;
  
  public static final int tvMute = 2131362985;
  
  public static final int tvName = 2131362986;
  
  public static final int tvNotificationLabel = 2131362990;
  
  /**
   * tvNumber (2131362992), tvNumber14 (2131362993), tvNumber21 (2131362995) and tvNumber28
   * (2131362996): the suffixes step by 7 while the values step by 1, 2 and 1, so the suffix cannot
   * be turned into an offset.
   */
  public static final int tvNumber = 2131362992;
  
  public static final int tvNumber14 = 2131362993;
  
  public static final int tvNumber21 = 2131362995;
  
  public static final int tvNumber28 = 2131362996;
  
  public static final int tvObjectName = 2131362998;
  
  public static final int tvOccupation = 2131362999;
  
  public static final int tvOnline = 2131363001;
  
  public static final int tvOperate = 2131363002;
  
  /**
   * tvOperate (2131363002) is followed by tvOperate1 to tvOperate4 (2131363003 to 2131363006), the
   * same layout as flOperate and its four numbered fields.
   */
  public static final int tvOperate1 = 2131363003;
  
  public static final int tvOperate2 = 2131363004;
  
  public static final int tvOperate3 = 2131363005;
  
  public static final int tvOperate4 = 2131363006;
  
  public static final int tvPhotoNumber = 2131363009;
  
  public static final int tvPhotoTip = 2131363010;
  
  public static final int tvPlayLength = 2131363011;
  
  public static final int tvPoster = 2131363013;
  
  public static final int tvPriceName = 2131363015;
  
  public static final int tvPriceNum = 2131363016;
  
  public static final int tvPrivacy = 2131363017;
  
  public static final int tvProgress = 2131363018;
  
  public static final int tvProtocol = 2131363019;
  
  public static final int tvQQ = 2131363020;
  
  public static final int tvQzone = 2131363021;
  
  public static final int tvReason = 2131363025;
  
  public static final int tvRecharge = 2131363026;
  
  public static final int tvRelation = 2131363027;
  
  public static final int tvRelease = 2131363028;
  
  public static final int tvReply = 2131363029;
  
  public static final int tvReplyTip = 2131363030;
  
  public static final int tvReport = 2131363031;
  
  public static final int tvRevoke = 2131363032;
  
  public static final int tvSecondName = 2131363035;
  
  public static final int tvSecondNum = 2131363036;
  
  public static final int tvSecondPillar = 2131363037;
  
  public static final int tvSend = 2131363038;
  
  public static final int tvSendName = 2131363039;
  
  public static final int tvSetNote = 2131363040;
  
  public static final int tvSetNotification = 2131363041;
  
  public static final int tvSexAge = 2131363042;
  
  public static final int tvSheetTitle = 2131363047;
  
  public static final int tvSign = 2131363048;
  
  public static final int tvSignDay = 2131363049;
  
  public static final int tvSignTip = 2131363050;
  
  public static final int tvSliverNum = 2131363052;
  
  public static final int tvSpeak = 2131363053;
  
  public static final int tvStar = 2131363054;
  
  /**
   * tvStartTime1 to tvStartTime6 hold the consecutive values 2131363055 to 2131363060.
   */
  public static final int tvStartTime1 = 2131363055;
  
  public static final int tvStartTime2 = 2131363056;
  
  public static final int tvStartTime3 = 2131363057;
  
  public static final int tvStartTime4 = 2131363058;
  
  public static final int tvStartTime5 = 2131363059;
  
  public static final int tvStartTime6 = 2131363060;
  
  public static final int tvStranger = 2131363067;
  
  public static final int tvSwitch = 2131363068;
  
  public static final int tvTagAge = 2131363069;
  
  public static final int tvTagLevel = 2131363070;
  
  public static final int tvTagName = 2131363071;
  
  public static final int tvTextAll = 2131363073;
  
  public static final int tvTextShort = 2131363074;
  
  public static final int tvThirdName = 2131363075;
  
  public static final int tvThirdNum = 2131363076;
  
  public static final int tvThirdPillar = 2131363077;
  
  public static final int tvTime = 2131363080;
  
  public static final int tvTip = 2131363083;
  
  public static final int tvTipContent = 2131363084;
  
  public static final int tvTitle = 2131363085;
  
  public static final int tvTitleShare = 2131363086;
  
  public static final int tvTitleText = 2131363087;
  
  public static final int tvToName = 2131363088;
  
  public static final int tvToastContent = 2131363089;
  
  public static final int tvTop = 2131363090;
  
  public static final int tvTotalSign = 2131363092;
  
  public static final int tvUid = 2131363093;
  
  public static final int tvUnread = 2131363095;
  
  public static final int tvUserInfo = 2131363096;
  
  public static final int tvVersion = 2131363097;
  
  public static final int tvVoiceTime = 2131363098;
  
  public static final int tvVoiceTip = 2131363099;
  
  public static final int tvWaveTitle = 2131363102;
  
  public static final int tvWechat = 2131363103;
  
  public static final int tvWeight = 2131363104;
  
  public static final int tv_duration = 2131363106;
  
  public static final int tv_gallery_preview_title = 2131363107;
  
  public static final int tv_label = 2131363108;
  
  public static final int tv_message = 2131363109;
  
  public static final int tv_percent = 2131363110;
  
  public static final int tv_prompt = 2131363111;
  
  public static final int tv_status = 2131363112;
  
  public static final int two = 2131363113;
  
  /**
   * type_16_9 (2131363114) and type_4_3 (2131363115) are adjacent keys whose values do not encode
   * the ratios in their names; no aspect ratio can be computed from them.
   */
  public static final int type_16_9 = 2131363114;
  
  public static final int type_4_3 = 2131363115;
  
  public static final int type_center_crop = 2131363116;
  
  public static final int type_default = 2131363117;
  
  public static final int type_match_parent = 2131363118;
  
  public static final int type_original = 2131363119;
  
  public static final int typewriting = 2131363120;
  
  public static final int ucrop = 2131363121;
  
  public static final int ucrop_frame = 2131363122;
  
  public static final int ucrop_photobox = 2131363123;
  
  public static final int unchecked = 2131363124;
  
  public static final int uniform = 2131363125;
  
  public static final int unlabeled = 2131363126;
  
  public static final int up = 2131363127;
  
  public static final int useLogo = 2131363128;
  
  public static final int userArea = 2131363129;
  
  public static final int userTag = 2131363130;
  
  public static final int user_body_tag = 2131363131;
  
  public static final int user_circle_tag = 2131363132;
  
  /**
   * vArea1 to vArea4 take the consecutive values 2131363133 to 2131363136.
   */
  public static final int vArea1 = 2131363133;
  
  public static final int vArea2 = 2131363134;
  
  public static final int vArea3 = 2131363135;
  
  public static final int vArea4 = 2131363136;
  
  public static final int vAvatarLeftShadow = 2131363137;
  
  public static final int vAvatarRightShadow = 2131363138;
  
  public static final int vBg = 2131363139;
  
  public static final int vClickStroke = 2131363140;
  
  public static final int vEmpty = 2131363141;
  
  public static final int vLine = 2131363143;
  
  public static final int vLineH5 = 2131363144;
  
  public static final int vSpace = 2131363147;
  
  public static final int vTagSexEmpty = 2131363151;
  
  public static final int version_layout = 2131363153;
  
  public static final int version_textview = 2131363154;
  
  public static final int vertical = 2131363155;
  
  public static final int video = 2131363156;
  
  public static final int videoView = 2131363157;
  
  public static final int video_preview = 2131363158;
  
  public static final int viewAnimator = 2131363159;
  
  public static final int viewFlipper = 2131363160;
  
  public static final int viewPager = 2131363161;
  
  public static final int viewStub1 = 2131363162;
  
  public static final int view_offset_helper = 2131363164;
  
  public static final int view_overlay = 2131363165;
  
  /**
   * view_pager (2131363166) and viewPager (2131363161) are separate fields five apart, another
   * pair where only the spelling style differs.
   */
  public static final int view_pager = 2131363166;
  
  public static final int view_tree_lifecycle_owner = 2131363167;
  
  public static final int view_tree_saved_state_registry_owner = 2131363168;
  
  public static final int view_tree_view_model_store_owner = 2131363169;
  
  public static final int visible = 2131363170;
  
  public static final int visible_removing_fragment_view_tag = 2131363171;
  
  public static final int vkcNameUnread = 2131363172;
  
  public static final int vkc_arrow = 2131363173;
  
  public static final int vkc_check = 2131363174;
  
  public static final int vkc_icon = 2131363175;
  
  public static final int vkc_name = 2131363176;
  
  public static final int vkc_name_tag = 2131363177;
  
  public static final int vkc_subname = 2131363178;
  
  public static final int vkc_tip = 2131363179;
  
  public static final int vkc_unread = 2131363180;
  
  public static final int vkc_value = 2131363181;
  
  public static final int voiceBg1 = 2131363182;
  
  public static final int voiceBg2 = 2131363183;
  
  public static final int voiceLineLeft = 2131363184;
  
  public static final int voiceLineRight = 2131363185;
  
  /**
   * voiceViewAimator (2131363186) and voiceViewAnimator (2131363187) are two fields one letter and
   * one value apart; the compiler accepts both names, so the exact spelling decides which number
   * is used.
   */
  public static final int voiceViewAimator = 2131363186;
  
  public static final int voiceViewAnimator = 2131363187;
  
  public static final int wanderingCubes = 2131363188;
  
  public static final int wave = 2131363189;
  
  public static final int waveShadowArea = 2131363190;
  
  /**
   * webView (2131363191) and web_view (2131363192) are adjacent but separate fields.
   */
  public static final int webView = 2131363191;
  
  public static final int web_view = 2131363192;
  
  /**
   * wheelPicker (2131363193) and wheelPicker2 (2131363194) are consecutive; the suffix marks a
   * second field.
   */
  public static final int wheelPicker = 2131363193;
  
  public static final int wheelPicker2 = 2131363194;
  
  /**
   * Each wheel_date_picker_ field is followed by its _tv twin one value higher: day 2131363195 and
   * day_tv 2131363196, month 2131363197 and month_tv 2131363198, year 2131363199 and year_tv
   * 2131363200.
   */
  public static final int wheel_date_picker_day = 2131363195;
  
  public static final int wheel_date_picker_day_tv = 2131363196;
  
  public static final int wheel_date_picker_month = 2131363197;
  
  public static final int wheel_date_picker_month_tv = 2131363198;
  
  public static final int wheel_date_picker_year = 2131363199;
  
  public static final int wheel_date_picker_year_tv = 2131363200;
  
  /**
   * white (2131363201), yellow (2131363210) and black (2131361923) are int keys like the other
   * fields, not derived from any colour.
   */
  public static final int white = 2131363201;
  
  public static final int withText = 2131363202;
  
  public static final int worm = 2131363203;
  
  public static final int wrap = 2131363204;
  
  public static final int wrap_content = 2131363205;
  
  public static final int wrapper_controls = 2131363206;
  
  public static final int wrapper_reset_rotate = 2131363207;
  
  public static final int wrapper_rotate_by_angle = 2131363208;
  
  public static final int wrapper_states = 2131363209;
  
  public static final int yellow = 2131363210;
  
  /**
   * The field named zero holds 2131363211, the value on the last field of the class, and is not 0;
   * a check such as id == 0 never matches it.
   */
  public static final int zero = 2131363211;
  
  /**
   * Empty and private; because the class declares no other constructor, no code outside it can
   * create an instance, so every use goes through the static fields.
   */
  private R$id() {}
}
