/*
 * Binds a store screen's views to a back-navigation model, a list adapter and a view model whose
 * backpackTabs LiveData feeds that adapter. Setters and the LiveData observer only set dirty bits
 * and request a rebind. executeBindings then takes and clears those bits under the object lock and
 * runs only the steps whose masks match. A back-button tap comes through onItemClick to whatever
 * model is set at that moment.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.dallenia.star.R;
import com.dallenia.star.baselib.ui.load.SpinKitView;
import com.dallenia.star.baselib.ui.view.CommonTitleLayout;
import com.dallenia.star.setting.ui.RtlViewPager;
import com.dallenia.star.state.GameStoreViewModel;
import store.ui.StoreFragment;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Implements the item-click callback so the back-button listener can report its source id to this
 * binding.
 */
public class FragmentGameStoreBinding extends GameStoreBinding implements app.ui.click.PositionClickListener.ItemClickCallback {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    private final android.view.View.OnClickListener mCallback1;
    @NonNull
    public final android.view.View mboundView0;
    /**
     * Twelve slots hold the root at 0 and eleven child views at 1 to 11. With no id map, every
     * view is found by its layout tag.
     */
    public FragmentGameStoreBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    public FragmentGameStoreBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The leading 1 is the count of observed local fields, matching the single LiveData slot
        // that executeBindings registers. A view of the wrong type fails its cast here.
        super(bindingComponent, root, 1
            , (ImageView) bindings[1]
            , (ConstraintLayout) bindings[2]
            , (CommonTitleLayout) bindings[3]
            , (ConstraintLayout) bindings[4]
            , (SpinKitView) bindings[5]
            , (TextView) bindings[6]
            , (RecyclerView) bindings[7]
            , (TextView) bindings[8]
            , (TextView) bindings[9]
            , (TextView) bindings[10]
            , (RtlViewPager) bindings[11]
            );
        this.mboundView0 = (android.view.View) bindings[0];
        this.mboundView0.setTag(null);
        ((android.view.View) bindings[1]).setTag(null);
        ((android.view.View) bindings[2]).setTag(null);
        ((android.view.View) bindings[3]).setTag(null);
        ((android.view.View) bindings[4]).setTag(null);
        ((android.view.View) bindings[5]).setTag(null);
        ((android.view.View) bindings[6]).setTag(null);
        ((android.view.View) bindings[7]).setTag(null);
        ((android.view.View) bindings[8]).setTag(null);
        ((android.view.View) bindings[9]).setTag(null);
        ((android.view.View) bindings[10]).setTag(null);
        ((android.view.View) bindings[11]).setTag(null);
        setRootTag(root);
        // Created before invalidateAll, so the listener exists when the first full rebind attaches
        // it.
        mCallback1 = new app.ui.click.PositionClickListener(this, 1);
        invalidateAll();
    }

    /**
     * Bit 0x10 marks a full rebind. It replaces any pending bits rather than adding to them, since
     * every mask in executeBindings includes 0x10.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (app.BR.model == variableId) {
            setModel((StoreFragment.BackNavigator) variable);
        }
        else if (app.BR.viewModel == variableId) {
            setViewModel((GameStoreViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets bit 0x1, which no mask in executeBindings contains, so a new model changes no view. It
     * matters only when a tap reads mModel.
     */
    @Override
    public void setModel(@Nullable StoreFragment.BackNavigator backNavigator) {
        this.mModel = backNavigator;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(app.BR.model);
        super.requestRebind();
    }

    /**
     * Bit 0x2 feeds the adapter masks 0x12 and 0x1e. Unlike the other two setters, it sends no
     * property-change notification.
     */
    @Override
    public void setPageAdapter(@Nullable androidx.recyclerview.widget.ListAdapter pageAdapter) {
        this.mPageAdapter = pageAdapter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable GameStoreViewModel gameStoreViewModel) {
        this.mViewModel = gameStoreViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(app.BR.viewModel);
        super.requestRebind();
    }

    /**
     * Only observation slot 0, the backpackTabs LiveData, is handled. A change on it sets bit 0x8
     * and returns true to report that the change matters, and anything else returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // local field 0: viewModel.backpackTabs
        if (localFieldId == 0 && fieldId == app.BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The copy and the clear happen together under the lock, so a setter running during this
        // pass leaves fresh bits for the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        StoreFragment.BackNavigator model = mModel;
        androidx.recyclerview.widget.ListAdapter pageAdapter = mPageAdapter;
        GameStoreViewModel viewModel = mViewModel;
        java.util.List tabs = null;
        // 0x1c is 0x4 | 0x8 | 0x10, so the tabs are read again on a new view model, on a LiveData
        // change, or on a full rebind.
        if ((dirtyFlags & 0x1cL) != 0) {
            // viewModel.backpackTabs
            androidx.lifecycle.MutableLiveData<java.util.ArrayList<com.dallenia.star.game.data.BackpackTab>> backpackTabs = viewModel != null ? viewModel.getBackpackTabs() : null;
            // Points observation slot 0 at the current LiveData, which is how later changes reach
            // onFieldChange. A null view model passes null here.
            updateLiveDataRegistration(0, backpackTabs);
            if (backpackTabs != null) {
                tabs = backpackTabs.getValue();
            }
        }
        if ((dirtyFlags & 0x12L) != 0) {
            this.mRecyclerView.setAdapter(pageAdapter);
        }
        // A list is submitted only when both the adapter and the tabs are non-null in this pass.
        // tabs is set only if the 0x1c step ran and the LiveData held a value.
        if ((dirtyFlags & 0x1eL) != 0 && pageAdapter != null && tabs != null) {
            pageAdapter.submitList(tabs);
        }
        // The listener is attached only on a full rebind. Because the model is read at tap time,
        // replacing the model needs no reattach.
        if ((dirtyFlags & 0x10L) != 0) {
            // model.handleBack()
            app.ui.adapter2.CommonBindingAdapters.setDebouncedClick(this.mBackButton, mCallback1);
        }
    }

    @Override
    public final void onItemClick(int sourceId, android.view.View callbackArg_0) {
        // the model is read at click time; without one a tap does nothing
        StoreFragment.BackNavigator model = mModel;
        if (model == null) {
            return;
        }
        // Only source id 1, the back-button listener, is handled. Any other id does nothing.
        switch(sourceId) {
            case 1: {
                model.handleBack();
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
