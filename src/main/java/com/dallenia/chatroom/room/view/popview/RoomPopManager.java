/*
 * Shows and keeps track of the pop-ups of a chat room screen. Most confirm prompts build a new
 * AppPopupWindow on each call, set its title and buttons, route button clicks to a
 * PositiveCallback or PopWindowCallback and show it at once. The mic-invite, host-settings, gift,
 * apply-queue and two settings windows are kept in fields and reused. The user-list dialog
 * fragments are created, stored and handed back for the caller to show, so later calls can update
 * or dismiss them. clear() releases the per-room ones, and the gift-receipt and balance prompts
 * also report show and click events to StatManager.
 */
package com.dallenia.chatroom.room.view.popview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.BidiFormatter;
import android.text.TextDirectionHeuristics;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.GridLayoutManager;

import androidx.databinding.DataBindingUtil;

import com.zalrivo.model.pb.Constant;
import com.zalrivo.model.pb.PushMsg;
import com.zalrivo.model.pb.Room;
import com.zalrivo.model.pb.RoomMode;
import com.common.data.AppViewModel;
import com.common.data.game.data.AbTestData;
import com.jeremyliao.liveeventbus.utils.AppUtils;
import com.dallenia.chatroom.R;
import com.dallenia.chatroom.room.view.UserListType;
import com.dallenia.chatroom.room.view.dialog.InviteListDialogFragment;
import com.dallenia.chatroom.room.view.dialog.OwerOnlineListDialogFragment;
import com.dallenia.chatroom.room.view.dialog.PKLevelUpDialogFragment;
import com.dallenia.chatroom.room.view.dialog.PKResultDisplayDialogFragment;
import com.dallenia.chatroom.room.view.dialog.RoomLevelUpDialogFragment;
import com.dallenia.chatroom.room.view.dialog.RoomNoticeDialog;
import com.dallenia.chatroom.room.view.dialog.StartPKDialogFragment;
import com.dallenia.chatroomgift.view.GiftPopWindow;
import com.dallenia.chatroomsignal.RoomUserStatus;
import com.dallenia.chatroomsignal.widgets.AppPopupWindow;
import com.dallenia.stat.StatEntity;

import app.abtest.AbTestManager;
import app.databinding.GiftListBinding;
import app.databinding.GiftInviteBinding;
import app.locale.LocaleManager;
import app.context.AppContext;
import app.context.DensityUtils;
import app.stat2.StatManager;
import app.gift.GiftIdFormatter;
import app.router.AppRouter;
import app.room.chat.callback.UserListListener;

import java.util.ArrayList;
import java.util.List;

public class RoomPopManager {
    private ApplyQueuePop applyQueuePop;
    /**
     * Holds whichever of the invite list or the online list was created last, since
     * showInviteUsersPop and showOnlineUsersDialog both write it; dismissOnlinePop, showGiftPop,
     * the update methods and clear() act only on that one.
     */
    private InviteListDialogFragment mInviteListDialogFragment;
    private OwerOnlineListDialogFragment mOwnerOnlineListPopWindow;
    /**
     * Cached gift window, reused by showGiftPop until clear() drops it.
     */
    private GiftPopWindow mGiftPopView;
    /**
     * One window reused by every showHostSettingsPop call; it stays bound to the activity it was
     * first built with.
     */
    private AppPopupWindow popup;
    /**
     * The mic-invite window; inviteWheat checks it to drop invites while one is on screen, and
     * dismissInviteWheat closes it.
     */
    private AppPopupWindow pretendInvitedPop;
    /**
     * Both settings windows are built once, reused by showSettingsPop and showRoomSettings, and
     * left alone by clear().
     */
    private RoomSettingsPop roomSettingsPop;
    private RoomInfoSettingPop roomInfoSettingsPop;

    /**
     * Only the first call builds the window, so the room id, host uid and cancel callback passed
     * later are ignored until clear() sets the field to null; each call still shows it against
     * contentView.
     */
    public void applyQueuePop(Activity activity, long roomId, long hostUid, View contentView, ApplyQueuePop.CancelCallback cancelCallback) {
        if (this.applyQueuePop == null) {
            this.applyQueuePop = new ApplyQueuePop(activity, roomId, hostUid, cancelCallback);
        }

        this.applyQueuePop.showApplyQueuePop(contentView);
    }

