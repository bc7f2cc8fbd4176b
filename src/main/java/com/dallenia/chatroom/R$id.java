/*
 * Holds only int constants, one per view ID name, for Android calls that take a view ID as an int,
 * such as View.findViewById. The class has no behaviour and no state that changes. Each field is a
 * static final int set from a literal, so Java treats it as a constant variable and copies the
 * number into every class that reads it. Changing a value here therefore has no effect on callers
 * that are not recompiled. Names run in case-sensitive ASCII order and the values climb with them,
 * so a field's number depends on its place in that order.
 */
package com.dallenia.chatroom;

/**
 * Declared final, with a private constructor at the end, so the class can neither be subclassed
 * nor instantiated and is used only through its static fields. Since every field is a compile-time
 * constant, each can also serve as a case label in a switch over view IDs.
 */
public final class R$id {
  /**
   * This is the lowest value in the class: 2131296257 is 0x7F090001 in hex. The last field,
   * zero_corner_chip at 2131298465, is 0x7F0908A1, so the fields shown share the leading bytes
   * 0x7F09 and differ only in the low 16 bits. Uppercase names come first because 'B' (0x42) sorts
   * before any lowercase letter.
   */
  public static final int BOTTOM = 2131296257;
  
  /**
   * BOTTOM_END (2131296258) sorts right after BOTTOM because a name that is a prefix of another
   * comes first. It sorts before BOTTOM_START (2131296259) because 'E' precedes 'S'. Code must not
   * assume that a pair of related names differ by a fixed amount: that only holds while no other
   * name sorts between them.
   */
  public static final int BOTTOM_END = 2131296258;
  
  public static final int BOTTOM_START = 2131296259;
  
  /**
   * Backward follows BOTTOM_START even though it reads as "b" after "BO", because the second
   * characters compare as 'O' (0x4F) against 'a' (0x61), and uppercase codes are smaller.
   */
  public static final int Backward = 2131296260;
  
  /**
   * The four BaseQuickAdapter_ fields hold the consecutive values 2131296261 to 2131296264 only
   * because no other name sorts among them. Adding a name such as BaseQuickAdapter_e would push
   * later values up by one.
   */
  public static final int BaseQuickAdapter_databinding_support = 2131296261;
  
  public static final int BaseQuickAdapter_dragging_support = 2131296262;
  
  public static final int BaseQuickAdapter_swiping_support = 2131296263;
  
  public static final int BaseQuickAdapter_viewholder_support = 2131296264;
  
  public static final int CENTER = 2131296265;
  
  /**
   * Circle is 2131296267 while CENTER is 2131296265, so the number in between has no field here.
   * Values in this class are not contiguous, and a neighbour's value plus one is not a safe way to
   * reach a field.
   */
  public static final int Circle = 2131296267;
  
  public static final int Clear = 2131296268;
  
  public static final int FillInner = 2131296270;
  
  public static final int FillInnerArc = 2131296271;
  
  public static final int Forward = 2131296272;
  
  /**
   * NO_DEBUG (2131296274) sorts before Normal (2131296275) because their second characters compare
   * as 'O' against 'o'. The comparison is case-sensitive and has nothing to do with dictionary
   * order.
   */
  public static final int NO_DEBUG = 2131296274;
  
  public static final int Normal = 2131296275;
  
  public static final int SHOW_ALL = 2131296277;
  
  public static final int SHOW_PATH = 2131296278;
  
  public static final int SHOW_PROGRESS = 2131296279;
  
  public static final int TOP = 2131296281;
  
  public static final int TOP_END = 2131296282;
  
  public static final int TOP_START = 2131296283;
  
  /**
   * ThreeBounce (2131296284) is the last name with a leading capital. The next field, accelerate,
   * starts at 2131296289, so the first lowercase name does not continue straight on from the
   * uppercase block.
   */
  public static final int ThreeBounce = 2131296284;
  
  public static final int accelerate = 2131296289;
  
  /**
   * accessibility_action_clickable_span sorts before every accessibility_custom_action_ field
   * because "action" precedes "custom" at the first differing letter.
   */
  public static final int accessibility_action_clickable_span = 2131296290;
  
  /**
   * The thirty-two accessibility_custom_action_ fields fill the consecutive values 2131296291 to
   * 2131296322, but their suffixes are compared as text, not as numbers. The order therefore runs
   * _0, _1, _10 to _19, _2, _20 and so on, and the value for a suffix cannot be worked out as
   * 2131296291 plus that suffix.
   */
  public static final int accessibility_custom_action_0 = 2131296291;
  
  public static final int accessibility_custom_action_1 = 2131296292;
  
  /**
   * _10 is 2131296293, two above _0, because "10" sorts immediately after "1" and before "2".
   */
  public static final int accessibility_custom_action_10 = 2131296293;
  
  public static final int accessibility_custom_action_11 = 2131296294;
  
  public static final int accessibility_custom_action_12 = 2131296295;
  
  public static final int accessibility_custom_action_13 = 2131296296;
  
  public static final int accessibility_custom_action_14 = 2131296297;
  
  public static final int accessibility_custom_action_15 = 2131296298;
  
  public static final int accessibility_custom_action_16 = 2131296299;
  
  public static final int accessibility_custom_action_17 = 2131296300;
  
  public static final int accessibility_custom_action_18 = 2131296301;
  
  public static final int accessibility_custom_action_19 = 2131296302;
  
  /**
   * _2 is 2131296303: it comes after _0, _1 and the ten names _10 to _19, so it sits twelve above
   * _0's 2131296291 rather than two. Code that indexes these actions by number needs a lookup
   * table, not arithmetic.
   */
  public static final int accessibility_custom_action_2 = 2131296303;
  
  public static final int accessibility_custom_action_20 = 2131296304;
  
  public static final int accessibility_custom_action_21 = 2131296305;
  
  public static final int accessibility_custom_action_22 = 2131296306;
  
  public static final int accessibility_custom_action_23 = 2131296307;
  
  public static final int accessibility_custom_action_24 = 2131296308;
  
  public static final int accessibility_custom_action_25 = 2131296309;
  
  public static final int accessibility_custom_action_26 = 2131296310;
  
  public static final int accessibility_custom_action_27 = 2131296311;
  
  public static final int accessibility_custom_action_28 = 2131296312;
  
  /**
   * _29 is 2131296313 and is followed by _3 at 2131296314. Only _30 and _31 sort after _3 before
   * _4 at 2131296317, because just two names begin with "3".
   */
  public static final int accessibility_custom_action_29 = 2131296313;
  
  public static final int accessibility_custom_action_3 = 2131296314;
  
  public static final int accessibility_custom_action_30 = 2131296315;
  
  public static final int accessibility_custom_action_31 = 2131296316;
  
  public static final int accessibility_custom_action_4 = 2131296317;
  
  public static final int accessibility_custom_action_5 = 2131296318;
  
  public static final int accessibility_custom_action_6 = 2131296319;
  
  public static final int accessibility_custom_action_7 = 2131296320;
  
  public static final int accessibility_custom_action_8 = 2131296321;
  
  /**
   * _9 closes the run at 2131296322, the highest of the thirty-two. Nothing sorts after "9" among
   * these suffixes, so this is the last value in the block.
   */
  public static final int accessibility_custom_action_9 = 2131296322;
  
  /**
   * action0 (2131296324) comes before actionDown because '0' (0x30) is smaller than 'D' (0x44).
   * actionDown in turn comes before action_bar, since uppercase letters sort below '_' (0x5F).
   */
  public static final int action0 = 2131296324;
  
  public static final int actionDown = 2131296325;
  
  public static final int actionDownUp = 2131296326;
  
  public static final int actionUp = 2131296327;
  
  /**
   * action_bar is 2131296329, after actionUp at 2131296327. The camelCase names beginning "action"
   * all sort ahead of the underscore names, because 'U' (0x55) is below '_' (0x5F).
   */
  public static final int action_bar = 2131296329;
  
  public static final int action_bar_activity_content = 2131296330;
  
  public static final int action_bar_container = 2131296331;
  
  public static final int action_bar_root = 2131296332;
  
  public static final int action_bar_spinner = 2131296333;
  
  public static final int action_bar_subtitle = 2131296334;
  
  public static final int action_bar_title = 2131296335;
  
  /**
   * action_container at 2131296342 is seven above action_bar_title at 2131296335. Adjacent lines
   * can differ by several units, and only the ordering, not the spacing, follows from the names.
   */
  public static final int action_container = 2131296342;
  
  public static final int action_context_bar = 2131296343;
  
  public static final int action_divider = 2131296345;
  
  /**
   * action_image (2131296367) and action_menu_divider (2131296385) are 18 apart with no field
   * between them here, another sign that the numbers cannot be rebuilt from the list of names
   * alone.
   */
  public static final int action_image = 2131296367;
  
  public static final int action_menu_divider = 2131296385;
  
  public static final int action_menu_presenter = 2131296386;
  
  public static final int action_mode_bar = 2131296387;
  
  public static final int action_mode_bar_stub = 2131296388;
  
  public static final int action_mode_close_button = 2131296389;
  
  public static final int action_text = 2131296412;
  
  public static final int actions = 2131296417;
  
  public static final int activity_chooser_view_content = 2131296418;
  
  public static final int add = 2131296419;
  
  public static final int age_iv = 2131296423;
  
  public static final int alertTitle = 2131296424;
  
  public static final int aligned = 2131296425;
  
  public static final int allStates = 2131296427;
  
  public static final int always = 2131296428;
  
  public static final int animateToEnd = 2131296429;
  
  public static final int animateToStart = 2131296430;
  
  public static final int antiClockwise = 2131296431;
  
  public static final int anticipate = 2131296432;
  
  /**
   * The nine apply_ fields run without gaps from 2131296434 to 2131296442, in the text order
   * age_iv, image, list, name_tv, num_tv, queue_index_tv, queue_sdv, tip, tv.
   */
  public static final int apply_age_iv = 2131296434;
  
  public static final int apply_image = 2131296435;
  
  public static final int apply_list = 2131296436;
  
  public static final int apply_name_tv = 2131296437;
  
  public static final int apply_num_tv = 2131296438;
  
  public static final int apply_queue_index_tv = 2131296439;
  
  public static final int apply_queue_sdv = 2131296440;
  
  public static final int apply_tip = 2131296441;
  
  public static final int apply_tv = 2131296442;
  
  public static final int asConfigured = 2131296443;
  
  public static final int async = 2131296444;
  
  public static final int atLayout = 2131296445;
  
  public static final int auto = 2131296446;
  
  public static final int autoComplete = 2131296447;
  
  public static final int autoCompleteToEnd = 2131296448;
  
  public static final int autoCompleteToStart = 2131296449;
  
  public static final int auto_center = 2131296450;
  
  public static final int automatic = 2131296451;
  
  public static final int av_info = 2131296452;
  
  public static final int av_new_send_avatar = 2131296453;
  
  /**
   * avatar, avatar1, avatar2 and avatar3 take 2131296454 to 2131296457. The bare name comes first
   * as a prefix, and the digits follow because they sort below any letter that could come next.
   */
  public static final int avatar = 2131296454;
  
  public static final int avatar1 = 2131296455;
  
  public static final int avatar2 = 2131296456;
  
  public static final int avatar3 = 2131296457;
  
