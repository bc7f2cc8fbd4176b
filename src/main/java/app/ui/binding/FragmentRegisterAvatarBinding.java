/*
 * Concrete binding for the avatar-picking registration page. It shows the view model's avatar list
 * in a three-column RecyclerView grid through RecyclerViewHelper. setViewModel and setAdapter set
 * dirty bits and request a rebind. executeBindings then reads getAvatarList, registers that
 * LiveData as local field 0 and passes its current value and the adapter to bindList. Later value
 * changes come back through onFieldChange and onViewModelDataChange, which set bit 0 and trigger
 * another pass.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.adapter2.RecyclerViewHelper;
import app.avatar.AvatarItem;
import com.dallenia.star.R;

import com.dallenia.star.baselib.ui.view.CommonTitleLayout;
import com.dallenia.star.user.register.RegisterAvatarFragment;
import com.dallenia.star.user.state.RegisterViewModel;

import java.util.List;

public class FragmentRegisterAvatarBinding extends RegisterAvatarBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Only the title layout is looked up by id. The root (slot 0) and the RecyclerView (slot
        // 1) are filled by mapBindings without an entry here.
        sViewsWithIds.put(R.id.layout_title, 2);
    }
    // bit 0: avatar list, bit 1: view model, bit 2: adapter, bit 4: full rebind
    public long dirtyFlags = -1L;
    public final ConstraintLayout rootLayout;

    public FragmentRegisterAvatarBinding(DataBindingComponent bindingComponent, View root) {
        // Three slots: root, RecyclerView, and the title layout at index 2.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean onFieldChange(int LiveDataIndex, Object object, int fieldId) {
        // Only local field 0, the avatar list LiveData registered in executeBindings, is observed.
        // Any other index is ignored and returns false.
        switch (LiveDataIndex) {
            case 0 :
                return onViewModelDataChange((MutableLiveData<List<AvatarItem>>) object, fieldId);
        }
        return false;
    }

    @Override
    public void setAdapter(androidx.recyclerview.widget.ListAdapter Adapter) {
        this.mLifecycleOwner = Adapter;
        synchronized(this) {
            // Bit 2 (0x4) is part of the 0x17 mask in executeBindings, so a new adapter rebinds
            // the list.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setListener(RegisterAvatarFragment.AvatarPageActions Listener) {
        // The listener is only stored. No dirty bit is set and no rebind is requested, and
        // executeBindings never reads it.
        this.mListener = Listener;
    }

    @Override
    public void setViewModel(RegisterViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 1 makes executeBindings call getAvatarList on the new view model and move the
            // LiveData registration to the new list.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    /**
     * Field id 0 means the LiveData value itself changed. Returning true tells ViewDataBinding to
     * schedule a rebind, which picks up bit 0.
     */
    public final boolean onViewModelDataChange(MutableLiveData<List<AvatarItem>> ViewModelData, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x1L;
                        return true;
                }
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // The flags are copied and cleared together under the lock. A setter that runs during
        // binding then sets bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
            RegisterViewModel viewModel = this.mViewModel;
            androidx.recyclerview.widget.ListAdapter adapter = this.mLifecycleOwner;
            LiveData<List<AvatarItem>> viewModelData = null;
            List<AvatarItem> viewModelDataGetValue = null;

        // Mask 0x17 covers bits 0, 1, 2 and 4. A list change, a view model change, an adapter
        // change or a full rebind each re-read the list. For example, after setAdapter alone the
        // flags are 0x4, and 0x4 & 0x17 is nonzero.
        if ((dirtyFlags & 0x17L) != 0) {
                if (viewModel != null) {
                    viewModelData = viewModel.getAvatarList();
                }
                // The registration also runs when viewModelData is null.
                // updateLiveDataRegistration then drops the observer on any previous list, so an
                // old view model's list stops triggering rebinds.
                updateLiveDataRegistration(0, viewModelData);

                if (viewModelData != null) {
                    viewModelDataGetValue = viewModelData.getValue();
                }
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // Span count 3 is applied only on a full rebind (bit 4), because it depends on no
            // variable.
            RecyclerViewHelper.setGridSpanCount(this.recyclerView, 3);
        }
        if ((dirtyFlags & 0x17L) != 0) {
            // The list is null when there is no view model, no LiveData or no value yet. Handling
            // null is left to RecyclerViewHelper.bindList.
            RecyclerViewHelper.bindList(this.recyclerView, adapter, viewModelDataGetValue, false, false);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 alone passes both the 0x17 check and the 0x10 check, so a full rebind sets the
            // span count and binds the list.
            dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    public FragmentRegisterAvatarBinding(
             DataBindingComponent bindingComponent_, View root_,
            Object[] values) {
        // The local field count 1 matches the single LiveData slot used by
        // updateLiveDataRegistration and onFieldChange.
        super(bindingComponent_, root_, 1
                , (CommonTitleLayout) values[2]
                , (RecyclerView) values[1]
                );
        this.rootLayout = (ConstraintLayout) values[0];
        this.rootLayout.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root_);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Dispatches by BR id to the typed setters. An id this layout does not declare returns
        // false.
        if (app.BR.adapter == variableId) {
            setAdapter((androidx.recyclerview.widget.ListAdapter) variable);
        }
        else if (app.BR.listener == variableId) {
            setListener((RegisterAvatarFragment.AvatarPageActions) variable);
        }
        else if (app.BR.viewModel == variableId) {
            setViewModel((RegisterViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
}
