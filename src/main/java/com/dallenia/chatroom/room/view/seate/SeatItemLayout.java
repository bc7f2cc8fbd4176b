/*
 * Renders one voice-room seat from a Seat.SeatStatus. updateSeat switches on the seat state (busy,
 * idle, locked) to show either the occupant's avatar, name, attraction count and avatar frame, or
 * an empty or locked placeholder. It also sets a click handler for each state that calls the
 * SeatViewCallback or opens an InvitePopWindow for managers. The stored mSeat and seatState are
 * read by the RTC volume listener, the mute updates, the emoji queue and attraction pushes, so
 * updateSeat must run before the helpers that dereference mSeat. Speaking-animation and emoji
 * steps are posted on one static main-looper Handler, and destroy removes them.
 */
package com.dallenia.chatroom.room.view.seate;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalrivo.model.pb.PushMsg;
import com.zalrivo.model.pb.Room;
import com.zalrivo.model.pb.Seat;
import com.zalrivo.model.pb.User;
import com.facebook.drawee.view.SimpleDraweeView;
import com.dallenia.chatroom.R;
import com.dallenia.chatroom.room.view.popview.InvitePopWindow;
import com.dallenia.chatroomsignal.RoomUserStatus;
import com.dallenia.chatroomsignal.agora.RtcSdkManager;
import com.dallenia.chatroomsignal.model.room.EmojiBean;
import com.dallenia.chatroomsignal.model.room.EmojiType;
import com.dallenia.chatroomsignal.widgets.SiLottieAnimationView;
import com.opensource.svgaplayer.SVGAImageView;

import chat.util.ClickGuard;
import app.user.info.UserManager;
import app.util.FrescoUtils;
import app.util.Logger;
import app.util.NumberFormatter;
import app.util.RoomStatusUtils;
import app.util.SvgaHelper;

import io.agora.rtc.IRtcEngineEventHandler;

import java.util.ArrayDeque;
import java.util.Queue;

/**
 * 每个座位view item
 *
 */
public class SeatItemLayout extends FrameLayout {
    private SimpleDraweeView mHeadRv;
    private FrameLayout mSeatLayout;
    private SiLottieAnimationView mSeatVoiceSdv;
    private ImageView mSeatVoiceIv;
    private ImageView mSeatLockedBtn;
    private TextView mSeatNameTv;
    private ImageView mSeatNoGuestBtn;
    private TextView mIncome;
    private SimpleDraweeView mEmojiRv;
    private SVGAImageView mAvatarFrame;

    private Context mContext;

    /**
     * Last seat data applied by updateSeat; it is compared with incoming data to detect a state
     * change and to skip reloading an unchanged avatar.
     */
    private Seat.SeatStatus mSeat;

    private SeatViewAdapter.SeatViewCallback mCallback;

    private InvitePopWindow mInvitePop;

    /**
     * Read once at construction and compared with the occupant's uid to tell whether this seat
     * holds the local user.
     */
    private long mOwnUserId;

    /**
     * Starts as IDLE so the volume listener ignores reports until updateSeat marks the seat BUSY.
     */
    private com.zalrivo.model.pb.Constant.SeatState seatState = com.zalrivo.model.pb.Constant.SeatState.IDLE;

    public SeatItemLayout(Context context) {
        super(context);
        initUI(context);
    }