  /**
   * avatarFrame (2131296458) and avatar_frame (2131296460) are distinct fields with distinct
   * values, since Java names are case-sensitive and underscore-sensitive. Mixing them up compiles
   * without error but points at a different view.
   */
  public static final int avatarFrame = 2131296458;
  
  public static final int avatar_frame = 2131296460;
  
  public static final int avatar_header = 2131296461;
  
  public static final int avatar_one = 2131296462;
  
  /**
   * avatar_three (2131296464) sorts before avatar_two (2131296465) because 'h' precedes 'w'. The
   * order here is alphabetical, not the counting order one, two, three.
   */
  public static final int avatar_three = 2131296464;
  
  public static final int avatar_two = 2131296465;
  
  public static final int background_image = 2131296467;
  
  public static final int background_name = 2131296468;
  
  public static final int background_price = 2131296469;
  
  public static final int background_recharge_rv = 2131296470;
  
  public static final int background_time = 2131296474;
  
  public static final int background_vp = 2131296475;
  
  public static final int bagGiftNumberTv = 2131296476;
  
  public static final int bagGiftSendTv = 2131296477;
  
  public static final int bagGiftTipTv = 2131296478;
  
  public static final int bag_badge = 2131296479;
  
  public static final int bag_parent = 2131296480;
  
  public static final int bag_rb = 2131296481;
  
  public static final int bag_rv = 2131296482;
  
  public static final int banner = 2131296483;
  
  public static final int barrier = 2131296485;
  
  public static final int baseline = 2131296486;
  
  public static final int beginning = 2131296488;
  
  public static final int bestChoice = 2131296489;
  
  public static final int block = 2131296493;
  
  public static final int block_timer = 2131296495;
  
  public static final int blocking = 2131296496;
  
  public static final int bold = 2131296497;
  
  /**
   * bottom (2131296498) and BOTTOM (2131296257) are separate constants with different values.
   * Replacing one with the other in a call still compiles, but refers to another ID.
   */
  public static final int bottom = 2131296498;
  
  public static final int bottom_close_layout = 2131296499;
  
  public static final int bottom_input_layout = 2131296500;
  
  public static final int bottom_line = 2131296501;
  
  public static final int bounce = 2131296506;
  
  public static final int bounds = 2131296510;
  
  public static final int box_count = 2131296511;
  
  public static final int browser_actions_header_text = 2131296512;
  
  public static final int browser_actions_menu_item_icon = 2131296513;
  
  public static final int browser_actions_menu_item_text = 2131296514;
  
  public static final int browser_actions_menu_items = 2131296515;
  
  public static final int browser_actions_menu_view = 2131296516;
  
  public static final int btnAttention = 2131296517;
  
  public static final int btnClose = 2131296519;
  
  public static final int btnCommit = 2131296520;
  
  public static final int btnConfig = 2131296521;
  
  public static final int btnNegative = 2131296522;
  
  public static final int btnPositive = 2131296523;
  
  public static final int btnReward = 2131296524;
  
  public static final int button = 2131296531;
  
  public static final int buttonPanel = 2131296532;
  
  public static final int callMeasure = 2131296534;
  
  public static final int cancel_action = 2131296535;
  
  public static final int cancel_apply = 2131296536;
  
  public static final int cancel_button = 2131296537;
  
  public static final int cancel_host_btn = 2131296538;
  
  public static final int card_progress = 2131296545;
  
  public static final int card_view = 2131296548;
  
  public static final int carryVelocity = 2131296549;
  
  /**
   * center is 2131296551, unrelated to CENTER's 2131296265. The pairs center/CENTER, top/TOP and
   * bottom/BOTTOM each hold two values.
   */
  public static final int center = 2131296551;
  
  public static final int centerCrop = 2131296552;
  
  public static final int centerInside = 2131296553;
  
  public static final int chain = 2131296556;
  
  public static final int chain2 = 2131296557;
  
  public static final int char_num = 2131296559;
  
  public static final int cheapGift = 2131296572;
  
  public static final int checkbox = 2131296574;
  
  public static final int checked = 2131296575;
  
  public static final int chip = 2131296576;
  
  public static final int chip1 = 2131296577;
  
  public static final int chip2 = 2131296578;
  
  public static final int chip3 = 2131296579;
  
  public static final int chip_group = 2131296580;
  
  public static final int chronometer = 2131296582;
  
  public static final int circle_center = 2131296583;
  
  /**
   * clContent (2131296584) sorts ahead of cl_anchor_info (2131296586) and the other cl_ names,
   * since 'C' (0x43) is smaller than '_'.
   */
  public static final int clContent = 2131296584;
  
  public static final int cl_anchor_info = 2131296586;
  
  public static final int cl_bublle = 2131296589;
  
  public static final int cl_character = 2131296590;
  
  public static final int cl_chat_record_root = 2131296591;
  
  public static final int cl_content = 2131296592;
  
  public static final int cl_cur_month = 2131296593;
  
  public static final int cl_cur_week = 2131296594;
  
  public static final int cl_family = 2131296598;
  
  public static final int cl_my_rank = 2131296605;
  
  public static final int cl_pk_banner = 2131296606;
  
  public static final int cl_pk_header = 2131296607;
  
  public static final int cl_pk_level = 2131296608;
  
  public static final int cl_privilege = 2131296609;
  
  public static final int cl_root = 2131296611;
  
  public static final int cl_tab = 2131296617;
  
  public static final int cl_title = 2131296619;
  
  public static final int cl_top_info = 2131296622;
  
  public static final int cl_vote = 2131296626;
  
  public static final int clear_text = 2131296627;
  
  public static final int clockwise = 2131296630;
  
  public static final int close_btn = 2131296631;
  
  public static final int closest = 2131296632;
  
  public static final int collapseActionView = 2131296633;
  
  public static final int column = 2131296634;
  
  public static final int column_reverse = 2131296635;
  
  /**
   * The ten com_ fields from here take 2131296636 to 2131296645 in a single run, because no other
   * name begins with "com_".
   */
  public static final int com_facebook_body_frame = 2131296636;
  
  public static final int com_facebook_button_xout = 2131296637;
  
  public static final int com_facebook_device_auth_instructions = 2131296638;
  
  public static final int com_facebook_fragment_container = 2131296639;
  
  public static final int com_facebook_login_fragment_progress_bar = 2131296640;
  
  public static final int com_facebook_smart_instructions_0 = 2131296641;
  
  public static final int com_facebook_smart_instructions_or = 2131296642;
  
  public static final int com_facebook_tooltip_bubble_view_bottom_pointer = 2131296643;
  
  public static final int com_facebook_tooltip_bubble_view_text_body = 2131296644;
  
  public static final int com_facebook_tooltip_bubble_view_top_pointer = 2131296645;
  
  /**
   * common_svga_tag_url (2131296646) follows the com_ block because '_' (0x5F) sorts before 'm'
   * (0x6D) in "com_" against "comm". If this value is passed as the key to View.setTag(int,
   * Object), it passes Android's key check, which rejects keys whose top byte is below 2, since
   * its top byte is 0x7F.
   */
  public static final int common_svga_tag_url = 2131296646;
  
  public static final int confirm_button = 2131296647;
  
  public static final int confirmation_code = 2131296648;
  
  public static final int constraint = 2131296652;
  
  public static final int constraintLayout = 2131296653;
  
  public static final int container = 2131296655;
  
  public static final int containerContent = 2131296656;
  
  public static final int container_viewPage = 2131296657;
  
  public static final int content = 2131296658;
  
  public static final int contentPanel = 2131296659;
  
  public static final int content_layout = 2131296661;
  
  public static final int contiguous = 2131296662;
  
  public static final int continuousVelocity = 2131296663;
  
  public static final int coordinator = 2131296664;
  
  public static final int cos = 2131296665;
  
  public static final int counterclockwise = 2131296666;
  
  public static final int ctl_bg = 2131296668;
  
  public static final int ctl_title = 2131296669;
  
  public static final int currentState = 2131296670;
  
  public static final int custom = 2131296671;
  
  public static final int customPanel = 2131296672;
  
  public static final int cut = 2131296673;
  
  /**
   * dataBinding (2131296675) comes just before data_null_iv (2131296676), since 'B' is below '_'.
   * The two are easy to confuse, and a swap would compile and point at another view.
   */
  public static final int dataBinding = 2131296675;
  
  public static final int data_null_iv = 2131296676;
  
  public static final int data_null_tip = 2131296677;
  
  public static final int date_picker_actions = 2131296678;
  
  public static final int decelerate = 2131296680;
  
  public static final int decelerateAndComplete = 2131296681;
  
  public static final int decor_content_parent = 2131296682;
  
  public static final int default_activity_button = 2131296683;
  
  public static final int deltaRelative = 2131296685;
  
  public static final int design_bottom_sheet = 2131296687;
  
  public static final int design_menu_item_action_area = 2131296688;
  
  public static final int design_menu_item_action_area_stub = 2131296689;
  
  public static final int design_menu_item_text = 2131296690;
  
  public static final int design_navigation_view = 2131296691;
  
  public static final int dialog_button = 2131296692;
  
  public static final int disableHome = 2131296697;
  
  public static final int disjoint = 2131296701;
  
  public static final int display_always = 2131296702;
  
  public static final int divideGridPagerRv = 2131296703;
  
  public static final int divider = 2131296704;
  
  public static final int dot = 2131296705;
  
  /**
   * The eight drag fields, Anticlockwise, Clockwise, Down, End, Left, Right, Start and Up, hold
   * 2131296706 to 2131296713 in that alphabetical order. Their order says nothing about direction
   * or geometry.
   */
  public static final int dragAnticlockwise = 2131296706;
  
  public static final int dragClockwise = 2131296707;
  
  public static final int dragDown = 2131296708;
  
  public static final int dragEnd = 2131296709;
  
  public static final int dragLeft = 2131296710;
  
  public static final int dragRight = 2131296711;
  
  public static final int dragStart = 2131296712;
  
  public static final int dragUp = 2131296713;
  
  public static final int dropdown_menu = 2131296714;
  
  public static final int dtv_user_info = 2131296715;
  
  public static final int dv_pk_level = 2131296716;
  
  public static final int dv_pk_rank_level_big = 2131296717;
  
  public static final int dv_pk_rank_level_small = 2131296718;
  
  /**
   * easeIn, easeInOut and easeOut hold 2131296719, 2131296720 and 2131296721. easeIn comes first
   * as a prefix of easeInOut, and easeInOut beats easeOut because 'I' precedes 'O'.
   */
  public static final int easeIn = 2131296719;
  
  public static final int easeInOut = 2131296720;
  
  public static final int easeOut = 2131296721;
  
  public static final int east = 2131296722;
  
  public static final int edit_query = 2131296725;
  
  public static final int edt_name = 2131296726;
  
  public static final int edt_num = 2131296727;
  
  public static final int edt_rule = 2131296728;
  
  public static final int elastic = 2131296729;
  
  public static final int emoji_item_layout = 2131296730;
  
  public static final int emoji_layout = 2131296731;
  
  public static final int emoji_rv = 2131296732;
  
  public static final int emotion_view = 2131296733;
  
