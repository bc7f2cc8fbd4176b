/*
 * Binds a match notice dialog's layout of twelve views and makes the dialog object the click
 * listener of its title and name texts. setDialog and setVariable store the dialog, set bit 0x1,
 * notify observers and request a rebind, and invalidateAll sets bit 0x2. executeBindings clears
 * the flags and, when either bit is set, installs the stored dialog as the listener of both texts.
 */
package app.ui.bindings;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.BR;
import com.dallenia.chatroomsignal.widgets.dialog.MatchNotifyDialog;

public class DialogMatchNotifyBindingImpl extends DialogMatchNotifyBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;
    public DialogMatchNotifyBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Twelve slots are collected, and the root layout is slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    public DialogMatchNotifyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments are not in slot order: slot 1, the animation view, comes first and the
        // root layout from slot 0 comes second, matching the superclass's parameter order.
        super(bindingComponent, root, 0
            , (com.opensource.svgaplayer.SVGAImageView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (com.dallenia.star.baselib.ui.view.CircleProgressView) bindings[5]
            , (android.widget.Space) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            );
        this.svgaImage.setTag(null);
        this.rootLayout.setTag(null);
        this.avatarImage.setTag(null);
        this.leftImage.setTag(null);
        this.rightImage.setTag(null);
        this.progressView.setTag(null);
        this.spacer.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.ageText.setTag(null);
        this.nameText.setTag(null);
        this.countText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-rebind bit, and it is set on its own so that 0x1 keeps meaning
                // only that the dialog changed.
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
        // Only BR.dialog is accepted, and the value is cast to MatchNotifyDialog, so another type
        // for this id throws ClassCastException. Other ids return false.
        if (BR.dialog == variableId) {
            setDialog((MatchNotifyDialog) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDialog(@Nullable MatchNotifyDialog dialog) {
        this.mDialog = dialog;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of the dialog property are notified before the rebind is queued.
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
            // The flags are taken and reset under the lock, so a setDialog made during the bind is
            // kept for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MatchNotifyDialog dialog = mDialog;

        // Example: setDialog sets 0x1 and the first bind sets 0x2, and 0x1 & 0x3 and 0x2 & 0x3 are
        // both non-zero, so either one reinstalls the listeners.
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            this.titleText.setOnClickListener(dialog);
            // The same dialog handles clicks on both texts, and a null dialog passes null to both
            // calls and removes their listeners.
            this.nameText.setOnClickListener(dialog);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