    public SeatItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initUI(context);
    }

    public SeatItemLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initUI(context);
    }

    /**
     * Shared by every seat item; removeCallbacks matches by Runnable identity, so each item
     * removes only its own pending runnables.
     */
    private static Handler H = new Handler(Looper.getMainLooper());

    private void initUI(Context context) {
        mContext = context;

        inflate(context, R.layout.room_seat_item, this);

        mHeadRv = (SimpleDraweeView) findViewById(R.id.seat_head_view);
        mSeatLayout = findViewById(R.id.seat_layout);

        mSeatVoiceSdv = findViewById(R.id.seat_speak_sdv);
        // Hides the speaking animation when it finishes, so seatVoiceStart sees it INVISIBLE again
        // and can restart it on the next report.
        mSeatVoiceSdv.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                mSeatVoiceSdv.setVisibility(INVISIBLE);
            }
        });

        mSeatLockedBtn = (ImageView) findViewById(R.id.seat_lock_status_btn);
        mSeatNameTv = (TextView) findViewById(R.id.seat_name_tv);
        mSeatNoGuestBtn = (ImageView) findViewById(R.id.seat_no_guest_btn);
        mIncome = (TextView) findViewById(R.id.tvIncome);

        mEmojiRv = findViewById(R.id.seat_emoji_view);

        mAvatarFrame = findViewById(R.id.avatar_frame);

        mSeatVoiceIv = findViewById(R.id.seat_voice_iv);
        mOwnUserId = UserManager.getInstance().getUserId();

        // Each seat adds its own listener to the RTC engine's volume list and reacts only while this
        // seat is occupied. A lone speaker with uid 0 is taken as the local user's own volume report, so
        // it counts only when this seat holds the local user.
        RtcSdkManager.INSTANCE.setCallback((speakers, volume)-> {
            if (seatState != com.zalrivo.model.pb.Constant.SeatState.BUSY) return ;
            if (mSeat == null || !mSeat.hasUserinfo() || mSeat.getUserinfo() == null) return ;
            boolean speaking = false;
            if (speakers.length == 1 && speakers[0].uid == 0 && mOwnUserId == mSeat.getUserinfo().getUid()) {
                // The local report counts as speaking only if its volume is positive and the local
                // user is not muted in RoomUserStatus.
                speaking = speakers[0].volume > 0 && !RoomUserStatus.INSTANCE.isMute();
            } else if (speakers.length > 0 && volume > 0) {
                for (IRtcEngineEventHandler.AudioVolumeInfo info : speakers) {
                    if (info.uid == mSeat.getUserinfo().getUid()) {
                        if (info.volume > 0) {
                            speaking = true;
                            break;
                        }
                    }
                }
            }
            // Posted through the main-looper Handler so the view changes run on the main thread.
            if (speaking) {
                H.post(seatVoiceStart);
            } else {
                H.post(seatVoiceStop);
            }
        });
    }


    /**
     * Occupied look: avatar and mic icon shown, lock and speaking animation hidden;
     * updateSeatMuteStatus later decides the mic icon's final visibility.
     */
    private void hasGuestUI() {
        mHeadRv.setVisibility(View.VISIBLE);
        mSeatLockedBtn.setVisibility(View.INVISIBLE);
        mSeatVoiceSdv.setVisibility(View.INVISIBLE);
        mSeatVoiceSdv.pauseAnimation();
        mSeatVoiceIv.setVisibility(VISIBLE);
    }

    /**
     * Empty look: hides every occupant view and shows the lock button, whose background the IDLE
     * and LOCKED branches then set.
     */
    private void noGuestUI() {
        mHeadRv.setVisibility(View.INVISIBLE);
        mSeatLockedBtn.setVisibility(VISIBLE);
        mIncome.setVisibility(INVISIBLE);
        mSeatVoiceSdv.setVisibility(INVISIBLE);
        mSeatVoiceSdv.pauseAnimation();
        mAvatarFrame.setVisibility(INVISIBLE);
        mSeatVoiceIv.setVisibility(INVISIBLE);
    }

    private Runnable SPEAKCALLBACK = ()-> {
        speakCallback();
    };

    private void speakCallback() {
        mSeatVoiceSdv.setVisibility(INVISIBLE);
        mSeatVoiceSdv.pauseAnimation();
    }

    /**
     * Shows the mute icon when the server setting is muted, or when this seat holds the local user
     * and RoomUserStatus reports local mute; otherwise hides the icon. Does nothing without a
     * RoomUserStatus, leaving the icon as hasGuestUI set it.
     */
    private void updateSeatMuteStatus() {
        if (mSeat == null) return ;
        Room.RoomUserSetting setting = null;
        if (mSeat.hasRoomUserStatus()) {
            setting = mSeat.getRoomUserStatus().getRoomUserSetting();
        }
        if (setting != null) {
            boolean mute = RoomStatusUtils.isMutedSetting(setting);

            User.UserInfo userInfo = mSeat.getUserinfo();
            boolean isOwn = (userInfo != null && userInfo.getUid() == UserManager.getInstance().getUserId());
            if (mute || (isOwn && RoomUserStatus.INSTANCE.isMute())) {
                mSeatVoiceIv.setVisibility(VISIBLE);
                mSeatVoiceIv.setBackgroundResource(R.drawable.remote_mute_icon);
            } else {
                mSeatVoiceIv.setVisibility(INVISIBLE);
                mSeatVoiceIv.setBackgroundResource(R.drawable.remote_speak_icon);
            }
        }
    }

    /**
     * Acts only while the animation is hidden, so repeated speaking reports don't restart it, and
     * calls playAnimation only if it isn't already running.
     */
    private Runnable seatVoiceStart = new Runnable() {
        @Override
        public void run() {
            if (mSeatVoiceSdv.getVisibility() == INVISIBLE) {
                mSeatVoiceSdv.setVisibility(VISIBLE);
                if (!mSeatVoiceSdv.isAnimating()) {
                    mSeatVoiceSdv.playAnimation();
                }
            }
        }
    };

    /**
     * Acts only while the animation is visible, so repeated silent reports cost nothing.
     */
    private Runnable seatVoiceStop = new Runnable() {
        @Override
        public void run() {
            if (mSeatVoiceSdv.getVisibility() == VISIBLE) {
                mSeatVoiceSdv.setVisibility(INVISIBLE);
                mSeatVoiceSdv.pauseAnimation();
            }
        }
    };

    /**
     * Per-seat FIFO of pending emojis; sEmojiAnimate marks that a playback chain is running, so
     * addEmoji starts playNextEmoji only when idle.
     */
    private Queue<EmojiBean> mEmojies = new ArrayDeque<>();

    public void addEmoji(EmojiBean bean) {
        mEmojies.offer(bean);
        if (!sEmojiAnimate) {
            sEmojiAnimate = true;
            playNextEmoji();
        }
    }

    private boolean sEmojiAnimate = false;

    /**
     * Each step schedules the next through EMOJI until the queue is empty; then the flag is
     * cleared and the view is hidden, ending the chain.
     */
    private void playNextEmoji() {
        mEmojiRv.setVisibility(VISIBLE);
        EmojiBean bean = mEmojies.poll();
        if (bean == null) {
            sEmojiAnimate = false;
            mEmojiRv.clearAnimation();
            mEmojiRv.setVisibility(GONE);
            return ;
        }
        if (bean.type == EmojiType.EMOJI) {
            mEmojiRv.clearAnimation();
            mEmojiRv.setImageResource(bean.id);
            SeatAnimationUtils.getLocalAnimatorSet(mEmojiRv);
            // Local emoji: animated image shown for 3000 ms before the next item.
            H.postDelayed(EMOJI, 3000);
        } else {
            String url = bean.gifUrl;
            if (TextUtils.isEmpty(url)) {
                url = bean.resultGifUrl;
            }
            SeatAnimationUtils.playGif(mEmojiRv, url);
            // With a gifUrl, the gif plays for 2500 ms, then the view switches to resultGifUrl for
            // 2000 ms (4500 ms total); with only resultGifUrl, it plays for 3000 ms.
            if (!TextUtils.isEmpty(bean.gifUrl)) {
                // Kept in gifResult so updateSeat and destroy can remove the pending switch.
                H.postDelayed(gifResult = ()-> {
                    mEmojiRv.setImageURI(bean.resultGifUrl);
                    H.postDelayed(EMOJI, 2000);
                }, 2500);
            } else {
                H.postDelayed(EMOJI, 3000);
            }
        }
    }

    private Runnable EMOJI = ()-> {
        playNextEmoji();
    };
    // The pending switch to resultGifUrl, kept so it can be removed with EMOJI.
    private Runnable gifResult;


    /**
     * Applies server seat data; the branch chosen by seat state sets the visible views, the click
     * handler and mSeat.
     */
    public void updateSeat(final Seat.SeatStatus seatData) {
        if (mSeat != null) {
            // On a state change, queued emojis and pending emoji steps are dropped and the flag is
            // reset, so the next addEmoji starts a fresh chain.
            if (seatData.getSeatState() != mSeat.getSeatState()) {
                mEmojies.clear();
                mEmojiRv.clearAnimation();
                mEmojiRv.setVisibility(INVISIBLE);
                H.removeCallbacks(EMOJI);
                H.removeCallbacks(gifResult);
                sEmojiAnimate = false;
            }
        }
        seatState = seatData.getSeatState();
        final int p = (int) seatData.getPositionId();
        switch (seatState) {
            case BUSY:
                hasGuestUI();
                User.UserInfo userinfo = seatData.getUserinfo();
                // Returns before mSeat is replaced, so mSeat keeps the previous seat even though
                // the occupied look is already shown.
                if (userinfo == null) {
                    Logger.logDefault("服务器麦位上返回出错，个人信息为空： user: " + userinfo + " 第几号麦： " + p);
                    return ;
                }
                mSeatNoGuestBtn.setImageDrawable(null);
                mSeatNameTv.setVisibility(View.VISIBLE);
                // The avatar is reloaded only when there was no previous occupant or the avatar
                // URL differs, which avoids re-fetching the same image on every update.
                if (mSeat == null || !mSeat.hasUserinfo() || mSeat.getUserinfo() == null
                        || !TextUtils.equals(userinfo.getAvatar(), mSeat.getUserinfo().getAvatar())) {
                    FrescoUtils.setImageFromUrl(mHeadRv, userinfo.getAvatar(), 150);
                }
                mSeatNameTv.setText(userinfo.getNickname());
                // Position 0 is treated as the host seat and goes to hostSeatClick; other
                // positions go to seateBusyClick with the position.
                mSeatLayout.setOnClickListener((v) -> {
                    if (mCallback != null) {
                        if (seatData.getPositionId() == 0) {
                            mCallback.hostSeatClick(seatData);
                        } else {
                            mCallback.seateBusyClick(seatData, p);
                        }
                    }
                });

                // Attraction is formatted by formatWanFloor; a negative value switches to the
                // negative heart drawable.
                if (seatData.getRoomUserStatus() != null && seatData.getRoomUserStatus().hasAttraction()) {
                    long income = seatData.getRoomUserStatus().getAttraction();
                    mIncome.setText(NumberFormatter.formatWanFloor(income));
                    mIncome.setVisibility(View.VISIBLE);
                    if (income < 0) {
                        mIncome.setCompoundDrawablesWithIntrinsicBounds(R.drawable.selector_heart_negative, 0, 0, 0);
                    } else {
                        mIncome.setCompoundDrawablesWithIntrinsicBounds(R.drawable.selector_heart, 0, 0, 0);
                    }
                } else {
                    mIncome.setVisibility(View.INVISIBLE);
                }

                // The SVGA avatar frame is shown only when the user has a frame with a dynamic
                // resource URL.
                if (userinfo.hasUserImageFrame()) {
                    User.UserImageFrame imageInfo = userinfo.getUserImageFrame();
                    if (imageInfo != null && imageInfo.hasDynamicResourceUrl()) {
                        mAvatarFrame.setVisibility(VISIBLE);
                        SvgaHelper.loadSvgaUrl(mAvatarFrame, imageInfo.getDynamicResourceUrl());
                    } else {
                        mAvatarFrame.setVisibility(INVISIBLE);
                    }
                } else {
                    mAvatarFrame.setVisibility(INVISIBLE);
                }
                mSeat = seatData;

                // Runs after mSeat is assigned because it reads the room user status from mSeat.
                updateSeatMuteStatus();
                break;
            case IDLE:
                noGuestUI();
                if (p == 8) { // 老板位
                    mSeatNameTv.setText(R.string.room_boss_seat);
                    mSeatNoGuestBtn.setImageResource(R.drawable.icon_boss_seat);
                    mSeatNoGuestBtn.setBackgroundResource(R.drawable.seat_rect_dashed_boss_border);
                    mSeatLockedBtn.setVisibility(View.INVISIBLE);
                } else {
                    mSeatLockedBtn.setBackgroundResource(R.drawable.seat_normal);
                    // Position 0 (host) shows no label; other positions show their number.
                    if (p != 0) {
                        mSeatNameTv.setVisibility(VISIBLE);
                        mSeatNameTv.setText(String.valueOf(p));
                    } else {
                        mSeatNameTv.setVisibility(INVISIBLE);
                    }
                    mSeatNoGuestBtn.setImageDrawable(null);
                    mSeatNoGuestBtn.setBackgroundResource(R.drawable.seat_rect_dashed_border);
                }
                mSeatLayout.setOnClickListener(view -> {
                    idleClick(mSeatVoiceSdv, p);
                });
                mSeat = seatData;
                break;
            // A locked seat reacts to clicks only for managers, who get the invite popup in locked
            // mode.
            case LOCKED:
                noGuestUI();
                mSeatNoGuestBtn.setImageDrawable(null);
                if (p == 8) {
                    mSeatNoGuestBtn.setBackgroundResource(R.drawable.seat_rect_dashed_boss_border);
                } else {
                    mSeatNoGuestBtn.setBackgroundResource(R.drawable.seat_rect_dashed_border);
                }
                mSeatLockedBtn.setBackgroundResource(R.drawable.seat_locked_white);
                if (p == 8) {
                    mSeatNameTv.setText(R.string.room_boss_seat);
                } else {
                    mSeatNameTv.setText(mContext.getString(R.string.room_seat_num, p));
                }
                mSeatLayout.setOnClickListener( (v) -> {
                    // 邀请
                    if (RoomUserStatus.INSTANCE.isManager()) {
                        showInvitePop(mSeatVoiceSdv, p, true);
                    }
                });
                mSeat = seatData;
                break;
            // Any other state is stored without touching the views.
            default:
                mSeat = seatData;
        }
    }

    /**
     * Ignores clicks within 500 ms under the seat_layout id. The host seat always goes to
     * hostSeatClick, managers get the invite popup, and everyone else requests the seat through
     * seatCallback. Needs mSeat set by updateSeat.
     */
    private void idleClick(View v, int p) {
        if (ClickGuard.isFastDoubleClick(R.id.seat_layout, 500)) {
            return;
        }
        if (mSeat.getPositionId() == 0) {
            mCallback.hostSeatClick(mSeat);
        } else if (RoomUserStatus.INSTANCE.isManager()){
            showInvitePop(v, p, false);
        } else {
            if (mCallback != null) {
                mCallback.seatCallback(p);
            }
        }
    }

    public void cleanIncome() {
        mIncome.setVisibility(INVISIBLE);
    }

    /**
     * The popup is created once and reused, so the callback passed to it is the one set when it
     * was first created; position and lock mode are refreshed on every show.
     */
    private void showInvitePop(View v, int p, boolean isLock) {
        if (mInvitePop == null) {
            mInvitePop = new InvitePopWindow(mContext);
            mInvitePop.seatViewCallback(mCallback);
        }
        mInvitePop.setPosition(p).setLockedStatus(isLock);
        mInvitePop.showPopupWindow(v);
    }

    public void setCallback(SeatViewAdapter.SeatViewCallback callback) {
        mCallback = callback;
    }

    /**
     * Only affects the seat holding the local user; muting also hides the speaking animation at
     * once. Requires mSeat with user info.
     */
    public void updateLocalMute(boolean mute) {
        if (mOwnUserId == mSeat.getUserinfo().getUid()) {
            if (mute) {
                mSeatVoiceSdv.setVisibility(INVISIBLE);
                mSeatVoiceSdv.pauseAnimation();
            }
            updateSeatMuteStatus();
        }
    }

    /**
     * 改变自己的头像和昵称时刷新座位
     */
    public void updateOwnUser(com.dallenia.chatroomsignal.model.User user) {
        // Only for an occupied seat. Updates the avatar and name from the local user model without
        // replacing mSeat, so the next updateSeat still compares the avatar against the older seat
        // data.
        if (seatState != com.zalrivo.model.pb.Constant.SeatState.BUSY) return ;
        if (mSeat.getUserinfo().getUid() == user.getId()) {
            mSeatNoGuestBtn.setImageDrawable(null);
            mHeadRv.setImageURI(user.getAvatar());
            mSeatNameTv.setText(user.getNickname());
        }
    }

    public void dismissPop() {
        if (mInvitePop != null && mInvitePop.isShowing()) {
            mInvitePop.dismiss();
        }
    }

    /**
     * Removes every runnable this item may have pending on the shared Handler.
     */
    public void destroy() {
        H.removeCallbacks(SPEAKCALLBACK);
        H.removeCallbacks(EMOJI);
        H.removeCallbacks(gifResult);
        H.removeCallbacks(seatVoiceStop);
        H.removeCallbacks(seatVoiceStart);
    }

    /**
     * Screen-coordinate bounds of the placeholder button; returns an empty Rect when the button is
     * absent.
     */
    public Rect getSeatBtnRect() {
        Rect rect = new Rect();
        if (mSeatNoGuestBtn != null) {
            mSeatNoGuestBtn.getGlobalVisibleRect(rect);
        }
        return rect;
    }

    /**
     * Returns true when the push is not newer than the seat's update time (e.g. seat time 100,
     * push time 90) or when it was applied. Returns false for a different user, or when there is
     * no attraction or the income view is hidden.
     */
    public boolean updateAttraction(long time, PushMsg.AttractionItem item) {
        if (time <= mSeat.getUpdateTime()) return true;
        if (item.getUid() != mSeat.getUserinfo().getUid()) {
            return false;
        }
        if (item.hasAttraction() && mIncome.getVisibility() == View.VISIBLE) {
            mIncome.setText(NumberFormatter.formatWanFloor(item.getAttraction()));
            if (item.getAttraction() < 0) {
                mIncome.setCompoundDrawablesWithIntrinsicBounds(R.drawable.selector_heart_negative, 0, 0, 0);
            } else {
                mIncome.setCompoundDrawablesWithIntrinsicBounds(R.drawable.selector_heart, 0, 0, 0);
            }
            return true;
        }
        return false;
    }
}
