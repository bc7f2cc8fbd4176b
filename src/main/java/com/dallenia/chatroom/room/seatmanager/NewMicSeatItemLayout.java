/*
 * Renders one microphone seat of a voice room from a Seat.SeatStatus. onSeatChanged is the entry
 * point: idle, locked or unrecognised states clear the seat, and a busy seat loads its avatar,
 * image frame, mute icon and nickname before the status and attraction label are bound. The enable
 * flags gate the cheap-gift animation, the role badges and the attraction label, and they are read
 * each time those parts update. Shared RoomUserStatus state drives the mute icon and, through a
 * sendGift observer registered again on every busy update, the cheap-gift animation. Other code
 * reads the cached avatar centre and gets the seat's uid through MicSeatItemListener when the
 * voice animation starts.
 */
package com.dallenia.chatroom.room.seatmanager;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import com.zalrivo.model.pb.Constant;
import com.zalrivo.model.pb.Gift;
import com.zalrivo.model.pb.Room;
import com.zalrivo.model.pb.Seat;
import com.zalrivo.model.pb.User;
import com.facebook.drawee.view.SimpleDraweeView;
import com.dallenia.chatroom.R;
import com.dallenia.chatroomsignal.RoomUserStatus;
import com.dallenia.chatroomsignal.widgets.SiLottieAnimationView;

import app.databinding.SeatItemBinding;
import app.user.info.UserManager;
import app.util.NumberFormatter;
import app.util.Logger;
import app.util.SvgaHelper;
import app.util.UrlUtils;
import app.util.RoomStatusUtils;

public class NewMicSeatItemLayout extends BaseSeatItemLayout<SeatItemBinding> {

    /**
     * Window-coordinate centre of the avatar, filled by getAnimCenterPoint on first use and reused
     * until this field is reset to null.
     */
    public Point animCenterPoint;
    /**
     * Global visible bounds of the avatar, cached the same way as animCenterPoint.
     */
    public Rect animCenterRect;

    /**
     * These flags are only read when the matching part next refreshes, so changing one does not
     * redraw the seat by itself.
     */
    public boolean enableCheapGift = true;
    public boolean enableUserRole = true;
    public boolean enableIncome = true;

    /**
     * Normalised URL of the avatar now shown; onSeatChanged compares against it to skip reloading
     * the same image, and clearSeat nulls it so the next busy seat loads again.
     */
    public String avatarUrl = null;

    /**
     * Gift shown by the cheap-gift animation; once set from the shared live data it is kept, and
     * later updates to that data do not replace it.
     */
    public Gift.GiftInfo cheapGiftInfo = null;

    /**
     * Current observer of RoomUserStatus sendGift, kept so the next busy update can remove it
     * before adding a new one.
     */
    private Observer<Boolean> sendGiftObserver = null;

    public NewMicSeatItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NewMicSeatItemLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void updateAttractionVisibility() {
        // When income is enabled the label is only made INVISIBLE here, keeping its space;
        // updateAttractionState decides whether it becomes VISIBLE.
        setVisibilityIfChanged(getDataBind().attractionText, enableIncome ? INVISIBLE : GONE);
    }

    /**
     * Rewrites the nickname from the seat's user, using an empty string when there is no user,
     * with no role status passed to the styling call.
     */
    public final void refreshUserInfo() {
        User.UserInfo userInfo = getSeat().getUserinfo();
        if (userInfo == null) {
            applySeatNameStyle(null, getDataBind().nicknameText, "", false);
        } else {
            applySeatNameStyle(null, getDataBind().nicknameText, userInfo.getNickname(), false);
        }
        pauseVoiceAnimation();
    }

