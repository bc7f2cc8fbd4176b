package app.chatroom.anchor.sheet;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.zalrivo.model.pb.PushMsg;
import com.zalrivo.model.pb.Room;
import com.zalrivo.model.pb.RoomMode;
import com.zalrivo.model.pb.Seat;
import com.zalrivo.model.pb.User;
import com.dallenia.chatroom.R;
import com.dallenia.chatroom.baseview.RoomLinearLayout;
import com.dallenia.chatroom.room.seatmanager.BaseSeatManagerLayout;
import com.dallenia.chatroom.room.seatmanager.NewMicSeatItemLayout;
import com.dallenia.chatroom.room.seatmanager.NewMicSeatManagerLayout;
import com.dallenia.chatroom.room.view.RoomBottomBtns;
import com.dallenia.chatroom.room.view.message.RoomMessageLayout;
import com.dallenia.chatroom.room2.view.RoomAdsLayout;
import com.dallenia.chatroom.room2.view.RoomGameBottomSheet;
import com.dallenia.chatroom.room2.view.RoomInfoLayout;
import com.dallenia.chatroom.widget.RoomBgmView;
import com.dallenia.chatroomsignal.RoomUserStatus;
import com.dallenia.chatroomsignal.agora.RtcSdkManager;
import com.dallenia.chatroomsignal.model.room.RoomMessage;
import com.dallenia.chatroomsignal.router.EnterRoomSource;
import com.dallenia.star.baselib.event.JsBridgeEvent;
import com.dallenia.stat.StatEntity;

import app.chatroom.mic.MicRoomManager;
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
  public final Runnable interdictTask = this::interdictTick;
  public final RtcSdkManager.AudioVolumeListener volumeListener = this::onAudioVolume;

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
    updateRoomBackground();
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

  public void showWebViewMessage(PushMsg.WebViewMessage message) {
  }

  public void onPlayVoiceAnim(long uid) {
  }

  public void onRealtimeStatusChanged(Room.GetRealtimeRoomUserStatusRsp rsp) {
  }

  public void onSeatListChanged(List<Seat.SeatStatus> list) {
  }

  public void refreshMicWheatVisibility() {
    getNewMicWheatBtn().setVisibility(View.VISIBLE);
  }

  public void updateRoomBackground() {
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

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEventMainThread(JsBridgeEvent event) {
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
      interdictLeft--;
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

  // The PK panel, in-room games, guides and timed pop-ups are other parts' screens; these are their
  // entry points on the room.
  public void scheduleCheapGift(boolean hasBagGift) {
  }

  /** A seat's flower: the room's cheap gift (RoomUserStatus) sent to the seated user; GiftSendCallback takes the answer. */
  public void sendCheapGift(User.UserInfo target) {
    if (target != null && RoomUserStatus.INSTANCE.getCheapGiftInfo() != null) {
      sendGiftToUser(target, RoomUserStatus.INSTANCE.getCheapGiftInfo(), false);
    }
  }

  /** The PK button: owners and hosts may start a PK (others are refused); it opens this room's PK panel. */
  public void initPkLayout() {
    RoomUserStatus.INSTANCE.getRoleTypeLiveData().observe(getViewLifecycleOwner(),
        role -> mBinding.bottomBtns.updatePkLayout(RoomUserStatus.INSTANCE.isManager() ? 1 : 0));
    mBinding.bottomBtns.getPKLayout().setOnClickListener(v -> roomPopManager.showStartPKDialog(roomId).show(getChildFragmentManager()));
  }

  /** The game button lists the room's games (the room game config); the task button opens the half task centre. */
  public void initGameEntry() {
    mBinding.bottomBtns.getGameView().setOnClickListener(v -> showGameSheet());
    mBinding.bottomBtns.getTaskLayout().setOnClickListener(v -> AppRouter.openTaskCenter("voiceroom", roomId));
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

  public void startMicPopupTimer() {
  }

  public void showGiftGuide() {
  }

  public void showRoomLevelGuide() {
  }

  @Override
  public void onPkScoreUpdate(PushMsg.PKScoreMessage message) {
  }

  @Override
  public void refreshPkInfo() {
  }

  @Override
  public void onPkRankUp(RoomMode.PKRankUpMessage message) {
    roomPopManager.showPKLevelUpDialog(message).show(getChildFragmentManager());
  }

  @Override
  public void onPkModeFinish(RoomMode.PkModeFinishMessage message) {
  }

  @Override
  public void onPkStepChange(RoomMode.PkStepChangeMessage message) {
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
