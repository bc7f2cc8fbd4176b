/*
 * Binds the battle score layout, which has views but no variables, on top of ItemStatsBinding. The
 * constructor maps inflated views into slots through sViewsWithIds and passes six of them to the
 * ItemStatsBinding constructor. The root ConstraintLayout is kept as its own field. Dirty flags
 * only ever mark a full invalidation, and executeBindings clears them without updating any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dallenia.chatroom.R;

public class BattleScoreBinding extends ItemStatsBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view_left_holder, 1);
        sViewsWithIds.put(R.id.view_left, 2);
        sViewsWithIds.put(R.id.view_right, 3);
        sViewsWithIds.put(R.id.view_right_holder, 4);
        sViewsWithIds.put(R.id.tv_score_mine, 5);
        sViewsWithIds.put(R.id.tv_score_other, 6);
    }
    // views
    @NonNull
    public final ConstraintLayout rootLayout;

    public BattleScoreBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 slots: 0 for the root plus the six ids listed in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public BattleScoreBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 5 and 6 are the two score texts. Slots 2, 1, 3 and 4 follow in the order the
        // ItemStatsBinding constructor takes them, which puts view_left before its holder and
        // view_right_holder after view_right.
        super(bindingComponent, root, 0
            , (TextView) bindings[5]
            , (TextView) bindings[6]
            , (View) bindings[2]
            , (View) bindings[1]
            , (View) bindings[3]
            , (View) bindings[4]
            );
        // The root is not passed up, so it is held here; slot 0 is the root view.
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 0x1 is the only flag and stands for a full rebind; hasPendingBindings stays
                // true until executeBindings zeroes it.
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
        // Zero local fields were registered, so there is no observed change to handle.
        return false;
    }


    @Override
    public void executeBindings() {
        synchronized(this) {
            // The layout has no expressions, so clearing the flags is all a rebind does.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any id and stores nothing, since the layout declares no variables.
        boolean variableSet = true;
            return variableSet;
    }
}
