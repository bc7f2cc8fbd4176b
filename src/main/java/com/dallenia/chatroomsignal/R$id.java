/*
 * Holds a fixed table of named int constants that other code reads by name; there is no behavior
 * beyond the values themselves. The class is final and cannot be instantiated, so its 591 static
 * fields are its only use. The values rise strictly in the order the names are listed, and that
 * order is plain character order: uppercase letters come before the underscore, which comes before
 * lowercase letters. So no two fields share a value. Each field is a compile-time constant, so any
 * class that reads one copies the literal when it is compiled, and a changed value here reaches
 * that class only after it is recompiled too.
 */
package com.dallenia.chatroomsignal;

/**
 * A '$' is legal in a Java identifier, so R$id is an ordinary class name and callers write
 * R$id.NAME. Every member is static and the only constructor is private, so there is no instance
 * state; the table is just the set of constant fields below.
 */
public final class R$id {
    /**
     * Names are case-sensitive. BOTTOM here is 2131296257, while the lowercase bottom further down
     * is 2131296498. A reference that gets only the letter case wrong still compiles and silently
     * selects a different id. The same holds for the pairs CENTER/center, TOP/top and
     * Normal/normal.
     */
    public static final int BOTTOM = 2131296257;
    public static final int BOTTOM_END = 2131296258;
    public static final int BOTTOM_START = 2131296259;
    public static final int Backward = 2131296260;
    /**
     * These four fields take four consecutive values, 2131296261 through 2131296264. The table has
     * jumps elsewhere, though: CENTER and Circle right after them are 2131296265 and 2131296267.
     * So a neighbor's value plus one is not a way to reach the next name.
     */
    public static final int BaseQuickAdapter_databinding_support = 2131296261;
    public static final int BaseQuickAdapter_dragging_support = 2131296262;
    public static final int BaseQuickAdapter_swiping_support = 2131296263;
    public static final int BaseQuickAdapter_viewholder_support = 2131296264;
    public static final int CENTER = 2131296265;
    public static final int Circle = 2131296267;
    public static final int Clear = 2131296268;
    public static final int FillInner = 2131296270;
    public static final int FillInnerArc = 2131296271;
    public static final int Forward = 2131296272;
    /**
     * NO_DEBUG is 2131296274 and Normal is 2131296275. The next field, SHOW_ALL, is 2131296277, so
     * even adjacent lines may differ by more than one.
     */
    public static final int NO_DEBUG = 2131296274;
    public static final int Normal = 2131296275;
    public static final int SHOW_ALL = 2131296277;
    public static final int SHOW_PATH = 2131296278;
    public static final int SHOW_PROGRESS = 2131296279;
    /**
     * TOP, TOP_END and TOP_START are consecutive, 2131296281 to 2131296283, because a suffix that
     * starts with an underscore sorts right after the bare name. The lowercase top is the
     * unrelated value 2131297911.
     */
    public static final int TOP = 2131296281;
    public static final int TOP_END = 2131296282;
    public static final int TOP_START = 2131296283;
    public static final int ThreeBounce = 2131296284;
    /**
     * Lowercase-led names start here at 2131296289. ThreeBounce, the last uppercase-led name, is
     * 2131296284, so every uppercase-led field has a smaller value than every lowercase-led one.
     */
    public static final int accelerate = 2131296289;
    public static final int accessibility_action_clickable_span = 2131296290;
    /**
     * The numeric suffixes sort as text, not as numbers. _0 is 2131296291, _1 is 2131296292, and
     * _10 through _19 follow at 2131296293 to 2131296302. Only then does _2 come, at 2131296303.
     * So _1 plus one gives _10's value, not _2's, and these ids cannot be found by adding the
     * suffix number to _0.
     */
    public static final int accessibility_custom_action_0 = 2131296291;
    public static final int accessibility_custom_action_1 = 2131296292;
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
    public static final int accessibility_custom_action_29 = 2131296313;
    public static final int accessibility_custom_action_3 = 2131296314;
    public static final int accessibility_custom_action_30 = 2131296315;
    public static final int accessibility_custom_action_31 = 2131296316;
    public static final int accessibility_custom_action_4 = 2131296317;
    public static final int accessibility_custom_action_5 = 2131296318;
    public static final int accessibility_custom_action_6 = 2131296319;
    public static final int accessibility_custom_action_7 = 2131296320;
    public static final int accessibility_custom_action_8 = 2131296321;
    public static final int accessibility_custom_action_9 = 2131296322;
    /**
     * Character order decides placement here as well. The digit 0 sorts before D and U, which sort
     * before the underscore. That gives action0 2131296324, actionDown 2131296325, actionDownUp
     * 2131296326, actionUp 2131296327, and action_bar 2131296329 after them.
     */
    public static final int action0 = 2131296324;
    public static final int actionDown = 2131296325;
    public static final int actionDownUp = 2131296326;
    public static final int actionUp = 2131296327;
    /**
     * The seven action_bar fields run from 2131296329 to 2131296335 without a break.
     * action_container then jumps to 2131296342, so there is no fixed offset between related
     * names.
     */
    public static final int action_bar = 2131296329;
    public static final int action_bar_activity_content = 2131296330;
    public static final int action_bar_container = 2131296331;
    public static final int action_bar_root = 2131296332;
    public static final int action_bar_spinner = 2131296333;
    public static final int action_bar_subtitle = 2131296334;
    public static final int action_bar_title = 2131296335;
    public static final int action_container = 2131296342;
    public static final int action_context_bar = 2131296343;
    public static final int action_divider = 2131296345;
    public static final int action_image = 2131296367;
    public static final int action_menu_divider = 2131296385;
    public static final int action_menu_presenter = 2131296386;
    public static final int action_mode_bar = 2131296387;
    public static final int action_mode_bar_stub = 2131296388;
    public static final int action_mode_close_button = 2131296389;
    /**
     * action_text is 2131296412 and actions is 2131296417. A gap of five between listed neighbors
     * is common in this table.
     */
    public static final int action_text = 2131296412;
    public static final int actions = 2131296417;
    public static final int activity_chooser_view_content = 2131296418;
    public static final int add = 2131296419;
    public static final int alertTitle = 2131296424;
    public static final int aligned = 2131296425;
    public static final int allStates = 2131296427;
    public static final int animateToEnd = 2131296429;
    public static final int animateToStart = 2131296430;
    public static final int antiClockwise = 2131296431;
    public static final int anticipate = 2131296432;
    public static final int asConfigured = 2131296443;
    public static final int async = 2131296444;
    public static final int auto = 2131296446;
    public static final int autoComplete = 2131296447;
    public static final int autoCompleteToEnd = 2131296448;
    public static final int autoCompleteToStart = 2131296449;
    public static final int auto_center = 2131296450;
    public static final int automatic = 2131296451;
    public static final int avatarFrame = 2131296458;
    public static final int barrier = 2131296485;
    public static final int baseline = 2131296486;
    public static final int bestChoice = 2131296489;
    public static final int blocking = 2131296496;
    public static final int bold = 2131296497;
    /**
     * This is the lowercase counterpart of BOTTOM. Its value, 2131296498, is larger than BOTTOM's
     * 2131296257 by 241, and nothing about that difference is shared with the other case pairs.
     */
    public static final int bottom = 2131296498;
    public static final int bottom_line = 2131296501;
    public static final int bounce = 2131296506;
    public static final int bounds = 2131296510;
    public static final int box_count = 2131296511;
    public static final int browser_actions_header_text = 2131296512;
    public static final int browser_actions_menu_item_icon = 2131296513;
    public static final int browser_actions_menu_item_text = 2131296514;
    public static final int browser_actions_menu_items = 2131296515;
    public static final int browser_actions_menu_view = 2131296516;
    public static final int btnNegative = 2131296522;
    public static final int btnPositive = 2131296523;
    public static final int button = 2131296531;
    public static final int buttonPanel = 2131296532;
    public static final int callMeasure = 2131296534;
    public static final int cancel_action = 2131296535;
    public static final int cancel_button = 2131296537;
    public static final int carryVelocity = 2131296549;
    /**
     * center, centerCrop and centerInside are consecutive, 2131296551 to 2131296553. CENTER is far
     * below them at 2131296265, so choosing the wrong case gives an id from a distant part of the
     * table.
     */
    public static final int center = 2131296551;
    public static final int centerCrop = 2131296552;
    public static final int centerInside = 2131296553;
    public static final int chain = 2131296556;
    public static final int chain2 = 2131296557;
    public static final int checkbox = 2131296574;
    public static final int checked = 2131296575;
    public static final int chip = 2131296576;
    public static final int chip1 = 2131296577;
    public static final int chip2 = 2131296578;
    public static final int chip3 = 2131296579;
    public static final int chip_group = 2131296580;
    public static final int chronometer = 2131296582;
    public static final int circle_center = 2131296583;
    public static final int cl_content = 2131296592;
    public static final int clear_text = 2131296627;
    public static final int clockwise = 2131296630;
    public static final int closest = 2131296632;
    public static final int column = 2131296634;
    public static final int column_reverse = 2131296635;
    /**
     * These ten fields hold the consecutive values 2131296636 through 2131296645, and
     * common_svga_tag_url continues the run at 2131296646.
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
    public static final int common_svga_tag_url = 2131296646;
    public static final int confirm_button = 2131296647;
    public static final int confirmation_code = 2131296648;
    public static final int constraint = 2131296652;
    public static final int constraintLayout = 2131296653;
    public static final int container = 2131296655;
    public static final int containerContent = 2131296656;
    public static final int content = 2131296658;
    public static final int contentPanel = 2131296659;
    public static final int contiguous = 2131296662;
    public static final int continuousVelocity = 2131296663;
    public static final int coordinator = 2131296664;
    public static final int cos = 2131296665;
    public static final int counterclockwise = 2131296666;
    public static final int ctl_title = 2131296669;
    public static final int currentState = 2131296670;
    public static final int custom = 2131296671;
    public static final int customPanel = 2131296672;
    public static final int cut = 2131296673;
    /**
     * dataBinding is 2131296675. BaseQuickAdapter_databinding_support, which shares part of the
     * name, is 2131296261. Similar wording in names implies no link between values.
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
    public static final int disjoint = 2131296701;
    /**
     * display_always is 2131296702 and never_display is 2131297401. Names that read as opposites
     * are still just two independent values; neither is derived from the other.
     */
    public static final int display_always = 2131296702;
    public static final int divideGridPagerRv = 2131296703;
    public static final int divider = 2131296704;
    public static final int dot = 2131296705;
    public static final int dragAnticlockwise = 2131296706;
    public static final int dragClockwise = 2131296707;
    public static final int dragDown = 2131296708;
    public static final int dragEnd = 2131296709;
    public static final int dragLeft = 2131296710;
    public static final int dragRight = 2131296711;
    public static final int dragStart = 2131296712;
    public static final int dragUp = 2131296713;
    public static final int dropdown_menu = 2131296714;
    public static final int easeIn = 2131296719;
    public static final int easeInOut = 2131296720;
    public static final int easeOut = 2131296721;
    public static final int east = 2131296722;
    public static final int edit_query = 2131296725;
    public static final int elastic = 2131296729;
    public static final int emoji_rv = 2131296732;
    public static final int end = 2131296734;
    public static final int endToStart = 2131296735;
    public static final int end_padder = 2131296736;
    public static final int error_layout = 2131296741;
    public static final int expand_activities_button = 2131296756;
    public static final int expanded_menu = 2131296757;
    public static final int fade = 2131296759;
    public static final int fill = 2131296771;
    public static final int filled = 2131296774;
    public static final int fitBottomStart = 2131296775;
    public static final int fitCenter = 2131296776;
    public static final int fitEnd = 2131296777;
    public static final int fitStart = 2131296778;
    public static final int fitXY = 2131296780;
    public static final int fixed = 2131296781;
    public static final int flOptions = 2131296787;
    public static final int fl_empty = 2131296791;
    public static final int fl_parent = 2131296794;
    public static final int flex_end = 2131296802;
    public static final int flex_start = 2131296803;
    public static final int flip = 2131296804;
    public static final int floating = 2131296805;
    public static final int focusCrop = 2131296817;
    public static final int fontMetrics = 2131296823;
    public static final int forever = 2131296824;
    public static final int fragment_container_view_tag = 2131296825;
    public static final int frame_content = 2131296826;
    public static final int frost = 2131296828;
    public static final int ghost_view = 2131296840;
    public static final int ghost_view_holder = 2131296841;
    public static final int gone = 2131296868;
    public static final int group_btn = 2131296876;
    public static final int group_content = 2131296879;
    public static final int group_divider = 2131296880;
    public static final int guideline = 2131296889;
    public static final int hardware = 2131296890;
    public static final int header_title = 2131296891;
    public static final int home = 2131296894;
    public static final int home_banner_sdv = 2131296896;
    public static final int honorRequest = 2131296900;
    public static final int horizontal_only = 2131296901;
    public static final int icon = 2131296910;
    public static final int icon_group = 2131296911;
    public static final int ignore = 2131296915;
    public static final int ignoreRequest = 2131296916;
    public static final int image = 2131296919;
    public static final int immediateStop = 2131296925;
    public static final int included = 2131296926;
    public static final int info = 2131296927;
    public static final int inline = 2131296928;
    public static final int invisible = 2131296930;
    public static final int inward = 2131296937;
    public static final int italic = 2131296939;
    public static final int item_touch_helper_previous_elevation = 2131296942;
    /**
     * ivAvatar is 2131296943 and iv_avatar is 2131296971, with ivBack and ivRight between them.
     * The camel-case form sorts first because an uppercase letter comes before the underscore.
     * Both spellings exist, so the one written decides which id is used.
     */
    public static final int ivAvatar = 2131296943;
    public static final int ivBack = 2131296946;
    public static final int ivRight = 2131296955;
    public static final int iv_avatar = 2131296971;
    public static final int iv_cover = 2131296983;
    public static final int iv_finger = 2131297005;
    public static final int iv_gender = 2131297012;
    public static final int iv_pid = 2131297048;
    public static final int iv_title = 2131297104;
    public static final int iv_title_back = 2131297105;
    public static final int iv_v = 2131297116;
    public static final int jumpToEnd = 2131297120;
    public static final int jumpToStart = 2131297121;
    public static final int labelGroup = 2131297122;
    public static final int labeled = 2131297123;
    public static final int large = 2131297125;
    public static final int largeLabel = 2131297126;
    public static final int layout = 2131297127;
    public static final int layoutContent = 2131297131;
    public static final int layoutOptionContainer = 2131297143;
    public static final int layout_id = 2131297164;
    public static final int left = 2131297188;
    public static final int leftToRight = 2131297189;
    public static final int line1 = 2131297199;
    public static final int line3 = 2131297201;
    public static final int linear = 2131297202;
    public static final int listMode = 2131297203;
    public static final int list_item = 2131297204;
    public static final int ll_error = 2131297236;
    public static final int ll_loading = 2131297247;
    public static final int load_more_load_complete_view = 2131297279;
    public static final int load_more_load_end_view = 2131297280;
    public static final int load_more_load_fail_view = 2131297281;
    public static final int load_more_loading_view = 2131297282;
    public static final int loading_progress = 2131297285;
    public static final int loading_text = 2131297286;
    public static final int lottie_layer_name = 2131297292;
    public static final int masked = 2131297304;
    public static final int match_constraint = 2131297305;
    public static final int match_parent = 2131297306;
    /**
     * The nineteen material_ fields from here to material_value_index hold the unbroken run
     * 2131297308 through 2131297326.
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
    public static final int message = 2131297330;
    public static final int middle = 2131297336;
    public static final int mini = 2131297338;
    public static final int month_grid = 2131297345;
    public static final int month_navigation_bar = 2131297346;
    public static final int month_navigation_fragment_toggle = 2131297347;
    public static final int month_navigation_next = 2131297348;
    public static final int month_navigation_previous = 2131297349;
    public static final int month_title = 2131297350;
    public static final int motion_base = 2131297351;
    /**
     * From mtrl_anchor_parent at 2131297354 through multiply at 2131297377, every value in the
     * range is used once, in listing order.
     */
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
    public static final int nav_controller_view_tag = 2131297386;
    public static final int nav_host_fragment_container = 2131297388;
    public static final int navigation_header_container = 2131297394;
    public static final int network_error_iv = 2131297395;
    public static final int network_error_layout = 2131297396;
    public static final int network_error_tip = 2131297397;
    public static final int neverCompleteToEnd = 2131297399;
    public static final int neverCompleteToStart = 2131297400;
    public static final int never_display = 2131297401;
    public static final int noState = 2131297404;
    public static final int none = 2131297409;
    /**
     * Lowercase normal is 2131297410, while Normal near the top is 2131296275. The pair differs
     * only in the case of its first letter.
     */
    public static final int normal = 2131297410;
    public static final int north = 2131297411;
    public static final int notification_background = 2131297418;
    public static final int notification_main_column = 2131297419;
    public static final int notification_main_column_container = 2131297420;
    public static final int nowrap = 2131297421;
    public static final int off = 2131297422;
    public static final int on = 2131297423;
    public static final int onAttachStateChangeListener = 2131297424;
    public static final int onDateChanged = 2131297425;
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
    public static final int percent = 2131297461;
    public static final int pin = 2131297463;
    public static final int position = 2131297466;
    public static final int postLayout = 2131297467;
    public static final int progress = 2131297468;
    /**
     * progressBar is 2131297469 and progress_bar is 2131297470, so their values differ by exactly
     * one. Mixing the two spellings still compiles and yields the neighboring id. progress at
     * 2131297468 sits just before both.
     */
    public static final int progressBar = 2131297469;
    public static final int progress_bar = 2131297470;
    public static final int progress_circular = 2131297472;
    public static final int progress_horizontal = 2131297473;
    public static final int public_load_layout = 2131297474;
    public static final int radio = 2131297476;
    public static final int rcv_task = 2131297488;
    public static final int rectangles = 2131297493;
    public static final int refresh_btn = 2131297500;
    public static final int restart = 2131297511;
    public static final int reverse = 2131297512;
    public static final int reverseSawtooth = 2131297513;
    public static final int right = 2131297516;
    public static final int rightToLeft = 2131297517;
    public static final int right_icon = 2131297518;
    public static final int right_side = 2131297519;
    public static final int rlBottom = 2131297522;
    public static final int rlUserContent = 2131297528;
    public static final int room_emoji_big_view = 2131297545;
    public static final int room_emoji_view = 2131297546;
    public static final int rounded = 2131297604;
    public static final int row = 2131297605;
    public static final int row_index_key = 2131297606;
    public static final int row_reverse = 2131297607;
    public static final int rvOptions = 2131297611;
    public static final int same_level = 2131297646;
    public static final int save_non_transition_alpha = 2131297647;
    public static final int save_overlay_view = 2131297648;
    public static final int sawtooth = 2131297649;
    public static final int scale = 2131297650;
    public static final int screen = 2131297652;
    public static final int scrollIndicatorDown = 2131297654;
    public static final int scrollIndicatorUp = 2131297655;
    public static final int scrollView = 2131297656;
    public static final int scrollable = 2131297658;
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
    public static final int select_dialog_listview = 2131297730;
    public static final int selected = 2131297731;
    public static final int selection_type = 2131297733;
    public static final int sharedValueSet = 2131297749;
    public static final int sharedValueUnset = 2131297750;
    public static final int shortcut = 2131297756;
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
    public static final int spacer = 2131297778;
    public static final int special_effects_controller_view_tag = 2131297781;
    public static final int spline = 2131297785;
    public static final int split_action_bar = 2131297786;
    public static final int spread = 2131297787;
    public static final int spread_inside = 2131297788;
    public static final int spring = 2131297789;
    public static final int square = 2131297790;
    public static final int src_atop = 2131297792;
    public static final int src_in = 2131297793;
    public static final int src_over = 2131297794;
    public static final int standard = 2131297796;
    public static final int start = 2131297797;
    public static final int startHorizontal = 2131297798;
    public static final int startToEnd = 2131297799;
    public static final int startVertical = 2131297800;
    public static final int staticLayout = 2131297805;
    public static final int staticPostLayout = 2131297806;
    public static final int status_bar_latest_event_content = 2131297807;
    public static final int stop = 2131297809;
    public static final int stretch = 2131297810;
    public static final int submenuarrow = 2131297819;
    public static final int submit_area = 2131297820;
    public static final int tabMode = 2131297841;
    /**
     * Because every value here is a compile-time constant and no two are equal, any set of these
     * fields can serve as case labels in one switch statement without a duplicate-label error. The
     * tag_ run itself has breaks: 2131297852 is followed by 2131297854, and 2131297857 by
     * 2131297859.
     */
    public static final int tag_accessibility_actions = 2131297849;
    public static final int tag_accessibility_clickable_spans = 2131297850;
    public static final int tag_accessibility_heading = 2131297851;
    public static final int tag_accessibility_pane_title = 2131297852;
    public static final int tag_duration = 2131297854;
    public static final int tag_on_apply_window_listener = 2131297855;
    public static final int tag_on_receive_content_listener = 2131297856;
    public static final int tag_on_receive_content_mime_types = 2131297857;
    public static final int tag_position = 2131297859;
    public static final int tag_screen_reader_focusable = 2131297860;
    public static final int tag_state_description = 2131297861;
    public static final int tag_timer = 2131297862;
    public static final int tag_transition_group = 2131297863;
    public static final int tag_uid = 2131297864;
    public static final int tag_unhandled_key_event_manager = 2131297865;
    public static final int tag_unhandled_key_listeners = 2131297866;
    public static final int tag_window_insets_animation_callback = 2131297867;
    public static final int tag_yunxinId = 2131297868;
    /**
     * The four test_ fields take 2131297870 through 2131297873 in a row.
     */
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
    public static final int textinput_counter = 2131297889;
    public static final int textinput_error = 2131297890;
    public static final int textinput_helper_text = 2131297891;
    public static final int textinput_placeholder = 2131297892;
    public static final int textinput_prefix_text = 2131297893;
    public static final int textinput_suffix_text = 2131297894;
    public static final int time = 2131297895;
    public static final int title = 2131297901;
    public static final int titleDividerNoCustom = 2131297902;
    public static final int title_template = 2131297903;
    /**
     * Lowercase top is 2131297911, while TOP is 2131296281, so the two case forms are again
     * distant values.
     */
    public static final int top = 2131297911;
    public static final int topPanel = 2131297912;
    public static final int touch_outside = 2131297914;
    public static final int transition_current_scene = 2131297917;
    public static final int transition_layout_save = 2131297918;
    public static final int transition_position = 2131297919;
    public static final int transition_scene_layoutid_cache = 2131297920;
    public static final int transition_transform = 2131297921;
    public static final int triangle = 2131297922;
    public static final int tvAppeal = 2131297926;
    /**
     * tvCancel is 2131297931 and tv_cancel is 2131298001. The camel-case form sorts first because
     * C comes before the underscore, and the two spellings are separate ids.
     */
    public static final int tvCancel = 2131297931;
    public static final int tvContent = 2131297934;
    public static final int tvOptions = 2131297953;
    public static final int tvRank = 2131297956;
    public static final int tvRight = 2131297962;
    /**
     * tvTitle is 2131297966 and tv_title is 2131298287. title at 2131297901 and tv_title_bar at
     * 2131298289 are different values again, so four title-like names give four ids.
     */
    public static final int tvTitle = 2131297966;
    public static final int tvUserName = 2131297968;
    public static final int tvVip = 2131297969;
    public static final int tv_age = 2131297974;
    public static final int tv_cancel = 2131298001;
    public static final int tv_chat = 2131298005;
    public static final int tv_confirm = 2131298022;
    public static final int tv_content = 2131298023;
    public static final int tv_desc = 2131298053;
    public static final int tv_message = 2131298147;
    public static final int tv_name = 2131298153;
    public static final int tv_no = 2131298164;
    public static final int tv_ok = 2131298169;
    public static final int tv_ok_end = 2131298170;
    public static final int tv_pid = 2131298176;
    public static final int tv_prompt = 2131298207;
    public static final int tv_refuse = 2131298217;
    public static final int tv_retry = 2131298221;
    public static final int tv_split = 2131298260;
    public static final int tv_timer = 2131298284;
    public static final int tv_title = 2131298287;
    public static final int tv_title_bar = 2131298289;
    public static final int tv_uid = 2131298294;
    public static final int tv_v = 2131298309;
    public static final int tv_yes = 2131298326;
    public static final int unchecked = 2131298330;
    public static final int uniform = 2131298331;
    public static final int unknown = 2131298332;
    public static final int unlabeled = 2131298333;
    public static final int up = 2131298335;
    public static final int v_barrier = 2131298358;
    public static final int v_divide = 2131298364;
    public static final int vertical_only = 2131298377;
    public static final int viewBlank = 2131298378;
    public static final int view_ludo = 2131298395;
    public static final int view_offset_helper = 2131298399;
    public static final int view_transition = 2131298417;
    public static final int view_tree_lifecycle_owner = 2131298418;
    public static final int view_tree_saved_state_registry_owner = 2131298419;
    public static final int view_tree_view_model_store_owner = 2131298420;
    /**
     * visible, invisible at 2131296930 and gone at 2131296868 are plain distinct values, not bit
     * flags. All values lie between 2^30 and 2^31, so none is a power of two, and OR-ing two of
     * them need not produce any field's value.
     */
    public static final int visible = 2131298423;
    public static final int visible_removing_fragment_view_tag = 2131298424;
    public static final int west = 2131298449;
    public static final int withinBounds = 2131298452;
    public static final int wrap = 2131298453;
    public static final int wrap_content = 2131298454;
    public static final int wrap_content_constrained = 2131298455;
    public static final int wrap_reverse = 2131298456;
    public static final int x_left = 2131298461;
    public static final int x_right = 2131298462;
    /**
     * This is the largest value, 2131298465. The smallest is BOTTOM at 2131296257, so the table
     * spans 2209 integers with 591 fields. Every value is positive and sits 16185182 below
     * Integer.MAX_VALUE, so none can overflow an int.
     */
    public static final int zero_corner_chip = 2131298465;

    /**
     * The constructor is private and empty, and nothing in the class calls it, so no instance is
     * ever made. The class is reached only through its static fields.
     */
    private R$id() {
    }
}
