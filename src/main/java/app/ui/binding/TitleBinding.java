package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * The layout is a single TextView that is also the root, so no id map is needed.
 */
public class TitleBinding extends EmptyStateBinding {

    public static final ViewDataBinding.j sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;
    public long mDirtyFlags = -1;
    public final TextView mTextView;

    public TitleBinding(c.k.e_2 component, View view) {
        // One slot, holding the root text view at index 0.
        this(component, view, ViewDataBinding.A(component, view, 1, sIncludes, sViewsWithIds));
    }

    @Override
    public void l() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
    
    @Override
    public boolean v() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void x() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        G();
    }

    public TitleBinding(c.k.e_2 component, View view, Object[] objArr) {
        // No views are passed up, because EmptyStateBinding declares none.
        super(component, view, 0);
        this.mTextView = (TextView) objArr[0];
        this.mTextView.setTag(null);
        L(view);
        x();
    }

    /**
     * Always false, because no observed field exists.
     */
    @Override
    public boolean C(int i, Object obj, int i2) {
        return false;
    }
}
