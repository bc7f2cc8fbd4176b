/*
 * Binds a payment-choice dialog's layout. Eight views are mapped and handed to OptionsBinding, and
 * the PaymentChoiceDialog given to setPresenter becomes the click listener of three of them.
 * setPresenter records the dialog and sets dirty bit 0x1, and invalidateAll sets 0x2. On either
 * bit, executeBindings reattaches the listeners with whatever presenter is current.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import app.gift.popup.PaymentChoiceDialog;
import androidx.databinding.DataBindingComponent;

public class DialogBindBinding extends OptionsBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final android.view.View mboundView0;
    public DialogBindBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots, indices 0 to 7. With both lookup tables null, no slot is filled by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    public DialogBindBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[0]
            , (ImageView) bindings[1]
            , (LinearLayout) bindings[2]
            , (LinearLayout) bindings[3]
            , (LinearLayout) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[6]
            , (TextView) bindings[7]
            );
        // Slot 0 is also handed to the base as its ConstraintLayout, so mboundView0 and that field
        // are the same view.
        this.mboundView0 = (android.view.View) bindings[0];
        this.mboundView0.setTag(null);
        ((android.view.View) bindings[1]).setTag(null);
        ((android.view.View) bindings[2]).setTag(null);
        ((android.view.View) bindings[3]).setTag(null);
        ((android.view.View) bindings[4]).setTag(null);
        ((android.view.View) bindings[5]).setTag(null);
        ((android.view.View) bindings[6]).setTag(null);
        ((android.view.View) bindings[7]).setTag(null);
        setRootTag(root);
        // Tags are cleared first. This call then replaces the all-ones initializer value with 0x2
        // so the first pass binds the listeners.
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
        if (app.BR.presenter == variableId) {
            // Only BR.presenter is accepted, and its object must be a PaymentChoiceDialog or the
            // cast throws. Other ids return false.
            setPresenter((PaymentChoiceDialog) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPresenter(@Nullable PaymentChoiceDialog presenter) {
        // The field is written outside the lock. executeBindings reads it only after taking the
        // flags, so a rebind requested here sees the new value.
        this.presenter = presenter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(app.BR.presenter);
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
        PaymentChoiceDialog presenter = this.presenter;
        // Example: after construction the flags are 0x2, and 0x2 & 0x3 = 0x2. The listeners are
        // therefore set even while the presenter is still null, which leaves the three views with
        // no click listener.
        if ((dirtyFlags & 0x3L) != 0) {
            // the dialog handles its options' taps (onClick): phone, Facebook, close
            this.thirdLayout.setOnClickListener(presenter);
            this.secondLayout.setOnClickListener(presenter);
            // The dialog itself is the listener, with no wrapper, so its onClick receives the
            // tapped view and must tell the three apart.
            this.imageView.setOnClickListener(presenter);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
