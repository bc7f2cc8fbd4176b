/*
 * Binds the room level block. The static table gives each of its five views an id and a slot, and
 * the constructor casts the slots into RoomLevelLayoutBinding. A single dirty bit tracks the
 * rebind that invalidateAll schedules. No expression is bound, so executeBindings changes no view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dallenia.chatroom.R;

public class RoomLevelLayoutImplBinding extends RoomLevelLayoutBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    public final ConstraintLayout layoutRoot;
    /**
     * 1 while a full rebind is pending and 0 after executeBindings runs.
     */
    public long mDirtyFlags;

    static {
        SparseIntArray sVViewsWithIds = new SparseIntArray();
        sViewsWithIds = sVViewsWithIds;
        sVViewsWithIds.put(R.id.ll_room_level, 1);
        sViewsWithIds.put(R.id.tv_room_level_title, 2);
        sViewsWithIds.put(R.id.tv_room_level, 3);
        sViewsWithIds.put(R.id.pb_room_level, 4);
        sViewsWithIds.put(R.id.iv_room_level_tag, 5);
    }

    public RoomLevelLayoutImplBinding(DataBindingComponent bindingComponent, View root) {
        // Six slots: 0 is the root ConstraintLayout, 1 is ll_room_level, 2 is tv_room_level_title,
        // 3 is tv_room_level, 4 is pb_room_level and 5 is iv_room_level_tag.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int localFieldId, Object variable, int bindingId) {
        return false;
    }

    public RoomLevelLayoutImplBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 5 becomes avatarImage, slot 1 becomes contentLayout and slot 4 becomes progressBar.
        // Slots 3 and 2 fill the two text parameters in that order.
        super(bindingComponent, root, 0, (SimpleDraweeView) bindings[5], (LinearLayout) bindings[1], (ProgressBar) bindings[4], (TextView) bindings[3], (TextView) bindings[2]);
        this.mDirtyFlags = -1L;
        this.layoutRoot = (ConstraintLayout) bindings[0];
        this.layoutRoot.setTag(null);
        setRootTag(root);
        // Replaces the -1 set above with bit 1 and schedules the rebind that clears it.
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reads the bit under the same lock that executeBindings and invalidateAll use.
            return this.mDirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        // Returns true for any id and stores nothing.
        boolean variableSet = true;
            return variableSet;
    }
}
