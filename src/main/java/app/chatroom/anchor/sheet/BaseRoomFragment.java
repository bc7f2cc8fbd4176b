/*
 * Runs one voice chat room screen. It reads the room's arguments, loads either the messages
 * RoomActivity cached for the room or a fresh server history, and starts a push/pull strategy
 * whose callback routes entry and gift pushes back into the fragment. It also hosts the input,
 * gift, gift-count, user card, report, exit and half-screen game popups. Calls must run in order:
 * initEarly creates the fragment-scoped models, init reads arguments and the current user,
 * loadData starts the room only when roomInfo is set, and releaseRoom detaches listeners. The
 * public fields are shared state that the helper callback classes in this package read and write
 * directly through their roomFragment reference.
 */
package app.chatroom.anchor.sheet;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.BidiFormatter;
import android.text.TextDirectionHeuristics;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.zalrivo.model.pb.Account;
import com.zalrivo.model.pb.AppUser;
import com.zalrivo.model.pb.Constant;
import com.zalrivo.model.pb.Emoji;
import com.zalrivo.model.pb.Gift;
import com.zalrivo.model.pb.Horn;
import com.zalrivo.model.pb.PushMsg;
import com.zalrivo.model.pb.Recharge;
import com.zalrivo.model.pb.ResponsibleMsg;
import com.zalrivo.model.pb.Room;
import com.zalrivo.model.pb.Seat;
import com.common.data.AppViewModel;
import com.common.data.MainUrlData;
import com.common.data.game.data.AbTestData;
import com.common.data.game.data.HomeGameConfig;
import com.common.data.game.data.PaymentData;
import com.common.data.user.data.UserInfo;
import com.dallenia.chatroom.R;
import com.dallenia.chatroom.RoomService;
import com.dallenia.chatroom.report.ReportActivity;
import com.dallenia.chatroom.report.ReportChatRecordBean;
import com.dallenia.chatroom.room.request.RoomRequest;
import com.dallenia.chatroom.room.view.MessageAdapter;
import com.dallenia.chatroom.room.view.animation.GiftAnimationView;
import com.dallenia.chatroom.room.view.dialog.InputDialog;
import com.dallenia.chatroom.room.view.dialog.NoActionDialog;
import com.dallenia.chatroom.room.view.dialog.viewmodel.EmojiViewModel;
import com.dallenia.chatroom.room.view.message.RoomMessageLayout;
import com.dallenia.chatroom.room.view.popview.CustomGiftNumPopWindow;
import com.dallenia.chatroom.room.view.popview.RoomPopManager;
import com.dallenia.chatroom.room.view.popview.UserCardDialog;
import com.dallenia.chatroom.room.view.popview.UserCardDialogInterface;
import com.dallenia.chatroom.room.view.viewmodel.Room2ViewModel;
import com.dallenia.chatroom.room2.RoomActivity;
import com.dallenia.chatroom.room2.fragment.GameHalfWebViewFragment;
import com.dallenia.chatroom.room2.fragment.NewUserRoomGuideDialogFragment;
import com.dallenia.chatroom.room2.view.ExitRecommendDialog;
import com.dallenia.chatroom.room2.view.RoomAdsLayout;
import com.dallenia.chatroom.room2.view.RoomGuideHelper;
import com.dallenia.chatroom.room2.view.RoomInfoLayout;
import com.dallenia.chatroomgift.view.GiftPopWindow;
import com.dallenia.chatroomsignal.RoomUserStatus;
import com.dallenia.chatroomsignal.agora.RtcSdkManager;
import com.dallenia.chatroomsignal.link.push.PushType;
import com.dallenia.chatroomsignal.model.ActivityBanner;
import com.dallenia.chatroomsignal.model.DataResult;
import com.dallenia.chatroomsignal.model.User;
import com.dallenia.chatroomsignal.model.room.EmojiBean;
import com.dallenia.chatroomsignal.model.room.RoomMessage;
import com.dallenia.chatroomsignal.router.EnterRoomSource;
import com.dallenia.imlib.login.IMLoginManager;
import com.dallenia.stat.StatEntity;
import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;

import app.abtest.AbTestManager;
import app.api.WebApi;
import app.base.BaseApplication;
import com.voice.base.core.graphics.drawable.ArrowDrawable;
import app.context.AppContext;
import app.context.LogUtils;
import app.chatroom.mic.MicRoomManager;
import app.chatroom.mic.base.BaseBindingFragment;
import app.link.LinkFactory;
import app.router.AppRouter;
import chatroom.message.SeatUserParser;
import app.user.info.UserManager;
import app.util.AppUtilsKt;
import app.util.CollectionUtils;
import app.util.DisplayUtils;
import app.util.Logger;
import com.dallenia.star.baselib.utils.NetworkUtils;
import app.util.RoomStatusUtils;
import app.util.ToastUtils;
import app.util.UrlUtils;
import app.gift.GiftItem;
import app.gift.anim.AnimTask;
import app.gift.anim.GiftAnimTypeResolver;
import app.chatroom.gift.ui.GiftNumberPopup;
import app.chatroom.gift.ui.MagicBoxNumPopup;
import app.room.FloatRoomManager;
import app.room.chat.RoomMessageSender;
import app.chatroom.seat.RoomModel;
import seat.callback.SeatRectProvider;
import app.databinding.RoomMainBinding;
import task.repository.TaskRepository;
import e.q.a.y.roompull.RoomPullCallback;
import e.q.a.y.roompull.StrategyManager;
import app.stat2.StatManager;

import com.zyyoona7.popup.EasyPopup;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Queue;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Subclasses supply the layouts, seat data, theme and the empty hooks. The guide-dialog listener
 * methods at the bottom of the class report that the guide is finished.
 */