  /**
   * end (2131296734), endToStart (2131296735) and end_padder (2131296736) follow the
   * prefix-then-uppercase-then-underscore pattern: "end" is shortest, then 'T' (0x54) comes before
   * '_' (0x5F).
   */
  public static final int end = 2131296734;
  
  public static final int endToStart = 2131296735;
  
  public static final int end_padder = 2131296736;
  
  public static final int enter_recycle_view = 2131296739;
  
  public static final int enter_room = 2131296740;
  
  public static final int error_layout = 2131296741;
  
  public static final int et_withdraw = 2131296754;
  
  public static final int expand_activities_button = 2131296756;
  
  public static final int expanded_menu = 2131296757;
  
  public static final int fade = 2131296759;
  
  public static final int family = 2131296760;
  
  public static final int fill = 2131296771;
  
  public static final int filled = 2131296774;
  
  public static final int fitBottomStart = 2131296775;
  
  public static final int fitCenter = 2131296776;
  
  public static final int fitEnd = 2131296777;
  
  public static final int fitStart = 2131296778;
  
  public static final int fitXY = 2131296780;
  
  public static final int fixed = 2131296781;
  
  public static final int flOptions = 2131296787;
  
  public static final int fl_banner_root = 2131296788;
  
  public static final int fl_empty = 2131296791;
  
  public static final int fl_message = 2131296793;
  
  public static final int fl_parent = 2131296794;
  
  public static final int fl_pk = 2131296795;
  
  public static final int fl_rbv_left = 2131296796;
  
  public static final int fl_root = 2131296797;
  
  public static final int fl_task = 2131296798;
  
  public static final int fl_vip_border = 2131296800;
  
  public static final int flex_end = 2131296802;
  
  public static final int flex_start = 2131296803;
  
  public static final int flip = 2131296804;
  
  public static final int floating = 2131296805;
  
  /**
   * The eleven floating_gift_ fields run from 2131296806 to 2131296816 with no gaps.
   * floating_gift_icon comes before floating_gift_icon_barrier as its prefix, and the to_ names
   * come last because "to" sorts after "send".
   */
  public static final int floating_gift_bg = 2131296806;
  
  public static final int floating_gift_count = 2131296807;
  
  public static final int floating_gift_count_x = 2131296808;
  
  public static final int floating_gift_from_avatar = 2131296809;
  
  public static final int floating_gift_from_name = 2131296810;
  
  public static final int floating_gift_icon = 2131296811;
  
  public static final int floating_gift_icon_barrier = 2131296812;
  
  public static final int floating_gift_send_tip = 2131296813;
  
  public static final int floating_gift_to_avatar = 2131296814;
  
  public static final int floating_gift_to_name = 2131296815;
  
  public static final int floating_gift_to_recycler = 2131296816;
  
  public static final int focusCrop = 2131296817;
  
  public static final int follow_btn = 2131296819;
  
  public static final int follow_now = 2131296820;
  
  public static final int follow_tv = 2131296821;
  
  public static final int follow_view = 2131296822;
  
  public static final int fontMetrics = 2131296823;
  
  public static final int forever = 2131296824;
  
  public static final int fragment_container_view_tag = 2131296825;
  
  public static final int frame_content = 2131296826;
  
  public static final int frost = 2131296828;
  
  public static final int ftl_tag = 2131296831;
  
  public static final int game_recycle_view = 2131296837;
  
  public static final int gender_iv = 2131296839;
  
  public static final int ghost_view = 2131296840;
  
  public static final int ghost_view_holder = 2131296841;
  
  /**
   * The gift_ names from here through gift_vp fill 2131296842 to 2131296860 without a break,
   * nineteen values in all.
   */
  public static final int gift_bottom_layout = 2131296842;
  
  public static final int gift_coin_iv = 2131296843;
  
  public static final int gift_gold_coins_tv = 2131296844;
  
  public static final int gift_icon_sdv = 2131296845;
  
  public static final int gift_name_tv = 2131296846;
  
  public static final int gift_page_selected_layout = 2131296847;
  
  public static final int gift_parent = 2131296848;
  
  public static final int gift_price_tv = 2131296849;
  
  public static final int gift_rb = 2131296850;
  
  public static final int gift_recharge_tv = 2131296851;
  
  public static final int gift_rv = 2131296852;
  
  public static final int gift_send_btn = 2131296853;
  
  public static final int gift_send_to_layout = 2131296854;
  
  public static final int gift_send_to_tv = 2131296855;
  
  public static final int gift_tab_rg = 2131296856;
  
  public static final int gift_user_badge = 2131296857;
  
  public static final int gift_user_sdv = 2131296858;
  
  public static final int gift_users_rv = 2131296859;
  
  public static final int gift_vp = 2131296860;
  
  /**
   * glide_custom_view_target_tag is 2131296861, and the next field, gone, is 2131296868. The six
   * values between have no field here.
   */
  public static final int glide_custom_view_target_tag = 2131296861;
  
  public static final int gone = 2131296868;
  
  public static final int group_btn = 2131296876;
  
  public static final int group_btns = 2131296877;
  
  public static final int group_checked = 2131296878;
  
  public static final int group_content = 2131296879;
  
  public static final int group_divider = 2131296880;
  
  /**
   * gtv (2131296887) and gtv_pre (2131296888) differ by one only because nothing sorts between a
   * name and its first underscore extension here.
   */
  public static final int gtv = 2131296887;
  
  public static final int gtv_pre = 2131296888;
  
  public static final int guideline = 2131296889;
  
  public static final int hardware = 2131296890;
  
  public static final int header_title = 2131296891;
  
  public static final int home = 2131296894;
  
  public static final int homeAsUp = 2131296895;
  
  public static final int home_banner_sdv = 2131296896;
  
  public static final int honorRequest = 2131296900;
  
  public static final int horizontal_only = 2131296901;
  
  public static final int host_layout = 2131296902;
  
  public static final int host_list_item_sdv = 2131296903;
  
  public static final int host_list_title_tv = 2131296904;
  
  public static final int host_recycle_view = 2131296905;
  
  public static final int host_settings_layout = 2131296906;
  
  public static final int host_settings_tv = 2131296907;
  
  public static final int icon = 2131296910;
  
  public static final int icon_group = 2131296911;
  
  public static final int ifRoom = 2131296914;
  
  public static final int ignore = 2131296915;
  
  public static final int ignoreRequest = 2131296916;
  
  public static final int im_tv = 2131296918;
  
  public static final int image = 2131296919;
  
  public static final int image_view_crop = 2131296920;
  
  public static final int image_view_logo = 2131296921;
  
  public static final int image_view_state_aspect_ratio = 2131296922;
  
  public static final int image_view_state_rotate = 2131296923;
  
  public static final int image_view_state_scale = 2131296924;
  
  public static final int immediateStop = 2131296925;
  
  public static final int included = 2131296926;
  
  public static final int info = 2131296927;
  
  public static final int inline = 2131296928;
  
  public static final int invisible = 2131296930;
  
  public static final int invite_btn = 2131296931;
  
  public static final int invite_head_view = 2131296933;
  
  public static final int invite_list = 2131296934;
  
  public static final int invite_pop_layout = 2131296935;
  
  public static final int invite_tv = 2131296936;
  
  public static final int inward = 2131296937;
  
  public static final int is_me = 2131296938;
  
  public static final int italic = 2131296939;
  
  public static final int item = 2131296940;
  
  public static final int item_floating_gift_to_avatar = 2131296941;
  
  public static final int item_touch_helper_previous_elevation = 2131296942;
  
  /**
   * The camelCase iv fields start here at 2131296943 and run up to ivTrumpetShow at 2131296963.
   * All come before the iv_ names starting at 2131296966, because capital letters sort below '_'.
   */
  public static final int ivAvatar = 2131296943;
  
  public static final int ivAvatarBoy = 2131296944;
  
  public static final int ivAvatarGirl = 2131296945;
  
  public static final int ivBack = 2131296946;
  
  public static final int ivBg = 2131296947;
  
  public static final int ivBoyHat = 2131296948;
  
  public static final int ivGirlHat = 2131296949;
  
  public static final int ivHorn = 2131296950;
  
  public static final int ivLight = 2131296951;
  
  public static final int ivMuteChatFlag = 2131296952;
  
  public static final int ivNobilityDecorate = 2131296953;
  
  public static final int ivPlace = 2131296954;
  
  public static final int ivRight = 2131296955;
  
  public static final int ivRule = 2131296956;
  
  public static final int ivSelect = 2131296957;
  
  public static final int ivSelected = 2131296958;
  
  /**
   * ivTip is 2131296961, three above ivSelected at 2131296958. So even within one block of names,
   * consecutive lines may not be consecutive integers.
   */
  public static final int ivTip = 2131296961;
  
  public static final int ivTrumpet = 2131296962;
  
  public static final int ivTrumpetShow = 2131296963;
  
  public static final int iv_anchor_head = 2131296966;
  
  public static final int iv_anim = 2131296967;
  
  public static final int iv_avatar = 2131296971;
  
  public static final int iv_back = 2131296973;
  
  public static final int iv_badge = 2131296974;
  
  public static final int iv_bg = 2131296976;
  
  public static final int iv_choice_state = 2131296978;
  
  public static final int iv_close = 2131296979;
  
  public static final int iv_count_down = 2131296981;
  
  public static final int iv_cover = 2131296983;
  
  public static final int iv_crown = 2131296985;
  
  public static final int iv_delete = 2131296991;
  
  public static final int iv_drag = 2131296995;
  
  public static final int iv_error = 2131296998;
  
  public static final int iv_finger = 2131297005;
  
  public static final int iv_flag = 2131297007;
  
  public static final int iv_follow = 2131297008;
  
  public static final int iv_game = 2131297010;
  
  public static final int iv_gender = 2131297012;
  
  public static final int iv_gift = 2131297013;
  
  public static final int iv_go = 2131297015;
  
  public static final int iv_headImage = 2131297020;
  
  public static final int iv_icon = 2131297021;
  
  public static final int iv_label = 2131297024;
  
  public static final int iv_level_title = 2131297025;
  
  public static final int iv_level_up_bg = 2131297026;
  
  public static final int iv_level_up_medal = 2131297027;
  
  /**
   * iv_luck1 (2131297031) and iv_luck2 (2131297032) are adjacent, but the digit is part of the
   * name's text. A third name such as iv_luck10 would slot in between them and shift iv_luck2
   * upward.
   */
  public static final int iv_luck1 = 2131297031;
  
  public static final int iv_luck2 = 2131297032;
  
  public static final int iv_move = 2131297040;
  
  public static final int iv_new_user = 2131297043;
  
  public static final int iv_pid = 2131297048;
  
  public static final int iv_pk = 2131297049;
  
  public static final int iv_pk_close = 2131297050;
  
  public static final int iv_pk_header_arrow = 2131297051;
  
  public static final int iv_pk_icon = 2131297052;
  
  public static final int iv_pk_level = 2131297053;
  
  public static final int iv_pk_level_up_bg = 2131297054;
  
  public static final int iv_pk_level_up_medal = 2131297055;
  
  public static final int iv_pk_level_up_text_bg = 2131297056;
  
  /**
   * iv_pk_one (2131297057) and iv_pk_two (2131297063) are six apart, because iv_pk_rank_one,
   * _rank_three, _rank_two, iv_pk_result_header and iv_pk_ticket all sort after "one" and before
   * "two".
   */
  public static final int iv_pk_one = 2131297057;
  
