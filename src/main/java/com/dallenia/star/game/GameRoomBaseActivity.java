/*
 * Runs the screen of one game room. It stacks a seat and loading layer, a title bar, a room view
 * and several lazily built side panels on the inherited frame layout, and ties the LiveData of the
 * app, game and gift view models to them. onCreate needs a fixed order: view models and observers
 * first, then onRestoreState, initListeners, the layouts, and last the input bar controller,
 * because the throwing getters fail on any field not set yet. Several observers act as one-shot
 * triggers: after handling a value they write back FALSE, null or "" so it is not handled twice.
 * Hooks such as requestExit, onLiveBack and onUidFixed are empty here and do nothing unless
 * overridden.
 */
package com.dallenia.star.game;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.core.app.ActivityCompat;

import com.zalrivo.model.pb.Gift;
import com.common.data.AppViewModel;
import com.common.data.game.data.GameRoomInfo;
import com.common.data.game.data.GameUserDetail;
import com.common.data.game.data.GameUserInfo;
import com.common.data.game.data.GiftInfo;
import com.common.data.game.data.SendGiftInfo;
import com.common.data.user.data.GameData;
import com.common.data.user.data.UserInfo;
import com.dallenia.chatroom.room.view.dialog.viewmodel.EmojiViewModel;
import com.dallenia.star.baselib.ui.view.BaseBottomView;
import com.dallenia.star.billing.GoogleBillingActivity;
import com.dallenia.star.chat.ui.GameContactLayout;
import com.dallenia.star.game.chat.ProcessMessageViewModel;
import com.dallenia.star.game.data.GameEndUserInfo;
import com.dallenia.star.game.ui.GameTitleLayout;
import com.dallenia.star.state.GameViewModel;
import com.dallenia.star.state.GiftViewModel;
import com.dallenia.star.ui.page.GameBaseActivity;
import com.dallenia.star.ui.page.GamePropsActivity;
import com.dallenia.stat.StatEntity;

import app.context.AppContext;
import app.context.DensityUtils;
import app.context.Logger;
import app.context.ScreenUtils;
import app.context.StatusBarHelper;
import app.ui.base.CommonDialog;
import app.chat.invite.ChatInviteHelper;
import app.chat.game.GameChatLayout;
import app.net.api2.UserInfoCallback;
import app.chat.panel.AudienceLayout;
import app.chat.panel.FriendSuggestionView;
import app.chat.panel.GameRoomView;
import app.chat.panel.GameSeatLayout;
import app.chat.panel.GiftAnimView;
import app.chat.panel.GiftAvatarView;
import app.chat.panel.GuideTipView;
import app.chat.panel.InputBarController;
import app.chat.panel.LuckyGiftView;
import app.game.dialog.ChoiceDialog;
import app.game.dialog.ConfirmDialog;
import app.game.dialog.GameEndDialog;
import app.game.dialog.LevelUpDialog;
import app.lifecycle.ChatKeyboardUtils;
import app.stat2.StatManager;
import app.user.GameUserConverter;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

import xiaofei.library.hermes.R;

public class GameRoomBaseActivity extends GameBaseActivity implements GameRoomView.Listener {
    public GiftAnimView bottomPanel;
    public GameChatLayout commentView;
    public GameEndDialog endUserDialog;
    public GiftViewModel giftViewModel;
    public LevelUpDialog gameDataDialog;
    /**
     * Starts as "" rather than null, so getRoomKey and every request that passes roomId get text
     * even before a room is known.
     */
    public String roomId = "";
    public GiftAvatarView userInfoPanel;
    public AppViewModel appViewModel;
    public AudienceLayout audienceLayout;
    public FriendSuggestionView inventLayout;
    public InputBarController commentHelper;
    /**
     * Set from the value that applyUserInfo returns in onUidFixRequested; it may still be null
     * when the audience panel or user card is first built, and both of those null-check it.
     */
    public UserInfo localUserInfo;
    public String fromTag;
    public EmojiViewModel emojiModel;
    /**
     * Read only by onUidFixRequested, which calls onUidFixed and logs a fix_uid event only when
     * this flag is true.
     */
    public boolean isUidFixed;
    /**
     * SystemClock.elapsedRealtime value of the last accepted back press, used by onBackPressed for
     * its 500 ms debounce.
     */
    public long lastBackPressTime;
    /**
     * Requested with code 205 by onAudioStartNeeded; the answer comes back through
     * onRequestPermissionsResult.
     */
    public final String[] permissions = {"android.permission.RECORD_AUDIO"};
    public GuideTipView giftDialog;
    public GameViewModel gameViewModel;
    public GameContactLayout contactLayout;
    public ProcessMessageViewModel chatMsgViewModel;
    public GameSeatLayout loadingLayout;
    public LuckyGiftView userCardView;
    public GameRoomView liveLayout;
    public GameUserInfo currentGameUser;
    public GameTitleLayout titleLayout;
    public String extraTag;

    /**
     * Must run before anything calls getAppViewModel or getGameViewModel, since those getters
     * throw while the fields are null. AppViewModel comes from the application scope and is shared
     * beyond this screen; the game and emoji models are scoped to this activity. Every observer
     * uses the activity as lifecycle owner, so callbacks stop once it is destroyed.
     * initGiftViewModel runs last because it hands the already-set game view model to the gift
     * view model.
     */
    public void initViewModels() {
        setAppViewModel((AppViewModel) getApplicationScopeViewModel(AppViewModel.class));
        setGameViewModel((GameViewModel) getActivityScopeViewModel(GameViewModel.class));
        setEmojiModel((EmojiViewModel) getActivityScopeViewModel(EmojiViewModel.class));
        // The pairings go by the handlers, not the stream names: gold-update drives the user-info
        // refresh, mic-status opens billing, and game-over calls onMicPermissionResult.
        getAppViewModel().getGoldUpdateLiveData().observe(this, value -> onUidFixRequested(this, value));
        getAppViewModel().getToastLiveData().observe(this, message -> onErrorMessage(this, message));
        getAppViewModel().getBalanceLiveData().observe(this, balance -> onBalanceChanged(this, balance));
        getGameViewModel().getUserDetailLiveData().observe(this, detail -> onGameUserDetail(this, detail));
        getGameViewModel().getAudienceLiveData().observe(this, isAudience -> onAudienceChanged(this, isAudience));
        getGameViewModel().getAudienceListLiveData().observe(this, list -> onAudienceListChanged(this, list));
        getGameViewModel().getMicStatusLiveData().observe(this, value -> onBillingRequested(this, value));
        getGameViewModel().getGameOverLiveData().observe(this, value -> onAudioPermission(this, value));
        getGameViewModel().getGoldenCoinLiveData().observe(this, balance -> postBalance(this, balance));
        getGameViewModel().getFollowList().observe(this, list -> updateInventList(this, list));
        initGiftViewModel();
    }

