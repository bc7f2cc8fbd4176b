/*
 * Builds a RoomBinding from the inflated room screen by finding eight views by id and placing the
 * root in slot 0. The seat area at slot 2 is a ViewStub, so it is wrapped in a ViewStubProxy and
 * linked back to this binding. The layout has no variables, so each rebind clears the dirty flags
 * and then executes the bindings of the seat stub's own binding once that binding exists.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dallenia.chatroom.R;

public class RoomBindingImpl extends RoomBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.room_roomInfo_layout, 1);
        // Slot 2 holds a ViewStub rather than the seat view; the constructor wraps it in a proxy.
        sViewsWithIds.put(R.id.room_seat_layout, 2);
        sViewsWithIds.put(R.id.room_notice_tv, 3);
        sViewsWithIds.put(R.id.bottom, 4);
        sViewsWithIds.put(R.id.speak_something_tv, 5);
        sViewsWithIds.put(R.id.speak_emoji_iv, 6);
        sViewsWithIds.put(R.id.room_bottom_buttons, 7);
        sViewsWithIds.put(R.id.room_message_layout, 8);
    }

    public RoomBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 slots: the root at 0 and the eight ids at 1 to 8.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    public RoomBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0, the root, is passed up as roomRootLayout instead of being kept in a field here.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[4]
            , (com.dallenia.chatroom.room.view.RoomBottomBtns) bindings[7]
            , (com.dallenia.chatroom.room.view.message.RoomMessageLayout) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (com.dallenia.chatroom.room2.view.RoomInfoLayout) bindings[1]
            , (com.dallenia.chatroom.baseview.RoomRelativeLayout) bindings[0]
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[2])
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[5]
            );
        this.roomRootLayout.setTag(null);
        // Hands this binding to the proxy, which needs it when the stub is inflated.
        this.seatViewStub.setContainingBinding(this);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The one flag, 0x1, stands for a full rebind.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so this never reports a change.
        return false;
    }


    @Override
    public void executeBindings() {
        // The flags are cleared under the lock first; the stub's bindings then run outside it.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // run the pending bindings of the inflated seat stub, if any
        if (seatViewStub.getBinding() != null) {
            ViewDataBinding.executeBindingsOn(seatViewStub.getBinding());
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any id returns true, and there is nothing to store.
        boolean variableSet = true;
            return variableSet;
    }
}
