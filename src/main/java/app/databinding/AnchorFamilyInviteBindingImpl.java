/*
 * Wires the anchor family invite dialog: it maps the inflated views into the base class fields and
 * routes taps on the close and OK texts to the click proxy. Each text gets a ClickHandlerImpl
 * tagged with source id 1 or 2, passed to CommonBindingAdapters.setDebouncedClick once
 * executeBindings sees flag 0x2 from invalidateAll. A tap calls back into onItemClick, which reads
 * mClickProxy at that moment, so a proxy set later takes effect without the listeners being
 * reinstalled. mDirtyFlags, guarded by synchronized(this), records pending work between the
 * setters and executeBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.BR;
import app.listener.ClickHandlerImpl;

import com.dallenia.chatroom.R;
import com.dallenia.chatroom.room.view.dialog.AnchorFamilyInviteDialogFragment;

public class AnchorFamilyInviteBindingImpl extends AnchorFamilyInviteBinding implements ClickHandlerImpl.ClickHandler {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout ids to slots in the bindings array; slots 0, 1 and 2 (the root, close text and
     * OK text) are not in this table.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_tile, 3);
        sViewsWithIds.put(R.id.tv_members_circle, 4);
        sViewsWithIds.put(R.id.tv_members_tile, 5);
        sViewsWithIds.put(R.id.rv_members, 6);
        sViewsWithIds.put(R.id.tv_family_circle, 7);
        sViewsWithIds.put(R.id.tv_family_tile, 8);
        sViewsWithIds.put(R.id.rv_family, 9);
    }
    // variables
    @Nullable
    public final android.view.View.OnClickListener mCallback1;
    /**
     * Listener for source id 2, the OK text; mCallback1 above is source id 1, the close text.
     */
    @Nullable
    public final android.view.View.OnClickListener mCallback2;

    public AnchorFamilyInviteBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 is the size of the bindings array, slots 0 to 9, one more than the highest slot in
        // sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    public AnchorFamilyInviteBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 local fields because nothing observable is watched, which is why onFieldChange
        // never has work. Each cast must match both the parent constructor's parameter order and
        // the view type at that slot, or a ClassCastException is thrown.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        // Clears the tags of the three views that are not in sViewsWithIds.
        this.mainLayout.setTag(null);
        this.closeText.setTag(null);
        this.okText.setTag(null);
        // Links the root view to this binding so the library can find the binding from the view
        // later.
        setRootTag(root);
        // listeners
        mCallback1 = new ClickHandlerImpl(this, 1);
        // Both listeners exist before invalidateAll, so the first executeBindings has them to
        // install.
        mCallback2 = new ClickHandlerImpl(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only flag 0x2, the one executeBindings tests before installing the
                // listeners. The clickProxy flag 0x1 is left clear because no bound view reads the
                // proxy.
                mDirtyFlags = 0x2L;
        }
        // Asks the library to run executeBindings instead of calling it directly.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set flag, 0x1 or 0x2, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change is ever handled.
        return false;
    }

    @Override
    public void setClickProxy(@Nullable AnchorFamilyInviteDialogFragment.ClickProxy ClickProxy) {
        // Stored before the flag is set, so a tap that lands after this line already sees the new
        // proxy.
        this.mClickProxy = ClickProxy;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // The rebind that follows finds only flag 0x1, which executeBindings ignores; the
        // listeners stay as they are.
        notifyPropertyChanged(BR.clickProxy);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock, so a setter that runs during this method
        // leaves its flag for the next pass instead of losing it.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only a full invalidation installs the listeners. For example, setClickProxy alone leaves
        // dirtyFlags at 0x1, and 0x1 & 0x2 is 0, so nothing is rebound.
        if ((dirtyFlags & 0x2L) != 0) {
            app.ui.adapter2.CommonBindingAdapters.setDebouncedClick(this.closeText, mCallback1);
            app.ui.adapter2.CommonBindingAdapters.setDebouncedClick(this.okText, mCallback2);
        }
    }
    // callback impls
    @Override
    public final void onItemClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the id given to ClickHandlerImpl in the constructor: 1 for the close text, 2
        // for the OK text. Any other id is ignored.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // clickProxy
                AnchorFamilyInviteDialogFragment.ClickProxy clickProxy = this.mClickProxy;
                // clickProxy != null
                boolean clickProxyJavaLangObjectNull = false;



                clickProxyJavaLangObjectNull = (clickProxy) != (null);
                if (clickProxyJavaLangObjectNull) {



                    // With no proxy set, a tap on the close text is dropped without effect.
                    clickProxy.onClose();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // clickProxy
                AnchorFamilyInviteDialogFragment.ClickProxy clickProxy = this.mClickProxy;
                // clickProxy != null
                boolean clickProxyJavaLangObjectNull = false;



                clickProxyJavaLangObjectNull = (clickProxy) != (null);
                if (clickProxyJavaLangObjectNull) {



                    // Same as the close branch, but calls onOk.
                    clickProxy.onOk();
                }
                break;
            }
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): clickProxy
        flag 1 (0x2L): null
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the clickProxy id is accepted; the cast throws ClassCastException if the value has
        // another type.
        if (BR.clickProxy == variableId) {
            setClickProxy((AnchorFamilyInviteDialogFragment.ClickProxy) variable);
        }
        else {
            // Any other id is refused and reported as false.
            variableSet = false;
        }
            return variableSet;
    }
}
