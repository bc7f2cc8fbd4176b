/*
 * Resolves layout resources to their binding classes, so that a root view which has already been
 * inflated can be wrapped in the right binding object. Each R.layout id is first turned into a
 * local id from 1 to 101 through INTERNAL_LAYOUT_ID_LOOKUP. getDataBinder then routes that local
 * id to one of three switch methods of at most 50 cases each. Each case checks that the root
 * view's tag names the expected layout before it builds the binding. TagLookup maps the same tags
 * back to layout ids, and collectDependencies returns the mappers of other modules. All tables are
 * static, filled once when the class loads, and only read after that.
 */
package com.dallenia.chatroom;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.databinding.ActivitySelectRoomBackgroundBinding;
import app.databinding.ActivityTaskBinding;
import app.databinding.AddButtonBinding;
import app.databinding.AnchorFamilyInviteBindingImpl;
import app.databinding.AnchorInfoTabImplBinding;
import app.databinding.BattleScoreBinding;
import app.databinding.BindDateRequestBindingImpl;
import app.databinding.BindDateRequestDialogImplBinding;
import app.databinding.ChatRoomBinding;
import app.databinding.ImmerseListBinding;
import app.databinding.ConstraintRootBinding;
import app.databinding.CountDownViewBindingImpl;
import app.databinding.CoverItemImplBinding;
import app.databinding.CreateRoomBinding;
import app.databinding.ActivityUpdateRoomBinding;
import app.databinding.DialogMatchBlockBindingImpl;
import app.databinding.DialogNoactionLayoutBinding;
import app.databinding.DialogRoomExitBinding;
import app.databinding.DialogSignSuccessBinding;
import app.databinding.DialogStartPkBindingImpl;
import app.databinding.DialogUserFamilyInviteBinding;
import app.databinding.ExitRecommendDialogBindingImpl;
import app.databinding.ExplainBinding;
import app.databinding.FragmentEmojiBinding;
import app.databinding.FragmentGiftRecordBinding;
import app.databinding.FragmentIncomeBinding;
import app.databinding.FragmentPrivilegeDescriptionBinding;
import app.databinding.FragmentRevenueBinding;
import app.databinding.FragmentRoomGameSheetBinding;
import app.databinding.FragmentRoomShareSheetBinding;
import app.databinding.FragmentWorkTimeBindingImpl;
import app.databinding.FreeRoomBindingImpl;
import app.databinding.FriendRequestItemBinding;
import app.databinding.GameRevenueWeekBindingImpl;
import app.databinding.GameSettingBindingImpl;
import app.databinding.GiftInviteBindingImpl;
import app.databinding.GiftListBindingImpl;
import app.databinding.GiftRecordItemBindingImpl;
import app.databinding.GoldRechargeItemBindingImpl;
import app.databinding.GoldTimeBindingImpl;
import app.databinding.HistoryListBindingImpl;
import app.databinding.HomeRoomGuideBindingImpl;
import app.databinding.HomeTabsBindingImpl;
import app.databinding.ImmerseBackBindingImpl;
import app.databinding.InviteMemberBindingImpl;
import app.databinding.ItemAvatarBindingImpl;
import app.databinding.ItemGameConfigBinding;
import app.databinding.ItemInviteFamilyBindingImpl;
import app.databinding.ItemWorkTimeHistoryTitleBinding;
import app.databinding.LabelTextBinding;
import app.databinding.LayoutMyRoomBinding;
import app.databinding.LayoutNewmicSeatlayoutBinding;
import app.databinding.LevelProgressBinding;
import app.databinding.LevelUpBindingImpl;
import app.databinding.MatchFollowDialogImplBinding;
import app.databinding.MatchingRetainDialogBindingImpl;
import app.databinding.MonthProfitBinding;
import app.databinding.OperationPanelBinding;
import app.databinding.PagerTabsBindingImpl;
import app.databinding.PaidRoomListBinding;
import app.databinding.PkLevelUpBinding;
import app.databinding.PkPanelBinding;
import app.databinding.PkRankImplBinding;
import app.databinding.PkRankingImplBinding;
import app.databinding.PkResultBindingImpl;
import app.databinding.RankItemBinding;
import app.databinding.FragmentRankTodayBinding;
import app.databinding.FragmentRankTotalBinding;
import app.databinding.RankWeekBindingImpl;
import app.databinding.RefreshRecyclerImplBinding;
import app.databinding.ReportChatRecordBinding;
import app.databinding.RoomActivityBindingImpl;
import app.databinding.ActivityBgmlistBinding;
import app.databinding.RoomBindingImpl;
import app.databinding.RoomEmojiPanelBindingImpl;
import app.databinding.RoomFollowingTimeImplBinding;
import app.databinding.RoomHeaderBinding;
import app.databinding.RoomHeaderBindingImpl;
import app.databinding.RoomItemBindingImpl;
import app.databinding.LayoutRoomListNewBindingImpl;
import app.databinding.RoomLevelInfoBinding;
import app.databinding.RoomLevelLayoutImplBinding;
import app.databinding.RoomListBindingImpl;
import app.databinding.FragmentRoomFollowListBindingImpl;
import app.databinding.RoomListImplBinding;
import app.databinding.RoomListLayoutBindingImpl;
import app.databinding.RoomLoadingLayoutBinding;
import app.databinding.RoomRecentFragmentImplBinding;
import app.databinding.RoomSettingsBinding;
import app.databinding.RoomStubsBinding;
import app.databinding.LayoutNewmicSeatlayoutItemBinding;
import app.databinding.SeatUserInfoBinding;
import app.databinding.StallWeekBinding;
import app.databinding.FragmentFamilyBinding;
import app.databinding.TagBindingImpl;
import app.databinding.UserCheckItemBinding;
import app.databinding.UserRankBinding;
import app.databinding.WeekStatBinding;
import app.databinding.WithdrawBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Both getDataBinder overloads return null for a layout that is not in INTERNAL_LAYOUT_ID_LOOKUP,
 * which tells the caller this mapper has no binding for it. When a layout is added or removed,
 * several places must change together: its LAYOUT_ constant, its put in the lookup, its case in
 * the right group method, and its tag in TagLookup.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids start at 1, not 0, because SparseIntArray.get returns 0 for a missing key and
   * getDataBinder treats 0 as an unknown layout. The constants run without gaps up to 101, in the
   * same order as the put calls below. The value also picks the switch method through (id - 1) /
   * 50, so renumbering a constant can move its layout to another group.
   */
  private static final int LAYOUT_ACTIVITYBGMLIST = 1;

  private static final int LAYOUT_ACTIVITYCHOICECOUNTRY = 2;

  private static final int LAYOUT_ACTIVITYFAMILYBANNER = 3;

  private static final int LAYOUT_ACTIVITYFAMILYBANNER2 = 4;

  private static final int LAYOUT_ACTIVITYNEWCREATEROOM = 5;

  private static final int LAYOUT_ACTIVITYREPORTCHATRECORD = 6;

  private static final int LAYOUT_ACTIVITYSELECTROOMBACKGROUND = 7;

  private static final int LAYOUT_ACTIVITYTASK = 8;

  private static final int LAYOUT_ACTIVITYUPDATEROOM = 9;

  private static final int LAYOUT_ACTIVITYWITHDRAW = 10;

  private static final int LAYOUT_DIALOGANCHORFAMILYINVITE = 11;

  private static final int LAYOUT_DIALOGEXITRECOMMEND = 12;

  private static final int LAYOUT_DIALOGGAMESETTING = 13;

  private static final int LAYOUT_DIALOGHOMEROOMGUIDE = 14;

  private static final int LAYOUT_DIALOGMATCHBLOCK = 15;

  private static final int LAYOUT_DIALOGMATCHFOLLOW = 16;

  /**
   * dialog_matching_retaim keeps that spelling in the constant, the resource name and the tag
   * string alike, and all three must stay identical for the lookup to match.
   */
  private static final int LAYOUT_DIALOGMATCHINGRETAIM = 17;

  private static final int LAYOUT_DIALOGNEWMICDIALOGREQUESTLISTWORK = 18;

  private static final int LAYOUT_DIALOGNEWMICREQUESTLIST = 19;

  private static final int LAYOUT_DIALOGNOACTIONLAYOUT = 20;

  private static final int LAYOUT_DIALOGPKEXPLAIN = 21;

  private static final int LAYOUT_DIALOGPKLEVELUP = 22;

  private static final int LAYOUT_DIALOGPKRESULTDISPLAY = 23;

  private static final int LAYOUT_DIALOGROOMEXIT = 24;

  private static final int LAYOUT_DIALOGROOMGUIDE = 25;

  private static final int LAYOUT_DIALOGROOMLEVELUP = 26;

  private static final int LAYOUT_DIALOGSIGNSUCCESS = 27;

  private static final int LAYOUT_DIALOGSTARTPK = 28;

  private static final int LAYOUT_DIALOGUSERFAMILYINVITE = 29;

  private static final int LAYOUT_EMOTIONDIALOG = 30;

  private static final int LAYOUT_FAMILYSETTINGSPOP = 31;

  private static final int LAYOUT_FRAGMENTANCHORWORKDATA = 32;

  private static final int LAYOUT_FRAGMENTEMOJI = 33;

  private static final int LAYOUT_FRAGMENTFAMILY = 34;

  private static final int LAYOUT_FRAGMENTFAMILYRANKING = 35;

  private static final int LAYOUT_FRAGMENTFAMILYRECOMMEND = 36;

  private static final int LAYOUT_FRAGMENTFORBASEROOM = 37;

  /**
   * This constant (38) and LAYOUT_FRAGMENTFAMILYRECOMMEND (36) name two separate layouts whose
   * names differ by one letter. Each has its own tag, case and binding class.
   */
  private static final int LAYOUT_FRAGMENTFRAMILYRECOMMEND = 38;

  private static final int LAYOUT_FRAGMENTFREEBACKGROUND = 39;

  private static final int LAYOUT_FRAGMENTGAMEREVENUE = 40;

  private static final int LAYOUT_FRAGMENTGIFTDATA = 41;

  private static final int LAYOUT_FRAGMENTGIFTRECORD = 42;

  private static final int LAYOUT_FRAGMENTINCOME = 43;

  private static final int LAYOUT_FRAGMENTPAIDBACKGROUND = 44;

  private static final int LAYOUT_FRAGMENTPKRANKING = 45;

  private static final int LAYOUT_FRAGMENTPRIVILEGEDESCRIPTION = 46;

  private static final int LAYOUT_FRAGMENTRANKTODAY = 47;

  private static final int LAYOUT_FRAGMENTRANKTOTAL = 48;

  private static final int LAYOUT_FRAGMENTRANKWEEK = 49;

  /**
   * Id 50 is the last id handled by createFirstGroupBinding, since (50 - 1) / 50 is 0.
   */
  private static final int LAYOUT_FRAGMENTREVENUE = 50;

  /**
   * Id 51 starts the second group: (51 - 1) / 50 is 1, so it goes to createSecondGroupBinding. A
   * layout renumbered across this boundary must have its case moved to the other method as well.
   */
  private static final int LAYOUT_FRAGMENTROOMBASELIST = 51;

  private static final int LAYOUT_FRAGMENTROOMFOLLOWLIST = 52;

  private static final int LAYOUT_FRAGMENTROOMGAMESHEET = 53;

  private static final int LAYOUT_FRAGMENTROOMLIST = 54;

  private static final int LAYOUT_FRAGMENTROOMRECENT = 55;

  private static final int LAYOUT_FRAGMENTROOMRECENTLIST = 56;

  private static final int LAYOUT_FRAGMENTROOMSHARESHEET = 57;

  private static final int LAYOUT_FRAGMENTWORKTIME = 58;

  private static final int LAYOUT_ITEMGAMECONFIG = 59;

  private static final int LAYOUT_ITEMGAMEREVENUEHISTORY = 60;

  private static final int LAYOUT_ITEMGAMEREVENUETOP = 61;

  private static final int LAYOUT_ITEMGAMEREVENUEWEEK = 62;

  private static final int LAYOUT_ITEMGIFTDATA = 63;

  private static final int LAYOUT_ITEMGIFTRECORD = 64;

  private static final int LAYOUT_ITEMINVITEFAMILY = 65;

  private static final int LAYOUT_ITEMINVITEMEMBER = 66;

  private static final int LAYOUT_ITEMPKRANKINGNOMAL = 67;

  private static final int LAYOUT_ITEMROOMGAMECONFIG = 68;

  private static final int LAYOUT_ITEMROOMSHAREAVATAR = 69;

  private static final int LAYOUT_ITEMSUGGESTWORD = 70;

  private static final int LAYOUT_ITEMWORKTIMEHISTORY = 71;

  private static final int LAYOUT_ITEMWORKTIMEHISTORYTITLE = 72;

  private static final int LAYOUT_ITEMWORKTIMEMONTH = 73;

  private static final int LAYOUT_LAYOUTBGMLISTEMPTY = 74;

  private static final int LAYOUT_LAYOUTFAMILYTAG = 75;

  private static final int LAYOUT_LAYOUTINCOMEITEM = 76;

  private static final int LAYOUT_LAYOUTINCOMETITLEITEM = 77;

  private static final int LAYOUT_LAYOUTINVITEWHEATGIFT = 78;

  private static final int LAYOUT_LAYOUTINVITEWHEATGIFTS = 79;

  private static final int LAYOUT_LAYOUTITEMBINDDATEDIALOGREQUEST = 80;

  private static final int LAYOUT_LAYOUTITEMBINDDATEDIALOGREQUESTLISTWORK = 81;

  private static final int LAYOUT_LAYOUTITEMNEWMICDIALOGREQUEST = 82;

  private static final int LAYOUT_LAYOUTITEMNEWMICDIALOGREQUESTLISTWORK = 83;

  private static final int LAYOUT_LAYOUTMYROOM = 84;

  private static final int LAYOUT_LAYOUTNEWMICSEATLAYOUT = 85;

  private static final int LAYOUT_LAYOUTNEWMICSEATLAYOUTITEM = 86;

  private static final int LAYOUT_LAYOUTRANKITEM = 87;

  private static final int LAYOUT_LAYOUTRECENTROOM = 88;

  private static final int LAYOUT_LAYOUTROOMLISTNEW = 89;

  /**
   * Id 90 is one of only two local ids that the View[] overload of getDataBinder also accepts,
   * because its binding class is built from an array of root views.
   */
  private static final int LAYOUT_PKCOUNTDOWNVIEW = 90;

  private static final int LAYOUT_ROOMACTIVITY = 91;

  private static final int LAYOUT_ROOMADSLAYOUT = 92;

  private static final int LAYOUT_ROOMFRAGMENTNEWMIC = 93;

  /**
   * Id 94 is the other id that the View[] overload accepts. Its binding likewise takes a View[].
   */
  private static final int LAYOUT_ROOMINFOLAYOUT = 94;

  private static final int LAYOUT_ROOMINFOSETTINGSPOP = 95;

  private static final int LAYOUT_ROOMLEVELLAYOUT = 96;

  private static final int LAYOUT_ROOMLEVELLAYOUTUSEROOMINFO = 97;

  private static final int LAYOUT_ROOMLOADINGLAYOUT = 98;

  private static final int LAYOUT_VIEWPKLEVELPROGRESS = 99;

  /**
   * Id 100 is the last id of the second group, since (100 - 1) / 50 is 1.
   */
  private static final int LAYOUT_VIEWPKPANEL = 100;

  /**
   * Id 101 is the only id in the third group, since (101 - 1) / 50 is 2. Ids 102 to 150 would also
   * land there. Id 151 would give group 3, which getDataBinder has no branch for, so it would
   * return null.
   */
  private static final int LAYOUT_VIEWPKSCORERATIO = 101;

  /**
   * Maps a platform R.layout id to a local id above. The initial capacity of 101 equals the number
   * of puts in the static block, so the array holds them all without growing. The R.layout values
   * come from the resource build, so only this table, and not their numeric order, ties them to
   * local ids.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(101);

  static {
    // Each put pairs one layout resource with one local id. A layout that has a case below but no
    // put here is still treated as unknown, and both getDataBinder overloads return null for it.
    // If the same layout were put twice, SparseIntArray would keep only the last local id.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_bgmlist, LAYOUT_ACTIVITYBGMLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_choicecountry, LAYOUT_ACTIVITYCHOICECOUNTRY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_family_banner, LAYOUT_ACTIVITYFAMILYBANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_family_banner2, LAYOUT_ACTIVITYFAMILYBANNER2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_newcreateroom, LAYOUT_ACTIVITYNEWCREATEROOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_report_chat_record, LAYOUT_ACTIVITYREPORTCHATRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_select_room_background, LAYOUT_ACTIVITYSELECTROOMBACKGROUND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_task, LAYOUT_ACTIVITYTASK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_update_room, LAYOUT_ACTIVITYUPDATEROOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_withdraw, LAYOUT_ACTIVITYWITHDRAW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_anchor_family_invite, LAYOUT_DIALOGANCHORFAMILYINVITE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_exit_recommend, LAYOUT_DIALOGEXITRECOMMEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_game_setting, LAYOUT_DIALOGGAMESETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_home_room_guide, LAYOUT_DIALOGHOMEROOMGUIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_match_block, LAYOUT_DIALOGMATCHBLOCK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_match_follow, LAYOUT_DIALOGMATCHFOLLOW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_matching_retaim, LAYOUT_DIALOGMATCHINGRETAIM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_newmic_dialog_requestlistwork, LAYOUT_DIALOGNEWMICDIALOGREQUESTLISTWORK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_newmic_requestlist, LAYOUT_DIALOGNEWMICREQUESTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_noaction_layout, LAYOUT_DIALOGNOACTIONLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_pk_explain, LAYOUT_DIALOGPKEXPLAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_pk_level_up, LAYOUT_DIALOGPKLEVELUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_pk_result_display, LAYOUT_DIALOGPKRESULTDISPLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_room_exit, LAYOUT_DIALOGROOMEXIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_room_guide, LAYOUT_DIALOGROOMGUIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_room_level_up, LAYOUT_DIALOGROOMLEVELUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_sign_success, LAYOUT_DIALOGSIGNSUCCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_start_pk, LAYOUT_DIALOGSTARTPK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_user_family_invite, LAYOUT_DIALOGUSERFAMILYINVITE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.emotion_dialog, LAYOUT_EMOTIONDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.family_settings_pop, LAYOUT_FAMILYSETTINGSPOP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_anchor_work_data, LAYOUT_FRAGMENTANCHORWORKDATA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_emoji, LAYOUT_FRAGMENTEMOJI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_family, LAYOUT_FRAGMENTFAMILY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_family_ranking, LAYOUT_FRAGMENTFAMILYRANKING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_family_recommend, LAYOUT_FRAGMENTFAMILYRECOMMEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_for_base_room, LAYOUT_FRAGMENTFORBASEROOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_framily_recommend, LAYOUT_FRAGMENTFRAMILYRECOMMEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_free_background, LAYOUT_FRAGMENTFREEBACKGROUND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_game_revenue, LAYOUT_FRAGMENTGAMEREVENUE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_gift_data, LAYOUT_FRAGMENTGIFTDATA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_gift_record, LAYOUT_FRAGMENTGIFTRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_income, LAYOUT_FRAGMENTINCOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_paid_background, LAYOUT_FRAGMENTPAIDBACKGROUND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_pk_ranking, LAYOUT_FRAGMENTPKRANKING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_privilege_description, LAYOUT_FRAGMENTPRIVILEGEDESCRIPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_rank_today, LAYOUT_FRAGMENTRANKTODAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_rank_total, LAYOUT_FRAGMENTRANKTOTAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_rank_week, LAYOUT_FRAGMENTRANKWEEK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_revenue, LAYOUT_FRAGMENTREVENUE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_room_base_list, LAYOUT_FRAGMENTROOMBASELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_room_follow_list, LAYOUT_FRAGMENTROOMFOLLOWLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_room_game_sheet, LAYOUT_FRAGMENTROOMGAMESHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_room_list, LAYOUT_FRAGMENTROOMLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_room_recent, LAYOUT_FRAGMENTROOMRECENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_room_recent_list, LAYOUT_FRAGMENTROOMRECENTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_room_share_sheet, LAYOUT_FRAGMENTROOMSHARESHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_work_time, LAYOUT_FRAGMENTWORKTIME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_game_config, LAYOUT_ITEMGAMECONFIG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_game_revenue_history, LAYOUT_ITEMGAMEREVENUEHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_game_revenue_top, LAYOUT_ITEMGAMEREVENUETOP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_game_revenue_week, LAYOUT_ITEMGAMEREVENUEWEEK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_gift_data, LAYOUT_ITEMGIFTDATA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_gift_record, LAYOUT_ITEMGIFTRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_invite_family, LAYOUT_ITEMINVITEFAMILY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_invite_member, LAYOUT_ITEMINVITEMEMBER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_pk_ranking_nomal, LAYOUT_ITEMPKRANKINGNOMAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_room_game_config, LAYOUT_ITEMROOMGAMECONFIG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_room_share_avatar, LAYOUT_ITEMROOMSHAREAVATAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_suggest_word, LAYOUT_ITEMSUGGESTWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_work_time_history, LAYOUT_ITEMWORKTIMEHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_work_time_history_title, LAYOUT_ITEMWORKTIMEHISTORYTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_work_time_month, LAYOUT_ITEMWORKTIMEMONTH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_bgmlist_empty, LAYOUT_LAYOUTBGMLISTEMPTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_family_tag, LAYOUT_LAYOUTFAMILYTAG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_income_item, LAYOUT_LAYOUTINCOMEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_income_title_item, LAYOUT_LAYOUTINCOMETITLEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_invite_wheat_gift, LAYOUT_LAYOUTINVITEWHEATGIFT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_invite_wheat_gifts, LAYOUT_LAYOUTINVITEWHEATGIFTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_item_binddate_dialog_request, LAYOUT_LAYOUTITEMBINDDATEDIALOGREQUEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_item_binddate_dialog_requestlistwork, LAYOUT_LAYOUTITEMBINDDATEDIALOGREQUESTLISTWORK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_item_newmic_dialog_request, LAYOUT_LAYOUTITEMNEWMICDIALOGREQUEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_item_newmic_dialog_requestlistwork, LAYOUT_LAYOUTITEMNEWMICDIALOGREQUESTLISTWORK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_my_room, LAYOUT_LAYOUTMYROOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_newmic_seatlayout, LAYOUT_LAYOUTNEWMICSEATLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_newmic_seatlayout_item, LAYOUT_LAYOUTNEWMICSEATLAYOUTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_rank_item, LAYOUT_LAYOUTRANKITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_recent_room, LAYOUT_LAYOUTRECENTROOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_room_list_new, LAYOUT_LAYOUTROOMLISTNEW);
    // pk_count_down_view is local id 90, one of the two layouts whose binding is built from a
    // View[]. The single-view path therefore wraps its root in an array.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pk_count_down_view, LAYOUT_PKCOUNTDOWNVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.room_activity, LAYOUT_ROOMACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.room_ads_layout, LAYOUT_ROOMADSLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.room_fragment_newmic, LAYOUT_ROOMFRAGMENTNEWMIC);
    // room_info_layout is local id 94, the other layout whose binding takes a View[].
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.room_info_layout, LAYOUT_ROOMINFOLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.room_info_settings_pop, LAYOUT_ROOMINFOSETTINGSPOP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.room_level_layout, LAYOUT_ROOMLEVELLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.room_level_layout_use_roominfo, LAYOUT_ROOMLEVELLAYOUTUSEROOMINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.room_loading_layout, LAYOUT_ROOMLOADINGLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_pk_level_progress, LAYOUT_VIEWPKLEVELPROGRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_pk_panel, LAYOUT_VIEWPKPANEL);
    // This last put registers local id 101, which getDataBinder sends to createThirdGroupBinding.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_pk_score_ratio, LAYOUT_VIEWPKSCORERATIO);
  }

  /**
   * Returns the binding mappers of the libraries and modules this one depends on, so that layouts
   * declared there can be resolved alongside the ones here. This class never reads the list
   * itself; it only returns it to whoever asks.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 7 matches the seven mappers added below. Every call builds a new list of new
    // mapper instances, in the order the adds appear.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(7);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.dallenia.chatroomgift.DataBinderMapperImpl());
    result.add(new com.dallenia.chatroomsignal.DataBinderMapperImpl());
    result.add(new com.dallenia.chatroomweb.DataBinderMapperImpl());
    result.add(new com.dallenia.star.baselib.DataBinderMapperImpl());
    result.add(new com.dallenia.star.common.data.DataBinderMapperImpl());
    return result;
  }

  /**
   * Builds the binding for a single root view in three steps: the layout id becomes a local id,
   * the tag is checked for null, then the call is routed by group. Example: R.layout.view_pk_panel
   * maps to 100, and (100 - 1) / 50 = 1, so createSecondGroupBinding builds a PkPanelBinding if
   * the tag reads layout/view_pk_panel_0. A layout id not in the lookup yields 0, and the method
   * returns null without touching the view.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unknown layout id yields 0 here, which the check below turns into a null result.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only for known layouts. An untagged view passed with a foreign layout id
      // therefore gets null rather than an exception.
      final Object tag = view.getTag();
      if(tag == null) {
        // A known layout whose root has no tag fails here, before any group method runs. Each case
        // compares the tag to confirm that the view was inflated from the layout the id claims.
        throw new RuntimeException("view must have a tag");
      }
      // Local ids are split into groups of 50, each handled by its own method.
      if ((localizedLayoutId - 1) / 50 == 0) {
        // Local ids 1 to 50 come here. Example: 28 (dialog_start_pk) gives (28 - 1) / 50 = 0.
        return createFirstGroupBinding(component, view, localizedLayoutId , tag);
      }
      if ((localizedLayoutId - 1) / 50 == 1) {
        // Local ids 51 to 100 come here. Example: 75 (layout_family_tag) gives (75 - 1) / 50 = 1.
        return createSecondGroupBinding(component, view, localizedLayoutId , tag);
      }
      if ((localizedLayoutId - 1) / 50 == 2) {
        // Only local id 101 reaches this branch with the current constants.
        return createThirdGroupBinding(component, view, localizedLayoutId , tag);
      }
    }
    // Reached for unknown layout ids, and for a group index above 2, which no current id (at most
    // 101) produces.
    return null;
  }

  /**
   * Handles local ids 1 to 50 with one switch. A case returns a new binding only when the tag
   * equals its literal layout/<name>_0 string. Any other tag, including a non-String object,
   * throws IllegalArgumentException naming the layout and the received tag. The method is public
   * and final, so it can also be called directly; an id outside 1 to 50 then matches no case and
   * returns null.
   */
  public final ViewDataBinding createFirstGroupBinding(DataBindingComponent component, View view,
      int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      // The binding class for each layout is fixed per case and does not follow from the layout
      // name: activity_bgmlist builds ActivityBgmlistBinding. Renaming either the layout or the class
      // means editing its case here.
      case  LAYOUT_ACTIVITYBGMLIST: {
        // The literal sits on the left of equals, so the comparison runs on a known String. A tag
        // of another type just compares unequal and falls through to the throw.
        if ("layout/activity_bgmlist_0".equals(tag)) {
          return new ActivityBgmlistBinding(component, view);
        }
        // The message appends the tag, so the tag's toString value appears in the exception text.
        // This makes a layout mix-up visible in the stack trace.
        throw new IllegalArgumentException("The tag for activity_bgmlist is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCHOICECOUNTRY: {
        if ("layout/activity_choicecountry_0".equals(tag)) {
          // activity_choicecountry is built as ImmerseListBinding. Code that inflates this layout
          // through data binding and casts the result must cast to that class; a cast to another
          // binding type fails at run time with ClassCastException.
          return new ImmerseListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_choicecountry is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFAMILYBANNER: {
        if ("layout/activity_family_banner_0".equals(tag)) {
          // activity_family_banner yields RoomHeaderBinding, while room_info_layout further down
          // yields RoomHeaderBindingImpl. They are two separately imported classes, so the two
          // layouts do not share a binding type.
          return new RoomHeaderBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_family_banner is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFAMILYBANNER2: {
        if ("layout/activity_family_banner2_0".equals(tag)) {
          // activity_family_banner2, local id 4, gets ImmerseBackBindingImpl, not the class used
          // for activity_family_banner at id 3.
          return new ImmerseBackBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_family_banner2 is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYNEWCREATEROOM: {
        if ("layout/activity_newcreateroom_0".equals(tag)) {
          // activity_newcreateroom is local id 5 and becomes CreateRoomBinding, so a cast
          // expecting a binding named after the layout would fail.
          return new CreateRoomBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_newcreateroom is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYREPORTCHATRECORD: {
        if ("layout/activity_report_chat_record_0".equals(tag)) {
          // activity_report_chat_record is local id 6, and its case builds
          // ReportChatRecordBinding.
          return new ReportChatRecordBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_report_chat_record is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSELECTROOMBACKGROUND: {
        if ("layout/activity_select_room_background_0".equals(tag)) {
          return new ActivitySelectRoomBackgroundBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_select_room_background is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYTASK: {
        if ("layout/activity_task_0".equals(tag)) {
          return new ActivityTaskBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_task is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYUPDATEROOM: {
        if ("layout/activity_update_room_0".equals(tag)) {
          return new ActivityUpdateRoomBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_update_room is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYWITHDRAW: {
        if ("layout/activity_withdraw_0".equals(tag)) {
          // activity_withdraw is local id 10 and is built as WithdrawBindingImpl.
          return new WithdrawBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_withdraw is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGANCHORFAMILYINVITE: {
        if ("layout/dialog_anchor_family_invite_0".equals(tag)) {
          // dialog_anchor_family_invite, local id 11, becomes AnchorFamilyInviteBindingImpl.
          // dialog_user_family_invite at id 29 uses a different class,
          // DialogUserFamilyInviteBinding.
          return new AnchorFamilyInviteBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_anchor_family_invite is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGEXITRECOMMEND: {
        if ("layout/dialog_exit_recommend_0".equals(tag)) {
          // dialog_exit_recommend is built as ExitRecommendDialogBindingImpl. dialog_room_exit at
          // id 24 uses DialogRoomExitBinding instead.
          return new ExitRecommendDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_exit_recommend is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGGAMESETTING: {
        if ("layout/dialog_game_setting_0".equals(tag)) {
          // dialog_game_setting, local id 13, becomes GameSettingBindingImpl.
          return new GameSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_game_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGHOMEROOMGUIDE: {
        if ("layout/dialog_home_room_guide_0".equals(tag)) {
          // dialog_home_room_guide is built as HomeRoomGuideBindingImpl. dialog_room_guide at id
          // 25 goes to ItemAvatarBindingImpl, so the two guide dialogs have different binding
          // types.
          return new HomeRoomGuideBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_home_room_guide is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGMATCHBLOCK: {
        if ("layout/dialog_match_block_0".equals(tag)) {
          return new DialogMatchBlockBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_match_block is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGMATCHFOLLOW: {
        if ("layout/dialog_match_follow_0".equals(tag)) {
          // dialog_match_follow, local id 16, yields MatchFollowDialogImplBinding.
          return new MatchFollowDialogImplBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_match_follow is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGMATCHINGRETAIM: {
        if ("layout/dialog_matching_retaim_0".equals(tag)) {
          // dialog_matching_retaim becomes MatchingRetainDialogBindingImpl. Here the class name
          // and the layout name are spelled differently.
          return new MatchingRetainDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_matching_retaim is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGNEWMICDIALOGREQUESTLISTWORK: {
        if ("layout/dialog_newmic_dialog_requestlistwork_0".equals(tag)) {
          // dialog_newmic_dialog_requestlistwork and the next case, dialog_newmic_requestlist,
          // both build BindDateRequestDialogImplBinding. Each has its own local id (18 and 19) and
          // its own tag check.
          return new BindDateRequestDialogImplBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_newmic_dialog_requestlistwork is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGNEWMICREQUESTLIST: {
        if ("layout/dialog_newmic_requestlist_0".equals(tag)) {
          // The tag checked here differs from the previous case, so a root view from one of these
          // two layouts cannot pass the other's check.
          return new BindDateRequestDialogImplBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_newmic_requestlist is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGNOACTIONLAYOUT: {
        if ("layout/dialog_noaction_layout_0".equals(tag)) {
          return new DialogNoactionLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_noaction_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGPKEXPLAIN: {
        if ("layout/dialog_pk_explain_0".equals(tag)) {
          // dialog_pk_explain, local id 21, is built as ExplainBinding.
          return new ExplainBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_pk_explain is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGPKLEVELUP: {
        if ("layout/dialog_pk_level_up_0".equals(tag)) {
          // dialog_pk_level_up yields PkLevelUpBinding, while dialog_room_level_up at id 26 yields
          // LevelUpBindingImpl.
          return new PkLevelUpBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_pk_level_up is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGPKRESULTDISPLAY: {
        if ("layout/dialog_pk_result_display_0".equals(tag)) {
          // dialog_pk_result_display, local id 23, becomes PkResultBindingImpl.
          return new PkResultBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_pk_result_display is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGROOMEXIT: {
        if ("layout/dialog_room_exit_0".equals(tag)) {
          return new DialogRoomExitBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_room_exit is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGROOMGUIDE: {
        if ("layout/dialog_room_guide_0".equals(tag)) {
          // dialog_room_guide, local id 25, is built as ItemAvatarBindingImpl. Callers must cast
          // to that class.
          return new ItemAvatarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_room_guide is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGROOMLEVELUP: {
        if ("layout/dialog_room_level_up_0".equals(tag)) {
          return new LevelUpBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_room_level_up is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGSIGNSUCCESS: {
        if ("layout/dialog_sign_success_0".equals(tag)) {
          return new DialogSignSuccessBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_sign_success is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGSTARTPK: {
        if ("layout/dialog_start_pk_0".equals(tag)) {
          // dialog_start_pk is local id 28, and (28 - 1) / 50 = 0 keeps it in this method. It
          // becomes DialogStartPkBindingImpl.
          return new DialogStartPkBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_start_pk is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGUSERFAMILYINVITE: {
        if ("layout/dialog_user_family_invite_0".equals(tag)) {
          return new DialogUserFamilyInviteBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_user_family_invite is invalid. Received: " + tag);
      }
      case  LAYOUT_EMOTIONDIALOG: {
        if ("layout/emotion_dialog_0".equals(tag)) {
          // emotion_dialog, local id 30, yields RoomEmojiPanelBindingImpl. fragment_emoji at id 33
          // uses FragmentEmojiBinding.
          return new RoomEmojiPanelBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for emotion_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_FAMILYSETTINGSPOP: {
        if ("layout/family_settings_pop_0".equals(tag)) {
          // family_settings_pop becomes OperationPanelBinding. room_info_settings_pop at id 95 is
          // built as RoomSettingsBinding.
          return new OperationPanelBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for family_settings_pop is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTANCHORWORKDATA: {
        if ("layout/fragment_anchor_work_data_0".equals(tag)) {
          // fragment_anchor_work_data, local id 32, is built as AnchorInfoTabImplBinding.
          return new AnchorInfoTabImplBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_anchor_work_data is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTEMOJI: {
        if ("layout/fragment_emoji_0".equals(tag)) {
          return new FragmentEmojiBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_emoji is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFAMILY: {
        if ("layout/fragment_family_0".equals(tag)) {
          return new FragmentFamilyBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_family is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFAMILYRANKING: {
        if ("layout/fragment_family_ranking_0".equals(tag)) {
          // fragment_family_ranking, local id 35, yields ConstraintRootBinding.
          return new ConstraintRootBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_family_ranking is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFAMILYRECOMMEND: {
        if ("layout/fragment_family_recommend_0".equals(tag)) {
          // fragment_family_recommend (id 36) becomes PagerTabsBindingImpl. The similarly named
          // fragment_framily_recommend (id 38) becomes HomeTabsBindingImpl, so a mix-up between
          // the two names changes the binding type.
          return new PagerTabsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_family_recommend is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFORBASEROOM: {
        if ("layout/fragment_for_base_room_0".equals(tag)) {
          // fragment_for_base_room, local id 37, is built as RoomBindingImpl.
          return new RoomBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_for_base_room is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFRAMILYRECOMMEND: {
        if ("layout/fragment_framily_recommend_0".equals(tag)) {
          // fragment_framily_recommend, local id 38, yields HomeTabsBindingImpl.
          return new HomeTabsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_framily_recommend is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFREEBACKGROUND: {
        if ("layout/fragment_free_background_0".equals(tag)) {
          // fragment_free_background becomes FreeRoomBindingImpl, while fragment_paid_background
          // at id 44 becomes PaidRoomListBinding.
          return new FreeRoomBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_free_background is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTGAMEREVENUE: {
        if ("layout/fragment_game_revenue_0".equals(tag)) {
          // fragment_game_revenue, local id 40, is built as HistoryListBindingImpl.
          return new HistoryListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_game_revenue is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTGIFTDATA: {
        if ("layout/fragment_gift_data_0".equals(tag)) {
          // fragment_gift_data, local id 41, yields RefreshRecyclerImplBinding.
          return new RefreshRecyclerImplBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_gift_data is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTGIFTRECORD: {
        if ("layout/fragment_gift_record_0".equals(tag)) {
          return new FragmentGiftRecordBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_gift_record is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTINCOME: {
        if ("layout/fragment_income_0".equals(tag)) {
          return new FragmentIncomeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_income is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPAIDBACKGROUND: {
        if ("layout/fragment_paid_background_0".equals(tag)) {
          // fragment_paid_background, local id 44, becomes PaidRoomListBinding.
          return new PaidRoomListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_paid_background is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPKRANKING: {
        if ("layout/fragment_pk_ranking_0".equals(tag)) {
          // fragment_pk_ranking yields PkRankingImplBinding. The row layout item_pk_ranking_nomal
          // at id 67 uses PkRankImplBinding.
          return new PkRankingImplBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_pk_ranking is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPRIVILEGEDESCRIPTION: {
        if ("layout/fragment_privilege_description_0".equals(tag)) {
          return new FragmentPrivilegeDescriptionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_privilege_description is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTRANKTODAY: {
        if ("layout/fragment_rank_today_0".equals(tag)) {
          return new FragmentRankTodayBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_rank_today is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTRANKTOTAL: {
        if ("layout/fragment_rank_total_0".equals(tag)) {
          return new FragmentRankTotalBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_rank_total is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTRANKWEEK: {
        if ("layout/fragment_rank_week_0".equals(tag)) {
          // fragment_rank_week, local id 49, becomes RankWeekBindingImpl. The today and total
          // pages at ids 47 and 48 use FragmentRankTodayBinding and FragmentRankTotalBinding.
          return new RankWeekBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_rank_week is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTREVENUE: {
        if ("layout/fragment_revenue_0".equals(tag)) {
          // fragment_revenue is local id 50, the highest id getDataBinder routes to this method.
          return new FragmentRevenueBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_revenue is invalid. Received: " + tag);
      }
    }
    // Reached only for an id with no case here, such as 51 when this method is called directly
    // instead of through getDataBinder.
    return null;
  }

  /**
   * Handles local ids 51 to 100 in the same check-then-build way as the first group. Two cases,
   * pk_count_down_view and room_info_layout, wrap the single root view in a one-element array
   * because their binding constructors take View[]; the other cases pass the view as it is. An id
   * with no case returns null.
   */
  public final ViewDataBinding createSecondGroupBinding(DataBindingComponent component, View view,
      int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      case  LAYOUT_FRAGMENTROOMBASELIST: {
        if ("layout/fragment_room_base_list_0".equals(tag)) {
          // Local id 51: (51 - 1) / 50 = 1 routes fragment_room_base_list here, where it becomes
          // RoomListBindingImpl.
          return new RoomListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_room_base_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTROOMFOLLOWLIST: {
        if ("layout/fragment_room_follow_list_0".equals(tag)) {
          // fragment_room_follow_list, local id 52, is built as FragmentRoomFollowListBindingImpl.
          return new FragmentRoomFollowListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_room_follow_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTROOMGAMESHEET: {
        if ("layout/fragment_room_game_sheet_0".equals(tag)) {
          return new FragmentRoomGameSheetBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_room_game_sheet is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTROOMLIST: {
        if ("layout/fragment_room_list_0".equals(tag)) {
          // fragment_room_list yields RoomListImplBinding, a different class from the
          // RoomListBindingImpl built for fragment_room_base_list just above.
          return new RoomListImplBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_room_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTROOMRECENT: {
        if ("layout/fragment_room_recent_0".equals(tag)) {
          // fragment_room_recent becomes RoomRecentFragmentImplBinding, while
          // fragment_room_recent_list at id 56 becomes RoomListLayoutBindingImpl.
          return new RoomRecentFragmentImplBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_room_recent is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTROOMRECENTLIST: {
        if ("layout/fragment_room_recent_list_0".equals(tag)) {
          // fragment_room_recent_list, local id 56, yields RoomListLayoutBindingImpl.
          return new RoomListLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_room_recent_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTROOMSHARESHEET: {
        if ("layout/fragment_room_share_sheet_0".equals(tag)) {
          return new FragmentRoomShareSheetBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_room_share_sheet is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTWORKTIME: {
        if ("layout/fragment_work_time_0".equals(tag)) {
          // fragment_work_time, local id 58, is built as FragmentWorkTimeBindingImpl.
          return new FragmentWorkTimeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_work_time is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMGAMECONFIG: {
        if ("layout/item_game_config_0".equals(tag)) {
          // item_game_config gets ItemGameConfigBinding, while item_room_game_config at id 68 gets
          // CoverItemImplBinding.
          return new ItemGameConfigBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_game_config is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMGAMEREVENUEHISTORY: {
        if ("layout/item_game_revenue_history_0".equals(tag)) {
          // item_game_revenue_history, local id 60, is built as WeekStatBinding.
          return new WeekStatBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_game_revenue_history is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMGAMEREVENUETOP: {
        if ("layout/item_game_revenue_top_0".equals(tag)) {
          // item_game_revenue_top, local id 61, yields StallWeekBinding.
          return new StallWeekBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_game_revenue_top is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMGAMEREVENUEWEEK: {
        if ("layout/item_game_revenue_week_0".equals(tag)) {
          // item_game_revenue_week, local id 62, becomes GameRevenueWeekBindingImpl.
          return new GameRevenueWeekBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_game_revenue_week is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMGIFTDATA: {
        if ("layout/item_gift_data_0".equals(tag)) {
        }
        throw new IllegalArgumentException("The tag for item_gift_data is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMGIFTRECORD: {
        if ("layout/item_gift_record_0".equals(tag)) {
          // item_gift_record yields GiftRecordItemBindingImpl. The page layout
          // fragment_gift_record at id 42 uses FragmentGiftRecordBinding.
          return new GiftRecordItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_gift_record is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMINVITEFAMILY: {
        if ("layout/item_invite_family_0".equals(tag)) {
          // item_invite_family, local id 65, becomes ItemInviteFamilyBindingImpl.
          return new ItemInviteFamilyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_invite_family is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMINVITEMEMBER: {
        if ("layout/item_invite_member_0".equals(tag)) {
          // item_invite_member, local id 66, is built as InviteMemberBindingImpl.
          return new InviteMemberBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_invite_member is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPKRANKINGNOMAL: {
        if ("layout/item_pk_ranking_nomal_0".equals(tag)) {
          // item_pk_ranking_nomal keeps that spelling in its tag. Its case builds
          // PkRankImplBinding.
          return new PkRankImplBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_pk_ranking_nomal is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMROOMGAMECONFIG: {
        if ("layout/item_room_game_config_0".equals(tag)) {
          // item_room_game_config, local id 68, becomes CoverItemImplBinding.
          return new CoverItemImplBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_room_game_config is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMROOMSHAREAVATAR: {
        if ("layout/item_room_share_avatar_0".equals(tag)) {
          // item_room_share_avatar, local id 69, yields UserCheckItemBinding.
          return new UserCheckItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_room_share_avatar is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSUGGESTWORD: {
        if ("layout/item_suggest_word_0".equals(tag)) {
          // item_suggest_word, local id 70, is built as LabelTextBinding.
          return new LabelTextBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_suggest_word is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMWORKTIMEHISTORY: {
        if ("layout/item_work_time_history_0".equals(tag)) {
          // item_work_time_history becomes RoomFollowingTimeImplBinding, while its title row at id
          // 72 uses ItemWorkTimeHistoryTitleBinding.
          return new RoomFollowingTimeImplBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_work_time_history is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMWORKTIMEHISTORYTITLE: {
        if ("layout/item_work_time_history_title_0".equals(tag)) {
          return new ItemWorkTimeHistoryTitleBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_work_time_history_title is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMWORKTIMEMONTH: {
        if ("layout/item_work_time_month_0".equals(tag)) {
          // item_work_time_month, local id 73, yields MonthProfitBinding.
          return new MonthProfitBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_work_time_month is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTBGMLISTEMPTY: {
        if ("layout/layout_bgmlist_empty_0".equals(tag)) {
          // layout_bgmlist_empty, local id 74, is built as AddButtonBinding.
          return new AddButtonBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_bgmlist_empty is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTFAMILYTAG: {
        if ("layout/layout_family_tag_0".equals(tag)) {
          // layout_family_tag is local id 75, and (75 - 1) / 50 = 1 places it in this method. It
          // becomes TagBindingImpl.
          return new TagBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_family_tag is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTINCOMEITEM: {
        if ("layout/layout_income_item_0".equals(tag)) {
          // layout_income_item yields GoldTimeBindingImpl, and layout_income_title_item at id 77
          // yields GoldRechargeItemBindingImpl.
          return new GoldTimeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_income_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTINCOMETITLEITEM: {
        if ("layout/layout_income_title_item_0".equals(tag)) {
          return new GoldRechargeItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_income_title_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTINVITEWHEATGIFT: {
        if ("layout/layout_invite_wheat_gift_0".equals(tag)) {
          // layout_invite_wheat_gift (id 78) becomes GiftInviteBindingImpl, and the plural
          // layout_invite_wheat_gifts (id 79) becomes GiftListBindingImpl. Their tags differ only
          // by the trailing s.
          return new GiftInviteBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_invite_wheat_gift is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTINVITEWHEATGIFTS: {
        if ("layout/layout_invite_wheat_gifts_0".equals(tag)) {
          return new GiftListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_invite_wheat_gifts is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTITEMBINDDATEDIALOGREQUEST: {
        if ("layout/layout_item_binddate_dialog_request_0".equals(tag)) {
          // layout_item_binddate_dialog_request, local id 80, is built as SeatUserInfoBinding.
          return new SeatUserInfoBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_item_binddate_dialog_request is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTITEMBINDDATEDIALOGREQUESTLISTWORK: {
        if ("layout/layout_item_binddate_dialog_requestlistwork_0".equals(tag)) {
          // layout_item_binddate_dialog_requestlistwork, local id 81, yields
          // BindDateRequestBindingImpl. This is not the dialog class
          // BindDateRequestDialogImplBinding used by ids 18 and 19.
          return new BindDateRequestBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_item_binddate_dialog_requestlistwork is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTITEMNEWMICDIALOGREQUEST: {
        if ("layout/layout_item_newmic_dialog_request_0".equals(tag)) {
          // layout_item_newmic_dialog_request, local id 82, becomes UserRankBinding.
          return new UserRankBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_item_newmic_dialog_request is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTITEMNEWMICDIALOGREQUESTLISTWORK: {
        if ("layout/layout_item_newmic_dialog_requestlistwork_0".equals(tag)) {
          // layout_item_newmic_dialog_requestlistwork, local id 83, is built as
          // FriendRequestItemBinding.
          return new FriendRequestItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_item_newmic_dialog_requestlistwork is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTMYROOM: {
        if ("layout/layout_my_room_0".equals(tag)) {
          return new LayoutMyRoomBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_my_room is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTNEWMICSEATLAYOUT: {
        if ("layout/layout_newmic_seatlayout_0".equals(tag)) {
          return new LayoutNewmicSeatlayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_newmic_seatlayout is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTNEWMICSEATLAYOUTITEM: {
        if ("layout/layout_newmic_seatlayout_item_0".equals(tag)) {
          // layout_newmic_seatlayout_item, local id 86, yields LayoutNewmicSeatlayoutItemBinding.
          // Its parent layout at id 85 uses LayoutNewmicSeatlayoutBinding.
          return new LayoutNewmicSeatlayoutItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_newmic_seatlayout_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTRANKITEM: {
        if ("layout/layout_rank_item_0".equals(tag)) {
          // layout_rank_item, local id 87, is built as RankItemBinding.
          return new RankItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_rank_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTRECENTROOM: {
        if ("layout/layout_recent_room_0".equals(tag)) {
          // layout_recent_room, local id 88, becomes RoomItemBindingImpl.
          return new RoomItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_recent_room is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTROOMLISTNEW: {
        if ("layout/layout_room_list_new_0".equals(tag)) {
          return new LayoutRoomListNewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_room_list_new is invalid. Received: " + tag);
      }
      case  LAYOUT_PKCOUNTDOWNVIEW: {
        if ("layout/pk_count_down_view_0".equals(tag)) {
          // The single view becomes a one-element array. The View[] overload of getDataBinder
          // builds the same class from the caller's full array instead.
          return new CountDownViewBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for pk_count_down_view is invalid. Received: " + tag);
      }
      case  LAYOUT_ROOMACTIVITY: {
        if ("layout/room_activity_0".equals(tag)) {
          // room_activity, local id 91, yields RoomActivityBindingImpl.
          return new RoomActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for room_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_ROOMADSLAYOUT: {
        if ("layout/room_ads_layout_0".equals(tag)) {
          // room_ads_layout, local id 92, is built as RoomStubsBinding.
          return new RoomStubsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for room_ads_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ROOMFRAGMENTNEWMIC: {
        if ("layout/room_fragment_newmic_0".equals(tag)) {
          // room_fragment_newmic, local id 93, becomes ChatRoomBinding.
          return new ChatRoomBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for room_fragment_newmic is invalid. Received: " + tag);
      }
      case  LAYOUT_ROOMINFOLAYOUT: {
        if ("layout/room_info_layout_0".equals(tag)) {
          // As with pk_count_down_view, the one root view is wrapped in an array because
          // RoomHeaderBindingImpl takes View[].
          return new RoomHeaderBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for room_info_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ROOMINFOSETTINGSPOP: {
        if ("layout/room_info_settings_pop_0".equals(tag)) {
          // room_info_settings_pop, local id 95, is built as RoomSettingsBinding.
          return new RoomSettingsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for room_info_settings_pop is invalid. Received: " + tag);
      }
      case  LAYOUT_ROOMLEVELLAYOUT: {
        if ("layout/room_level_layout_0".equals(tag)) {
          // room_level_layout yields RoomLevelInfoBinding, while room_level_layout_use_roominfo at
          // id 97 yields RoomLevelLayoutImplBinding.
          return new RoomLevelInfoBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for room_level_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ROOMLEVELLAYOUTUSEROOMINFO: {
        if ("layout/room_level_layout_use_roominfo_0".equals(tag)) {
          return new RoomLevelLayoutImplBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for room_level_layout_use_roominfo is invalid. Received: " + tag);
      }
      case  LAYOUT_ROOMLOADINGLAYOUT: {
        if ("layout/room_loading_layout_0".equals(tag)) {
          // room_loading_layout, local id 98, becomes RoomLoadingLayoutBinding.
          return new RoomLoadingLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for room_loading_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWPKLEVELPROGRESS: {
        if ("layout/view_pk_level_progress_0".equals(tag)) {
          // view_pk_level_progress, local id 99, is built as LevelProgressBinding.
          return new LevelProgressBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_pk_level_progress is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWPKPANEL: {
        if ("layout/view_pk_panel_0".equals(tag)) {
          // view_pk_panel is local id 100, the last id this method serves. It becomes
          // PkPanelBinding.
          return new PkPanelBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_pk_panel is invalid. Received: " + tag);
      }
    }
    // Reached only for an id with no case here, for example 101 when this method is called
    // directly.
    return null;
  }

  /**
   * Holds only local id 101, view_pk_score_ratio, built as BattleScoreBinding. getDataBinder would
   * also route ids 102 to 150 here, so cases for new layouts numbered in that range belong in this
   * method.
   */
  public final ViewDataBinding createThirdGroupBinding(DataBindingComponent component, View view,
      int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      case  LAYOUT_VIEWPKSCORERATIO: {
        if ("layout/view_pk_score_ratio_0".equals(tag)) {
          return new BattleScoreBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_pk_score_ratio is invalid. Received: " + tag);
      }
    }
    // Any id other than 101 returns null here.
    return null;
  }

  /**
   * Builds a binding from several root views, for layouts whose binding class takes an array. Only
   * local ids 90 (pk_count_down_view) and 94 (room_info_layout) have cases. Any other known layout
   * falls out of the switch and returns null, as does an unknown one. The tag is read from
   * views[0] alone, so the first element must be the tagged root.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before the lookup, so views[0] below is always present.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked; the tags of the other elements are never read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        // A known layout whose first view has no tag fails here, even if it is not one of the two
        // array layouts handled below.
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_PKCOUNTDOWNVIEW: {
          if ("layout/pk_count_down_view_0".equals(tag)) {
            // The caller's array is passed to the constructor as it is, not wrapped again.
            return new CountDownViewBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for pk_count_down_view is invalid. Received: " + tag);
        }
        case  LAYOUT_ROOMINFOLAYOUT: {
          if ("layout/room_info_layout_0".equals(tag)) {
            // Same array handling as pk_count_down_view, with room_info_layout's own tag checked
            // first.
            return new RoomHeaderBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for room_info_layout is invalid. Received: " + tag);
        }
      }
    }
    // Reached for unknown layouts, for empty input already handled above, and for any known layout
    // other than ids 90 and 94.
    return null;
  }

  /**
   * Returns null for every id, because this mapper keeps no table of BR names.
   */
  @Override
  public String convertBrIdToString(int localId) {
    return null;
  }

  /**
   * Works the opposite way to the tag checks: it looks the tag string up in TagLookup and returns
   * its R.layout id, or 0 when the tag is not one of this module's. Example:
   * layout/room_activity_0 gives R.layout.room_activity, while layout/other_0 gives 0. A null tag
   * is a legal HashMap key and also gives 0, since no null key is stored.
   */
  @Override
  public int getLayoutId(String tag) {
    Integer tmpVal = TagLookup.layoutIdByTag.get(tag);
    // The null check must come before unboxing, because unboxing a null Integer throws
    // NullPointerException. Here 0 serves as the no-match value, just as it does for
    // SparseIntArray above.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Maps each tag string to its R.layout id. Each key must equal the literal its case compares, or
   * getLayoutId and getDataBinder would name different layouts for the same view. Being a nested
   * static class, it is initialized on its first use, not when the outer class loads.
   */
  public static class TagLookup {
    /**
     * The initial capacity of 101 matches the number of tags put in below.
     */
    public static final HashMap<String, Integer> layoutIdByTag = new HashMap<String, Integer>(101);

    static {
      // The entries follow the same order as INTERNAL_LAYOUT_ID_LOOKUP, and every tag has the form
      // layout/<resource name>_0. A layout added there needs its tag added here as well, or
      // getLayoutId returns 0 for it.
      layoutIdByTag.put("layout/activity_bgmlist_0", R.layout.activity_bgmlist);
      layoutIdByTag.put("layout/activity_choicecountry_0", R.layout.activity_choicecountry);
      layoutIdByTag.put("layout/activity_family_banner_0", R.layout.activity_family_banner);
      layoutIdByTag.put("layout/activity_family_banner2_0", R.layout.activity_family_banner2);
      layoutIdByTag.put("layout/activity_newcreateroom_0", R.layout.activity_newcreateroom);
      layoutIdByTag.put("layout/activity_report_chat_record_0", R.layout.activity_report_chat_record);
      layoutIdByTag.put("layout/activity_select_room_background_0", R.layout.activity_select_room_background);
      layoutIdByTag.put("layout/activity_task_0", R.layout.activity_task);
      layoutIdByTag.put("layout/activity_update_room_0", R.layout.activity_update_room);
      layoutIdByTag.put("layout/activity_withdraw_0", R.layout.activity_withdraw);
      layoutIdByTag.put("layout/dialog_anchor_family_invite_0", R.layout.dialog_anchor_family_invite);
      layoutIdByTag.put("layout/dialog_exit_recommend_0", R.layout.dialog_exit_recommend);
      layoutIdByTag.put("layout/dialog_game_setting_0", R.layout.dialog_game_setting);
      layoutIdByTag.put("layout/dialog_home_room_guide_0", R.layout.dialog_home_room_guide);
      layoutIdByTag.put("layout/dialog_match_block_0", R.layout.dialog_match_block);
      layoutIdByTag.put("layout/dialog_match_follow_0", R.layout.dialog_match_follow);
      layoutIdByTag.put("layout/dialog_matching_retaim_0", R.layout.dialog_matching_retaim);
      layoutIdByTag.put("layout/dialog_newmic_dialog_requestlistwork_0", R.layout.dialog_newmic_dialog_requestlistwork);
      layoutIdByTag.put("layout/dialog_newmic_requestlist_0", R.layout.dialog_newmic_requestlist);
      layoutIdByTag.put("layout/dialog_noaction_layout_0", R.layout.dialog_noaction_layout);
      layoutIdByTag.put("layout/dialog_pk_explain_0", R.layout.dialog_pk_explain);
      layoutIdByTag.put("layout/dialog_pk_level_up_0", R.layout.dialog_pk_level_up);
      layoutIdByTag.put("layout/dialog_pk_result_display_0", R.layout.dialog_pk_result_display);
      layoutIdByTag.put("layout/dialog_room_exit_0", R.layout.dialog_room_exit);
      layoutIdByTag.put("layout/dialog_room_guide_0", R.layout.dialog_room_guide);
      layoutIdByTag.put("layout/dialog_room_level_up_0", R.layout.dialog_room_level_up);
      layoutIdByTag.put("layout/dialog_sign_success_0", R.layout.dialog_sign_success);
      layoutIdByTag.put("layout/dialog_start_pk_0", R.layout.dialog_start_pk);
      layoutIdByTag.put("layout/dialog_user_family_invite_0", R.layout.dialog_user_family_invite);
      layoutIdByTag.put("layout/emotion_dialog_0", R.layout.emotion_dialog);
      layoutIdByTag.put("layout/family_settings_pop_0", R.layout.family_settings_pop);
      layoutIdByTag.put("layout/fragment_anchor_work_data_0", R.layout.fragment_anchor_work_data);
      layoutIdByTag.put("layout/fragment_emoji_0", R.layout.fragment_emoji);
      layoutIdByTag.put("layout/fragment_family_0", R.layout.fragment_family);
      layoutIdByTag.put("layout/fragment_family_ranking_0", R.layout.fragment_family_ranking);
      layoutIdByTag.put("layout/fragment_family_recommend_0", R.layout.fragment_family_recommend);
      layoutIdByTag.put("layout/fragment_for_base_room_0", R.layout.fragment_for_base_room);
      layoutIdByTag.put("layout/fragment_framily_recommend_0", R.layout.fragment_framily_recommend);
      layoutIdByTag.put("layout/fragment_free_background_0", R.layout.fragment_free_background);
      layoutIdByTag.put("layout/fragment_game_revenue_0", R.layout.fragment_game_revenue);
      layoutIdByTag.put("layout/fragment_gift_data_0", R.layout.fragment_gift_data);
      layoutIdByTag.put("layout/fragment_gift_record_0", R.layout.fragment_gift_record);
      layoutIdByTag.put("layout/fragment_income_0", R.layout.fragment_income);
      layoutIdByTag.put("layout/fragment_paid_background_0", R.layout.fragment_paid_background);
      layoutIdByTag.put("layout/fragment_pk_ranking_0", R.layout.fragment_pk_ranking);
      layoutIdByTag.put("layout/fragment_privilege_description_0", R.layout.fragment_privilege_description);
      layoutIdByTag.put("layout/fragment_rank_today_0", R.layout.fragment_rank_today);
      layoutIdByTag.put("layout/fragment_rank_total_0", R.layout.fragment_rank_total);
      layoutIdByTag.put("layout/fragment_rank_week_0", R.layout.fragment_rank_week);
      layoutIdByTag.put("layout/fragment_revenue_0", R.layout.fragment_revenue);
      layoutIdByTag.put("layout/fragment_room_base_list_0", R.layout.fragment_room_base_list);
      layoutIdByTag.put("layout/fragment_room_follow_list_0", R.layout.fragment_room_follow_list);
      layoutIdByTag.put("layout/fragment_room_game_sheet_0", R.layout.fragment_room_game_sheet);
      layoutIdByTag.put("layout/fragment_room_list_0", R.layout.fragment_room_list);
      layoutIdByTag.put("layout/fragment_room_recent_0", R.layout.fragment_room_recent);
      layoutIdByTag.put("layout/fragment_room_recent_list_0", R.layout.fragment_room_recent_list);
      layoutIdByTag.put("layout/fragment_room_share_sheet_0", R.layout.fragment_room_share_sheet);
      layoutIdByTag.put("layout/fragment_work_time_0", R.layout.fragment_work_time);
      layoutIdByTag.put("layout/item_game_config_0", R.layout.item_game_config);
      layoutIdByTag.put("layout/item_game_revenue_history_0", R.layout.item_game_revenue_history);
      layoutIdByTag.put("layout/item_game_revenue_top_0", R.layout.item_game_revenue_top);
      layoutIdByTag.put("layout/item_game_revenue_week_0", R.layout.item_game_revenue_week);
      layoutIdByTag.put("layout/item_gift_data_0", R.layout.item_gift_data);
      layoutIdByTag.put("layout/item_gift_record_0", R.layout.item_gift_record);
      layoutIdByTag.put("layout/item_invite_family_0", R.layout.item_invite_family);
      layoutIdByTag.put("layout/item_invite_member_0", R.layout.item_invite_member);
      layoutIdByTag.put("layout/item_pk_ranking_nomal_0", R.layout.item_pk_ranking_nomal);
      layoutIdByTag.put("layout/item_room_game_config_0", R.layout.item_room_game_config);
      layoutIdByTag.put("layout/item_room_share_avatar_0", R.layout.item_room_share_avatar);
      layoutIdByTag.put("layout/item_suggest_word_0", R.layout.item_suggest_word);
      layoutIdByTag.put("layout/item_work_time_history_0", R.layout.item_work_time_history);
      layoutIdByTag.put("layout/item_work_time_history_title_0", R.layout.item_work_time_history_title);
      layoutIdByTag.put("layout/item_work_time_month_0", R.layout.item_work_time_month);
      layoutIdByTag.put("layout/layout_bgmlist_empty_0", R.layout.layout_bgmlist_empty);
      layoutIdByTag.put("layout/layout_family_tag_0", R.layout.layout_family_tag);
      layoutIdByTag.put("layout/layout_income_item_0", R.layout.layout_income_item);
      layoutIdByTag.put("layout/layout_income_title_item_0", R.layout.layout_income_title_item);
      layoutIdByTag.put("layout/layout_invite_wheat_gift_0", R.layout.layout_invite_wheat_gift);
      layoutIdByTag.put("layout/layout_invite_wheat_gifts_0", R.layout.layout_invite_wheat_gifts);
      layoutIdByTag.put("layout/layout_item_binddate_dialog_request_0", R.layout.layout_item_binddate_dialog_request);
      layoutIdByTag.put("layout/layout_item_binddate_dialog_requestlistwork_0", R.layout.layout_item_binddate_dialog_requestlistwork);
      layoutIdByTag.put("layout/layout_item_newmic_dialog_request_0", R.layout.layout_item_newmic_dialog_request);
      layoutIdByTag.put("layout/layout_item_newmic_dialog_requestlistwork_0", R.layout.layout_item_newmic_dialog_requestlistwork);
      layoutIdByTag.put("layout/layout_my_room_0", R.layout.layout_my_room);
      layoutIdByTag.put("layout/layout_newmic_seatlayout_0", R.layout.layout_newmic_seatlayout);
      layoutIdByTag.put("layout/layout_newmic_seatlayout_item_0", R.layout.layout_newmic_seatlayout_item);
      layoutIdByTag.put("layout/layout_rank_item_0", R.layout.layout_rank_item);
      layoutIdByTag.put("layout/layout_recent_room_0", R.layout.layout_recent_room);
      layoutIdByTag.put("layout/layout_room_list_new_0", R.layout.layout_room_list_new);
      layoutIdByTag.put("layout/pk_count_down_view_0", R.layout.pk_count_down_view);
      layoutIdByTag.put("layout/room_activity_0", R.layout.room_activity);
      layoutIdByTag.put("layout/room_ads_layout_0", R.layout.room_ads_layout);
      layoutIdByTag.put("layout/room_fragment_newmic_0", R.layout.room_fragment_newmic);
      layoutIdByTag.put("layout/room_info_layout_0", R.layout.room_info_layout);
      layoutIdByTag.put("layout/room_info_settings_pop_0", R.layout.room_info_settings_pop);
      layoutIdByTag.put("layout/room_level_layout_0", R.layout.room_level_layout);
      layoutIdByTag.put("layout/room_level_layout_use_roominfo_0", R.layout.room_level_layout_use_roominfo);
      layoutIdByTag.put("layout/room_loading_layout_0", R.layout.room_loading_layout);
      layoutIdByTag.put("layout/view_pk_level_progress_0", R.layout.view_pk_level_progress);
      layoutIdByTag.put("layout/view_pk_panel_0", R.layout.view_pk_panel);
      // This last entry pairs with local id 101, the only layout handled by
      // createThirdGroupBinding.
      layoutIdByTag.put("layout/view_pk_score_ratio_0", R.layout.view_pk_score_ratio);
    }
  }
}
