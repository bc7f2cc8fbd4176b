/*
 * Concrete binding for a member card item. It maps the root and nine id-tagged views into
 * MemberCardBinding's fields and binds no variables. The constructor clears the root tag, attaches
 * itself with setRootTag and calls invalidateAll. The resulting rebind only resets the flag, so
 * the card's content is set by code holding the public fields.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dallenia.chatroomsignal.widgets.NameTextView;
import com.dallenia.chatroomsignal.widgets.rank.LevelTextView;
import com.dallenia.star.R;

public class ItemFamilyApplyMemberBinding extends MemberCardBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The index given to each id is the values slot the constructor casts. Slot 0 is the root.
        sViewsWithIds.put(R.id.tv_number, 1);
        sViewsWithIds.put(R.id.iv_avatar, 2);
        sViewsWithIds.put(R.id.view_name, 3);
        sViewsWithIds.put(R.id.layout_level, 4);
        sViewsWithIds.put(R.id.tv_family_name, 5);
        sViewsWithIds.put(R.id.iv_position, 6);
        sViewsWithIds.put(R.id.tv_exp, 7);
        sViewsWithIds.put(R.id.iv_coin, 8);
        sViewsWithIds.put(R.id.tv_more, 9);
    }
    public long dirtyFlags = -1L;
    public final ConstraintLayout rootLayout;

    public ItemFamilyApplyMemberBinding(DataBindingComponent bindingComponent, View root) {
        // Ten slots, covering the root and indices 1 to 9.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    @Override
    public void executeBindings() {
        // There are no variables, so binding only clears the pending flag.
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0 is the only flag. It makes hasPendingBindings true until executeBindings runs.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    public ItemFamilyApplyMemberBinding(
             DataBindingComponent bindingComponent_, View root_,
            Object[] values) {
        // Casts follow the base constructor's parameter order, not index order. For example,
        // values[8] (iv_coin) comes second as an ImageView. Changing an index in the static block
        // requires the matching change here, or a cast fails.
        super(bindingComponent_, root_, 0
                , (SimpleDraweeView) values[2]
                , (ImageView) values[8]
                , (ImageView) values[6]
                , (LevelTextView) values[4]
                , (TextView) values[7]
                , (TextView) values[5]
                , (ImageView) values[9]
                , (TextView) values[1]
                , (NameTextView) values[3]
                );
        this.rootLayout = (ConstraintLayout) values[0];
        this.rootLayout.setTag(null);
        setRootTag(root_);
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        // Returns true for any variable id and stores nothing.
        boolean variableSet = true;
            return variableSet;
    }
}
