/*
 * Binds the chat room screen's view tree to the typed fields of RoomMainBinding, with no data
 * variables. The constructor that takes only a root calls ViewDataBinding.mapBindings to collect
 * 26 views into an array. It uses sViewsWithIds to place views found by id, and puts the tagged
 * root at slot 0. The array constructor then casts each slot and passes it to the superclass. The
 * only state is one dirty-flag word guarded by this object's lock: invalidateAll sets it, and
 * executeBindings clears it, since there is nothing to copy into the views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dallenia.chatroom.R;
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

public class ChatRoomBinding extends RoomMainBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array; slots 1 to 25 all come from here, while
     * slot 0, the root, is found by its tag, so changing a value here changes which view a
     * constructor cast receives.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.room_background, 1);
        sViewsWithIds.put(R.id.root_view, 2);
        sViewsWithIds.put(R.id.mic_roomInfo_layout, 3);
        sViewsWithIds.put(R.id.seat_root_layout, 4);
        sViewsWithIds.put(R.id.seat_layout, 5);
        sViewsWithIds.put(R.id.room_notice_placeholder, 6);
        sViewsWithIds.put(R.id.fl_rbv_left, 7);
        sViewsWithIds.put(R.id.rbv_left, 8);
        sViewsWithIds.put(R.id.ll_family_tag, 9);
        sViewsWithIds.put(R.id.block_timer, 10);
        sViewsWithIds.put(R.id.tv_timer, 11);
        sViewsWithIds.put(R.id.ftl_tag, 12);
        sViewsWithIds.put(R.id.room_frame_layout2, 13);
        sViewsWithIds.put(R.id.room_message_layout, 14);
        sViewsWithIds.put(R.id.ll_say_hi, 15);
        sViewsWithIds.put(R.id.layout_room_ads, 16);
        sViewsWithIds.put(R.id.room_ads_layout_1, 17);
        sViewsWithIds.put(R.id.room_ads_layout, 18);
        sViewsWithIds.put(R.id.recycler_suggest, 19);
        sViewsWithIds.put(R.id.speak_something_tv, 20);
        sViewsWithIds.put(R.id.speak_emoji_iv, 21);
        sViewsWithIds.put(R.id.room_bottom_buttons, 22);
        sViewsWithIds.put(R.id.room_level_layout, 23);
        sViewsWithIds.put(R.id.room_pk_count_down, 24);
        sViewsWithIds.put(R.id.room_webview, 25);
    }
    /**
     * Starts at -1 so every bit is set and hasPendingBindings reports true even before
     * invalidateAll runs; 0x1 is the only bit this class itself writes.
     */
    public long mDirtyFlags = -1L;

    public ChatRoomBinding(DataBindingComponent bindingComponent, View root) {
        // 26 is the array size: one slot for each of the 25 entries in sViewsWithIds plus slot 0
        // for the root.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    public ChatRoomBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass constructor's parameter order, not slot order; slot 10
        // comes first and slot 0, the ImmerseFrameLayout root, sits near the end, and a wrong slot
        // either throws ClassCastException or binds another view of the same type.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[10]
            , (FrameLayout) bindings[7]
            , (FamilyTagLayout) bindings[12]
            , (ConstraintLayout) bindings[16]
            , (LinearLayout) bindings[9]
            , (LinearLayout) bindings[15]
            , (RoomInfoLayout) bindings[3]
            , (RoomBgmView) bindings[8]
            , (RecyclerView) bindings[19]
            , (RoomAdsLayout) bindings[18]
            , (RoomAdsLayout) bindings[17]
            , (SimpleDraweeView) bindings[1]
            , (RoomBottomBtns) bindings[22]
            , (FrameLayout) bindings[13]
            , (RoomLevelLayout) bindings[23]
            , (RoomMessageLayout) bindings[14]
            , (View) bindings[6]
            , (PKCountDownView) bindings[24]
            , (ImmerseFrameLayout) bindings[0]
            , (DragView2Layout) bindings[25]
            , (RoomLinearLayout) bindings[2]
            , (NewMicSeatManagerLayout) bindings[5]
            , (FrameLayout) bindings[4]
            , (ImageView) bindings[21]
            , (TextView) bindings[20]
            , (TextView) bindings[11]
            );
        this.immerseLayout.setTag(null);
        setRootTag(root);
        // Runs last so the first rebind is scheduled only after every field is assigned.
        invalidateAll();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change ever marks this binding dirty.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Only resets the flags; with no variables there are no view values to write.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }
}
