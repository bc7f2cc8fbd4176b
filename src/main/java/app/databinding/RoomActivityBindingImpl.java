/*
 * Concrete RoomActivityBinding for a layout whose root is an ImmerseFrameLayout holding a frame
 * layout and a RoomLoadingLayout. The constructor maps the views once, hands the two children to
 * the base class, keeps the root itself, then requests a first binding. There are no variables or
 * observed fields, so executeBindings only clears the dirty flags that hasPendingBindings reports.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dallenia.chatroom.R;

public class RoomActivityBindingImpl extends RoomActivityBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is taken by the root, so room_activity_layout is slot 1 and room_loading_layout
        // is slot 2, the indices the constructor casts.
        sViewsWithIds.put(R.id.room_activity_layout, 1);
        sViewsWithIds.put(R.id.room_loading_layout, 2);
    }
    // views
    @NonNull
    public final com.dallenia.chatroomsignal.widgets.immerselayout.ImmerseFrameLayout rootLayout;

    public RoomActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root plus the two ids above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public RoomActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[1]
            , (com.dallenia.chatroom.room2.view.RoomLoadingLayout) bindings[2]
            );
        this.rootLayout = (com.dallenia.chatroomsignal.widgets.immerselayout.ImmerseFrameLayout) bindings[0];
        // Clears the root's inflation tag; setRootTag then links this binding to the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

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
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        // Asks ViewDataBinding to schedule the pass that ends in executeBindings.
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }
}
