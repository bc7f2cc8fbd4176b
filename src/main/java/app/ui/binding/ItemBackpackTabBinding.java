/*
 * Binds one backpack tab row: a three-slot view map is handed to BackpackTabBinding, and the only
 * data shown is the tab item's name in nameText. setTabInfo and invalidateAll each set a dirty bit
 * and ask for a rebind. executeBindings later takes the bits under the lock and redraws the text
 * if either bit is set.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import com.dallenia.star.game.data.BackpackTab;
import androidx.databinding.DataBindingComponent;

public class ItemBackpackTabBinding extends BackpackTabBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final android.view.View mboundView0;
    public ItemBackpackTabBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 is the slot count, 0 through 2. With no includes and no id table, every view is found
        // by its binding tag.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public ItemBackpackTabBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root ConstraintLayout in slot 0 goes to the parent and is also kept in mboundView0.
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[0]
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            );
        this.mboundView0 = (android.view.View) bindings[0];
        this.mboundView0.setTag(null);
        ((android.view.View) bindings[1]).setTag(null);
        ((android.view.View) bindings[2]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 means redraw everything. The constructor calls this last, so the name is
                // set on the first pass even before any tab is given.
                mDirtyFlags = 0x2L;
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
        // Reports false for every id, so the tab can only be given through setTabInfo.
        variableSet = false;
            return variableSet;
    }

    @Override
    public void setTabInfo(@Nullable BackpackTab backpackTab) {
        this.tabInfo = backpackTab;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // 0x3 covers both bits. After setTabInfo alone the flags are 0x1, and 0x1 & 0x3 = 0x1, so
        // the text is updated; a null tab sets null text.
        if ((dirtyFlags & 0x3L) != 0) {
            // tabInfo.item.name
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, tabInfo == null ? null : tabInfo.getItem().getName());
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