    /**
     * Resets the seat to its empty look. The nickname is still written from any user the seat
     * holds, and the cheap-gift view is hidden without cancelling its animation.
     */
    public void clearSeat() {
        User.UserInfo userInfo = getSeat().getUserinfo();
        if (userInfo == null) {
            applySeatNameStyle(null, getDataBind().nicknameText, "", false);
        } else {
            applySeatNameStyle(null, getDataBind().nicknameText, userInfo.getNickname(), false);
        }

        avatarUrl = null;
        getDataBind().muteIcon.setVisibility(View.GONE);
        getDataBind().avatarFrame.setVisibility(View.GONE);
        getDataBind().ownerBadge.setVisibility(View.GONE);
        getDataBind().hostBadge.setVisibility(View.GONE);
        pauseVoiceAnimation();
        applyOwnerFlag(false);
        getDataBind().cheapGiftAnim.setVisibility(View.GONE);
    }

    /**
     * Has an empty body, so callers passing true or false change nothing.
     */
    public final void applyOwnerFlag(boolean isOwner) {
    }

    /**
     * Shows the label only with income enabled and an attraction value in the status; otherwise it
     * is INVISIBLE when enabled, keeping layout space, and GONE when disabled.
     */
    public final void updateAttractionState(Seat.SeatStatus seatStatus) {
        if (enableIncome) {
            if (seatStatus.hasRoomUserStatus() && seatStatus.getRoomUserStatus().hasAttraction()) {
                getDataBind().attractionText.setVisibility(VISIBLE);
            } else {
                getDataBind().attractionText.setVisibility(INVISIBLE);
            }
        } else {
            getDataBind().attractionText.setVisibility(GONE);
        }
    }

    /**
     * Skips setVisibility when the view already has the requested value.
     */
    public final void setVisibilityIfChanged(View view, int visibility) {
        if (view.getVisibility() != visibility) {
            view.setVisibility(visibility);
        }
    }

    /**
     * 仅在本人所在麦位时刷新
     */
    public void onOwnUserUpdated() {
        // Returns early for an empty seat or another user's seat, so only the local user's seat
        // reacts to their own updates.
        if (null == getSeat() || null == getSeat().getUserinfo() || getOwnUserId() != getSeat().getUserinfo().getUid()) {
            return;
        }
        pauseVoiceAnimation();
        updateMuteIconVisibility();
    }

    /**
     * The icon shows when the seat's room setting is muted, or when the seat holds the local user
     * and RoomUserStatus reports local mute. A seat with no room user status hides the icon even
     * if the local user is muted.
     */
    public final void updateMuteIconVisibility() {
        Room.RoomUserSetting roomUserSetting = null;
        if (getSeat().hasRoomUserStatus()) {
            roomUserSetting = getSeat().getRoomUserStatus().getRoomUserSetting();
        }

        if (null == roomUserSetting) {
            setVisibilityIfChanged(getDataBind().muteIcon, GONE);

        } else {
            //boolean显示代表当前用户被禁言
            boolean isMute = RoomStatusUtils.isMutedSetting(roomUserSetting);

            User.UserInfo userInfo = getSeat().getUserinfo();
            // 本人返回true
            boolean isOwnUser = (null != userInfo && userInfo.getUid() == getOwnUserId());
            // 设置为禁言，或本人座位且本人静音时显示禁言图标
            if (isMute || (isOwnUser && RoomUserStatus.INSTANCE.isMute())) {
                setVisibilityIfChanged(getDataBind().muteIcon, VISIBLE);
            } else {
                setVisibilityIfChanged(getDataBind().muteIcon, GONE);
            }
        }
    }

    @Override
    public void init(AttributeSet attrs) {
        // The base init is called first, since getVoiceLav reads the binding.
        super.init(attrs);
        // After each voice animation ends the view is set to INVISIBLE, so it keeps its space and
        // can be started again.
        getVoiceLav().addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                setViewVisibility(NewMicSeatItemLayout.this, getVoiceLav(), INVISIBLE);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_newmic_seatlayout_item;
    }

    public FrameLayout getSeatLayout() {
        return getDataBind().seatLayout;
    }

    @Override
    public SimpleDraweeView getEmojiView() {
        return getDataBind().emojiView;
    }

    @Override
    public SiLottieAnimationView getVoiceLav() {
        return getDataBind().voiceLav;
    }

