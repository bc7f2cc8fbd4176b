/*
 * Binds the anchor info tab layout by finding its views by id and handing them to
 * AnchorInfoTabBinding. The static table maps each view id to a slot in the array built by
 * mapBindings, and the constructor casts those slots into the parent's fields. invalidateAll,
 * executeBindings and hasPendingBindings share mDirtyFlags under the object's lock. The layout has
 * no binding expressions, so the dirty-flag cycle runs but updates no view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.tabs.TabLayout;
import com.dallenia.chatroom.R;

public class AnchorInfoTabImplBinding extends AnchorInfoTabBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    public final ConstraintLayout layoutRoot;
    /**
     * Bit 1 (value 1) means a full rebind is pending, and zero means nothing is pending.
     */
    public long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.cl_anchor_info, 1);
        sViewsWithIds.put(R.id.iv_anchor_head, 2);
        sViewsWithIds.put(R.id.tv_anchor_name, 3);
        sViewsWithIds.put(R.id.tv_anchor_id, 4);
        sViewsWithIds.put(R.id.card_view, 5);
        sViewsWithIds.put(R.id.cl_content, 6);
        sViewsWithIds.put(R.id.tab_layout, 7);
        sViewsWithIds.put(R.id.viewpage, 8);
    }

    public AnchorInfoTabImplBinding(DataBindingComponent bindingComponent, View root) {
        // The array has 9 slots: slot 0 for the layout root and slots 1 to 8 for the ids in
        // sViewsWithIds. This layout includes nothing, so sIncludes is null.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int localFieldId, Object variable, int bindingId) {
        return false;
    }

    public AnchorInfoTabImplBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot numbers come from the static table; for example, slot 5 is card_view and slot 8 is
        // viewpage. The local field count is 0 because no observable is watched.
        super(bindingComponent, root, 0, (CardView) bindings[5], (ConstraintLayout) bindings[1], (ConstraintLayout) bindings[6], (SimpleDraweeView) bindings[2], (TabLayout) bindings[7], (TextView) bindings[3], (TextView) bindings[4], (ViewPager2) bindings[8]);
        this.mDirtyFlags = -1L;
        this.layoutRoot = (ConstraintLayout) bindings[0];
        // Clears the tag mapBindings read to find the root, which leaves the view tag free for
        // other use.
        this.layoutRoot.setTag(null);
        setRootTag(root);
        // Replaces the all-bits value -1 with bit 1 and schedules a rebind, which here only resets
        // mDirtyFlags to zero.
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }
}