    /**
     * A true value from the game-over stream calls onMicPermissionResult(false), which is empty
     * unless overridden; false does nothing.
     */
    public static final void onAudioPermission(GameRoomBaseActivity activity, Boolean value) {
        if (value) {
            activity.onMicPermissionResult(false);
        }
    }

    /**
     * Copies the game view model's coin balance into the app-wide balance LiveData. postValue
     * delivers it later on the main thread, where onBalanceChanged passes it on to the user card.
     * A null balance is dropped.
     */
    public static final void postBalance(GameRoomBaseActivity activity, Long balance) {
        if (balance != null) {
            long longValue = balance.longValue();
            activity.getAppViewModel().getBalanceLiveData().postValue(longValue);
        }
    }

    /**
     * The follow list is applied only while the invite panel exists and is visible. A hidden panel
     * keeps its old data until toggleInventList requests the list again.
     */
    public static final void updateInventList(GameRoomBaseActivity activity, ArrayList list) {
        ViewGroup inventList = activity.getInventList();
        if (inventList != null && inventList.getVisibility() == View.VISIBLE) {
            FriendSuggestionView friendSuggestionView = activity.getInventList();
            friendSuggestionView.setDataList(list);
        }
    }

    /**
     * Only the user card shows the balance, so nothing happens until toggleUserCard has built the
     * card.
     */
    public static final void onBalanceChanged(GameRoomBaseActivity activity, Long balance) {
        if (balance != null) {
            long longValue = balance.longValue();
            LuckyGiftView userCard = activity.getUserCardView();
            if (userCard != null) {
                userCard.setBalance(longValue);
            }
        }
    }

    /**
     * After applying the detail it sets the LiveData back to null so the same detail is not
     * applied again. That setValue call runs this observer again at once with null, and the null
     * check ignores it.
     */
    public static final void onGameUserDetail(GameRoomBaseActivity activity, GameUserDetail detail) {
        if (detail != null) {
            activity.getLiveLayout().updateUserDetail(detail, activity.getGameViewModel().getGameStarted());
            activity.getGameViewModel().getUserDetailLiveData().setValue(null);
        }
    }

    /**
     * The toast appears only once a match or ready-room value exists, so the first audience state
     * set while joining stays silent. The panels below are updated in every case. The join button
     * gets the inverse flag: an audience member (true) gets false.
     */
    public static final void onAudienceChanged(GameRoomBaseActivity activity, Boolean isAudience) {
        if (activity.getGameViewModel().getGameMatchedLiveData().getValue() != null
                || activity.getGameViewModel().getRoomReadyLiveData().getValue() != null) {
            if (isAudience) {
                activity.showShortToast(R.string.complain_success);
                activity.getLiveLayout().isUserBlocked(activity.getGameViewModel().getSelfUserId());
                activity.getLoadingLayout().containsUser(activity.getGameViewModel().getSelfUserId());
            } else {
                activity.showShortToast(R.string.toast_unlock_account);
            }
        }
        AudienceLayout audienceLayout = activity.getAudienceLayout();
        if (audienceLayout != null) {
            audienceLayout.setAudience(isAudience);
        }
        activity.getLiveLayout().syncAudienceState();
        activity.getLoadingLayout().updateJoinButton(!isAudience);
    }

    /**
     * A null list counts as empty. For example, null gives an audience number of 0 in the title
     * when the audience panel is visible. The user card and the audience panel get the list only
     * while they are visible.
     */
    public static final void onAudienceListChanged(GameRoomBaseActivity activity, ArrayList list) {
        if (list == null) {
            list = new ArrayList<>();
        }
        if (activity.getUserCardView() != null) {
            RelativeLayout userCardView = activity.getUserCardView();
            if (userCardView.getVisibility() == View.VISIBLE) {
                LuckyGiftView luckyGiftView = activity.getUserCardView();
                luckyGiftView.setAudienceList(list);
            }
        }
        RelativeLayout audienceLayout = activity.getAudienceLayout();
        if (audienceLayout != null && audienceLayout.getVisibility() == View.VISIBLE) {
            activity.getTitleLayout().setAudienceNumber(list.size());
            AudienceLayout layout = activity.getAudienceLayout();
            layout.setData(list);
        }
    }

    /**
     * One-shot trigger: it opens billing with the game view model's title text as the source, then
     * resets the stream to FALSE. The observer runs again with that FALSE and does nothing.
     */
    public static final void onBillingRequested(GameRoomBaseActivity activity, Boolean value) {
        if (value) {
            activity.openBillingPage(activity.getGameViewModel().getTitleText());
            activity.getGameViewModel().getMicStatusLiveData().setValue(Boolean.FALSE);
        }
    }

    /**
     * After the end-of-game dialog closes, this shows a level-up dialog that showGameDataDialog
     * held back. It does so only if the activity is still alive and a new game has not started.
     */
    public static final void onEndUserDialogDismiss(GameRoomBaseActivity activity, boolean dismissed) {
        GameEndDialog endUserDialog = activity.getEndUserDialog();
        if (endUserDialog != null) {
            endUserDialog.cancelDismiss();
        }
        if (!AppContext.isActivityDestroyed(activity) && activity.getGameDataDialog() != null
                && !activity.getGameViewModel().getGameStarted()) {
            LevelUpDialog gameDataDialog = activity.getGameDataDialog();
            gameDataDialog.show();
        }
    }

    /**
     * The back dialog's negative button asks for exit type 2; requestExit is empty here.
     */
    public static final void onBackDialogNegative(GameRoomBaseActivity activity, View view) {
        activity.requestExit(2);
    }

    /**
     * Dropping the reference lets showGameDataDialog build a fresh dialog next time and makes
     * dismissDialogs skip it.
     */
    public static final void onGameDataDialogDismiss(GameRoomBaseActivity activity, boolean dismissed) {
        LevelUpDialog gameDataDialog = activity.getGameDataDialog();
        if (gameDataDialog != null) {
            gameDataDialog.cancelDismiss();
        }
        activity.setGameDataDialog(null);
    }

    /**
     * Looks up the user's own seat through the title layout and sends a seat-status request with 0
     * and that seat position. If the user is not found, no request is sent, but the "yes" click is
     * still tracked.
     */
    public static final void onExitMicConfirmed(GameRoomBaseActivity activity, View view) {
        GameUserInfo user = activity.getTitleLayout().getUserById(activity.getGameViewModel().getSelfUserId());
        if (user != null) {
            activity.getGameViewModel().setSeatStatus(activity, 0, activity.getRoomId(), user.getSeatPos());
        }
        StatManager.instance.trackEvent("popup_exitmic_click",
                new StatEntity("yes", activity.getGameViewModel().getRoleName(), null, null, null, null, null, null, null, 508, null));
    }

    public static final void onExitMicCancelled(GameRoomBaseActivity activity, View view) {
        StatManager.instance.trackEvent("popup_exitmic_click",
                new StatEntity("no", activity.getGameViewModel().getRoleName(), null, null, null, null, null, null, null, 508, null));
    }