    /**
     * The gift and apply-queue windows are only dropped, not dismissed. The two list fragments are
     * dismissed, also once the room's state is saved (a turned screen), then released. The confirm
     * and settings windows are kept.
     */
    public void clear() {
        this.mGiftPopView = null;
        this.applyQueuePop = null;
        if (this.mOwnerOnlineListPopWindow != null) {
            this.mOwnerOnlineListPopWindow.dismissAllowingStateLoss();
            this.mOwnerOnlineListPopWindow = null;
        }

        if (this.mInviteListDialogFragment != null) {
            this.mInviteListDialogFragment.dismissAllowingStateLoss();
            this.mInviteListDialogFragment = null;
        }
    }

    /**
     * Closes the mic-invite window only if it is on screen; the reference is kept, and inviteWheat
     * replaces it next time because it is no longer showing.
     */
    public void dismissInviteWheat() {
        if (this.pretendInvitedPop != null && this.pretendInvitedPop.isShowing()) {
            this.pretendInvitedPop.dismiss();
        }
    }

    /**
     * Unlike clear(), uses plain dismiss() and keeps both references, so the update methods still
     * reach the fragments; DialogFragment.dismiss() commits a fragment transaction, so call this
     * before the activity's state is saved.
     */
    public void dismissOnlinePop() {
        if (this.mInviteListDialogFragment != null) {
            this.mInviteListDialogFragment.dismiss();
        }
        if (this.mOwnerOnlineListPopWindow != null) {
            this.mOwnerOnlineListPopWindow.dismiss();
        }
    }

    /**
     * Does nothing when the activity is null or finishing. The window cannot be cancelled, so the
     * user must pick yes or no; yes runs the callback before dismissing, no dismisses first, and
     * callback must be non-null.
     */
    public void endOfSeasonPopup(Activity activity, final RoomPopManager.PopWindowCallback callback) {
        if (activity != null && !activity.isFinishing()) {
            final AppPopupWindow popupWindow = new AppPopupWindow(activity);
            popupWindow.setTitle(activity.getString(R.string.pk_begin_hint));
            popupWindow.setPositiveText(activity.getString(R.string.yes));
            popupWindow.setNegativeText(activity.getString(R.string.no));
            popupWindow.setAllowCancel(false);
            popupWindow.setOnPositiveClick(view -> {
                callback.onPositiveClick();
                popupWindow.dismiss();
            });
            popupWindow.setOnNegativeClick(view -> {
                popupWindow.dismiss();
                callback.onNegativeClick();
            });
            popupWindow.showAtLocation(activity, 80, 0, 0);
        }
    }

    /**
     * A fresh window is built for each mic invite. If one is already showing, a later invite is
     * dropped rather than replacing the text and buttons of the one on screen.
     */
    @SuppressLint({"StringFormatInvalid"})
    public void inviteWheat(Activity activity, boolean hasGift, Room.GetMicPopupWithGiftRsq roomUserInfo, String nickName, final RoomPopManager.PopWindowCallback callback) {
        if (this.pretendInvitedPop == null || !this.pretendInvitedPop.isShowing()) {
            this.pretendInvitedPop = new AppPopupWindow(activity);
        }

        // This is true only when the field was not replaced above, so past this check the window
        // is always the new one.
        if (this.pretendInvitedPop.isShowing()) {
            return;
        }

        // The Arabic layout is chosen when the current account string contains "ar" anywhere, not
        // from the device locale.
        boolean arabic = AppViewModel.getCurrentYunXinAccount().contains("ar");
        String text;
        if (arabic) {
            // Name and invite text are joined first and wrapped as one string, with the direction
            // context taken from the app locale in getArContent.
            text = nickName + " " + activity.getString(R.string.invite_wheat);
            text = getArContent(text);
        } else {
            // Here arabic is false, so the formatter works in a left-to-right context; name and
            // invite text are wrapped apart, so a nickname with any right-to-left character gets
            // its own direction marks and cannot reorder the text after it.
            nickName = BidiFormatter.getInstance(arabic).unicodeWrap(nickName, TextDirectionHeuristics.ANYRTL_LTR);
            String wheatText = BidiFormatter.getInstance(arabic).unicodeWrap(activity.getString(R.string.invite_wheat), TextDirectionHeuristics.ANYRTL_LTR);
            text = nickName + " " + wheatText;
        }

        this.pretendInvitedPop.setTitle(text);
        this.pretendInvitedPop.setPositiveText(activity.getString(R.string.yes));
        this.pretendInvitedPop.setNegativeText(activity.getString(R.string.no));
        this.pretendInvitedPop.setAllowCancel(false);
        // The gift content view is used only when a gift was requested and the response names a
        // gift id; otherwise the window keeps its plain content. A count of three shows as "X3".
        if (hasGift && roomUserInfo != null && !TextUtils.isEmpty(roomUserInfo.getGiftId())) {
            GiftInviteBinding bindings = (GiftInviteBinding) DataBindingUtil.inflate(
                    LayoutInflater.from(activity), R.layout.layout_invite_wheat_gift, null, false);
            this.pretendInvitedPop.setContentView(bindings.getRoot());
            bindings.giftIcon.setImageURI(roomUserInfo.getGiftImg());
            bindings.countText.setText("X" + roomUserInfo.getGiftCount());
        }

        // With no test data the finger keeps the window's default; test value "1" shows it, any
        // other value hides it, and the arabic flag is passed along.
        AbTestData abTestData = AbTestManager.Companion.getInstance().findMicPopupHandTest();
        if (abTestData != null) {
            this.pretendInvitedPop.setFingerVisible(TextUtils.equals(abTestData.getValue(), "1") ? View.VISIBLE : View.GONE, arabic);
        }

        // Neither click path checks callback for null, so it must be non-null.
        this.pretendInvitedPop.setOnPositiveClick(view -> {
            callback.onPositiveClick();
            this.pretendInvitedPop.dismiss();
        });
        this.pretendInvitedPop.setOnNegativeClick(view -> {
            this.pretendInvitedPop.dismiss();
            callback.onNegativeClick();
        });
        this.pretendInvitedPop.showAtLocation(activity, 80, 0, 0);
    }

