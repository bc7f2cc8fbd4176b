/*
 * Base for one seat view in a voice room. It inflates a data-bound subclass layout, keeps the seat
 * snapshot set through setSeat, and drives two per-seat animations. Volume reports from the RTC
 * engine arrive through a callback registered at init. When the seated user is speaking, they
 * start the voice-wave animation, posted onto a main-looper handler. Emojis wait in a queue and
 * are shown one at a time; each display schedules the next on the same handler until the queue is
 * empty. Subclasses provide the layout id, the voice and emoji views, and reactions to seat and
 * role changes.
 */
package com.dallenia.chatroom.room.seatmanager;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.LayoutRes;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.zalrivo.model.pb.Constant;
import com.zalrivo.model.pb.PushMsg;
import com.zalrivo.model.pb.Room;
import com.zalrivo.model.pb.Seat;
import com.facebook.drawee.view.SimpleDraweeView;
import com.dallenia.chatroom.R;
import com.dallenia.chatroom.room.view.seate.SeatAnimationUtils;
import com.dallenia.chatroomsignal.RoomUserStatus;
import com.dallenia.chatroomsignal.agora.RtcSdkManager;
import com.dallenia.chatroomsignal.agora.roombgm.RoomBgmManager;
import com.dallenia.chatroomsignal.model.room.EmojiBean;
import com.dallenia.chatroomsignal.model.room.EmojiType;
import com.dallenia.chatroomsignal.widgets.SiLottieAnimationView;
import com.dallenia.chatroomsignal.widgets.textview.MoGradualChangeTextView;

import app.user.info.UserManager;
import app.util.Logger;

import io.agora.rtc.IRtcEngineEventHandler;

import java.util.PriorityQueue;
import java.util.Queue;

/**
 * @description: 麦位的基类  可以继承此类去定义自己的麦位布局
 */
public abstract class BaseSeatItemLayout<T extends ViewDataBinding> extends FrameLayout {
    public T dataBinding;

    /**
     * Latest seat snapshot. It is null until setSeat is called, and seatState follows it, becoming
     * null when the seat is null.
     */
    public Seat.SeatStatus seat = null;
    public long ownUserId;
    /**
     * Emojis wait here while one is on screen. A PriorityQueue polls in EmojiBean's natural
     * ordering, so display order need not match arrival order.
     */
    public Queue<EmojiBean> emojiQueue = new PriorityQueue<>();
    /**
     * True while a show chain is running. addEmoji checks it so that only one chain of posted
     * showNextEmoji calls exists at a time.
     */
    public boolean emojiShowing = false;
    /**
     * Main-looper handler shared by the voice and emoji tasks. Callbacks arriving on other threads
     * therefore touch views on the UI thread, and release can drop all of them at once.
     */
    public Handler handler = new Handler(Looper.getMainLooper());
    public Constant.SeatState seatState = Constant.SeatState.IDLE;