public abstract class BaseRoomFragment<T extends ViewDataBinding> extends BaseBindingFragment<T>
    implements NewUserRoomGuideDialogFragment.GuideListener {

  public final String TAG = BaseRoomFragment.class.getName();

  /**
   * Both sequences are read from arguments in init. loadRoomData uses the cached-messages path
   * only, where messageSeq seeds the message layout and giftSeq seeds the pull strategy. Because
   * getLong falls back to 0, giftSeq stays -1 only when there are no arguments at all.
   */
  public long messageSeq = 0L;
  public long giftSeq = -1L;
  /**
   * Defaults to -1 when the argument is missing. checkRoomReady rejects any value of 0 or less.
   */
  public long roomId;
  public abstract RoomInfoLayout getInfoLayout();

  public abstract RoomMessageLayout getMessageLayout();

  /**
   * Returning null means no first ads layout. loadRoomData, releaseRoom and checkFirstRecharge
   * then skip it.
   */
  public RoomAdsLayout getAdsLayoutFirst() {
    return null;
  }

  public RoomAdsLayout getAdsLayoutSecond() {
    return null;
  }

  /**
   * Copied from the current user in init. It stays 0 when no user is logged in.
   */
  public long userId;
  public Room.RoomInfo roomInfo;
  public Room.CloudConfig cloudConfig;
  /**
   * Messages that RoomActivity kept for this room. An empty or null list makes loadRoomData pull
   * history from the server instead.
   */
  public List<RoomMessage> roomMessages;
  public boolean roomFresh = false;
  public boolean hasSeated = false;
  public boolean hasBagGift = false;
  public boolean isFollowing;
  /**
   * Set from the room_has_bag_gift argument and later from the gift window's bag count. hasBagGift
   * is derived from it only once, in init; for example, 3 gives true.
   */
  public long bagGiftNum = 0L;
  /**
   * Each popup is built on first use and then reused. Its listeners are attached only at that
   * first build.
   */
  public GiftPopWindow giftPopWindow = null;
  public GiftNumberPopup giftNumberPopup = null;
  public MagicBoxNumPopup magicBoxNumPopup = null;
  public CustomGiftNumPopWindow customGiftNumPopup = null;
  public String sourceText = "";
  /**
   * The fromScreen of the most recent showGiftPopup call. The send-result observer reads this
   * field when a result arrives, so the result is tagged with the latest screen, not the one used
   * when the observer was added.
   */
  private String giftFromScreen = "";

  public View rootView;
  public RoomPopManager roomPopManager;
  public RoomModel roomModel;
  public RoomMessageSender roomMessageSender;
  public Room2ViewModel roomViewModel;
  public TaskRepository taskRepository;
  public AppViewModel appViewModel;
  public GiftAnimationView giftAnimationView;
  public User currentUser;
  public com.zalrivo.model.pb.User.UserLevel userLevel;
  public PushMsg.LevelUpMessage levelUpMessage;
  public InputDialog inputDialog;
  public EmojiViewModel emojiViewModel;
  /**
   * Kept so that releaseRoom can detach the callback from a history pull that is still pending.
   */
  public InvocationFuture<List<ChatRoomMessage>> historyFuture;
  public RequestCallback<List<ChatRoomMessage>> historyCallback;
  public StrategyManager strategyManager;
  public Recharge.QueryPreferentialRsp preferentialRsp;
  public EasyPopup reportPopup;

  public abstract SeatRectProvider getSeatRectProvider();

  public abstract List<Seat.SeatStatus> getSeatStatuses();

  public int selectedTab = 0;
  /**
   * Starts at 0. It is passed unchanged to the exit recommend dialog's stat calls.
   */
  public long sessionStart = 0L;

  /**
   * Built at field initialisation and holds this fragment; the info layout's settings, follow,
   * online and share actions go through it.
   */
  public RoomInfoLayout.RoomInfoPopCallback roomInfoCallback = new RoomInfoCallback(this);
  /**
   * The callback the input dialog sends through (set in showInputAndEmoji). Every path tracks a
   * voiceroom_comment event, restarts the floating room's hide timer and then sends through
   * roomMessageSender, which exists only after loadRoomData has run.
   */
  public InputDialog.EmotionCallback emotionCallback = new InputDialog.EmotionCallback() {
    @Override
    public void emojiClick(EmojiBean chatEmoji) {
      // gifUrl replaces url before the send, so an animated emoji goes out with its animated
      // address.
      if (chatEmoji.gifUrl != null) {
        chatEmoji.url = chatEmoji.gifUrl;
      }
      //发送统计
      if (chatEmoji.packageId != -1) {//表情包
        StatEntity statEntity =
            new StatEntity("id"+chatEmoji.packageId, ""+chatEmoji.id, "voice", "not laba", ""+roomId);
        statEntity.setPlayType(RoomStatusUtils.getPlayTypeName(roomInfo.getPlayType()));
        StatManager.INSTANCE.trackEvent("voiceroom_comment", statEntity);
      }else{//普通emoji
        StatEntity statEntity =
            new StatEntity("emoji", "", "voice", "not laba", ""+roomId);
        statEntity.setPlayType(RoomStatusUtils.getPlayTypeName(roomInfo.getPlayType()));
        StatManager.INSTANCE.trackEvent("voiceroom_comment", statEntity);
      }


      FloatRoomManager.getInstance().startHideTimer();
      // The sender reports back the url and gifUrl it used. onEmojiSent copies the bean with them
      // and passes the copy to the subclass through onEmojiSelected.
      roomMessageSender.sendGif(chatEmoji, (url, gifUrl) -> onEmojiSent(chatEmoji, url, gifUrl));
    }

    @Override
    public void sendMessageCallback(String text, List<Long> atUids, List<String> atNames) {
      //发送统计
      StatEntity statEntity =
          new StatEntity("text", "", "voice", "not laba", ""+roomId);
      statEntity.setPlayType(RoomStatusUtils.getPlayTypeName(roomInfo.getPlayType()));
      StatManager.INSTANCE.trackEvent("voiceroom_comment", statEntity);

      FloatRoomManager.getInstance().startHideTimer();
      // Only non-empty text is checked. Text that fails the check is cleared from the input and
      // not sent, while empty text still reaches sendText.
      if (!TextUtils.isEmpty(text) && IMLoginManager.Companion.getInstance().containsDirtyWord(text)) {//检测脏字
        ToastUtils.showShortToast(R.string.dirty_word_toast);
        if (inputDialog != null) {
          inputDialog.clearInput();
        }
      } else {
        // The input is cleared only on success. On failure the typed text stays so the user can
        // send it again.
        roomMessageSender.sendText(text, new RoomMessageSender.MessageSendCallback() {
          @Override
          public void onFailed(int code, String msg) {
          }

          @Override
          public void onSucceed(String msg) {
            if (inputDialog != null) {
              inputDialog.clearInput();
            }
          }
        }, atUids);
      }
    }

    @Override
    public void sendTrumpetCallback(String content, Constant.HornType hornType) {
      //发送统计
      if(hornType == Constant.HornType.REGION){//区域喇叭
        StatEntity statEntity =
            new StatEntity("laba", "", "voice", "roomlaba ", ""+roomId);
        statEntity.setPlayType(RoomStatusUtils.getPlayTypeName(roomInfo.getPlayType()));
        StatManager.INSTANCE.trackEvent("voiceroom_comment", statEntity);
      }else{//世界喇叭
        StatEntity statEntity =
            new StatEntity("laba", "", "voice", "worldlaba ", ""+roomId);
        statEntity.setPlayType(RoomStatusUtils.getPlayTypeName(roomInfo.getPlayType()));
        StatManager.INSTANCE.trackEvent("voiceroom_comment", statEntity);
      }

      FloatRoomManager.getInstance().startHideTimer();
      roomMessageSender.sendHorn(content, hornType, new RoomMessageSender.HornSendCallback() {
        @Override
        public void onFailed(int code, String msg) {
        }

        @Override
        public void onSucceed(String msg) {
          // After a horn is sent, the horn info is loaded again so the input dialog shows the new
          // state.
          refreshHornInfo();
          if (inputDialog != null) {
            inputDialog.clearInput();
          }
        }
      });
    }

    private void onEmojiSent(EmojiBean chatEmoji, String url, String gifUrl) {
      EmojiBean copyEmojiBean = chatEmoji.copyEmojiBean(url, gifUrl);
      BaseRoomFragment.this.onEmojiSelected(copyEmojiBean);
    }
  };

  /**
   * Given to the pull strategy after every switchStrategy call. Each object it delivers reaches
   * onPushMessage together with the fromNet flag.
   */
  public RoomPullCallback roomPullCallback = (object, fromNet) -> onPushMessage(object, fromNet);

  public abstract void onEmojiSelected(EmojiBean emojiBean);
  public abstract void updateSeatState(boolean loading);
  public abstract void refreshSeats();

  public FragmentActivity getHostActivity() {
    return mActivity;
  }

  /**
   * A null strategy is ignored. The message layout is reset with sequence 0; an existing
   * strategyManager is switched with sequence -1 and the flag false, and the callback is attached
   * again. A missing strategyManager is not created here.
   */
  public void onPushStrategyChanged(Constant.RoomPushStrategy pushStrategy) {
    if (pushStrategy == null) {
      return;
    }
    getMessageLayout().setRoomPushStrategy(pushStrategy, this, 0L);

    if (strategyManager != null) {
      strategyManager.switchStrategy(pushStrategy, roomId, -1L, false, this);
      strategyManager.getPullStrategy().setCallback(roomPullCallback);
    }
    if (getInfoLayout() != null) {
      getInfoLayout().updateRoomStrategy(pushStrategy, roomId, roomModel, this);
    }
  }

  public void onPushObject(Object object) {

  }

  /**
   * Builds the callback for the chat room history pull. On success it shows the history, the
   * system announce and the play notice. It then sets the layout's strategy to RPS_NORMAL with
   * sequence 0, whatever the room's own strategy is, and refreshes business info with seat sync.
   */
  private RequestCallback<List<ChatRoomMessage>> initRoomInfo() {
    return new RequestCallback<List<ChatRoomMessage>>() {
      @Override
      @SuppressLint("StringFormatInvalid")
      public void onSuccess(List<ChatRoomMessage> chatRoomMessages) {
        // A null list or a missing message layout skips every later step, including the business
        // info refresh.
        if (chatRoomMessages == null) {
          return;
        }

        if (getMessageLayout() == null) {
          return;
        }

        getMessageLayout().setHistoryData(chatRoomMessages);

        if (!TextUtils.isEmpty(roomInfo.getSystemAnnounce())) {
          getMessageLayout().updateAnnounce(roomInfo.getSystemAnnounce());
          onAnnounceUpdated();
        }

        if (!TextUtils.isEmpty(roomInfo.getPlayNotice())) {
          // Without an activity the raw notice is posted. With one, the notice is wrapped in the
          // room-rule string.
          if (mActivity == null) {
            getMessageLayout().sendPlayNotice(roomInfo.getPlayNotice());
          }else{
            // When the language contains "ar", the label and the notice are joined by a space. The
            // notice and then the whole text are wrapped by BidiFormatter with ANYRTL_LTR, so
            // mixed-direction text keeps its order. Other languages put the notice into the string
            // resource's format argument.
            boolean isAr = AppViewModel.getLanguage().contains("ar");

            String announceText;
            if(!isAr){
              announceText = getActivity().getResources().getString(R.string.voiceroom_hint_roomrule,roomInfo.getPlayNotice());
            }else{
              String rulesAfter = getActivity().getResources().getString(R.string.voiceroom_hint_roomrule) + " "
                  + BidiFormatter.getInstance(isAr).unicodeWrap(roomInfo.getPlayNotice(), TextDirectionHeuristics.ANYRTL_LTR);
              announceText = BidiFormatter.getInstance(isAr).unicodeWrap(rulesAfter, TextDirectionHeuristics.ANYRTL_LTR);
            }

            getMessageLayout().sendPlayNotice(announceText);
          }
        }

        getMessageLayout()
            .setRoomPushStrategy(Constant.RoomPushStrategy.RPS_NORMAL, BaseRoomFragment.this, 0L);
        refreshUserBusinessInfo(true);
      }

      @Override
      public void onFailed(int errorCode) {
        Logger.logConcat("BaseRoomFragment initRoomInfo pull message history failed:%s",
            errorCode);
      }

      @Override
      public void onException(Throwable tr) {
        Logger.logInternal("BaseRoomFragment initRoomInfo pull message history error:%s",
            tr.toString());
      }
    };
  }

  public void onAnnounceUpdated() {
  }

  /**
   * Ignored when the message has no user or nobody is logged in. Only other users' entries
   * re-parse the seats and add an entry line here; the user's own entry line comes from
   * ownEnterRoom in onBusinessInfoResult.
   */
  public void onEnterRoomMessage(PushMsg.EnterRoomMessage message) {
    com.zalrivo.model.pb.User.UserInfo user = message.getUser();
    if (user == null || UserManager.getInstance().getCurrentUser() == null) {
      return;
    }
    if (user.getUid() != UserManager.getInstance().getUserId()) {
      SeatUserParser.parseSeatUsers(getSeatStatuses());
      getMessageLayout().enterRoom(user, roomInfo);
    }

    if (giftAnimationView != null && message.hasRoomUserStatus() && message
        .getRoomUserStatus().hasUserEntryEffects()) {
      // The window y position of the message layout is passed as the vertical anchor of the entry
      // animation. The user's own entry effect is not played here; onRoomUserStatus plays it from
      // local data.
      int[] location = new int[2];
      getMessageLayout().getLocationInWindow(location);
      if (user.getUid() != UserManager.getInstance().getUserId()) {
        giftAnimationView.postEnterAnim(
            new AnimTask(message.getRoomUserStatus().getUserEntryEffects(), user), location[1]);
      }
    }
  }

  public void onLeaveRoomMessage(PushMsg.LeaveRoomMessage message) {

  }

  public void onRoomUpdated() {

  }

  /**
   * Driven by FloatRoomManager's visible LiveData. showExitConfirm sets the value back to false
   * first thing.
   */
  private void onVisibleChanged(Boolean visible) {
    if (visible) {
      showExitConfirm();
    }
  }

  public void releaseAnimation() {
    if (giftAnimationView != null) {
      giftAnimationView.release(mActivity);
    }
  }

  /**
   * Runs from both prepareRemove and releaseResource, so it can run twice. The seat listener
   * removal, RTC clear and push unsubscribe run every time without a check; the layouts are
   * released only while mBinding is set.
   */
  public void releaseRoom() {
    MicRoomManager.getInstance().removeSeatListener();
    RtcSdkManager.INSTANCE.clear();
    LinkFactory.getLinkClient().unsubscribe(PushType.ROOM_PUSH_MESSAGE);

    if (historyFuture != null) {
      // The callback is detached before the references are dropped, so a history reply that
      // arrives after release reaches no callback.
      historyFuture.setCallback(null);
      historyFuture = null;
      historyCallback = null;
    }
    if (giftAnimationView != null && mActivity != null) {
      giftAnimationView.release(mActivity);
    }
    if (strategyManager != null) {
      strategyManager.getPullStrategy().release();
    }
    if (mBinding != null && getInfoLayout() != null) {
      getInfoLayout().release();
    }
    if (mBinding != null && getAdsLayoutSecond() != null) {
      getAdsLayoutSecond().release();
    }

    if (mBinding != null && getAdsLayoutFirst() != null) {
      getAdsLayoutFirst().release();
    }

    // Only drops the reference. The input dialog itself is not dismissed here.
    if (inputDialog != null) {
      inputDialog = null;
    }
  }

  /**
   * Asks RoomService to stop its foreground state by sending ACTION_STOP_FOREGROUND_SERVICE
   * through startService. Nothing is sent without an activity.
   */
  public void stopRoomService() {
    if (getActivity() != null) {
      Intent intent = new Intent(getActivity(), RoomService.class);
      intent.setAction("ACTION_STOP_FOREGROUND_SERVICE");
      getActivity().startService(intent);
    }
  }

  public abstract void refreshButtonStatus();


  /**
   * Only entry and gift messages are handled. Objects of any other type are dropped.
   */
  private void onPushMessage(Object object, boolean fromNet) {
    if (object == null) {
      return;
    }

    if (object instanceof PushMsg.EnterRoomMessage) {
      onEnterRoomMessage((PushMsg.EnterRoomMessage) object);
    }

    if (object instanceof PushMsg.GiftMessage) {
      onGiftMessage((PushMsg.GiftMessage) object, fromNet);
    }
  }


  private void onRequestFailure(RoomRequest.FailureInfo requestErrorBean) {
    handleFailure(requestErrorBean);
  }

  /**
   * Also stores the binding root in rootView, which the online-list dialogs use as their anchor.
   * It shows a toast and returns false when the root is null or either id is 0 or less.
   */
  public final boolean checkRoomReady() {
    rootView = mBinding.getRoot();
    if (rootView == null
        || userId <= 0 || roomId <= 0) {
      ToastUtils.showShortToast(R.string.cr_empty_room_info);
      return false;
    }

    if (userId <= 0) {
      ToastUtils.showShortToast(R.string.cr_error_user_id);
      return false;
    }

    if (roomId <= 0) {
      ToastUtils.showShortToast(R.string.cr_error_room_id);
      return false;
    }
    Logger.logDefault(
        "showOnlinePop mRootView : " + (rootView == null) + " mUid : "
            + userId + " mRoomId: " + roomId);
    return true;
  }

  /**
   * Always hides the loading view. Only connection, parse and server-callback failures show a
   * toast.
   */
  public final void handleFailure(RoomRequest.FailureInfo requestErrorBean) {
    Logger.logInternal(TAG, "errorBean: " + requestErrorBean.timestamp + " " + requestErrorBean.detail
        + " cms: " + requestErrorBean.message);
    hideLoading();
    switch (requestErrorBean.failureType) {
      case CONNECT_ERROR:
      case PARSEER_ERROR:
      case SERVER_CALLBACK_ERROR:
        // The failure's timestamp field holds the code that is compared here. Codes 5003 and 6005
        // show their own toast and finish the activity, and then the generic request_failure toast
        // still follows.
        switch ((int) requestErrorBean.timestamp) {
          case 5003:
            ToastUtils.showShortToast(R.string.room_destroy);
            getActivity().finish();
            break;
          case 6005:
            ToastUtils.showShortToast(R.string.net_work_error_leave_room);
            getActivity().finish();
            break;
          default:
            break;
        }
        toast(R.string.request_failure);
        break;
      default:
        break;
    }
  }

  /**
   * Muted users get a toast instead. Nothing is shown after onSaveInstanceState, because a
   * fragment dialog shown then would throw. Nothing is shown while inputDialog does not exist.
   */
  public void showAtInput(long uid, String name) {
    if(RoomUserStatus.INSTANCE.isForbidden()){
      toast(R.string.forbidden);
      return;
    }
    if (stateSaved || inputDialog == null) {
      return;
    }
    inputDialog.showATInputDialog(isSelfOnSeat(),uid, name);
  }

  /**
   * Unlike showInputDialog, this does not check stateSaved. It skips the show when the dialog is
   * already added, and it passes true as the first flag.
   */
  public void showInputDialogIfAllowed() {
    RoomUserStatus roomUserStatus = RoomUserStatus.INSTANCE;
    if (roomUserStatus.isForbidden()) {
      toast(R.string.forbidden);
      return;
    }
    if (inputDialog != null && !inputDialog.isAdded()) {
      inputDialog.showInputDialog(true, isSelfOnSeat());
    }
  }

  public void showInputDialog() {
    if(RoomUserStatus.INSTANCE.isForbidden()){
      toast(R.string.forbidden);
      return;
    }

    if (stateSaved) {
      return;
    }
    if (inputDialog != null) {
      inputDialog.showInputDialog(false, isSelfOnSeat());
    }
  }

  /**
   * True between onSaveInstanceState and the next onResume or init. While it is true, showAtInput
   * and showInputDialog show nothing.
   */
  public boolean stateSaved;


  /**
   * A null count from the confirm listener is ignored. The count is applied only while the gift
   * window exists.
   */
  public final void showCustomGiftNum() {
    if (customGiftNumPopup == null) {
      customGiftNumPopup = new CustomGiftNumPopWindow(getActivity());
      customGiftNumPopup.setConfirListener(new CustomGiftNumPopWindow.OnConfirListener() {
        @Override
        public void clickConfirm(Integer integer) {
          if (integer != null && giftPopWindow != null) {
            giftPopWindow.setGiftCount(integer);
          }

        }
      });
    }
    customGiftNumPopup.showPopupWindow(mBinding.getRoot());
  }

  /**
   * The list of counts is taken from the LiveData when the popup is first built; later changes
   * arrive through onGiftNumbersChanged. toggle shows the popup or hides it if it is already
   * showing.
   */
  public final void showGiftNumberPopup() {
    if (giftNumberPopup == null) {
      giftNumberPopup = new GiftNumberPopup(getActivity());
      // Closing the popup returns the gift window's count button to its closed background.
      giftNumberPopup.setOnDismissListener(() -> {
        if (giftPopWindow != null) {
          giftPopWindow
              .setGiftCountDrawable(
                  getActivity().getResources().getDrawable(R.drawable.gift_give_gradient_bg_closed));
        }
      });
      giftNumberPopup.setListener(new GiftNumberPopup.OnGiftNumberSelectListener() {

        @Override
        public void onSelect(Gift.GiftNumbers numbers) {
          giftNumberPopup.dismiss();
          // The popup is always dismissed, but a count of 0 or less, or null, leaves the gift
          // count unchanged.
          if (numbers != null && numbers.getCount() > 0) {
            if (giftPopWindow != null) {
              giftPopWindow.setGiftCount(numbers.getCount());
            }
          }
        }

        @Override
        public void onCustomNumberClick() {
          // Dismissed first so that only the custom count popup is open.
          giftNumberPopup.dismiss();
          showCustomGiftNum();
        }
      });
      giftNumberPopup.setGiftNumbers(roomViewModel.getGiftNumbersLiveData().getValue());
    }
    giftNumberPopup.toggle(mBinding.getRoot());
  }

  public final void showMagicBoxNumPopup() {
    if (magicBoxNumPopup == null) {
      magicBoxNumPopup = new MagicBoxNumPopup(getActivity());
      magicBoxNumPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
        @Override
        public void onDismiss() {
          if (giftPopWindow != null) {
            giftPopWindow
                .setGiftCountDrawable(getActivity().getResources()
                    .getDrawable(R.drawable.gift_give_gradient_bg_closed));
          }
        }
      });
      magicBoxNumPopup.setListener(new MagicBoxNumPopup.OnMagicBoxNumSelectListener() {

        @Override
        public void onNumberSelected(int selectedNum) {
          magicBoxNumPopup.dismiss();
          if (giftPopWindow != null) {
            giftPopWindow.setGiftCount(selectedNum);
          }
        }
      });
    }
    magicBoxNumPopup.toggle(mBinding.getRoot());
  }

  public abstract void minimize();

  public void leaveRoomPop(boolean showPop) {
    // The quit stat is tracked before the activity check, so roomInfo must be set even when the
    // activity is gone.
    StatEntity statEntity = new StatEntity("", "" + roomId);
    statEntity.setPlayType(RoomStatusUtils.getPlayTypeName(roomInfo.getPlayType()));
    StatManager.INSTANCE.trackEvent("voicelist_room_quit", statEntity);
    if (getActivity() == null) {
      return;
    }

    if (showPop) {
      // With showPop set, leaving waits for the user to confirm in the pop. Without it, the user
      // leaves at once.
      roomPopManager.showLeaveRoomPop(getActivity(), () -> leaveRoomAction());
    } else {
      leaveRoomAction();
    }
  }

  /**
   * The room service is stopped only when the user confirms.
   */
  public void showDestroyConfirm() {
    roomPopManager.showCloseRoomPop(getActivity(), () -> {
      stopRoomService();
      destroyRoom();
    });
  }

  private void destroyRoom() {
    MicRoomManager.getInstance().destroyRoom(roomId, userId);
  }

  public final void refreshHornInfo() {
    // Posted to the main thread because LiveData.observe must be called there. Each call adds
    // another observer bound to this fragment.
    AndroidSchedulers.mainThread().scheduleDirect(new Runnable() {
      @Override
      public void run() {
        roomViewModel.getUserHornInfo(userId).observe(BaseRoomFragment.this, result -> onHornInfo(result));
      }

      private void onHornInfo(DataResult<Horn.GetUserHornInfoRsp> result) {
        if (result == null) {
          return;
        }

        // Failure, or success while the input dialog is missing, only logs.
        if (result.isSucceed()) {
          if (inputDialog != null) {
            inputDialog.setHornInfo(result.getData().getUserHornInfo());
          } else {
            Logger.logDefault("get UserHornInfo is null");
          }
        } else {
          Logger.logDefault("get UserHornInfo failure");
        }
      }
    });
  }

  /**
   * 更新身份属性
   */
  public void refreshUserBusinessInfo(boolean needSyncSeatInfo){
    // Queries the current user's own business info by passing userId as both ids, then reloads
    // horn info. onBusinessInfoResult reloads horn info once more on success.
    roomViewModel.getUserBusinessInfo(userId,userId).observe(this, result -> onBusinessInfoResult(needSyncSeatInfo,result));

    refreshHornInfo();
  }

  /**
   * On success the response is stored in UserManager and its fields are copied onto currentUser.
   * Any field the response lacks is reset (0, null or false), so no earlier value survives.
   * needSyncSeatInfo is true only from the history-load path, which also posts the user's own
   * entry line.
   */
  private void onBusinessInfoResult(boolean needSyncSeatInfo,DataResult<Account.BusinessInfoRsp> result) {
    if(result == null){
      return;
    }
    if(result.isSucceed()){
      Account.BusinessInfoRsp rsp = result.getData();
      Logger.logInternal("NOBILITY_RECHARGE", "再房间内更新用户信息" + result.getData());
      //保存用户信息&通知刷新
      UserManager.getInstance().updateBusinessInfo(result.getData());
      userLevel = rsp.getLevel();

      if (rsp.hasLiangNumber()) {
        currentUser.setLiangNumber(rsp.getLiangNumber());
      } else {
        currentUser.setLiangNumber(0L);
      }

      if (rsp.hasMarkCertificate()) {
        currentUser.setMarkCertificate(rsp.getMarkCertificate());
      } else {
        currentUser.setMarkCertificate(null);
      }

      if (rsp.hasUserChatBubbleInfo()) {
        currentUser.setUserChatBubbleInfo(rsp.getUserChatBubbleInfo());
      } else {
        currentUser.setUserChatBubbleInfo(null);
      }

      if (rsp.hasEnableGifAvatar()) {
        currentUser.setEnableGifAvatar(rsp.getEnableGifAvatar());
      } else {
        currentUser.setEnableGifAvatar(false);
      }
      setNobility(rsp.hasUserNobility());
      refreshHornInfo();
      if(needSyncSeatInfo){
        SeatUserParser.parseSeatUsers(getSeatStatuses());
        getMessageLayout().ownEnterRoom(rsp);
      }
      if(appViewModel != null){
        appViewModel.updateUserInfo();
      }
    }
  }

  public void setNobility(boolean isNobility) {
  }

  /**
   * Uses the same reset rules as onBusinessInfoResult, except that the level is kept when the info
   * has none. Null input is ignored.
   */
  public void applyUserInfo(com.zalrivo.model.pb.User.UserInfo userInfo) {
    if (userInfo == null) {
      return;
    }
    if (userInfo.hasLevel()) {
      userLevel = userInfo.getLevel();
    }
    if (userInfo.hasLiangNumber()) {
      currentUser.setLiangNumber(userInfo.getLiangNumber());
    } else {
      currentUser.setLiangNumber(0L);
    }
    if (userInfo.hasMarkCertificate()) {
      currentUser.setMarkCertificate(userInfo.getMarkCertificate());
    } else {
      currentUser.setMarkCertificate(null);
    }
    if (userInfo.hasUserChatBubbleInfo()) {
      currentUser.setUserChatBubbleInfo(userInfo.getUserChatBubbleInfo());
    } else {
      currentUser.setUserChatBubbleInfo(null);
    }
    if (userInfo.hasEnableGifAvatar()) {
      currentUser.setEnableGifAvatar(userInfo.getEnableGifAvatar());
    } else {
      currentUser.setEnableGifAvatar(false);
    }
    setNobility(userInfo.hasUserNobility());
  }

  /**
   * Also called from RoomInfoCallback after a follow request succeeds. The stat target joins the
   * user and room ids with a pipe; for example, user 42 in room 1001 gives "42|1001".
   */
  public void onFollowSuccess() {
    isFollowing = true;
    if (getInfoLayout() != null) {
      getInfoLayout().updateFollow(isFollowing);
    }
    ToastUtils.showShortToast(R.string.user_followtoast);
    StatEntity statEntity = new StatEntity();
    statEntity.setRole(RoomUserStatus.INSTANCE.getUserRoleForStat());
    statEntity.setTarget(userId + "|" + roomId);
    statEntity.setExtra("inroom");
    statEntity.setPlayType(RoomStatusUtils.getPlayTypeName(roomInfo.getPlayType()));
    StatManager.INSTANCE.trackEvent("voicelist_followroom_success", statEntity);
  }

  /**
   * Sends a count of 1 of the given gift. GiftSendCallback refreshes state on success and shows
   * failures on the UI thread.
   */
  public void sendGiftToUser(com.zalrivo.model.pb.User.UserInfo userInfo, Gift.GiftInfo giftInfo, Boolean useBag) {
    roomModel.sendGift(userId, roomId, userInfo.getUid(), giftInfo, 1, false,
        new GiftSendCallback(this, userInfo), useBag, roomInfo.getPlayType());
  }

  public void setSourceText(String source) {
    sourceText = source;
  }

  public String getSourceText() {
    return sourceText;
  }

  public void setSelectedTab(int selectedTab) {
    this.selectedTab = selectedTab;
  }

  public boolean isOnHostSeat() {
    return RoomUserStatus.INSTANCE.isOnHostSeat();
  }

  public void finishShareTask() {
    // Finishes task 3 for the current user. On success the task info is queried again.
    taskRepository.finishTask(UserManager.getInstance().getUserId(), 3L).observe(this,
        result -> onTaskStateChanged(result));
  }

  private void onTaskStateChanged(DataResult result) {
    if (result.isSucceed()) {
      taskRepository.queryTaskInfo(UserManager.getInstance().getUserId());
    }
  }

  /**
   * count carries the number of share candidates shown and extra carries how many were selected.
   */
  public final void reportSendFail(int itemCount, int selectCount) {
    StatEntity statEntity = new StatEntity();
    statEntity.setRole(roleName(RoomUserStatus.INSTANCE.getRole()));
    statEntity.setTarget(String.valueOf(roomId));
    statEntity.setCount(String.valueOf(itemCount));
    statEntity.setExtra(String.valueOf(selectCount));
    StatManager.INSTANCE.trackEvent("voiceroom_popup_share_user_send_fail", statEntity);
  }

  @Override
  public boolean needEventBus() {
    return true;
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void showFirstRechargeDialog(ActivityBanner event) {

  }

  // p() and q(source, from, to) implemented an unidentified obfuscated library listener (e.z.a.b.a,
  // source type e.z.a.a.a) with empty bodies; nothing in the tree registers this fragment as one, so
  // the interface is dropped and the empty methods stay.
  public void p() {
  }

  public void q(Object source, int from, int to) {
  }

  public void initRoomAds() {
  }

  /**
   * Any fragment in the room_webview container blocks leaving, and a toast explains why.
   */
  public boolean canLeaveRoom() {
    if (getChildFragmentManager().findFragmentById(R.id.room_webview) != null) {
      ToastUtils.showShortToast(R.string.voiceroom_toast_quit_cant);
      return false;
    }
    return true;
  }

  // What RoomActivity and BaseModelRoomFragment call on the room screen; VoiceRoomFragment fills in
  // the hooks.
  public String roomSourceDescription = "";
  public int roomSource;
  public boolean networkAvailable = true;
  public boolean gameEnabled = true;

  public void setRoomSourceDescription(String description) {
    roomSourceDescription = description;
  }

  public void setRoomSource(int source) {
    roomSource = source;
  }

  public void setNetworkAvailable(boolean available) {
    networkAvailable = available;
  }

  public void setGameEnabled(boolean enabled) {
    gameEnabled = enabled;
  }

  /** Before RoomActivity swaps this fragment for another room's, the room's listeners go. */
  public void prepareRemove() {
    releaseRoom();
  }

  public void onFragmentRemoved() {
  }

  public void onJoinExtra(Object joinExtra) {
  }

  /**
   * Subclasses can veto the exit by overriding isInterceptExit.
   */
  public void handleBackPressed() {
    if (!isInterceptExit()) {
      onExitClick();
    }
  }

  public boolean isInterceptExit() {
    return false;
  }

  public void onMinimizeClick() {
    minimize();
  }

  public void refreshSeatRoomInfo(boolean initPlayType) {
  }

  public void onRoomInfoReady() {
  }

  public void resetGiftVouch() {
  }

  public void registerPushReceiver() {
  }

  public void updateSpeakButton() {
  }

  /**
   * Observes the payment signal and also applies its current value at once, so the recharge entry
   * is right before the next emission.
   */
  public final void observePayment() {
    appViewModel.getPaymentSignal().observeInFragment(this, data -> checkFirstRecharge((PaymentData) data));
    if (appViewModel.getPaymentSignal() != null) {
      checkFirstRecharge((PaymentData) appViewModel.getPaymentSignal().getValue());
    }
  }

  /**
   * The first ads layout shows the recharge countdown only when expire is 10 or more. For example,
   * 120 shows a 120 countdown and 9 hides it; null data also hides it. If the first ads layout is
   * missing, the method returns before touching the second one; otherwise the second layout's
   * recharge entry is always hidden.
   */
  public final void checkFirstRecharge(PaymentData data) {
    long second = 0L;
    boolean show = false;
    if (data != null) {
      // the offer's remaining seconds: the payment's expire (a countdown in seconds, as the payment lists count it)
      second = data.getExpire();
      if (data.getExpire() > 0 && second >= 10) {
        show = true;
      }
    }

    Logger.logDefault("checkFirstRecharge, second = " + second + ", show = " + show);
    RoomAdsLayout roomAds = getAdsLayoutFirst();
    if (roomAds == null) {
      Logger.logDefault("checkFirstRecharge, roomAds is null");
      return;
    }
    if (show) {
      roomAds.showRecharge(second);
    } else {
      roomAds.hideRecharge();
    }
    roomAds = getAdsLayoutSecond();
    if (roomAds == null) {
      Logger.logDefault("checkFirstRecharge, roomAds is null");
      return;
    }
    roomAds.hideRecharge();
  }

  /**
   * roomModel must already exist from initEarly. appViewModel comes from a provider scoped to the
   * application, so it is shared beyond this screen. initViewModels reads appViewModel's balance
   * LiveData, so it must run after appViewModel is set.
   */
  @Override
  @SuppressLint("DefaultLocale")
  public void init(Bundle savedInstanceState) {
    super.init(savedInstanceState);
    stateSaved = false;
    if (getArguments() != null) {
      // The argument keys must match what the screen that opens this fragment puts in. A missing
      // bag count reads as 0, which makes hasBagGift false.
      roomId = getArguments().getLong("roomId", -1L);
      roomInfo = (Room.RoomInfo) getArguments().getSerializable("room_info");
      messageSeq = getArguments().getLong("room_message_seq");
      giftSeq = getArguments().getLong("room_gift_seq");
      isFollowing = getArguments().getBoolean("room_follow");
      roomFresh = getArguments().getBoolean("room_fresh");
      bagGiftNum = getArguments().getLong("room_has_bag_gift");
      cloudConfig = (Room.CloudConfig) getArguments().getSerializable("room_cloud_config");
      hasSeated = getArguments().getBoolean("room_has_seated");
      hasBagGift = bagGiftNum > 0;
    }

    if (getActivity() != null && !getActivity().isFinishing() && getActivity() instanceof RoomActivity) {
      RoomActivity activity = (RoomActivity) getActivity();
      // Cached messages are taken only when the host is a RoomActivity that is not finishing.
      roomMessages = activity.getRoomMessages(roomId);
    }
    roomPopManager = new RoomPopManager();

    currentUser = UserManager.getInstance().getCurrentUser();
    if (currentUser != null) {
      userId = currentUser.getId();
    }

    if (roomInfo != null) {
      getMessageLayout().init(roomInfo);
    }

    roomModel.getFailureLiveData().observe(this, this::onRequestFailure);

    // Runs 500 ms later on the root view's queue. showInputAndEmoji itself returns early if
    // mActivity is gone by then.
    mBinding.getRoot().postDelayed(new Runnable() {
      @Override
      public void run() {
        showInputAndEmoji();
      }
    }, 500L);

    BaseApplication applicationContext =
        (BaseApplication) getActivity().getApplicationContext();
    ViewModelProvider.AndroidViewModelFactory factory =
        ViewModelProvider.AndroidViewModelFactory.getInstance(
            getActivity().getApplication());
    appViewModel = new ViewModelProvider(applicationContext, factory).get(AppViewModel.class);

    initViewModels();

    FloatRoomManager.getInstance().getVisibleLiveData().observeInFragment(this, this::onVisibleChanged);
  }

  @Override
  public void initEarly(Bundle savedInstanceState) {
    super.initEarly(savedInstanceState);
    // All three are scoped to this fragment; init and showInputAndEmoji use them later.
    roomModel = new ViewModelProvider(this).get(RoomModel.class);
    emojiViewModel = new ViewModelProvider(this).get(EmojiViewModel.class);
    taskRepository = new ViewModelProvider(this).get(TaskRepository.class);
  }

  @Override
  public void initView(View view) {
    super.initView(view);
  }

  @Override
  public void loadData() {
    super.loadData();
    if (roomInfo != null) {
      loadRoomData();
    }
  }

  public abstract int getThemeRes();

  public abstract boolean isIncomeOpened();

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    // The theme is set on the inflater's context before super inflates, so the layout picks it up.
    // A value of 0 keeps the current theme.
    Context context = inflater.getContext();
    if (context != null) {
      int themeRes = getThemeRes();
      if (themeRes != 0) {
        context.setTheme(themeRes);
      }
    }
    return super.onCreateView(inflater, container, savedInstanceState);
  }

  public final void showInputAndEmoji() {
    if (mActivity == null) {
      return;
    }
    if (inputDialog == null) {
      // A panel the fragment manager rebuilt after a turned screen is taken up, so its sends reach
      // the room.
      Fragment restored = mActivity.getSupportFragmentManager().findFragmentByTag("input_dialog");
      inputDialog = restored instanceof InputDialog ? (InputDialog) restored : new InputDialog(roomId, mActivity);
      inputDialog.setCallback(emotionCallback);
    }
    // The picture list and the emoji packages load independently, and each fills the input dialog
    // when it arrives.
    roomModel.getUserPictureList(userId).observe(this, rsp -> onUserPictureList(rsp));
    List<InputDialog.EmojiTabBean> tabList = new ArrayList<>();
    // The built-in tab always comes first: id 0, type 1, selected. Packages from the server are
    // appended after it as type 2, unselected.
    tabList.add(new InputDialog.EmojiTabBean(0, "", "", "voiceapp", 1, null, true));
    emojiViewModel.emojiPackageRQ(userId).observe(this, result -> onEmojiPackages(tabList, result));
  }

  private void onEmojiPackages(List<InputDialog.EmojiTabBean> tabList, DataResult<Emoji.QueryPackInfoRsp> result) {
    if (result.isSucceed()) {
      Emoji.QueryPackInfoRsp rsp = result.getData();
      List<Emoji.EmojiPackInfo> infoList = rsp.getEmojiPackInfoListList();
      for (Emoji.EmojiPackInfo info : infoList) {
        tabList.add(
            new InputDialog.EmojiTabBean((int) info.getId(), info.getName(),
                info.getPngUrl(), info.getCopyRight(), 2, null, false));
      }
    } else {
      LogUtils.logDebug(TAG, String.format("emoji package error=%d, msg=%s", result.getRetCode(), result.getErrorMessage()));
    }
    // The tabs are set even when the package query fails, leaving only the built-in tab.
    inputDialog.setTabData(tabList);
  }

  private void onUserPictureList(com.zalrivo.model.pb.System.GetUserPictureListRsp rsp) {
    inputDialog.initEmoji(rsp);
  }

  /**
   * loadGiftNumbers results are posted into the gift-numbers LiveData. That LiveData forwards them
   * to the number popup if it has been built, and a failure shows the error message as a toast.
   */
  public final void initViewModels() {
    roomViewModel = new ViewModelProvider(this).get(Room2ViewModel.class);
    roomViewModel.getGiftNumbersLiveData().observe(this, this::onGiftNumbersChanged);
    appViewModel.getBalanceLiveData().observe(this, this::onGoldChanged);
    roomViewModel.loadGiftNumbers().observe(this, this::onGiftNumbers);
  }

  private void onGiftNumbers(DataResult<List<Gift.GiftNumbers>> result) {
    if (result != null) {
      if (result.isSucceed()) {
        roomViewModel.getGiftNumbersLiveData().postValue(result.getData());
      } else {
        toast(result.getErrorMessage());
      }
    }
  }

  private void onGiftNumbersChanged(List<Gift.GiftNumbers> giftNumbers) {
    if (giftNumberPopup != null) {
      giftNumberPopup.setGiftNumbers(giftNumbers);
    }
  }

  private void onGoldChanged(Long goldCoins) {
    // A null balance is ignored, and the balance is shown only while the gift window exists.
    if (goldCoins != null) {
      if (giftPopWindow != null) {
        giftPopWindow.setGoldCoins(goldCoins);
      }
    }
  }


  /**
   * Must run after init because it needs roomInfo, userId and roomViewModel. With no cached
   * messages, it pulls up to 50 text and custom messages older than the server time from the chat
   * room named by conferenceId, and it syncs gift history to get the pull start sequence. With
   * cached messages, it shows them and starts the strategy from the stored sequences.
   */
  public void loadRoomData() {
    roomMessageSender = new RoomMessageSender(userId, roomId);

    initRoomAds();

    // The second ads layout loads only while it is visible. The first one always gets the play
    // type and loads.
    if (getAdsLayoutSecond() != null && getAdsLayoutSecond().getVisibility() == View.VISIBLE) {
      getAdsLayoutSecond().loadActivityInfo(roomId, roomInfo.getName(), userId,this,this);
    }

    if (getAdsLayoutFirst() != null) {
      getAdsLayoutFirst().setRoomPlayType(roomInfo.getPlayType());
      getAdsLayoutFirst().loadActivityInfo(roomId, roomInfo.getName(), userId,this,this);
    }

    observePayment();
    if (giftAnimationView != null) {
      giftAnimationView.clearAnimationPlayer();
    }
    if (CollectionUtils.isEmpty(roomMessages)) {
      MsgTypeEnum[] types = new MsgTypeEnum[]{MsgTypeEnum.text, MsgTypeEnum.custom};
      historyFuture = NIMClient.getService(ChatRoomService.class).pullMessageHistoryExType(
          String.valueOf(roomInfo.getConferenceId()), AppUtilsKt.getServerTime() /*服务器当前时间*/,
          50, QueryDirectionEnum.QUERY_OLD,
          types);
      if (historyFuture != null) {
        // A callback built by an earlier load is reused.
        if (historyCallback == null) {
          historyCallback = initRoomInfo();
        }
        historyFuture.setCallback(historyCallback);
      }
      //请求历史礼物信息
      roomViewModel.getHistoryGift(roomId, userId)
          .observe(this, result -> onHistoryGift(result));
    } else  {
      getMessageLayout().initData(roomMessages);
      getMessageLayout()
          .setRoomPushStrategy(roomInfo.getPushStrategy(), BaseRoomFragment.this, messageSeq);
      refreshUserBusinessInfo(false);
      if (strategyManager == null) {
        strategyManager = new StrategyManager();
      }
      // The cached path passes true with giftSeq. onHistoryGift passes false with the synced
      // sequence.
      strategyManager.switchStrategy(roomInfo.getPushStrategy(), roomId, giftSeq, true, this);
      strategyManager.getPullStrategy().setCallback(roomPullCallback);
    }

    if (getInfoLayout() != null) {
      getInfoLayout().updateRoomStrategy(roomInfo.getPushStrategy(), roomId, roomModel, this);
    }
    //房间用户引导
    RoomGuideHelper.requestRoomGuide(roomId, new Observer<DataResult<AppUser.QueryGuideRsp>>() {
      @Override
      public void onChanged(DataResult<AppUser.QueryGuideRsp> dataResult) {
        if (dataResult.isSucceed()) {
          AppUser.QueryGuideRsp rsp = dataResult.getData();
          if (rsp.hasShowGuide() && rsp.getShowGuide()) {
            if (rsp.hasPicUrl() && rsp.hasText()) {
              NewUserRoomGuideDialogFragment.newInstance(roomId, rsp.getPicUrl(), rsp.getText())
                  .showAllowingStateLoss(getChildFragmentManager());
            }
          }
        }
      }
    });
  }

  public void hideGuide() {

  }

  /**
   * A failed sync still starts the strategy, with sequence 0, so pushes keep flowing. On success,
   * a latest message id of 880 starts it at 880.
   */
  private void onHistoryGift(DataResult<ResponsibleMsg.SyncRsp> result) {
    if (result == null) {
      return;
    }
    long seq = 0;
    if(result.isSucceed()){
      seq = result.getData().getLatestMsgId();
      Logger.logDefault("getHistoryGift success,lastSeq = " + seq);
    }else{
      Logger.logDefault("getHistoryGift failure," + result.getErrorMessage());
    }
    if (strategyManager == null) {
      strategyManager = new StrategyManager();
    }
    strategyManager.switchStrategy(roomInfo.getPushStrategy(), roomId, seq, false, this);
    strategyManager.getPullStrategy().setCallback(roomPullCallback);
  }

  /**
   * The seat map is keyed by user id. The result is true only when the current user's id is a key,
   * and false when the provider or the map is missing; currentUser must be non-null.
   */
  public final boolean isSelfOnSeat() {
    if (getSeatRectProvider() != null && getSeatRectProvider().getSeat() != null) {
      return getSeatRectProvider().getSeat().containsKey(currentUser.getId());
    }
    return false;
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void showUserPopWindow(com.zalrivo.model.pb.User.UserInfo userInfo, boolean showGift, String fromScreen) {
    if (userInfo == null) {
      return;
    }
    // Gift mode opens only for another user, with a profile click into the user card. Tapping
    // yourself, or any tap with showGift false, opens the user card.
    if (showGift && userId != userInfo.getUid()) {
      showGiftPopup(userInfo, true, fromScreen, false);
    } else {
      showUserCardDialog(userInfo, true);
    }
  }

  private void showUserCard(com.zalrivo.model.pb.User.UserInfo userInfo) {
    showUserCardDialog(userInfo, true);
  }

  public void showUserCardDialog(com.zalrivo.model.pb.User.UserInfo userInfo, boolean showButtons) {
    // Offline users get a toast and no card. The card's report list is filtered to the target's
    // uid.
    if (!NetworkUtils.isConnected()) {
      ToastUtils.showShortToast(R.string.connection_error);
      return;
    }
    UserCardDialog dialog = UserCardDialog.createDialog(roomId, userId, userInfo.getUid(), userInfo.getImId(),
        roomInfo.getPlayType() == Constant.RoomPlayType.ROOM_TYPE_DISPATCH, RoomUserStatus.INSTANCE.getRole(),
        showButtons, new ReportChatRecordBean(getMessageLayout().getReportLists(null, userInfo.getUid()),
            String.valueOf(roomId)));
    dialog.setCallback(new UserCardDialogInterface() {
      // Sends the opposite of isHost, so the host status flips. retCode 0 picks the cancel or set
      // message from the earlier state, 6008 has its own message, and any other code or a null
      // reply shows the generic failure.
      private void changeHost(com.zalrivo.model.pb.User.UserInfo target, boolean isHost) {
        roomModel.updateHost(userId, roomId, target.getUid(), !isHost).observe(getActivity(), rsp -> {
          int toastRes = R.string.request_failure;
          if (rsp != null) {
            int retCode = rsp.getRetCode();
            if (retCode == 0) {
              toastRes = isHost ? R.string.host_cancel_success : R.string.host_set_success;
            } else if (retCode == 6008L) {
              toastRes = R.string.people_exceed_limit;
            }
          }
          ToastUtils.showShortToast(toastRes);
        });
      }

      @Override
      public void atClick(long uid, String name) {
        showAtInput(uid, name);
      }

      @Override
      public void hostSet(com.zalrivo.model.pb.User.UserInfo target, boolean isHost) {
        roomPopManager.showHostSettingsPop(getActivity(), isHost, () -> changeHost(target, isHost));
      }

      @Override
      public void kickOutRoom(long room, long operator, long target) {
        // The kick is sent only after the pop is confirmed, with 172800 as the last argument. The
        // log line is written when the button is tapped, before any confirmation.
        roomPopManager.kickOutUserPop(getActivity(),
            () -> MicRoomManager.getInstance().sendUserCommand(room, operator, target,
                Constant.RoomUserCommand.KICKOUT, 172800));
        Logger.logDefault("room 被踢");
      }

      @Override
      public void sendGift(com.zalrivo.model.pb.User.UserInfo target) {
        showGiftPopup(target, false, "roomusecard", false);
      }

      @Override
      public void updateButtonStatus() {
        refreshButtonStatus();
      }
    });
    dialog.show(getFragmentManager());
  }

  /**
   * Maps owner, host and provider to their stat names. Any other role, including null, gives
   * "user_role".
   */
  public static String roleName(Constant.RoomUserRole role) {
    if (role == Constant.RoomUserRole.ROOM_USER_OWNER) {
      return "owner";
    } else if (role == Constant.RoomUserRole.ROOM_USER_HOST) {
      return "admin";
    } else if (role == Constant.RoomUserRole.ROOM_USER_PROVIDER) {
      return "anchor";
    }
    return "user_role";
  }

  /**
   * The window and its listeners are built once, and only when roomInfo is set. onGiftItemResult
   * uses the fromScreen of the latest open. The hasSeated parameter shadows the field.
   */
  public void
  showGiftPopup(com.zalrivo.model.pb.User.UserInfo userInfo, boolean hasSeated, String fromScreen, boolean fold) {
    // The window's listeners read the fragment's fields when they fire.
    if(mActivity == null || mActivity.isFinishing()){
      return;
    }
    giftFromScreen = fromScreen;
    if (giftPopWindow == null && roomInfo != null) {
      giftPopWindow = roomPopManager.showGiftPop(getActivity(), roomId, userId, roomInfo);
      giftPopWindow.setPreferentialRsp(preferentialRsp);
      giftPopWindow.getSendResult().observe(this, item -> onGiftItemResult(giftFromScreen, item));
      giftPopWindow.getBagCount().observe(this, count -> onBagGiftNumChanged(count));
      giftPopWindow.setGiftListListener((selectMagicBox) -> {
        showNumberPopup(selectMagicBox);
      });
      giftPopWindow.setGiftSelectListener(new GiftPopCallback(this));
      giftPopWindow.setRechargeListener(() -> showRechargePopup());
      giftPopWindow.setPopWindowCallback(new GiftPopWindow.PopWindowCallback() {

        @Override
        public void onPopupDismiss() {
          onGiftPopupDismiss();
        }

        @Override
        public void onGuideShow(ViewGroup layout, View rootView) {

        }

        @Override
        public void onSendDone() {
          //弹窗显示，刷新定时器
          FloatRoomManager.getInstance().startHideTimer();
        }


      });

      // The address is the web base url plus "ab-test?lang=" and the language plus "&from=gift";
      // for example, language en ends with "ab-test?lang=en&from=gift". The recharge entry is
      // added only when a billing-page test is found.
      String  h5Url= WebApi.Companion.getInstance().getWebBaseUrl() +"ab-test?lang=" + AppViewModel.getLanguage() +"&from=gift";
      AbTestData abTestData = AbTestManager.Companion.getInstance().findBillingPageTest();
        if(abTestData!=null){
          giftPopWindow.showRechargeEntry(abTestData.getValue(), h5Url,mActivity.getString(R.string.coins_newer_text));
        }
    }


    // These steps run on every open: user info is refreshed, the profile click is set only when
    // the hasSeated parameter is true, gifts are reloaded and a tab-show stat is tracked with the
    // target uid or "". Seat users are parsed fresh for each show.
    if (giftPopWindow != null) {
      //弹窗打开，提前更新价值数据
      if(appViewModel!=null){
        appViewModel.updateUserInfo();
      }
      if (hasSeated) {
        giftPopWindow.setProfileClickListener(info -> showUserCard(info));
      } else {
        giftPopWindow.setProfileClickListener(null);
      }

      String targetId = "";
      if (userInfo != null) {
        targetId = userInfo.getUid() + "";
      }
      giftPopWindow.loadGifts();
      StatEntity statEntity =
          new StatEntity(RoomUserStatus.INSTANCE.getUserRoleForStat(), roomId+"", fromScreen, targetId);
      statEntity.setPlayType(RoomStatusUtils.getPlayTypeName(roomInfo.getPlayType()));
      StatManager.INSTANCE.trackEvent("voiceroom_gift_tabshow", statEntity);

      giftPopWindow
          .showPopupWindow(mBinding.getRoot(), userInfo, SeatUserParser.parseSeatUsers(getSeatStatuses()), fold);
      FloatRoomManager.getInstance().startHideTimer();
    }
  }

  public void onGiftPopupDismiss(){

  }

  private void showRechargePopup() {
    roomPopManager
        .showBalanceInsufficient(getActivity(), roomId, 0L, "room_gift_list");
  }

  /**
   * The first argument is the fromScreen value. A result with gift info refreshes business info
   * and the cheap gift. A ready result without gift info opens the wallet, tagged with the
   * selected lucky gift name if there is one and with fromScreen otherwise. Any other result
   * toasts its label when that label is non-empty.
   */
  private void onGiftItemResult(String selectedTab, GiftItem item) {
    if (item == null) {
      return;
    }

    if (item.hasGiftInfo()) {
      refreshUserBusinessInfo(false);
      //赠送成功余额有变化
      roomViewModel.getCheapGift(userId);
    } else if (item.isReady()) {
      if (TextUtils.isEmpty(GiftPopWindow.selectedLuckyGiftName)){
        AppRouter.openWallet(selectedTab, 1, String.valueOf(roomId));
      }else {
        AppRouter.openWallet(GiftPopWindow.selectedLuckyGiftName, 1, String.valueOf(roomId));
      }
    } else {
      String label = item.getLabel();
      if (!TextUtils.isEmpty(label)) {
        toast(label);
      }
    }
  }

  /**
   * The bag count from the gift window is stored and passed to the message layout.
   */
  private void onBagGiftNumChanged(Long num) {
    bagGiftNum = num;
    if (getMessageLayout() != null) {
      getMessageLayout().setBagGiftNum(bagGiftNum);
    }
  }

  private void showNumberPopup(boolean selectMagicBox) {
    if (selectMagicBox) {
      showMagicBoxNumPopup();
    } else {
      showGiftNumberPopup();
    }
  }

  /**
   * Leaves through MicRoomManager, stops the room service, finishes the activity unless it is
   * already finishing, and cancels the floating hide timer.
   */
  public final void leaveRoomAction() {
    MicRoomManager.getInstance().leaveRoom(roomId, userId);
    stopRoomService();
    if (!AppContext.isActivityFinishing(getActivity())) {
      getActivity().finish();
    }
    FloatRoomManager.getInstance().cancelHideTimer();
  }

  /**
   * Ends the loading animation. The gift animation view is built once and takes seat rectangles
   * and the seat map from the subclass's provider. It is bound to the message layout on every
   * call, and the user's own cached entry effect is then played unless the user is invisible.
   */
  public void onRoomUserStatus(Room.RealtimeRoomUserStatus status) {
    if(mActivity == null || getActivity() == null){
      return;
    }
    if (getMessageLayout() != null) {
      //帧动画图移除
      getMessageLayout().roomLoadingEnd();
    }
    if (giftAnimationView == null) {
      giftAnimationView = new GiftAnimationView(mActivity);
      giftAnimationView.init(mActivity, new GiftAnimationView.OnSeatStatusListener() {
        @Override
        public Rect[] getRects() {
          return getSeatRectProvider().getRects();
        }

        @Override
        public ArrayMap<Long, Long> getSeat() {
          return getSeatRectProvider().getSeat();
        }
      });
      giftAnimationView.setGiftQueueListener(new GiftAnimationView.OnGiftQueueListener() {
        @Override
        public void onQueuePull(Queue<AnimTask> animTaskQueue) {
          Logger.logDefault("房间拉取 礼物数量： "+animTaskQueue.size());
          //队列播放完，自动拉取
          if(animTaskQueue.size()==0 && strategyManager!=null) {
            strategyManager.getPullStrategy().fetchData();
          }
        }

        @Override
        public void onQueueOffer(Queue<AnimTask> animTaskQueue) {

        }
      });
    }

    if (getMessageLayout() != null && giftAnimationView != null) {
      getMessageLayout().bindAnimationView(giftAnimationView);
    }

    //本地缓存的用户进场动画
    com.zalrivo.model.pb.User.UserInfo userInfo = UserManager.getInstance().buildUserInfo();
    if (status != null
        && status.getUserEntryEffects() != null) {
      if (userInfo.hasInvisible() && userInfo.getInvisible()) {
        return;
      }
      if (giftAnimationView != null) {
        giftAnimationView.postEnterAnim(
            new AnimTask(status.getUserEntryEffects(), userInfo));
      }
    }
  }

  public final void onGiftMessage(PushMsg.GiftMessage giftMessage, boolean fromNet) {
    // Only gifts for this room are handled; the message layout shows them whether or not an
    // animation view exists. A message not flagged fromNet is queued as an animation, while a
    // fromNet one only makes the pull strategy fetch.
    if (giftMessage != null && giftMessage.hasRoomId() && giftMessage.getRoomId() == roomId) {
      getMessageLayout().updateGift(giftMessage, currentUser.getId());
      if (giftAnimationView != null) {
        if (!fromNet) {
          //动画加入队列
          giftAnimationView.postAnim(new AnimTask(GiftAnimTypeResolver
              .resolveAnimType(giftMessage.getGift()),giftMessage,roomInfo.getPlayType()));
        } else {
          //回调拉取消息
          strategyManager.getPullStrategy().fetchData();
        }
      }
    } else {
      if (giftMessage == null) {
        Logger.logDefault("giftMessage is null : " + (giftMessage == null));
      }
      Logger.logDefault(
          "giftMessage  hasRoomId:" + giftMessage.hasRoomId() + " roomId: "
              + giftMessage.getRoomId());
    }
  }

  public void onLevelUp(PushMsg.LevelUpMessage levelUpMessage) {
  }

  /**
   * The exit recommend dialog's negative button leaves the room at once, with no confirmation pop.
   */
  private void onLeaveCancel(View view) {
    leaveRoomPop(false);
  }

  /**
   * The clicked view's tag holds the target room id as a String. An empty id is ignored; otherwise
   * the room is entered with the EXIT_RECOMMEND source.
   */
  private void onRecommendRoomClick(View view) {
    roomPopManager.dismissInviteWheat();
    Object tag = view.getTag();
    String targetRoomId = (String) tag;
    if (!TextUtils.isEmpty(targetRoomId)) {
      AppRouter.enterRoomBySource(targetRoomId, EnterRoomSource.EXIT_RECOMMEND);
    }
  }

  /**
   * The recommend dialog is used only when the tab type is 1, the activity and user info exist,
   * and getSmr is false. The dialog is shown at once and filled when the request returns. In every
   * other case the normal leave pop is shown.
   */
  public void onExitClick() {
    UserInfo userInfo = (UserInfo) appViewModel.getUserInfoLiveData().getValue();
    if ((AppViewModel.Companion.getTabType() == 1) && mActivity != null && userInfo != null && !userInfo.getSmr()) {
      ExitRecommendDialog.ExitRecommendDialogBuilder builder =
          new ExitRecommendDialog.ExitRecommendDialogBuilder();
      builder.setPositiveBtn("",view -> onRecommendRoomClick(view));
      builder.setNegativeBtn("",view -> onLeaveCancel(view));
      ExitRecommendDialog dialog = builder.create(mActivity);
      dialog.show();
      roomViewModel.requestLeaveRecommend(userId, roomId).observe(this, result ->
          onLeaveRecommendResult(dialog, result));
    } else {
      leaveRoomPop(true);
    }
  }

  /**
   * A successful reply with a non-empty room id fills the dialog and logs its show stat, but only
   * if the dialog is still showing. Any other reply logs an error stat and, if the dialog is still
   * up, swaps it for the leave pop.
   */
  private void onLeaveRecommendResult(ExitRecommendDialog dialog,
      DataResult<Room.GetLeavePopupWithRoomRsp> result) {
    if (result != null && result.isSucceed() && result.getData() != null
        && !TextUtils.isEmpty(result.getData().getRoomId())) {
      Logger.logDefault("requestLeaveRecommend  done ");
      if (dialog.isShowing()) {
        dialog.setData(result.getData());
        dialog.statShow(roomInfo.getOwner(),sessionStart,roomId,result.getData().getRoomSeatNum(),result.getData().getRoomId(),roomInfo.getRoomLabel() != null ? roomInfo.getRoomLabel().getRoomLabelName() : null);
      }
    } else {
      Logger.logDefault("requestLeaveRecommend failure");
      dialog.statError(roomInfo.getOwner(),sessionStart,roomId);
      if (dialog.isShowing()) {
        dialog.dismiss();
        leaveRoomPop(true);
      }
    }
  }

  @Override
  public void setListener() {
    super.setListener();
    // Only messages of type 1 are forwarded to onMessageReceived. canSmooth is false while the
    // report popup is showing, so the list stays still under it.
    getMessageLayout().setListener(new RoomMessageLayout.RoomMessageLayoutListener() {

      @Override
      public void onMessage(RoomMessage message) {
        if (message.getMsgType() == 1) {
          onMessageReceived(message);
        }
      }

      @Override
      public boolean canSmooth() {
        return reportPopup == null || !reportPopup.isShowing();
      }
    });

    getMessageLayout().setItemClickListener(new MessageAdapter.MsgClick() {
      @Override
      public void onGameWinClick(String url) {
        // A game-win link opens through openGame with no game name.
        HomeGameConfig config = new HomeGameConfig();
        config.setUrl(url);
        openGame(config);
      }

      @Override
      public void onMatchClick() {
        onMatchTab(2);
        StatManager.INSTANCE.trackEvent("match_room_comment_click",new StatEntity("","","","", "", String.valueOf(roomId),"","",RoomStatusUtils.getPlayTypeName(roomInfo.getPlayType())));
      }

      @Override
      public void onMsgClickCallback(com.zalrivo.model.pb.User.UserInfo userInfo) {
        showUserPopWindow(userInfo, true, "roomscreenname");
      }

      @Override
      public void onMsgClickCallbackWithFrom(com.zalrivo.model.pb.User.UserInfo userInfo, String fromScreen) {
        showUserPopWindow(userInfo, true, fromScreen);
      }

      @Override
      public void onMsgLongClick(long uid, String name) {
        // Long-press @ works only on other users' messages.
        if (uid != userId) {
          showAtInput(uid, name);
        }
      }

      @Override
      public void onMsgLuckyClick() {
        onLuckyClick();
      }

      @Override
      public void onReportLongClick(View view, RoomMessage roomMessage) {
        // Your own messages get no report popup.
        if(roomMessage.getUserInfo().getUid() == userId){
          return;
        }
        //展示popup
        reportPopup = EasyPopup.create().setContentView(view.getContext(), R.layout.popup_report )
                .setAnimationStyle(R.style.DialogPopFade)
                .setOnViewListener(new EasyPopup.OnViewListener() {
          @Override public void initViews(View contentView, EasyPopup popup) {
            GradientDrawable bg = new GradientDrawable();
            bg.setShape(GradientDrawable.RECTANGLE);
            bg.setColor(Color.BLACK);
            bg.setCornerRadius(DisplayUtils.dipToPx(10.0F));
            View rootView = contentView.findViewById(R.id.ll_report_root);
            rootView.setBackground(bg);
            View arrowView = contentView.findViewById(R.id.v_arrow);
            ArrowDrawable arrowDrawable = new ArrowDrawable(13, Color.BLACK);
            arrowView.setBackground(arrowDrawable);
            rootView.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                List<RoomMessage> roomMessages = new ArrayList<>();
                roomMessages.add(roomMessage);

                ReportActivity.start(BaseRoomFragment.this.getContext(), roomId, new ReportChatRecordBean(
                        BaseRoomFragment.this.getMessageLayout().getReportLists(roomMessage, -1L),String.valueOf(roomId)),
                    6);
              popup.dismiss();
              }
            });
          }
        }).setOnDismissListener(new PopupWindow.OnDismissListener() {
          @Override public void onDismiss() {
            reportPopup = null;
          }
        }).apply();
        reportPopup.showAtAnchorView(view,1,0,0,DisplayUtils.dipToPx(7.0F));
      }

      @Override
      public void onSendGiftClick() {
        //统计
        StatEntity statEntity = new StatEntity("", "" + roomId);
        statEntity.setPlayType(RoomStatusUtils.getPlayTypeName(roomInfo.getPlayType()));
        StatManager.INSTANCE.trackEvent("voiceroom_comment_sendguide_click", statEntity);

        hideGuide();

        // Opens the gift window with no target and no profile click, folded.
        showGiftPopup(null, false, "roomBagGift", true);
      }
    });
  }

  public void onLuckyClick() {

  }

  public void onMessageReceived(RoomMessage roomMessage) {

  }

  @Override
  public void onResume() {
    super.onResume();
    // Dialogs may be shown again once the fragment resumes.
    stateSaved = false;
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    // From here until the next onResume, the input dialogs are not shown.
    stateSaved = true;
  }

  @Override
  public void releaseResource() {
    super.releaseResource();
    releaseRoom();
  }

  /**
   * mBinding must be a RoomMainBinding here. A visible game fragment is removed first. The drag
   * view is reset, and the new fragment is added in a post so that the reset runs before it.
   */
  public void showWebView(String url) {
    FragmentManager fm = getChildFragmentManager();
    Fragment fragment = fm.findFragmentById(R.id.room_webview);
    if (fragment != null && fragment.isVisible() && getActivity() != null && !getActivity()
        .isFinishing()) {
      fm.beginTransaction()
          .remove(fragment)
          .commit();
    }

    ((RoomMainBinding) mBinding).dragView.reset();

    ((RoomMainBinding) mBinding).dragView.post(() -> showGameWebView(url, fm));
  }

  private void showGameWebView(String url, FragmentManager fm) {
    GameHalfWebViewFragment webViewFragment = GameHalfWebViewFragment.Companion.newInstance(url, roomInfo.getIsHallRoom());
    // The tag adds the current time in milliseconds to the class name, so each added fragment gets
    // its own tag.
    fm.beginTransaction().add(R.id.room_webview, webViewFragment,
        webViewFragment.getClass().getSimpleName() + System.currentTimeMillis()).commit();
    webViewFragment.setMessageListener((user, imId) -> showUserCardFor(user, imId));
  }

  /**
   * Builds a minimal user info holding only the uid and imId. The parameter shadows the field, and
   * this.userId is the current user, so no buttons are shown on your own card.
   */
  private void showUserCardFor(long userId, String imId) {
    com.zalrivo.model.pb.User.UserInfo sendUser = com.zalrivo.model.pb.User.UserInfo.newBuilder()
        .setUid(userId)
        .setImId(imId)
        .build();
    boolean showButtons = this.userId != userId;
    showUserCardDialog(sendUser, showButtons);
  }

  /**
   * Width and height come from the url's query parameters and stay 0 when absent. Urls containing
   * "game-du" open the dugamewebview route; all others get ld_rid set to the room id. They open
   * half-screen when ld_srn is "1" or both sizes are positive (for example, width=300 and
   * height=400), and through handleLink otherwise. The click stat is tracked even for an empty
   * url.
   */
  public void openGame(HomeGameConfig gameConfig) {
    UrlUtils.ParsedUrl urlFull = UrlUtils.parseUrl(gameConfig.getUrl());

    String gameName = gameConfig.getName();
    if (gameName == null) {
      gameName = "";
    }

    int width = 0, height = 0;
    if (urlFull.params != null) {
      String widthParam = urlFull.params.get("width");
      if (!TextUtils.isEmpty(widthParam)) {
        width = Integer.parseInt(widthParam);
      }
      String heightParam = urlFull.params.get("height");
      if (!TextUtils.isEmpty(heightParam)) {
        height = Integer.parseInt(heightParam);
      }
    }

    if (!TextUtils.isEmpty(gameConfig.getUrl())) {
      if (gameConfig.getUrl().contains("game-du")) {
        MainUrlData urlData = new MainUrlData(gameConfig.getUrl(), gameName, width, height);
        AppRouter.openGameWithEnv("/game/dugamewebview", urlData);
      } else {
        //新增url ld_rid，跳转用
        String newUrl = UrlUtils
            .replaceParam(gameConfig.getUrl(), "ld_rid", String.valueOf(roomId));
        Uri uri = Uri.parse(newUrl);
        boolean halfScreen = TextUtils.equals(uri.getQueryParameter("ld_srn"),
            "1") || (width > 0 && height > 0);
        if (halfScreen) {
          showWebView(newUrl);
        } else {
          AppRouter.handleLink(AppContext.getContext(), newUrl);
        }
      }
    }

    StatManager.INSTANCE
        .trackEvent("popup_game_click", new StatEntity("", "room_half"));
  }

  /**
   * Sets the visible flag back to false before anything else. The dialog appears only when the
   * request count is above 0, and it is started with a 6 timer. No and cancel restart the hide
   * timer, while yes leaves the room and posts hidden as true.
   */
  public final void showExitConfirm() {
    FloatRoomManager.getInstance().getVisibleLiveData().setValue(false);
    if(AppContext.isActivityFinishing(this.mActivity)){
      return;
    }
    if (appViewModel != null && AppViewModel.Companion.getRequestCount() > 0) {
        NoActionDialog.NoActionDialogDialogBuilder builder = new NoActionDialog.NoActionDialogDialogBuilder();
        builder.setDialogContent(this.mActivity.getString(R.string.behavior_dia_title_need_cancel_voiceroom));
        builder.setNegativeBtn(this.mActivity.getString(R.string.no), (view) -> FloatRoomManager.getInstance().startHideTimer());
        builder.setCancelListener((dialogInterface) -> FloatRoomManager.getInstance().startHideTimer());
        builder.setPositiveBtn(this.mActivity.getString(R.string.yes), (view) -> onLeaveConfirmed(view));
        NoActionDialog dialog = builder.create(this.mActivity);
        dialog.startTimer(6L);
        dialog.show();
    }
  }

  private void onLeaveConfirmed(View view){
    leaveRoomAction();
    FloatRoomManager.getInstance().getHiddenLiveData().postValue(true);
  }

  public void onMatchTab(int selectPosition) {

  }

  /**
   * Both guide outcomes report the same finish.
   */
  @Override
  public void onCancel() {
    RoomGuideHelper.reportRoomGuideFinish();
  }

  @Override
  public void onConfirm() {
    RoomGuideHelper.reportRoomGuideFinish();
  }
}
