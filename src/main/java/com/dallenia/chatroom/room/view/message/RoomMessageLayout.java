/*
 * Runs a chat room's message feed in a RecyclerView that stacks from the bottom, fed by a push or
 * pull strategy, by push receivers, by direct update calls and by history loads. Most new lines go
 * through updateMessage, which either scrolls smoothly to the newest item or, when the reader has
 * scrolled away or the listener refuses smoothing, counts them on a "new messages" tip. A scroll
 * listener keeps the flag that picks between those two paths. A mention tip, a lottery banner and
 * a recurring bag-gift reminder on a main-thread Handler are also managed here. init must run
 * before strategy, history, reminder and role calls, which read mRoomInfo, and release undoes the
 * push registration, the strategy and the queued runnables.
 */
package com.dallenia.chatroom.room.view.message;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.zalrivo.model.pb.Account;
import com.zalrivo.model.pb.Constant;
import com.zalrivo.model.pb.Gift;
import com.zalrivo.model.pb.PushMsg;
import com.zalrivo.model.pb.Room;
import com.zalrivo.model.pb.User;
import com.dallenia.chatroom.R;
import com.dallenia.chatroom.room.seatmanager.BaseSeatManagerLayout;
import com.dallenia.chatroom.room.utils.SmoothScrollLayoutManager;
import com.dallenia.chatroom.room.view.MessageAdapter;
import com.dallenia.chatroom.room.view.animation.GiftAnimationView;
import com.dallenia.chatroomsignal.RoomUserStatus;
import com.dallenia.chatroomsignal.link.push.PushType;
import com.dallenia.chatroomsignal.model.room.EmojiBean;
import com.dallenia.chatroomsignal.model.room.RoomMessage;
import com.dallenia.stat.StatEntity;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;

import app.room.FloatRoomManager;
import app.chatroom.push.UserRoleReceiver;
import e.q.a.y.roompull.PullStrategy;
import app.context.AppContext;
import app.gift.anim.AnimTask;
import app.link.LinkFactory;
import chatroom.message.RoomMessageFactory;
import chatroom.message.SeatUserParser;
import app.user.info.UserManager;
import app.util.CollectionUtils;
import app.util.Logger;
import app.stat2.StatManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

/**
 * All three constructors end in initUI, so every way of inflating the view gets the same adapter,
 * scroll listeners and push registration.
 */
public class RoomMessageLayout extends FrameLayout {
    private RecyclerView mRoomMessageRv;
    private TextView mMoreMessage;
    private TextView mAtMessage;
    private MessageAdapter mMessageAdapter;
    /**
     * Records the scroll states seen since the list last went idle; its head tells whether the
     * current gesture began with a finger drag, and it is cleared on each idle state.
     */
    private final Queue<Integer> mScrollQueue = new LinkedList<>();
    /**
     * Counts lines appended while the feed is not following the bottom; reset when the tip is
     * tapped or the list reaches the bottom.
     */
    private int newMessageNumber = 0;
    /**
     * True while the reader is away from the bottom; updateMessage reads it to choose between
     * counting new lines and scrolling to them.
     */
    private boolean mShowMoreMessage = false;
    private GiftAnimationView animationView;

    /**
     * Bound to the main looper, so delayed runnables that touch views run on the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Held weakly so this layout does not keep the seat view alive.
     */
    private WeakReference<BaseSeatManagerLayout> mSeatManager;
    private SmoothScrollLayoutManager layoutManager;

    private Room.RoomInfo mRoomInfo;
    private int mCurrentLastVisiblePosition = 0;
    /**
     * -1 matches neither strategy number handled by the switch (0 or 1), so the first
     * setRoomPushStrategy call always builds a strategy.
     */
    private int mPushStrategy = -1;
    /**
     * Sequence of the first message, in list order, that mentions the current user; -1 means no
     * target for the mention tip.
     */
    private long mAtSeq = -1;

    /**
     * While positive, the bag-gift reminder keeps rescheduling itself.
     */
    private long mBagGiftNum = 0;
    /**
     * Posted 150 ms after an auto-scrolled append once the adapter holds more than 100 items; it
     * calls removeHeadData and then jumps to the last item so the view stays at the bottom.
     */
    private Runnable updateMessage = new Runnable() {
        @Override
        public void run() {
            mMessageAdapter.removeHeadData();
            mRoomMessageRv.scrollToPosition(mMessageAdapter.getItemCount() - 1);
        }
    };

