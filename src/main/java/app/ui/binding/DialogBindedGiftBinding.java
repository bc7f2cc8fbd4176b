/*
 * Binds a gift popup's layout. Five views are mapped into ItemInfoBinding, and two
 * PositionClickListeners created in the constructor route taps on the logo and the name back to
 * this binding's onItemClick. onItemClick forwards each tap to the current GiftPopupDialog. The
 * listeners are attached only on the invalidateAll bit 0x2, because they read the view model at
 * tap time and so need no rebind when setViewModel sets 0x1.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.BR;
import app.gift.popup.GiftPopupDialog;

public class DialogBindedGiftBinding extends ItemInfoBinding implements app.ui.click.PositionClickListener.ItemClickCallback {
    // listeners
    private final android.view.View.OnClickListener mCallback1;
    /**
     * Source id 2 belongs to the name text and id 1 to the logo. onItemClick receives these ids
     * but does not act on them.
     */
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;
    public DialogBindedGiftBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots, indices 0 to 4, with no id or include lookup tables.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public DialogBindedGiftBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[1]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        this.root.setTag(null);
        this.logo.setTag(null);
        this.avatar.setTag(null);
        this.infoContainer.setTag(null);
        this.name.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new app.ui.click.PositionClickListener(this, 1);
        // Both listeners exist before invalidateAll, so the first pass attaches non-null
        // listeners.
        mCallback2 = new app.ui.click.PositionClickListener(this, 2);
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
        if (BR.viewModel == variableId) {
            // A non-GiftPopupDialog object for BR.viewModel throws ClassCastException. Any other
            // id returns false.
            setViewModel((GiftPopupDialog) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable GiftPopupDialog viewModel) {
        // The field is what onItemClick reads, so the next tap reaches the new model even though
        // executeBindings skips bit 0x1.
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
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
        // Example: after setViewModel alone the flags are 0x1, and 0x1 & 0x2 = 0, so nothing is
        // reattached. The listeners from the first pass already forward to the new model.
        if ((dirtyFlags & 0x2L) != 0) {
            app.ui.adapter2.CommonBindingAdapters.setDebouncedClick(this.logo, mCallback1);
            app.ui.adapter2.CommonBindingAdapters.setDebouncedClick(this.name, mCallback2);
        }
    }
    // callback impls: the close logo (a cancel) and the confirm text run viewModel::onClick
    @Override
    public final void onItemClick(int sourceId , android.view.View callbackArg_0) {
        // viewModel
        GiftPopupDialog viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = (viewModel) != (null);
        // sourceId is not read, so both views reach the same onClick. A tap while the view model
        // is null does nothing.
        if (viewModelJavaLangObjectNull) {
            viewModel.onClick(callbackArg_0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