    /**
     * Positive button of the popup that onMessageClicked shows when the balance is short: it opens
     * billing tagged with the popup's name, then tracks the click with room and round.
     */
    public static final void onRobotGiftPopupClick(GameRoomBaseActivity activity, View view) {
        activity.openBillingPage("popup_game_robotgift");
        StatManager.instance.trackEvent("game_popup_robotgift_click",
                new StatEntity("yes", activity.getRoomId(), activity.getGameViewModel().getRoundId(), null, null, null, null, null, null, 504, null));
    }

    /**
     * A send result first refreshes the balance, since a gift spends it, then passes the gift to
     * onGiftSelected, which is empty here. A null result does nothing.
     */
    public static final void onSendGiftResult(GameRoomBaseActivity activity, SendGiftInfo info) {
        if (info != null) {
            activity.getAppViewModel().requestBalance();
            activity.onGiftSelected(info);
        }
    }

    /**
     * One-shot trigger like onBillingRequested: billing opens with the gift view model's last
     * action as the source, and the stream is reset to FALSE.
     */
    public static final void onRefreshGifts(GameRoomBaseActivity activity, Boolean value) {
        if (value) {
            activity.openBillingPage(activity.getGiftViewModel().getLastAction());
            activity.getGiftViewModel().getRefreshGifts().setValue(Boolean.FALSE);
        }
    }

    /**
     * A null or empty gift list is ignored, so the user card keeps its previous gifts.
     */
    public static final void onGiftListChanged(GameRoomBaseActivity activity, ArrayList list) {
        if (list != null && !list.isEmpty()) {
            LuckyGiftView userCardView = activity.getUserCardView();
            if (userCardView != null) {
                userCardView.setDataList(list);
            }
        }
    }

    /**
     * Acts only when the flag is true and user info is loaded. The flag is reset first, so the
     * synchronous call back with FALSE falls through. localUserInfo takes whatever applyUserInfo
     * returns.
     */
    public static final void onUidFixRequested(GameRoomBaseActivity activity, Boolean value) {
        if (value && activity.getAppViewModel().getUserInfoLiveData().getValue() != null) {
            activity.getAppViewModel().getGoldUpdateLiveData().setValue(Boolean.FALSE);
            GameViewModel gameViewModel = activity.getGameViewModel();
            Object userInfo = activity.getAppViewModel().getUserInfoLiveData().getValue();
            activity.setLocalUserInfo(gameViewModel.applyUserInfo((UserInfo) userInfo));
            if (activity.isUidFixed()) {
                activity.onUidFixed();
                StatManager.instance.trackEvent("game_error",
                        new StatEntity("fix_uid", null, null, null, null, null, null, null, null, 510, null));
            }
        }
    }

    /**
     * The message is only logged as a game_error event, not shown. Posting "" clears the stream,
     * and when that "" arrives, isEmpty stops it, so the two never loop.
     */
    public static final void onErrorMessage(GameRoomBaseActivity activity, String message) {
        if (!TextUtils.isEmpty(message)) {
            StatManager.instance.trackEvent("game_error",
                    new StatEntity(message, null, null, null, null, null, null, null, null, 510, null));
            activity.getAppViewModel().getToastLiveData().postValue("");
        }
    }

    /**
     * The grant or denial comes back in onRequestPermissionsResult, keyed by request code 205.
     */
    @Override
    public void onAudioStartNeeded() {
        ActivityCompat.requestPermissions(this, permissions, 205);
    }

    public final void setLoadingLayout(GameSeatLayout loadingLayout) {
        this.loadingLayout = loadingLayout;
    }

    public final void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public final void setTitleLayout(GameTitleLayout titleLayout) {
        this.titleLayout = titleLayout;
    }

    public final void setLocalUserInfo(UserInfo localUserInfo) {
        this.localUserInfo = localUserInfo;
    }

    /**
     * A three-state toggle: build the panel on first call, show it if it is gone, hide it
     * otherwise. It is built below an 80 dp top margin with 20 dp on each side. The audience list
     * is requested and a show event is tracked on creation and on each reshow, never on hide. Its
     * initial audience flag is the LiveData's current value, which may still be null.
     */
    public final void showAudience() {
        AudienceLayout audienceLayout = this.audienceLayout;
        if (audienceLayout == null) {
            UserInfo localUserInfo = this.localUserInfo;
            AudienceLayout layout = new AudienceLayout(this, (Boolean) getGameViewModel().getAudienceLiveData().getValue(),
                    localUserInfo == null ? null : localUserInfo.getUserId());
            this.audienceLayout = layout;
            layout.setListener(this);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.TOP;
            int topMargin = DensityUtils.dpToPx(80.0f);
            int sideMargin = DensityUtils.dpToPx(20.0f);
            params.setMargins(sideMargin, topMargin, sideMargin, 0);
            mFrameLayout.addView(this.audienceLayout, params);
            getGameViewModel().requestAudienceList(getGameViewModel().getSessionId(), roomId);
            StatManager.instance.trackEvent("game_viewer_show", null);
        } else if (audienceLayout.getVisibility() == View.GONE) {
            this.audienceLayout.setVisibility(View.VISIBLE);
            getGameViewModel().requestAudienceList(getGameViewModel().getSessionId(), roomId);
            StatManager.instance.trackEvent("game_viewer_show", null);
        } else {
            this.audienceLayout.setVisibility(View.GONE);
        }
    }

    public final void openPropsPage() {
        Intent intent = new Intent(this, GamePropsActivity.class);
        // The "from" extra is the literal text "from" here, unlike openBillingPage, which passes
        // its caller's source.
        intent.putExtra("from", "from");
        intent.putExtra("name", "gold");
        startActivity(intent);
    }

    @Override
    public void onSettingsClick() {
        openPropsPage();
    }

    /**
     * Every billing entry point funnels through here with its own source tag. The page also gets
     * the room id and alert 1. overridePendingTransition(0, 0) turns off the switch animation.
     */
    public final void openBillingPage(String from) {
        Intent intent = new Intent(this, GoogleBillingActivity.class);
        intent.putExtra("from", from);
        intent.putExtra("name", "gold");
        intent.putExtra("room_info", roomId);
        intent.putExtra("alert", 1);
        startActivity(intent);
        overridePendingTransition(0, 0);
    }

    /**
     * The dialog is kept in endUserDialog so showGameDataDialog can tell whether to defer, and
     * onEndUserDialogDismiss later shows any deferred level-up dialog.
     */
    public final void showEndUserDialog(ArrayList<GameEndUserInfo> endUserList) {
        GameEndDialog gameEndDialog = new GameEndDialog.Builder().setUserList(endUserList)
                .setDismissListener(dismissed -> onEndUserDialogDismiss(this, dismissed)).build(this);
        this.endUserDialog = gameEndDialog;
        if (gameEndDialog != null) {
            gameEndDialog.show();
        }
    }