  public static final int iv_pk_rank_one = 2131297058;
  
  public static final int iv_pk_rank_three = 2131297059;
  
  public static final int iv_pk_rank_two = 2131297060;
  
  public static final int iv_pk_result_header = 2131297061;
  
  public static final int iv_pk_ticket = 2131297062;
  
  public static final int iv_pk_two = 2131297063;
  
  public static final int iv_play = 2131297064;
  
  public static final int iv_play_add = 2131297065;
  
  public static final int iv_play_mode = 2131297066;
  
  public static final int iv_play_next = 2131297067;
  
  public static final int iv_play_pre = 2131297068;
  
  public static final int iv_prilige = 2131297072;
  
  public static final int iv_rank_ic = 2131297074;
  
  public static final int iv_ranking_level = 2131297075;
  
  public static final int iv_recharge = 2131297076;
  
  public static final int iv_report = 2131297078;
  
  public static final int iv_return = 2131297079;
  
  public static final int iv_room_game = 2131297081;
  
  public static final int iv_room_level_tag = 2131297083;
  
  public static final int iv_room_setting = 2131297084;
  
  public static final int iv_select_right = 2131297089;
  
  public static final int iv_share = 2131297093;
  
  public static final int iv_special_coin = 2131297095;
  
  public static final int iv_special_mic = 2131297096;
  
  public static final int iv_start_header = 2131297098;
  
  public static final int iv_title = 2131297104;
  
  public static final int iv_title_back = 2131297105;
  
  public static final int iv_top = 2131297107;
  
  /**
   * iv_top (2131297107) and iv_top1 (2131297108) are neighbours: the bare name comes first as a
   * prefix, and the digit follows directly.
   */
  public static final int iv_top1 = 2131297108;
  
  public static final int iv_triangle = 2131297109;
  
  public static final int iv_v = 2131297116;
  
  public static final int jumpToEnd = 2131297120;
  
  public static final int jumpToStart = 2131297121;
  
  public static final int labelGroup = 2131297122;
  
  public static final int labeled = 2131297123;
  
  public static final int large = 2131297125;
  
  public static final int largeLabel = 2131297126;
  
  public static final int layout = 2131297127;
  
  public static final int layoutAnimContainer = 2131297128;
  
  public static final int layoutBanWheat = 2131297129;
  
  public static final int layoutContainer = 2131297130;
  
  public static final int layoutContent = 2131297131;
  
  public static final int layoutEmpty = 2131297132;
  
  public static final int layoutEnterAnimation = 2131297133;
  
  public static final int layoutLeaveSeat = 2131297134;
  
  public static final int layoutLockSeat = 2131297135;
  
  /**
   * layoutMute1 to layoutMute4 hold 2131297136 to 2131297139. That is one apart per step here, but
   * only because no other name falls within that range of text.
   */
  public static final int layoutMute1 = 2131297136;
  
  public static final int layoutMute2 = 2131297137;
  
  public static final int layoutMute3 = 2131297138;
  
  public static final int layoutMute4 = 2131297139;
  
  public static final int layoutMuteChat = 2131297140;
  
  public static final int layoutNobilityAnimation = 2131297141;
  
  public static final int layoutOption = 2131297142;
  
  public static final int layoutOptionContainer = 2131297143;
  
  public static final int layoutRaisedRoom = 2131297144;
  
  public static final int layoutReport = 2131297145;
  
  /**
   * layout_1 (2131297146) follows layoutReport (2131297145), since the uppercase letters in every
   * camelCase layout name come before '_'.
   */
  public static final int layout_1 = 2131297146;
  
  public static final int layout_aspect_ratio = 2131297147;
  
  public static final int layout_avatar = 2131297148;
  
  public static final int layout_coin = 2131297150;
  
  public static final int layout_content = 2131297151;
  
  public static final int layout_content2 = 2131297152;
  
  public static final int layout_gift = 2131297159;
  
  public static final int layout_id = 2131297164;
  
  public static final int layout_label = 2131297167;
  
  public static final int layout_level = 2131297168;
  
  public static final int layout_lights = 2131297169;
  
  public static final int layout_room_ads = 2131297171;
  
  public static final int layout_rotate_wheel = 2131297174;
  
  public static final int layout_scale_wheel = 2131297175;
  
  public static final int layout_sign = 2131297176;
  
  public static final int leave_seat_tv = 2131297187;
  
  public static final int left = 2131297188;
  
  public static final int leftToRight = 2131297189;
  
  public static final int level_layout = 2131297194;
  
  public static final int level_tv = 2131297195;
  
  public static final int line1 = 2131297199;
  
  public static final int line3 = 2131297201;
  
  public static final int linear = 2131297202;
  
  public static final int listMode = 2131297203;
  
  public static final int list_item = 2131297204;
  
  /**
   * llAll (2131297209) opens the ll block, and the camelCase ll names all precede ll_btn at
   * 2131297219, the first underscore name.
   */
  public static final int llAll = 2131297209;
  
  public static final int llContent = 2131297210;
  
  public static final int llLable = 2131297211;
  
  public static final int llRegion = 2131297212;
  
  public static final int llRoom = 2131297213;
  
  public static final int llTime = 2131297214;
  
  public static final int llTrumpet = 2131297215;
  
  public static final int ll_btn = 2131297219;
  
  public static final int ll_callback_gift = 2131297220;
  
  public static final int ll_choice_country = 2131297221;
  
  public static final int ll_coins = 2131297223;
  
  public static final int ll_container = 2131297224;
  
  public static final int ll_content = 2131297225;
  
  public static final int ll_content_root = 2131297226;
  
  public static final int ll_control = 2131297227;
  
  public static final int ll_count = 2131297228;
  
  public static final int ll_data = 2131297230;
  
  public static final int ll_default_state = 2131297231;
  
  public static final int ll_empty = 2131297234;
  
  public static final int ll_equal = 2131297235;
  
  public static final int ll_error = 2131297236;
  
  public static final int ll_family_tag = 2131297238;
  
  public static final int ll_games = 2131297242;
  
  public static final int ll_history_title = 2131297243;
  
  public static final int ll_host_container = 2131297245;
  
  public static final int ll_item = 2131297246;
  
  public static final int ll_loading = 2131297247;
  
  public static final int ll_name = 2131297252;
  
  public static final int ll_next_stall = 2131297253;
  
  public static final int ll_operation_panel = 2131297254;
  
  public static final int ll_operation_panel_bg = 2131297255;
  
  public static final int ll_pk_level = 2131297257;
  
  public static final int ll_pk_ranking = 2131297258;
  
  public static final int ll_pk_result_info = 2131297259;
  
  public static final int ll_pk_winStreak = 2131297260;
  
  public static final int ll_play_showinfo = 2131297261;
  
  public static final int ll_play_state = 2131297262;
  
  public static final int ll_price = 2131297263;
  
  public static final int ll_profit = 2131297264;
  
  public static final int ll_report_root = 2131297267;
  
  public static final int ll_room_level = 2131297268;
  
  public static final int ll_say_hi = 2131297269;
  
  public static final int ll_send_gift_container = 2131297270;
  
  public static final int ll_text_layout = 2131297272;
  
  public static final int ll_title = 2131297273;
  
  public static final int ll_user = 2131297274;
  
  public static final int ll_user_top = 2131297275;
  
  public static final int ll_voice_control = 2131297276;
  
  public static final int ll_week_title = 2131297277;
  
  /**
   * The four load_more_load_ and load_more_loading_ fields take 2131297279 to 2131297282 in the
   * order complete, end, fail, loading. That is alphabetical order, not the order of any loading
   * sequence.
   */
  public static final int load_more_load_complete_view = 2131297279;
  
  public static final int load_more_load_end_view = 2131297280;
  
  public static final int load_more_load_fail_view = 2131297281;
  
  public static final int load_more_loading_view = 2131297282;
  
  public static final int loading_progress = 2131297285;
  
  public static final int loading_text = 2131297286;
  
  public static final int loadview = 2131297287;
  
  public static final int lock_tv = 2131297288;
  
  public static final int locked_tv = 2131297289;
  
  public static final int lottie = 2131297291;
  
  public static final int lottie_layer_name = 2131297292;
  
  public static final int magicBoxOneTv = 2131297296;
  
  public static final int magicBoxTenTv = 2131297297;
  
  public static final int magicBoxTip = 2131297298;
  
  public static final int mark_vip_iv = 2131297303;
  
  public static final int masked = 2131297304;
  
  public static final int match_constraint = 2131297305;
  
  public static final int match_parent = 2131297306;
  
  /**
   * The material_clock_ fields take consecutive values starting at 2131297308, followed by the
   * material_hour_, material_minute_ and material_timepicker_ names in text order.
   */
  public static final int material_clock_display = 2131297308;
  
  public static final int material_clock_face = 2131297309;
  
  public static final int material_clock_hand = 2131297310;
  
  public static final int material_clock_period_am_button = 2131297311;
  
  public static final int material_clock_period_pm_button = 2131297312;
  
  public static final int material_clock_period_toggle = 2131297313;
  
  public static final int material_hour_text_input = 2131297314;
  
  public static final int material_hour_tv = 2131297315;
  
  public static final int material_label = 2131297316;
  
  public static final int material_minute_text_input = 2131297317;
  
  public static final int material_minute_tv = 2131297318;
  
  public static final int material_textinput_timepicker = 2131297319;
  
  public static final int material_timepicker_cancel_button = 2131297320;
  
  public static final int material_timepicker_container = 2131297321;
  
  public static final int material_timepicker_edit_text = 2131297322;
  
  public static final int material_timepicker_mode_button = 2131297323;
  
  public static final int material_timepicker_ok_button = 2131297324;
  
  public static final int material_timepicker_view = 2131297325;
  
  public static final int material_value_index = 2131297326;
  
  public static final int media_actions = 2131297327;
  
  public static final int menu_crop = 2131297328;
  
  public static final int menu_loader = 2131297329;
  
  public static final int message = 2131297330;
  
  public static final int message_emoji = 2131297331;
  
  public static final int message_from_tv = 2131297332;
  
  public static final int meta_gift1 = 2131297333;
  
  public static final int meta_gift2 = 2131297334;
  
  public static final int mic_roomInfo_layout = 2131297335;
  
  public static final int middle = 2131297336;
  
  public static final int mini = 2131297338;
  
  public static final int month_grid = 2131297345;
  
  public static final int month_navigation_bar = 2131297346;
  
  public static final int month_navigation_fragment_toggle = 2131297347;
  
  public static final int month_navigation_next = 2131297348;
  
  public static final int month_navigation_previous = 2131297349;
  
  public static final int month_title = 2131297350;
  
  public static final int motion_base = 2131297351;
  
  public static final int mountLevelView = 2131297352;
  
  public static final int mtrl_anchor_parent = 2131297354;
  
  public static final int mtrl_calendar_day_selector_frame = 2131297355;
  
  public static final int mtrl_calendar_days_of_week = 2131297356;
  
  public static final int mtrl_calendar_frame = 2131297357;
  
  public static final int mtrl_calendar_main_pane = 2131297358;
  
  public static final int mtrl_calendar_months = 2131297359;
  
