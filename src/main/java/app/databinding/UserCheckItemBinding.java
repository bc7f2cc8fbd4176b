/*
 * Binds a user item with a check state: a ConstraintLayout root in slot 0 and nine views found by
 * id in slots 1 to 9. Among them are an avatar, name, online and checked texts, two spaces and a
 * group. The one-argument constructor maps all ten views. The array constructor passes them to
 * ItemRoomShareAvatarBinding, whose rootLayout receives slot 0. No data is bound, so the single
 * dirty bit is only set and cleared.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dallenia.chatroom.R;

public class UserCheckItemBinding extends ItemRoomShareAvatarBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    public long dirtyFlags;

    static {
        ViewDataBinding.IncludedLayouts includes = null;
        sIncludes = includes;
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(com.dallenia.chatroom.R.id.avatar, 1);
        sViewsWithIds.put(R.id.tv_circle, 2);
        sViewsWithIds.put(R.id.space, 3);
        sViewsWithIds.put(R.id.tv_checked, 4);
        sViewsWithIds.put(R.id.space_online, 5);
        sViewsWithIds.put(R.id.tv_online, 6);
        sViewsWithIds.put(R.id.tv_check, 7);
        sViewsWithIds.put(R.id.tv_name, 8);
        sViewsWithIds.put(R.id.group_checked, 9);
    }

    public UserCheckItemBinding(DataBindingComponent DataBindingComponent, View view) {
        // Ten slots: the root and the nine ids above.
        this(DataBindingComponent, view, ViewDataBinding.mapBindings(DataBindingComponent, view, 10, sIncludes, sViewsWithIds));
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The only dirty bit; executeBindings clears it without updating any view.
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    public UserCheckItemBinding(DataBindingComponent DataBindingComponent, View view, Object[] bindings) {
        // Arguments follow the superclass's parameter order, not slot order: slots 1, 0, 9, 3, 5,
        // 7, 4, 2, 8, 6.
        super(DataBindingComponent, view, 0, (SimpleDraweeView) bindings[1], (ConstraintLayout) bindings[0], (Group) bindings[9], (Space) bindings[3], (Space) bindings[5], (TextView) bindings[7], (TextView) bindings[4], (TextView) bindings[2], (TextView) bindings[8], (TextView) bindings[6]);
        this.dirtyFlags = -1;
        // rootLayout is assigned by the superclass from slot 0, so its tag can only be cleared
        // after super returns.
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
            // Accepts any id and stores nothing.
            return variableSet;
    }
}
