/*
 * Binds a bottom sheet layout whose root LinearLayout holds a ViewPager2, a close icon and three
 * text views, and wires four of those views to a RevenueBottomSheet.ClickProxy. Setting the proxy,
 * directly or through setVariable, marks bit 0x1 and requests a rebind, while the constructor's
 * invalidateAll marks bit 0x2. executeBindings then reads the current proxy once and, when it is
 * non-null, installs fresh lambdas that call close, switchIncome, switchRecent or switchTotal on
 * it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.BR;
import com.dallenia.chatroom.room2.view.RevenueBottomSheet;

public class FragmentRevenueBinding extends RevenueBottomSheetBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;
    public FragmentRevenueBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array holds 6 slots: the root in slot 0 and the five views handed to the super
        // constructor in slots 1 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public FragmentRevenueBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.viewpager2.widget.ViewPager2) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing the tags drops the binding markers that mapBindings used to locate these views.
        this.mboundView0.setTag(null);
        this.pager.setTag(null);
        this.closeIcon.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.confirmText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so a pending proxy bit is dropped, but bit 0x2
                // alone still passes the 0x3 test in executeBindings.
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
        if (BR.clickProxy == variableId) {
            // Any id other than clickProxy is left unset and reported with false. A value of
            // another type fails the cast with a ClassCastException.
            setClickProxy((RevenueBottomSheet.ClickProxy) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickProxy(@Nullable RevenueBottomSheet.ClickProxy clickProxy) {
        this.mClickProxy = clickProxy;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.clickProxy);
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
        final RevenueBottomSheet.ClickProxy clickProxy = mClickProxy;
        // Either bit triggers this block. Each lambda captures the local proxy, so a later
        // setClickProxy needs another pass here to replace them. With a null proxy, no listener is
        // installed on this pass.
        if ((dirtyFlags & 0x3L) != 0 && clickProxy != null) {
            // android:onClick="@{() -> clickProxy.close()/switchIncome()/switchRecent()/switchTotal()}"
            this.closeIcon.setOnClickListener(v -> clickProxy.close());
            this.titleText.setOnClickListener(v -> clickProxy.switchIncome());
            this.subtitleText.setOnClickListener(v -> clickProxy.switchRecent());
            this.confirmText.setOnClickListener(v -> clickProxy.switchTotal());
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
