/*
 * Concrete binding for a chat list row. It maps the root and fourteen id-tagged views into an
 * array and passes them in a fixed order to the FamilyMemberItemBinding constructor. No variables
 * are bound, so executeBindings only clears the dirty flag. The constructor ends with
 * invalidateAll, which sets one bit and schedules a rebind that simply resets it.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dallenia.chatroom.widget.FamilyTagLayout;
import com.dallenia.star.baselib.ui.view.SwipeRevealLayout;

import org.cocos2dx.lib.R;

public class ChatItemBinding extends FamilyMemberItemBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the values array that the three-argument constructor reads.
     * Slot 0 is the root and has no entry here.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * The initial -1 (all bits set) is replaced by 0x1 when the constructor calls invalidateAll.
     * It stays nonzero until executeBindings runs.
     */
    public long dirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.tv_delete, 1);
        sViewsWithIds.put(R.id.contact_layout, 2);
        sViewsWithIds.put(R.id.checkbox, 3);
        sViewsWithIds.put(R.id.avatar, 4);
        sViewsWithIds.put(R.id.space_online, 5);
        sViewsWithIds.put(R.id.tv_online, 6);
        sViewsWithIds.put(R.id.name, 7);
        sViewsWithIds.put(R.id.family_tag, 8);
        sViewsWithIds.put(R.id.content, 9);
        sViewsWithIds.put(R.id.time, 10);
        sViewsWithIds.put(R.id.iv_disturb, 11);
        sViewsWithIds.put(R.id.unread_count, 12);
        sViewsWithIds.put(R.id.iv_disturb_red, 13);
        sViewsWithIds.put(xiaofei.library.hermes.R.id.divider, 14);
    }

    public ChatItemBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the root and fills 15 slots: the root plus one slot per id above. The
        // count must exceed the highest index, 14.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    @Override
    public void executeBindings() {
        // There is nothing to apply, so the method only resets the pending state. It uses the same
        // lock as hasPendingBindings and invalidateAll.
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
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Each slot is cast back to the view type the superclass constructor expects, in that
     * constructor's parameter order. For example, values[4] is the view registered for R.id.avatar
     * and values[0] is the root. Reordering either side puts the wrong view in a field or throws
     * ClassCastException.
     */
    public ChatItemBinding(
            DataBindingComponent bindingComponent_, View root_,
            Object[] values) {
        super(bindingComponent_, root_, 0
                , (SimpleDraweeView) values[4]
                , (CheckBox) values[3]
                , (ConstraintLayout) values[2]
                , (TextView) values[9]
                , (View) values[14]
                , (FamilyTagLayout) values[8]
                , (ImageView) values[11]
                , (ImageView) values[13]
                , (TextView) values[7]
                , (Space) values[5]
                , (SwipeRevealLayout) values[0]
                , (TextView) values[10]
                , (TextView) values[1]
                , (TextView) values[6]
                , (TextView) values[12]
                );
        // Clears the layout tag on the root before setRootTag attaches this binding to it.
        this.swipeLayout.setTag(null);
        setRootTag(root_);
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Returns true for any variable id and stores nothing.
     */
    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }
}
