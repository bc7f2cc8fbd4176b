/*
 * Binds the ranking panel, whose only dynamic part is an included row layout bound by its own
 * PkRankBinding. The static setup tells mapBindings that the view in slot 1 hosts that include in
 * slot 2. The constructor registers the child as local field 0, so changes in it arrive through
 * onFieldChange. Rebinding, pending checks, invalidation and the lifecycle owner are all passed on
 * to the child, and this class holds no values of its own.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import app.BR;
import com.dallenia.chatroom.R;

public class PkRankingImplBinding extends PkRankingBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    public final ConstraintLayout layoutRoot;
    public long mDirtyFlags;

    static {
        // Seven slots: 0 is the root, 1 is the layout holding the include, 2 is the included child
        // binding, and 3 to 6 are the id-mapped views.
        ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(7);
        sIncludes = includedLayouts;
        // The include sits in slot 1's view, and its binding, built from item_pk_ranking_nomal,
        // lands in slot 2.
        includedLayouts.setIncludes(1, new String[]{"item_pk_ranking_nomal"}, new int[]{2}, new int[]{R.layout.item_pk_ranking_nomal});
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.rv_rank, 3);
        sViewsWithIds.put(R.id.ll_empty, 4);
        sViewsWithIds.put(R.id.data_null_iv, 5);
        sViewsWithIds.put(R.id.data_null_tip, 6);
    }

    public PkRankingImplBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int localFieldId, Object variable, int bindingId) {
        // Local field 0 is the contained child binding, the only watched field, so any other id is
        // ignored.
        if (localFieldId != 0) {
            return false;
        }
        return onChangeNomalBinding((PkRankBinding) variable, bindingId);
    }

    public PkRankingImplBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves the single watched slot that setContainedBinding fills
        // below.
        super(bindingComponent, root, 1, (ConstraintLayout) bindings[1], (ImageView) bindings[5], (TextView) bindings[6], (LinearLayout) bindings[4], (RecyclerView) bindings[3], (PkRankBinding) bindings[2]);
        this.mDirtyFlags = -1L;
        this.rootLayout.setTag(null);
        this.layoutRoot = (ConstraintLayout) bindings[0];
        this.layoutRoot.setTag(null);
        // Registers the child so that its change events reach onFieldChange with local field id 0.
        setContainedBinding(this.nomalBinding);
        setRootTag(root);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void setLifecycleOwner(LifecycleOwner owner) {
        super.setLifecycleOwner(owner);
        // The child gets the same owner, so its own observers follow the same lifecycle.
        this.nomalBinding.setLifecycleOwner(owner);
    }

    public final boolean onChangeNomalBinding(PkRankBinding nomalBinding, int id) {
        // Only a whole-binding change (BR._all) of the child marks this binding dirty. A change to
        // a single property of the child returns false.
        if (id != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
        // The parent has nothing of its own to set, so it only runs the child's pending bindings.
        ViewDataBinding.executeBindingsOn(this.nomalBinding);
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // The child is checked after this binding's own flags, so a dirty child alone still
        // reports pending work.
        if (this.nomalBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 marks a full rebind. The child is invalidated too, so both refresh on the next
            // pass.
            this.mDirtyFlags = 2L;
        }
        this.nomalBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }
}
