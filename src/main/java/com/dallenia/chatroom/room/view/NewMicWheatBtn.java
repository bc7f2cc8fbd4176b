/*
 * A seat button that inflates its own layout and picks one of three icons from the manager flag,
 * the seat flag and the room play type. setState and setRoomPlayType store their inputs and redraw
 * the icon. showTip shows or hides a red tip, but only for managers.
 */
package com.dallenia.chatroom.room.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalrivo.model.pb.Constant;
import com.dallenia.chatroom.R;

public class NewMicWheatBtn extends FrameLayout {
    private TextView tipTv;
    private ImageView ivWheat;
    private boolean isManager = false;
    private boolean onSeat = false;
    private Constant.RoomPlayType mRoomPlayType;

    public NewMicWheatBtn(Context context) {
        super(context);
        init();
    }

    public NewMicWheatBtn(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public NewMicWheatBtn(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public NewMicWheatBtn(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_newmic_wheatbtn, this, true);
        ivWheat = findViewById(R.id.newmic_connect_wheat);
        tipTv = findViewById(R.id.redTipTv);

        initView();
    }

    private void initView() {
        // The manager icon takes priority: a manager outside disco rooms gets it even when seated,
        // and otherwise the seat flag chooses between the down and request icons. mRoomPlayType
        // starts as null, which counts as not disco. For example, setState(true, true) before any
        // play type is set shows the manager icon.
        if (isManager && mRoomPlayType != Constant.RoomPlayType.ROOM_TYPE_DISCO) {
            ivWheat.setImageResource(R.drawable.icon_newmic_wheat_manager);
        } else if (onSeat) {
            ivWheat.setImageResource(R.drawable.icon_newmic_wheat_down);
        } else {
            ivWheat.setImageResource(R.drawable.icon_newmic_wheat_request);
        }
    }

    public void hiddenTip() {
        tipTv.setVisibility(GONE);
    }


    public void setRoomPlayType(Constant.RoomPlayType roomPlayType) {
        mRoomPlayType = roomPlayType;
        if(ivWheat != null) {
            initView();
        }
    }

    public void setState(boolean onSeat, boolean isFamilyLeader) {
        // Redraws only when either flag changes, so repeated identical calls do nothing.
        if (this.onSeat != onSeat || this.isManager != isFamilyLeader) {
            this.onSeat = onSeat;
            this.isManager = isFamilyLeader;

            initView();
        }
    }

    public void showTip(long applyCount) {
        // For non-managers the tip's visibility is left as it was, whatever the count.
        if (!isManager) {
            return;
        }

        if (applyCount > 0) {
            tipTv.setVisibility(VISIBLE);
        } else {
            tipTv.setVisibility(GONE);
        }
    }
}
