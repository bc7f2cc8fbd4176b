/*
 * Binds a room-info dialog's layout to EditProfileBinding's six views, but binds no values into
 * them. The two typed setters store a RoomInfoDialog and its Builder and set dirty bits 0x1 and
 * 0x2, and invalidateAll sets 0x4. executeBindings only clears the bits. setVariable reports every
 * id as unknown, so values arrive only through the typed setters.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.dialog.RoomInfoDialog;

public class DialogCreateRoomBinding extends EditProfileBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final android.view.View mboundView0;
    public DialogCreateRoomBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots, indices 0 to 5. Slot 0 becomes mboundView0 and the rest go to the base.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public DialogCreateRoomBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (android.view.View) bindings[0];
        this.mboundView0.setTag(null);
        this.inputField.setTag(null);
        this.avatarImage.setTag(null);
        this.avatarView.setTag(null);
        this.nameText.setTag(null);
        this.hintText.setTag(null);
        setRootTag(root);
        // This runs after the field initializer, replacing all ones with 0x4.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
        // False is returned for every id, including any meant for the two setters below.
        variableSet = false;
            return variableSet;
    }

    @Override
    public void setFragmentBindingSpec(@Nullable RoomInfoDialog fragmentBindingSpec) {
        this.fragmentBindingSpec = fragmentBindingSpec;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Unlike the setters in the other dialog bindings, this one sends no
        // notifyPropertyChanged, only a rebind request.
        super.requestRebind();
    }

    @Override
    public void setFragmentBinding(@Nullable RoomInfoDialog.Builder fragmentBinding) {
        this.fragmentBinding = fragmentBinding;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Bit 0x2 marks the builder. Like 0x1, it is only cleared by executeBindings.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole pass. It is what lets hasPendingBindings turn false
            // after a rebind, while the views keep whatever the layout gave them.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
