/*
 * Binds an immersive title layout made of a title bar, a split text view and a recycler view. It
 * has no bound variables and observes no data, so a binding pass only clears the pending flag.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dallenia.chatroomsignal.widgets.immerselayout.ImmerseConstraintLayout;
import com.dallenia.star.R;
import com.dallenia.star.baselib.ui.view.CommonTitleLayout;

public class ImmerseTitleBinding extends BaseTitleListBinding  {

    @Nullable
    public static final IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // mapBindings places these three views in slots 1 to 3 of a four-slot array, with the root
        // layout in slot 0.
        sViewsWithIds.put(R.id.ctl_title, 1);
        sViewsWithIds.put(R.id.tv_split, 2);
        sViewsWithIds.put(R.id.rcv_request, 3);
    }
    // views
    @NonNull
    public final ImmerseConstraintLayout immerseLayout;
    public long mDirtyFlags = -1L;

    public ImmerseTitleBinding(@NonNull DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public ImmerseTitleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields are observed, which matches onFieldChange returning false for every
        // input.
        super(bindingComponent, root, 0
                , (CommonTitleLayout) bindings[1]
                , (RecyclerView) bindings[3]
                , (TextView) bindings[2]
        );
        this.immerseLayout = (ImmerseConstraintLayout) bindings[0];
        // Clearing the root's tag is needed because the tag was used only to find the view.
        this.immerseLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x1 is the only bit this class uses. It just marks a pending pass until
            // executeBindings runs.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // There are no views to update, so clearing the flags is the whole pass, and
            // hasPendingBindings then returns false.
            mDirtyFlags = 0;
        }
    }


    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }
}
