/*
 * Binds a room level layout by finding its five id-mapped views and passing them to
 * RoomLevelBinding. Nothing in the layout is bound by expression. invalidateAll sets one dirty bit
 * and schedules a rebind, executeBindings clears that bit again, and hasPendingBindings reads the
 * same bit. The view ids and slot numbers match those of RoomLevelLayoutImplBinding.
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

public class RoomLevelInfoBinding extends RoomLevelBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    public final ConstraintLayout layoutRoot;
    public long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.ll_room_level, 1);
        sViewsWithIds.put(R.id.tv_room_level_title, 2);
        sViewsWithIds.put(R.id.tv_room_level, 3);
        sViewsWithIds.put(R.id.pb_room_level, 4);
        sViewsWithIds.put(R.id.iv_room_level_tag, 5);
    }

    public RoomLevelInfoBinding(DataBindingComponent bindingComponent, View root) {
        // Six slots: 0 is the root ConstraintLayout and 1 to 5 are the ids in the static table.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int localFieldId, Object variable, int bindingId) {
        return false;
    }

    public RoomLevelInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots reach the parent in the order 5, 1, 4, 3, 2: tag image, level row, progress bar,
        // level text, then title text.
        super(bindingComponent, root, 0, (SimpleDraweeView) bindings[5], (LinearLayout) bindings[1], (ProgressBar) bindings[4], (TextView) bindings[3], (TextView) bindings[2]);
        this.mDirtyFlags = -1L;
        this.layoutRoot = (ConstraintLayout) bindings[0];
        // Clears the root's binding tag after mapping, which leaves the view tag free for other
        // use.
        this.layoutRoot.setTag(null);
        setRootTag(root);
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
            return this.mDirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 marks the full rebind that executeBindings later resets to zero.
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        // Returns true for any id without storing a value.
        boolean variableSet = true;
            return variableSet;
    }
}