  public static final int mtrl_calendar_selection_frame = 2131297360;
  
  public static final int mtrl_calendar_text_input_frame = 2131297361;
  
  public static final int mtrl_calendar_year_selector_frame = 2131297362;
  
  public static final int mtrl_card_checked_layer_id = 2131297363;
  
  public static final int mtrl_child_content_container = 2131297364;
  
  public static final int mtrl_internal_children_alpha_tag = 2131297365;
  
  public static final int mtrl_motion_snapshot_view = 2131297366;
  
  public static final int mtrl_picker_fullscreen = 2131297367;
  
  public static final int mtrl_picker_header = 2131297368;
  
  public static final int mtrl_picker_header_selection_text = 2131297369;
  
  public static final int mtrl_picker_header_title_and_selection = 2131297370;
  
  public static final int mtrl_picker_header_toggle = 2131297371;
  
  public static final int mtrl_picker_text_input_date = 2131297372;
  
  public static final int mtrl_picker_text_input_range_end = 2131297373;
  
  public static final int mtrl_picker_text_input_range_start = 2131297374;
  
  public static final int mtrl_picker_title_text = 2131297375;
  
  public static final int mtrl_view_tag_bottom_padding = 2131297376;
  
  public static final int multiply = 2131297377;
  
  public static final int nameId = 2131297379;
  
  public static final int name_layout = 2131297380;
  
  public static final int name_tv = 2131297381;
  
  public static final int nav_controller_view_tag = 2131297386;
  
  public static final int nav_host_fragment_container = 2131297388;
  
  public static final int navigation_header_container = 2131297394;
  
  public static final int network_error_iv = 2131297395;
  
  public static final int network_error_layout = 2131297396;
  
  public static final int network_error_tip = 2131297397;
  
  public static final int never = 2131297398;
  
  public static final int neverCompleteToEnd = 2131297399;
  
  public static final int neverCompleteToStart = 2131297400;
  
  public static final int never_display = 2131297401;
  
  public static final int newmic_connect_wheat = 2131297402;
  
  /**
   * noState (2131297404) precedes no_tv (2131297406), which precedes nobilityIv (2131297407). 'S'
   * (0x53) is below '_' (0x5F), which is below 'b' (0x62).
   */
  public static final int noState = 2131297404;
  
  public static final int no_tv = 2131297406;
  
  public static final int nobilityIv = 2131297407;
  
  public static final int none = 2131297409;
  
  public static final int normal = 2131297410;
  
  public static final int north = 2131297411;
  
  public static final int notice_error_tv = 2131297412;
  
  public static final int notice_layout = 2131297413;
  
  public static final int notice_pop_et = 2131297414;
  
  public static final int notice_pop_num_tv = 2131297415;
  
  public static final int notice_pop_save_btn = 2131297416;
  
  public static final int notice_pop_tv = 2131297417;
  
  public static final int notification_background = 2131297418;
  
  public static final int notification_main_column = 2131297419;
  
  public static final int notification_main_column_container = 2131297420;
  
  public static final int nowrap = 2131297421;
  
  /**
   * off (2131297422) and on (2131297423) are adjacent only because 'f' precedes 'n'. These are
   * view IDs, not flags, so testing them as booleans or comparing their size has no meaning.
   */
  public static final int off = 2131297422;
  
  public static final int on = 2131297423;
  
  public static final int onAttachStateChangeListener = 2131297424;
  
  public static final int onDateChanged = 2131297425;
  
  public static final int online_cancel_btn = 2131297427;
  
  public static final int online_layout = 2131297428;
  
  public static final int online_num_tv = 2131297429;
  
  public static final int online_number_tv = 2131297430;
  
  public static final int online_save_btn = 2131297431;
  
  public static final int open_graph = 2131297434;
  
  public static final int outline = 2131297439;
  
  public static final int outward = 2131297441;
  
  public static final int overshoot = 2131297442;
  
  public static final int packed = 2131297444;
  
  public static final int page = 2131297445;
  
  public static final int pager = 2131297446;
  
  public static final int parallax = 2131297447;
  
  public static final int parent = 2131297448;
  
  public static final int parentPanel = 2131297449;
  
  public static final int parentRelative = 2131297450;
  
  public static final int parent_matrix = 2131297451;
  
  public static final int password_toggle = 2131297452;
  
  public static final int path = 2131297453;
  
  public static final int pathRelative = 2131297454;
  
  public static final int pbLoading = 2131297456;
  
  public static final int pb_pk_rank_point = 2131297458;
  
  public static final int pb_room_level = 2131297459;
  
  public static final int percent = 2131297461;
  
  public static final int pin = 2131297463;
  
  public static final int place_background1 = 2131297464;
  
  public static final int position = 2131297466;
  
  public static final int postLayout = 2131297467;
  
  public static final int progress = 2131297468;
  
  public static final int progressBar = 2131297469;
  
  public static final int progress_bar = 2131297470;
  
  public static final int progress_bottom = 2131297471;
  
  public static final int progress_circular = 2131297472;
  
  public static final int progress_horizontal = 2131297473;
  
  public static final int public_load_layout = 2131297474;
  
  public static final int radio = 2131297476;
  
  public static final int raise_tv = 2131297477;
  
  public static final int rankView = 2131297478;
  
  public static final int rbv_left = 2131297480;
  
  public static final int rcv = 2131297481;
  
  public static final int rcv_emoji_indicator = 2131297483;
  
  public static final int rcv_task = 2131297488;
  
  public static final int rcv_withdraw = 2131297489;
  
  public static final int recharge_countdown_time = 2131297490;
  
  public static final int recharge_icon = 2131297491;
  
  public static final int rectangles = 2131297493;
  
  public static final int recycler = 2131297494;
  
  public static final int recycler_suggest = 2131297495;
  
  public static final int redTipTv = 2131297496;
  
  public static final int refresh_btn = 2131297500;
  
  public static final int refresh_layout = 2131297501;
  
  public static final int report_content_et = 2131297507;
  
  public static final int report_content_num_tv = 2131297508;
  
  public static final int report_title = 2131297509;
  
  public static final int report_toolbar = 2131297510;
  
  public static final int restart = 2131297511;
  
  public static final int reverse = 2131297512;
  
  public static final int reverseSawtooth = 2131297513;
  
  public static final int reward_tv = 2131297514;
  
  public static final int rg_lucky_gift = 2131297515;
  
  public static final int right = 2131297516;
  
  public static final int rightToLeft = 2131297517;
  
  public static final int right_icon = 2131297518;
  
  public static final int right_side = 2131297519;
  
  /**
   * The rl camelCase names run from rlAvatar (2131297520) to rlWrapper (2131297529), and rl_data
   * follows at 2131297530, again because capitals sort below '_'.
   */
  public static final int rlAvatar = 2131297520;
  
  public static final int rlAvatarWrapper = 2131297521;
  
  public static final int rlBottom = 2131297522;
  
  public static final int rlContent = 2131297523;
  
  public static final int rlMount = 2131297524;
  
  public static final int rlMountContent = 2131297525;
  
  public static final int rlRecharge = 2131297526;
  
  public static final int rlSpace = 2131297527;
  
  public static final int rlUserContent = 2131297528;
  
  public static final int rlWrapper = 2131297529;
  
  public static final int rl_data = 2131297530;
  
  public static final int rl_history = 2131297531;
  
  public static final int rl_record = 2131297532;
  
  public static final int rl_week = 2131297535;
  
  public static final int roomBagGuideTv = 2131297536;
  
  public static final int roomBottomViewRoot = 2131297537;
  
  public static final int room_activity_layout = 2131297538;
  
  public static final int room_ad_recharge = 2131297539;
  
  public static final int room_ads_layout = 2131297540;
  
  public static final int room_ads_layout_1 = 2131297541;
  
  public static final int room_at_tip_message = 2131297542;
  
  public static final int room_background = 2131297543;
  
  public static final int room_bottom_buttons = 2131297544;
  
  public static final int room_emoji_big_view = 2131297545;
  
  public static final int room_emoji_view = 2131297546;
  
  public static final int room_et = 2131297547;
  
  public static final int room_face_iv = 2131297548;
  
  public static final int room_frame_layout2 = 2131297549;
  
  public static final int room_game_btn = 2131297550;
  
  public static final int room_gift_btn = 2131297551;
  
  public static final int room_gift_rank = 2131297552;
  
  public static final int room_hot_head_item_pic = 2131297553;
  
  public static final int room_hot_layout = 2131297554;
  
  public static final int room_hot_rv = 2131297555;
  
  public static final int room_id_tv = 2131297556;
  
  public static final int room_level_layout = 2131297557;
  
  /**
   * The three room_list_tab_ fields hold 2131297559, 2131297560 and 2131297561 in the order chat,
   * game, hot. Any tab index has to be mapped to these constants explicitly, since the order is
   * alphabetical.
   */
  public static final int room_list_tab_chat = 2131297559;
  
  public static final int room_list_tab_game = 2131297560;
  
  public static final int room_list_tab_hot = 2131297561;
  
  public static final int room_loading = 2131297562;
  
  public static final int room_loading_layout = 2131297563;
  
  public static final int room_lottery_msg_banner = 2131297564;
  
  public static final int room_magic_box_tv = 2131297565;
  
  public static final int room_message_btn = 2131297566;
  
  public static final int room_message_layout = 2131297567;
  
  public static final int room_message_rv = 2131297568;
  
  public static final int room_more_message = 2131297569;
  
  public static final int room_msg_iv = 2131297570;
  
  public static final int room_msg_tv = 2131297571;
  
  public static final int room_name_et = 2131297572;
  
  public static final int room_notice_back = 2131297573;
  
  public static final int room_notice_close = 2131297574;
  
  public static final int room_notice_edit_btn = 2131297575;
  
  public static final int room_notice_placeholder = 2131297576;
  
  public static final int room_notice_title = 2131297577;
  
  public static final int room_notice_tv = 2131297578;
  
  public static final int room_notice_update_tv = 2131297579;
  
  public static final int room_order_tv = 2131297580;
  
  public static final int room_pk_count_down = 2131297581;
  
  public static final int room_push_tv = 2131297582;
  
  public static final int room_report = 2131297583;
  
  public static final int room_roomInfo_layout = 2131297584;
  
  public static final int room_root_layout = 2131297585;
  
  public static final int room_seat_layout = 2131297586;
  
  public static final int room_send_btn = 2131297587;
  
  public static final int room_settings = 2131297588;
  
  public static final int room_settings_leave_room = 2131297589;
  
  public static final int room_settings_minimize = 2131297590;
  
  public static final int room_settings_mute_room = 2131297591;
  
  public static final int room_settings_open_income = 2131297592;
  
  public static final int room_settings_report_room = 2131297593;
  
  public static final int room_space_tv = 2131297594;
  
  public static final int room_speak_btn = 2131297595;
  
  public static final int room_task_btn = 2131297596;
  
  public static final int room_type_item_tv = 2131297597;
  
  public static final int room_webview = 2131297598;
  
  public static final int room_wheat_btn = 2131297599;
  
  /**
   * roommessagebubble (2131297600) comes after room_wheat_btn (2131297599), since '_' sorts before
   * 'm'. It comes before root_layout (2131297601), since 'm' sorts before 't' at the fourth
   * character.
   */
  public static final int roommessagebubble = 2131297600;
  
