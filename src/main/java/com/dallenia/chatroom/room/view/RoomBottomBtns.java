/*
 * Builds the room's bottom toolbar from room_bottom_layout and exposes its child views to callers
 * through getters. Seat, user type and room type updates go through updateBtnNormal, which keeps
 * the gift and message buttons visible and shows the speak button only when the flag it receives
 * is true. Other methods drive the message unread badge, the bag guide label and the PK entry,
 * whose look follows a numeric room status. roomId should be set with setRoomId before a message
 * click so that the tracked event carries it.
 */
package com.dallenia.chatroom.room.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zalrivo.model.pb.Constant;
import com.dallenia.chatroom.R;
import com.dallenia.chatroomsignal.RoomUserStatus;
import com.dallenia.stat.StatEntity;
import com.opensource.svgaplayer.SVGAImageView;
import com.tencent.mmkv.MMKV;

import app.room.FloatRoomManager;
import app.stat2.StatManager;
import app.util.SvgaHelper;

public class RoomBottomBtns extends ConstraintLayout {
    private ImageView mSpeakBtn;
    private SVGAImageView mGiftBtn;
    private TextView mRoomBagGuide;
    private ImageView mMessageBtn;
    private TextView mMessageHint;

    /**
     * Set only by setType and read back through getBossType.
     */
    private boolean sBossRoom = false;
    private boolean sHostOnSeat = false;
    private int mUserType;
    private long roomId;
    private ImageView iv_pk;
    private FrameLayout fl_pk;
    private SVGAImageView svg_pk_match;
    private TextView tv_pk_red_dot;
    private FrameLayout mTaskLayout;
    private TextView mTaskRedDot;
    private View mGameBtn;
    private NewMicWheatBtn mNewMicBtn;

    public RoomBottomBtns(Context context) {
        super(context);
        initUI(context);
    }

    public RoomBottomBtns(Context context, AttributeSet attrs) {
        super(context, attrs);
        initUI(context);
    }

    private void initUI(Context context){
        ViewGroup.inflate(context, R.layout.room_bottom_layout, this);
        mSpeakBtn = findViewById(R.id.room_speak_btn);
        mGiftBtn = findViewById(R.id.room_gift_btn);
        mMessageBtn = findViewById(R.id.room_message_btn);
        mMessageHint = findViewById(R.id.tv_message_hint);
        mRoomBagGuide = findViewById(R.id.roomBagGuideTv);
        mTaskLayout = findViewById(R.id.fl_task);
        mTaskRedDot = findViewById(R.id.tv_task_red_dot);
        mGameBtn = findViewById(R.id.iv_room_game);
        mNewMicBtn = findViewById(R.id.room_wheat_btn);
        fl_pk = findViewById(R.id.fl_pk);
        tv_pk_red_dot = findViewById(R.id.tv_pk_red_dot);
        iv_pk = findViewById(R.id.iv_pk);
        svg_pk_match = findViewById(R.id.svg_pk_match);

        // A message click records a stat event with the user's role and the room id, opens the
        // chat list route and starts the floating room's hide timer.
        mMessageBtn.setOnClickListener(v -> {
            StatManager.Companion.trackEvent("voiceroom_message_click", new StatEntity(RoomUserStatus.INSTANCE.getUserRoleForStat(), roomId + ""));

            ARouter.getInstance().build("/personalchat/enterimlist").navigation();

            FloatRoomManager.getInstance().startHideTimer();
        });
        SvgaHelper.loadSvga(mGiftBtn,"room_gift_icon.svga");
    }

    /**
     * Skips setVisibility when the view already has the requested value.
     */
    private void showView(View view, int visible){
        if(view.getVisibility() != visible){
            view.setVisibility(visible);
        }
    }

    /**
     * The gift and message buttons are made visible on every call, and the speak button ends up
     * following the flag passed in.
     */
    private void updateBtnNormal(boolean isOnSeat) {
        showView(mGiftBtn,VISIBLE);
        showView(mMessageBtn,VISIBLE);

        if (mUserType == 4) {
            showView(mSpeakBtn, GONE);
        }

        if (isOnSeat) {
            showView(mSpeakBtn, VISIBLE);
        } else {
            showView(mSpeakBtn, GONE);
        }
    }

