/*
 * Floating banner that shows one gift sent to several receivers. The constructor inflates the
 * layout, binds its child views and sets up a horizontal list of receiver avatars with a gap
 * before each item. addMessage fills the banner from a room message's gift part and makes it
 * visible. clear hides it and resets every field. getAddLayoutParams gives the host the size and
 * position for adding the banner to a ConstraintLayout parent.
 */
package com.dallenia.chatroomgift.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalrivo.model.pb.User;
import com.facebook.drawee.view.SimpleDraweeView;
import com.dallenia.chatroomgift.R;
import com.dallenia.chatroomsignal.model.room.RoomMessage;
import com.dallenia.chatroomsignal.widgets.AvatarView;

import app.chatroom.gift.ui.FloatingGiftToAdapter;
import app.chatroom.gift.ui.RoomMessageView;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class FloatingGiftToMultiWindow extends ConstraintLayout implements RoomMessageView
{
    public final AvatarView fromAvatar;
    public final TextView fromName;
    public final SimpleDraweeView giftIcon;
    public final GiftCountView countView;
    public final RecyclerView recycler;
    /**
     * Holds the receiver avatar URLs; replaced in addMessage and emptied in clear.
     */
    public final FloatingGiftToAdapter adapter = new FloatingGiftToAdapter();
    /**
     * Pixel gap placed before each receiver avatar; resolved once here because the decoration
     * reads it on every layout pass.
     */
    public final int startMargin;

    public FloatingGiftToMultiWindow(Context context) {
        this(context, null);
    }

    //Calls other Constructor
    public FloatingGiftToMultiWindow(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    //Layout Constructor
    public FloatingGiftToMultiWindow(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LayoutInflater.from(context).inflate(
                R.layout.layout_floating_gift_to_multi, this, true
        );
        View view = findViewById(R.id.floating_gift_from_avatar);
        fromAvatar = (AvatarView) view;
        View fromNameView = findViewById(R.id.floating_gift_from_name);
        fromName = (TextView) fromNameView;
        View giftIconView = findViewById(R.id.floating_gift_icon);
        giftIcon = (SimpleDraweeView) giftIconView;
        View giftCountView = findViewById(R.id.floating_gift_count);
        countView = (GiftCountView) giftCountView;

        startMargin = context.getResources().getDimensionPixelSize(R.dimen.view_dimen_6);

        View receiverListView = findViewById(R.id.floating_gift_to_recycler);
        RecyclerView recyclerView = (RecyclerView) receiverListView;
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // set() replaces whatever super wrote: every item, the first included, gets a left
                // offset of startMargin and zero on the other sides.
                outRect.set(startMargin, 0, 0, 0);
            }
        });
        recycler = recyclerView;
    }

    @Override
    public void addMessage(RoomMessage roomMessage) {
        setVisibility(View.VISIBLE);
        RoomMessage.GiftMsg giftMsg = roomMessage.getGiftMessage();
        fromName.setText(giftMsg.fromName);
        // The last three arguments are dimen resource ids, not pixels; GiftCountView resolves
        // them. The count is narrowed to int.
        countView.showNumber((int)giftMsg.giftNum,
                R.dimen.view_dimen_48,
                R.dimen.view_dimen_66,
                R.dimen.view_dimen_6);

        fromAvatar.setImageURI(giftMsg.fromIcon);
        giftIcon.setImageURI(giftMsg.giftIcon);

        List<User.UserInfo> userInfoList = giftMsg.targetUserInfos;
        // With a null or empty receiver list the adapter is not updated, so it keeps whatever URLs
        // it held before.
        if (userInfoList != null && !userInfoList.isEmpty())
        {
            List<String> urlList = new ArrayList<String>();
            // receivers that have an avatar
            ArrayList userList = new ArrayList<>();
            for (Iterator<User.UserInfo> userIterator = userInfoList.iterator(); userIterator.hasNext();)
            {
                User.UserInfo userInfo = userIterator.next();
                String avatar = userInfo.getAvatar();

                // Receivers whose avatar string is empty are skipped. For example, avatars "a", ""
                // and "c" yield the URL list ["a", "c"].
                boolean avatarNotEmpty = avatar.length() > 0 ? true : false;
                if (avatarNotEmpty)
                {
                    userList.add(userInfo);
                }
            }
            ArrayList filterList = userList;
            // The size argument only presizes the list to the number of filtered receivers.
            ArrayList avatarList = new ArrayList(CollectionsKt.collectionSizeOrDefault(filterList, 10));
            for (Iterator avatarIterator = filterList.iterator();
                 avatarIterator.hasNext(); )
            {
                avatarList.add(((User.UserInfo)avatarIterator.next()).getAvatar());
            }
            urlList.addAll(avatarList);
            // A new list is handed over on each call, so the adapter never shares it with a later
            // message.
            adapter.setUrls(urlList);
        }
    }

    @Override
    public void clear() {
        setVisibility(View.GONE);
        // Empty URIs and text reset the banner so a stale sender does not show before the next
        // addMessage.
        fromAvatar.setImageURI("");
        fromName.setText("");
        giftIcon.setImageURI("");
        // A zero count makes showNumber remove the digits and return before the zero resource ids
        // are resolved.
        countView.showNumber(0, 0, 0, 0);
        adapter.clear();
    }

    @Override
    public LayoutParams getAddLayoutParams() {
        // Banner height is fixed, width wraps its content but never drops below the minimum, and
        // it is pinned to the parent's top-start with these margins.
        int px336 = getContext().getResources().getDimensionPixelSize(R.dimen.view_dimen_336);
        int px987 = getContext().getResources().getDimensionPixelSize(R.dimen.view_dimen_987);
        int px369 = getContext().getResources().getDimensionPixelSize(R.dimen.view_dimen_369);
        int px9 = getContext().getResources().getDimensionPixelSize(R.dimen.view_dimen_9);
        LayoutParams layoutParams = new LayoutParams(
                ConstraintLayout.LayoutParams.WRAP_CONTENT, px336);
        layoutParams.topToTop = LayoutParams.PARENT_ID;
        layoutParams.startToStart = LayoutParams.PARENT_ID;
        layoutParams.topMargin = px369;
        layoutParams.setMarginStart(px9);
        // Calling this method also sets this view's minimum width as a side effect.
        setMinWidth(px987);

        return layoutParams;
    }
}
