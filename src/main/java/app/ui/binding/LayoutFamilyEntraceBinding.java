/*
 * Concrete binding for a ten-view family layout built on FamilyInfoBinding. Nine ids fill slots 1
 * to 9, and the root ConstraintLayout in slot 0 is passed to the parent as its first view. No
 * variables exist, so invalidateAll and executeBindings only set and clear one dirty bit, and no
 * view is updated after construction.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import com.dallenia.star.R;

public class LayoutFamilyEntraceBinding extends FamilyInfoBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot numbers follow declaration order. For example, ftl_tag is slot 8 and tv_position
        // slot 9.
        sViewsWithIds.put(R.id.iv_unjoin_icon, 1);
        sViewsWithIds.put(R.id.sv_family_icon, 2);
        sViewsWithIds.put(R.id.tv_un_join, 3);
        sViewsWithIds.put(R.id.tv_join, 4);
        sViewsWithIds.put(R.id.ll_details, 5);
        sViewsWithIds.put(R.id.tv_name, 6);
        sViewsWithIds.put(R.id.tv_detail, 7);
        sViewsWithIds.put(R.id.ftl_tag, 8);
        sViewsWithIds.put(R.id.tv_position, 9);
    }

    public LayoutFamilyEntraceBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Ten slots are allocated. Slot 0 has no id entry and is found through the root's binding
        // tag.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    public LayoutFamilyEntraceBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, not slot order. For example, slot 8, the
        // tag layout, is the second argument and slot 1 the third.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.dallenia.star.ui.layout.FamilyTagLayout) bindings[8]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[5]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[3]
            );
        // Clears the binding tag on the inherited container view after mapping.
        this.container.setTag(null);
        setRootTag(root);
        // Replaces the -1L initial flags with 0x1 and requests the single pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is used because only the initial pass is tracked.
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
        return false;
    }

    @Override
    public void executeBindings() {
        // Clearing the flag is all the pass does, since there are no bound values.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = -1L;

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        // Returns true for any id and keeps nothing.
        boolean variableSet = true;
            return variableSet;
    }
}
