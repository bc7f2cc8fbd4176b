package app.chatroom.anchor.sheet;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.zalrivo.model.pb.PushMsg;
import com.zalrivo.model.pb.Room;
import com.zalrivo.model.pb.RoomBackground;
import com.zalrivo.model.pb.RoomMode;
import com.zalrivo.model.pb.Seat;
import com.zalrivo.model.pb.User;
import com.dallenia.chatroom.R;
import com.dallenia.chatroom.baseview.RoomLinearLayout;
import com.dallenia.chatroom.room.seatmanager.BaseSeatManagerLayout;
import com.dallenia.chatroom.room.seatmanager.NewMicSeatItemLayout;
import com.dallenia.chatroom.room.seatmanager.NewMicSeatManagerLayout;
import com.dallenia.chatroom.room.view.PkPanelView;
import com.dallenia.chatroom.room.view.RoomBottomBtns;
import com.dallenia.chatroom.room.view.dialog.AnchorFamilyInviteDialogFragment;
import com.dallenia.chatroom.room.view.dialog.GameSettingDialogFragment;
import com.dallenia.chatroom.room.view.dialog.RoomDialogManager;
import com.dallenia.chatroom.room.view.dialog.StartPKDialogFragment;
import com.dallenia.chatroom.room.view.message.RoomMessageLayout;
import com.dallenia.chatroom.room2.view.RoomAdsLayout;
import com.dallenia.chatroom.room2.view.RoomGameBottomSheet;
import com.dallenia.chatroom.room2.view.RoomInfoLayout;
import com.dallenia.chatroom.room2.view.RoomOwnerBottomWindow;
import com.dallenia.chatroom.room2.view.RevenueBottomSheet;
import com.dallenia.chatroomsignal.base.BaseCompatActivity;
import com.dallenia.chatroom.widget.RoomBgmView;
import com.dallenia.chatroomsignal.RoomUserStatus;
import com.dallenia.chatroomsignal.agora.RtcSdkManager;
import com.dallenia.chatroomsignal.model.room.RoomMessage;
import com.dallenia.chatroomsignal.router.EnterRoomSource;
import com.dallenia.star.baselib.event.JsBridgeEvent;
import com.dallenia.stat.StatEntity;
import com.common.data.AppViewModel;
import com.jeremyliao.liveeventbus.LiveEventBus;

import app.chatroom.mic.MicRoomManager;
import app.feature.webview.WebViewFragment;
import app.room.viewmodel.RoomBackgroundViewModel;
import app.databinding.RoomMainBinding;
import app.router.AppRouter;
import app.stat2.StatManager;
import io.agora.rtc.IRtcEngineEventHandler;
import seat.callback.RoomStatusListener;
import seat.callback.SeatRectProvider;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The 8-mic voice room: RoomActivity's screen for ROOM_TYPE_8MIC rooms, and the base RoomWebFragment
 * builds disco rooms on. It hands the room_fragment_newmic views to the bases (header, seats,
 * messages, bottom buttons, ads) and listens to the seat layout. The hooks it leaves empty are the
 * ones other rooms (RoomWebFragment) or the PK, guide and game parts fill in.
 */
public class VoiceRoomFragment extends BaseModelRoomFragment<RoomMainBinding> implements RoomStatusListener {

  /** The room last opened, for screens that are shown from it without a reference (PK explain). */
  public static long lastRoomId;

  /** Seconds a matched user is kept in the room before leaving is allowed. */
  public static final int INTERDICT_SECONDS = 10;

  public final DiscoReporter reporter = new DiscoReporter();
  public boolean incomeOpened;
  public int interdictLeft;

  public final Runnable autoSeatTask = this::takeFreeSeat;
  public final Runnable interdictTask = () -> {
    interdictLeft--;
    interdictTick();
  };
  public final RtcSdkManager.AudioVolumeListener volumeListener = this::onAudioVolume;
  public final Runnable cheapGiftTask = this::showCheapGiftGuide;
  public final RoomBackgroundViewModel backgroundViewModel = new RoomBackgroundViewModel();

  /** The tools window while it is open (the bottom bar's task button opens it). */
  public RoomOwnerBottomWindow ownerBottomWindow;
  /** The PK panel, shown under the seats while the room is in a PK. */
  public PkPanelView pkPanelView;

