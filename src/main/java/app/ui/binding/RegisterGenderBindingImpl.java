/*
 * Concrete binding for the registration gender page. The constructor maps nine view slots, hands
 * eight to the abstract parent, clears binding tags on the tagged views and creates five click
 * callbacks with source ids 1 to 5. The first pass, driven by the full-rebind bit, attaches those
 * callbacks with debouncing to the two icons and three text views. Every later click goes to
 * onItemClick, which reads the listener at that moment and calls one of its actions.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.adapter2.CommonBindingAdapters;
import app.ui.click.PositionClickListener;

import com.dallenia.star.baselib.ui.view.CommonTitleLayout;
import com.dallenia.star.state.PopViewModel;
import com.dallenia.star.user.register.RegisterGenderFragment;

import xiaofei.library.hermes.R;

public class RegisterGenderBindingImpl extends RegisterGenderBinding implements PositionClickListener.ItemClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The title bar, title and subtitle carry no binding tags, so they are located by id into
     * slots 6 to 8. Slots 0 to 5 come from tags.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.layout_title, 6);
        sViewsWithIds.put(R.id.tv_title, 7);
        sViewsWithIds.put(R.id.tv_subtitle, 8);
    }

    private final View.OnClickListener mCallback5;
    private final View.OnClickListener mCallback3;
    private final View.OnClickListener mCallback4;
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback2;
    private final ConstraintLayout container;

    public RegisterGenderBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Nine slots in total: the root container at 0 plus eight child views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    public RegisterGenderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot-to-field mapping: 3 leftIcon, 2 rightIcon, 6 titleLayout, 5 maleText, 1 hintText, 4
        // femaleText, 8 confirmText, 7 nextText. The order follows the parent constructor's
        // parameters.
        super(bindingComponent, root, 0
            , (ImageView) bindings[3]
            , (ImageView) bindings[2]
            , (CommonTitleLayout) bindings[6]
            , (TextView) bindings[5]
            , (TextView) bindings[1]
            , (TextView) bindings[4]
            , (TextView) bindings[8]
            , (TextView) bindings[7]
            );
        // Clears tags only on the views found by tag. The id-located titleLayout, confirmText and
        // nextText have none to clear.
        this.leftIcon.setTag(null);
        this.rightIcon.setTag(null);
        this.container = (ConstraintLayout) bindings[0];
        this.container.setTag(null);
        this.maleText.setTag(null);
        this.hintText.setTag(null);
        this.femaleText.setTag(null);
        setRootTag(root);
        // The number given to each listener is the source id onItemClick branches on. Which view
        // receives which id is decided in executeBindings.
        mCallback5 = new PositionClickListener(this, 5);
        mCallback3 = new PositionClickListener(this, 3);
        mCallback4 = new PositionClickListener(this, 4);
        mCallback1 = new PositionClickListener(this, 1);
        mCallback2 = new PositionClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x10 is the full-rebind bit. Assigning it also clears the listener bit 0x4.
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
    public void setListener(RegisterGenderFragment.GenderPageActions listener) {
        this.listener = listener;
        synchronized(this) {
            // Raises only the listener bit, which the binding pass does not test, so a new
            // listener does not reattach click handlers. Clicks still reach the new listener
            // because onItemClick reads the field on every click.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public void setSelected(Boolean selected) {
        this.selected = selected;
    }

    @Override
    public void setViewModel(PopViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Flags are copied and cleared together under the lock, so bits raised during the pass
            // wait for the next one.
            mDirtyFlags = 0;
        }
        // Runs after construction or invalidateAll, and a pass caused only by setListener (flags
        // 0x4) skips it. The ids attached are: leftIcon 3, rightIcon 2, maleText 5, hintText 1,
        // femaleText 4.
        if ((dirtyFlags & 0x10L) != 0) {
            CommonBindingAdapters.setDebouncedClick(this.leftIcon, mCallback3);
            CommonBindingAdapters.setDebouncedClick(this.rightIcon, mCallback2);
            CommonBindingAdapters.setDebouncedClick(this.maleText, mCallback5);
            CommonBindingAdapters.setDebouncedClick(this.hintText, mCallback1);
            CommonBindingAdapters.setDebouncedClick(this.femaleText, mCallback4);
        }
    }

    @Override
    public final void onItemClick(int sourceId, View view) {
        // Read once, so every branch sees the same listener. A null listener makes any click a
        // no-op.
        RegisterGenderFragment.GenderPageActions listener = this.listener;
        // Id 1 calls openThirdLogin, ids 2 and 4 call chooseMale, and ids 3 and 5 call
        // chooseFemale; any other id does nothing. For example, a click on rightIcon carries id 2
        // and calls chooseMale.
        if (sourceId == 1) {
            if (listener != null) {
                listener.openThirdLogin();
            }
        }
        else if (sourceId == 2) {
            if (listener != null) {
                listener.chooseMale();
            }
        }
        else if (sourceId == 3) {
            if (listener != null) {
                listener.chooseFemale();
            }
        }
        else if (sourceId == 4) {
            if (listener != null) {
                listener.chooseMale();
            }
        }
        else if (sourceId == 5) {
            if (listener != null) {
                listener.chooseFemale();
            }
        }
    }

    // pending rebind flags: 0x4 listener, 0x10 initial binding
    private long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Unknown ids return false. Each cast throws ClassCastException for a non-null value of
        // the wrong type.
        if (app.BR.listener == variableId) {
            setListener((RegisterGenderFragment.GenderPageActions) variable);
        }
        else if (app.BR.selected == variableId) {
            setSelected((Boolean) variable);
        }
        else if (app.BR.viewModel == variableId) {
            setViewModel((PopViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
}
