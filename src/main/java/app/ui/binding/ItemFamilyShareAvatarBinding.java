/*
 * Concrete binding for an avatar item with a LinearLayout root, an avatar border and a name text,
 * extending AvatarTextBinding and declaring no variables. The two-argument constructor maps three
 * slots (root plus two ids), and the three-argument constructor forwards them, keeps the root,
 * tags the view and invalidates. Rebinding applies no data: executeBindings resets mDirtyFlags to
 * 0, and hasPendingBindings reports whether it is non-zero.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dallenia.star.R;

public class ItemFamilyShareAvatarBinding extends AvatarTextBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.avatar_border, 1);
        sViewsWithIds.put(R.id.tv_name, 2);
    }

    public final LinearLayout mRoot;
    /**
     * Begins at -1, all bits set, and invalidateAll in the constructor sets it to 1.
     */
    public long mDirtyFlags = -1;

    public ItemFamilyShareAvatarBinding(androidx.databinding.DataBindingComponent component, View view) {
        // A slot count of 3 covers slot 0 for the root and slots 1 and 2 from sViewsWithIds.
        this(component, view, ViewDataBinding.mapBindings(component, view, 3, sIncludes, sViewsWithIds));
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    public ItemFamilyShareAvatarBinding(androidx.databinding.DataBindingComponent component, View view, Object[] bindings) {
        // bindings[1] is the avatar border and bindings[2] the name, matching sViewsWithIds.
        super(component, view, 0, (SimpleDraweeView) bindings[1], (TextView) bindings[2]);
        this.mRoot = (LinearLayout) bindings[0];
        this.mRoot.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
            // Accepts any variable id, storing nothing and returning true.
            return variableSet;
    }
}
