/*
 * Binds the cancel and confirm text views of a dialog layout to a ClickProxy variable. Two
 * ClickHandlerImpl listeners are made once in the constructor, with source ids 1 and 2. Clicks
 * come back through onItemClick, which reads the current clickProxy at click time and calls
 * onClose or onOk. setClickProxy, reached directly or through setVariable, sets dirty bit 0x1,
 * while invalidateAll sets bit 0x2. executeBindings attaches the listeners only when 0x2 is set,
 * because a changed proxy is already seen by the existing listeners.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dallenia.chatroom.R;

import app.BR;
import app.listener.ClickHandlerImpl.ClickHandler;
import app.listener.ClickHandlerImpl;
import app.ui.adapter2.CommonBindingAdapters;

public class GameSettingBindingImpl extends GameSettingDialogBinding implements ClickHandler {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 and 2 are not listed; mapBindings fills them from view tags instead of ids,
        // which is why the constructor clears the tags on tvCancel and tvConfirm.
        sViewsWithIds.put(R.id.tv_tile, 3);
        sViewsWithIds.put(R.id.tv_desc, 4);
        sViewsWithIds.put(R.id.rv_games, 5);
    }
    // listeners
    public final android.view.View.OnClickListener closeClickListener;
    public final android.view.View.OnClickListener okClickListener;

    public GameSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root, two tagged views and the three ids above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public GameSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.rootLayout.setTag(null);
        this.tvCancel.setTag(null);
        this.tvConfirm.setTag(null);
        setRootTag(root);
        // listeners
        this.closeClickListener = new ClickHandlerImpl(this, 1);
        this.okClickListener = new ClickHandlerImpl(this, 2);
        invalidateAll();
    }

    @Override
    public void setClickProxy(@Nullable com.dallenia.chatroom.room.view.dialog.GameSettingDialogFragment.ClickProxy ClickProxy) {
        this.clickProxy = ClickProxy;
        synchronized(this) {
            // OR keeps any bit already set, such as a pending 0x2 full rebind.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.clickProxy);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void onItemClick(int sourceId, android.view.View callbackArg_0) {
        switch (sourceId) {
            case 1: {
                // clickProxy != null
                boolean clickProxyJavaLangObjectNull = false;
                // clickProxy
                com.dallenia.chatroom.room.view.dialog.GameSettingDialogFragment.ClickProxy clickProxy = this.clickProxy;



                // The field is read once into a local, so the null check and the call see the same
                // proxy. With no proxy set, the click does nothing.
                clickProxyJavaLangObjectNull = (clickProxy) != (null);
                if (clickProxyJavaLangObjectNull) {



                    clickProxy.onClose();
                }
                break;
            }
            case 2: {
                // clickProxy != null
                boolean clickProxyJavaLangObjectNull = false;
                // clickProxy
                com.dallenia.chatroom.room.view.dialog.GameSettingDialogFragment.ClickProxy clickProxy = this.clickProxy;



                clickProxyJavaLangObjectNull = (clickProxy) != (null);
                if (clickProxyJavaLangObjectNull) {



                    clickProxy.onOk();
                }
                break;
            }
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and zeroed under the lock, then used outside it, so a setClickProxy
            // that runs during this pass leaves its bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // click listeners are bound only on a full rebind
        if ((dirtyFlags & 0x2L) != 0) {
            CommonBindingAdapters.setDebouncedClick(this.tvCancel, this.closeClickListener);
            CommonBindingAdapters.setDebouncedClick(this.tvConfirm, this.okClickListener);
        }
    }
    // dirty flag: 0x1 clickProxy changed, 0x2 full rebind
    public long mDirtyFlags = 0xffffffffffffffffL;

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
    public void invalidateAll() {
        synchronized(this) {
            // Plain assignment drops any pending 0x1 bit, which executeBindings ignores anyway.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.clickProxy == variableId) {
            setClickProxy((com.dallenia.chatroom.room.view.dialog.GameSettingDialogFragment.ClickProxy) variable);
        }
        else {
            // Unknown ids return false so the caller can tell the variable was not taken.
            variableSet = false;
        }
            return variableSet;
    }
}
