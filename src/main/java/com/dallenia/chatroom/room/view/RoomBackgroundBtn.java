/*
 * A frame that inflates its layout and shows the background button only for managers. It starts
 * hidden because isManager is false when init runs, and setState updates the flag and the
 * visibility together.
 */
package com.dallenia.chatroom.room.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.dallenia.chatroom.R;

public class RoomBackgroundBtn extends FrameLayout {
    private ImageView roomBgBtn;
    private boolean isManager = false;

    public RoomBackgroundBtn(Context context) {
        super(context);
        init();
    }

    public RoomBackgroundBtn(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RoomBackgroundBtn(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_room_background_btn, this, true);
        roomBgBtn = findViewById(R.id.place_background1);

        initView();
    }

    private void initView() {
        if (isManager) {
            roomBgBtn.setVisibility(VISIBLE);
        } else {
            roomBgBtn.setVisibility(GONE);
        }
    }


    /**
     * Applies every call without comparing against the stored flag, so each call sets the
     * visibility again.
     */
    public void setState(boolean isFamilyLeader) {
        this.isManager = isFamilyLeader;

        initView();
    }
}
