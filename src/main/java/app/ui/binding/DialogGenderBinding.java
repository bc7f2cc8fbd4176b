/*
 * Binds a gender picker with two choices. The builder's gender observable decides which pair of
 * views is selected, and a GenderPickDialog handles taps on four text views. Gender 1 selects
 * iconView and titleText, gender 2 selects arrowView and subtitleText, and any other value selects
 * none. Bits are 0x1 for the gender observable, 0x2 for the builder, 0x4 for the dialog and 0x8
 * for full invalidation.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import app.BR;
import app.ui.adapter2.CommonBindingAdapters;
import app.dialog.GenderPickDialog;

public class DialogGenderBinding extends ItemGridBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final android.view.View mboundView0;
    // variables
    // values
    // listeners
    private OnClickListenerImpl mItemOnClickAndroidViewViewOnClickListener;
    public DialogGenderBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 views, indices 0 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public DialogGenderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, for the builder's gender.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            );
        this.mboundView0 = (android.view.View) bindings[0];
        this.mboundView0.setTag(null);
        this.iconView.setTag(null);
        this.arrowView.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.valueText.setTag(null);
        this.detailText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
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
        // Only the dialog can be set by variable id, so the builder has to be passed through
        // setItemCallback directly.
        boolean variableSet = true;
        if (BR.item == variableId) {
            setItem((GenderPickDialog) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItemCallback(@Nullable GenderPickDialog.Builder itemCallback) {
        // Unlike setItem, this sends no property-change notification; it only sets the dirty bit
        // and requests a rebind.
        this.mItemCallback = itemCallback;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        super.requestRebind();
    }

    @Override
    public void setItem(@Nullable GenderPickDialog item) {
        this.mItem = item;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItemCallbackGender((ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItemCallbackGender(ObservableInt ItemCallbackGender, int fieldId) {
        // Only whole-object notifications mark bit 0x1; the ObservableInt argument itself is not
        // read.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        GenderPickDialog.Builder itemCallback = mItemCallback;
        ObservableInt itemCallbackGender = null;
        int itemCallbackGenderGet = 0;
        boolean itemCallbackGenderInt1 = false;
        boolean itemCallbackGenderInt2 = false;
        GenderPickDialog item = mItem;
        android.view.View.OnClickListener itemOnClickAndroidViewViewOnClickListener = null;

        // 0xb is gender, builder and invalidation. The dialog bit is left out, so setting the
        // dialog does not re-read gender.
        if ((dirtyFlags & 0xbL) != 0) {



                if (itemCallback != null) {
                    // read itemCallback.gender
                    itemCallbackGender = itemCallback.getGender();
                }
                // A null gender, as when there is no builder, unregisters slot 0; otherwise later
                // changes to it raise bit 0x1.
                updateRegistration(0, itemCallbackGender);


                // With no builder or observable the gender stays 0, which selects neither option.
                if (itemCallbackGender != null) {
                    // read itemCallback.gender.get()
                    itemCallbackGenderGet = itemCallbackGender.get();
                }


                // read itemCallback.gender.get() == 1
                itemCallbackGenderInt1 = (itemCallbackGenderGet) == (1);
                // read itemCallback.gender.get() == 2
                itemCallbackGenderInt2 = (itemCallbackGenderGet) == (2);
        }
        if ((dirtyFlags & 0xcL) != 0) {



                // One listener is created lazily and retargeted. A null dialog leaves the local
                // null, and the four views lose their click listeners below.
                if (item != null) {
                    // read item::onClick
                    itemOnClickAndroidViewViewOnClickListener = (((mItemOnClickAndroidViewViewOnClickListener == null) ? (mItemOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mItemOnClickAndroidViewViewOnClickListener).setValue(item));
                }
        }
        // batch finished
        if ((dirtyFlags & 0xbL) != 0) {
            // api target 1

            CommonBindingAdapters.setSelectedState(this.iconView, itemCallbackGenderInt1);
            // Example: gender 2 gives false, true, false, true for iconView, arrowView, titleText
            // and subtitleText.
            CommonBindingAdapters.setSelectedState(this.arrowView, itemCallbackGenderInt2);
            CommonBindingAdapters.setSelectedState(this.titleText, itemCallbackGenderInt1);
            CommonBindingAdapters.setSelectedState(this.subtitleText, itemCallbackGenderInt2);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // api target 1

            this.titleText.setOnClickListener(itemOnClickAndroidViewViewOnClickListener);
            this.subtitleText.setOnClickListener(itemOnClickAndroidViewViewOnClickListener);
            this.valueText.setOnClickListener(itemOnClickAndroidViewViewOnClickListener);
            // All four views share one listener, so each tap reaches the same dialog.onClick with
            // the tapped view.
            this.detailText.setOnClickListener(itemOnClickAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private GenderPickDialog value;
        public OnClickListenerImpl setValue(GenderPickDialog value) {
            this.value = value;
            // Returns null for a null dialog, so no listener is attached without a target.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClick(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
