/*
 * Concrete binding for a nine-view ranking row built on RankUserItemBinding. Eight ids fill slots
 * 1 to 8, and the root ConstraintLayout in slot 0 goes to the parent as its second view. The
 * layout declares no variables, so the dirty-flag cycle runs one no-op pass after construction and
 * never changes a view.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import com.dallenia.star.R;

public class RankItemBindingImpl extends RankUserItemBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots follow this order, for example check box 1, avatar 2, coin icon 8.
        sViewsWithIds.put(R.id.check_box, 1);
        sViewsWithIds.put(R.id.iv_avatar, 2);
        sViewsWithIds.put(R.id.tv_name, 3);
        sViewsWithIds.put(R.id.layout_level, 4);
        sViewsWithIds.put(R.id.tv_family_name, 5);
        sViewsWithIds.put(R.id.iv_position, 6);
        sViewsWithIds.put(R.id.tv_exp, 7);
        sViewsWithIds.put(R.id.iv_coin, 8);
    }

    public RankItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Nine slots are allocated. Slot 0 has no id and is found through the root's binding tag.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    public RankItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order. For example, slot 8, the coin ImageView,
        // comes before slot 6, the position ImageView, and the TextViews go in slot order 7, 5, 3.
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[2]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[6]
            , (com.dallenia.chatroomsignal.widgets.rank.LevelTextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            );
        // Clears the binding tag on the inherited container view once mapping is done.
        this.container.setTag(null);
        setRootTag(root);
        // Overwrites the -1L initial flags with 0x1 and requests the pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit suffices because only the initial pass is tracked.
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
        // Only resets the flag, since nothing is bound to a view.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = -1L;

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        // Returns true for every id without storing the value.
        boolean variableSet = true;
            return variableSet;
    }
}
