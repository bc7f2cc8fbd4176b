/*
 * Binds a level-up dialog layout. A LevelUpDialog.Builder supplies the level text shown in
 * nameText and a drawable id for iconView, and a LevelUpDialog receives taps on valueText. With no
 * observable slots, Builder values are read only when the builder is set or the whole binding is
 * invalidated, so later changes inside its observables do not trigger a rebind. Bits are 0x1 for
 * the builder, 0x2 for the dialog and 0x4 for full invalidation.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import app.game.dialog.LevelUpDialog;
import androidx.databinding.DataBindingComponent;

public class DialogGameLevelUpBinding extends ItemRelativeBinding implements app.ui.click.PositionClickListener.ItemClickCallback {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final android.view.View mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback1;
    public DialogGameLevelUpBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public DialogGameLevelUpBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable slots, matching onFieldChange always returning false.
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (RelativeLayout) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            );
        this.mboundView0 = (android.view.View) bindings[0];
        this.mboundView0.setTag(null);
        ((android.view.View) bindings[1]).setTag(null);
        ((android.view.View) bindings[2]).setTag(null);
        ((android.view.View) bindings[3]).setTag(null);
        ((android.view.View) bindings[4]).setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new app.ui.click.PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
        if (app.BR.listener == variableId) {
            setListener((LevelUpDialog.Builder) variable);
        }
        else if (app.BR.item == variableId) {
            setItem((LevelUpDialog) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setListener(@Nullable LevelUpDialog.Builder listener) {
        // Stored in mItemListener, the field executeBindings reads.
        this.mItemListener = listener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(app.BR.listener);
        super.requestRebind();
    }

    @Override
    public void setItem(@Nullable LevelUpDialog item) {
        this.mItem = item;
        synchronized(this) {
            // Bit 0x2 is in none of executeBindings' masks, because the dialog is only read when a
            // tap arrives in onItemClick, so setting it needs no view update.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(app.BR.item);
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
        LevelUpDialog.Builder listener = mItemListener;
        java.lang.String listenerLevelTextGet = null;
        int listenerProgressGet = 0;

        // 0x5 is the builder bit plus full invalidation.
        if ((dirtyFlags & 0x5L) != 0) {
            if (listener != null) {
                // read listener.levelText.get(), listener.progress.get()
                listenerLevelTextGet = listener.getLevelText().get();
                listenerProgressGet = listener.getProgress().get();
            }
        }
        // batch finished
        if ((dirtyFlags & 0x5L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, listenerLevelTextGet);
            // A progress of 0, which is also the value when the builder is null, leaves iconView's
            // image unchanged instead of passing 0 to setImageRes. Example: a builder with
            // progress 0 updates nameText but leaves the icon untouched.
            if (listenerProgressGet != 0) {
                app.ui.adapter2.CommonBindingAdapters.setImageRes(this.iconView, listenerProgressGet);
            }
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // The listener only needs attaching once, so only the invalidation bit triggers it,
            // and it stays on valueText across later rebinds.
            app.ui.adapter2.CommonBindingAdapters.setDebouncedClick(this.valueText, mCallback1);
        }
    }
    // callback impls: the close button runs item::onClick
    @Override
    public final void onItemClick(int sourceId , android.view.View callbackArg_0) {
        // item
        LevelUpDialog item = mItem;
        // item != null
        boolean itemJavaLangObjectNull = (item) != (null);
        // mItem is read at tap time, so a dialog set after binding is used; with none set the tap
        // does nothing.
        if (itemJavaLangObjectNull) {
            item.onClick(callbackArg_0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
