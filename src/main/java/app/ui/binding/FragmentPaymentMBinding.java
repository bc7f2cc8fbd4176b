/*
 * Binds a payment screen made of a RecyclerView at slot 1 and a clickable view at slot 2, whose
 * taps go to paymentItem.onPayClick. The click listener is attached once, on the full-rebind pass
 * (bit 0x2) that the constructor's invalidateAll schedules. The handler is looked up at tap time,
 * so setPaymentItem needs to reattach nothing. setVariable accepts no id, so the handler is set
 * only through setPaymentItem.
 */
package app.ui.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.dallenia.star.billing.page.PaymentMFragment;
import androidx.databinding.DataBindingComponent;

public class FragmentPaymentMBinding extends PaymentListBinding implements app.ui.click.PositionClickListener.ItemClickCallback {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    private final android.view.View.OnClickListener mCallback1;
    @NonNull
    public final android.view.View mboundView0;
    @NonNull
    public final android.view.View mboundView2;
    public FragmentPaymentMBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root is at 0, the list at 1 and the pay view at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public FragmentPaymentMBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (RecyclerView) bindings[1]
            );
        this.mboundView0 = (android.view.View) bindings[0];
        this.mboundView0.setTag(null);
        ((android.view.View) bindings[1]).setTag(null);
        this.mboundView2 = (android.view.View) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Created before invalidateAll so the first pass has a listener to attach. The 1 is the
        // sourceId that onItemClick checks.
        mCallback1 = new app.ui.click.PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-rebind bit, and it is the only bit executeBindings tests.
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
        // No variable id is accepted here, so every call returns false.
        variableSet = false;
            return variableSet;
    }

    @Override
    public void setPaymentItem(@Nullable PaymentMFragment.PayClickHandler payClickHandler) {
        this.paymentItem = payClickHandler;
        synchronized(this) {
            // Bit 0x1 records the new handler, but the rebind it requests changes no view.
            mDirtyFlags |= 0x1L;
        }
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
        if ((dirtyFlags & 0x2L) != 0) {
            app.ui.adapter2.CommonBindingAdapters.setDebouncedClick(this.mboundView2, mCallback1);
        }
    }

    @Override
    public final void onItemClick(int sourceId, android.view.View callbackArg_0) {
        // the paymentItem is read at click time; without one a tap does nothing
        PaymentMFragment.PayClickHandler paymentItem = this.paymentItem;
        if (paymentItem == null) {
            return;
        }
        // Only sourceId 1 exists, from the listener made in the constructor; any other id is
        // ignored.
        switch(sourceId) {
            case 1: {
                paymentItem.onPayClick();
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
