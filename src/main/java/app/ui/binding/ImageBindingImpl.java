/*
 * Concrete binding for a dialog layout with a background image, icons and three text views, built
 * on the abstract DialogGiftTipsBinding. It stores two variables, a ConfirmDialog view model and a
 * ConfirmDialog.Builder click handler, alongside a dirty-flag word. Setting the view model raises
 * a bit and schedules a pass. Each pass that sees the view-model or full-rebind bit hands the
 * current view model to the debounced-click adapter for seven views. The view found by id iv_bg is
 * the one slot left out of that loop.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.adapter2.CommonBindingAdapters;
import app.game.dialog.ConfirmDialog;
import com.dallenia.star.R;

public class ImageBindingImpl extends DialogGiftTipsBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // iv_bg has no binding tag, so mapBindings locates it by id and puts it in slot 7, the
        // last of the 8 slots.
        sViewsWithIds.put(R.id.iv_bg, 7);
    }

    private final FrameLayout container;

    public ImageBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Eight slots: 0 is the root frame, 1 to 6 come from binding tags and 7 comes from the id
        // map.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    public ImageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent's parameter order decides which slot becomes which field. If the layout's tag
        // numbering changes, these indexes must change with it.
        super(bindingComponent, root, 0
            , (RelativeLayout) bindings[1]
            , (ImageView) bindings[7]
            , (ImageView) bindings[6]
            , (ImageView) bindings[2]
            , (TextView) bindings[5]
            , (TextView) bindings[4]
            , (TextView) bindings[3]
            );
        // Clears the binding tags on the seven tagged views. The id-located view in slot 7 has
        // none to clear.
        this.root.setTag(null);
        this.badge.setTag(null);
        this.icon.setTag(null);
        this.container = (FrameLayout) bindings[0];
        this.container.setTag(null);
        this.title.setTag(null);
        this.subtitle.setTag(null);
        this.action.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 marks a full rebind. Assigning it also clears the view-model bit 0x1.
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
    public void setClickHandler(ConfirmDialog.Builder clickHandler) {
        this.clickHandler = clickHandler;
    }

    @Override
    public void setViewModel(ConfirmDialog viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // Raises the view-model bit so the next pass hands the new value to every clickable
            // view.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once, after the flags are taken, so all seven views receive the same instance.
        ConfirmDialog viewModel = this.viewModel;
        // The mask 0x5 combines the view-model bit 0x1 with the full-rebind bit 0x4. After
        // construction the flags are 0x4, so this block runs with the current view model, which is
        // null if setViewModel has not been called. A later setViewModel adds 0x1 and the block
        // runs again.
        if ((dirtyFlags & 0x5L) != 0) {
            CommonBindingAdapters.setDebouncedClick(this.root, viewModel);
            CommonBindingAdapters.setDebouncedClick(this.badge, viewModel);
            CommonBindingAdapters.setDebouncedClick(this.icon, viewModel);
            CommonBindingAdapters.setDebouncedClick(this.container, viewModel);
            CommonBindingAdapters.setDebouncedClick(this.title, viewModel);
            CommonBindingAdapters.setDebouncedClick(this.subtitle, viewModel);
            CommonBindingAdapters.setDebouncedClick(this.action, viewModel);
        }
    }

    // pending rebind flags, all set until the first binding pass
    private long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Ids other than clickHandler and viewModel return false. The casts throw
        // ClassCastException for a non-null value of the wrong type.
        if (app.BR.clickHandler == variableId) {
            setClickHandler((ConfirmDialog.Builder) variable);
        }
        else if (app.BR.viewModel == variableId) {
            setViewModel((ConfirmDialog) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
}