  /** How long a listener is in the room before the cheap-gift nudge shows (ms). */
  public static final long CHEAP_GIFT_DELAY = 60 * 1000L;

  /** Stat of disco-room gifts sent from the page. */
  public static class DiscoReporter {
    public void reportDiscoGift(long uid, long roomId, long toUid, int giftId) {
      StatEntity statEntity = new StatEntity(String.valueOf(uid), String.valueOf(roomId), String.valueOf(toUid), String.valueOf(giftId));
      StatManager.INSTANCE.trackEvent("voiceroom_disco_gift_send", statEntity);
    }
  }

  @Override
  public int getContentView(Bundle savedInstanceState) {
    return R.layout.room_fragment_newmic;
  }

  @Override
  public int getThemeRes() {
    return 0;
  }

  // ---- the views the bases work with ----

  @Override
  public RoomInfoLayout getInfoLayout() {
    return mBinding == null ? null : mBinding.roomInfoLayout;
  }

  @Override
  public RoomMessageLayout getMessageLayout() {
    return mBinding == null ? null : mBinding.messageLayout;
  }

  @Override
  public RoomAdsLayout getAdsLayoutFirst() {
    return mBinding == null ? null : mBinding.adsLayoutFirst;
  }

  @Override
  public RoomAdsLayout getAdsLayoutSecond() {
    return mBinding == null ? null : mBinding.adsLayoutSecond;
  }

  @Override
  public SeatRectProvider getSeatRectProvider() {
    return mBinding == null ? null : mBinding.micSeatManager;
  }

  @Override
  public BaseSeatManagerLayout getSeatManagerLayout() {
    return mBinding == null ? null : mBinding.micSeatManager;
  }

  @Override
  public RoomLinearLayout getLinearLayout() {
    return mBinding == null ? null : mBinding.linearRoot;
  }

  @Override
  public RoomBgmView getBgmView() {
    return mBinding == null ? null : mBinding.roomBgmView;
  }

  @Override
  public RoomBottomBtns getBottomBtns() {
    return mBinding == null ? null : mBinding.bottomBtns;
  }

  /** "Say something": opens the text input. */
  @Override
  public View getFirstActionView() {
    return mBinding == null ? null : mBinding.tvFirst;
  }

  /** The emoji button: opens the input on its emoji panel. */
  @Override
  public View getSecondActionView() {
    return mBinding == null ? null : mBinding.ivIcon;
  }

  public View getNewMicWheatBtn() {
    return mBinding.bottomBtns.getNewMicWheatView();
  }

  public RoomAdsLayout roomAdsLayout() {
    return mBinding.adsLayoutFirst;
  }

  public View roomAdsView() {
    return mBinding.constraintRoot;
  }

  public NewMicSeatManagerLayout micSeatManagerLayout() {
    return mBinding.micSeatManager;
  }

  public List<Seat.SeatStatus> seatUsers() {
    return getSeatStatuses();
  }

  public com.dallenia.chatroomsignal.model.User getUserInfo() {
    return currentUser;
  }

  // ---- set-up ----

  @Override
  public void initView(View view) {
    super.initView(view);
    lastRoomId = roomId;
    sessionStart = System.currentTimeMillis();
    mBinding.micSeatManager.setupLayout(this, this, roomModel, MicRoomManager.getInstance(),
        mBinding.micSeatManager, mBinding.bottomBtns.getNewMicWheatView(), mBinding.bottomBtns,
        roomId, userId, RoomUserStatus.INSTANCE.getRoleType(), roomSourceDescription);
    mBinding.micSeatManager.setCheapGift(this::sendCheapGift);
    RtcSdkManager.INSTANCE.setCallback(volumeListener);
    refreshMicWheatVisibility();
    initPkLayout();
    initGameEntry();
    initOwnerTools();
    updateRoomBackground();
    // The background page tells of a background worn or bought (its URL) or taken off ("cancel_background").
    LiveEventBus.get("bg_change", String.class).observe(this, url ->
        mBinding.avatarDraweeView.setImageURI("cancel_background".equals(url) ? null : url));
  }

