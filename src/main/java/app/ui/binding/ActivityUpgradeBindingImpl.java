/*
 * Concrete binding for the upgrade layout. It resolves five views from the inflated tree into
 * fixed slots, then wires the image, the container and the action text to debounced clicks on the
 * UpgradeActivity. State lives in mDirtyFlags under this object's monitor: bit 0x1 marks a new
 * activity and bit 0x2 marks a full invalidation. setActivity or setVariable sets bits and
 * requests a rebind. executeBindings later takes and clears the bits, and reapplies the click
 * handlers when either bit was set.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.ui.adapter2.CommonBindingAdapters;

import com.dallenia.star.ui.page.UpgradeActivity;

import xiaofei.library.hermes.R;

public class ActivityUpgradeBindingImpl extends ActivityUpgradeBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to binding slots. Only the title (slot 3) and the content (slot 4) are found
     * by id.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.tv_content, 4);
    }

    public ActivityUpgradeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Five slots are allocated, 0 to 4. Slots 0 to 2 are not in sViewsWithIds, so mapBindings
        // finds them through their layout binding tags.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public ActivityUpgradeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 is the image, 0 the container, 4 the content, 1 the action and 3 the title,
        // reordered to match the parent constructor's parameters.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        // These three views were located by binding tag, and the tags are cleared once the
        // references are held.
        this.imageView.setTag(null);
        this.container.setTag(null);
        this.actionView.setTag(null);
        setRootTag(root);
        // Field initialisers run before this body, so the -1L start value of mDirtyFlags is
        // replaced here by 0x2, and the first rebind applies the click handlers even with a null
        // activity.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports work pending whenever any dirty bit is still set. The layout has no included
            // bindings to check.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setActivity(UpgradeActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            // The OR keeps a pending 0x2. For example, 0x2 | 0x1 gives 0x3, and one later
            // executeBindings handles both.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (local field count 0), so no field change ever
        // triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared under the lock, so a setActivity arriving during the view
        // updates sets fresh bits and schedules another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dallenia.star.ui.page.UpgradeActivity activity = mActivity;
        // The mask 0x3 covers both bits. With only 0x1 set, 0x1 & 0x3 = 0x1, so the same activity
        // is attached to all three clickable views.
        if ((dirtyFlags & 0x3L) != 0) {
            CommonBindingAdapters.setDebouncedClick(this.imageView, activity);
            CommonBindingAdapters.setDebouncedClick(this.container, activity);
            CommonBindingAdapters.setDebouncedClick(this.actionView, activity);
        }
    }
    // dirty flag
    public long mDirtyFlags = -1L;

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Only app.BR.activity is accepted, and the value is cast to UpgradeActivity, so a wrong
        // type under that id throws ClassCastException. Any other id leaves variableSet false so
        // the caller sees it was not consumed.
        if (app.BR.activity == variableId) {
            setActivity((UpgradeActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
}
