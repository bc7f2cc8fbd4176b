/*
 * Concrete binding for the account security layout. The constructor collects the inflated views
 * into an indexed array, passes them to the abstract parent, and creates two click callbacks
 * tagged with source ids 1 and 2. A dirty-flag word records pending work. The first binding pass
 * attaches those callbacks, with debouncing, to the top and bottom rows. After that, every click
 * is routed through onItemClick to whatever listener is set at click time, so a listener change
 * needs no view update.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.adapter2.CommonBindingAdapters;
import app.ui.click.PositionClickListener;
import com.dallenia.star.R;

import com.dallenia.star.baselib.ui.view.CommonTitleLayout;
import com.dallenia.star.baselib.ui.view.UidTextView;
import com.dallenia.star.ui.page.AccountSecurityFragment;

public class AccountSecurityBindingImpl extends AccountSecurityBinding implements PositionClickListener.ItemClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the ids of views that carry no binding tag to their slot in the bindings array. Slots 3
     * to 11 come from here, and slots 0 to 2 come from binding tags, which gives 12 slots in all.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.layout_title, 3);
        sViewsWithIds.put(R.id.tv_id, 4);
        sViewsWithIds.put(R.id.view_line_1, 5);
        sViewsWithIds.put(R.id.tv_phone, 6);
        sViewsWithIds.put(R.id.view_line, 7);
        sViewsWithIds.put(R.id.tv_fb, 8);
        sViewsWithIds.put(R.id.loading_layout, 9);
        sViewsWithIds.put(R.id.progressBar, 10);
        sViewsWithIds.put(R.id.data_null_tip, 11);
    }

    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback2;
    private final ConstraintLayout container2;

    public AccountSecurityBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the inflated tree and fills a 12-slot array, using the tags and the id
        // map above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    public AccountSecurityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order must line up with the parent constructor's parameters. For example, slot 2
        // becomes topLayout, slot 1 becomes bottomLayout and slot 11 becomes statusText.
        super(bindingComponent, root, 0
            , (TextView) bindings[11]
            , (CommonTitleLayout) bindings[3]
            , (LinearLayout) bindings[2]
            , (LinearLayout) bindings[1]
            , (ConstraintLayout) bindings[9]
            , (ProgressBar) bindings[10]
            , (TextView) bindings[8]
            , (UidTextView) bindings[4]
            , (TextView) bindings[6]
            , (View) bindings[7]
            , (View) bindings[5]
            );
        // Clears the binding-time tags that mapBindings used to find these tagged views, which
        // leaves their tags free for other use.
        this.topLayout.setTag(null);
        this.bottomLayout.setTag(null);
        this.container2 = (ConstraintLayout) bindings[0];
        this.container2.setTag(null);
        // Registers this binding on the root view so the library can look it up again from that
        // view.
        setRootTag(root);
        // Each listener carries a fixed source id. onItemClick branches on that id, so 1 and 2
        // must stay in step with its branches.
        mCallback1 = new PositionClickListener(this, 1);
        mCallback2 = new PositionClickListener(this, 2);
        // Replaces the all-ones starting flags with only the full-rebind bit and schedules the
        // first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 0x2, the full-rebind bit that reattaches click handlers. The
                // listener bit 0x1 is cleared by this assignment.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the all-ones value held before the
            // constructor calls invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setListener(AccountSecurityFragment.AccountActions listener) {
        // The field is written before the flag is raised, so a pass that sees the flag also sees
        // the new listener.
        this.listener = listener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies property callbacks registered on this binding, then schedules a pass.
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the local field count is 0), so no field change is
        // ever reported.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared together under the lock, so bits raised during this
            // pass wait for the next one instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Handlers are attached only on a full rebind. After construction the flags are 0x2, so
        // both rows get handlers. A later setListener leaves only 0x1, so this block is skipped.
        if ((dirtyFlags & 0x2L) != 0) {
            CommonBindingAdapters.setDebouncedClick(this.topLayout, mCallback2);
            CommonBindingAdapters.setDebouncedClick(this.bottomLayout, mCallback1);
        }
    }

    @Override
    public final void onItemClick(int sourceId, View view) {
        if (sourceId == 1) {
            // The listener is read into a local once, so the null check and the call use the same
            // reference. A null listener turns the click into a no-op.
            AccountSecurityFragment.AccountActions listener = this.listener;
            if (listener != null) {
                listener.onBindPhoneClick();
            }
        }
        else if (sourceId == 2) {
            AccountSecurityFragment.AccountActions listener = this.listener;
            if (listener != null) {
                listener.onBindFacebookClick();
            }
        }
    }

    // pending rebind flags: 0x1 listener, 0x2 initial binding
    private long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Any other variable id returns false, which tells generic callers that this layout
        // defines no such variable.
        if (app.BR.listener == variableId) {
            setListener((AccountSecurityFragment.AccountActions) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
}