  public static final int root_layout = 2131297601;
  
  public static final int root_view = 2131297602;
  
  public static final int rotate_scroll_wheel = 2131297603;
  
  public static final int rounded = 2131297604;
  
  public static final int row = 2131297605;
  
  public static final int row_index_key = 2131297606;
  
  public static final int row_reverse = 2131297607;
  
  public static final int rvContent = 2131297609;
  
  public static final int rvList = 2131297610;
  
  public static final int rvOptions = 2131297611;
  
  public static final int rvRecharge = 2131297612;
  
  public static final int rvReportReasons = 2131297613;
  
  public static final int rv_chat_record = 2131297617;
  
  public static final int rv_family = 2131297620;
  
  public static final int rv_free = 2131297621;
  
  public static final int rv_friends = 2131297622;
  
  public static final int rv_games = 2131297623;
  
  public static final int rv_gifts = 2131297625;
  
  public static final int rv_members = 2131297630;
  
  public static final int rv_message = 2131297631;
  
  public static final int rv_mine_rank = 2131297632;
  
  public static final int rv_other_rank = 2131297633;
  
  public static final int rv_paid = 2131297635;
  
  public static final int rv_privilege = 2131297636;
  
  public static final int rv_progress = 2131297637;
  
  public static final int rv_rank = 2131297638;
  
  public static final int rv_room_list = 2131297640;
  
  public static final int sdAvatar = 2131297660;
  
  public static final int sdEnterBg = 2131297661;
  
  public static final int sdIcon = 2131297662;
  
  public static final int sdMountBg = 2131297663;
  
  public static final int sd_icon = 2131297664;
  
  public static final int sdv = 2131297665;
  
  public static final int sdv_avatar = 2131297666;
  
  public static final int sdv_character = 2131297668;
  
  public static final int sdv_country_flags = 2131297669;
  
  public static final int sdv_emoji = 2131297670;
  
  public static final int sdv_gift_icon = 2131297672;
  
  public static final int sdv_owner_avatar = 2131297675;
  
  public static final int sdv_reward_icon = 2131297676;
  
  public static final int sdv_room_poster = 2131297677;
  
  public static final int sdv_tag_bg = 2131297679;
  
  public static final int sdv_tag_icon = 2131297680;
  
  public static final int sdv_task_icon = 2131297681;
  
  public static final int sdv_top_bg = 2131297683;
  
  public static final int search_badge = 2131297684;
  
  public static final int search_bar = 2131297685;
  
  public static final int search_button = 2131297687;
  
  public static final int search_close_btn = 2131297688;
  
  public static final int search_edit_frame = 2131297689;
  
  public static final int search_go_btn = 2131297691;
  
  public static final int search_mag_icon = 2131297696;
  
  public static final int search_plate = 2131297697;
  
  public static final int search_src_text = 2131297699;
  
  public static final int search_voice_btn = 2131297702;
  
  /**
   * seat_1 (2131297703) and seat_1_layout (2131297704) are interleaved with the other seat
   * numbers, so seat_N runs 2131297703, 2131297705, up to 2131297717 for seat_8, a step of two.
   * That spacing would break if any other name sorted between two seats, so a lookup array is the
   * robust way to map a seat number to its ID.
   */
  public static final int seat_1 = 2131297703;
  
  public static final int seat_1_layout = 2131297704;
  
  public static final int seat_2 = 2131297705;
  
  public static final int seat_2_layout = 2131297706;
  
  public static final int seat_3 = 2131297707;
  
  public static final int seat_3_layout = 2131297708;
  
  public static final int seat_4 = 2131297709;
  
  public static final int seat_4_layout = 2131297710;
  
  public static final int seat_5 = 2131297711;
  
  public static final int seat_5_layout = 2131297712;
  
  public static final int seat_6 = 2131297713;
  
  public static final int seat_6_layout = 2131297714;
  
  public static final int seat_7 = 2131297715;
  
  public static final int seat_7_layout = 2131297716;
  
  public static final int seat_8 = 2131297717;
  
  /**
   * seat_8_layout (2131297718) ends the numbered seat block. The seat_N_layout fields sit one
   * above their seat_N, from 2131297704 to 2131297718.
   */
  public static final int seat_8_layout = 2131297718;
  
  public static final int seat_emoji_view = 2131297719;
  
  public static final int seat_head_view = 2131297720;
  
  /**
   * seat_host (2131297721) sorts after the numbered seats, because letters follow digits in ASCII.
   * It is not part of the step-of-two sequence above.
   */
  public static final int seat_host = 2131297721;
  
  public static final int seat_layout = 2131297722;
  
  public static final int seat_lock_status_btn = 2131297723;
  
  public static final int seat_name_tv = 2131297724;
  
  public static final int seat_no_guest_btn = 2131297725;
  
  public static final int seat_root_layout = 2131297726;
  
  public static final int seat_speak_sdv = 2131297727;
  
  public static final int seat_voice_iv = 2131297728;
  
  public static final int select_dialog_listview = 2131297730;
  
  public static final int selected = 2131297731;
  
  public static final int selected_state_view = 2131297732;
  
  public static final int selection_type = 2131297733;
  
  public static final int sendCircleTv = 2131297734;
  
  public static final int sendCircleTvWhite = 2131297735;
  
  public static final int sendGift = 2131297736;
  
  public static final int sendGiftLayout = 2131297737;
  
  /**
   * sharedValueSet (2131297749) is twelve above sendGiftLayout (2131297737), with nothing between
   * them here. The values show ordering, not adjacency.
   */
  public static final int sharedValueSet = 2131297749;
  
  public static final int sharedValueUnset = 2131297750;
  
  public static final int shortcut = 2131297756;
  
  public static final int showCustom = 2131297757;
  
  public static final int showHome = 2131297758;
  
  public static final int showTitle = 2131297759;
  
  public static final int sin = 2131297760;
  
  public static final int skipped = 2131297762;
  
  public static final int slide = 2131297763;
  
  public static final int small = 2131297764;
  
  public static final int smallLabel = 2131297765;
  
  public static final int smart = 2131297766;
  
  public static final int snackbar_action = 2131297767;
  
  public static final int snackbar_text = 2131297768;
  
  public static final int software = 2131297771;
  
  public static final int south = 2131297772;
  
  public static final int space = 2131297773;
  
  public static final int space_around = 2131297774;
  
  public static final int space_between = 2131297775;
  
  public static final int space_evenly = 2131297776;
  
  public static final int space_online = 2131297777;
  
  public static final int spacer = 2131297778;
  
  public static final int speak_emoji_iv = 2131297779;
  
  public static final int speak_something_tv = 2131297780;
  
  public static final int special_effects_controller_view_tag = 2131297781;
  
  public static final int spline = 2131297785;
  
  public static final int split_action_bar = 2131297786;
  
  public static final int spread = 2131297787;
  
  public static final int spread_inside = 2131297788;
  
  public static final int spring = 2131297789;
  
  public static final int square = 2131297790;
  
  public static final int sr_layout = 2131297791;
  
  public static final int src_atop = 2131297792;
  
  public static final int src_in = 2131297793;
  
  public static final int src_over = 2131297794;
  
  public static final int srl_room = 2131297795;
  
  public static final int standard = 2131297796;
  
  public static final int start = 2131297797;
  
  public static final int startHorizontal = 2131297798;
  
  public static final int startToEnd = 2131297799;
  
  public static final int startVertical = 2131297800;
  
  public static final int state_aspect_ratio = 2131297801;
  
  public static final int state_layout = 2131297802;
  
  public static final int state_rotate = 2131297803;
  
  public static final int state_scale = 2131297804;
  
  public static final int staticLayout = 2131297805;
  
  public static final int staticPostLayout = 2131297806;
  
  public static final int status_bar_latest_event_content = 2131297807;
  
  public static final int stop = 2131297809;
  
  public static final int stretch = 2131297810;
  
  public static final int stubAnimBlindDateContainer = 2131297811;
  
  public static final int stubAnimContainer = 2131297812;
  
  public static final int stubAnimGameWinContainer = 2131297813;
  
  public static final int stubAnimToAvatarContainer = 2131297814;
  
  public static final int stubEnterContainer = 2131297815;
  
  public static final int stubHornContainer = 2131297816;
  
  public static final int stubMarqueeContainer = 2131297817;
  
  public static final int stubNobilityContainer = 2131297818;
  
  public static final int submenuarrow = 2131297819;
  
  public static final int submit_area = 2131297820;
  
  public static final int svFloatView = 2131297822;
  
  public static final int sv_bgm_icon = 2131297823;
  
  public static final int sv_vip_icon = 2131297827;
  
  public static final int svgNobleIcon = 2131297828;
  
  public static final int svg_pk_match = 2131297829;
  
  public static final int svgaCommon = 2131297830;
  
  public static final int svgaImage = 2131297831;
  
  public static final int svgaMarquee = 2131297832;
  
  public static final int svgaPlay = 2131297833;
  
  public static final int svga_game = 2131297834;
  
  public static final int svga_lock = 2131297835;
  
  public static final int swipeLayout = 2131297837;
  
  public static final int tab = 2131297840;
  
  public static final int tabMode = 2131297841;
  
  public static final int tab_follow = 2131297842;
  
  public static final int tab_income = 2131297843;
  
  public static final int tab_indicator = 2131297844;
  
  public static final int tab_layout = 2131297845;
  
  public static final int tab_recent = 2131297846;
  
  public static final int tab_switch = 2131297847;
  
  public static final int tab_total = 2131297848;
  
  /**
   * The twenty tag_ fields run without gaps from 2131297849 to 2131297868. If any is used as the
   * key of View.setTag(int, Object), its 0x7F top byte passes Android's rule that such keys be
   * resource IDs, whereas a plain small integer key would be rejected with an exception.
   */
  public static final int tag_accessibility_actions = 2131297849;
  
  public static final int tag_accessibility_clickable_spans = 2131297850;
  
  public static final int tag_accessibility_heading = 2131297851;
  
  public static final int tag_accessibility_pane_title = 2131297852;
  
  public static final int tag_admin = 2131297853;
  
  public static final int tag_duration = 2131297854;
  
  public static final int tag_on_apply_window_listener = 2131297855;
  
  public static final int tag_on_receive_content_listener = 2131297856;
  
  public static final int tag_on_receive_content_mime_types = 2131297857;
  
  public static final int tag_owner = 2131297858;
  
  public static final int tag_position = 2131297859;
  
  public static final int tag_screen_reader_focusable = 2131297860;
  
  public static final int tag_state_description = 2131297861;
  
  public static final int tag_timer = 2131297862;
  
  public static final int tag_transition_group = 2131297863;
  
  /**
   * tag_uid (2131297864) sorts before tag_unhandled_key_event_manager because 'i' precedes 'n' at
   * the fifth character. It is one above tag_transition_group only because no other tag_ name
   * falls between.
   */
  public static final int tag_uid = 2131297864;
  
  public static final int tag_unhandled_key_event_manager = 2131297865;
  
  public static final int tag_unhandled_key_listeners = 2131297866;
  
  public static final int tag_window_insets_animation_callback = 2131297867;
  
  public static final int tag_yunxinId = 2131297868;
  
  public static final int tb_title = 2131297869;
  