    public BaseSeatItemLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init(attributeSet);
    }

    public BaseSeatItemLayout(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        init(attributeSet);
    }

    /*
    初始化的方法
     */
    public void init(AttributeSet attributeSet) {
        // Read once at construction. onAudioVolume compares it with the seated user to recognise
        // the local speaker.
        ownUserId = UserManager.getInstance().getUserId();
        // Inflated into this FrameLayout with attach set to true. getLayoutId runs from the base
        // constructor, before any subclass field initialisers, so it must not depend on them.
        dataBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), getLayoutId(),
          this, true);
        if (getContext() instanceof LifecycleOwner) {
            dataBinding.setLifecycleOwner((LifecycleOwner) getContext());
        }

        // Each item registers its own volume callback with the RTC manager singleton when it is
        // constructed.
        RtcSdkManager.INSTANCE.setCallback((audioVolumeInfo, i) -> onAudioVolume(audioVolumeInfo, i));
    }

    private void onAudioVolume(IRtcEngineEventHandler.AudioVolumeInfo[] audioVolumeInfo, int i) {
        // Only a BUSY seat can show the wave. The null seatState left by an empty seat also
        // returns here.
        if (seatState != Constant.SeatState.BUSY) {
            return;
        }
        if (seat == null || !seat.hasUserinfo() || seat.getUserinfo() == null) {
            return;
        }
        boolean hasSound;
        // A single entry with uid 0 is how the Agora callback reports the local user, so it counts
        // only when this seat holds the own user id.
        if (audioVolumeInfo.length == 1 && audioVolumeInfo[0].uid == 0 && ownUserId == seat.getUserinfo().getUid()) {
            hasSound = audioVolumeInfo[0].volume > 0;
            // The local level is forced to silent while the user is muted, unless background music
            // is playing and remote audio is not muted.
            if (RoomUserStatus.INSTANCE.isMute() && (!RoomBgmManager.getInstance().isPlaying() || RtcSdkManager.INSTANCE.isRemoteMute())) {
                hasSound = false;
            }
        } else if (audioVolumeInfo.length > 0 && i > 0) {
            // Remote reports require i to be above zero. The seat's user then counts as speaking
            // if any entry with that uid has volume above zero.
            hasSound = false;
            for (IRtcEngineEventHandler.AudioVolumeInfo volumeInfo : audioVolumeInfo) {
                if (volumeInfo.uid == seat.getUserinfo().getUid()
                  && volumeInfo.volume > 0) {
                    hasSound = true;
                    break;
                }
            }
        } else {
            hasSound = false;
        }
        // Skips the post while the wave already plays, so a stream of volume reports does not
        // queue repeated starts.
        if (hasSound && !isVoiceAnimating()) {
            handler.post(startVoiceTask);
        }
    }

    /**
     * Returns false when the subclass has no voice view, so such seats never post a start.
     */
    public final boolean isVoiceAnimating() {
        if (getVoiceLav() == null) {
            return false;
        }
        return getVoiceLav().isAnimating();
    }

    //开始动画的Runnable
    public Runnable startVoiceTask = this::runStartVoice;
    //显示下一个表情的Runnable
    public Runnable showNextEmojiTask = this::runShowNextEmoji;
    //GIF动图结束后显示结果图的Runnable
    private Runnable pendingGifTask;

    private void runStartVoice() {
        this.startVoiceAnimation();
    }

    private void runShowNextEmoji() {
        showNextEmoji();
    }

    public abstract Rect getAnimCenterRect();

    public abstract Point getAnimCenterPoint();

    /**
     * 子类复写获取显示资源id的方法
     *
     * @return {@link Integer}
     */
    @LayoutRes
    public abstract int getLayoutId();

    //获取声浪的方法
    public abstract SiLottieAnimationView getVoiceLav();

    //获取显示emoji的控件的方法
    public abstract SimpleDraweeView getEmojiView();

    public abstract boolean checkAttraction(long time);

    /**
     * 处理上下麦的方法
     *
     * @param oldSeat {@link Seat.SeatStatus} 旧的状态
     * @param newSeat {@link Seat.SeatStatus} 新的状态
     */
    public abstract void onSeatChanged(Seat.SeatStatus oldSeat, Seat.SeatStatus newSeat);

    /**
     * 处理用户角色改变时麦位的显示逻辑
     *
     * @param role {@link Constant.RoomUserRole}
     *             如果有特殊需求的 在此扩展并处理
     */
    public void onRoomUserRoleChanged(Constant.RoomUserRole role) {

    }

    /**
     * Second stage of a gif that has both URLs. It shows the result image for 2000 ms, then moves
     * on to the next emoji.
     */
    private void showEmojiGif(EmojiBean data) {
        getEmojiView().setImageURI(data.resultGifUrl);
        handler.postDelayed(showNextEmojiTask, 2000);
    }

    /**
     * Each call shows one queued emoji and schedules the next step. An empty poll ends the chain,
     * hides the view and clears emojiShowing so the next addEmoji restarts it. Timing: a static
     * emoji stays 3000 ms. A gif with both URLs plays gifUrl for 2500 ms, then resultGifUrl for
     * 2000 ms, 4500 ms in all. A gif with only resultGifUrl stays 3000 ms.
     */
    public final void showNextEmoji() {
        getEmojiView().setVisibility(View.VISIBLE);
        EmojiBean emojiBean = emojiQueue.poll();
        if (emojiBean == null) {
            emojiShowing = false;
            getEmojiView().clearAnimation();
            getEmojiView().setVisibility(GONE);
            return;
        }
        if (emojiBean.type == EmojiType.EMOJI) {
            getEmojiView().clearAnimation();
            getEmojiView().setImageResource(emojiBean.id);

            // Plays the local animator set on the view before the 3000 ms hold.
            SeatAnimationUtils.getLocalAnimatorSet(getEmojiView());
            handler.postDelayed(showNextEmojiTask, 3000);
        } else {
            // An empty gifUrl falls back to resultGifUrl, which is then the only stage shown.
            String url = TextUtils.isEmpty(emojiBean.gifUrl) ? emojiBean.resultGifUrl : emojiBean.gifUrl;
            SeatAnimationUtils.playGif(getEmojiView(), url);
            if (!TextUtils.isEmpty(emojiBean.gifUrl)) {
                // Kept in pendingGifTask so clearEmojis can remove it.
                pendingGifTask = () -> {
                    showEmojiGif(emojiBean);
                };
                handler.postDelayed(pendingGifTask, 2500);
            } else {
                handler.postDelayed(showNextEmojiTask, 3000);
            }
        }
    }

    /**
     * Dropped when the subclass provides no emoji view. The first emoji starts the chain directly;
     * later ones wait in the queue until the running chain polls them.
     */
    public void addEmoji(EmojiBean emojiBean) {
        if (getEmojiView() == null) {
            return;
        }
        emojiQueue.offer(emojiBean);
        if (!emojiShowing) {
            emojiShowing = true;
            showNextEmoji();
        }
    }

    /**
     * Drops queued emojis and both kinds of pending step, so no posted task re-shows the view
     * after it is hidden. Resetting emojiShowing lets the next addEmoji start a fresh chain.
     */
    public void clearEmojis() {
        emojiQueue.clear();
        handler.removeCallbacks(showNextEmojiTask);
        if (pendingGifTask != null) {
            handler.removeCallbacks(pendingGifTask);
        }
        if (getEmojiView() != null) {
            getEmojiView().setVisibility(GONE);
            getEmojiView().clearAnimation();
        }
        emojiShowing = false;
    }

    /**
     * Makes the wave visible and starts it only when it is not already animating, so repeated
     * calls leave a running animation untouched.
     */
    public void startVoiceAnimation() {
        if (getVoiceLav() == null) {
            return;
        }

        if (getVoiceLav().getVisibility() != View.VISIBLE) {
            getVoiceLav().setVisibility(View.VISIBLE);
        }

        if (!getVoiceLav().isAnimating()) {
            getVoiceLav().playAnimation();
        }
    }

    /**
     * Hides with INVISIBLE rather than GONE, so the view keeps its space in the layout.
     */
    public void pauseVoiceAnimation() {
        if (getVoiceLav() == null) {
            return;
        }

        if (getVoiceLav().getVisibility() != View.INVISIBLE) {
            getVoiceLav().setVisibility(View.INVISIBLE);
        }

        getVoiceLav().pauseAnimation();
    }

    public final void stopVoiceAnimation() {
        // Removing a queued start first keeps a volume report posted just before from restarting
        // the wave after it stops.
        handler.removeCallbacks(startVoiceTask);
        if (getVoiceLav() == null) {
            return;
        }
        pauseVoiceAnimation();
        getVoiceLav().cancelAnimation();
    }

    /**
     * A null seat returns false. A message no newer than the seat's update time returns true
     * without any user check. Otherwise the item must carry the seated user's uid and an
     * attraction that checkAttraction accepts.
     */
    public boolean matchesAttraction(long messageTime, PushMsg.AttractionItem item) {
        //当前没有座位 直接不处理
        if (seat == null) {
            return false;
        }
        //如果该消息时间 小于等于麦位的更新时间
        if (messageTime <= seat.getUpdateTime()) {
            return true;
        }

        if (item.getUid() != seat.getUserinfo().getUid()) {
            return false;
        }
        return item.hasAttraction() && checkAttraction(item.getAttraction());
    }

    public void updateRoomUserStatus(Room.RealtimeRoomUserStatus status) {
        // Only BUSY seats react, and only to a status for their own seated user. A status without
        // a role is treated as ROOM_USER_VISITOR.
        if (seatState == null || seatState != Constant.SeatState.BUSY) {
            return;
        }

        if (seat != null && seat.getUserinfo().getUid() == status.getUid()) {
            onRoomUserRoleChanged(status.hasRole() ? status.getRole() : Constant.RoomUserRole.ROOM_USER_VISITOR);
        }
    }

    /**
     * 设置麦位状态
     *
     * @param seat {@link Seat.SeatStatus}
     *             该麦位的状态
     */
    public void setSeat(Seat.SeatStatus seat) {
        // The previous snapshot is kept so onSeatChanged can compare old and new. seatState is
        // updated before the hook runs, so subclasses already see the new state.
        Seat.SeatStatus oldSeat = this.seat;
        this.seat = seat;
        this.seatState = seat == null ? null : seat.getSeatState();
        onSeatChanged(oldSeat, this.seat);
    }

    public T getDataBind() {
        return dataBinding;
    }

    public Seat.SeatStatus getSeat() {
        return seat;
    }

    /**
     * 如果要使用 强烈建议在使用完界面后 调用此方法
     */
    public void release() {
        // Emoji tasks and the voice start are removed individually first. Then every remaining
        // callback and message on the handler is dropped.
        clearEmojis();
        stopVoiceAnimation();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Sets the name first, then the colour. Without a status, the own name uses color_FFD600 and
     * others use color_FFFFFF_p50. A seatColor with three or more comma-separated entries, e.g.
     * "#FF0000,#00FF00,#0000FF", goes to setColors with the first three. One or two entries use
     * only the first, through Color.parseColor. A missing seatColor, or an
     * IllegalArgumentException while applying it, falls back to color_FFDE01.
     */
    public void applySeatNameStyle(Room.RealtimeRoomUserStatus status, MoGradualChangeTextView textView, String name, boolean self) {
        textView.setText(name);
        if (status == null) {
            textView.setTextColor(getResources().getColor(self ? R.color.color_FFD600 : R.color.color_FFFFFF_p50));
            return;
        }
        if (status.hasSeatColor()) {
            try {
                String[] colors = status.getSeatColor().split(",");
                if (colors.length >= 3) {
                    //colors大于3个的话，意味着有渐变色
                    textView.setColors(colors[0], colors[1], colors[2]);
                } else {
                    textView.setTextColor(Color.parseColor(colors[0]));
                }
            } catch (IllegalArgumentException e) {
                Logger.logDefault("color is error");
                textView.setTextColor(getResources().getColor(R.color.color_FFDE01));
            }
        } else {
            textView.setTextColor(getResources().getColor(R.color.color_FFDE01));
        }
    }

    public Constant.SeatState getSeatState() {
        return seatState;
    }

    /**
     * Exposes the shared main-looper handler, so anything posted on it from outside is also
     * removed by release.
     */
    public Handler getH() {
        return handler;
    }

    public long getOwnUserId() {
        return ownUserId;
    }
}
