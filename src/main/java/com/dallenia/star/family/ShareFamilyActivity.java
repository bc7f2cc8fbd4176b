/*
 * Shows a two-page share picker, a recent-chat list and a friends list, and sends a share message
 * to the recipients picked on the current page. A share_type of 1 puts the chat page first, and
 * any other value puts the friends page first; currentListIndex maps the pager position back to
 * that order, so the rest of the code can treat 0 as chat and 1 as friends. Tapping the title
 * collects user ids, plus team ids on the chat page. Depending on contentType, it then sends
 * either a room share keyed by roomId or an image share whose details are parsed from roomId as
 * JSON. The result is observed with this activity as owner, logged through StatManager and shown
 * as a toast; a successful send closes the page.
 */
package com.dallenia.star.family;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zalrivo.model.pb.Room;
import com.dallenia.chatroomsignal.RoomUserStatus;
import com.dallenia.chatroomsignal.base.BaseViewDataActivity;
import com.dallenia.chatroomsignal.model.DataResult;
import com.dallenia.chatroomsignal.widgets.immerselayout.StatusBarUtils;
import com.dallenia.stat.StatEntity;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import app.ui.binding.BannerBinding;
import app.family.adapter.FamilyPagerAdapter;
import app.family.share.FamilyShareChatFragment;
import app.family.share.FansListFragment;
import app.family.request.RecentContactsRepository;
import app.room.viewmodel.ShareViewModel;
import app.chat.invite.ChatInviteHelper;
import app.context.DensityUtils;
import app.stat2.StatManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

import xiaofei.library.hermes.R;