  public static final int test_checkbox_android_button_tint = 2131297870;
  
  public static final int test_checkbox_app_button_tint = 2131297871;
  
  public static final int test_radiobutton_android_button_tint = 2131297872;
  
  public static final int test_radiobutton_app_button_tint = 2131297873;
  
  public static final int text = 2131297874;
  
  public static final int text2 = 2131297875;
  
  public static final int textSpacerNoButtons = 2131297877;
  
  public static final int textSpacerNoTitle = 2131297878;
  
  public static final int textView = 2131297881;
  
  public static final int textWatcher = 2131297882;
  
  public static final int text_input_end_icon = 2131297883;
  
  public static final int text_input_error_icon = 2131297884;
  
  public static final int text_input_start_icon = 2131297885;
  
  public static final int text_view_rotate = 2131297887;
  
  public static final int text_view_scale = 2131297888;
  
  public static final int textinput_counter = 2131297889;
  
  public static final int textinput_error = 2131297890;
  
  public static final int textinput_helper_text = 2131297891;
  
  public static final int textinput_placeholder = 2131297892;
  
  public static final int textinput_prefix_text = 2131297893;
  
  public static final int textinput_suffix_text = 2131297894;
  
  public static final int time = 2131297895;
  
  public static final int time_left = 2131297896;
  
  public static final int tips = 2131297900;
  
  public static final int title = 2131297901;
  
  public static final int titleDividerNoCustom = 2131297902;
  
  public static final int title_template = 2131297903;
  
  public static final int title_tv = 2131297904;
  
  public static final int tool_recycle_view = 2131297907;
  
  public static final int toolbar = 2131297908;
  
  public static final int toolbar_title = 2131297910;
  
  public static final int top = 2131297911;
  
  public static final int topPanel = 2131297912;
  
  public static final int top_layout = 2131297913;
  
  public static final int touch_outside = 2131297914;
  
  public static final int transition_current_scene = 2131297917;
  
  public static final int transition_layout_save = 2131297918;
  
  public static final int transition_position = 2131297919;
  
  public static final int transition_scene_layoutid_cache = 2131297920;
  
  public static final int transition_transform = 2131297921;
  
  public static final int triangle = 2131297922;
  
  /**
   * tv1 (2131297923) and tv2 (2131297924) precede tvAccept (2131297925), because '1' and '2'
   * (0x31, 0x32) are below 'A' (0x41).
   */
  public static final int tv1 = 2131297923;
  
  public static final int tv2 = 2131297924;
  
  public static final int tvAccept = 2131297925;
  
  public static final int tvAppeal = 2131297926;
  
  public static final int tvAuthor = 2131297927;
  
  public static final int tvBanWheat = 2131297928;
  
  public static final int tvBoy = 2131297929;
  
  public static final int tvBuy = 2131297930;
  
  /**
   * tvCancel is 2131297931 and tvConfirm is 2131297933, a gap of two with no field at 2131297932
   * in this class.
   */
  public static final int tvCancel = 2131297931;
  
  public static final int tvConfirm = 2131297933;
  
  public static final int tvContent = 2131297934;
  
  public static final int tvDesc = 2131297935;
  
  public static final int tvGirl = 2131297936;
  
  public static final int tvHornAll = 2131297937;
  
  public static final int tvHornRegion = 2131297938;
  
  public static final int tvHornRoom = 2131297939;
  
  public static final int tvIncome = 2131297940;
  
  public static final int tvJump = 2131297941;
  
  public static final int tvLeftTimes = 2131297942;
  
  public static final int tvMarket = 2131297943;
  
  public static final int tvMarquee = 2131297944;
  
  public static final int tvMountName = 2131297945;
  
  public static final int tvMountUserName = 2131297946;
  
  public static final int tvMuteChatFlag = 2131297947;
  
  public static final int tvMuteChatTitle = 2131297948;
  
  public static final int tvName = 2131297949;
  
  public static final int tvNickname = 2131297950;
  
  public static final int tvNobilityInfo = 2131297951;
  
  public static final int tvNotice = 2131297952;
  
  public static final int tvOptions = 2131297953;
  
  public static final int tvOrder = 2131297954;
  
  public static final int tvPrice = 2131297955;
  
  public static final int tvRank = 2131297956;
  
  public static final int tvRefresh = 2131297957;
  
  public static final int tvRefuse = 2131297958;
  
  public static final int tvRenew = 2131297959;
  
  public static final int tvReportReason = 2131297960;
  
  public static final int tvRetry = 2131297961;
  
  public static final int tvRight = 2131297962;
  
  public static final int tvSave = 2131297963;
  
  public static final int tvSend2All = 2131297964;
  
  public static final int tvTime = 2131297965;
  
  public static final int tvTitle = 2131297966;
  
  public static final int tvUserId = 2131297967;
  
  public static final int tvUserName = 2131297968;
  
  public static final int tvVip = 2131297969;
  
  /**
   * tv_add (2131297970) begins the underscore tv names, after every camelCase tv field, which end
   * at tvVip, 2131297969.
   */
  public static final int tv_add = 2131297970;
  
  public static final int tv_again = 2131297973;
  
  public static final int tv_age = 2131297974;
  
  public static final int tv_agree = 2131297975;
  
  public static final int tv_all_apply = 2131297978;
  
  public static final int tv_all_remove = 2131297979;
  
  public static final int tv_anchor_id = 2131297981;
  
  public static final int tv_anchor_name = 2131297982;
  
  public static final int tv_author = 2131297989;
  
  public static final int tv_bag_total = 2131297991;
  
  public static final int tv_banner = 2131297993;
  
  public static final int tv_bg = 2131297994;
  
  public static final int tv_block = 2131297997;
  
  public static final int tv_bottom = 2131297999;
  
  public static final int tv_callback_gift = 2131298000;
  
  public static final int tv_cancel = 2131298001;
  
  public static final int tv_character = 2131298002;
  
  public static final int tv_charm = 2131298003;
  
  public static final int tv_chat = 2131298005;
  
  public static final int tv_chat_count = 2131298006;
  
  public static final int tv_chat_record = 2131298009;
  
  public static final int tv_check = 2131298010;
  
  public static final int tv_checked = 2131298012;
  
  public static final int tv_circle = 2131298015;
  
  public static final int tv_close = 2131298016;
  
  public static final int tv_coins = 2131298019;
  
  public static final int tv_coins_number = 2131298020;
  
  public static final int tv_coins_unit = 2131298021;
  
  public static final int tv_confirm = 2131298022;
  
  public static final int tv_content = 2131298023;
  
  public static final int tv_count = 2131298027;
  
  public static final int tv_count_down = 2131298031;
  
  public static final int tv_country = 2131298032;
  
  public static final int tv_country_default = 2131298034;
  
  public static final int tv_create = 2131298035;
  
  public static final int tv_cur_rank = 2131298037;
  
  public static final int tv_curprogress = 2131298038;
  
  public static final int tv_custom_num = 2131298039;
  
  public static final int tv_date = 2131298047;
  
  public static final int tv_days = 2131298050;
  
  public static final int tv_days_desc = 2131298051;
  
  public static final int tv_desc = 2131298053;
  
  public static final int tv_detail = 2131298054;
  
  public static final int tv_dollar = 2131298056;
  
  public static final int tv_done = 2131298057;
  
  public static final int tv_drop = 2131298058;
  
  public static final int tv_duration = 2131298059;
  
  public static final int tv_duration_desc = 2131298060;
  
  public static final int tv_edit = 2131298061;
  
  public static final int tv_emoji_res_from = 2131298062;
  
  public static final int tv_end_level = 2131298063;
  
  public static final int tv_enter_title = 2131298065;
  
  public static final int tv_equal = 2131298066;
  
  public static final int tv_equal_coins_number = 2131298067;
  
  public static final int tv_error = 2131298068;
  
  public static final int tv_expend = 2131298071;
  
  public static final int tv_family_circle = 2131298074;
  
  public static final int tv_family_name = 2131298075;
  
  public static final int tv_family_tile = 2131298076;
  
  /**
   * tv_first_horse_1 to _4 hold 2131298081 to 2131298084. tv_second_horse_1 to _4 hold 2131298247
   * to 2131298250. The two sets are 166 apart because every tv_ name from "f" to "s" sorts between
   * them.
   */
  public static final int tv_first_horse_1 = 2131298081;
  
  public static final int tv_first_horse_2 = 2131298082;
  
  public static final int tv_first_horse_3 = 2131298083;
  
  public static final int tv_first_horse_4 = 2131298084;
  
  public static final int tv_games = 2131298095;
  
  public static final int tv_games_desc = 2131298096;
  
  public static final int tv_gift_count = 2131298100;
  
  public static final int tv_gift_msg = 2131298101;
  
  public static final int tv_giver = 2131298102;
  
  public static final int tv_gold = 2131298103;
  
  public static final int tv_golds = 2131298104;
  
  public static final int tv_history = 2131298109;
  
  public static final int tv_history_days = 2131298110;
  
  public static final int tv_history_duration = 2131298111;
  
  public static final int tv_history_games = 2131298112;
  
  public static final int tv_history_income = 2131298113;
  
  public static final int tv_history_month = 2131298114;
  
  public static final int tv_history_status = 2131298115;
  
  public static final int tv_history_time = 2131298116;
  
  public static final int tv_history_week = 2131298117;
  
  public static final int tv_hot_point = 2131298119;
  
  public static final int tv_income = 2131298121;
  
  public static final int tv_invite = 2131298124;
  
  public static final int tv_is_me = 2131298125;
  
  public static final int tv_label = 2131298127;
  
  public static final int tv_level = 2131298128;
  
  public static final int tv_level_tips = 2131298129;
  
  public static final int tv_lock = 2131298131;
  
  public static final int tv_lottery_msg = 2131298134;
  
  public static final int tv_match = 2131298139;
  
  public static final int tv_match_msg = 2131298140;
  
  public static final int tv_members_circle = 2131298145;
  
  public static final int tv_members_tile = 2131298146;
  
  public static final int tv_message = 2131298147;
  
  public static final int tv_message_hint = 2131298148;
  
  public static final int tv_month = 2131298149;
  
  public static final int tv_more = 2131298150;
  
  public static final int tv_msg = 2131298151;
  
  public static final int tv_name = 2131298153;
  
  public static final int tv_new_gift = 2131298156;
  
  public static final int tv_new_name = 2131298157;
  
  public static final int tv_new_send = 2131298158;
  
  public static final int tv_next = 2131298159;
  
  public static final int tv_next_desc = 2131298160;
  
  public static final int tv_nick_name = 2131298161;
  
  public static final int tv_nickname = 2131298162;
  
  public static final int tv_nickname_header = 2131298163;
  
  public static final int tv_no = 2131298164;
  
  public static final int tv_num = 2131298166;
  
  public static final int tv_ok = 2131298169;
  
  public static final int tv_ok_end = 2131298170;
  
  public static final int tv_online = 2131298171;
  
  public static final int tv_owner_name = 2131298173;
  
  public static final int tv_pid = 2131298176;
  
  public static final int tv_pk_count_down = 2131298177;
  
  public static final int tv_pk_level_up = 2131298178;
  
  /**
   * tv_pk_one_price (2131298179) and tv_pk_two_price (2131298194) are fifteen apart, since the
   * rank, red_dot and season names sort between "one" and "two".
   */
  public static final int tv_pk_one_price = 2131298179;
  
