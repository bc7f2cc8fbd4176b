/*
 * Wraps a level-progress card layout for data binding without binding any values. The constructor
 * locates eleven views through the id table plus the root ConstraintLayout, and passes the eleven
 * to CardItemBinding. The dirty-flag cycle still runs: invalidateAll sets a bit and requests a
 * rebind, hasPendingBindings reports that bit, and executeBindings simply clears it because there
 * are no expressions to evaluate. Whatever the progress views show has to be set on them directly.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dallenia.chatroom.R;

public class LevelProgressBinding extends CardItemBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 11 of the bindings array come from this table; slot 0 is the root, found
        // through its tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_data, 1);
        sViewsWithIds.put(R.id.view_progress1, 2);
        sViewsWithIds.put(R.id.cl_bublle, 3);
        sViewsWithIds.put(R.id.tv_curprogress, 4);
        sViewsWithIds.put(R.id.view_arrow, 5);
        sViewsWithIds.put(R.id.view_progress_rest1, 6);
        sViewsWithIds.put(R.id.card_progress, 7);
        sViewsWithIds.put(R.id.view_progress, 8);
        sViewsWithIds.put(R.id.view_progress_rest, 9);
        sViewsWithIds.put(R.id.tv_start_level, 10);
        sViewsWithIds.put(R.id.tv_end_level, 11);
    }
    public long mDirtyFlags = -1L;
    @NonNull
    public final ConstraintLayout rootLayout4;

    public LevelProgressBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size of 12 is the eleven listed views plus the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    public LevelProgressBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts must agree with the slot numbers in sViewsWithIds. For example, slot 7 is
        // card_progress and is cast to CardView.
        super(bindingComponent, root, 0
            , (CardView) bindings[7]
            , (ConstraintLayout) bindings[3]
            , (LinearLayoutCompat) bindings[1]
            , (TextView) bindings[4]
            , (TextView) bindings[11]
            , (TextView) bindings[10]
            , (View) bindings[5]
            , (View) bindings[8]
            , (View) bindings[2]
            , (View) bindings[9]
            , (View) bindings[6]
            );
        this.rootLayout4 = (ConstraintLayout) bindings[0];
        this.rootLayout4.setTag(null);
        setRootTag(root);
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
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Nothing is bound, so clearing the flags is the entire pass.
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Reports every variable id as set while storing nothing.
        boolean variableSet = true;
            return variableSet;
    }
}