    public boolean getBossType(){
        return sBossRoom;
    }

    public View getGiftBtn() {
        return mGiftBtn;
    }

    public View getGameView() {
        return mGameBtn;
    }

    public View getTaskRedDot() {
        return mTaskRedDot;
    }

    public View getTaskLayout() {
        return mTaskLayout;
    }

    public NewMicWheatBtn getNewMicWheatView(){
        return mNewMicBtn;
    }

    public View getPKLayout() {
        return fl_pk;
    }

    public void setHostOnSeat(boolean onSeat, boolean isManager) {
        this.sHostOnSeat = onSeat;

        updateBtnNormal(isManager);
    }

    public ImageView getSpeakBtn() {
        return mSpeakBtn;
    }

    public void setRoomId(long roomId){
        this.roomId = roomId;
    }

    /**
     * The boss flag is true only when roomType equals the protobuf number of ROOM_TYPE_BOSS, and
     * any other value clears it.
     */
    public void setType(int userType, int roomType, boolean isOnSeat){
        mUserType = userType;

        if(roomType == Constant.RoomPlayType.ROOM_TYPE_BOSS.getNumber()){
            sBossRoom = true;
        }else{
            sBossRoom = false;
        }

        updateBtnNormal(isOnSeat);
    }

    public void setsOnseat(boolean isOnSeat) {
        // A user who is off the seat while the apply queue flag is set is skipped, so the speak
        // button keeps its current state. Seated users always update.
        if (isOnSeat || !RoomUserStatus.INSTANCE.getApplyQueue()) {
            updateBtnNormal(isOnSeat);
        }
    }

    public void showHideRedPoint(int hint) {
        if (hint > 0) {
            mMessageHint.setVisibility(VISIBLE);

            // Large counts are capped: 7 shows "7" and 150 shows "99+". Zero or a negative count
            // hides the badge.
            mMessageHint.setText(hint <= 99 ? String.valueOf(hint) : "99+");
        } else {
            mMessageHint.setVisibility(GONE);
        }
    }

    public void updateGiftButton(boolean hasNewGift, boolean showBag) {
        MMKV.defaultMMKV().decodeBool("showGiftPop", false);
        mGiftBtn.getRootView().requestLayout();
        // INVISIBLE rather than GONE keeps the guide's space in the layout while it is hidden.
        if (showBag) {
            mRoomBagGuide.setVisibility(VISIBLE);
        } else {
            mRoomBagGuide.setVisibility(INVISIBLE);
        }
    }

    public void updatePkLayout(int pkRoomStatus) {
        // Status 1 shows the PK icon, clickable and at full opacity.
        if (1 == pkRoomStatus) {
            iv_pk.setVisibility(VISIBLE);
            svg_pk_match.setVisibility(GONE);
            fl_pk.setVisibility(VISIBLE);
            fl_pk.setEnabled(true);
            fl_pk.setAlpha(1.0f);
        } else if (2 == pkRoomStatus) {
            iv_pk.setVisibility(GONE);
            svg_pk_match.setVisibility(VISIBLE);
            fl_pk.setVisibility(VISIBLE);
            fl_pk.setEnabled(false);
            fl_pk.setAlpha(1.0f);
        } else if (3 == pkRoomStatus) {
            iv_pk.setVisibility(VISIBLE);
            svg_pk_match.setVisibility(GONE);
            fl_pk.setVisibility(VISIBLE);
            fl_pk.setEnabled(false);
            fl_pk.setAlpha(0.6f);
        } else {
            fl_pk.setVisibility(GONE);
            fl_pk.setEnabled(false);
        }
    }

    public void updatePkLayoutDot(int pkRoomStatus) {
        // The red dot shows only for status 1, separately from updatePkLayout.
        if (1 == pkRoomStatus) {
            tv_pk_red_dot.setVisibility(VISIBLE);
        } else {
            tv_pk_red_dot.setVisibility(GONE);
        }
    }

}