@Route(path = "/app/sharefamily")
public class ShareFamilyActivity
        extends BaseViewDataActivity<BannerBinding> {

    public RecentContactsRepository mainViewModel;
    public FamilyPagerAdapter pagerAdapter;
    /**
     * Declared here but not read or written anywhere in this class.
     */
    public List<RecentContact> recentContacts;
    public FamilyShareChatFragment chatFragment;
    public FansListFragment friendsFragment;
    /**
     * Only "room" and "image" (compared ignoring case) lead to a send. Any other value makes a
     * title tap do nothing once recipients are picked.
     */
    public String contentType;
    /**
     * Read from the "share_type" extra, defaulting to 1 when absent. It fixes the page order, and
     * currentListIndex depends on it.
     */
    public int shareType;
    public ShareViewModel shareViewModel;
    public long familyId;
    public String familyAvatar;
    public boolean statEnabled;
    /**
     * In the room case this holds a numeric room id. In the image case it holds a JSON object text
     * with imageUrl and eventName.
     */
    public String roomId;
    public String fromKey;

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_family_share_chat;
    }

    @Override
    public void initView() {
        mainViewModel = getActivityScopeViewModel(RecentContactsRepository.class);
        shareViewModel = getActivityScopeViewModel(ShareViewModel.class);
        // The top padding is the status bar height plus 10 dp, so the content starts below the
        // status bar.
        binding.getRoot().setPadding(0, StatusBarUtils.getStatus_height() + DensityUtils.dpToPx(10.0F), 0, 0);
        shareType = getIntent().getIntExtra("share_type", 1);
        List<Fragment> fragmentList = new ArrayList<>();
        familyId = getIntent().getLongExtra("family_id", -1L);
        familyAvatar = getIntent().getStringExtra("family_avatar");
        fromKey = getIntent().getStringExtra("key_from");
        // Both fragments get the same family id, avatar, origin key and the stat flag as it stands
        // at this moment. Later changes to statEnabled do not reach them.
        chatFragment = new FamilyShareChatFragment(familyId, familyAvatar, fromKey, statEnabled);
        friendsFragment = new FansListFragment(familyId, familyAvatar, fromKey, statEnabled);
        // The page order and the title order are built together, so tab i of the indicator always
        // names page i of the pager.
        if (shareType == 1) {
            fragmentList.add(chatFragment);
            fragmentList.add(friendsFragment);
            binding.indicator.setTitleList(Arrays.asList(getString(R.string.family_share_chat),
                    getString(R.string.family_share_friends)));
        } else {
            fragmentList.add(friendsFragment);
            fragmentList.add(chatFragment);
            binding.indicator.setTitleList(Arrays.asList(getString(R.string.family_share_friends),
                    getString(R.string.family_share_chat)));
        }
        pagerAdapter = new FamilyPagerAdapter(getSupportFragmentManager(), fragmentList);
        binding.pager.setAdapter(pagerAdapter);
        // Binds the indicator to the pager and starts on page 0, which is chat when share_type is
        // 1 and friends otherwise.
        binding.indicator.setViewPager(binding.pager, 0);

        binding.indicator.setOnIndicatorSelected((index, text) -> {
            // The event name depends only on the tab position as shown: position 0 logs the chat
            // event, and any other position logs the friends event.
            if (statEnabled && "room".equalsIgnoreCase(contentType)) {
                StatEntity entity = new StatEntity();
                entity.setCategory(RoomUserStatus.INSTANCE.getUserRoleForStat());
                entity.setLabel(roomId);
                StatManager.instance.trackEvent(index == 0 ? "voiceroom_popup_share_chat_show" :
                        "voiceroom_popup_share_friends_show", entity);
            }
        });

        // The indicator creates its tab views later, so bold them after a short delay
        binding.getRoot().postDelayed(this::boldTabTitles, 100L);

        binding.titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 1 reads the friends fragment's display list, 0 reads the chat fragment's selected
                // contacts.
                int index = currentListIndex();
                List<Long> relationUids = new ArrayList<>();
                List<String> teamIds = new ArrayList<>();
                // Example with share_type 2: pager page 0 (friends) gives index 1, so every uid
                // currently displayed in the friends list becomes a recipient.
                if (index == 1) {
                    for (int i = 0; i < friendsFragment.getDisplayList().size(); i++) {
                        relationUids.add(friendsFragment.getDisplayList().get(i).getUid());
                    }
                } else if (index == 0) {
                    for (int i = 0; i < chatFragment.getSelectedContacts().size(); i++) {
                        // A team contact adds its contact id to teamIds. It still goes through the
                        // uid step below, so it can also add a uid.
                        if (chatFragment.getSelectedContacts().get(i).getSessionType() == SessionTypeEnum.Team) {
                            teamIds.add(chatFragment.getSelectedContacts().get(i).getContactId());
                        }

                        String imId = ChatInviteHelper.getLastImIdSegment(
                                chatFragment.getSelectedContacts().get(i).getContactId());
                        // Contacts whose last id segment is empty are skipped. A non-empty segment
                        // must be numeric, otherwise Long.parseLong throws inside this click
                        // handler.
                        if (!TextUtils.isEmpty(imId)) {
                            relationUids.add(Long.parseLong(imId));
                        }
                    }
                }
                // An empty uid list stops here with a prompt, even when teamIds has entries.
                if (!relationUids.isEmpty()) {
                    if ("room".equalsIgnoreCase(contentType))  {
                        StatEntity entity = new StatEntity();
                        entity.setCategory(RoomUserStatus.INSTANCE.getUserRoleForStat());
                        entity.setLabel(roomId);
                        StatManager.instance.trackEvent(index == 0 ? "voiceroom_popup_share_chat_click" :
                                "voiceroom_popup_share_friends_click", entity);
                        // roomId must parse as a long here. The last argument is the mapped index
                        // plus one, so the chat list sends 1 and the friends list sends 2.
                        shareViewModel.sendShareMessage(Long.valueOf(roomId), relationUids, teamIds, index + 1).observe(ShareFamilyActivity.this, new Observer<DataResult<Room.SendShareMessageRsp>>() {
                            @Override
                            public void onChanged(DataResult<Room.SendShareMessageRsp> sendShareMessageRsp) {
                                // Success needs a non-null result, isSucceed() and non-null data.
                                // Anything else is treated as a failure.
                                if (sendShareMessageRsp != null && sendShareMessageRsp.isSucceed() &&
                                        sendShareMessageRsp.getData() != null) {
                                    StatEntity entity = new StatEntity();
                                    entity.setCategory(RoomUserStatus.INSTANCE.getUserRoleForStat());
                                    entity.setLabel(roomId);
                                    // The index is read again when the response arrives, so the
                                    // stats describe the page shown at that moment.
                                    int currentIndex = currentListIndex();
                                    // Total is the item count of that page's adapter. Count is the
                                    // number of selected chat contacts or displayed friends.
                                    entity.setTotal(currentIndex == 0 ? String.valueOf(chatFragment.adapter.getItemCount()) : String.valueOf(friendsFragment.adapter.getItemCount()));
                                    entity.setCount(currentIndex == 0 ? String.valueOf(chatFragment.getSelectedContacts().size()) : String.valueOf(friendsFragment.getDisplayList().size()));

                                    StatManager.instance.trackEvent(currentIndex == 0 ? "voiceroom_popup_share_chat_send_success" :
                                            "voiceroom_popup_share_friends_send_success", entity);

                                    showShortToast(R.string.room_share_success);
                                    // Only success closes the page in the room case. A failure
                                    // leaves it open for another try.
                                    finish();
                                } else {
                                    StatEntity entity = new StatEntity();
                                    entity.setCategory(RoomUserStatus.INSTANCE.getUserRoleForStat());
                                    entity.setLabel(String.valueOf(roomId));
                                    int currentIndex = currentListIndex();
                                    entity.setTotal(currentIndex == 0 ? String.valueOf(chatFragment.adapter.getItemCount()) : String.valueOf(friendsFragment.adapter.getItemCount()));
                                    entity.setCount(currentIndex == 0 ? String.valueOf(chatFragment.getSelectedContacts().size()) : String.valueOf(friendsFragment.getDisplayList().size()));

                                    StatManager.instance.trackEvent(currentIndex == 0 ? "voiceroom_popup_share_chat_send_fail" :
                                            "voiceroom_popup_share_friends_send_fail", entity);
                                    // A null result shows a generic error string; otherwise the
                                    // server's error message is shown.
                                    showShortToast(sendShareMessageRsp == null ? getString(R.string.error_toast_error) :
                                            sendShareMessageRsp.getErrorMessage());
                                }
                            }
                        });
                    } else if ("image".equalsIgnoreCase(contentType)) {
                        try {
                            // Any parse failure is caught below and only printed, so nothing is
                            // sent and the page stays open.
                            JSONObject jo = new JSONObject(roomId);
                            String imageUrl = jo.optString("imageUrl");
                            jo.optString("text");
                            String eventName = jo.optString("eventName");
                            shareViewModel.sendShareImageMessage(imageUrl, relationUids, teamIds).observe(ShareFamilyActivity.this, new Observer<DataResult<Room.SendShareMessageRsp>>() {
                                @Override
                                public void onChanged(DataResult<Room.SendShareMessageRsp> sendShareMessageRsp) {
                                    if (sendShareMessageRsp != null && sendShareMessageRsp.isSucceed() && sendShareMessageRsp.getData() != null) {
                                        showShortToast(R.string.room_share_success);
                                        StatEntity entity = new StatEntity();
                                        entity.setCategory(eventName);
                                        entity.setLabel("im");
                                        StatManager.instance.trackEvent("share_image_success", entity);
                                        finish();
                                    } else {
                                        showShortToast(sendShareMessageRsp == null ? getString(R.string.error_toast_error) :
                                                sendShareMessageRsp.getErrorMessage());
                                        StatEntity entity = new StatEntity();
                                        entity.setCategory(eventName);
                                        entity.setLabel("im");
                                        StatManager.instance.trackEvent("share_image_fail", entity);

                                        // Unlike the room case, the image case closes the page
                                        // after a failure too.
                                        finish();
                                    }
                                }
                            });
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    showShortToast(R.string.main_recent_item_please_choose_at_least_one);
                }
            }
        });
    }

    @Override
    public void initData() {
        // The close button just finishes the activity.
        binding.imageView.setOnClickListener(this::onCloseClick);
    }

    /**
     * The page shown, mapped to the tab order of share_type 1: 0 is the chat list, 1 the friends list.
     */
    private int currentListIndex() {
        return shareType == 1 ? binding.pager.getCurrentItem() : 1 - binding.pager.getCurrentItem();
    }

    private void boldTabTitles() {
        // Only direct children that are TextViews are bolded; any other child views are left as
        // they are.
        for (int i = 0; i < binding.indicator.getChildCount(); i++) {
            View view = binding.indicator.getChildAt(i);
            if (view instanceof TextView) {
                ((TextView) view).setTypeface(Typeface.DEFAULT, Typeface.BOLD);
            }
        }
    }

    private void onCloseClick(View view) {
        finish();
    }
}
