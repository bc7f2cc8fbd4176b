/*
 * Concrete binding for the dialog layout that gives its title and sub text views click handling
 * through the dialog object. setDialog stores the dialog, sets dirty bit 0x1, notifies listeners
 * and requests a rebind. A later executeBindings takes the flags and passes the current dialog to
 * CommonBindingAdapters.setDebouncedClick for both views. Bit 0x2 is the full refresh set by
 * invalidateAll, and setVariable routes BR.dialog to setDialog.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.BR;
import app.ui.adapter2.CommonBindingAdapters;

import com.dallenia.chatroom.R;

public class MatchingRetainDialogBindingImpl extends MatchingRetainDialogBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 3 to 6 are found by id; slots 1 and 2 are the expression-bound title and sub text
     * views; slot 0 is the root.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.cl_content, 3);
        sViewsWithIds.put(R.id.tv_content, 4);
        sViewsWithIds.put(R.id.space, 5);
        sViewsWithIds.put(R.id.iv_avatar, 6);
    }
    // views
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public MatchingRetainDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Seven slots, indexes 0 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes,
                sViewsWithIds));
    }
    public MatchingRetainDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root,
                                            Object[] bindings) {
        // The base constructor order gives the slot order 3, 6, 5, 4, 1, 2, not ascending slots.
        super(bindingComponent, root, 0
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
                , (com.facebook.drawee.view.SimpleDraweeView) bindings[6]
                , (android.widget.Space) bindings[5]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[2]
                );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Only the expression-bound views and the root have their tags cleared.
        this.titleText.setTag(null);
        this.subText.setTag(null);
 
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The full-refresh bit 0x2 is inside the 0x3 mask that executeBindings tests, so
                // the first pass always sets the click handlers.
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
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setDialog(@Nullable com.dallenia.chatroom.room.view.dialog.MatchingRetainDialog Dialog) {
        // The field is written outside the lock; only the dirty bit is set under it.
        this.mDialog = Dialog;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // notifyPropertyChanged tells property listeners, and requestRebind schedules
        // executeBindings to apply the new dialog.
        notifyPropertyChanged(BR.dialog);
        super.requestRebind();
    }
    
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags in one locked step, so a setDialog that runs during binding
        // triggers another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads the dialog once, so both views get the same object even if setDialog runs
        // meanwhile.
        com.dallenia.chatroom.room.view.dialog.MatchingRetainDialog dialog = mDialog;
        // 0x3 means the dialog changed or a full refresh was requested. A null dialog is passed
        // through unchanged.
        if ((dirtyFlags & 0x3L) != 0) {
            CommonBindingAdapters.setDebouncedClick(this.titleText, dialog);
            CommonBindingAdapters.setDebouncedClick(this.subText, dialog);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): dialog
        flag 1 (0x2L): null
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // A BR.dialog value of another type throws ClassCastException at the cast. Any other id
        // returns false, so the caller learns the variable does not belong to this layout.
        if (BR.dialog == variableId) {
            setDialog((com.dallenia.chatroom.room.view.dialog.MatchingRetainDialog) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
}
