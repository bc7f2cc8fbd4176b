/*
 * Binds a family-message row through ItemProfileBinding and has no data variables. Unlike its
 * sibling bindings, it keeps no root field of its own. Slot 0 is passed to the base class as a
 * ConstraintLayout, and the base exposes it as rootLayout. The constructor clears all six lookup
 * tags and calls invalidateAll, which sets bit 0x1 and requests a rebind. executeBindings only
 * resets that bit.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ItemFamilyMessageBinding extends ItemProfileBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;
    public ItemFamilyMessageBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Count 6 collects slots 0 to 5: the root and five child views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public ItemFamilyMessageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 must be a ConstraintLayout, slot 1 an ImageView, slot 2 a SimpleDraweeView and
        // slots 3 to 5 TextViews; any other type throws ClassCastException.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[1]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        // rootLayout is the root view itself, so this clears the root's tag along with the child
        // tags.
        this.rootLayout.setTag(null);
        this.avatarView.setTag(null);
        this.bannerView.setTag(null);
        this.nameView.setTag(null);
        this.idView.setTag(null);
        this.signView.setTag(null);
        setRootTag(root);
        // Runs once all six base fields are set; it moves mDirtyFlags from all ones to 0x1.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
            // Always returns false, so setVariable refuses every id.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Zeroing the flag makes hasPendingBindings false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