  /**
   * After the base has loaded messages and ads: room pushes, the header, seats and seat signals,
   * then what the entry source asks for.
   */
  @Override
  public void loadData() {
    super.loadData();
    if (roomInfo == null) {
      return;
    }
    registerPushReceiver();
    onRoomInfoReady();
    if (roomSource == EnterRoomSource.MATCHING.getValue() || roomSource == EnterRoomSource.MATCH_RETAIN.getValue()) {
      scheduleAutoSeat();
      startInterdictCountdown();
    }
    scheduleCheapGift(hasBagGift);
    startMicPopupTimer();
    showGiftGuide();
    showRoomLevelGuide();
    openGameUrl();
  }

  @Override
  public void onRoomUserStatus(Room.RealtimeRoomUserStatus status) {
    super.onRoomUserStatus(status);
    onRoomUserStatusChanged(status);
  }

  @Override
  public void releaseRoom() {
    mHandler.removeCallbacks(autoSeatTask);
    mHandler.removeCallbacks(interdictTask);
    mHandler.removeCallbacks(cheapGiftTask);
    super.releaseRoom();
  }

  // ---- the bases' abstract steps ----

  @Override
  public void updateSeatState(boolean incomeOpen) {
    incomeOpened = incomeOpen;
    // A closed income counter leaves no income text on the seats.
    if (!incomeOpen && mBinding != null) {
      for (NewMicSeatItemLayout item : mBinding.micSeatManager.getItems()) {
        item.updateAttractionVisibility();
      }
    }
  }

  @Override
  public boolean isIncomeOpened() {
    return incomeOpened;
  }

  @Override
  public void refreshSeats() {
    mBinding.micSeatManager.fetchSeatStatus();
  }

  @Override
  public void refreshButtonStatus() {
    updateSpeakButton();
  }

  @Override
  public void onFirstActionClick() {
    showInputDialog();
  }

  @Override
  public void onSecondActionClick() {
    showInputDialogIfAllowed();
  }

  @Override
  public void onMessageReceived(RoomMessage roomMessage) {
    onUserMessage(roomMessage);
  }

  @Override
  public void onWebViewMessage(PushMsg.WebViewMessage message) {
    showWebViewMessage(message);
  }

  @Override
  public void refreshRoomInfo() {
    if (roomInfo == null || mBinding == null) {
      return;
    }
    mBinding.roomInfoLayout.updateRoomInfo(roomInfo);
    mBinding.levelLayout.updateInfo(roomInfo);
    refreshMicWheatVisibility();
    updateRoomBackground();
  }

  @Override
  public void refreshSeatRoomInfo(boolean initPlayType) {
    super.refreshSeatRoomInfo(initPlayType);
    refreshSeats();
  }

  @Override
  public void onSeatApplyMessage(PushMsg.SeatApplyMessage message) {
    // A new application reaches the managers, whose queue count and list are fetched again.
    if (RoomUserStatus.INSTANCE.isManager()) {
      mBinding.micSeatManager.observeSeatApplyQueue();
    }
  }

  @Override
  public void onSeatApplyCount(PushMsg.SeatApplyCountMessage message) {
    if (RoomUserStatus.INSTANCE.isManager()) {
      mBinding.micSeatManager.observeSeatApplyQueue();
    }
  }

  @Override
  public void handleBackPressed() {
    if (closeWebviewFragment()) {
      return;
    }
    super.handleBackPressed();
  }

  @Override
  public boolean isInterceptExit() {
    return interceptExit || interdictLeft > 0;
  }

  // ---- the seat layout's listener ----

  @Override
  public void onUserStatusLoaded(Room.GetRealtimeRoomUserStatusRsp rsp) {
    onRealtimeStatusChanged(rsp);
  }

  @Override
  public void onUserUpdated(User.UserInfo userInfo, boolean showGift, String from) {
    showUserPopWindow(userInfo, showGift, from);
  }

  /** The seat layout reports whether any seat counts income (attraction). */
  @Override
  public void onLoadingChanged(boolean incomeOpen) {
    updateSeatState(incomeOpen);
  }

  @Override
  public void onSeatsUpdated(List<Seat.SeatStatus> seats) {
    onSeatListChanged(seats);
  }

  @Override
  public void onMicStateChanged(boolean onSeat, boolean hostOnSeat) {
    if (onSeat) {
      mHandler.removeCallbacks(autoSeatTask);
    }
    refreshMicWheatVisibility();
    updateSpeakButton();
  }

  @Override
  public void onCountdown(long userId) {
  }

