/*
 * Binds a weekly summary layout, with current-week figures, a weekly list and a history header,
 * under a ConstraintLayout root with no data to bind. The constructor finds 22 views by id and the
 * root by tag, casts them, and passes the children in superclass parameter order. Everything after
 * that is dirty-flag bookkeeping.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.dallenia.chatroom.R;

public class StallWeekBinding extends RoomInfoBinding  {

    public static final ViewDataBinding.IncludedLayouts includes = null;
    public static final SparseIntArray viewsWithIds;
    static {
        // Ids fill slots 1 to 22 and the root takes slot 0, so the array at 941 has size 23.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.tv_title, 1);
        viewsWithIds.put(R.id.cl_cur_week, 2);
        viewsWithIds.put(R.id.ll_profit, 3);
        viewsWithIds.put(R.id.tv_profit, 4);
        viewsWithIds.put(R.id.tv_profit_desc, 5);
        viewsWithIds.put(R.id.ll_games, 6);
        viewsWithIds.put(R.id.tv_games, 7);
        viewsWithIds.put(R.id.tv_games_desc, 8);
        viewsWithIds.put(R.id.ll_next_stall, 9);
        viewsWithIds.put(R.id.tv_next, 10);
        viewsWithIds.put(R.id.tv_next_desc, 11);
        viewsWithIds.put(R.id.tv_week, 12);
        viewsWithIds.put(R.id.ll_week_title, 13);
        viewsWithIds.put(R.id.tv_week_date, 14);
        viewsWithIds.put(R.id.tv_week_profit, 15);
        viewsWithIds.put(R.id.rl_week, 16);
        viewsWithIds.put(R.id.tv_history, 17);
        viewsWithIds.put(R.id.ll_history_title, 18);
        viewsWithIds.put(R.id.tv_history_week, 19);
        viewsWithIds.put(R.id.tv_history_games, 20);
        viewsWithIds.put(R.id.tv_history_income, 21);
        viewsWithIds.put(R.id.tv_history_status, 22);
    }
    // views
    public final androidx.constraintlayout.widget.ConstraintLayout root;

    public StallWeekBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 23, includes, viewsWithIds));
    }

    public StallWeekBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument position decides the field, not slot order. The fifteen TextViews and five
        // LinearLayouts are passed in runs of the same type, so swapping two slots within a run
        // compiles but puts the wrong view in a field.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[13]
            , (androidx.recyclerview.widget.RecyclerView) bindings[16]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            );
        // The root is the one view this class holds; its binding tag is cleared after mapping.
        this.root = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.root.setTag(null);

        // Associates this binding with the root view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * No data is bound, so a rebind only zeroes the flags.
     */
    @Override
    public void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
    // dirty flag
    public long dirtyFlags = 0xffffffffffffffffL;

    /**
     * True between an invalidateAll and the next executeBindings.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }
    /**
     * Sets bit 0x1 and requests a rebind; the following executeBindings clears it.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Returns true for any id and stores nothing.
     */
    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }
}