  public static final int tv_pk_point = 2131298180;
  
  public static final int tv_pk_rank = 2131298181;
  
  public static final int tv_pk_rank_level_small = 2131298182;
  
  public static final int tv_pk_rank_one_name = 2131298183;
  
  public static final int tv_pk_rank_one_sum = 2131298184;
  
  public static final int tv_pk_rank_point = 2131298185;
  
  public static final int tv_pk_rank_three_name = 2131298186;
  
  public static final int tv_pk_rank_three_sum = 2131298187;
  
  public static final int tv_pk_rank_two_name = 2131298188;
  
  public static final int tv_pk_rank_two_sum = 2131298189;
  
  public static final int tv_pk_red_dot = 2131298190;
  
  public static final int tv_pk_season_time = 2131298191;
  
  public static final int tv_pk_season_title = 2131298192;
  
  public static final int tv_pk_season_which = 2131298193;
  
  public static final int tv_pk_two_price = 2131298194;
  
  public static final int tv_point_number = 2131298197;
  
  public static final int tv_position = 2131298199;
  
  public static final int tv_price = 2131298200;
  
  public static final int tv_privilege = 2131298201;
  
  public static final int tv_privilege_name = 2131298202;
  
  public static final int tv_profit = 2131298204;
  
  public static final int tv_profit_desc = 2131298205;
  
  public static final int tv_prompt = 2131298207;
  
  public static final int tv_rank_number = 2131298211;
  
  public static final int tv_rank_score = 2131298212;
  
  public static final int tv_red_dot = 2131298214;
  
  public static final int tv_refuse = 2131298217;
  
  public static final int tv_request = 2131298220;
  
  public static final int tv_retry = 2131298221;
  
  public static final int tv_room = 2131298224;
  
  public static final int tv_room_id = 2131298225;
  
  public static final int tv_room_level = 2131298226;
  
  public static final int tv_room_level_title = 2131298227;
  
  public static final int tv_room_mine = 2131298228;
  
  public static final int tv_room_name = 2131298229;
  
  public static final int tv_room_other = 2131298230;
  
  public static final int tv_room_type = 2131298231;
  
  public static final int tv_rule_count = 2131298233;
  
  public static final int tv_score = 2131298235;
  
  public static final int tv_score_mine = 2131298236;
  
  public static final int tv_score_other = 2131298237;
  
  public static final int tv_season_ranking = 2131298246;
  
  public static final int tv_second_horse_1 = 2131298247;
  
  public static final int tv_second_horse_2 = 2131298248;
  
  public static final int tv_second_horse_3 = 2131298249;
  
  public static final int tv_second_horse_4 = 2131298250;
  
  public static final int tv_send = 2131298253;
  
  public static final int tv_send_gift = 2131298254;
  
  public static final int tv_sign = 2131298257;
  
  public static final int tv_skill = 2131298258;
  
  public static final int tv_split = 2131298260;
  
  public static final int tv_start_level = 2131298263;
  
  public static final int tv_status = 2131298264;
  
  public static final int tv_symbol = 2131298269;
  
  public static final int tv_tag = 2131298270;
  
  public static final int tv_task_desc = 2131298272;
  
  public static final int tv_task_red_dot = 2131298273;
  
  public static final int tv_task_reward_num = 2131298274;
  
  public static final int tv_tel = 2131298275;
  
  public static final int tv_tile = 2131298281;
  
  public static final int tv_time = 2131298282;
  
  public static final int tv_time_desc = 2131298283;
  
  public static final int tv_timer = 2131298284;
  
  public static final int tv_tips = 2131298286;
  
  public static final int tv_title = 2131298287;
  
  public static final int tv_title2 = 2131298288;
  
  public static final int tv_title_bar = 2131298289;
  
  public static final int tv_title_desc = 2131298290;
  
  public static final int tv_tool_title = 2131298291;
  
  public static final int tv_top = 2131298292;
  
  public static final int tv_type_name = 2131298293;
  
  public static final int tv_uid = 2131298294;
  
  public static final int tv_user_level = 2131298307;
  
  public static final int tv_username = 2131298308;
  
  public static final int tv_v = 2131298309;
  
  public static final int tv_vote = 2131298314;
  
  public static final int tv_week = 2131298316;
  
  public static final int tv_week_date = 2131298317;
  
  public static final int tv_week_profit = 2131298318;
  
  public static final int tv_whats = 2131298319;
  
  public static final int tv_winning_streak = 2131298322;
  
  public static final int tv_withdraw_btn = 2131298323;
  
  public static final int tv_xingdong = 2131298324;
  
  public static final int tv_year = 2131298325;
  
  public static final int tv_yes = 2131298326;
  
  /**
   * ucrop (2131298327) is followed by ucrop_frame and ucrop_photobox at the next two values, the
   * bare prefix coming first.
   */
  public static final int ucrop = 2131298327;
  
  public static final int ucrop_frame = 2131298328;
  
  public static final int ucrop_photobox = 2131298329;
  
  public static final int unchecked = 2131298330;
  
  public static final int uniform = 2131298331;
  
  public static final int unknown = 2131298332;
  
  public static final int unlabeled = 2131298333;
  
  public static final int up = 2131298335;
  
  public static final int upload_background = 2131298336;
  
  public static final int useLogo = 2131298337;
  
  public static final int use_btn = 2131298338;
  
  public static final int use_icon = 2131298339;
  
  public static final int use_text = 2131298340;
  
  public static final int user_item_content = 2131298346;
  
  public static final int user_item_layout = 2131298347;
  
  public static final int user_msg_tv = 2131298348;
  
  public static final int user_profile_click = 2131298350;
  
  public static final int user_profile_enter = 2131298351;
  
  public static final int user_profile_head = 2131298352;
  
  public static final int user_profile_next = 2131298353;
  
  public static final int user_profile_text = 2131298354;
  
  public static final int user_rv_cover = 2131298355;
  
  public static final int v_arrow = 2131298356;
  
  public static final int v_arrow_right = 2131298357;
  
  public static final int v_barrier = 2131298358;
  
  public static final int v_bg = 2131298359;
  
  public static final int v_border = 2131298361;
  
  public static final int v_chat_record_red_dot = 2131298362;
  
  public static final int v_default_border = 2131298363;
  
  public static final int v_divide = 2131298364;
  
  public static final int v_empty = 2131298365;
  
  public static final int v_final = 2131298366;
  
  public static final int v_operator_center = 2131298368;
  
  public static final int v_owner_background = 2131298369;
  
  public static final int v_select = 2131298370;
  
  public static final int v_space = 2131298371;
  
  public static final int v_split = 2131298372;
  
  /**
   * v_split_1 (2131298373) and v_split_2 (2131298374) follow v_split (2131298372). The next name,
   * vertical_only, jumps to 2131298377.
   */
  public static final int v_split_1 = 2131298373;
  
  public static final int v_split_2 = 2131298374;
  
  public static final int vertical_only = 2131298377;
  
  public static final int viewBlank = 2131298378;
  
  public static final int viewStub_common = 2131298379;
  
  public static final int viewStub_disco = 2131298380;
  
  public static final int viewStub_discovery = 2131298381;
  
  public static final int viewStub_recharge = 2131298382;
  
  public static final int viewStub_seat = 2131298383;
  
  public static final int view_arrow = 2131298384;
  
  public static final int view_avatar = 2131298385;
  
  public static final int view_divider_left = 2131298387;
  
  public static final int view_divider_right = 2131298388;
  
  public static final int view_item0 = 2131298390;
  
  public static final int view_left = 2131298391;
  
  public static final int view_left_holder = 2131298392;
  
  public static final int view_line = 2131298393;
  
  public static final int view_ludo = 2131298395;
  
  public static final int view_match = 2131298396;
  
  public static final int view_my_rank = 2131298397;
  
  public static final int view_name = 2131298398;
  
  public static final int view_offset_helper = 2131298399;
  
  public static final int view_overlay = 2131298400;
  
  public static final int view_pk_level = 2131298402;
  
  public static final int view_pk_score = 2131298403;
  
  public static final int view_play = 2131298404;
  
  public static final int view_progress = 2131298405;
  
  /**
   * view_progress1 (2131298406) sits between view_progress (2131298405) and view_progress_rest
   * (2131298407), because '1' (0x31) is below '_'. view_progress_rest1 follows at 2131298408.
   */
  public static final int view_progress1 = 2131298406;
  
  public static final int view_progress_rest = 2131298407;
  
  public static final int view_progress_rest1 = 2131298408;
  
  public static final int view_right = 2131298409;
  
  public static final int view_right_holder = 2131298410;
  
  public static final int view_room = 2131298411;
  
  public static final int view_room_level_entrance = 2131298412;
  
  public static final int view_room_mine = 2131298413;
  
  public static final int view_room_other = 2131298414;
  
  public static final int view_transition = 2131298417;
  
  /**
   * The three view_tree_ fields take 2131298418 to 2131298420 in the order lifecycle_owner,
   * saved_state_registry_owner, view_model_store_owner.
   */
  public static final int view_tree_lifecycle_owner = 2131298418;
  
  public static final int view_tree_saved_state_registry_owner = 2131298419;
  
  public static final int view_tree_view_model_store_owner = 2131298420;
  
  public static final int viewpage = 2131298421;
  
  public static final int visible = 2131298423;
  
  public static final int visible_removing_fragment_view_tag = 2131298424;
  
  public static final int vpContent = 2131298433;
  
  public static final int vp_emoji_pager = 2131298434;
  
  public static final int vp_explain = 2131298435;
  
  public static final int wb_content = 2131298443;
  
  public static final int webview = 2131298448;
  
  public static final int west = 2131298449;
  
  public static final int withText = 2131298451;
  
  public static final int withinBounds = 2131298452;
  
  /**
   * wrap, wrap_content, wrap_content_constrained and wrap_reverse hold 2131298453 to 2131298456.
   * The prefix rule puts wrap_content before its longer form, and "content" sorts before
   * "reverse".
   */
  public static final int wrap = 2131298453;
  
  public static final int wrap_content = 2131298454;
  
  public static final int wrap_content_constrained = 2131298455;
  
  public static final int wrap_reverse = 2131298456;
  
  public static final int wrapper_controls = 2131298457;
  
  public static final int wrapper_reset_rotate = 2131298458;
  
  public static final int wrapper_rotate_by_angle = 2131298459;
  
  public static final int wrapper_states = 2131298460;
  
  /**
   * x_left (2131298461) and x_right (2131298462) are adjacent. The next field, yes_tv, is
   * 2131298464, so 2131298463 has no field here.
   */
  public static final int x_left = 2131298461;
  
  public static final int x_right = 2131298462;
  
  public static final int yes_tv = 2131298464;
  
  /**
   * This is the highest value, 2131298465 (0x7F0908A1). That is 2208 above BOTTOM's 2131296257 and
   * about sixteen million below Integer.MAX_VALUE, so every value shown is a positive int.
   */
  public static final int zero_corner_chip = 2131298465;
  
  /**
   * The private, empty constructor makes instantiation impossible from outside the class. Every
   * use goes through the static constants, whose values are fixed when each caller is compiled.
   */
  private R$id() {}
}