  // ---- hooks RoomWebFragment and other rooms override ----

  public void onUserMessage(RoomMessage roomMessage) {
  }

  public void onRoomUserStatusChanged(Room.RealtimeRoomUserStatus status) {
    refreshButtonStatus();
  }

  /** A SCRIPT message runs in the room's half-screen page (room_webview) when one is open. */
  public void showWebViewMessage(PushMsg.WebViewMessage message) {
    if (message == null || message.getType() != PushMsg.WebViewMsgType.SCRIPT) {
      return;
    }
    Fragment fragment = getChildFragmentManager().findFragmentById(R.id.room_webview);
    if (fragment instanceof WebViewFragment && ((WebViewFragment) fragment).getWebViewWrapper() != null) {
      ((WebViewFragment) fragment).getWebViewWrapper().loadUrl("javascript:" + message.getValue());
    }
  }

  // The next three feed RoomWebFragment's extra seat and page. The 8-mic seats do this themselves:
  // each seat item animates from its own volume callback (BaseSeatItemLayout) and the seat layout
  // applies realtime status and seat lists to its items before it reports them here.
  public void onPlayVoiceAnim(long uid) {
  }

  public void onRealtimeStatusChanged(Room.GetRealtimeRoomUserStatusRsp rsp) {
  }

  public void onSeatListChanged(List<Seat.SeatStatus> list) {
  }

  public void refreshMicWheatVisibility() {
    getNewMicWheatBtn().setVisibility(View.VISIBLE);
  }

  /** The room shows the background its owner wears from the background store (a free or a paid one). */
  public void updateRoomBackground() {
    if (mBinding == null || roomInfo == null) {
      return;
    }
    for (RoomBackground.RoomBackgroundNeedPayType type : RoomBackground.RoomBackgroundNeedPayType.values()) {
      backgroundViewModel.getBackgrounds(userId, type, roomId).observe(getViewLifecycleOwner(), result -> {
        if (result == null || !result.isSucceed() || result.getData() == null || mBinding == null) {
          return;
        }
        for (RoomBackground.BackgroundInfo info : result.getData().getInfosList()) {
          if (info.getIsWearing()) {
            mBinding.avatarDraweeView.setImageURI(info.getBackgroundUrl());
          }
        }
      });
    }
  }

  public void clickNewMicWheat() {
    mBinding.micSeatManager.openRequestListDialog();
  }

  public boolean isAutoPlayEnabled() {
    return false;
  }

  @Override
  public void showDiscoGift(PushMsg.DiscoGiftMessage discoGiftMessage) {
  }

  /** A page over the room asks to close itself (0) or to open the room's gift panel (23, a show_gift_pop link). */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEventMainThread(JsBridgeEvent event) {
    if (event == null || mBinding == null) {
      return;
    }
    if (event.getType() == JsBridgeEvent.DISCOVERY_CLOSE_DIALOG) {
      closeWebviewFragment();
    } else if (event.getType() == JsBridgeEvent.SHOW_GIFT_POP) {
      showGiftPopup(null, false, "h5", false);
    }
  }

  /** Closes a half-screen page in room_webview; true when there was one. */
  public boolean closeWebviewFragment() {
    Fragment fragment = getChildFragmentManager().findFragmentById(R.id.room_webview);
    if (fragment == null) {
      return false;
    }
    getChildFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
    return true;
  }

  // Seats: a matched user is put on the first free seat once the room has loaded.
  public void scheduleAutoSeat() {
    mHandler.removeCallbacks(autoSeatTask);
    mHandler.postDelayed(autoSeatTask, 1000L);
  }

  private void takeFreeSeat() {
    if (mBinding == null || RoomUserStatus.INSTANCE.isOnSeat() || RoomUserStatus.INSTANCE.isInRequestApply()) {
      return;
    }
    for (Seat.SeatStatus seat : mBinding.micSeatManager.getUnlockEmptySeats()) {
      if (seat.getPositionId() != 0) {
        MicRoomManager.getInstance().applyForSeat(roomId, userId, seat.getPositionId());
        return;
      }
    }
  }

  /** A matched user stays INTERDICT_SECONDS before back or leave works; block_timer counts down. */
  public void startInterdictCountdown() {
    interdictLeft = INTERDICT_SECONDS;
    mHandler.removeCallbacks(interdictTask);
    interdictTick();
  }

