/*
 * Binds a header layout with an ImmerseLinearLayout root in slot 0, plus the views with ids
 * iv_back, iv_icon, iv_top and recycler in slots 1 to 4. The one-argument constructor maps all
 * five views. It passes the four id views to ThreeImageRowBinding in slot order and keeps the root
 * here. Nothing is bound from data, so executeBindings simply clears the dirty bit that
 * invalidateAll sets.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dallenia.chatroom.R;
import com.dallenia.chatroomsignal.widgets.immerselayout.ImmerseLinearLayout;

public class RoomHeaderBinding extends ThreeImageRowBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    public long dirtyFlags;
    public final ImmerseLinearLayout rootLayout;

    static {
        ViewDataBinding.IncludedLayouts includes = null;
        sIncludes = includes;
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.iv_back, 1);
        sViewsWithIds.put(R.id.iv_icon, 2);
        sViewsWithIds.put(R.id.iv_top, 3);
        sViewsWithIds.put(R.id.recycler, 4);
    }

    public RoomHeaderBinding(DataBindingComponent DataBindingComponent, View view) {
        // Five slots: the root and the four ids.
        this(DataBindingComponent, view, ViewDataBinding.mapBindings(DataBindingComponent, view, 5, sIncludes, sViewsWithIds));
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The only dirty bit; hasPendingBindings is true until executeBindings clears it.
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    public RoomHeaderBinding(DataBindingComponent DataBindingComponent, View view, Object[] bindings) {
        // Slots 1 to 4 are passed in the same order the ids were registered: three ImageViews,
        // then the RecyclerView.
        super(DataBindingComponent, view, 0, (ImageView) bindings[1], (ImageView) bindings[2], (ImageView) bindings[3], (RecyclerView) bindings[4]);
        // invalidateAll, called last, replaces -1 with 1.
        this.dirtyFlags = -1;
        ImmerseLinearLayout immerseLinearLayout = (ImmerseLinearLayout) bindings[0];
        this.rootLayout = immerseLinearLayout;
        // Clears the tag mapBindings used to find the root.
        immerseLinearLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields, matching the 0 passed to the base constructor.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
            // Accepts any id and keeps nothing.
            return variableSet;
    }
}
