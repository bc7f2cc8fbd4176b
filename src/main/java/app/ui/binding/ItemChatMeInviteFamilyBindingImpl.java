/*
 * Concrete binding for an invite-family chat item. It maps the root and five id-tagged views into
 * ItemChatMeInviteFamilyBinding and binds no variables. executeBindings only clears the flag that
 * the constructor's invalidateAll sets. Filling the views is left to whoever holds the public
 * fields.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.dallenia.star.R;

import com.facebook.drawee.view.SimpleDraweeView;

public class ItemChatMeInviteFamilyBindingImpl extends ItemChatMeInviteFamilyBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Each id maps to its index in the values array. Index 0 is the root, which needs no
        // entry.
        sViewsWithIds.put(R.id.msg_time, 1);
        sViewsWithIds.put(R.id.avatar, 2);
        sViewsWithIds.put(R.id.content_layout, 3);
        sViewsWithIds.put(R.id.sdv_avatar, 4);
        sViewsWithIds.put(R.id.tv_info, 5);
    }
    public long dirtyFlags = -1L;
    public final ConstraintLayout rootLayout;

    public ItemChatMeInviteFamilyBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Six slots: the root plus indices 1 to 5 above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    @Override
    public void executeBindings() {
        // There are no variables to apply, so only the pending state is reset.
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
            // Bit 0 is the only flag used. It keeps hasPendingBindings true until the next
            // executeBindings.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    public ItemChatMeInviteFamilyBindingImpl(
             DataBindingComponent bindingComponent_, View root_,
            Object[] values) {
        // The argument order must match the base constructor. For example, values[2] is the avatar
        // view and values[4] the sdv_avatar view; swapping indices binds the wrong view to a
        // field.
        super(bindingComponent_, root_, 0
                , (SimpleDraweeView) values[2]
                , (LinearLayout) values[3]
                , (TextView) values[1]
                , (SimpleDraweeView) values[4]
                , (TextView) values[5]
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