    /**
     * The same create, show, hide toggle as showAudience, docked at the end edge at full height.
     * Invites read the session and room id when the user confirms, not when the panel was built.
     * requestFollowList runs after every call, hides included. The result arrives through the
     * follow-list stream, and updateInventList applies it only while the panel is visible.
     */
    public final void toggleInventList() {
        ViewGroup inventLayout = this.inventLayout;
        if (inventLayout == null) {
            this.inventLayout = new FriendSuggestionView(this);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.MATCH_PARENT);
            params.gravity = Gravity.END;
            mFrameLayout.addView(this.inventLayout, params);
            this.inventLayout.setListener(new FriendSuggestionView.SelectionListener() {
                @Override
                public void onUsersSelected(ArrayList<String> selectedList) {
                    ChatInviteHelper.INSTANCE.sendInvites(selectedList, GameRoomBaseActivity.this.getGameViewModel().getSessionId(),
                            GameRoomBaseActivity.this.getRoomId());
                }
            });
            StatManager.instance.trackEvent("game_invent_list_show",
                    new StatEntity(getGameViewModel().getSessionId(), roomId, null, null, null, null, null, null, null, 508, null));
        } else if (inventLayout.getVisibility() == View.GONE) {
            this.inventLayout.setVisibility(View.VISIBLE);
            StatManager.instance.trackEvent("game_invent_list_show",
                    new StatEntity(getGameViewModel().getSessionId(), roomId, null, null, null, null, null, null, null, 508, null));
        } else {
            this.inventLayout.setVisibility(View.GONE);
        }
        FriendSuggestionView friendSuggestionView = this.inventLayout;
        if (friendSuggestionView != null) {
            friendSuggestionView.requestFollowList(getGameViewModel().getSelfUserId());
        }
    }

    /**
     * The card is built once at full size and later only made visible again. Each call then
     * refreshes the balance, hands over the seat layout's current user list with the clicked user,
     * and requests the audience list, so the card never shows stale seats. Picking a user inside
     * the card opens the room view's card for that user and hides this one.
     */
    public final void toggleUserCard(GameUserInfo clickUser) {
        BaseBottomView cardView = this.userCardView;
        if (cardView == null) {
            UserInfo localUserInfo = this.localUserInfo;
            LuckyGiftView luckyGiftView = new LuckyGiftView(this, roomId,
                    String.valueOf(localUserInfo == null ? null : localUserInfo.getUserId()));
            this.userCardView = luckyGiftView;
            luckyGiftView.bindViewModels(getGiftViewModel(), getGameViewModel());
            this.userCardView.setListener(new LuckyGiftView.OnUserSelectListener() {
                @Override
                public void onUserSelected(GameUserInfo gameUserInfo) {
                    GameRoomBaseActivity.this.getLiveLayout().showUserCard(gameUserInfo);
                    BaseBottomView userCardView = GameRoomBaseActivity.this.getUserCardView();
                    userCardView.setVisibility(View.GONE);
                }
            });
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            mFrameLayout.addView(this.userCardView, params);
        } else {
            cardView.setVisibility(View.VISIBLE);
        }
        getAppViewModel().requestBalance();
        this.userCardView.setUserList(getLoadingLayout().getUserList(), clickUser);
        this.userCardView.showForUser(clickUser);
        getGameViewModel().requestAudienceList(getGameViewModel().getSessionId(), roomId);
    }

    /**
     * Both buttons get empty labels. Positive goes to onBackDialogPositive and negative to
     * requestExit(2); both are empty here.
     */
    public final void showBackDialog() {
        new ChoiceDialog.Builder().setPositiveBtn("", view -> onBackDialogPositive(view))
                .setNegativeBtn("", view -> onBackDialogNegative(this, view)).build(this).show();
    }

    /**
     * The room view is bound to the game view model and to roomId as it stands now, so
     * onRestoreState must have set roomId before this point. It is added last at the bottom, which
     * FrameLayout draws above the earlier layers. Delayed loads run on the activity's handler.
     */
    public final void initLiveLayout() {
        setLiveLayout(new GameRoomView(this));
        getLiveLayout().setListener(this);
        ScreenUtils.getScreenWidth();
        ScreenUtils.getScreenHeight();
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.BOTTOM;
        getLiveLayout().bind(getGameViewModel(), roomId);
        getLiveLayout().attachActivity(this, getEmojiModel());
        getLiveLayout().scheduleDelayedLoads(getHandler());
        mFrameLayout.addView(getLiveLayout(), params);
    }

    /**
     * Both the room view and the seat layout hold their own user list, so a joining user is added
     * to each.
     */
    public final void addGameUser(GameUserInfo userInfo) {
        getLiveLayout().addUser(userInfo);
        getLoadingLayout().addUser(userInfo);
    }

    /**
     * The dialog is built and stored every time, but it is not shown while the end-of-game dialog
     * is up; onEndUserDialogDismiss shows it after that one closes. This keeps the two from being
     * on screen at once through this path.
     */
    public final void showGameDataDialog(GameData gameData) {
        this.gameDataDialog = new LevelUpDialog.Builder().bindGameData(gameData, roomId, getGameViewModel().getRoundId())
                .setDismissListener(dismissed -> onGameDataDialogDismiss(this, dismissed)).build(this);
        Dialog endUserDialog = this.endUserDialog;
        if (endUserDialog != null && endUserDialog.isShowing()) {
            return;
        }
        LevelUpDialog levelUpDialog = this.gameDataDialog;
        if (levelUpDialog != null) {
            levelUpDialog.show();
        }
    }

    /**
     * Logs the uid and the user's id, then passes the added flag on to the title's audience
     * counter.
     */
    public final void onAudienceNumberChanged(String uid, GameUserInfo userInfo, boolean added) {
        Logger.log("gamehub", "audienceNumberChanged " + uid + ' ' + (userInfo == null ? null : userInfo.getUserId()));
        if (added) {
            getTitleLayout().changeAudienceNumber(added);
        } else {
            getTitleLayout().changeAudienceNumber(added);
        }
    }

    /**
     * The same three-state toggle, docked at the end edge. Contacts are refreshed only on reshow,
     * not on first creation. A chosen contact goes to onUserSelected(UserInfo), which is empty
     * here.
     */
    public final void toggleContactLayout() {
        ViewGroup contactLayout = this.contactLayout;
        if (contactLayout == null) {
            this.contactLayout = new GameContactLayout(this);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.MATCH_PARENT);
            params.gravity = Gravity.END;
            mFrameLayout.addView(this.contactLayout, params);
            this.contactLayout.setListener(new UserInfoCallback() {
                @Override
                public void onUserInfoUpdated(UserInfo userInfo) {
                    GameRoomBaseActivity.this.onUserSelected(userInfo);
                }
            });
        } else if (contactLayout.getVisibility() == View.GONE) {
            this.contactLayout.setVisibility(View.VISIBLE);
            this.contactLayout.refreshContacts();
        } else {
            this.contactLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Only dialogs that are showing are dismissed and dropped. A level-up dialog that was built
     * and held back keeps its reference, and onEndUserDialogDismiss reads that reference to decide
     * whether to show it.
     */
    public void dismissDialogs(GameRoomInfo gameRoomInfo, String reason) {
        Dialog endUserDialog = this.endUserDialog;
        if (endUserDialog != null && endUserDialog.isShowing()) {
            this.endUserDialog.dismiss();
            this.endUserDialog = null;
        }
        Dialog gameDataDialog = this.gameDataDialog;
        if (gameDataDialog != null && gameDataDialog.isShowing()) {
            this.gameDataDialog.dismiss();
            this.gameDataDialog = null;
        }
    }

    /**
     * Confirm and cancel both fire popup_exitmic_click with "yes" or "no" and the role name; only
     * confirm sends a seat request.
     */
    public final void showExitMicDialog() {
        new CommonDialog.CommonDialogBuilder().setContent(getString(R.string.exit_mic))
                .setPositiveBtn(getString(R.string.view_component_button_sure), view -> onExitMicConfirmed(this, view))
                .setNegativeBtn(getString(R.string.view_component_button_cancel), view -> onExitMicCancelled(this, view))
                .create(this).show();
    }

    /**
     * This getter and the other throwing getters fail with an uninitialized-property exception
     * while the field is null. The name in the message is the text given in each call, which does
     * not always match the field. The throw after it is never reached, because the call itself
     * throws.
     */
    public final AppViewModel getAppViewModel() {
        AppViewModel appViewModel = this.appViewModel;
        if (appViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("appViewModel");
            throw null;
        }
        return appViewModel;
    }

    public final ProcessMessageViewModel getChatMsgViewModel() {
        ProcessMessageViewModel processMessageViewModel = this.chatMsgViewModel;
        if (processMessageViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("chatMsgViewModel");
            throw null;
        }
        return processMessageViewModel;
    }

    public final EmojiViewModel getEmojiModel() {
        EmojiViewModel emojiViewModel = this.emojiModel;
        if (emojiViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("emojiModel");
            throw null;
        }
        return emojiViewModel;
    }

    /**
     * Nothing happens for a null user or a destroyed context. The panel is built once, pinned to
     * the top with a height of screen height minus 140 dp; for example, a 2000 px screen at
     * density 3 gives 2000 − 420 = 1580 px. Every call binds the given user again.
     */
    public final void showInfoPanel(Context context, GameUserInfo userInfo) {
        if (userInfo != null && !AppContext.isActivityDestroyed(context)) {
            if (this.userInfoPanel == null) {
                this.userInfoPanel = new GiftAvatarView(this);
                ScreenUtils.getScreenHeight();
                DensityUtils.dpToPx(140.0f);
                int height = ScreenUtils.getScreenHeight() - DensityUtils.dpToPx(140.0f);
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, height);
                layoutParams.gravity = Gravity.TOP;
                mFrameLayout.addView(this.userInfoPanel, layoutParams);
            }
            GiftAvatarView giftAvatarView = this.userInfoPanel;
            if (giftAvatarView != null) {
                giftAvatarView.bindUser(context, userInfo);
            }
        }
    }

    public final GameViewModel getGameViewModel() {
        GameViewModel gameViewModel = this.gameViewModel;
        if (gameViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("gameViewModel");
            throw null;
        }
        return gameViewModel;
    }

    public final AudienceLayout getAudienceLayout() {
        return this.audienceLayout;
    }

    public final GameChatLayout getCommentView() {
        return this.commentView;
    }

    public final InputBarController getCommentHelper() {
        InputBarController inputBarController = this.commentHelper;
        if (inputBarController == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mCommentHelper");
            throw null;
        }
        return inputBarController;
    }

    /**
     * Closing the title's user dialog toggles audio in the room view, the same call the seat
     * layout makes when loading starts.
     */
    @Override
    public void onDismiss() {
        getLiveLayout().onAudioToggleClick();
    }

    public final GameEndDialog getEndUserDialog() {
        return this.endUserDialog;
    }

    public final FriendSuggestionView getInventList() {
        return this.inventLayout;
    }

    /**
     * Hides the guide tip for the current room and round, if one exists.
     */
    @Override
    public void onLayoutHidden() {
        GuideTipView guideTipView = this.giftDialog;
        if (guideTipView != null) {
            guideTipView.show(false, roomId, getGameViewModel().getRoundId());
            // GuideTipView has no start(): show(false, ...) above hides it
        }
    }

    public final GameContactLayout getContactLayout() {
        return this.contactLayout;
    }

    /**
     * The click event carries the room key (room id plus round) and the current game state.
     */
    @Override
    public void onUserClicked(GameUserInfo gameUserInfo) {
        toggleUserCard(gameUserInfo);
        StatManager.instance.trackEvent("game_gift_list_click",
                new StatEntity(null, getRoomKey(), null, null, null, null, null, getGameViewModel().getGameState(), null, 381, null));
    }

    public final GameUserInfo getCurrentGameUser() {
        return this.currentGameUser;
    }

    /**
     * A back key arrives as a down event and then an up event, and both call onBackPressed. Its
     * 500 ms debounce drops the second when the two come close together. Returning true keeps the
     * key from the default handling.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            onBackPressed();
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Only a touch-down is checked against the panels. Audience, invite and contact are tried in
     * that order, and the first one visible with a laid-out size ends the check even when the
     * touch lands inside it. The audience panel hides on touches below its bottom edge; for
     * example, y=240 and height 600 give 840, so a touch at 900 hides it. The side panels hide on
     * touches left of their x.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev != null) {
            if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                // A touch outside an open panel hides the first one that is showing
                hidePanels:
                {
                    RelativeLayout audienceLayout = this.audienceLayout;
                    if (audienceLayout != null && audienceLayout.getVisibility() == View.VISIBLE && audienceLayout.getHeight() > 0) {
                        if (ev.getY() > audienceLayout.getY() + audienceLayout.getHeight()) {
                            audienceLayout.setVisibility(View.GONE);
                        }
                        break hidePanels;
                    }
                    ViewGroup inventLayout = this.inventLayout;
                    if (inventLayout != null && inventLayout.getVisibility() == View.VISIBLE && inventLayout.getWidth() > 0) {
                        if (ev.getX() < inventLayout.getX()) {
                            inventLayout.setVisibility(View.GONE);
                        }
                        break hidePanels;
                    }
                    ViewGroup contactLayout = this.contactLayout;
                    if (contactLayout != null && contactLayout.getVisibility() == View.VISIBLE && contactLayout.getWidth() > 0) {
                        if (ev.getX() < contactLayout.getX()) {
                            contactLayout.setVisibility(View.GONE);
                        }
                    }
                }
                // Touch-downs outside the focused text field also close the soft keyboard, after
                // the panel check.
                View currentFocus = getCurrentFocus();
                ChatKeyboardUtils instance = ChatKeyboardUtils.INSTANCE;
                if (instance.isTouchOutsideEditText(currentFocus, ev)) {
                    instance.hideKeyboard(this, currentFocus);
                }
                return super.dispatchTouchEvent(ev);
            }
            // Other events go to the window first, and the activity's default dispatch runs only
            // when the window does not consume them.
            if (getWindow().superDispatchTouchEvent(ev)) {
                return true;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * The seat layout calls this when loading ends. It hides the audience panel and asks for the
     * audience role in this session and room.
     */
    @Override
    public void onRefreshRequested() {
        RelativeLayout relativeLayout = this.audienceLayout;
        if (relativeLayout != null) {
            relativeLayout.setVisibility(View.GONE);
        }
        getGameViewModel().requestAudienceRole(this, getGameViewModel().getSessionId(), roomId);
        StatManager.instance.trackEvent("game_viewer_sitdown_click",
                new StatEntity(getGameViewModel().getSessionId(), getGameViewModel().getRoundId(), roomId, null, null, null, null, null, null, 504, null));
    }

    public final GiftAnimView getBottomPanel() {
        return this.bottomPanel;
    }

    /**
     * The user detail is always requested. The follow-state query needs both ids non-empty and
     * made of digits, since Long.parseLong throws on any other text.
     */
    @Override
    public void onUserCardShown(String userId) {
        getGameViewModel().requestUserDetail(getGameViewModel().getSessionId(), roomId, userId, false);
        if (!TextUtils.isEmpty(userId) && !TextUtils.isEmpty(getGameViewModel().getSelfUserId())) {
            getGameViewModel().queryAttentionStatus(Long.parseLong(userId),
                    Long.parseLong(getGameViewModel().getSelfUserId()), Boolean.FALSE);
        }
    }

    public final LuckyGiftView getUserCardView() {
        return this.userCardView;
    }

    /**
     * Despite its name, this sends a follow request from the user to the given user, with the same
     * numeric-id precondition as onUserCardShown.
     */
    @Override
    public void onUserProfileClick(String userId) {
        if (!TextUtils.isEmpty(userId) && !TextUtils.isEmpty(getGameViewModel().getSelfUserId())) {
            getGameViewModel().follow(Long.parseLong(userId), Long.parseLong(getGameViewModel().getSelfUserId()));
        }
    }

    public final GiftViewModel getGiftViewModel() {
        GiftViewModel giftViewModel = this.giftViewModel;
        if (giftViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mGiftViewModel");
            throw null;
        }
        return giftViewModel;
    }

    /**
     * During a running game with no route pending, exit goes through the back-press flow; in every
     * other state it asks whether to leave the seat.
     */
    public final void onExitClicked() {
        if (getGameViewModel().getGameStarted() && !getGameViewModel().isPendingRoute()) {
            onBackPressed();
        } else {
            showExitMicDialog();
        }
    }

    /**
     * A tap on a seat asks for the player role at that seat index and tracks the sit-down click.
     */
    @Override
    public void onAudienceChanged(int seat) {
        getGameViewModel().requestPlayerRole(this, getGameViewModel().getSessionId(), roomId, seat);
        StatManager.instance.trackEvent("game_sitdown_click",
                new StatEntity(getGameViewModel().getSessionId(), getGameViewModel().getRoundId(), roomId, null, null, null, null, null, null, 504, null));
    }

    public final String getFromTag() {
        return this.fromTag;
    }

    /**
     * The kick is sent only when a session id exists, but the audience panel is hidden either way.
     */
    @Override
    public void onKickUser(GameUserInfo kickUser) {
        if (!TextUtils.isEmpty(getGameViewModel().getSessionId())) {
            getGameViewModel().kickUser(this, getGameViewModel().getSessionId(), roomId, kickUser);
        }
        RelativeLayout relativeLayout = this.audienceLayout;
        if (relativeLayout != null) {
            relativeLayout.setVisibility(View.GONE);
        }
    }

    public final String getExtraTag() {
        return this.extraTag;
    }

    public final boolean isUserListed(String userId) {
        return getLoadingLayout().containsUser(userId);
    }

    /**
     * A game user is turned into a UserInfo and passed to onUserSelected(UserInfo), which is empty
     * here.
     */
    @Override
    public void onChatClicked(GameUserInfo gameUserInfo) {
        onUserSelected(GameUserConverter.toUserInfo(gameUserInfo));
    }

    public final boolean isUidFixed() {
        return this.isUidFixed;
    }

    /**
     * Tracks the click, then picks one of two paths by balance. With a known balance of 3 or more,
     * it sends one cheapest gift to this user, but only if the user's own id and a cheap gift are
     * both present. It then returns without a popup, whether or not the gift went out. With a null
     * balance or one below 3, for example 2, it shows the confirm popup that leads to billing and
     * tracks that popup.
     */
    @Override
    public void onMessageClicked(GameUserInfo gameUserInfo) {
        StatManager statManager = StatManager.instance;
        statManager.trackEvent("game_robotgift_message_click",
                new StatEntity(null, roomId, getGameViewModel().getRoundId(), null, null, null, null, null, null, 505, null));
        if (getAppViewModel().getBalanceLiveData().getValue() != null) {
            Object value = getAppViewModel().getBalanceLiveData().getValue();
            if (((Number) value).longValue() >= 3L) {
                ArrayList<GameUserInfo> tagUserList = new ArrayList<>();
                tagUserList.add(gameUserInfo);
                getAppViewModel().getBalanceLiveData();
                if (!TextUtils.isEmpty(getGameViewModel().getSelfUserId()) && getGiftViewModel().getCheapGift() != null) {
                    GiftViewModel giftViewModel = getGiftViewModel();
                    Gift.GiftInfo cheapGift = getGiftViewModel().getCheapGift();
                    GiftInfo giftResponse = giftViewModel.convertGift(cheapGift);
                    getGiftViewModel().dispatchGift(getGameViewModel().getSelfUserId(), this,
                            new SendGiftInfo(giftResponse.getId(), 1, 1, 0L, giftResponse, tagUserList),
                            getGiftViewModel().getCheapGift(), "gift|text");
                }
                return;
            }
        }
        new ConfirmDialog.Builder().setPositiveBtn("", view -> onRobotGiftPopupClick(this, view)).build(this).show();
        statManager.trackEvent("game_popup_robotgift_show",
                new StatEntity(null, roomId, getGameViewModel().getRoundId(), null, null, null, null, null, null, 505, null));
    }

    public final LevelUpDialog getGameDataDialog() {
        return this.gameDataDialog;
    }

    public final void setAppViewModel(AppViewModel appViewModel) {
        this.appViewModel = appViewModel;
    }

    /**
     * The room view is created in initLiveLayout, the last step of initLayouts; before that, this
     * getter throws.
     */
    public final GameRoomView getLiveLayout() {
        GameRoomView gameRoomView = this.liveLayout;
        if (gameRoomView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mLiveLayout");
            throw null;
        }
        return gameRoomView;
    }

    /**
     * Sets the title's audience count to an absolute number, unlike onAudienceNumberChanged, which
     * only passes an added or removed flag.
     */
    public final void setAudienceNumber(int count) {
        getTitleLayout().setAudienceNumber(count);
    }

    @Override
    public void onInviteRequested() {
        toggleContactLayout();
    }

    /**
     * The seat layout is created at the start of initLayouts. Callbacks such as onAudienceChanged
     * and onDestroy paths that reach it earlier would throw.
     */
    public final GameSeatLayout getLoadingLayout() {
        GameSeatLayout gameSeatLayout = this.loadingLayout;
        if (gameSeatLayout == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mLoadingLayout");
            throw null;
        }
        return gameSeatLayout;
    }

    public final void setChatMsgViewModel(ProcessMessageViewModel chatMsgViewModel) {
        this.chatMsgViewModel = chatMsgViewModel;
    }

    public final String getRoomId() {
        return this.roomId;
    }

    public final void setEmojiModel(EmojiViewModel emojiModel) {
        this.emojiModel = emojiModel;
    }

    public final GameTitleLayout getTitleLayout() {
        GameTitleLayout gameTitleLayout = this.titleLayout;
        if (gameTitleLayout == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mTitleLayout");
            throw null;
        }
        return gameTitleLayout;
    }

    public final void setGameViewModel(GameViewModel gameViewModel) {
        this.gameViewModel = gameViewModel;
    }

    /**
     * elapsedRealtime is monotonic, so changing the wall clock cannot break the debounce. For
     * example, presses at 1000 and 1300 ms give only one action, and one at 1600 ms counts again.
     * The chat layer is closed first, then the user card, and only then is the back dialog shown.
     * super.onBackPressed is never called, so back alone does not finish the activity.
     */
    @Override
    public void onBackPressed() {
        long now = SystemClock.elapsedRealtime();
        // Ignore repeated back presses within 500 ms
        if (now - this.lastBackPressTime > 500L) {
            this.lastBackPressTime = now;
            ViewGroup commentView = this.commentView;
            if (commentView != null && commentView.getVisibility() == View.VISIBLE) {
                onLiveBack();
            } else {
                RelativeLayout cardView = this.userCardView;
                if (cardView != null && cardView.getVisibility() == View.VISIBLE) {
                    LuckyGiftView luckyGiftView = this.userCardView;
                    if (luckyGiftView != null) {
                        luckyGiftView.dismiss();
                    }
                } else {
                    showBackDialog();
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The keep-screen-on flag is set before super.onCreate so the window has it before any
        // content is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onCreate(savedInstanceState);
        initViewModels();
        // Runs after the view models exist and before the layouts are bound, so any roomId it
        // restores is the one initLayouts and initLiveLayout use.
        onRestoreState(savedInstanceState);
        initListeners();
        initLayouts();
        // Attached last, once the frame layout holds every layer; getCommentHelper would throw
        // before setCommentHelper runs.
        setCommentHelper(new InputBarController());
        InputBarController inputBarController = getCommentHelper();
        FrameLayout frameLayout = this.mFrameLayout;
        inputBarController.attach(frameLayout, this, getGameViewModel());
    }

    @Override
    public void onDestroy() {
        // Resets the room view, stops the info panel's animation and detaches the input bar before
        // the base class is destroyed. getLiveLayout throws if the layouts were never built.
        getLiveLayout().onResetState();
        GiftAvatarView giftAvatarView = this.userInfoPanel;
        if (giftAvatarView != null) {
            giftAvatarView.stopAnimation();
        }
        getCommentHelper().detach();
        super.onDestroy();
    }

    /**
     * Audio starts only when grantResults is non-empty and no entry differs from 0, the granted value. Otherwise
     * a permission_reject event is logged.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 205 is the record-audio request made in onAudioStartNeeded
        if (requestCode == 205) {
            boolean result;
            int length = grantResults.length;
            int i = 0;
            // Scans until a non-zero entry or the end. {0, 0} gives true; {} gives false through
            // the length check; {0, -1} stops at the second entry with false.
            while (true) {
                if (i >= length) {
                    result = length > 0;
                    break;
                } else if (grantResults[i] != 0) {
                    result = false;
                    break;
                } else {
                    i++;
                }
            }
            if (result) {
                getLiveLayout().startAudio();
                return;
            }
            StatManager.instance.trackEvent("permission_reject",
                    new StatEntity("record_audio", null, null, null, null, null, null, null, null, 510, null));
        }
    }

    /**
     * The input bar opens only for an empty welcome text; any non-empty text leaves it closed.
     */
    @Override
    public void onWelcomeMessage(String text) {
        if (TextUtils.isEmpty(text)) {
            getCommentHelper().show(this);
        }
    }

    public final UserInfo getLocalUserInfo() {
        return this.localUserInfo;
    }

    /**
     * The flag picks between the seat layout's refreshTimer and setTimer with the same seconds
     * value.
     */
    public final void updateTimer(int seconds, boolean hideControls) {
        if (hideControls) {
            getLoadingLayout().refreshTimer(seconds);
        } else {
            getLoadingLayout().setTimer(seconds);
        }
    }

    /**
     * Joins room id and round id with an underscore; for example, room "r1" in round 7 gives
     * "r1_7".
     */
    public final String getRoomKey() {
        return roomId + "_" + getGameViewModel().getRoundId();
    }

    public final void setCommentView(GameChatLayout commentView) {
        this.commentView = commentView;
    }

    /**
     * The gift view model gets the game view model before its observers are registered, so the
     * first values delivered already see the game state.
     */
    public final void initGiftViewModel() {
        setGiftViewModel((GiftViewModel) getActivityScopeViewModel(GiftViewModel.class));
        getGiftViewModel().setGameViewModel(getGameViewModel());
        getGiftViewModel().getSendGiftResult().observe(this, info -> onSendGiftResult(this, info));
        getGiftViewModel().getRefreshGifts().observe(this, value -> onRefreshGifts(this, value));
        getGiftViewModel().getGiftList().observe(this, list -> onGiftListChanged(this, list));
    }

    public final void setCommentHelper(InputBarController commentHelper) {
        this.commentHelper = commentHelper;
    }

    @Override
    public void onFollowSelected(GameUserInfo userInfo) {
        getLiveLayout().followUser(userInfo);
    }

    public final void setCurrentGameUser(GameUserInfo currentGameUser) {
        this.currentGameUser = currentGameUser;
    }

    /**
     * Showing only sets the seat layout visible, but hiding goes through its dismiss method rather
     * than setVisibility.
     */
    public final void showLoading(boolean visible) {
        if (visible) {
            getLoadingLayout().setVisibility(View.VISIBLE);
        } else {
            getLoadingLayout().dismiss();
        }
    }

    @Override
    public void onAudioModeChanged(int mode) {
        getTitleLayout().setMicStatus(mode);
    }

    public final void setBottomPanel(GiftAnimView bottomPanel) {
        this.bottomPanel = bottomPanel;
    }

    public final void setGiftViewModel(GiftViewModel giftViewModel) {
        this.giftViewModel = giftViewModel;
    }

    public final void setFromTag(String fromTag) {
        this.fromTag = fromTag;
    }

    public final void initLayouts() {
        // The seat layout is wired first because the title bar and room view are added after it
        // and sit above it. Loading start toggles audio, loading end asks for the audience role, a
        // seat tap asks for a player role, and quit goes through onExitClicked.
        setLoadingLayout(new GameSeatLayout(this, new GameSeatLayout.GameRoomListener() {
            @Override
            public void onGameLoadingStart() {
                GameRoomBaseActivity.this.getLiveLayout().onAudioToggleClick();
            }

            @Override
            public void onQuitClicked() {
                GameRoomBaseActivity.this.onExitClicked();
            }

            @Override
            public void onUserSelected(GameUserInfo gameUserInfo) {
                GameRoomBaseActivity.this.onUserClicked(gameUserInfo);
            }

            @Override
            public void onGameLoadingEnd() {
                GameRoomBaseActivity.this.onRefreshRequested();
            }

            @Override
            public void onSeatClicked(int seat) {
                GameRoomBaseActivity.this.onAudienceChanged(seat);
            }

            // When the countdown ends before a game has started on a live activity, room info is
            // requested again under the "room_info_timer" tag and the end of the countdown is
            // tracked.
            @Override
            public void onTimeout() {
                if (!AppContext.isActivityDestroyed(GameRoomBaseActivity.this)
                        && !GameRoomBaseActivity.this.getGameViewModel().getGameStarted()) {
                    GameViewModel gameViewModel = GameRoomBaseActivity.this.getGameViewModel();
                    GameRoomBaseActivity activity = GameRoomBaseActivity.this;
                    gameViewModel.requestRoomInfo(activity, activity.getRoomId(), "room_info_timer");
                    StatManager.instance.trackEvent("count_down",
                            new StatEntity("end", GameRoomBaseActivity.this.getRoomId(),
                                    GameRoomBaseActivity.this.getGameViewModel().getRoundId(),
                                    GameRoomBaseActivity.this.getGameViewModel().getSelfUserId(), null, null, null, null, null, 496, null));
                }
            }

            @Override
            public void onYunXinUserAction(String userId, String chatId) {
            }
        }));
        // The seat layout is bound to roomId, so any restored room id must already be set. It
        // fills the frame and is shown at once through showLoading(true).
        getLoadingLayout().bindGameRoom(getGameViewModel(), roomId);
        FrameLayout.LayoutParams loadingParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        loadingParams.gravity = Gravity.TOP;
        mFrameLayout.addView(getLoadingLayout(), loadingParams);
        showLoading(true);
        setTitleLayout(new GameTitleLayout(this));
        getTitleLayout().bindViewModel(getGameViewModel(), roomId);
        getTitleLayout().observeViewModel(this);
        // The title callbacks route to the same handlers as the seat layout: user taps open the
        // user card, and close or cancel toggle audio or exit. The message button toggles the
        // invite list, not the contact list.
        getTitleLayout().setListener(new GameTitleLayout.GameTitleListener() {
            @Override
            public void onCloseUserDialog() {
                GameRoomBaseActivity.this.onDismiss();
            }

            @Override
            public void onCancelUserDialog() {
                GameRoomBaseActivity.this.onExitClicked();
            }

            @Override
            public void onUserMicClick(GameUserInfo gameUserInfo) {
                GameRoomBaseActivity.this.onUserClicked(gameUserInfo);
            }

            @Override
            public void onBackClicked() {
                GameRoomBaseActivity.this.onBackPressed();
            }

            @Override
            public void onUserDialogOpened(String uid) {
                GameRoomBaseActivity.this.onUserCardShown(uid);
            }

            @Override
            public void onUserAttentionRequested(String uid) {
                GameRoomBaseActivity.this.onUserProfileClick(uid);
            }

            @Override
            public void onKickUser(GameUserInfo userInfo) {
                GameRoomBaseActivity.this.onKickUser(userInfo);
            }

            @Override
            public void onChatWithUser(GameUserInfo userInfo) {
                GameRoomBaseActivity.this.onChatClicked(userInfo);
            }

            // Tracks the mic tap with the role name, then passes seat and status through to
            // setSeatStatus unchanged.
            @Override
            public void onMicStatusRequested(int seat, String roomId, int status) {
                StatManager.instance.trackEvent("gameroom_wheat_click",
                        new StatEntity(GameRoomBaseActivity.this.getGameViewModel().getRoleName(), null, null, null, null, null, null, null, null, 510, null));
                GameViewModel gameViewModel = GameRoomBaseActivity.this.getGameViewModel();
                GameRoomBaseActivity activity = GameRoomBaseActivity.this;
                gameViewModel.setSeatStatus(activity, seat, activity.getRoomId(), status);
            }

            @Override
            public void onMessageClicked() {
                GameRoomBaseActivity.this.toggleInventList();
            }

            @Override
            public void onUserSelected(String userId, String chatId) {
            }
        });
        FrameLayout.LayoutParams titleParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        titleParams.gravity = Gravity.TOP;
        mFrameLayout.addView(getTitleLayout(), titleParams);
        // Added at the top, then shifted for the status bar, before the room view joins last.
        StatusBarHelper.adjustForStatusBar(getTitleLayout());
        initLiveLayout();
    }

    public final void setExtraTag(String extraTag) {
        this.extraTag = extraTag;
    }

    public final void setUidFixed(boolean isUidFixed) {
        this.isUidFixed = isUidFixed;
    }

    @Override
    public void onEmojiSelected(String emojiId, String text) {
        getGameViewModel().sendEmoji(emojiId, text, roomId);
    }

    public final void setGameDataDialog(LevelUpDialog gameDataDialog) {
        this.gameDataDialog = gameDataDialog;
    }

    public final void setLiveLayout(GameRoomView liveLayout) {
        this.liveLayout = liveLayout;
    }

    public static final void onBackDialogPositive(View view) {
    }

    /**
     * Empty here; onAudioPermission calls it with false when the game-over stream delivers true.
     */
    public final void onMicPermissionResult(boolean startMiniPlayer) {
    }

    /**
     * Empty here; the back dialog's negative button calls it with 2.
     */
    public void requestExit(int exitType) {
    }

    @Override
    public void onUserSelected(String userId, String chatId) {
    }

    /**
     * Empty here; onUidFixRequested calls it only when isUidFixed is true.
     */
    public void onUidFixed() {
    }

    /**
     * Empty here; onBackPressed calls it when the chat layer is visible.
     */
    public void onLiveBack() {
    }

    /**
     * Empty here; contact-list picks and onChatClicked both end up here.
     */
    public void onUserSelected(UserInfo userInfo) {
    }

    /**
     * Empty here; onCreate passes it the saved bundle, which is null on a first launch.
     */
    public void onRestoreState(Bundle savedInstanceState) {
    }

    /**
     * Empty here; reached after a gift send result, once the balance refresh has been requested.
     */
    public void onGiftSelected(SendGiftInfo sendGiftInfo) {
    }

    /**
     * Empty here; runs after onRestoreState and before initLayouts.
     */
    public void initListeners() {
    }
}
