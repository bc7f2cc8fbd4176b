/*
 * Binds a room-exit dialog layout of nine views to one dialog variable, whose only effect is to
 * become the click listener of three views. setDialog stores the dialog, sets bit 0x1 and requests
 * a rebind, and the constructor's invalidate sets 0x2. executeBindings copies and clears the bits
 * and reattaches the listeners when either bit is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.BR;
import com.dallenia.chatroom.room.view.dialog.RoomExitDialog;

public class DialogRoomExitBinding extends RoomExitDialogBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;
    public DialogRoomExitBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots, one per view, from the root layout at 0 to the cancel text at 8. All are
        // found by their binding tags, since no view is looked up by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    public DialogRoomExitBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.Space) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            );
        this.rootLayout.setTag(null);
        this.bgImage.setTag(null);
        this.closeIcon.setTag(null);
        this.shareIcon.setTag(null);
        this.spacer.setTag(null);
        this.titleText.setTag(null);
        this.contentText.setTag(null);
        this.confirmText.setTag(null);
        this.cancelText.setTag(null);
        setRootTag(root);
        // Bit 0x2 makes the first pass attach the listeners even before any dialog is set; in that
        // case they are attached as null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
        // Only the dialog variable is accepted; any other id returns false.
        if (BR.dialog == variableId) {
            setDialog((RoomExitDialog) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDialog(@Nullable RoomExitDialog dialog) {
        this.mDialog = dialog;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.dialog);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Because the bits are copied and cleared under the lock, a setDialog that lands
            // during the pass marks a fresh bit for the next pass.
            mDirtyFlags = 0;
        }
        RoomExitDialog dialog = mDialog;
        // The background, share icon, spacer, title and content views get no binding here; only
        // their tags were cleared.
        if ((dirtyFlags & 0x3L) != 0) {
            // android:onClick="@{dialog}" on the close, confirm and cancel views
            this.closeIcon.setOnClickListener(dialog);
            this.confirmText.setOnClickListener(dialog);
            this.cancelText.setOnClickListener(dialog);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
