/*
 * Binds a small avatar header that has no data variables. The constructor maps three views from
 * the inflated tree and hands the avatar image, root layout and tip text to the parent binding. It
 * then schedules one rebind, which only clears the dirty flag.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;

import xiaofei.library.hermes.R;

public class MineHeaderBinding extends ItemAvatarBinding {
    
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Puts two layout ids in slots 1 and 2 of the array that mapBindings fills. With the root in
     * slot 0, that array needs the size of 3 passed in the constructor.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags;
    
    static {
        sViewsWithIds.put(R.id.iamgeView, 1);
        sViewsWithIds.put(R.id.tip, 2);
    }
    
    public MineHeaderBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds));
    }
    
    public MineHeaderBinding(DataBindingComponent bindingComponent, View view, Object[] views) {
        super(bindingComponent, view, 0, (SimpleDraweeView) views[1], (ConstraintLayout) views[0], (TextView) views[2]);
        // -1 marks everything dirty until invalidateAll narrows it to 1.
        this.mDirtyFlags = -1;
        // Clears the tag mapBindings used to find this view, now that a field holds it.
        this.avatarView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
    
    @Override
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }
    
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is ever registered, so no change is handled.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        // Reports any variable id as set without storing it, since executeBindings reads no
        // variable.
        boolean variableSet = true;
            return variableSet;
    }
}
