/*
 * Binds a layout of an ImageView, a CommonTitleLayout, a ProgressBar, a RecyclerView, a ScrollView
 * and seven TextViews, and turns taps on two of the texts into calls on a
 * DiamondFragment.ExchangeActions listener. The constructor maps the twelve views, builds two
 * numbered click listeners and requests a full pass. The first executeBindings then attaches both
 * listeners through CommonBindingAdapters.setDebouncedClick. The listener is read only when a tap
 * arrives, so setListener changes no view, and dirty state in mDirtyFlags is only touched under
 * the binding's monitor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.dallenia.star.baselib.ui.view.CommonTitleLayout;
import com.dallenia.star.ui.page.DiamondFragment;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public class FragmentDiamondBinding extends BaseDiamondBinding implements app.ui.click.PositionClickListener.ItemClickCallback {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    private final android.view.View.OnClickListener mCallback1;
    private final android.view.View.OnClickListener mCallback2;
    @NonNull
    public final android.view.View mboundView0;
    public FragmentDiamondBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 13 is the root in slot 0 plus the twelve views in slots 1 to 12 that the next
        // constructor casts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    public FragmentDiamondBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order must match the BaseDiamondBinding constructor; the seven TextView slots are
        // interchangeable to the compiler, so a swap would still build and bind the wrong text.
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (CommonTitleLayout) bindings[2]
            , (ProgressBar) bindings[3]
            , (RecyclerView) bindings[4]
            , (ScrollView) bindings[5]
            , (TextView) bindings[6]
            , (TextView) bindings[7]
            , (TextView) bindings[8]
            , (TextView) bindings[9]
            , (TextView) bindings[10]
            , (TextView) bindings[11]
            , (TextView) bindings[12]
            );
        this.mboundView0 = (android.view.View) bindings[0];
        // Tags are cleared once each view sits in its slot, so no view keeps the marker the layout
        // used to find it.
        this.mboundView0.setTag(null);
        ((android.view.View) bindings[1]).setTag(null);
        ((android.view.View) bindings[2]).setTag(null);
        ((android.view.View) bindings[3]).setTag(null);
        ((android.view.View) bindings[4]).setTag(null);
        ((android.view.View) bindings[5]).setTag(null);
        ((android.view.View) bindings[6]).setTag(null);
        ((android.view.View) bindings[7]).setTag(null);
        ((android.view.View) bindings[8]).setTag(null);
        ((android.view.View) bindings[9]).setTag(null);
        ((android.view.View) bindings[10]).setTag(null);
        ((android.view.View) bindings[11]).setTag(null);
        ((android.view.View) bindings[12]).setTag(null);
        setRootTag(root);
        // Id 1 goes to textView5 and id 2 to textView6; onItemClick maps 1 to onExchangeClick and
        // 2 to onHelpClick.
        mCallback1 = new app.ui.click.PositionClickListener(this, 1);
        mCallback2 = new app.ui.click.PositionClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the full rebind and 0x1 the listener; assigning replaces the all-ones
                // start value, so after construction only 0x2 is pending.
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
        // Only the listener id is accepted; any other id returns false and sets nothing.
        if (app.BR.listener == variableId) {
            setListener((DiamondFragment.ExchangeActions) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setListener(@Nullable DiamondFragment.ExchangeActions listener) {
        this.mListener = listener;
        synchronized(this) {
            // Bit 0x1 is not tested in executeBindings, so the pass only clears it; the new
            // listener is used from the next tap.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(app.BR.listener);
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
            // Copying and zeroing under the lock means a bit set by a setter during this pass
            // starts a new pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // Only a full rebind attaches the two click listeners; later passes for 0x1 alone
            // leave them as they are.
            app.ui.adapter2.CommonBindingAdapters.setDebouncedClick(this.textView5, mCallback1);
            app.ui.adapter2.CommonBindingAdapters.setDebouncedClick(this.textView6, mCallback2);
        }
    }

    @Override
    public final void onItemClick(int sourceId, android.view.View callbackArg_0) {
        // the listener is read at click time; without one a tap does nothing
        DiamondFragment.ExchangeActions listener = mListener;
        if (listener == null) {
            return;
        }
        // A sourceId other than 1 or 2 matches no case and does nothing.
        switch(sourceId) {
            case 1: {
                listener.onExchangeClick();
                break;
            }
            case 2: {
                listener.onHelpClick();
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
