/*
 * Binds a weekly statistics row of five text views (week, year, count, income and status) under a
 * LinearLayout root, with no variables or expressions. Views are found by id into a six-slot array
 * and passed to the superclass in its parameter order. After that only the dirty flag changes,
 * recording whether a binding pass is pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dallenia.chatroom.R;

public class WeekStatBinding extends StatsTextBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Five ids fill slots 1 to 5 and the root takes slot 0, which is why mapBindings is given
        // 6.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_week, 1);
        sViewsWithIds.put(R.id.tv_year, 2);
        sViewsWithIds.put(R.id.tv_count, 3);
        sViewsWithIds.put(R.id.tv_income, 4);
        sViewsWithIds.put(R.id.tv_status, 5);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout rootLayout;

    public WeekStatBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public WeekStatBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order follows the superclass, so tv_count, tv_income and tv_status at slots
        // 3 to 5 come before tv_week and tv_year at slots 1 and 2.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the one flag, so hasPendingBindings reports true until executeBindings
                // clears it.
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
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    */

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }
}
