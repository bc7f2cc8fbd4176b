/*
 * Concrete binding for a home menu layout with twelve id-mapped views, extending ToolbarBinding
 * and declaring no variables. The two-argument constructor maps the view tree into thirteen slots,
 * and the three-argument constructor casts and forwards them, clears the header layout's tag, tags
 * the root and invalidates. Binding carries no data: executeBindings just zeroes mDirtyFlags,
 * invalidateAll sets it to 1 and asks for a rebind, and hasPendingBindings reports whether it is
 * non-zero.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.dallenia.star.R;

public class HomeMenuBinding extends ToolbarBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.app_name, 1);
        sViewsWithIds.put(R.id.avatar_view_clip, 2);
        sViewsWithIds.put(R.id.coin_view, 3);
        sViewsWithIds.put(R.id.diamond_view, 4);
        sViewsWithIds.put(R.id.flash_coin_view, 5);
        sViewsWithIds.put(R.id.host_reward_view, 6);
        sViewsWithIds.put(R.id.phone_view, 7);
        sViewsWithIds.put(R.id.privacy_view, 8);
        sViewsWithIds.put(R.id.service_arrow, 9);
        sViewsWithIds.put(R.id.service_view, 10);
        sViewsWithIds.put(R.id.splash_view, 11);
        sViewsWithIds.put(R.id.user_guide_view, 12);
    }

    /**
     * -1 marks everything pending until invalidateAll in the constructor replaces it with 1.
     */
    public long mDirtyFlags = -1;

    public HomeMenuBinding(androidx.databinding.DataBindingComponent component, View view) {
        // Thirteen slots: slot 0 for the root plus ids 1 to 12 from sViewsWithIds, so adding an id
        // means raising this count and reading the new slot in the constructor.
        this(component, view, ViewDataBinding.mapBindings(component, view, 13, sIncludes, sViewsWithIds));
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

    public HomeMenuBinding(androidx.databinding.DataBindingComponent component, View view, Object[] bindings) {
        // Arguments follow ToolbarBinding's parameter order, so slot indices appear out of order.
        // The root, bindings[0], is the fourth view argument.
        super(component, view, 0, (TextView) bindings[9], (TextView) bindings[11], (TextView) bindings[7], (ConstraintLayout) bindings[0], (ConstraintLayout) bindings[1], (FrameLayout) bindings[12], (ImageView) bindings[2], (ImageView) bindings[10], (ImageView) bindings[8], (LinearLayoutCompat) bindings[6], (TextView) bindings[3], (TextView) bindings[4], (TextView) bindings[5]);
        // headerLayout is a superclass field; its tag is cleared before setRootTag tags the root
        // view.
        this.headerLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        // Accepts every variable id: nothing is stored, and the method returns true whatever the
        // id.
        boolean variableSet = true;
            return variableSet;
    }
}
