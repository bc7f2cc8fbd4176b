/*
 * Resolves data binding objects for this module's layouts through two table lookups and a tag
 * check. idToIndex turns a layout resource id into an index from 1 to 167. getDataBinder splits
 * that range into groups of 50 and hands the index to one of four createBindingGroup methods. That
 * method compares the root view's tag with the text expected for the index before it constructs a
 * binding. LayoutTags.tagIds maps the same tag texts back to resource ids for getLayoutId, so
 * table entries, case labels and tag literals must agree for a layout to resolve.
 */
package com.dallenia.star;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.binding.HomeMenuBinding;
import app.ui.binding.SimpleItemBinding;
import app.ui.binding.ConstraintItemBindingImpl;
import app.ui.binding.ItemEmptyBinding;
import app.ui.binding.ImmerseFormBinding;
import app.ui.binding.ActivityBinding;
import app.ui.binding.ActivityFamilyMemberBinding;
import app.ui.binding.ImmerseTitleBinding;
import app.ui.binding.FamilyMessageBindingImpl;
import app.ui.binding.ActivityFamilyShareChatBinding;
import app.ui.binding.FrameLayoutBindingImpl;
import app.ui.binding.FrameBindingImpl;
import app.ui.binding.ContainerFragmentBindingImpl;
import app.ui.binding.SimpleRootBinding;
import app.ui.binding.ActivityUpgradeBindingImpl;
import app.ui.binding.SingleRootBinding;
import app.ui.binding.WebViewActivityBindingImpl;
import app.ui.binding.DialogAddInviteCodeBinding;
import app.ui.binding.DialogBindBinding;
import app.ui.binding.DialogBindRechargeBinding;
import app.ui.binding.DialogBindedGiftBinding;
import app.ui.binding.ImageRecyclerBindingImpl;
import app.ui.binding.DialogCreateRoomBinding;
import app.ui.binding.ImageFrameBinding;
import app.ui.binding.DialogEndScoreBinding;
import app.ui.binding.DialogFeedbackBinding;
import app.ui.binding.DialogFriendUserBinding;
import app.ui.binding.ItemBindingImpl;
import app.ui.binding.DialogGameLevelUpBinding;
import app.ui.binding.DialogGameUserBinding;
import app.ui.binding.TitledListBindingImpl;
import app.ui.binding.DialogGenderBinding;
import app.ui.binding.ImageBindingImpl;
import app.ui.binding.ItemPageBinding;
import app.ui.binding.RecyclerLayoutBinding;
import app.ui.binding.StatusItemBinding;
import app.ui.binding.TitleBarBinding;
import app.ui.binding.StoreDetailBinding;
import app.ui.binding.DialogShareFamilyBinding;
import app.ui.binding.DialogSignListBinding;
import app.ui.binding.DialogStorePropsPriceBinding;
import app.ui.binding.DialogUndoBinding;
import app.ui.binding.SummaryItemBindingImpl;
import app.ui.binding.ProfileCardBindingImpl;
import app.ui.binding.AboutFragmentBindingImpl;
import app.ui.binding.AccountSecurityBindingImpl;
import app.ui.binding.ItemListBinding;
import app.ui.binding.ListItemBinding;
import app.ui.binding.ListContainerBinding;
import app.ui.binding.FragmentBindPhoneBinding;
import app.ui.binding.FragmentBlockBinding;
import app.ui.binding.FragmentBottomGoldBinding;
import app.ui.binding.CharmTitleBindingImpl;
import app.ui.binding.FragmentChatDetailBinding;
import app.ui.binding.FragmentDiamondBinding;
import app.ui.binding.FragmentDiamondRecordBinding;
import app.ui.binding.EditProfileBindingImpl;
import app.ui.binding.ImmerseTitleBindingImpl;
import app.ui.binding.ItemCheckBinding;
import app.ui.binding.FragmentGameBinding;
import app.ui.binding.FragmentGameStoreBinding;
import app.ui.binding.FragmentGoldBinding;
import app.ui.binding.FragmentGoldHelpBinding;
import app.ui.binding.FragmentGoldItemBinding;
import app.ui.binding.FragmentGoldNewBinding;
import app.ui.binding.GroupChatDelMemberBinding;
import app.ui.binding.GroupChatSettingBinding;
import app.ui.binding.FragmentGroupChatSetNameBinding;
import app.ui.binding.HomeFragmentBinding;
import app.ui.binding.LanguageFragmentBindingImpl;
import app.ui.binding.FragmentLevelBinding;
import app.ui.binding.FragmentLoginBindingImpl;
import app.ui.binding.FragmentMainBinding;
import app.ui.binding.MatchingFragmentBinding;
import app.ui.binding.MessageBinding;
import app.ui.binding.MineUserBinding;
import app.ui.binding.FragmentNobleBinding;
import app.ui.binding.FragmentPaymentMBinding;
import app.ui.binding.PopFragmentBinding;
import app.ui.binding.PopInputBinding;
import app.ui.binding.FragmentRecordBinding;
import app.ui.binding.FragmentRegisterAvatarBinding;
import app.ui.binding.RegisterGenderBindingImpl;
import app.ui.binding.FragmentRegisterNameBindingImpl;
import app.ui.binding.FragmentRegisterNameOldBinding;
import app.ui.binding.RoomListFragmentBinding;
import app.ui.binding.SettingBindingImpl;
import app.ui.binding.ItemSwitchBinding;
import app.ui.binding.SimpleBinding;
import app.ui.binding.FragmentSplashAdBinding;
import app.ui.binding.MineUserInfoBinding;
import app.ui.binding.FragmentVipBinding;
import app.ui.binding.ItemAudienceBindingImpl;
import app.ui.binding.AvatarBindingImpl;
import app.ui.binding.ItemBackpackAnimItemBinding;
import app.ui.binding.ItemBackpackBubbleItemBinding;
import app.ui.binding.ItemBackpackChessItemBinding;
import app.ui.binding.ItemBackpackDiceItemBinding;
import app.ui.binding.ItemBackpackFrameItemBinding;
import app.ui.binding.ItemBackpackMountItemBinding;
import app.ui.binding.ItemBackpackTabBinding;
import app.ui.binding.ItemBagBinding;
import app.ui.binding.MineHeaderBinding;
import app.ui.binding.TitleBinding;
import app.ui.binding.ItemChatMeAudioBinding;
import app.ui.binding.ItemChatMeGiftPackBinding;
import app.ui.binding.ItemChatMeImageBinding;
import app.ui.binding.ItemChatMeInviteFamilyBindingImpl;
import app.ui.binding.ItemChatMePackBinding;
import app.ui.binding.ContentItemBindingImpl;
import app.ui.binding.BubbleMessageImplBinding;
import app.ui.binding.ItemChatOtherAudioBinding;
import app.ui.binding.ItemChatOtherGiftPackBinding;
import app.ui.binding.ItemChatOtherImageBinding;
import app.ui.binding.HeaderCardBinding;
import app.ui.binding.RoomMessageBubbleBinding;
import app.ui.binding.ItemChatOtherPackBinding;
import app.ui.binding.ItemContentBinding;
import app.ui.binding.ItemChatOtherTextBinding;
import app.ui.binding.ItemChatSystemNotifyBinding;
import app.ui.binding.UserInfoBindingImpl;
import app.ui.binding.TextPairBinding;
import app.ui.binding.ItemDiamondExchangeBinding;
import app.ui.binding.ItemTitleBinding;
import app.ui.binding.ItemFamilyApplyMemberBinding;
import app.ui.binding.ItemFamilyApplyMemberRequestBindingImpl;
import app.ui.binding.RankItemBindingImpl;
import app.ui.binding.ItemFamilyMessageBinding;
import app.ui.binding.ItemFamilyShareAvatarBinding;
import app.ui.binding.ItemFamilyShareFriendBindingImpl;
import app.ui.binding.GameUserInfoBindingImpl;
import app.ui.binding.ItemGiftBinding;
import app.ui.binding.ItemGiftUserBinding;
import app.ui.binding.ItemGiftWallBinding;
import app.ui.binding.ImageOnlyBindingImpl;
import app.ui.binding.AvatarItemBindingImpl;
import app.ui.binding.ItemMemberAvatarBindingImpl;
import app.ui.binding.TextRowBinding;
import app.ui.binding.ItemServerInfoBinding;
import app.ui.binding.ItemStorePropsItemBinding;
import app.ui.binding.ItemStorePropsPriceListBinding;
import app.ui.binding.ItemVipDescBinding;
import app.ui.binding.LayoutAudienceBinding;
import app.ui.binding.LayoutBillingItemBinding;
import app.ui.binding.LayoutBillingItem2Binding;
import app.ui.binding.LayoutBillingItemNewBinding;
import app.ui.binding.ChatItemBinding;
import app.ui.binding.TitleSubtitleBindingImpl;
import app.ui.binding.LayoutFamilyEntraceBinding;
import app.ui.binding.LayoutGameContactsItemBinding;
import app.ui.binding.LayoutGiftBinding;
import app.ui.binding.LayoutInviteCodeItemBinding;
import app.ui.binding.DialogTitleBinding;
import app.ui.binding.LayoutPaymentMethodItemBindingImpl;
import app.ui.binding.LayoutSignItemBinding;
import app.ui.binding.LayoutSignItem7Binding;
import app.ui.binding.LayoutVoiceRecordingBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Answers the androidx data binding runtime through the overrides below. All lookup state sits in
 * two static tables filled once in static initializers, so an instance carries no fields of its
 * own and any number of instances share the same tables.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Dense index for each of this module's layout resource ids, 1 through 167. Zero is never used
   * as an index because SparseIntArray.get returns 0 for an absent key, and getDataBinder reads 0
   * as "not one of ours". The initial capacity of 167 equals the number of puts below, so filling
   * the array needs no growth.
   */
  public static final SparseIntArray idToIndex = new SparseIntArray(167);

  static {
    // Each index appears once and follows the order of the entries here. An index fixes both the
    // group method, through (index - 1) / 50, and the case label inside that method, so
    // renumbering one entry means moving its case to match.
    idToIndex.put(R.layout.activity_anchor_data, 1);
    idToIndex.put(R.layout.activity_avatar, 2);
    idToIndex.put(R.layout.activity_chat, 3);
    idToIndex.put(R.layout.activity_chat_list, 4);
    idToIndex.put(R.layout.activity_create_family, 5);
    idToIndex.put(R.layout.activity_family_detail, 6);
    idToIndex.put(R.layout.activity_family_member, 7);
    idToIndex.put(R.layout.activity_family_member_request, 8);
    idToIndex.put(R.layout.activity_family_noti, 9);
    idToIndex.put(R.layout.activity_family_share_chat, 10);
    idToIndex.put(R.layout.activity_game_props, 11);
    idToIndex.put(R.layout.activity_google_billing, 12);
    // activity_main gets 13; (13 - 1) / 50 = 0, so it is built in createBindingGroup0 under case
    // 13.
    idToIndex.put(R.layout.activity_main, 13);
    idToIndex.put(R.layout.activity_splash, 14);
    idToIndex.put(R.layout.activity_upgrade, 15);
    idToIndex.put(R.layout.activity_user_info, 16);
    idToIndex.put(R.layout.activity_webview, 17);
    idToIndex.put(R.layout.dialog_add_invite_code, 18);
    idToIndex.put(R.layout.dialog_bind, 19);
    idToIndex.put(R.layout.dialog_bind_recharge, 20);
    idToIndex.put(R.layout.dialog_binded_gift, 21);
    idToIndex.put(R.layout.dialog_choose_anchor, 22);
    idToIndex.put(R.layout.dialog_create_room, 23);
    idToIndex.put(R.layout.dialog_du_game_guide, 24);
    idToIndex.put(R.layout.dialog_end_score, 25);
    idToIndex.put(R.layout.dialog_feedback, 26);
    idToIndex.put(R.layout.dialog_friend_user, 27);
    idToIndex.put(R.layout.dialog_game_kick, 28);
    idToIndex.put(R.layout.dialog_game_level_up, 29);
    idToIndex.put(R.layout.dialog_game_store, 30);
    idToIndex.put(R.layout.dialog_game_user, 31);
    idToIndex.put(R.layout.dialog_game_user_list, 32);
    idToIndex.put(R.layout.dialog_gender, 33);
    idToIndex.put(R.layout.dialog_gift_tips, 34);
    idToIndex.put(R.layout.dialog_member_operation, 35);
    idToIndex.put(R.layout.dialog_month_choose, 36);
    idToIndex.put(R.layout.dialog_pay_limit, 37);
    idToIndex.put(R.layout.dialog_permission, 38);
    idToIndex.put(R.layout.dialog_recharge, 39);
    idToIndex.put(R.layout.dialog_share_family, 40);
    idToIndex.put(R.layout.dialog_sign_list, 41);
    idToIndex.put(R.layout.dialog_store_props_price, 42);
    idToIndex.put(R.layout.dialog_undo, 43);
    idToIndex.put(R.layout.dialog_user_level_up, 44);
    idToIndex.put(R.layout.dialog_welcome, 45);
    idToIndex.put(R.layout.fragment_about, 46);
    idToIndex.put(R.layout.fragment_account_security, 47);
    idToIndex.put(R.layout.fragment_anchor_game_data, 48);
    idToIndex.put(R.layout.fragment_anchor_gift_data, 49);
    // Index 50 is the last one in group 0, since (50 - 1) / 50 = 0 in integer division; the next
    // entry starts a new group.
    idToIndex.put(R.layout.fragment_anchor_work_datas, 50);
    // Index 51 opens group 1: (51 - 1) / 50 = 1, so fragment_bind_phone is resolved in
    // createBindingGroup1 rather than group 0.
    idToIndex.put(R.layout.fragment_bind_phone, 51);
    idToIndex.put(R.layout.fragment_block, 52);
    idToIndex.put(R.layout.fragment_bottom_gold, 53);
    idToIndex.put(R.layout.fragment_charm, 54);
    idToIndex.put(R.layout.fragment_chat_detail, 55);
    idToIndex.put(R.layout.fragment_diamond, 56);
    idToIndex.put(R.layout.fragment_diamond_record, 57);
    idToIndex.put(R.layout.fragment_edit, 58);
    idToIndex.put(R.layout.fragment_email, 59);
    idToIndex.put(R.layout.fragment_family_uplevel, 60);
    idToIndex.put(R.layout.fragment_fan_list, 61);
    idToIndex.put(R.layout.fragment_game, 62);
    idToIndex.put(R.layout.fragment_game_store, 63);
    idToIndex.put(R.layout.fragment_gold, 64);
    idToIndex.put(R.layout.fragment_gold_help, 65);
    idToIndex.put(R.layout.fragment_gold_item, 66);
    idToIndex.put(R.layout.fragment_gold_new, 67);
    idToIndex.put(R.layout.fragment_group_chat_del_member, 68);
    idToIndex.put(R.layout.fragment_group_chat_set, 69);
    idToIndex.put(R.layout.fragment_group_chat_set_name, 70);
    // fragment_home is 71; (71 - 1) / 50 = 1 sends it to createBindingGroup1, where case 71
    // expects the tag "layout/fragment_home_0".
    idToIndex.put(R.layout.fragment_home, 71);
    idToIndex.put(R.layout.fragment_language, 72);
    idToIndex.put(R.layout.fragment_level, 73);
    idToIndex.put(R.layout.fragment_login, 74);
    idToIndex.put(R.layout.fragment_main, 75);
    idToIndex.put(R.layout.fragment_matching, 76);
    idToIndex.put(R.layout.fragment_message, 77);
    idToIndex.put(R.layout.fragment_mine, 78);
    idToIndex.put(R.layout.fragment_noble, 79);
    idToIndex.put(R.layout.fragment_payment_m, 80);
    idToIndex.put(R.layout.fragment_pop, 81);
    idToIndex.put(R.layout.fragment_pop_input, 82);
    idToIndex.put(R.layout.fragment_record, 83);
    idToIndex.put(R.layout.fragment_register, 84);
    idToIndex.put(R.layout.fragment_register_avatar, 85);
    idToIndex.put(R.layout.fragment_register_gender, 86);
    idToIndex.put(R.layout.fragment_register_name, 87);
    idToIndex.put(R.layout.fragment_register_name_old, 88);
    idToIndex.put(R.layout.fragment_room_list_new, 89);
    idToIndex.put(R.layout.fragment_set, 90);
    idToIndex.put(R.layout.fragment_share_chats, 91);
    idToIndex.put(R.layout.fragment_share_friends, 92);
    idToIndex.put(R.layout.fragment_splash, 93);
    idToIndex.put(R.layout.fragment_splash_ad, 94);
    idToIndex.put(R.layout.fragment_user, 95);
    idToIndex.put(R.layout.fragment_vip, 96);
    idToIndex.put(R.layout.item_audience, 97);
    idToIndex.put(R.layout.item_avatar, 98);
    idToIndex.put(R.layout.item_backpack_anim_item, 99);
    // Index 100 closes group 1 because 99 / 50 = 1.
    idToIndex.put(R.layout.item_backpack_bubble_item, 100);
    // Index 101 is the first of group 2: 100 / 50 = 2.
    idToIndex.put(R.layout.item_backpack_chess_item, 101);
    idToIndex.put(R.layout.item_backpack_dice_item, 102);
    idToIndex.put(R.layout.item_backpack_frame_item, 103);
    idToIndex.put(R.layout.item_backpack_list_item, 104);
    idToIndex.put(R.layout.item_backpack_mount_item, 105);
    idToIndex.put(R.layout.item_backpack_tab, 106);
    idToIndex.put(R.layout.item_bag, 107);
    idToIndex.put(R.layout.item_block, 108);
    idToIndex.put(R.layout.item_chat_common, 109);
    idToIndex.put(R.layout.item_chat_me_audio, 110);
    idToIndex.put(R.layout.item_chat_me_gift_pack, 111);
    idToIndex.put(R.layout.item_chat_me_image, 112);
    idToIndex.put(R.layout.item_chat_me_invite_family, 113);
    idToIndex.put(R.layout.item_chat_me_pack, 114);
    idToIndex.put(R.layout.item_chat_me_room_share, 115);
    idToIndex.put(R.layout.item_chat_me_text, 116);
    idToIndex.put(R.layout.item_chat_other_audio, 117);
    idToIndex.put(R.layout.item_chat_other_gift_pack, 118);
    idToIndex.put(R.layout.item_chat_other_image, 119);
    idToIndex.put(R.layout.item_chat_other_invite_family, 120);
    idToIndex.put(R.layout.item_chat_other_luddy_coins, 121);
    idToIndex.put(R.layout.item_chat_other_pack, 122);
    idToIndex.put(R.layout.item_chat_other_room_share, 123);
    idToIndex.put(R.layout.item_chat_other_text, 124);
    idToIndex.put(R.layout.item_chat_system_notify, 125);
    idToIndex.put(R.layout.item_chat_top, 126);
    idToIndex.put(R.layout.item_choose_anchor, 127);
    idToIndex.put(R.layout.item_diamond_exchange, 128);
    idToIndex.put(R.layout.item_diamond_record, 129);
    idToIndex.put(R.layout.item_family_apply_member, 130);
    idToIndex.put(R.layout.item_family_apply_member_request, 131);
    idToIndex.put(R.layout.item_family_del_member, 132);
    idToIndex.put(R.layout.item_family_message, 133);
    idToIndex.put(R.layout.item_family_share_avatar, 134);
    idToIndex.put(R.layout.item_family_share_friend, 135);
    idToIndex.put(R.layout.item_game_online_user, 136);
    idToIndex.put(R.layout.item_game_props_item, 137);
    idToIndex.put(R.layout.item_game_store_item, 138);
    idToIndex.put(R.layout.item_game_store_price, 139);
    idToIndex.put(R.layout.item_game_store_tab, 140);
    idToIndex.put(R.layout.item_gift, 141);
    idToIndex.put(R.layout.item_gift_user, 142);
    idToIndex.put(R.layout.item_gift_wall, 143);
    idToIndex.put(R.layout.item_home_game_config, 144);
    idToIndex.put(R.layout.item_medal, 145);
    idToIndex.put(R.layout.item_member_avatar, 146);
    idToIndex.put(R.layout.item_pay_record, 147);
    idToIndex.put(R.layout.item_server_info, 148);
    idToIndex.put(R.layout.item_store_props_item, 149);
    // Index 150 is the last in group 2, since 149 / 50 = 2.
    idToIndex.put(R.layout.item_store_props_price_list, 150);
    // Index 151 starts group 3 (150 / 50 = 3). That group holds only the 17 layouts numbered 151
    // to 167.
    idToIndex.put(R.layout.item_vip_desc, 151);
    idToIndex.put(R.layout.layout_audience, 152);
    idToIndex.put(R.layout.layout_billing_item, 153);
    idToIndex.put(R.layout.layout_billing_item2, 154);
    idToIndex.put(R.layout.layout_billing_item_new, 155);
    idToIndex.put(R.layout.layout_chat_contacts_item, 156);
    idToIndex.put(R.layout.layout_chat_friend, 157);
    idToIndex.put(R.layout.layout_family_entrace, 158);
    idToIndex.put(R.layout.layout_game_contacts_item, 159);
    idToIndex.put(R.layout.layout_gift, 160);
    idToIndex.put(R.layout.layout_home_room_item, 161);
    idToIndex.put(R.layout.layout_invite_code_item, 162);
    idToIndex.put(R.layout.layout_leave_room, 163);
    idToIndex.put(R.layout.layout_payment_method_item, 164);
    idToIndex.put(R.layout.layout_sign_item, 165);
    idToIndex.put(R.layout.layout_sign_item7, 166);
    // 167 is the highest index and matches the capacity given above. A further entry would take
    // 168, still group 3 because 167 / 50 = 3. It would need its own case in createBindingGroup3
    // to produce anything but null, plus a LayoutTags entry for getLayoutId.
    idToIndex.put(R.layout.layout_voice_recording, 167);
  }

  /**
   * Returns the mappers of other packages, freshly constructed on each call and in the order
   * added. The data binding runtime combines them with this one, so a layout id that getDataBinder
   * here answers with null can still be resolved by one of them.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // A capacity of 10 matches the ten mappers added below, so the list does not need to grow.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(10);
    // The androidx base adapters mapper is first. The nine that follow live in other packages and
    // have no entries in idToIndex.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.dallenia.chatroom.DataBinderMapperImpl());
    result.add(new com.dallenia.chatroomgift.DataBinderMapperImpl());
    result.add(new com.dallenia.chatroomsignal.DataBinderMapperImpl());
    result.add(new com.dallenia.chatroomweb.DataBinderMapperImpl());
    result.add(new com.dallenia.room.DataBinderMapperImpl());
    result.add(new com.dallenia.star.baselib.DataBinderMapperImpl());
    result.add(new com.dallenia.star.billing.DataBinderMapperImpl());
    result.add(new com.dallenia.star.common.data.DataBinderMapperImpl());
    return result;
  }

  /**
   * Builds the binding for a layout with a single root view. layoutId is mapped to its index, the
   * index picks a group by (index - 1) / 50, and the group method checks the tag before
   * constructing. For example, R.layout.fragment_home becomes 71, then group 1, then case 71.
   * Layout ids missing from idToIndex give null, not an exception.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get yields 0 for a key that was never put. Real indices start at 1, so 0
    // unambiguously means the layout is not in this table.
    int localizedLayoutId = idToIndex.get(layoutId);
    // Only positive indices go further; any other layoutId skips straight to the null at the end
    // without reading the view at all.
    if(localizedLayoutId > 0) {
      // The root view's tag carries the layout name and a variant suffix, for example
      // "layout/fragment_home_0". The group methods match on this exact text.
      final Object tag = view.getTag();
      // A known layout whose root has no tag cannot be checked, so this fails with an unchecked
      // exception rather than returning null. The check also guarantees that the group methods
      // receive a non-null tag when called from here.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Layouts are handled in groups of 50 per method.
      switch ((localizedLayoutId - 1) / 50) {
        // Indices 1 to 50: (1 - 1) / 50 = 0 and (50 - 1) / 50 = 0.
        case 0: {
          return createBindingGroup0(component, view, localizedLayoutId, tag);
        }
        // Indices 51 to 100; for 100, 99 / 50 = 1 by integer division.
        case 1: {
          return createBindingGroup1(component, view, localizedLayoutId, tag);
        }
        // Indices 101 to 150; 150 gives 149 / 50 = 2.
        case 2: {
          return createBindingGroup2(component, view, localizedLayoutId, tag);
        }
        // Indices 151 to 167. The largest, 167, gives 166 / 50 = 3, so no fifth group is reachable
        // while the table stops at 167.
        case 3: {
          return createBindingGroup3(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Reached when layoutId is not in idToIndex. The caller gets null, which lets another mapper
    // handle the id.
    return null;
  }

  /**
   * Form used for layouts whose content is an array of root views. It performs the same index
   * lookup as the single-view form and imposes the same tag precondition, but reads the tag from
   * the first view.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // A null or empty array returns null before views[0] is read; indexing an empty array would
    // otherwise throw ArrayIndexOutOfBoundsException.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same lookup as the single-view form, with 0 meaning the id is not in this table.
    int localizedLayoutId = idToIndex.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is examined; the remaining views in the array are not read.
      final Object tag = views[0].getTag();
      // An untagged first view of a known layout raises the same RuntimeException as an untagged
      // single root.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse lookup from a root tag string to a layout resource id, through LayoutTags.tagIds. The
   * result can be fed back into getDataBinder: "layout/fragment_home_0" gives
   * R.layout.fragment_home, which idToIndex turns into 71.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag yields 0 without touching the map. Because 0 is also the answer for an unknown
    // tag, a caller cannot tell those two cases apart.
    if (tag == null) {
      return 0;
    }
    // The value is kept boxed so that a missing key shows up as null instead of throwing a
    // NullPointerException on unboxing.
    Integer tmpVal = LayoutTags.tagIds.get(tag);
    // Unboxed only after the null check. A tag such as "layout/fragment_home_1" gives 0, since
    // every key registered in tagIds ends in "_0".
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
  return null;
  }

  /**
   * Handles indices 1 to 50. Each case compares the tag with one literal and throws
   * IllegalArgumentException when they differ. Where the matching branch holds a constructor call,
   * a new binding is returned on every call, with nothing cached. The method is public, but
   * getDataBinder is the path that keeps the index within 1 to 50 and the tag non-null.
   */
  public final ViewDataBinding createBindingGroup0(DataBindingComponent component, View view,
      int localizedLayoutId, Object tag) {
    // Case labels are idToIndex values, not resource ids; passing R.layout.activity_avatar
    // directly would miss every label and return null.
    switch (localizedLayoutId) {
      // Index 1 is activity_anchor_data, the first entry put into idToIndex.
      case 1: {
        // The literal sits on the left, so equals returns false instead of throwing for a null or
        // non-String tag. The comparison is exact: the "layout/" prefix, the name and the "_0"
        // suffix must all match.
        if ("layout/activity_anchor_data_0".equals(tag)) {
          // The component and the root view are passed to the constructor unchanged; this method
          // does no work on the view itself.
          return new HomeMenuBinding(component, view);
        }
        // Thrown for any other tag, including a different layout's tag. The message quotes what
        // was received; for example, a root tagged "layout/activity_avatar_0" arriving under index
        // 1 reports that string.
        throw new IllegalArgumentException("The tag for activity_anchor_data is invalid. Received: " + tag);
      }
      // activity_avatar is index 2 and builds SimpleItemBinding. The class to construct is fixed
      // by this case, not derived from the layout name.
      case 2: {
        if ("layout/activity_avatar_0".equals(tag)) {
          return new SimpleItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_avatar is invalid. Received: " + tag);
      }
      case 3: {
        if ("layout/activity_chat_0".equals(tag)) {
          return new ConstraintItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_chat is invalid. Received: " + tag);
      }
      // Index 4. Because the match is exact, the tag of activity_chat_list cannot be confused with
      // the shorter "layout/activity_chat_0" handled by case 3, even though one name starts with
      // the other.
      case 4: {
        if ("layout/activity_chat_list_0".equals(tag)) {
          return new ItemEmptyBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_chat_list is invalid. Received: " + tag);
      }
      case 5: {
        if ("layout/activity_create_family_0".equals(tag)) {
          return new ImmerseFormBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_create_family is invalid. Received: " + tag);
      }
      case 6: {
        if ("layout/activity_family_detail_0".equals(tag)) {
          return new ActivityBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_family_detail is invalid. Received: " + tag);
      }
      case 7: {
        if ("layout/activity_family_member_0".equals(tag)) {
          return new ActivityFamilyMemberBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_family_member is invalid. Received: " + tag);
      }
      // Index 8 builds ImmerseTitleBinding. Index 60 later builds ImmerseTitleBindingImpl, a
      // different class, so the two cases cannot be merged by name.
      case 8: {
        if ("layout/activity_family_member_request_0".equals(tag)) {
          return new ImmerseTitleBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_family_member_request is invalid. Received: " + tag);
      }
      case 9: {
        if ("layout/activity_family_noti_0".equals(tag)) {
          return new FamilyMessageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_family_noti is invalid. Received: " + tag);
      }
      case 10: {
        if ("layout/activity_family_share_chat_0".equals(tag)) {
          return new ActivityFamilyShareChatBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_family_share_chat is invalid. Received: " + tag);
      }
      case 11: {
        if ("layout/activity_game_props_0".equals(tag)) {
          return new FrameLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_game_props is invalid. Received: " + tag);
      }
      case 12: {
        if ("layout/activity_google_billing_0".equals(tag)) {
          return new FrameBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_google_billing is invalid. Received: " + tag);
      }
      // activity_main, index 13. (13 - 1) / 50 = 0 is what routes it here.
      case 13: {
        if ("layout/activity_main_0".equals(tag)) {
          return new ContainerFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
      }
      case 14: {
        if ("layout/activity_splash_0".equals(tag)) {
          return new SimpleRootBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
      }
      case 15: {
        if ("layout/activity_upgrade_0".equals(tag)) {
          return new ActivityUpgradeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_upgrade is invalid. Received: " + tag);
      }
      case 16: {
        if ("layout/activity_user_info_0".equals(tag)) {
          return new SingleRootBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_user_info is invalid. Received: " + tag);
      }
      // Index 17. A root tagged "layout/activity_webview_1" still throws here, because only the _0
      // text is accepted.
      case 17: {
        if ("layout/activity_webview_0".equals(tag)) {
          return new WebViewActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_webview is invalid. Received: " + tag);
      }
      case 18: {
        if ("layout/dialog_add_invite_code_0".equals(tag)) {
          return new DialogAddInviteCodeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_add_invite_code is invalid. Received: " + tag);
      }
      // dialog_bind is 19 and dialog_bind_recharge is 20; their tags share a prefix but differ as
      // whole strings, so each case accepts only its own.
      case 19: {
        if ("layout/dialog_bind_0".equals(tag)) {
          return new DialogBindBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_bind is invalid. Received: " + tag);
      }
      case 20: {
        if ("layout/dialog_bind_recharge_0".equals(tag)) {
          return new DialogBindRechargeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_bind_recharge is invalid. Received: " + tag);
      }
      case 21: {
        if ("layout/dialog_binded_gift_0".equals(tag)) {
          return new DialogBindedGiftBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_binded_gift is invalid. Received: " + tag);
      }
      // dialog_choose_anchor is 22 and builds ImageRecyclerBindingImpl. The layout
      // item_choose_anchor, at 127, is handled far away in group 2.
      case 22: {
        if ("layout/dialog_choose_anchor_0".equals(tag)) {
          return new ImageRecyclerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_choose_anchor is invalid. Received: " + tag);
      }
      case 23: {
        if ("layout/dialog_create_room_0".equals(tag)) {
          return new DialogCreateRoomBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_create_room is invalid. Received: " + tag);
      }
      case 24: {
        if ("layout/dialog_du_game_guide_0".equals(tag)) {
          return new ImageFrameBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_du_game_guide is invalid. Received: " + tag);
      }
      // Index 25; (25 - 1) / 50 = 0, so this layout sits in the middle of group 0.
      case 25: {
        if ("layout/dialog_end_score_0".equals(tag)) {
          return new DialogEndScoreBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_end_score is invalid. Received: " + tag);
      }
      case 26: {
        if ("layout/dialog_feedback_0".equals(tag)) {
          return new DialogFeedbackBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_feedback is invalid. Received: " + tag);
      }
      case 27: {
        if ("layout/dialog_friend_user_0".equals(tag)) {
          return new DialogFriendUserBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_friend_user is invalid. Received: " + tag);
      }
      // dialog_game_kick, index 28, builds ItemBindingImpl; the choice of class is recorded only
      // here.
      case 28: {
        if ("layout/dialog_game_kick_0".equals(tag)) {
          return new ItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_game_kick is invalid. Received: " + tag);
      }
      case 29: {
        if ("layout/dialog_game_level_up_0".equals(tag)) {
          return new DialogGameLevelUpBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_game_level_up is invalid. Received: " + tag);
      }
      case 30: {
        if ("layout/dialog_game_store_0".equals(tag)) {
        }
        throw new IllegalArgumentException("The tag for dialog_game_store is invalid. Received: " + tag);
      }
      case 31: {
        if ("layout/dialog_game_user_0".equals(tag)) {
          return new DialogGameUserBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_game_user is invalid. Received: " + tag);
      }
      case 32: {
        // dialog_game_user_list is 32, one after dialog_game_user at 31. The exact match keeps the
        // list tag from satisfying case 31.
        if ("layout/dialog_game_user_list_0".equals(tag)) {
          return new TitledListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_game_user_list is invalid. Received: " + tag);
      }
      case 33: {
        if ("layout/dialog_gender_0".equals(tag)) {
          return new DialogGenderBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_gender is invalid. Received: " + tag);
      }
      case 34: {
        if ("layout/dialog_gift_tips_0".equals(tag)) {
          return new ImageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_gift_tips is invalid. Received: " + tag);
      }
      case 35: {
        if ("layout/dialog_member_operation_0".equals(tag)) {
          return new ItemPageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_member_operation is invalid. Received: " + tag);
      }
      case 36: {
        if ("layout/dialog_month_choose_0".equals(tag)) {
          return new RecyclerLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_month_choose is invalid. Received: " + tag);
      }
      case 37: {
        if ("layout/dialog_pay_limit_0".equals(tag)) {
          return new StatusItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_pay_limit is invalid. Received: " + tag);
      }
      // Index 38. A wrong tag raises IllegalArgumentException, which is unchecked and is not
      // caught anywhere in this class.
      case 38: {
        if ("layout/dialog_permission_0".equals(tag)) {
          return new TitleBarBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_permission is invalid. Received: " + tag);
      }
      case 39: {
        if ("layout/dialog_recharge_0".equals(tag)) {
          return new StoreDetailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_recharge is invalid. Received: " + tag);
      }
      case 40: {
        if ("layout/dialog_share_family_0".equals(tag)) {
          return new DialogShareFamilyBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_share_family is invalid. Received: " + tag);
      }
      case 41: {
        if ("layout/dialog_sign_list_0".equals(tag)) {
          return new DialogSignListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_sign_list is invalid. Received: " + tag);
      }
      case 42: {
        if ("layout/dialog_store_props_price_0".equals(tag)) {
          return new DialogStorePropsPriceBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_store_props_price is invalid. Received: " + tag);
      }
      case 43: {
        if ("layout/dialog_undo_0".equals(tag)) {
          return new DialogUndoBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_undo is invalid. Received: " + tag);
      }
      // dialog_user_level_up, index 44; (44 - 1) / 50 = 0.
      case 44: {
        if ("layout/dialog_user_level_up_0".equals(tag)) {
          return new SummaryItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_user_level_up is invalid. Received: " + tag);
      }
      case 45: {
        if ("layout/dialog_welcome_0".equals(tag)) {
          return new ProfileCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_welcome is invalid. Received: " + tag);
      }
      // Index 46 is the first fragment layout; the dialog layouts end at 45 with dialog_welcome.
      case 46: {
        if ("layout/fragment_about_0".equals(tag)) {
          return new AboutFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_about is invalid. Received: " + tag);
      }
      case 47: {
        if ("layout/fragment_account_security_0".equals(tag)) {
          return new AccountSecurityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_account_security is invalid. Received: " + tag);
      }
      case 48: {
        if ("layout/fragment_anchor_game_data_0".equals(tag)) {
          return new ItemListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_anchor_game_data is invalid. Received: " + tag);
      }
      // Index 49 builds ListItemBinding, while 48 builds ItemListBinding; the two cases differ
      // only in the class and tag they name.
      case 49: {
        if ("layout/fragment_anchor_gift_data_0".equals(tag)) {
          return new ListItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_anchor_gift_data is invalid. Received: " + tag);
      }
      // Index 50 is the upper edge of this group: (50 - 1) / 50 = 0, while 51 would already go to
      // group 1.
      case 50: {
        if ("layout/fragment_anchor_work_datas_0".equals(tag)) {
          return new ListContainerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_anchor_work_datas is invalid. Received: " + tag);
      }
    }
    // Reached only when localizedLayoutId is outside 1 to 50. getDataBinder never passes such a
    // value here, but a direct call can.
    return null;
  }

  /**
   * Handles indices 51 to 100 by the same tag-check-then-construct rule as group 0. Every tag
   * literal here is also a key in LayoutTags.tagIds, so a tag that getLayoutId accepts maps back
   * to an index in this range.
   */
  public final ViewDataBinding createBindingGroup1(DataBindingComponent component, View view,
      int localizedLayoutId, Object tag) {
    // Labels run from 51 to 100 without gaps, so every index that getDataBinder routes here (those
    // with (index - 1) / 50 = 1) finds a case.
    switch (localizedLayoutId) {
      // Index 51, the smallest value in this group; (51 - 1) / 50 = 1.
      case 51: {
        if ("layout/fragment_bind_phone_0".equals(tag)) {
          return new FragmentBindPhoneBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_bind_phone is invalid. Received: " + tag);
      }
      case 52: {
        if ("layout/fragment_block_0".equals(tag)) {
          return new FragmentBlockBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_block is invalid. Received: " + tag);
      }
      case 53: {
        if ("layout/fragment_bottom_gold_0".equals(tag)) {
          return new FragmentBottomGoldBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_bottom_gold is invalid. Received: " + tag);
      }
      // fragment_charm is 54 and builds CharmTitleBindingImpl; the case fixes the class, whatever
      // the layout is named.
      case 54: {
        if ("layout/fragment_charm_0".equals(tag)) {
          return new CharmTitleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_charm is invalid. Received: " + tag);
      }
      case 55: {
        if ("layout/fragment_chat_detail_0".equals(tag)) {
          return new FragmentChatDetailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_chat_detail is invalid. Received: " + tag);
      }
      case 56: {
        if ("layout/fragment_diamond_0".equals(tag)) {
          return new FragmentDiamondBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_diamond is invalid. Received: " + tag);
      }
      case 57: {
        if ("layout/fragment_diamond_record_0".equals(tag)) {
          return new FragmentDiamondRecordBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_diamond_record is invalid. Received: " + tag);
      }
      // fragment_edit, index 58, builds EditProfileBindingImpl.
      case 58: {
        if ("layout/fragment_edit_0".equals(tag)) {
          return new EditProfileBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_edit is invalid. Received: " + tag);
      }
      case 59: {
        if ("layout/fragment_email_0".equals(tag)) {
        }
        throw new IllegalArgumentException("The tag for fragment_email is invalid. Received: " + tag);
      }
      case 60: {
        if ("layout/fragment_family_uplevel_0".equals(tag)) {
          return new ImmerseTitleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_family_uplevel is invalid. Received: " + tag);
      }
      case 61: {
        if ("layout/fragment_fan_list_0".equals(tag)) {
          return new ItemCheckBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_fan_list is invalid. Received: " + tag);
      }
      case 62: {
        if ("layout/fragment_game_0".equals(tag)) {
          return new FragmentGameBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_game is invalid. Received: " + tag);
      }
      case 63: {
        if ("layout/fragment_game_store_0".equals(tag)) {
          return new FragmentGameStoreBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_game_store is invalid. Received: " + tag);
      }
      // fragment_gold is 64, followed by gold_help at 65, gold_item at 66 and gold_new at 67. All
      // four tags start with "layout/fragment_gold", and only an exact equals keeps them apart.
      case 64: {
        if ("layout/fragment_gold_0".equals(tag)) {
          return new FragmentGoldBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_gold is invalid. Received: " + tag);
      }
      case 65: {
        if ("layout/fragment_gold_help_0".equals(tag)) {
          return new FragmentGoldHelpBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_gold_help is invalid. Received: " + tag);
      }
      case 66: {
        if ("layout/fragment_gold_item_0".equals(tag)) {
          return new FragmentGoldItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_gold_item is invalid. Received: " + tag);
      }
      case 67: {
        if ("layout/fragment_gold_new_0".equals(tag)) {
          return new FragmentGoldNewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_gold_new is invalid. Received: " + tag);
      }
      case 68: {
        if ("layout/fragment_group_chat_del_member_0".equals(tag)) {
          return new GroupChatDelMemberBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_group_chat_del_member is invalid. Received: " + tag);
      }
      case 69: {
        if ("layout/fragment_group_chat_set_0".equals(tag)) {
          return new GroupChatSettingBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_group_chat_set is invalid. Received: " + tag);
      }
      case 70: {
        if ("layout/fragment_group_chat_set_name_0".equals(tag)) {
          return new FragmentGroupChatSetNameBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_group_chat_set_name is invalid. Received: " + tag);
      }
      // Index 71. The tag "layout/fragment_home_0" is also the key that getLayoutId maps back to
      // R.layout.fragment_home.
      case 71: {
        if ("layout/fragment_home_0".equals(tag)) {
          return new HomeFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
      }
      case 72: {
        if ("layout/fragment_language_0".equals(tag)) {
          return new LanguageFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_language is invalid. Received: " + tag);
      }
      case 73: {
        if ("layout/fragment_level_0".equals(tag)) {
          return new FragmentLevelBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_level is invalid. Received: " + tag);
      }
      // fragment_login, index 74; (74 - 1) / 50 = 1.
      case 74: {
        if ("layout/fragment_login_0".equals(tag)) {
          return new FragmentLoginBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_login is invalid. Received: " + tag);
      }
      case 75: {
        if ("layout/fragment_main_0".equals(tag)) {
          return new FragmentMainBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_main is invalid. Received: " + tag);
      }
      case 76: {
        if ("layout/fragment_matching_0".equals(tag)) {
          return new MatchingFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_matching is invalid. Received: " + tag);
      }
      // Index 77 builds MessageBinding. Each call yields a new instance, so two roots inflated
      // from this layout get separate bindings.
      case 77: {
        if ("layout/fragment_message_0".equals(tag)) {
          return new MessageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_message is invalid. Received: " + tag);
      }
      case 78: {
        if ("layout/fragment_mine_0".equals(tag)) {
          return new MineUserBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_mine is invalid. Received: " + tag);
      }
      case 79: {
        if ("layout/fragment_noble_0".equals(tag)) {
          return new FragmentNobleBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_noble is invalid. Received: " + tag);
      }
      case 80: {
        if ("layout/fragment_payment_m_0".equals(tag)) {
          return new FragmentPaymentMBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_payment_m is invalid. Received: " + tag);
      }
      // fragment_pop is 81 and fragment_pop_input is 82. A view tagged
      // "layout/fragment_pop_input_0" reaching case 81 would throw, not fall through.
      case 81: {
        if ("layout/fragment_pop_0".equals(tag)) {
          return new PopFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_pop is invalid. Received: " + tag);
      }
      case 82: {
        if ("layout/fragment_pop_input_0".equals(tag)) {
          return new PopInputBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_pop_input is invalid. Received: " + tag);
      }
      case 83: {
        if ("layout/fragment_record_0".equals(tag)) {
          return new FragmentRecordBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_record is invalid. Received: " + tag);
      }
      case 84: {
        if ("layout/fragment_register_0".equals(tag)) {
        }
        throw new IllegalArgumentException("The tag for fragment_register is invalid. Received: " + tag);
      }
      case 85: {
        if ("layout/fragment_register_avatar_0".equals(tag)) {
          return new FragmentRegisterAvatarBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_register_avatar is invalid. Received: " + tag);
      }
      case 86: {
        if ("layout/fragment_register_gender_0".equals(tag)) {
          return new RegisterGenderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_register_gender is invalid. Received: " + tag);
      }
      // fragment_register_name is 87 and its _old variant is 88; each has its own tag and its own
      // binding class.
      case 87: {
        if ("layout/fragment_register_name_0".equals(tag)) {
          return new FragmentRegisterNameBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_register_name is invalid. Received: " + tag);
      }
      case 88: {
        if ("layout/fragment_register_name_old_0".equals(tag)) {
          return new FragmentRegisterNameOldBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_register_name_old is invalid. Received: " + tag);
      }
      case 89: {
        if ("layout/fragment_room_list_new_0".equals(tag)) {
          return new RoomListFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_room_list_new is invalid. Received: " + tag);
      }
      case 90: {
        if ("layout/fragment_set_0".equals(tag)) {
          return new SettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_set is invalid. Received: " + tag);
      }
      // fragment_share_chats, index 91, builds ItemSwitchBinding.
      case 91: {
        if ("layout/fragment_share_chats_0".equals(tag)) {
          return new ItemSwitchBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_share_chats is invalid. Received: " + tag);
      }
      case 92: {
        if ("layout/fragment_share_friends_0".equals(tag)) {
        }
        throw new IllegalArgumentException("The tag for fragment_share_friends is invalid. Received: " + tag);
      }
      case 93: {
        if ("layout/fragment_splash_0".equals(tag)) {
          return new SimpleBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_splash is invalid. Received: " + tag);
      }
      case 94: {
        if ("layout/fragment_splash_ad_0".equals(tag)) {
          return new FragmentSplashAdBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_splash_ad is invalid. Received: " + tag);
      }
      // Index 95 builds MineUserInfoBinding, while index 78 (fragment_mine) builds
      // MineUserBinding; the similar class names belong to different layouts.
      case 95: {
        if ("layout/fragment_user_0".equals(tag)) {
          return new MineUserInfoBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_user is invalid. Received: " + tag);
      }
      case 96: {
        if ("layout/fragment_vip_0".equals(tag)) {
          return new FragmentVipBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_vip is invalid. Received: " + tag);
      }
      case 97: {
        if ("layout/item_audience_0".equals(tag)) {
          return new ItemAudienceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_audience is invalid. Received: " + tag);
      }
      // item_avatar is 98 and builds AvatarBindingImpl; item_member_avatar at 146 uses another
      // class.
      case 98: {
        if ("layout/item_avatar_0".equals(tag)) {
          return new AvatarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_avatar is invalid. Received: " + tag);
      }
      case 99: {
        if ("layout/item_backpack_anim_item_0".equals(tag)) {
          return new ItemBackpackAnimItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_backpack_anim_item is invalid. Received: " + tag);
      }
      // Index 100 is the last label here because 99 / 50 = 1; item_backpack_chess_item at 101
      // moves on to group 2.
      case 100: {
        if ("layout/item_backpack_bubble_item_0".equals(tag)) {
          return new ItemBackpackBubbleItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_backpack_bubble_item is invalid. Received: " + tag);
      }
    }
    // Reached only for indices outside 51 to 100, which getDataBinder does not route here.
    return null;
  }

  /**
   * Handles indices 101 to 150 under the same rule: the tag must equal the case's literal exactly,
   * or IllegalArgumentException is thrown with the received value in the message.
   */
  public final ViewDataBinding createBindingGroup2(DataBindingComponent component, View view,
      int localizedLayoutId, Object tag) {
    // Labels cover 101 to 150, the values for which (index - 1) / 50 = 2.
    switch (localizedLayoutId) {
      // Index 101, the first of this group: 100 / 50 = 2.
      case 101: {
        if ("layout/item_backpack_chess_item_0".equals(tag)) {
          return new ItemBackpackChessItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_backpack_chess_item is invalid. Received: " + tag);
      }
      case 102: {
        if ("layout/item_backpack_dice_item_0".equals(tag)) {
          return new ItemBackpackDiceItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_backpack_dice_item is invalid. Received: " + tag);
      }
      case 103: {
        if ("layout/item_backpack_frame_item_0".equals(tag)) {
          return new ItemBackpackFrameItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_backpack_frame_item is invalid. Received: " + tag);
      }
      case 104: {
        if ("layout/item_backpack_list_item_0".equals(tag)) {
        }
        throw new IllegalArgumentException("The tag for item_backpack_list_item is invalid. Received: " + tag);
      }
      case 105: {
        if ("layout/item_backpack_mount_item_0".equals(tag)) {
          return new ItemBackpackMountItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_backpack_mount_item is invalid. Received: " + tag);
      }
      case 106: {
        if ("layout/item_backpack_tab_0".equals(tag)) {
          return new ItemBackpackTabBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_backpack_tab is invalid. Received: " + tag);
      }
      // item_bag is 107; (107 - 1) / 50 = 2.
      case 107: {
        if ("layout/item_bag_0".equals(tag)) {
          return new ItemBagBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_bag is invalid. Received: " + tag);
      }
      case 108: {
        if ("layout/item_block_0".equals(tag)) {
          return new MineHeaderBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_block is invalid. Received: " + tag);
      }
      case 109: {
        if ("layout/item_chat_common_0".equals(tag)) {
          return new TitleBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_chat_common is invalid. Received: " + tag);
      }
      // item_chat_me_audio is 110 and item_chat_other_audio is 117. The me and other layouts
      // differ by seven places in the table and by their tag text.
      case 110: {
        if ("layout/item_chat_me_audio_0".equals(tag)) {
          return new ItemChatMeAudioBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_chat_me_audio is invalid. Received: " + tag);
      }
      case 111: {
        if ("layout/item_chat_me_gift_pack_0".equals(tag)) {
          return new ItemChatMeGiftPackBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_chat_me_gift_pack is invalid. Received: " + tag);
      }
      case 112: {
        if ("layout/item_chat_me_image_0".equals(tag)) {
          return new ItemChatMeImageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_chat_me_image is invalid. Received: " + tag);
      }
      case 113: {
        if ("layout/item_chat_me_invite_family_0".equals(tag)) {
          return new ItemChatMeInviteFamilyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_chat_me_invite_family is invalid. Received: " + tag);
      }
      case 114: {
        if ("layout/item_chat_me_pack_0".equals(tag)) {
          return new ItemChatMePackBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_chat_me_pack is invalid. Received: " + tag);
      }
      case 115: {
        if ("layout/item_chat_me_room_share_0".equals(tag)) {
          return new ContentItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_chat_me_room_share is invalid. Received: " + tag);
      }
      // item_chat_me_text, index 116, builds BubbleMessageImplBinding, while the other-side text
      // at 124 builds ItemChatOtherTextBinding.
      case 116: {
        if ("layout/item_chat_me_text_0".equals(tag)) {
          return new BubbleMessageImplBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_chat_me_text is invalid. Received: " + tag);
      }
      case 117: {
        if ("layout/item_chat_other_audio_0".equals(tag)) {
          return new ItemChatOtherAudioBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_chat_other_audio is invalid. Received: " + tag);
      }
      case 118: {
        if ("layout/item_chat_other_gift_pack_0".equals(tag)) {
          return new ItemChatOtherGiftPackBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_chat_other_gift_pack is invalid. Received: " + tag);
      }
      case 119: {
        if ("layout/item_chat_other_image_0".equals(tag)) {
          return new ItemChatOtherImageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_chat_other_image is invalid. Received: " + tag);
      }
      // Index 120 builds HeaderCardBinding, whereas the me-side invite layout at 113 builds
      // ItemChatMeInviteFamilyBindingImpl.
      case 120: {
        if ("layout/item_chat_other_invite_family_0".equals(tag)) {
          return new HeaderCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_chat_other_invite_family is invalid. Received: " + tag);
      }
      case 121: {
        if ("layout/item_chat_other_luddy_coins_0".equals(tag)) {
          return new RoomMessageBubbleBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_chat_other_luddy_coins is invalid. Received: " + tag);
      }
      case 122: {
        if ("layout/item_chat_other_pack_0".equals(tag)) {
          return new ItemChatOtherPackBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_chat_other_pack is invalid. Received: " + tag);
      }
      // item_chat_other_room_share, index 123, builds ItemContentBinding; the me-side room share
      // at 115 builds ContentItemBindingImpl.
      case 123: {
        if ("layout/item_chat_other_room_share_0".equals(tag)) {
          return new ItemContentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_chat_other_room_share is invalid. Received: " + tag);
      }
      case 124: {
        if ("layout/item_chat_other_text_0".equals(tag)) {
          return new ItemChatOtherTextBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_chat_other_text is invalid. Received: " + tag);
      }
      case 125: {
        if ("layout/item_chat_system_notify_0".equals(tag)) {
          return new ItemChatSystemNotifyBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_chat_system_notify is invalid. Received: " + tag);
      }
      // Index 126 builds UserInfoBindingImpl; (126 - 1) / 50 = 2.
      case 126: {
        if ("layout/item_chat_top_0".equals(tag)) {
          return new UserInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_chat_top is invalid. Received: " + tag);
      }
      case 127: {
        if ("layout/item_choose_anchor_0".equals(tag)) {
          return new TextPairBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_choose_anchor is invalid. Received: " + tag);
      }
      case 128: {
        if ("layout/item_diamond_exchange_0".equals(tag)) {
          return new ItemDiamondExchangeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_diamond_exchange is invalid. Received: " + tag);
      }
      case 129: {
        if ("layout/item_diamond_record_0".equals(tag)) {
          return new ItemTitleBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_diamond_record is invalid. Received: " + tag);
      }
      // item_family_apply_member is 130 and its _request variant is 131; the exact match sends
      // each tag to its own case.
      case 130: {
        if ("layout/item_family_apply_member_0".equals(tag)) {
          return new ItemFamilyApplyMemberBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_family_apply_member is invalid. Received: " + tag);
      }
      case 131: {
        if ("layout/item_family_apply_member_request_0".equals(tag)) {
          return new ItemFamilyApplyMemberRequestBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_family_apply_member_request is invalid. Received: " + tag);
      }
      case 132: {
        if ("layout/item_family_del_member_0".equals(tag)) {
          return new RankItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_family_del_member is invalid. Received: " + tag);
      }
      case 133: {
        if ("layout/item_family_message_0".equals(tag)) {
          return new ItemFamilyMessageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_family_message is invalid. Received: " + tag);
      }
      case 134: {
        if ("layout/item_family_share_avatar_0".equals(tag)) {
          return new ItemFamilyShareAvatarBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_family_share_avatar is invalid. Received: " + tag);
      }
      case 135: {
        if ("layout/item_family_share_friend_0".equals(tag)) {
          return new ItemFamilyShareFriendBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_family_share_friend is invalid. Received: " + tag);
      }
      // item_game_online_user, index 136, builds GameUserInfoBindingImpl.
      case 136: {
        if ("layout/item_game_online_user_0".equals(tag)) {
          return new GameUserInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_game_online_user is invalid. Received: " + tag);
      }
      case 137: {
        if ("layout/item_game_props_item_0".equals(tag)) {
        }
        throw new IllegalArgumentException("The tag for item_game_props_item is invalid. Received: " + tag);
      }
      case 138: {
        if ("layout/item_game_store_item_0".equals(tag)) {
        }
        throw new IllegalArgumentException("The tag for item_game_store_item is invalid. Received: " + tag);
      }
      case 139: {
        if ("layout/item_game_store_price_0".equals(tag)) {
        }
        throw new IllegalArgumentException("The tag for item_game_store_price is invalid. Received: " + tag);
      }
      case 140: {
        if ("layout/item_game_store_tab_0".equals(tag)) {
        }
        throw new IllegalArgumentException("The tag for item_game_store_tab is invalid. Received: " + tag);
      }
      // item_gift is 141, item_gift_user 142 and item_gift_wall 143; "layout/item_gift_0" equals
      // only the first of these.
      case 141: {
        if ("layout/item_gift_0".equals(tag)) {
          return new ItemGiftBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_gift is invalid. Received: " + tag);
      }
      case 142: {
        if ("layout/item_gift_user_0".equals(tag)) {
          return new ItemGiftUserBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_gift_user is invalid. Received: " + tag);
      }
      case 143: {
        if ("layout/item_gift_wall_0".equals(tag)) {
          return new ItemGiftWallBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_gift_wall is invalid. Received: " + tag);
      }
      case 144: {
        if ("layout/item_home_game_config_0".equals(tag)) {
          return new ImageOnlyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_home_game_config is invalid. Received: " + tag);
      }
      // item_medal, index 145, builds AvatarItemBindingImpl.
      case 145: {
        if ("layout/item_medal_0".equals(tag)) {
          return new AvatarItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_medal is invalid. Received: " + tag);
      }
      case 146: {
        if ("layout/item_member_avatar_0".equals(tag)) {
          return new ItemMemberAvatarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_member_avatar is invalid. Received: " + tag);
      }
      case 147: {
        if ("layout/item_pay_record_0".equals(tag)) {
          return new TextRowBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_pay_record is invalid. Received: " + tag);
      }
      case 148: {
        if ("layout/item_server_info_0".equals(tag)) {
          return new ItemServerInfoBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_server_info is invalid. Received: " + tag);
      }
      // Index 149; item_store_props_price_list at 150 has a tag that shares this prefix but is a
      // different string.
      case 149: {
        if ("layout/item_store_props_item_0".equals(tag)) {
          return new ItemStorePropsItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_store_props_item is invalid. Received: " + tag);
      }
      // Index 150, the upper edge of group 2: 149 / 50 = 2.
      case 150: {
        if ("layout/item_store_props_price_list_0".equals(tag)) {
          return new ItemStorePropsPriceListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_store_props_price_list is invalid. Received: " + tag);
      }
    }
    // Reached only for indices outside 101 to 150.
    return null;
  }

  /**
   * Handles indices 151 to 167, the 17 layouts that remain after three full groups of 50. Its
   * cases follow the same compare-then-construct rule as the other groups.
   */
  public final ViewDataBinding createBindingGroup3(DataBindingComponent component, View view,
      int localizedLayoutId, Object tag) {
    // Labels stop at 167, the largest value in idToIndex; a new layout would need its label added
    // here.
    switch (localizedLayoutId) {
      // Index 151, the first of group 3: 150 / 50 = 3.
      case 151: {
        if ("layout/item_vip_desc_0".equals(tag)) {
          return new ItemVipDescBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_vip_desc is invalid. Received: " + tag);
      }
      case 152: {
        if ("layout/layout_audience_0".equals(tag)) {
          return new LayoutAudienceBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_audience is invalid. Received: " + tag);
      }
      // layout_billing_item is 153, layout_billing_item2 is 154 and layout_billing_item_new is
      // 155. Their tags differ only after the shared prefix, so a prefix test would mix them up,
      // and the exact equals does not.
      case 153: {
        if ("layout/layout_billing_item_0".equals(tag)) {
          return new LayoutBillingItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_billing_item is invalid. Received: " + tag);
      }
      case 154: {
        if ("layout/layout_billing_item2_0".equals(tag)) {
          return new LayoutBillingItem2Binding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_billing_item2 is invalid. Received: " + tag);
      }
      case 155: {
        if ("layout/layout_billing_item_new_0".equals(tag)) {
          return new LayoutBillingItemNewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_billing_item_new is invalid. Received: " + tag);
      }
      // layout_chat_contacts_item, index 156, builds ChatItemBinding.
      case 156: {
        if ("layout/layout_chat_contacts_item_0".equals(tag)) {
          return new ChatItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_chat_contacts_item is invalid. Received: " + tag);
      }
      case 157: {
        if ("layout/layout_chat_friend_0".equals(tag)) {
          return new TitleSubtitleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_chat_friend is invalid. Received: " + tag);
      }
      case 158: {
        if ("layout/layout_family_entrace_0".equals(tag)) {
          return new LayoutFamilyEntraceBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_family_entrace is invalid. Received: " + tag);
      }
      case 159: {
        if ("layout/layout_game_contacts_item_0".equals(tag)) {
          return new LayoutGameContactsItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_game_contacts_item is invalid. Received: " + tag);
      }
      // Index 160; (160 - 1) / 50 = 3.
      case 160: {
        if ("layout/layout_gift_0".equals(tag)) {
          return new LayoutGiftBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_gift is invalid. Received: " + tag);
      }
      case 161: {
        if ("layout/layout_home_room_item_0".equals(tag)) {
        }
        throw new IllegalArgumentException("The tag for layout_home_room_item is invalid. Received: " + tag);
      }
      case 162: {
        if ("layout/layout_invite_code_item_0".equals(tag)) {
          return new LayoutInviteCodeItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_invite_code_item is invalid. Received: " + tag);
      }
      // layout_leave_room, index 163, builds DialogTitleBinding.
      case 163: {
        if ("layout/layout_leave_room_0".equals(tag)) {
          return new DialogTitleBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_leave_room is invalid. Received: " + tag);
      }
      case 164: {
        if ("layout/layout_payment_method_item_0".equals(tag)) {
          return new LayoutPaymentMethodItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_payment_method_item is invalid. Received: " + tag);
      }
      case 165: {
        if ("layout/layout_sign_item_0".equals(tag)) {
          return new LayoutSignItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_sign_item is invalid. Received: " + tag);
      }
      // layout_sign_item7 is 166, right after layout_sign_item at 165; "layout/layout_sign_item_0"
      // does not equal "layout/layout_sign_item7_0".
      case 166: {
        if ("layout/layout_sign_item7_0".equals(tag)) {
          return new LayoutSignItem7Binding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_sign_item7 is invalid. Received: " + tag);
      }
      // Index 167, the last entry; 166 / 50 = 3, so it still lands in this group.
      case 167: {
        if ("layout/layout_voice_recording_0".equals(tag)) {
          return new LayoutVoiceRecordingBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_voice_recording is invalid. Received: " + tag);
      }
    }
    // Reached only for indices outside 151 to 167.
    return null;
  }

  /**
   * Holds the reverse table from tag text to layout resource id. Because it is a nested static
   * class, its map is built the first time LayoutTags is used, typically on the first getLayoutId
   * call, not when the outer class loads.
   */
  public static class LayoutTags {
    /**
     * Keys are the same "layout/<name>_0" strings the group methods compare against, and values
     * are R.layout ids. HashMap rounds the capacity of 167 up to a table of 256, whose resize
     * threshold at load factor 0.75 is 192, so the 167 entries fit without resizing.
     */
    public static final HashMap<String, Integer> tagIds = new HashMap<String, Integer>(167);
    static {
      // activity_anchor_data maps to its resource id, which idToIndex turns into 1; the two tables
      // share layouts but not values.
      tagIds.put("layout/activity_anchor_data_0", com.dallenia.star.R.layout.activity_anchor_data);
      tagIds.put("layout/activity_avatar_0", com.dallenia.star.R.layout.activity_avatar);
      tagIds.put("layout/activity_chat_0", com.dallenia.star.R.layout.activity_chat);
      tagIds.put("layout/activity_chat_list_0", com.dallenia.star.R.layout.activity_chat_list);
      tagIds.put("layout/activity_create_family_0", com.dallenia.star.R.layout.activity_create_family);
      tagIds.put("layout/activity_family_detail_0", com.dallenia.star.R.layout.activity_family_detail);
      tagIds.put("layout/activity_family_member_0", com.dallenia.star.R.layout.activity_family_member);
      tagIds.put("layout/activity_family_member_request_0", com.dallenia.star.R.layout.activity_family_member_request);
      tagIds.put("layout/activity_family_noti_0", com.dallenia.star.R.layout.activity_family_noti);
      tagIds.put("layout/activity_family_share_chat_0", com.dallenia.star.R.layout.activity_family_share_chat);
      tagIds.put("layout/activity_game_props_0", com.dallenia.star.R.layout.activity_game_props);
      tagIds.put("layout/activity_google_billing_0", com.dallenia.star.R.layout.activity_google_billing);
      tagIds.put("layout/activity_main_0", com.dallenia.star.R.layout.activity_main);
      // "layout/activity_splash_0" yields R.layout.activity_splash, and getDataBinder then finds
      // index 14 and builds SimpleRootBinding.
      tagIds.put("layout/activity_splash_0", com.dallenia.star.R.layout.activity_splash);
      tagIds.put("layout/activity_upgrade_0", com.dallenia.star.R.layout.activity_upgrade);
      tagIds.put("layout/activity_user_info_0", com.dallenia.star.R.layout.activity_user_info);
      tagIds.put("layout/activity_webview_0", com.dallenia.star.R.layout.activity_webview);
      tagIds.put("layout/dialog_add_invite_code_0", com.dallenia.star.R.layout.dialog_add_invite_code);
      tagIds.put("layout/dialog_bind_0", com.dallenia.star.R.layout.dialog_bind);
      tagIds.put("layout/dialog_bind_recharge_0", com.dallenia.star.R.layout.dialog_bind_recharge);
      tagIds.put("layout/dialog_binded_gift_0", com.dallenia.star.R.layout.dialog_binded_gift);
      tagIds.put("layout/dialog_choose_anchor_0", com.dallenia.star.R.layout.dialog_choose_anchor);
      tagIds.put("layout/dialog_create_room_0", com.dallenia.star.R.layout.dialog_create_room);
      tagIds.put("layout/dialog_du_game_guide_0", com.dallenia.star.R.layout.dialog_du_game_guide);
      tagIds.put("layout/dialog_end_score_0", com.dallenia.star.R.layout.dialog_end_score);
      tagIds.put("layout/dialog_feedback_0", com.dallenia.star.R.layout.dialog_feedback);
      tagIds.put("layout/dialog_friend_user_0", com.dallenia.star.R.layout.dialog_friend_user);
      tagIds.put("layout/dialog_game_kick_0", com.dallenia.star.R.layout.dialog_game_kick);
      tagIds.put("layout/dialog_game_level_up_0", com.dallenia.star.R.layout.dialog_game_level_up);
      tagIds.put("layout/dialog_game_store_0", com.dallenia.star.R.layout.dialog_game_store);
      tagIds.put("layout/dialog_game_user_0", com.dallenia.star.R.layout.dialog_game_user);
      tagIds.put("layout/dialog_game_user_list_0", com.dallenia.star.R.layout.dialog_game_user_list);
      tagIds.put("layout/dialog_gender_0", com.dallenia.star.R.layout.dialog_gender);
      tagIds.put("layout/dialog_gift_tips_0", com.dallenia.star.R.layout.dialog_gift_tips);
      tagIds.put("layout/dialog_member_operation_0", com.dallenia.star.R.layout.dialog_member_operation);
      tagIds.put("layout/dialog_month_choose_0", com.dallenia.star.R.layout.dialog_month_choose);
      tagIds.put("layout/dialog_pay_limit_0", com.dallenia.star.R.layout.dialog_pay_limit);
      tagIds.put("layout/dialog_permission_0", com.dallenia.star.R.layout.dialog_permission);
      tagIds.put("layout/dialog_recharge_0", com.dallenia.star.R.layout.dialog_recharge);
      tagIds.put("layout/dialog_share_family_0", com.dallenia.star.R.layout.dialog_share_family);
      tagIds.put("layout/dialog_sign_list_0", com.dallenia.star.R.layout.dialog_sign_list);
      tagIds.put("layout/dialog_store_props_price_0", com.dallenia.star.R.layout.dialog_store_props_price);
      tagIds.put("layout/dialog_undo_0", com.dallenia.star.R.layout.dialog_undo);
      tagIds.put("layout/dialog_user_level_up_0", com.dallenia.star.R.layout.dialog_user_level_up);
      tagIds.put("layout/dialog_welcome_0", com.dallenia.star.R.layout.dialog_welcome);
      tagIds.put("layout/fragment_about_0", com.dallenia.star.R.layout.fragment_about);
      tagIds.put("layout/fragment_account_security_0", com.dallenia.star.R.layout.fragment_account_security);
      tagIds.put("layout/fragment_anchor_game_data_0", com.dallenia.star.R.layout.fragment_anchor_game_data);
      tagIds.put("layout/fragment_anchor_gift_data_0", com.dallenia.star.R.layout.fragment_anchor_gift_data);
      tagIds.put("layout/fragment_anchor_work_datas_0", com.dallenia.star.R.layout.fragment_anchor_work_datas);
      tagIds.put("layout/fragment_bind_phone_0", com.dallenia.star.R.layout.fragment_bind_phone);
      tagIds.put("layout/fragment_block_0", com.dallenia.star.R.layout.fragment_block);
      tagIds.put("layout/fragment_bottom_gold_0", com.dallenia.star.R.layout.fragment_bottom_gold);
      tagIds.put("layout/fragment_charm_0", com.dallenia.star.R.layout.fragment_charm);
      tagIds.put("layout/fragment_chat_detail_0", com.dallenia.star.R.layout.fragment_chat_detail);
      tagIds.put("layout/fragment_diamond_0", com.dallenia.star.R.layout.fragment_diamond);
      tagIds.put("layout/fragment_diamond_record_0", com.dallenia.star.R.layout.fragment_diamond_record);
      tagIds.put("layout/fragment_edit_0", com.dallenia.star.R.layout.fragment_edit);
      tagIds.put("layout/fragment_email_0", com.dallenia.star.R.layout.fragment_email);
      tagIds.put("layout/fragment_family_uplevel_0", com.dallenia.star.R.layout.fragment_family_uplevel);
      tagIds.put("layout/fragment_fan_list_0", com.dallenia.star.R.layout.fragment_fan_list);
      tagIds.put("layout/fragment_game_0", com.dallenia.star.R.layout.fragment_game);
      tagIds.put("layout/fragment_game_store_0", com.dallenia.star.R.layout.fragment_game_store);
      tagIds.put("layout/fragment_gold_0", com.dallenia.star.R.layout.fragment_gold);
      tagIds.put("layout/fragment_gold_help_0", com.dallenia.star.R.layout.fragment_gold_help);
      tagIds.put("layout/fragment_gold_item_0", com.dallenia.star.R.layout.fragment_gold_item);
      tagIds.put("layout/fragment_gold_new_0", com.dallenia.star.R.layout.fragment_gold_new);
      tagIds.put("layout/fragment_group_chat_del_member_0", com.dallenia.star.R.layout.fragment_group_chat_del_member);
      tagIds.put("layout/fragment_group_chat_set_0", com.dallenia.star.R.layout.fragment_group_chat_set);
      tagIds.put("layout/fragment_group_chat_set_name_0", com.dallenia.star.R.layout.fragment_group_chat_set_name);
      // Round trip: this key gives R.layout.fragment_home, then idToIndex gives 71, the group is
      // (71 - 1) / 50 = 1, and case 71 accepts the same string.
      tagIds.put("layout/fragment_home_0", com.dallenia.star.R.layout.fragment_home);
      tagIds.put("layout/fragment_language_0", com.dallenia.star.R.layout.fragment_language);
      tagIds.put("layout/fragment_level_0", com.dallenia.star.R.layout.fragment_level);
      tagIds.put("layout/fragment_login_0", com.dallenia.star.R.layout.fragment_login);
      tagIds.put("layout/fragment_main_0", com.dallenia.star.R.layout.fragment_main);
      tagIds.put("layout/fragment_matching_0", com.dallenia.star.R.layout.fragment_matching);
      tagIds.put("layout/fragment_message_0", com.dallenia.star.R.layout.fragment_message);
      tagIds.put("layout/fragment_mine_0", com.dallenia.star.R.layout.fragment_mine);
      tagIds.put("layout/fragment_noble_0", com.dallenia.star.R.layout.fragment_noble);
      tagIds.put("layout/fragment_payment_m_0", com.dallenia.star.R.layout.fragment_payment_m);
      tagIds.put("layout/fragment_pop_0", com.dallenia.star.R.layout.fragment_pop);
      tagIds.put("layout/fragment_pop_input_0", com.dallenia.star.R.layout.fragment_pop_input);
      tagIds.put("layout/fragment_record_0", com.dallenia.star.R.layout.fragment_record);
      tagIds.put("layout/fragment_register_0", com.dallenia.star.R.layout.fragment_register);
      tagIds.put("layout/fragment_register_avatar_0", com.dallenia.star.R.layout.fragment_register_avatar);
      tagIds.put("layout/fragment_register_gender_0", com.dallenia.star.R.layout.fragment_register_gender);
      tagIds.put("layout/fragment_register_name_0", com.dallenia.star.R.layout.fragment_register_name);
      tagIds.put("layout/fragment_register_name_old_0", com.dallenia.star.R.layout.fragment_register_name_old);
      tagIds.put("layout/fragment_room_list_new_0", com.dallenia.star.R.layout.fragment_room_list_new);
      tagIds.put("layout/fragment_set_0", com.dallenia.star.R.layout.fragment_set);
      tagIds.put("layout/fragment_share_chats_0", com.dallenia.star.R.layout.fragment_share_chats);
      tagIds.put("layout/fragment_share_friends_0", com.dallenia.star.R.layout.fragment_share_friends);
      tagIds.put("layout/fragment_splash_0", com.dallenia.star.R.layout.fragment_splash);
      tagIds.put("layout/fragment_splash_ad_0", com.dallenia.star.R.layout.fragment_splash_ad);
      tagIds.put("layout/fragment_user_0", com.dallenia.star.R.layout.fragment_user);
      tagIds.put("layout/fragment_vip_0", com.dallenia.star.R.layout.fragment_vip);
      tagIds.put("layout/item_audience_0", com.dallenia.star.R.layout.item_audience);
      tagIds.put("layout/item_avatar_0", com.dallenia.star.R.layout.item_avatar);
      tagIds.put("layout/item_backpack_anim_item_0", com.dallenia.star.R.layout.item_backpack_anim_item);
      tagIds.put("layout/item_backpack_bubble_item_0", com.dallenia.star.R.layout.item_backpack_bubble_item);
      tagIds.put("layout/item_backpack_chess_item_0", com.dallenia.star.R.layout.item_backpack_chess_item);
      tagIds.put("layout/item_backpack_dice_item_0", com.dallenia.star.R.layout.item_backpack_dice_item);
      tagIds.put("layout/item_backpack_frame_item_0", com.dallenia.star.R.layout.item_backpack_frame_item);
      tagIds.put("layout/item_backpack_list_item_0", com.dallenia.star.R.layout.item_backpack_list_item);
      tagIds.put("layout/item_backpack_mount_item_0", com.dallenia.star.R.layout.item_backpack_mount_item);
      tagIds.put("layout/item_backpack_tab_0", com.dallenia.star.R.layout.item_backpack_tab);
      tagIds.put("layout/item_bag_0", com.dallenia.star.R.layout.item_bag);
      tagIds.put("layout/item_block_0", com.dallenia.star.R.layout.item_block);
      tagIds.put("layout/item_chat_common_0", com.dallenia.star.R.layout.item_chat_common);
      tagIds.put("layout/item_chat_me_audio_0", com.dallenia.star.R.layout.item_chat_me_audio);
      tagIds.put("layout/item_chat_me_gift_pack_0", com.dallenia.star.R.layout.item_chat_me_gift_pack);
      tagIds.put("layout/item_chat_me_image_0", com.dallenia.star.R.layout.item_chat_me_image);
      tagIds.put("layout/item_chat_me_invite_family_0", com.dallenia.star.R.layout.item_chat_me_invite_family);
      tagIds.put("layout/item_chat_me_pack_0", com.dallenia.star.R.layout.item_chat_me_pack);
      tagIds.put("layout/item_chat_me_room_share_0", com.dallenia.star.R.layout.item_chat_me_room_share);
      tagIds.put("layout/item_chat_me_text_0", com.dallenia.star.R.layout.item_chat_me_text);
      tagIds.put("layout/item_chat_other_audio_0", com.dallenia.star.R.layout.item_chat_other_audio);
      tagIds.put("layout/item_chat_other_gift_pack_0", com.dallenia.star.R.layout.item_chat_other_gift_pack);
      tagIds.put("layout/item_chat_other_image_0", com.dallenia.star.R.layout.item_chat_other_image);
      tagIds.put("layout/item_chat_other_invite_family_0", com.dallenia.star.R.layout.item_chat_other_invite_family);
      tagIds.put("layout/item_chat_other_luddy_coins_0", com.dallenia.star.R.layout.item_chat_other_luddy_coins);
      tagIds.put("layout/item_chat_other_pack_0", com.dallenia.star.R.layout.item_chat_other_pack);
      tagIds.put("layout/item_chat_other_room_share_0", com.dallenia.star.R.layout.item_chat_other_room_share);
      tagIds.put("layout/item_chat_other_text_0", com.dallenia.star.R.layout.item_chat_other_text);
      tagIds.put("layout/item_chat_system_notify_0", com.dallenia.star.R.layout.item_chat_system_notify);
      tagIds.put("layout/item_chat_top_0", com.dallenia.star.R.layout.item_chat_top);
      tagIds.put("layout/item_choose_anchor_0", com.dallenia.star.R.layout.item_choose_anchor);
      tagIds.put("layout/item_diamond_exchange_0", com.dallenia.star.R.layout.item_diamond_exchange);
      tagIds.put("layout/item_diamond_record_0", com.dallenia.star.R.layout.item_diamond_record);
      tagIds.put("layout/item_family_apply_member_0", com.dallenia.star.R.layout.item_family_apply_member);
      tagIds.put("layout/item_family_apply_member_request_0", com.dallenia.star.R.layout.item_family_apply_member_request);
      tagIds.put("layout/item_family_del_member_0", com.dallenia.star.R.layout.item_family_del_member);
      tagIds.put("layout/item_family_message_0", com.dallenia.star.R.layout.item_family_message);
      tagIds.put("layout/item_family_share_avatar_0", com.dallenia.star.R.layout.item_family_share_avatar);
      tagIds.put("layout/item_family_share_friend_0", com.dallenia.star.R.layout.item_family_share_friend);
      tagIds.put("layout/item_game_online_user_0", com.dallenia.star.R.layout.item_game_online_user);
      tagIds.put("layout/item_game_props_item_0", com.dallenia.star.R.layout.item_game_props_item);
      tagIds.put("layout/item_game_store_item_0", com.dallenia.star.R.layout.item_game_store_item);
      tagIds.put("layout/item_game_store_price_0", com.dallenia.star.R.layout.item_game_store_price);
      tagIds.put("layout/item_game_store_tab_0", com.dallenia.star.R.layout.item_game_store_tab);
      tagIds.put("layout/item_gift_0", com.dallenia.star.R.layout.item_gift);
      tagIds.put("layout/item_gift_user_0", com.dallenia.star.R.layout.item_gift_user);
      tagIds.put("layout/item_gift_wall_0", com.dallenia.star.R.layout.item_gift_wall);
      tagIds.put("layout/item_home_game_config_0", com.dallenia.star.R.layout.item_home_game_config);
      tagIds.put("layout/item_medal_0", com.dallenia.star.R.layout.item_medal);
      tagIds.put("layout/item_member_avatar_0", com.dallenia.star.R.layout.item_member_avatar);
      tagIds.put("layout/item_pay_record_0", com.dallenia.star.R.layout.item_pay_record);
      tagIds.put("layout/item_server_info_0", com.dallenia.star.R.layout.item_server_info);
      tagIds.put("layout/item_store_props_item_0", com.dallenia.star.R.layout.item_store_props_item);
      tagIds.put("layout/item_store_props_price_list_0", com.dallenia.star.R.layout.item_store_props_price_list);
      tagIds.put("layout/item_vip_desc_0", com.dallenia.star.R.layout.item_vip_desc);
      tagIds.put("layout/layout_audience_0", com.dallenia.star.R.layout.layout_audience);
      tagIds.put("layout/layout_billing_item_0", com.dallenia.star.R.layout.layout_billing_item);
      // The three billing item keys differ only after "layout/layout_billing_item", and the
      // HashMap keeps them as separate keys.
      tagIds.put("layout/layout_billing_item2_0", com.dallenia.star.R.layout.layout_billing_item2);
      tagIds.put("layout/layout_billing_item_new_0", com.dallenia.star.R.layout.layout_billing_item_new);
      tagIds.put("layout/layout_chat_contacts_item_0", com.dallenia.star.R.layout.layout_chat_contacts_item);
      tagIds.put("layout/layout_chat_friend_0", com.dallenia.star.R.layout.layout_chat_friend);
      tagIds.put("layout/layout_family_entrace_0", com.dallenia.star.R.layout.layout_family_entrace);
      tagIds.put("layout/layout_game_contacts_item_0", com.dallenia.star.R.layout.layout_game_contacts_item);
      tagIds.put("layout/layout_gift_0", com.dallenia.star.R.layout.layout_gift);
      tagIds.put("layout/layout_home_room_item_0", com.dallenia.star.R.layout.layout_home_room_item);
      tagIds.put("layout/layout_invite_code_item_0", com.dallenia.star.R.layout.layout_invite_code_item);
      tagIds.put("layout/layout_leave_room_0", com.dallenia.star.R.layout.layout_leave_room);
      tagIds.put("layout/layout_payment_method_item_0", com.dallenia.star.R.layout.layout_payment_method_item);
      tagIds.put("layout/layout_sign_item_0", com.dallenia.star.R.layout.layout_sign_item);
      tagIds.put("layout/layout_sign_item7_0", com.dallenia.star.R.layout.layout_sign_item7);
      // The last of 167 entries, matching the capacity above and index 167 in idToIndex.
      tagIds.put("layout/layout_voice_recording_0", com.dallenia.star.R.layout.layout_voice_recording);
    }
  }
}
