/*
 * Holds the nine views of a swipeable contact row and tracks only whether a rebind is pending. The
 * views are a ConstraintLayout root, an avatar, name, level, more and delete texts, a divider, a
 * tag layout and a swipe container. No variables exist: invalidateAll sets bit 0x1,
 * executeBindings clears it without writing to the views, and hasPendingBindings reports whether
 * the bit is set.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class LayoutGameContactsItemBinding extends SwipeItemBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;
    public LayoutGameContactsItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots, all passed to the parent, with slot 0 as the root layout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    public LayoutGameContactsItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is passed second, as rootLayout, because the parent constructor takes the avatar
        // first. The casts follow that constructor's parameter order, not slot order.
        super(bindingComponent, root, 0
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[3]
            , (com.dallenia.chatroom.widget.FamilyTagLayout) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (com.dallenia.star.baselib.ui.view.SwipeRevealLayout) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            );
        this.avatarView.setTag(null);
        this.rootLayout.setTag(null);
        this.nameView.setTag(null);
        this.dividerView.setTag(null);
        this.tagLayout.setTag(null);
        this.levelView.setTag(null);
        this.swipeLayout.setTag(null);
        this.deleteView.setTag(null);
        this.moreView.setTag(null);
        // Lets the row's binding be found again from its root view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is the only bit the class uses. It is set here and cleared in
                // executeBindings.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        variableSet = false;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // After this, hasPendingBindings is false until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
