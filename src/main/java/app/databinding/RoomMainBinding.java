/*
 * Holds every view of the main room screen that code reaches by field. These include message, mic
 * seat, background music, ads, level, info and family tag layouts, a PK countdown, bottom buttons
 * and a drag container. It also holds a recycler view and plain frames, linear layouts, an image
 * and text views. It declares no binding variables, so a subclass only maps and assigns views, and
 * all later interaction goes through these fields.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dallenia.chatroom.baseview.RoomLinearLayout;
import com.dallenia.chatroom.room.seatmanager.NewMicSeatManagerLayout;
import com.dallenia.chatroom.room.view.RoomBottomBtns;
import com.dallenia.chatroom.room.view.message.RoomMessageLayout;
import com.dallenia.chatroom.room2.view.PKCountDownView;
import com.dallenia.chatroom.room2.view.RoomAdsLayout;
import com.dallenia.chatroom.room2.view.RoomInfoLayout;
import com.dallenia.chatroom.room2.view.RoomLevelLayout;
import com.dallenia.chatroom.widget.FamilyTagLayout;
import com.dallenia.chatroom.widget.RoomBgmView;
import com.dallenia.chatroomsignal.widgets.immerselayout.ImmerseFrameLayout;
import com.dallenia.chatroomweb.DragView2Layout;

public abstract class RoomMainBinding extends ViewDataBinding {

    public final RoomAdsLayout adsLayoutFirst;
    public final RoomAdsLayout adsLayoutSecond;
    public final SimpleDraweeView avatarDraweeView;
    public final RoomBottomBtns bottomBtns;
    public final androidx.constraintlayout.widget.ConstraintLayout constraintRoot;
    public final DragView2Layout dragView;
    public final FamilyTagLayout familyTagLayout;
    public final FrameLayout flFrame;
    public final FrameLayout flSecond;
    public final FrameLayout flThird;
    public final ImageView ivIcon;
    public final ImmerseFrameLayout immerseLayout;
    public final LinearLayout llFirst;
    public final LinearLayout llRoot;
    public final LinearLayout llSecond;
    public final RoomLinearLayout linearRoot;
    public final PKCountDownView pkCountDownView;
    public final RecyclerView recyclerView;
    public final RoomInfoLayout roomInfoLayout;
    public final TextView tvFirst;
    public final TextView tvSecond;
    /**
     * Typed as plain View, so any view in the layout can fill this slot.
     */
    public final View viewDivider;
    public final NewMicSeatManagerLayout micSeatManager;
    public final RoomBgmView roomBgmView;
    public final RoomLevelLayout levelLayout;
    public final RoomMessageLayout messageLayout;

    /**
     * Parameters follow a different order from the field declarations. Several share a type: three
     * FrameLayouts, three LinearLayouts, two RoomAdsLayouts and two TextViews. A subclass that
     * swaps two of them still compiles but binds the wrong view, so its argument order must stay
     * identical to this list.
     */
    public RoomMainBinding(Object bindingComponent, View root, int localFieldCount
        , LinearLayout llRoot
        , FrameLayout flFrame
        , FamilyTagLayout familyTagLayout
        , androidx.constraintlayout.widget.ConstraintLayout constraintRoot
        , LinearLayout llFirst
        , LinearLayout llSecond
        , RoomInfoLayout roomInfoLayout
        , RoomBgmView roomBgmView
        , RecyclerView recyclerView
        , RoomAdsLayout adsLayoutFirst
        , RoomAdsLayout adsLayoutSecond
        , com.facebook.drawee.view.SimpleDraweeView avatarDraweeView
        , RoomBottomBtns bottomBtns
        , FrameLayout flSecond
        , RoomLevelLayout levelLayout
        , RoomMessageLayout messageLayout
        , View viewDivider
        , PKCountDownView pkCountDownView
        , ImmerseFrameLayout immerseLayout
        , com.dallenia.chatroomweb.DragView2Layout dragView
        , RoomLinearLayout linearRoot
        , NewMicSeatManagerLayout micSeatManager
        , FrameLayout flThird
        , ImageView ivIcon
        , TextView tvFirst
        , TextView tvSecond
    ) {
        // localFieldCount passes through to ViewDataBinding unchanged.
        super(bindingComponent, root, localFieldCount);
        this.llRoot = llRoot;
        this.flFrame = flFrame;
        this.familyTagLayout = familyTagLayout;
        this.constraintRoot = constraintRoot;
        this.llFirst = llFirst;
        this.llSecond = llSecond;
        this.roomInfoLayout = roomInfoLayout;
        this.roomBgmView = roomBgmView;
        this.recyclerView = recyclerView;
        this.adsLayoutFirst = adsLayoutFirst;
        this.adsLayoutSecond = adsLayoutSecond;
        this.avatarDraweeView = avatarDraweeView;
        this.bottomBtns = bottomBtns;
        this.flSecond = flSecond;
        this.levelLayout = levelLayout;
        this.messageLayout = messageLayout;
        this.viewDivider = viewDivider;
        this.pkCountDownView = pkCountDownView;
        this.immerseLayout = immerseLayout;
        this.dragView = dragView;
        this.linearRoot = linearRoot;
        this.micSeatManager = micSeatManager;
        this.flThird = flThird;
        this.ivIcon = ivIcon;
        this.tvFirst = tvFirst;
        this.tvSecond = tvSecond;
    }

}