    private RoomLotteryMsgBannerTextView mBannerTextView;

    /**
     * Removes any queued copy of itself first so only one reminder is pending, then repeats every
     * 5 * 60 * 1000 = 300000 ms for as long as mBagGiftNum stays positive.
     */
    private final Runnable bagGiftSend = new Runnable() {
        @Override
        public void run() {
            handler.removeCallbacks(bagGiftSend);
            addBagGiftMessage();
            if (mBagGiftNum > 0) {
                handler.postDelayed(bagGiftSend, 5 * 60 * 1000);
            }
        }
    };
    private MessageAdapter.MsgClick callback;

    public RoomMessageLayout(Context context) {
        super(context);
        initUI(context);
    }

    public RoomMessageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initUI(context);
    }

    public RoomMessageLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initUI(context);
    }

    /**
     * Optional; without it smoothing is always allowed and appended messages are not forwarded
     * anywhere.
     */
    private RoomMessageLayoutListener mListener;
    /**
     * The active push or pull message source; replaced by setRoomPushStrategy and released by
     * release.
     */
    private PullStrategy roomStrategy;

    /**
     * Fades the mention tip to alpha 0 over 300 ms and hides it at the end; showAtMessage resets
     * alpha and visibility before reusing the tip.
     */
    private void atMessageDismiss() {
        mAtMessage.animate().alpha(0)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        mAtMessage.clearAnimation();
                        mAtMessage.setVisibility(View.GONE);
                    }
                })
                .setDuration(300)
                .start();
    }

    /**
     * With no listener the feed may always scroll itself.
     */
    private boolean customCanSmooth() {
        if (mListener != null) {
            return mListener.canSmooth();
        }
        return true;
    }

    public void setListener(RoomMessageLayoutListener listener) {
        mListener = listener;
    }

    /**
     * The receiver drops pushes that arrive before init (mRoomInfo is null), that name another
     * room, or that target another user; otherwise it stores the new role and posts a host-granted
     * or host-removed line. release unregisters this push type.
     */
    private void initPush() {
        LinkFactory.getLinkClient().registerPush(PushType.ROOM_MESSAGE_PUSH, new UserRoleReceiver() {
            @Override
            public void updateUserRole(PushMsg.UserRoleMessage message) {
                if (mRoomInfo == null || message.getRoomId() != mRoomInfo.getRoomId()) {
                    return;
                }
                if (message.getUid() != UserManager.getInstance().getUserId()) {
                    return;
                }
                RoomUserStatus.INSTANCE.updateRoleType(message.getRole().getNumber());
                if (RoomUserStatus.INSTANCE.isHost()) {
                    updateRoleUpdate(AppContext.getApplication().getString(R.string.owner_set_host_for_you));
                } else {
                    updateRoleUpdate(AppContext.getApplication().getString(R.string.owner_cancel_host_for_you));
                }
            }
        });
    }

    private void initUI(Context context) {
        inflate(context, R.layout.room_message_layout, this);
        mRoomMessageRv = findViewById(R.id.room_message_rv);
        mMoreMessage = findViewById(R.id.room_more_message);
        mAtMessage = findViewById(R.id.room_at_tip_message);
        mBannerTextView = findViewById(R.id.room_lottery_msg_banner);
        mMessageAdapter = new MessageAdapter();
        layoutManager = new SmoothScrollLayoutManager(context);
        //列表从底部开始排列，所以需要把stackFromEnd属性设置为true
        layoutManager.setStackFromEnd(true);
        mRoomMessageRv.setLayoutManager(layoutManager);
        mRoomMessageRv.setAdapter(mMessageAdapter);
        // Jumps to the last item without animation, clears the counter and returns to follow mode.
        mMoreMessage.setOnClickListener(v -> {
            mMoreMessage.setVisibility(View.GONE);
            newMessageNumber = 0;
            mRoomMessageRv.scrollToPosition(mMessageAdapter.getItemCount() - 1);
            mShowMoreMessage = false;
        });
        mRoomMessageRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Despite its name, fistItemPosition holds the last visible position. By default
                // the reader counts as away only with more than one item beyond it: with 50 items,
                // last visible 47 gives 49 > 48, true; last visible 48 gives false.
                int fistItemPosition = layoutManager.findLastVisibleItemPosition();
                int allItemCount = layoutManager.getItemCount();
                int lastPosition = allItemCount - 1;
                mShowMoreMessage = lastPosition > fistItemPosition + 1;

                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        // A gesture that began with a drag uses the stricter test, where a single
                        // hidden item is enough: 50 items with last visible 48 gives 49 > 48,
                        // true.
                        if (mScrollQueue.peek() != null && mScrollQueue.peek() == RecyclerView.SCROLL_STATE_DRAGGING) {
                            mShowMoreMessage = lastPosition > fistItemPosition;
                        }
                        if (!mScrollQueue.isEmpty()) {
                            mScrollQueue.clear();
                        }
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        // Appended on each state change, so the head stays the first state since
                        // the last idle.
                        mScrollQueue.add(RecyclerView.SCROLL_STATE_DRAGGING);
                        break;
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        mScrollQueue.add(RecyclerView.SCROLL_STATE_SETTLING);
                        if (mScrollQueue.peek() != null && mScrollQueue.peek() == RecyclerView.SCROLL_STATE_DRAGGING) {
                            mShowMoreMessage = lastPosition > fistItemPosition;
                        }
                        break;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Extent plus offset reaching the range means the list is at its very bottom, so
                // the tip and its count are cleared.
                if (recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset() >= recyclerView.computeVerticalScrollRange()) {
                    mMoreMessage.setVisibility(View.GONE);
                    newMessageNumber = 0;
                    mShowMoreMessage = false;
                }
                // Only tracked and logged; nothing else in this class reads it.
                int position = layoutManager.findLastCompletelyVisibleItemPosition();
                if (mCurrentLastVisiblePosition != position) {
                    mCurrentLastVisiblePosition = position;
                    Logger.logDefault("mCurrentLastVisiblePosition = " + mCurrentLastVisiblePosition);
                }
            }
        });

        // Fades the tip and, when a mention target exists, finds its message by a linear scan on
        // sequence number and jumps there.
        mAtMessage.setOnClickListener(v -> {
            atMessageDismiss();
            if (mAtSeq != -1 && mMessageAdapter != null && mMessageAdapter.getList() != null) {
                List<RoomMessage> messageList = mMessageAdapter.getList();
                int pos = -1;
                for (int i = 0; i < messageList.size(); i++) {
                    if (mAtSeq == messageList.get(i).getMsgSeq()) {
                        pos = i;
                        break;
                    }
                }
                mRoomMessageRv.scrollToPosition(pos);
            }
        });
        initPush();
    }

    private boolean needShowAt = false;

    /**
     * Runs the mention scan once after initData has set needShowAt; the flag and the target are
     * reset first so a later call without new data does nothing.
     */
    public void roomLoadingEnd() {
        if (!needShowAt) {
            return;
        }
        needShowAt = false;
        mAtSeq = -1;
        List<User.UserInfo> userInfos = new ArrayList<>();

        List<RoomMessage> list = mMessageAdapter.getList();
        if (list == null) {
            return;
        }

        // The local layoutManager below shadows the field; if the list uses another manager,
        // endPosition stays 0 and the whole list is scanned.
        int endPosition = 0;
        int starPosition = 0;
        RecyclerView.LayoutManager layoutManager = mRoomMessageRv.getLayoutManager();
        if (layoutManager instanceof SmoothScrollLayoutManager) {
            SmoothScrollLayoutManager scrollLayoutManager = (SmoothScrollLayoutManager) layoutManager;
            starPosition = scrollLayoutManager.findFirstVisibleItemPosition();
            int lastPosition = scrollLayoutManager.findLastVisibleItemPosition();
            // The tail left unscanned is as long as the visible span: with 30 items, first visible
            // 20 and last 29, endPosition is 9 and indices 0 to 20 are checked.
            endPosition = lastPosition - starPosition;
            // Clamped when the last position is below the first, for example when no item is laid
            // out.
            if (endPosition < 0) {
                endPosition = 0;
            }
            Logger.logDefault("开始位置： " + starPosition + " endPosition: " + lastPosition);
        }

        for (int i = 0; i < list.size() - endPosition; i++) {
            // Only messages newer than the last read seq kept by FloatRoomManager can raise the
            // mention tip.
            if (list.get(i).getMsgSeq() <= FloatRoomManager.getInstance().getLastReadSeq()) {
                continue;
            }
            // Only messages of type 1 are checked for mentions.
            if (list.get(i).getMsgType() != 1) {
                continue;
            }

            if (list.get(i).getMessage() == null || list.get(i).getMessage().atUserInfo == null) {
                continue;
            }

            List<User.UserInfo> atList = list.get(i).getMessage().atUserInfo;

            if (atList == null) {
                continue;
            }

            // Each match keeps the first sequence found as the jump target and adds the sender
            // once; contains compares protobuf messages by value.
            for (User.UserInfo info : atList) {
                if (info.getUid() == UserManager.getInstance().getUserId()) {

                    if (mAtSeq == -1) {
                        mAtSeq = list.get(i).getMsgSeq();
                    }

                    if (!userInfos.contains(list.get(i).getUserInfo())) {
                        userInfos.add(list.get(i).getUserInfo());
                    }
                }
            }
        }
        // An empty sender list makes showAtMessage return without showing anything.
        showAtMessage(userInfos);
    }

    private void showAtMessage(List<User.UserInfo> userInfos) {
        if (userInfos == null || userInfos.size() <= 0) {
            return;
        }

        // Cancelling any running fade before making the tip visible and opaque keeps an old fade
        // from hiding the new tip.
        mAtMessage.animate().cancel();
        mAtMessage.setVisibility(View.VISIBLE);
        mAtMessage.setAlpha(1f);
        // One sender is shown by nickname, several by count; the tip dismisses itself after 3000
        // ms.
        if (userInfos.size() == 1) {
            mAtMessage.setText(getContext().getString(R.string.room_message_layout_at_tip_by_one, userInfos.get(0).getNickname()));
        } else {
            mAtMessage.setText(getContext().getString(R.string.room_message_layout_at_tip_by_more, userInfos.size()));
        }
        mAtMessage.postDelayed(new Runnable() {
            @Override
            public void run() {
                atMessageDismiss();
            }
        }, 3000);
    }

    /**
     * 添加消息
     *
     * @param msg
     */
    private void updateMessage(RoomMessage msg) {
        // Away from the bottom, or when the listener refuses smoothing, the line is added and the
        // tip shows the running count instead of moving the list.
        if (mShowMoreMessage || !customCanSmooth()) {
            if (mMessageAdapter != null) {
                mMessageAdapter.updateList(msg);
            }
            newMessageNumber++;
            mMoreMessage.setText(AppContext.getApplication().getString(R.string.new_message_num, newMessageNumber));
            mMoreMessage.setVisibility(View.VISIBLE);

        } else {
            if (mMessageAdapter != null) {
                mMessageAdapter.updateList(msg);
            }
            // In follow mode the list scrolls smoothly to the new last item; past 100 items the
            // trim runnable is queued, so with 101 items one head item is dropped 150 ms later.
            mRoomMessageRv.smoothScrollToPosition(mMessageAdapter.getItemCount() - 1);
            if (mMessageAdapter.getItemCount() > 100) {
                handler.postDelayed(updateMessage, 150);
            }
        }
    }

    /**
     * Releases the strategy, unregisters the role push and removes both queued runnables, then
     * stops the banner.
     */
    public void release() {
        if (roomStrategy != null) {
            roomStrategy.release();
        }
        LinkFactory.getLinkClient().unregisterPush(PushType.ROOM_MESSAGE_PUSH);
        handler.removeCallbacks(updateMessage);
        handler.removeCallbacks(bagGiftSend);
        if (mBannerTextView != null) {
            mBannerTextView.stop();
        }
    }

    /**
     * The announcement goes in as a type 0 content line; when bag gifts are held, the first
     * reminder is queued 5000 ms later and then repeats on its own.
     */
    public void updateAnnounce(String notice) {
        RoomMessage roomMessage = new RoomMessage();
        roomMessage.setMsgType(0);
        roomMessage.setContent(notice);
        updateMessage(roomMessage);
        if (mBagGiftNum > 0) {
            handler.postDelayed(bagGiftSend, 5 * 1000);
        }
    }

    /**
     * Reads mRoomInfo for the stat event, so init must have run; the reminder itself is a bare
     * type 16 message.
     */
    public void addBagGiftMessage() {
        StatManager.trackEvent(
                "voiceroom_comment_sendguide_show",
                new StatEntity("", "" + mRoomInfo.getRoomId()));
        RoomMessage roomMessage = new RoomMessage();
        roomMessage.setMsgType(16);
        updateMessage(roomMessage);
    }

    /**
     * For another user, seat users are parsed from the busy seats while the seat view is still
     * alive, then join and welcome lines are added. The entry animation also plays only for other
     * users, only when effects are present and a view is bound, using this layout's top edge in
     * the window.
     */
    public void updateEnterRoom(PushMsg.EnterRoomMessage message) {
        User.UserInfo userInfo = message.getUser();
        if (userInfo != null && UserManager.getInstance().getCurrentUser() != null) {
            if (userInfo.getUid() != UserManager.getInstance().getUserId()) {
                if (mSeatManager != null && mSeatManager.get() != null) {
                    SeatUserParser.parseSeatUsers(mSeatManager.get().getBusySeats());
                }
                enterRoom(userInfo, mRoomInfo);
            }
            if (animationView != null && message.hasRoomUserStatus() &&
                    message.getRoomUserStatus().hasUserEntryEffects()) {
                int[] location = new int[2];
                getLocationInWindow(location);
                if (userInfo.getUid() != UserManager.getInstance().getUserId()) {
                    animationView.postEnterAnim(new AnimTask(message.getRoomUserStatus().getUserEntryEffects(), userInfo), location[1]);
                }
            }
        }

    }

    /**
     * Only the first bound view is kept; the window position is read in a posted runnable so it
     * runs after the view has been laid out.
     */
    public void bindAnimationView(GiftAnimationView animationView) {
        if (this.animationView != null) {
            return;
        }
        this.animationView = animationView;
        final int[] location = new int[2];
        post(new Runnable() {
            @Override
            public void run() {
                getLocationInWindow(location);
                animationView.setMessageHeight(location[1]);
            }
        });
    }

    /**
     * 设置床位列表
     *
     * @param baseSeatManagerLayout 床位列表控件
     */
    public void setBaseSeatManagerLayout(BaseSeatManagerLayout baseSeatManagerLayout) {
        mSeatManager = new WeakReference<>(baseSeatManagerLayout);
    }

    public void updateRoomMessage(String content) {
        updateMessage(RoomMessageFactory.announcementMessage(content));
    }

    /**
     * Only the current user's own emoji is appended here.
     */
    public void updateEmoji(EmojiBean bean, com.dallenia.chatroomsignal.model.User user, User.UserLevel level, boolean isMe) {
        if (isMe) {
            updateMessage(RoomMessageFactory.emojiFromUser(bean, user, level));
        }
    }

    public void updateOwnerMessage(String content, User.UserLevel userLevel, com.dallenia.chatroomsignal.model.User user, User.UserInfo userInfo) {
        updateMessage(RoomMessageFactory.textMessage(content, userLevel, user, userInfo));
    }

    /**
     * Skipped when the adapter is missing, as in the other push handlers below.
     */
    public void updateLuckyNumber(PushMsg.LuckyNumberMessage message) {
        if (mMessageAdapter != null) {
            updateMessage(RoomMessageFactory.luckyNumberMessage(message));
        }
    }

    public void updateNewLottery(PushMsg.LotteryMessage message) {
        if (mBannerTextView != null) {
            mBannerTextView.addMessage(RoomMessageFactory.lotteryMessage(message));
            mBannerTextView.start();
        }
    }

    /**
     * Only box messages of the SEND_BOX play type become feed lines.
     */
    public void updateMagicBox(PushMsg.MagicBoxLotteryMessage message) {
        if (message.hasMagicBoxPlayType() && Constant.MagicBoxPlayType.SEND_BOX == message.getMagicBoxPlayType()) {
            if (mMessageAdapter != null) {
                updateMessage(RoomMessageFactory.magicBoxMessage(message));
            }
        }
    }

    /**
     * A first-entry line is added only for users other than the current one, and only when the
     * message carries a user.
     */
    public void updateNewUserGift(PushMsg.NewUserEnterRoomFirstTimeMessage message) {
        if (mMessageAdapter != null && message.hasUser() &&
                message.getUser().getUid() != UserManager.getInstance().getUserId()) {
            updateMessage(RoomMessageFactory.firstEnterMessage(message, mRoomInfo));
        }
    }

    /**
     * Gifts flagged with hideContent 1, and gifts of the SEND_BOX box play type, add no line.
     */
    public void updateGift(PushMsg.GiftMessage message, long receiverCount) {
        if (message.hasHideContent() && message.getHideContent() == 1) {
            return;
        }
        Gift.GiftInfo giftInfo = message.getGift();

        if (giftInfo != null && giftInfo.hasMagicBoxPlayType()
                && giftInfo.getMagicBoxPlayType() == Constant.MagicBoxPlayType.SEND_BOX) {
            return;
        }
        if (mMessageAdapter != null) {
            updateMessage(RoomMessageFactory.giftMessage(message, receiverCount));
        }
    }

    public void updateGameWinMessage(PushMsg.RoomHallGameWinMessage message) {
        if (mMessageAdapter != null) {
            updateMessage(RoomMessageFactory.gameWinMessage(message));
        }

    }

    /**
     * 进入后拉取的历史记录
     *
     * @param msgs
     */
    @SuppressWarnings({"ResultOfMethodCallIgnored", "ConstantConditions"})
    public void setHistoryData(List<ChatRoomMessage> msgs) {
        // Sorts the caller's list in place by time, oldest first, walks it newest to oldest and
        // reverses the result, so the adapter gets oldest-first lines: times 3, 1, 2 sort to 1, 2,
        // 3, are visited 3, 2, 1 and reversed back. Parsed objects of other types are dropped, as
        // are mic-gif emojis.
        if (mRoomInfo == null) {
            return;
        }
        Collections.sort(msgs, new Comparator<ChatRoomMessage>() {
            @Override
            public int compare(ChatRoomMessage chatRoomMessage, ChatRoomMessage t1) {
                return Long.compare(chatRoomMessage.getTime(), t1.getTime());
            }
        });
        if (mMessageAdapter != null && !CollectionUtils.isEmpty(msgs)) {
            List<RoomMessage> roomMessageList = new ArrayList<>();
            for (int i = msgs.size() - 1; i >= 0; i--) {
                ChatRoomMessage msg = msgs.get(i);
                Object object = RoomMessageFactory.parsePushMessage(msgs.get(i), mRoomInfo.getRoomId(), false);
                if (object instanceof RoomMessage) {
                    roomMessageList.add((RoomMessage) object);
                } else if (object instanceof PushMsg.UserPictureMessage) {
                    PushMsg.UserPictureMessage userPictureMessage = (PushMsg.UserPictureMessage) object;
                    EmojiBean emojiBean = RoomMessageFactory.emojiFromPicture(userPictureMessage);
                    if (!emojiBean.isMicGif()) {
                        roomMessageList.add(RoomMessageFactory.emojiFromUserInfo(emojiBean, userPictureMessage.getUser(), userPictureMessage.getUser().getLevel()));
                    }
                } else if (object instanceof PushMsg.LuckyNumberMessage) {
                    roomMessageList.add(RoomMessageFactory.luckyNumberMessage((PushMsg.LuckyNumberMessage) object));
                }
            }
            Collections.reverse(roomMessageList);
            mMessageAdapter.updateLists(roomMessageList);
            mRoomMessageRv.scrollToPosition(mMessageAdapter.getItemCount() - 1);
        }
    }

    /**
     * 初始化房间信息
     *
     * @param room 房间信息
     */
    public void init(Room.RoomInfo room) {
        // Must run before calls that read mRoomInfo; the adapter also gets the owner, or null when
        // the room has none.
        this.mRoomInfo = room;
        if (mMessageAdapter != null) {
            mMessageAdapter.setOwnerUserInfo(room.hasOwner() ? room.getOwner() : null);
            mMessageAdapter.setRoomInfo(room);
        }
    }

    /**
     * The welcome line is optional: a null from the factory adds nothing.
     */
    public void enterRoom(User.UserInfo userInfo, Room.RoomInfo room) {
        updateMessage(RoomMessageFactory.userJoinMessage(userInfo));
        RoomMessage messageFormat = RoomMessageFactory.roomWelcomeMessage(userInfo, room);
        if (messageFormat != null) {
            updateMessage(messageFormat);
        }
    }

    /**
     * Nothing is added when the response marks the user invisible; otherwise a business-info line
     * and an optional welcome built from the current user are added.
     */
    public void ownEnterRoom(Account.BusinessInfoRsp rsp) {
        if (rsp != null && rsp.hasInvisible() && rsp.getInvisible()) {
            return;
        }
        updateMessage(RoomMessageFactory.businessInfoMessage(rsp));
        RoomMessage messageFormat = RoomMessageFactory.roomWelcomeMessage(UserManager.getInstance().buildUserInfo(), mRoomInfo);
        if (messageFormat != null) {
            updateMessage(messageFormat);
        }
    }

    public void setItemClickListener(MessageAdapter.MsgClick callback) {
        this.callback = callback;
        mMessageAdapter.setCallback(callback);
    }

    /**
     * Returns null when no adapter exists; otherwise the adapter builds the list from the given
     * message and sequence.
     */
    public List<RoomMessage> getReportLists(RoomMessage reportRoomMessage, long seq) {
        if (mMessageAdapter == null) {
            return null;
        }
        return mMessageAdapter.getReportList(reportRoomMessage, seq, mRoomMessageRv);
    }

    /**
     * 切换消息策略：0 推送，1 拉取
     */
    public void setRoomPushStrategy(Constant.RoomPushStrategy eventType, Fragment fragment, long seq) {
        // Runs only when the strategy number changes. A previous strategy's last sequence replaces
        // the given seq, so the new source continues where the old one stopped; the old one is
        // released first.
        if (mPushStrategy != eventType.getNumber()) {
            mPushStrategy = eventType.getNumber();
            if (roomStrategy != null) {
                seq = roomStrategy.getLastSeq();
                roomStrategy.release();
                roomStrategy = null;
            }
            Logger.logDefault("房间拉取： 房间策略：  " + eventType + "当前seq = " + seq);
            switch (eventType.getNumber()) {
                case 0:
                    roomStrategy = new RoomMessagePushStrategy(mRoomInfo.getRoomId(), mRoomInfo.getConferenceId(), seq);
                    break;
                case 1:
                    roomStrategy = new RoomMessagePullStrategy(mRoomInfo.getRoomId(), mRoomInfo.getConferenceId(), seq, fragment);
                    break;
                default:
                    break;
            }
            // Appended RoomMessages are also passed to the listener after updateMessage; prize,
            // emoji, role and entry pushes go to their own handlers.
            roomStrategy.setCallback((object, isHistory) -> {
                if (object == null) {
                    return;
                }
                if (object instanceof RoomMessage) {
                    RoomMessage roomMessage = (RoomMessage) object;
                    updateMessage(roomMessage);
                    if (mListener != null) {
                        mListener.onMessage(roomMessage);
                    }
                } else if (object instanceof PushMsg.PrizeMessage) {
                    //抽奖消息
                    onLotteryPush((PushMsg.PrizeMessage) object);
                } else if (object instanceof PushMsg.UserPictureMessage) {
                    //表情消息
                    updateReceiveEmoji((PushMsg.UserPictureMessage) object);
                } else if (object instanceof PushMsg.UserRoleMessage) {
                    updateRoleUpdate((PushMsg.UserRoleMessage) object);
                } else if (object instanceof PushMsg.EnterRoomMessage) {
                    updateEnterRoom((PushMsg.EnterRoomMessage) object);
                } else if (object instanceof PushMsg.DispatchOrderMessage) {
                    PushMsg.DispatchOrderMessage dispatchOrderMessage = (PushMsg.DispatchOrderMessage) object;
                }
            });
        }

    }

    @SuppressWarnings("unused")
    public void onLotteryPush(PushMsg.PrizeMessage reward) {

    }

    public void updateReceiveEmoji(PushMsg.UserPictureMessage pictureMessage, EmojiBean emojiBean) {
        updateMessage(RoomMessageFactory.emojiFromUserInfo(emojiBean, pictureMessage.getUser(), pictureMessage.getUser().getLevel()));
    }

    public void updateRoleUpdate(String content) {
        RoomMessage roomMessage = new RoomMessage();
        roomMessage.setMsgType(0);
        roomMessage.setContent(content);
        updateMessage(roomMessage);
    }

    public void updateApplySeat(PushMsg.ApplySeatChatRoomPushMessage pushMessage) {
    }

    @SuppressWarnings({"ResultOfMethodCallIgnored", "unused"})
    public List<RoomMessage> getLists() {
        if (mMessageAdapter == null) {
            return null;
        }
        return mMessageAdapter.getMaxList();
    }

    /**
     * Returns 0 when no strategy exists.
     */
    public long getSeq() {
        if (roomStrategy != null) {
            return roomStrategy.getLastSeq();
        }
        return 0;
    }

    /**
     * 发送公屏播放通知
     *
     * @param notice 通知内容
     */
    public void sendPlayNotice(String notice) {
        // Null and empty notices add nothing; others become type 3 lines.
        if (notice != null) {
            if (!notice.isEmpty()) {
                RoomMessage roomMessage = new RoomMessage();
                roomMessage.setMsgType(3);
                roomMessage.setContent(notice);
                updateMessage(roomMessage);
            }
        }
    }

    /**
     * A non-positive count cancels the pending reminder; a positive count does not queue one,
     * which waits for updateAnnounce.
     */
    public void setBagGiftNum(long mBagGiftNum) {
        this.mBagGiftNum = mBagGiftNum;
        if (mBagGiftNum <= 0) {
            handler.removeCallbacks(bagGiftSend);
        }
    }

    public void clearList() {
        if (mMessageAdapter != null) {
            mMessageAdapter.clearList();
        }
    }

    /**
     * Replaces the list, jumps to the bottom and arms the mention scan for the next
     * roomLoadingEnd; empty data leaves the list and the flag unchanged.
     */
    public void initData(List<RoomMessage> data) {
        if (mMessageAdapter != null && !CollectionUtils.isEmpty(data)) {
            clearList();
            mMessageAdapter.updateLists(data);
            mRoomMessageRv.scrollToPosition(mMessageAdapter.getItemCount() - 1);
            needShowAt = true;
        }
    }

    /**
     * The strategy-delivered role change: it applies the role for the current user in this room
     * and posts the matching host line.
     */
    public void updateRoleUpdate(PushMsg.UserRoleMessage message) {
        // Like the registered push receiver, both the room id and the user id are checked here.
        if (message.getRoomId() != mRoomInfo.getRoomId()) {
            return;
        }
        if (message.getUid() != UserManager.getInstance().getUserId()) {
            return;
        }
        RoomUserStatus.INSTANCE.updateRoleType(message.getRole().getNumber());
        if (RoomUserStatus.INSTANCE.isHost()) {
            updateRoleUpdate(AppContext.getApplication().getString(R.string.owner_set_host_for_you));
        } else {
            updateRoleUpdate(AppContext.getApplication().getString(R.string.owner_cancel_host_for_you));
        }
    }

    /**
     * Match text goes in as a type 18 line.
     */
    public void addMatchMessage(String content) {
        RoomMessage roomMessage = new RoomMessage();
        roomMessage.setContent(content);
        roomMessage.setMsgType(18);
        updateMessage(roomMessage);
    }

    public interface RoomMessageLayoutListener {
        void onMessage(RoomMessage message);

        boolean canSmooth();
    }

    /**
     * Mic-gif emojis add no feed line.
     */
    public void updateReceiveEmoji(PushMsg.UserPictureMessage pictureMessage) {
        EmojiBean emojiBean = RoomMessageFactory.emojiFromPicture(pictureMessage);
        if (!emojiBean.isMicGif()) {
            updateReceiveEmoji(pictureMessage, emojiBean);
        }
    }
}
