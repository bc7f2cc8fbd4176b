/*
 * Floating banner for a gift sent to a single receiver. The constructor inflates the layout and
 * binds sender, receiver, gift icon and count views. addMessage fills them from a room message's
 * gift part and shows the banner. clear hides it and blanks every field. getAddLayoutParams
 * supplies its size and position for a ConstraintLayout parent.
 */
package com.dallenia.chatroomgift.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dallenia.chatroomgift.R;
import com.dallenia.chatroomsignal.model.room.RoomMessage;
import com.dallenia.chatroomsignal.widgets.AvatarView;

import app.chatroom.gift.ui.RoomMessageView;

public final class FloatingGiftToOneWindow extends ConstraintLayout implements RoomMessageView {
    public final AvatarView fromAvatar;
    public final TextView fromName;
    public final AvatarView toAvatar;
    public final TextView toName;
    public final SimpleDraweeView giftIcon;
    public final GiftCountView countView;

    public FloatingGiftToOneWindow(Context context) {
        this(context, null);
    }

    //Calls other Constructor
    public FloatingGiftToOneWindow(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    //Layout Constructor
    public FloatingGiftToOneWindow(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LayoutInflater.from(context).inflate(
                R.layout.layout_floating_gift_to_one, this, true
        );
        View view = findViewById(R.id.floating_gift_from_avatar);
        this.fromAvatar = (AvatarView)view;
        View fromNameView = findViewById(R.id.floating_gift_from_name);
        this.fromName = (TextView)fromNameView;
        View toAvatarView = findViewById(R.id.floating_gift_to_avatar);
        this.toAvatar = (AvatarView)toAvatarView;
        View toNameView = findViewById(R.id.floating_gift_to_name);
        this.toName = (TextView)toNameView;
        View giftIconView = findViewById(R.id.floating_gift_icon);
        this.giftIcon = (SimpleDraweeView)giftIconView;
        View giftCountView = findViewById(R.id.floating_gift_count);
        this.countView = (GiftCountView)giftCountView;
    }

    @Override
    public void addMessage(RoomMessage roomMessage) {
        setVisibility(View.VISIBLE);
        RoomMessage.GiftMsg giftMsg = roomMessage.getGiftMessage();
        fromName.setText(giftMsg.fromName);
        toName.setText(giftMsg.toName);
        // Same digit sizing call as the multi-receiver banner but with smaller resource ids; they
        // are resolved to pixels inside GiftCountView.
        countView.showNumber(
                (int)giftMsg.giftNum, R.dimen.view_dimen_39,
                R.dimen.view_dimen_54, R.dimen.view_dimen_6);

        fromAvatar.setImageURI(giftMsg.fromIcon);
        // The message must carry a non-null target user here; the multi-receiver list is not read.
        toAvatar.setImageURI(giftMsg.targetUserInfo.getAvatar());
        giftIcon.setImageURI(giftMsg.giftIcon);
    }

    @Override
    public void clear() {
        setVisibility(View.GONE);
        fromAvatar.setImageURI("");
        fromName.setText("");
        toAvatar.setImageURI("");
        toName.setText("");
        giftIcon.setImageURI("");
        // A zero count clears the digit row without resolving the zero resource ids.
        countView.showNumber(0, 0, 0, 0);
    }

    @Override
    public LayoutParams getAddLayoutParams() {
        // Fixed height with wrap-content width and a minimum width, pinned to the parent's
        // top-start; setMinWidth is applied to this view as a side effect.
        int px312 = getContext().getResources().getDimensionPixelSize(R.dimen.view_dimen_312);
        int px873 = getContext().getResources().getDimensionPixelSize(R.dimen.view_dimen_873);
        int px420 = getContext().getResources().getDimensionPixelSize(R.dimen.view_dimen_420);
        int px126 = getContext().getResources().getDimensionPixelSize(R.dimen.view_dimen_126);
        LayoutParams layoutParams = new LayoutParams(
                ConstraintLayout.LayoutParams.WRAP_CONTENT, px312);
        layoutParams.topToTop = LayoutParams.PARENT_ID;
        layoutParams.startToStart = LayoutParams.PARENT_ID;
        layoutParams.topMargin = px420;
        layoutParams.setMarginStart(px126);
        setMinWidth(px873);

        return layoutParams;
    }
}
