/*
 * Binds a dialog layout with a root view and three text views to two variables: a builder that
 * supplies the content, negative and positive strings, and a dialog that receives clicks. Each
 * setter stores its variable, sets its dirty bit and requests a rebind. executeBindings later
 * copies and clears the bits and redoes only the groups that depend on them. Bit 0x1 is the
 * builder, 0x2 the dialog and 0x4 the full invalidate that the constructor triggers.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.BR;
import com.dallenia.chatroom.room.view.dialog.NoActionDialog;

public class DialogNoactionLayoutBinding extends NoActionDialogBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final android.view.View mboundView0;
    public DialogNoactionLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root at index 0 and the cancel, confirm and content text views at 1 to
        // 3. sViewsWithIds is null, so every view is found by its binding tag rather than by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public DialogNoactionLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.view.View) bindings[0];
        // Clearing each view's tag removes the marker mapBindings used to find it.
        this.mboundView0.setTag(null);
        this.cancelButton.setTag(null);
        this.confirmButton.setTag(null);
        this.contentText.setTag(null);
        // Records this binding on the inflated root so it can be looked up from that view later.
        setRootTag(root);
        // Replaces the all-ones initial flags with the full-invalidate bit 0x4, so the first pass
        // binds both the texts and the listeners.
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
        // Any id other than the two variables returns false, so a caller can tell the layout has
        // no such variable.
        if (BR.dialogBuilder == variableId) {
            setDialogBuilder((NoActionDialog.NoActionDialogDialogBuilder) variable);
        }
        else if (BR.dialog == variableId) {
            setDialog((NoActionDialog) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDialogBuilder(@Nullable NoActionDialog.NoActionDialogDialogBuilder dialogBuilder) {
        this.mDialogBuilder = dialogBuilder;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    @Override
    public void setDialog(@Nullable NoActionDialog dialog) {
        this.mDialog = dialog;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Only the dialog setter notifies observers of its property; the builder setter just marks
        // its bit.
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
            mDirtyFlags = 0;
        }
        NoActionDialog.NoActionDialogDialogBuilder dialogBuilder = mDialogBuilder;
        NoActionDialog dialog = mDialog;
        java.lang.String dialogBuilderContent = null;
        java.lang.String dialogBuilderNegativeText = null;
        java.lang.String dialogBuilderPositiveText = null;

        // Mask 0x5 is builder or full invalidate. Example: after only setDialogBuilder the flags
        // are 0x1. 0x1 & 0x5 is nonzero, so the texts rebind, while 0x1 & 0x6 is zero, so the
        // listeners stay as they are.
        if ((dirtyFlags & 0x5L) != 0) {
                // With a null builder the three strings stay null and null is passed to each text
                // view.
                if (dialogBuilder != null) {
                    // read dialogBuilder.content
                    dialogBuilderContent = dialogBuilder.getContent();
                    // read dialogBuilder.negativeText
                    dialogBuilderNegativeText = dialogBuilder.negativeText;
                    // read dialogBuilder.positiveText
                    dialogBuilderPositiveText = dialogBuilder.positiveText;
                }
        }
        // batch finished
        if ((dirtyFlags & 0x5L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cancelButton, dialogBuilderNegativeText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.confirmButton, dialogBuilderPositiveText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.contentText, dialogBuilderContent);
        }
        // Mask 0x6 is dialog or full invalidate. Both buttons share the dialog as their click
        // listener, and a null dialog leaves them with no listener.
        if ((dirtyFlags & 0x6L) != 0) {
            // api target 1

            this.cancelButton.setOnClickListener(dialog);
            this.confirmButton.setOnClickListener(dialog);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
