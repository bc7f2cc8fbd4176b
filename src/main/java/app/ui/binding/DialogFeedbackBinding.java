/*
 * Concrete InputBinding for a dialog layout. The first constructor maps the inflated view tree
 * into a ten-slot array using sViewsWithIds, and the second casts each slot into the parent's
 * fields. A dirtyFlags bitmask records pending work and is guarded by synchronizing on the
 * binding. invalidateAll sets the mask and asks for a rebind. executeBindings later reads and
 * clears it, and when bit 1 or bit 4 is set it passes viewModel to setDebouncedClick for the clear
 * button and the subtitle text.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.ui.adapter2.CommonBindingAdapters;
import com.dallenia.star.R;

public class DialogFeedbackBinding extends InputBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    // view ids mapped to their index in the bindings array
    static {
        // Slots 0, 1 and 2 are not listed here; they are the frame, the subtitle text and the
        // clear button, whose tags the constructor clears after mapping.
        sViewsWithIds.put(R.id.content_layout, 3);
        sViewsWithIds.put(R.id.layout_content, 4);
        sViewsWithIds.put(R.id.tv_subtitle, 5);
        sViewsWithIds.put(R.id.list_layout, 6);
        sViewsWithIds.put(R.id.layout_user4, 7);
        sViewsWithIds.put(R.id.tv_bottom, 8);
        sViewsWithIds.put(R.id.et_input, 9);
    }

    /**
     * Starts with every bit set; the constructor's invalidateAll call then replaces it with 4.
     */
    public long dirtyFlags = -1;

    public DialogFeedbackBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Ten slots cover indexes 0 through 9, and 9 is the highest index in the id table above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    public DialogFeedbackBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order must match the InputBinding constructor; for example, slot 9 is the
        // EditText and slot 0 the FrameLayout root.
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[3], (EditText) bindings[9], (ImageView) bindings[2],
                (ConstraintLayout) bindings[4], (FrameLayout) bindings[0], (LinearLayout) bindings[7],
                (LinearLayout) bindings[6], (TextView) bindings[8], (TextView) bindings[1], (TextView) bindings[5]);

        // These three views come from unlisted slots, so their tags are cleared here, and
        // setRootTag then ties the root view to this binding.
        this.clearButton.setTag(null);
        this.frame.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(root);

        invalidateAll();

    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Snapshot and reset happen under the lock, so a bit set by another thread after the
        // snapshot survives for the next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        app.dialog.BlankDialog viewModel = this.viewModel;
        // Mask 5 tests bits 1 and 4. The initial flags of 4 give 4 & 5 = 4, so the click handlers
        // are attached on the first pass.
        if ((dirtyFlags & 5L) != 0) {
            // common binding
            CommonBindingAdapters.setDebouncedClick(this.clearButton, viewModel);
            // common binding
            CommonBindingAdapters.setDebouncedClick(this.subtitleText, viewModel);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // This assigns rather than ORs, so any pending bits are replaced by the single
            // full-rebind bit.
            dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observed field exists and no change ever triggers a
        // rebind.
        return false;
    }


    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }
}