    @Override
    public Point getAnimCenterPoint() {
        // Uses the measured size, so a call before layout gives a centre from zero sizes, and that
        // point stays cached. Example: avatar at window position (100, 200) measuring 80 by 80
        // gives the point (140, 240).
        if (animCenterPoint == null) {
            int[] location = new int[2];
            getDataBind().avatarView.getLocationInWindow(location);
            animCenterPoint = new Point(location[0] + getDataBind().avatarView.getMeasuredWidth() / 2,
                    location[1] + getDataBind().avatarView.getMeasuredHeight() / 2);
        }
        return animCenterPoint;
    }

    @Override
    public Rect getAnimCenterRect() {
        // Filled by getGlobalVisibleRect on first call only; a call before the avatar is laid out
        // caches whatever bounds it reports then.
        if (animCenterRect == null) {
            animCenterRect = new Rect();
            getDataBind().avatarView.getGlobalVisibleRect(animCenterRect);
        }
        return animCenterRect;
    }

    public View getCheapGiftView() {
        return getDataBind().cheapGiftAnim;
    }

    @Override
    public void startVoiceAnimation() {
        // The listener is told only when the seat has user info, and it receives that user's uid.
        super.startVoiceAnimation();
        if (micSeatItemListener != null) {
            if (getSeat() != null) {
                if (getSeat().hasUserinfo()) {
                    micSeatItemListener.onSeatUserChanged(getSeat().getUserinfo().getUid());
                }
            }
        }
    }

