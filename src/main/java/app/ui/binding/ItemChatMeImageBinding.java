/*
 * Maps the ten views of the image row into ProgressItemBinding, including a CircleProgressView and
 * a ProgressBar, and binds no data. The constructor passes slots 1 to 9 to the parent, clears
 * every mapped view's tag and registers the binding on the root. It also marks one pending bit,
 * which executeBindings only clears.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ItemChatMeImageBinding extends ProgressItemBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final android.view.View mboundView0;
    public ItemChatMeImageBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 slots, 0 through 9. Null tables mean each view is found by binding tag, not by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    public ItemChatMeImageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts run in slot order, so a layout whose slot holds a different view type fails here
        // with ClassCastException.
        super(bindingComponent, root, 0
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[1]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[2]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (com.dallenia.star.baselib.ui.view.CircleProgressView) bindings[7]
            , (android.widget.ProgressBar) bindings[8]
            , (android.widget.TextView) bindings[9]
            );
        // The root is kept as mboundView0 because the parent receives only slots 1 to 9.
        this.mboundView0 = (android.view.View) bindings[0];
        this.mboundView0.setTag(null);
        this.avatarImage.setTag(null);
        this.backgroundImage.setTag(null);
        this.frameLayout.setTag(null);
        this.icon.setTag(null);
        this.infoLayout.setTag(null);
        this.label.setTag(null);
        this.progressView.setTag(null);
        this.progressBar.setTag(null);
        this.percentText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value makes hasPendingBindings true; one bit is enough because no
                // data is bound.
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
        boolean variableSet = true;
        variableSet = false;
            // Returns false for every variable id.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