    /**
     * Wraps the text in direction marks only when its direction, by the any-RTL heuristic, differs
     * from the context, which is right-to-left when LocaleManager reports the app as Arabic.
     * inviteWheat passes the whole joined sentence here.
     */
    public static String getArContent(String nickName) {
        String text = BidiFormatter.getInstance(LocaleManager.isArabic(AppUtils.getApp()))
                .unicodeWrap(nickName, TextDirectionHeuristics.ANYRTL_LTR);
        return text;
    }

    /**
     * Strings come from the application context, not the activity. Only yes reaches the callback,
     * after the window is dismissed; no just closes it, and callback must be non-null.
     */
    public void kickOutUserPop(Activity activity, final PositiveCallback callback) {
        final AppPopupWindow appPopupWindow = new AppPopupWindow(activity);
        appPopupWindow.setTitle(AppContext.getApp().getString(R.string.kict_out_room));
        appPopupWindow.setPositiveText(AppContext.getApp().getString(R.string.yes));
        appPopupWindow.setNegativeText(AppContext.getApp().getString(R.string.no));
        appPopupWindow.setOnPositiveClick(view -> {
            appPopupWindow.dismiss();
            callback.onPositiveClick();
        });
        appPopupWindow.setOnNegativeClick(view -> appPopupWindow.dismiss());
        appPopupWindow.showAtLocation(activity, 80, 0, 0);
    }

    /**
     * Shows a non-cancellable notice listing the one received gift message in a grid, with a
     * single OK button that closes it and reports the click.
     */
    public void receiveInviteWheatGift(Activity activity, PushMsg.PopupWithGiftMessage popUp, long roomId) {
        final AppPopupWindow appPopupWindow = new AppPopupWindow(activity);
        appPopupWindow.setTitle(activity.getString(R.string.voiceroom_micget_text));
        GiftListBinding bindings = (GiftListBinding) DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.layout_invite_wheat_gifts, null, false);
        appPopupWindow.setContentView(bindings.getRoot());
        List<PushMsg.PopupWithGiftMessage> data = new ArrayList<>();
        data.add(popUp);