    @Override
    public void onSeatChanged(Seat.SeatStatus oldStatus, Seat.SeatStatus newStatus) {
        // A null status clears the seat and unbinds the status, skipping the attraction update.
        if (newStatus == null) {
            clearSeat();
            this.getDataBind().setSeatStatus(null);
            return;
        }
        // Emojis are cleared only when an earlier status exists and its seat state differs from
        // the new one.
        if (oldStatus != null && oldStatus.getSeatState() != newStatus.getSeatState()) {
            clearEmojis();
        }

        int positionId = (int) newStatus.getPositionId();
        // The switch reads the state through getSeatState, not from newStatus directly.
        switch (getSeatState()) {
            case IDLE:
                clearSeat();
                break;
            case LOCKED:
                clearSeat();
                break;
            case BUSY:
                refreshUserInfo();
                User.UserInfo userInfo = getSeat().getUserinfo();
                // With no user on a busy seat the problem is logged and the method returns, so
                // neither setSeatStatus nor updateAttractionState runs for this update.
                if (userInfo == null) {
                    String msg = "BindDateItemLayout 服务器麦位上返回出错，个人信息为空： user: " + userInfo + " 第几号麦： " + positionId;
                    Logger.logDefault(msg);
                    return;
                }

                // The avatar is requested at 150 by 150. TextUtils.equals accepts nulls, so the
                // first load after clearSeat always differs and sets the image.
                String normalized = UrlUtils.normalizeUrl(userInfo.getAvatar(), 150, 150);
                if (!TextUtils.equals(avatarUrl, normalized)) {
                    avatarUrl = normalized;
                    getDataBind().avatarView.setImageURI(avatarUrl);
                }

                if (userInfo.hasUserImageFrame()) {
                    //头像框动画
                    User.UserImageFrame userImageFrame = userInfo.getUserImageFrame();
                    // The frame view is shown only when the frame has a dynamic resource URL,
                    // which is then loaded as SVGA; any other case hides it.
                    if (userImageFrame != null && userImageFrame.hasDynamicResourceUrl()) {
                        getDataBind().avatarFrame.setVisibility(View.VISIBLE);
                        SvgaHelper.loadSvgaUrl(getDataBind().avatarFrame, userImageFrame.getDynamicResourceUrl());
                    } else {
                        getDataBind().avatarFrame.setVisibility(GONE);
                    }
                } else {
                    getDataBind().avatarFrame.setVisibility(View.GONE);
                }

                updateMuteIconVisibility();

                applySeatNameStyle(newStatus.getRoomUserStatus(), getDataBind().nicknameText, userInfo.getNickname(), false);

                // Removing the earlier observer keeps one observer per seat, so repeated busy
                // updates do not stack callbacks.
                if (sendGiftObserver != null) {
                    RoomUserStatus.INSTANCE.getSendGift().removeObserver(sendGiftObserver);
                }
                // The observer captures this update's userInfo and newStatus, so each callback
                // acts on the user who held the seat when it was made.
                sendGiftObserver = new Observer<Boolean>() {
                    @Override
                    public void onChanged(Boolean aBoolean) {
                        // With cheap gifts disabled the callback leaves the animation as it is.
                        if (!enableCheapGift) {
                            return;
                        }
                        //为true时隐藏便宜礼物动画
                        if (aBoolean) {
                            getDataBind().cheapGiftAnim.cancelAnimation();
                            getDataBind().cheapGiftAnim.setVisibility(View.GONE);
                        } else {
                            //本人麦位不显示便宜礼物
                            if (UserManager.getInstance().getUserId() != userInfo.getUid()) {
                                // Gift info is copied from the shared live data only while none is
                                // set and the data holds a value.
                                if (getCheapGiftInfo(NewMicSeatItemLayout.this) == null && RoomUserStatus.INSTANCE.getCheapGiftRspMutableLiveData().getValue() != null) {
                                    setCheapGiftInfo(NewMicSeatItemLayout.this, RoomUserStatus.INSTANCE.getCheapGiftRspMutableLiveData().getValue().getGiftInfo());
                                }
                                // The animation plays only when the gift has a snap URL;
                                // otherwise, or on the local user's own seat, it is cancelled and
                                // hidden.
                                if (getCheapGiftInfo(NewMicSeatItemLayout.this) != null && getCheapGiftInfo(NewMicSeatItemLayout.this).hasSnapUrl()) {
                                    getDataBind().cheapGiftAnim.setAnimation("anim/room_rose/data.json");
                                    getDataBind().cheapGiftAnim.setImageAssetsFolder("anim/room_rose/images");
                                    getDataBind().cheapGiftAnim.setVisibility(View.VISIBLE);
                                    getDataBind().cheapGiftAnim.setRepeatCount(-1);
                                    getDataBind().cheapGiftAnim.playAnimation();
                                    // The room flower report is sent each time the animation
                                    // starts on this seat.
                                    RoomUserStatus.INSTANCE.reportRoomFlower(newStatus.getRoomId());
                                } else {
                                    getDataBind().cheapGiftAnim.cancelAnimation();
                                    getDataBind().cheapGiftAnim.setVisibility(View.GONE);
                                }
                            } else {
                                getDataBind().cheapGiftAnim.cancelAnimation();
                                getDataBind().cheapGiftAnim.setVisibility(View.GONE);
                            }
                        }
                    }
                };
                // Observing with the activity as lifecycle owner means LiveData delivers the
                // latest value once the activity is active and drops the observer when it is
                // destroyed. The context must be a FragmentActivity for this cast.
                RoomUserStatus.INSTANCE.getSendGift().observe((FragmentActivity) getContext(), sendGiftObserver);

                break;
            default:
                clearSeat();
                break;
        }

        // The status is bound only after the switch, so the layout never holds the new status
        // while the old user info is still shown.
        getDataBind().setSeatStatus(newStatus);
        updateAttractionState(newStatus);
    }

    public void setEnableCheapGift(boolean enable) {
        enableCheapGift = enable;
    }

    public void setEnableIncome(boolean enable) {
        enableIncome = enable;
    }

    public void setEnableUserRole(boolean enable) {
        enableUserRole = enable;
    }

