package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import c.k.e_2;

/**
 * Built over an array of root views. Only the first one is handed to the parent as the root.
 */
public class CountDownViewBindingImpl extends CountDownViewBinding {

    @Nullable
    public static final j sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;

    public long dirtyFlags = -1L;

    public CountDownViewBindingImpl(@Nullable e_2 bindingComponent, @NonNull View[] root) {
        // There is one binding entry, the ImageView at index 0, and no id map.
        this(bindingComponent, root, ViewDataBinding.B(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    public CountDownViewBindingImpl(e_2 bindingComponent, View[] root, Object[] bindings) {
        super(bindingComponent, root[0], 0, (ImageView)bindings[0]);
        countImage.setTag(null);
        this.M(root);
        x();
    }

    @Override
    public void x() {
        synchronized(this) {
            this.dirtyFlags = 1L;
        }

        this.G();
    }

    @Override
    public boolean v() {
        synchronized(this) {
            // Read under the same lock that x() and l() use when they write the flags.
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public boolean C(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void l() {
        synchronized(this) {
            this.dirtyFlags = 0L;
        }
    }
}
