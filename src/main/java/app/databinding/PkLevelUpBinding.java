/*
 * Binds a level-up layout of three image views and one text view under a ConstraintLayout root,
 * with no data to bind. Only the view lookup, the tag clearing and the dirty-flag bookkeeping run.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.dallenia.chatroom.R;

public class PkLevelUpBinding extends PkLevelUpDialogBinding  {

    public static final ViewDataBinding.IncludedLayouts includes = null;
    public static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        // These four ids fill slots 1 to 4; the root at slot 0 is found by tag, so the array at
        // 647 needs size 5.
        viewsWithIds.put(R.id.iv_pk_level_up_text_bg, 1);
        viewsWithIds.put(R.id.iv_pk_level_up_bg, 2);
        viewsWithIds.put(R.id.iv_pk_level_up_medal, 3);
        viewsWithIds.put(R.id.tv_pk_level_up, 4);
    }
    // views
    public final androidx.constraintlayout.widget.ConstraintLayout root;

    public PkLevelUpBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includes, viewsWithIds));
    }

    public PkLevelUpBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots are passed as 2, 3, 1, 4 to match the superclass parameter order; argument
        // position, not slot number, decides which field each view lands in.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[4]
            );
        this.root = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.root.setTag(null);

        // Associates this binding with its root view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Nothing is bound, so a rebind only clears the flags.
     */
    @Override
    public void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
    // dirty flag
    public long dirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }
    /**
     * Sets bit 0x1 and requests a rebind; the next executeBindings clears it.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Returns true for any id and keeps no value.
     */
    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }
}