    @Override
    public boolean checkAttraction(long attraction) {
        // Text and icon are written only while the label is VISIBLE, and the return value reports
        // whether that happened.
        if (null != getDataBind().attractionText && getDataBind().attractionText.getVisibility() == View.VISIBLE) {
            getDataBind().attractionText.setText(NumberFormatter.formatWanFloor(attraction));
            // A negative value, such as minus 5, shows the negative heart; zero and above show the
            // normal heart.
            if (attraction < 0) {
                getDataBind().attractionText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_heart_negative, 0, 0, 0);
            } else {
                getDataBind().attractionText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_heart, 0, 0, 0);
            }
            return true;
        }
        return false;
    }

    @Override
    public void onRoomUserRoleChanged(Constant.RoomUserRole userRole) {
        // With roles disabled the badges keep whatever visibility they had.
        if (enableUserRole) {
            // Owner and host are exclusive here: an owner gets only the owner badge, a host only
            // the host badge, and any other role hides both.
            if (userRole == Constant.RoomUserRole.ROOM_USER_OWNER
                    || userRole == Constant.RoomUserRole.ROOM_USER_HOST) {

                getDataBind().ownerBadge.setVisibility(userRole == Constant.RoomUserRole.ROOM_USER_OWNER ? VISIBLE : GONE);
                getDataBind().hostBadge.setVisibility(userRole == Constant.RoomUserRole.ROOM_USER_HOST ? VISIBLE : GONE);
                applyOwnerFlag(userRole == Constant.RoomUserRole.ROOM_USER_OWNER);
            } else {
                getDataBind().ownerBadge.setVisibility(GONE);
                getDataBind().hostBadge.setVisibility(GONE);
                applyOwnerFlag(false);
            }
        }

    }


    /**
     * Set by outside code and told the seat's uid when the voice animation starts.
     */
    public MicSeatItemListener micSeatItemListener;

    public void setMicSeatItemListener(MicSeatItemListener micSeatItemListener) {
        this.micSeatItemListener = micSeatItemListener;
    }

    public interface MicSeatItemListener {
        void onSeatUserChanged(long uid);
    }

    /**
     * Static accessors that read and write this instance's fields.
     */
    public static boolean isEnableCheapGift(NewMicSeatItemLayout newMicSeatItemLayout) {
        return newMicSeatItemLayout.enableCheapGift;
    }

    public static void setViewVisibility(NewMicSeatItemLayout newMicSeatItemLayout, View view, int visibility) {
        newMicSeatItemLayout.setVisibilityIfChanged(view, visibility);
    }

    public static Gift.GiftInfo getCheapGiftInfo(NewMicSeatItemLayout newMicSeatItemLayout) {
        return newMicSeatItemLayout.cheapGiftInfo;
    }

    /**
     * Returns the stored gift so the call can be used as a value.
     */
    public static Gift.GiftInfo setCheapGiftInfo(NewMicSeatItemLayout newMicSeatItemLayout, Gift.GiftInfo giftInfo) {
        newMicSeatItemLayout.cheapGiftInfo = giftInfo;
        return giftInfo;
    }

    public static void updateSeatWidth(NewMicSeatItemLayout layout, Integer seatWidthType) {
        // A null layout or null width type leaves everything unchanged.
        if (layout == null) {
            return;
        }

        if (seatWidthType != null) {
            layout.getDataBind().setSeatWidthType(seatWidthType);
            // The width type is bound before the check, so without layout params only the binding
            // changes and the width is not set.
            if (layout.getDataBind().getRoot().getLayoutParams() != null) {
                // 类型为0时使用view_dimen_390宽度，其余使用view_dimen_230
                if (seatWidthType.intValue() == 0) {
                    layout.getDataBind().getRoot().getLayoutParams().width = layout.getDataBind().getRoot().getResources().getDimensionPixelOffset(R.dimen.view_dimen_390);
                } else {
                    layout.getDataBind().getRoot().getLayoutParams().width = layout.getDataBind().getRoot().getResources().getDimensionPixelOffset(R.dimen.view_dimen_230);
                }
                // Changing the width in the params has no visible effect until this layout pass.
                layout.getDataBind().getRoot().requestLayout();
            }
        }
    }
}