  private void interdictTick() {
    if (mBinding == null) {
      return;
    }
    mBinding.llRoot.setVisibility(interdictLeft > 0 ? View.VISIBLE : View.GONE);
    mBinding.tvSecond.setText(String.valueOf(interdictLeft));
    if (interdictLeft > 0) {
      mHandler.postDelayed(interdictTask, 1000L);
    }
  }

  public void onEnterFromH5() {
    refreshRoomInfo();
    refreshSeats();
  }

  /** A "web_url" argument opens that page over the room. */
  public void openGameUrl() {
    String url = getArguments() == null ? null : getArguments().getString("web_url");
    if (!TextUtils.isEmpty(url)) {
      openHalfGame(url);
    }
  }

  public void openHalfGame(String url) {
    showWebView(url);
  }

  /** A listener who has not taken a seat is nudged, after CHEAP_GIFT_DELAY, to send the room's cheap gift to a seated user. */
  public void scheduleCheapGift(boolean hasBagGift) {
    mHandler.removeCallbacks(cheapGiftTask);
    if (RoomUserStatus.INSTANCE.isManager()) {
      return;
    }
    mHandler.postDelayed(cheapGiftTask, CHEAP_GIFT_DELAY);
  }

  private void showCheapGiftGuide() {
    if (mBinding == null || RoomUserStatus.INSTANCE.isOnSeat() || RoomUserStatus.INSTANCE.getCheapGiftInfo() == null) {
      return;
    }
    for (Seat.SeatStatus seat : getSeatStatuses()) {
      if (seat.hasUserinfo() && seat.getUserinfo().getUid() != userId) {
        RoomDialogManager.Companion.getInstance(getChildFragmentManager()).showCheapGifDialog(seat, this::sendCheapGift, hasBagGift);
        return;
      }
    }
  }

  /** A seat's flower: the room's cheap gift (RoomUserStatus) sent to the seated user; GiftSendCallback takes the answer. */
  public void sendCheapGift(User.UserInfo target) {
    if (target != null && RoomUserStatus.INSTANCE.getCheapGiftInfo() != null) {
      sendGiftToUser(target, RoomUserStatus.INSTANCE.getCheapGiftInfo(), false);
    }
  }

