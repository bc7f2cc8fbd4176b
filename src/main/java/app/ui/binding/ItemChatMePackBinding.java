/*
 * Maps the ten views of the pack row into ItemChatMePackBaseBinding and binds no data.
 * Construction locates the views and passes slots 1 to 9 to the parent in its parameter order. It
 * then clears their tags, registers the binding on the root and sets one pending bit, which
 * executeBindings only clears.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ItemChatMePackBinding extends ItemChatMePackBaseBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final android.view.View mboundView0;
    public ItemChatMePackBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 slots: slot 0 is the root and slots 1 to 9 are the parent's nine views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    public ItemChatMePackBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 1 and 2 become avatar and banner, and slot 3 is the container. Slots 4 to 9 become
        // chargeAmount, giftAmount, label, nameText, infoText and hintText, in that order.
        super(bindingComponent, root, 0
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[1]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            );
        this.mboundView0 = (android.view.View) bindings[0];
        this.mboundView0.setTag(null);
        this.avatar.setTag(null);
        this.banner.setTag(null);
        this.container.setTag(null);
        this.chargeAmount.setTag(null);
        this.giftAmount.setTag(null);
        this.label.setTag(null);
        this.nameText.setTag(null);
        this.infoText.setTag(null);
        this.hintText.setTag(null);
        // Sets this binding as the root's tag, so the row can be looked up from its view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
        // Every variable id is refused, since the layout declares none.
        boolean variableSet = true;
        variableSet = false;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clears the pending bit; nothing is written to the views.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
