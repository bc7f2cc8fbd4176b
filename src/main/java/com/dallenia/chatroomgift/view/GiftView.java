/*
 * Gift card layout that holds views for the sender, the receiver and the gift. Both constructors
 * inflate the layout into this view and bind the child views to public fields. Setting their
 * content is left to whoever holds the view.
 */
package com.dallenia.chatroomgift.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dallenia.chatroomgift.R;
import com.dallenia.chatroomsignal.widgets.AvatarView;
import com.dallenia.chatroomsignal.widgets.rank.LevelTextView;

public class GiftView extends ConstraintLayout {
    public AvatarView senderAvatar;
    public SimpleDraweeView giftIcon;
    public TextView senderName;
    public TextView giftName;
    public TextView giftAmount;
    public TextView receiveName;
    public AvatarView receiveAvatar;
    public LevelTextView senderLevel;
    public LevelTextView receiveLevel;

    public GiftView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public GiftView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public final void initViews() {
        // Since this view is passed as the root, the layout is attached to it and the returned
        // view is this view, so the lookups below search its new children.
        View view = inflate(getContext(), R.layout.layout_gift, this);

        // A field stays null if the layout has no view with that id.
        senderAvatar = view.findViewById(R.id.ivAvatar);
        giftIcon = view.findViewById(R.id.ivGift);
        senderName = view.findViewById(R.id.tvSenderName);
        giftName = view.findViewById(R.id.tvGiftName);
        giftAmount = view.findViewById(R.id.tvGiftAmount);
        receiveName = view.findViewById(R.id.tvReceiveName);
        receiveAvatar = view.findViewById(R.id.ivReceiveAvatar);
        senderLevel = view.findViewById(R.id.senderLevel);
        receiveLevel = view.findViewById(R.id.receiveLevel);
    }
}