  /**
   * The PK button: owners and hosts may start a PK (others are refused); it opens this room's PK
   * season dialog, whose start asks for a PK. The PK panel sits under the seats while a PK runs.
   */
  public void initPkLayout() {
    RoomUserStatus.INSTANCE.getRoleTypeLiveData().observe(getViewLifecycleOwner(),
        role -> mBinding.bottomBtns.updatePkLayout(RoomUserStatus.INSTANCE.isManager() ? 1 : 0));
    mBinding.bottomBtns.getPKLayout().setOnClickListener(v -> showStartPkDialog());
    pkPanelView = new PkPanelView(mActivity);
    pkPanelView.setVisibility(View.GONE);
    pkPanelView.initRankData(roomInfo != null && roomInfo.hasOwner() ? roomInfo.getOwner().getUid() : 0L);
    pkPanelView.setOnPkPanelViewListener(new PkPanelView.OnPkPanelViewListener() {
      @Override
      public void showGiftPop() {
        showGiftPopup(null, false, "pkpanel", false);
      }

      @Override
      public void userCardShow(User.UserInfo user) {
        showUserPopWindow(user, true, "pkpanel");
      }

      @Override
      public void showLoading() {
        if (mActivity instanceof BaseCompatActivity) {
          ((BaseCompatActivity) mActivity).showLoading();
        }
      }

      @Override
      public void hideLoading() {
        if (mActivity instanceof BaseCompatActivity) {
          ((BaseCompatActivity) mActivity).hideLoading();
        }
      }
    });
    ViewGroup seats = (ViewGroup) mBinding.flThird.getParent();
    seats.addView(pkPanelView, seats.indexOfChild(mBinding.flThird) + 1,
        new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
  }

  public void showStartPkDialog() {
    StartPKDialogFragment dialog = roomPopManager.showStartPKDialog(roomId);
    dialog.setStartPkActionListener(this::startPk);
    dialog.show(getChildFragmentManager());
  }

  /** The dialog's start: the room asks for a PK match; while it is matched the PK button shows the match animation. */
  public void startPk() {
    roomViewModel.postRoommodeoperation(userId, roomId, RoomMode.RoomModeType.ROOM_MODE_PK,
        RoomMode.RoomModeOperation.ROOM_MODE_OPERATION_START, RoomMode.RoomModeStep.ROOM_MODE_STEP_MATCH).observe(this, result -> {
      if (result == null || mBinding == null) {
        return;
      }
      if (result.isSucceed()) {
        mBinding.bottomBtns.updatePkLayout(2);
      } else {
        toast(result.getErrorMessage());
      }
    });
  }

  /**
   * The bottom bar's task button opens the room's tools window: owners and managers get the room's
   * tools, everyone the task centre. What else the user may do here (invite, game setting, revenue,
   * host data, the match switch) comes with the user's info for this room.
   */
  public void initOwnerTools() {
    mBinding.bottomBtns.getTaskLayout().setOnClickListener(v -> showOwnerBottomWindow());
    roomInfoViewModel.getAppUserInfo().observe(getViewLifecycleOwner(), rsp -> {
      AppViewModel.Companion.setTabIds(tabIds(rsp.getStreamerDataTabsV2List()));
      if (ownerBottomWindow != null) {
        ownerBottomWindow.updateInviteAndGameSetting(rsp);
      }
    });
    roomInfoViewModel.getStreamerMatchClose().observe(getViewLifecycleOwner(), rsp -> {
      if (ownerBottomWindow != null) {
        ownerBottomWindow.setMatchSwitchShowStatus(rsp);
      }
    });
    roomInfoViewModel.getMatchCloseResult().observe(getViewLifecycleOwner(), open -> {
      if (ownerBottomWindow != null) {
        ownerBottomWindow.updateMatchSwitch(open);
      }
    });
  }

  private static Integer[] tabIds(List<String> tabs) {
    Integer[] ids = new Integer[tabs.size()];
    for (int i = 0; i < ids.length; i++) {
      ids[i] = Integer.valueOf(tabs.get(i));
    }
    return ids;
  }

  public void showOwnerBottomWindow() {
    RoomOwnerBottomWindow window = new RoomOwnerBottomWindow(mActivity, roomId);
    ownerBottomWindow = window;
    window.setItemListener(type -> onOwnerToolClick(window, type));
    window.setOnDismissListener(() -> {
      if (ownerBottomWindow == window) {
        ownerBottomWindow = null;
      }
    });
    window.popBottom(mBinding.getRoot());
    if (RoomUserStatus.INSTANCE.isHomeOwner() || RoomUserStatus.INSTANCE.isManager()) {
      roomInfoViewModel.fetchAppUserInfo(roomId);
      roomInfoViewModel.fetchStreamerMatchClose(roomId);
    }
  }

  /** Each tool of the window opens its screen. */
  public void onOwnerToolClick(RoomOwnerBottomWindow window, int type) {
    switch (type) {
      case 2:
        openBgmList();
        break;
      case 3:
        AppRouter.openRoomBackgroundSetting(roomId, userId);
        break;
      case 4:
        AppRouter.openRoomUpdate(roomId);
        break;
      case 5:
        new AnchorFamilyInviteDialogFragment(roomId, sessionStart).show(getChildFragmentManager());
        break;
      case 6:
        new GameSettingDialogFragment(roomId).show(getChildFragmentManager());
        break;
      case 7: {
        RevenueBottomSheet sheet = new RevenueBottomSheet();
        sheet.setData(roomId, roomInfo.getOwner().getUid(), user -> showUserPopWindow(user, true, "roomrevenue"));
        sheet.show(getChildFragmentManager(), "revenue");
        break;
      }
      case 8:
        roomInfoViewModel.updateStreamerMatchClose(window.getMatchSwitchStatus());
        break;
      case 9:
        AppRouter.openTaskCenter("voiceroom", 0L);
        break;
      case 10:
        clickNewMicWheat();
        break;
      case 11: {
        AnchorWorkDataSheet sheet = new AnchorWorkDataSheet();
        sheet.setWorkTypes(AppViewModel.Companion.getTabIds());
        sheet.setRankListener(user -> showUserPopWindow(user, true, "roomdata"));
        sheet.show(getChildFragmentManager(), "AnchorWorkDataFragment");
        break;
      }
      default:
        break;
    }
  }

  /** The game button lists the room's games (the room game config). */
  public void initGameEntry() {
    mBinding.bottomBtns.getGameView().setOnClickListener(v -> showGameSheet());
  }

  /** A tapped game opens as the room opens games; the lucky-number entry sends a lucky number. */
  public void showGameSheet() {
    RoomGameBottomSheet sheet = new RoomGameBottomSheet();
    sheet.setListener(item -> {
      sheet.dismissAllowingStateLoss();
      if (item.getFunction() == 1) {
        roomMessageSender.sendLuckyNumber(null);
      } else {
        openGame(item);
      }
    });
    sheet.showNow(getChildFragmentManager(), "room_game");
    appViewModel.getHomeGameSignal().observeEvent(sheet, sheet::initData);
    appViewModel.requestRoomGameConfig();
  }

  /** The gift an invitation to a seat offers (the invite-to-seat popup shows it) is fetched once the room has loaded. */
  public void startMicPopupTimer() {
    if (!RoomUserStatus.INSTANCE.isManager()) {
      roomModel.getMicPopupWithGift(userId);
    }
  }

  public void showGiftGuide() {
  }

  public void showRoomLevelGuide() {
  }

  /** A score push moves the panel's scores and ranks; a room that shows no panel yet fetches its PK first. */
  @Override
  public void onPkScoreUpdate(PushMsg.PKScoreMessage message) {
    if (pkPanelView == null) {
      return;
    }
    if (pkPanelView.getVisibility() == View.VISIBLE) {
      pkPanelView.updatePkPanelScore(message);
    } else {
      refreshPkInfo();
    }
  }

  /** The room's PK (getroommodeinfo): a running one shows on the panel, and the PK button waits for its end. */
  @Override
  public void refreshPkInfo() {
    if (pkPanelView == null) {
      return;
    }
    roomViewModel.getRoommodeinfo(userId, roomId).observe(this, result -> {
      if (result == null || !result.isSucceed() || result.getData() == null || mBinding == null) {
        return;
      }
      if (result.getData().hasPkInfo() && result.getData().getPkInfo().getCountdown() > 0) {
        pkPanelView.setPkPanelData(result.getData().getPkInfo());
        pkPanelView.setVisibility(View.VISIBLE);
        mBinding.bottomBtns.updatePkLayout(RoomUserStatus.INSTANCE.isManager() ? 3 : 0);
      } else {
        pkPanelView.setVisibility(View.GONE);
      }
    });
  }

  @Override
  public void onPkRankUp(RoomMode.PKRankUpMessage message) {
    roomPopManager.showPKLevelUpDialog(message).show(getChildFragmentManager());
  }

  /** The PK ended: the panel goes, the result shows, and owners and hosts may start the next one. */
  @Override
  public void onPkModeFinish(RoomMode.PkModeFinishMessage message) {
    if (pkPanelView != null) {
      pkPanelView.setVisibility(View.GONE);
    }
    mBinding.bottomBtns.updatePkLayout(RoomUserStatus.INSTANCE.isManager() ? 1 : 0);
    roomViewModel.getRoommodeinfo(userId, roomId).observe(this, result -> {
      if (result != null && result.isSucceed() && result.getData() != null && result.getData().hasPkInfo() && isAdded()) {
        roomPopManager.showPKResultDisplayDialog(result.getData().getPkInfo()).show(getChildFragmentManager());
      }
    });
  }

  /** The PK moved on (matched, started): the room fetches it again. */
  @Override
  public void onPkStepChange(RoomMode.PkStepChangeMessage message) {
    refreshPkInfo();
  }

  @Override
  public void showMedal(String medal) {
    mBinding.levelLayout.updateInfo(roomInfo);
    roomPopManager.showRoomLevelUpDialog(medal).show(getChildFragmentManager());
  }

  /** Speakers with sound: the local user is reported as uid 0. */
  private void onAudioVolume(IRtcEngineEventHandler.AudioVolumeInfo[] speakers, int totalVolume) {
    for (IRtcEngineEventHandler.AudioVolumeInfo speaker : speakers) {
      if (speaker.volume > 0) {
        onPlayVoiceAnim(speaker.uid == 0 ? userId : speaker.uid);
      }
    }
  }
}