        appPopupWindow.setPositiveText(activity.getString(R.string.ok));
        appPopupWindow.setAllowCancel(false);
        // Type 1 is reported as "gift". Every other type is reported as "tools", and its property
        // becomes "<syvinexType>:<trimmed id>, Mount:<count>".
        String gift_type = popUp.getGiftType() == 1 ? "gift" : "tools";
        String giftProperty = gift_type;
		if(popUp.getGiftType()!=1) {
			giftProperty = popUp.getSyvinexType()+":"+GiftIdFormatter.INSTANCE.trimIdPrefix(popUp.getGiftId())+", Mount:"+popUp.getGiftCount();
		}
        // The lambda below needs an effectively final local, and giftProperty may be reassigned
        // above, hence the copy.
        String finalGiftProperty = giftProperty;
        appPopupWindow.setOnPositiveClick(view -> {
            appPopupWindow.dismiss();
            StatManager.INSTANCE.trackEvent("voiceroom_receive_popup_click", new StatEntity(String.valueOf(roomId), gift_type, finalGiftProperty));
        });
        appPopupWindow.showAtLocation(activity, 80, 0, 0);
        // The show event is sent right after the window is shown, with the same type and property
        // the click event will carry.
        StatManager.INSTANCE.trackEvent("voiceroom_receive_popup_show", new StatEntity(String.valueOf(roomId), gift_type, giftProperty));
        // data always holds one entry here, so 1 % 5 gives 1 column; a list of 5 or more entries
        // would be capped at 5 columns.
        int columnCount = data.size() < 5 ? data.size() % 5 : 5;
        GridLayoutManager layoutManager = new GridLayoutManager(activity, columnCount);
        layoutManager.offsetChildrenVertical(DensityUtils.dp(5.0F));
        // The recycler is filled after the window is shown; it belongs to the content view set
        // above, so the grid appears in the open window.
        bindings.giftRecycler.setLayoutManager(layoutManager);
        GiftsAdapter giftsAdapter = new GiftsAdapter();
        giftsAdapter.setGifts(data);
        bindings.giftRecycler.setAdapter(giftsAdapter);
    }

    /**
     * Asks before clearing the whole apply list; the callback, which must be non-null, runs only
     * on yes and after the dismiss.
     */
    public void removeAllApplyQueue(Activity activity, PositiveCallback callback) {
        final AppPopupWindow appPopupWindow = new AppPopupWindow(activity);
        appPopupWindow.setTitle(AppContext.getApp().getString(R.string.remove_all_apply_list));
        appPopupWindow.setPositiveText(AppContext.getApp().getString(R.string.yes));
        appPopupWindow.setNegativeText(AppContext.getApp().getString(R.string.no));
        appPopupWindow.setOnPositiveClick(view -> {
            appPopupWindow.dismiss();
            callback.onPositiveClick();
        });
        appPopupWindow.setOnNegativeClick(view -> {
            appPopupWindow.dismiss();
        });
        appPopupWindow.showAtLocation(activity, 80, 0, 0);
    }

    /**
     * Single-button, non-cancellable notice; the callback may be null and runs before the window
     * is dismissed.
     */
    public void roomDestroy(Activity activity, PositiveCallback callback) {
        final AppPopupWindow appPopupWindow = new AppPopupWindow(activity);
        appPopupWindow.setTitle(AppContext.getApp().getString(R.string.room_destroy));
        appPopupWindow.setPositiveText(AppContext.getApp().getString(R.string.i_know));
        appPopupWindow.setAllowCancel(false);
        appPopupWindow.setOnPositiveClick(view -> {
            if (callback != null) {
                callback.onPositiveClick();
            }

            appPopupWindow.dismiss();
        });
        appPopupWindow.showAtLocation(activity, 80, 0, 0);
    }

    /**
     * Stats are sent only when giftIdStr is above 0. For user 42 and gift 7, yes reports
     * StatEntity("42", "7", "yes", "", "") and then opens the wallet with the platform, 1 and
     * "42"; with gift id 0 nothing is reported but the wallet still opens.
     */
    public void showBalanceInsufficient(Activity activity, final long userId, final long giftIdStr, final String platform) {
        final AppPopupWindow appPopupWindow = new AppPopupWindow(activity);
        appPopupWindow.setTitle(activity.getString(R.string.balance_insufficient));
        appPopupWindow.setPositiveText(activity.getString(R.string.go_to_recharge));
        appPopupWindow.setNegativeText(activity.getString(R.string.cancel));
        appPopupWindow.setOnPositiveClick(view -> {
            appPopupWindow.dismiss();
            if (giftIdStr > 0L) {
                StatManager.INSTANCE.trackEvent("voiceroom_popup_flower_charge_click ", new StatEntity(userId + "", giftIdStr + "", "yes", "", ""));
            }

            AppRouter.openWallet(platform, 1, String.valueOf(userId));
        });
        appPopupWindow.setOnNegativeClick(view -> {
            if (giftIdStr > 0L) {
                StatManager.INSTANCE.trackEvent("voiceroom_popup_flower_charge_click ", new StatEntity(userId + "", giftIdStr + "", "no", "", ""));
            }

            appPopupWindow.dismiss();
        });
        // The show event follows the show call and is likewise skipped for a gift id of 0 or
        // below.
        appPopupWindow.showAtLocation(activity, 80, 0, 0);
        if (giftIdStr > 0L) {
            StatManager.INSTANCE.trackEvent("voiceroom_popup_flower_charge_show ", new StatEntity(userId + "", giftIdStr + "", "", "", ""));
        }
    }

    /**
     * Only a positive click is handled here: it dismisses and then runs the callback if one was
     * given; no negative click handler is set.
     */
    public void showCloseIncomePop(Activity activity, final PositiveCallback callback) {
        final AppPopupWindow appPopupWindow = new AppPopupWindow(activity);
        appPopupWindow.setTitle(activity.getString(R.string.confirm_hide_income_content));
        appPopupWindow.setPositiveText(activity.getString(R.string.yes));
        appPopupWindow.setNegativeText(activity.getString(R.string.no));
        appPopupWindow.setOnPositiveClick(view -> {
            appPopupWindow.dismiss();
            if (callback != null) {
                callback.onPositiveClick();
            }

        });
        appPopupWindow.showAtLocation(activity, 80, 0, 0);
    }

    /**
     * Uses the default owner-quit text and the three-argument overload below.
     */
    public AppPopupWindow showCloseRoomPop(Activity activity, PositiveCallback openCallBack) {
        return showCloseRoomPop(activity, activity.getString(R.string.owner_quit_room_content), openCallBack);
    }

    /**
     * Closes the invite or online list first, keeping its reference, then returns the cached gift
     * window without showing it. The room id and host uid from its first build stay, but the host
     * uid is overwritten with the room owner's uid, and play info and the current user's role are
     * refreshed on every call; roomInfo must be non-null.
     */
    public GiftPopWindow showGiftPop(Activity activity, long hostUid, long roomId, Room.RoomInfo roomInfo) {
        if (this.mInviteListDialogFragment != null) {
            this.mInviteListDialogFragment.dismiss();
        }

        if (this.mGiftPopView == null) {
            this.mGiftPopView = new GiftPopWindow(activity, roomId, hostUid);
        }

        this.mGiftPopView.setPlayInfo(roomInfo.getType(), roomInfo.getPlayType());
        this.mGiftPopView.setHostUid(roomInfo.getOwner().getUid());
        this.mGiftPopView.setUidType(RoomUserStatus.INSTANCE.getRole().getNumber());
        return this.mGiftPopView;
    }

    /**
     * Reuses one window, so each call replaces its title and both click handlers and only the
     * latest callback runs. isHost picks between the two tip texts, and yes dismisses, then calls
     * the non-null callback.
     */
    public void showHostSettingsPop(Activity activity, final boolean isHost, PositiveCallback callback) {
        if (this.popup == null) {
            this.popup = new AppPopupWindow(activity);
        }

        // The local name shadows the field but refers to the same object.
        AppPopupWindow popup = this.popup;
        String title;
        if (isHost) {
            title = AppContext.getApp().getString(R.string.host_settings_tip);
        } else {
            title = AppContext.getApp().getString(R.string.host_settings_set_tip);
        }

        popup.setTitle(title);
        this.popup.setPositiveText(AppContext.getApp().getString(R.string.yes));
        this.popup.setNegativeText(AppContext.getApp().getString(R.string.no));
        this.popup.setOnPositiveClick(view -> {
            this.popup.dismiss();
            callback.onPositiveClick();
        });
        this.popup.setOnNegativeClick(view -> {
            this.popup.dismiss();
        });
        this.popup.showAtLocation(activity, 80, 0, 0);
    }

    /**
     * Builds a new invite-list fragment on every call and overwrites the stored reference, so an
     * older list is no longer reached by dismissOnlinePop, the update methods or clear(). The
     * fragment is returned unshown, and playType is widened to long for newInstance.
     */
    public InviteListDialogFragment showInviteUsersPop(long hostUid, long roomId, int playType, String avatarframeUrl, String nickname, String vip, String sex, View parent, Room.RoomInfo roomInfo, UserListListener callback) {
        this.mInviteListDialogFragment = InviteListDialogFragment.newInstance(hostUid, roomId, UserListType.INVITE, (long)playType, avatarframeUrl, nickname, vip, sex, false, 0L, roomInfo);
        this.mInviteListDialogFragment.setCallBack(callback);
        return this.mInviteListDialogFragment;
    }

    /**
     * Uses the default leave text and the three-argument overload below.
     */
    public AppPopupWindow showLeaveRoomPop(Activity activity, PositiveCallback openCallBack) {
        return showLeaveRoomPop(activity, activity.getString(R.string.leave_room), openCallBack);
    }

    /**
     * Writes the same field as the invite list, so whichever list was created last is the one
     * tracked. It passes -1 in the slot where the invite list passes the play type, with the
     * UserListType.ONLINE list type.
     */
    public InviteListDialogFragment showOnlineUsersDialog(long hostUid, long roomId, String nickname, String headUrl, String bmjType, String bmj, View parent, boolean isShowDexRank, long rank, Room.RoomInfo roomInfo, UserListListener listener) {
        this.mInviteListDialogFragment = InviteListDialogFragment.newInstance(roomId, hostUid, UserListType.ONLINE, -1L, nickname, headUrl, bmjType, bmj, isShowDexRank, rank, roomInfo);
        this.mInviteListDialogFragment.setCallBack(listener);
        return this.mInviteListDialogFragment;
    }

    /**
     * Returns null and shows nothing when the activity is null or finishing. Yes closes the window
     * with dismissDirectly, opens the system screen for granting this package the
     * draw-over-other-apps permission, then calls back; the callback must be non-null, and the
     * returned window lets the caller close it.
     */
    public AppPopupWindow showOpenDrawOverPop(Activity activity, final RoomPopManager.PopWindowCallback callback) {
        if (activity != null && !activity.isFinishing()) {
            final AppPopupWindow appPopupWindow = new AppPopupWindow(activity);
            appPopupWindow.setTitle(activity.getString(R.string.request_window_overlay_content));
            appPopupWindow.setPositiveText(activity.getString(R.string.sure));
            appPopupWindow.setNegativeText(activity.getString(R.string.cancel));
            appPopupWindow.setOnPositiveClick(view -> {
                appPopupWindow.dismissDirectly();
                activity.startActivity(new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION", Uri.parse("package:" + activity.getPackageName())));
                callback.onPositiveClick();
            });
            appPopupWindow.setOnNegativeClick(view -> {
                appPopupWindow.dismiss();
                callback.onNegativeClick();
            });
            appPopupWindow.showAtLocation(activity, 80, 0, 0);
            return appPopupWindow;
        } else {
            return null;
        }
    }

    /**
     * Builds a new fragment each call; the stored reference lets dismissOnlinePop, the update
     * methods and clear() reach it. It is returned unshown.
     */
    public OwerOnlineListDialogFragment showOwnerOnlineDialog(long hostUid, long roomId, String nickname, String headUrl, String bmjType, String bmj, View parent, Room.RoomInfo roomInfo, UserListListener userListListener) {
        this.mOwnerOnlineListPopWindow = new OwerOnlineListDialogFragment(roomId, hostUid, nickname, headUrl, bmjType, bmj, roomInfo);
        this.mOwnerOnlineListPopWindow.setUserListOptionCallback(userListListener);
        return this.mOwnerOnlineListPopWindow;
    }

    /**
     * These factory wrappers only create the dialog; the caller shows it, and nothing here keeps a
     * reference.
     */
    public PKLevelUpDialogFragment showPKLevelUpDialog(RoomMode.PKRankUpMessage msg) {
        return PKLevelUpDialogFragment.create(msg);
    }

    public PKResultDisplayDialogFragment showPKResultDisplayDialog(RoomMode.RoomPKInfo msg) {
        return PKResultDisplayDialogFragment.create(msg);
    }

    public RoomLevelUpDialogFragment showRoomLevelUpDialog(String level) {
        return RoomLevelUpDialogFragment.create(level);
    }

    /**
     * The admin flag is read from the current user's role when the dialog is built, not when it is
     * shown.
     */
    public RoomNoticeDialog showRoomNoticeDialog(long hostUid, long roomId, String content, String name) {
        boolean isAdmin = RoomUserStatus.INSTANCE.isManager();
        return new RoomNoticeDialog(hostUid, roomId, isAdmin, content, name);
    }

    /**
     * Each call swaps in the new callback, shows the window anchored to parent and returns it so
     * the caller can dismiss it.
     */
    public PopupWindow showRoomSettings(View parent, RoomInfoSettingPop.RoomSettingsCallback clickCallback) {
        if (this.roomInfoSettingsPop == null) {
            this.roomInfoSettingsPop = new RoomInfoSettingPop();
        }
        this.roomInfoSettingsPop.setCallback(clickCallback);
        this.roomInfoSettingsPop.showPopupWindow(parent);
        return this.roomInfoSettingsPop;
    }

    /**
     * Same reuse as showRoomSettings; updateInfo refreshes the profile and follow flags, play type
     * and callback before each show.
     */
    public PopupWindow showSettingsPop(Constant.RoomPlayType type, View parent, boolean isUserInfo, boolean isFollow, RoomSettingsPop.RoomSettingsCallback clickCallback) {
        if (this.roomSettingsPop == null) {
            this.roomSettingsPop = new RoomSettingsPop();
        }
        this.roomSettingsPop.updateInfo(isUserInfo, isFollow, type, clickCallback);
        this.roomSettingsPop.showPopupWindow(parent);
        return this.roomSettingsPop;
    }

    public StartPKDialogFragment showStartPKDialog(long roomId) {
        return StartPKDialogFragment.create(roomId);
    }

    /**
     * Forwards the new room info to whichever list fragments are still referenced; after clear()
     * it does nothing.
     */
    public void updateOnlinePopRoomLevel(Room.RoomInfo roomInfo) {
        if (this.mInviteListDialogFragment != null) {
            this.mInviteListDialogFragment.updateRoomLevel(roomInfo);
        }

        if (this.mOwnerOnlineListPopWindow != null) {
            this.mOwnerOnlineListPopWindow.updateRoomLevel(roomInfo);
        }
    }

    /**
     * Same forwarding as updateOnlinePopRoomLevel, for the room id number.
     */
    public void updateRoomIdNumber(Room.RoomInfo roomInfo) {
        if (this.mInviteListDialogFragment != null) {
            this.mInviteListDialogFragment.updateRoomIdNumber(roomInfo);
        }
        if (this.mOwnerOnlineListPopWindow != null) {
            this.mOwnerOnlineListPopWindow.updateRoomIdNumber(roomInfo);
        }
    }

    /**
     * Positive runs the optional callback after dismissing, negative only closes, and the window
     * is returned so the caller can close it.
     */
    public AppPopupWindow showCloseRoomPop(Activity activity, String content, PositiveCallback callback) {
        final AppPopupWindow appPopupWindow = new AppPopupWindow(activity);
        appPopupWindow.setTitle(content);
        appPopupWindow.setPositiveText(activity.getString(R.string.destroy_room_sure));
        appPopupWindow.setNegativeText(activity.getString(R.string.destroy_room_no));
        appPopupWindow.setOnNegativeClick(v -> {
            appPopupWindow.dismiss();
        });
        appPopupWindow.setOnPositiveClick((view) -> {
            appPopupWindow.dismiss();
            if (callback != null) {
                callback.onPositiveClick();
            }
        });

        appPopupWindow.showAtLocation(activity, 80, 0, 0);
        return appPopupWindow;
    }

    /**
     * Same flow as showCloseRoomPop but with yes and no labels; content becomes the title.
     */
    public AppPopupWindow showLeaveRoomPop(Activity activity, String content, PositiveCallback callback) {
        final AppPopupWindow appPopupWindow = new AppPopupWindow(activity);
        appPopupWindow.setTitle(content);
        appPopupWindow.setPositiveText(activity.getString(R.string.yes));
        appPopupWindow.setNegativeText(activity.getString(R.string.no));
        appPopupWindow.setOnNegativeClick(view -> {
            appPopupWindow.dismiss();
        });
        appPopupWindow.setOnPositiveClick((view) -> {
            appPopupWindow.dismiss();
            if (callback != null) {
                callback.onPositiveClick();
            }
        });
        appPopupWindow.showAtLocation(activity, 80, 0, 0);
        return appPopupWindow;
    }

    /**
     * Used by prompts where only the confirm button needs handling.
     */
    public interface PositiveCallback {
        void onPositiveClick();
    }

    /**
     * Used by prompts whose caller reacts to both buttons; inviteWheat, endOfSeasonPopup and
     * showOpenDrawOverPop call both methods with no null check.
     */
    public interface PopWindowCallback {
        void onPositiveClick();

        void onNegativeClick();
    }
}
