/*
 * Drives the request dialog's two text views from the requested and position values through dirty
 * bits. setRequested sets bit 1, setPosition sets bit 2 and invalidateAll sets bit 4, and each
 * then asks for a rebind. executeBindings takes and clears the bits under the lock and recomputes
 * only what the taken bits touch. setVariable routes the layout's variable ids to the same
 * setters, and hasPendingBindings reports whether any bit is still set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.BR;
import com.dallenia.chatroom.R;
import com.dallenia.chatroomsignal.widgets.BindDateLoadingView;

public class BindDateRequestDialogImplBinding extends BindDateRequestDialogBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds2;
    public final LinearLayout layoutRoot;
    public long mDirtyFlags;

    static {
        SparseIntArray sVViewsWithIds = new SparseIntArray();
        sViewsWithIds2 = sVViewsWithIds;
        // Only the three views without expressions are found by id. Slots 1 and 2, the position
        // and request texts, are located through their binding tags instead.
        sVViewsWithIds.put(R.id.iv_close, 3);
        sViewsWithIds2.put(R.id.rcv, 4);
        sViewsWithIds2.put(R.id.loadview, 5);
    }

    public BindDateRequestDialogImplBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds2));
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int localFieldId, Object variable, int bindingId) {
        return false;
    }

    public BindDateRequestDialogImplBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 goes to positionText and slot 2 goes to requestText.
        super(bindingComponent, root, 0, (ImageView) bindings[3], (BindDateLoadingView) bindings[5], (RecyclerView) bindings[4], (TextView) bindings[1], (TextView) bindings[2]);
        this.mDirtyFlags = -1L;
        this.layoutRoot = (LinearLayout) bindings[0];
        this.layoutRoot.setTag(null);
        // Both texts are bound views, so their binding tags are cleared after mapping, as the
        // root's tag is.
        this.positionText.setTag(null);
        this.requestText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override // app.databinding.BindDateRequestDialogBinding
    public void setRequested(Boolean requested) {
        this.requested = requested;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.requested);
        super.requestRebind();
    }

    @Override // app.databinding.BindDateRequestDialogBinding
    public void setPosition(Long position) {
        this.position = position;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(BR.position);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        Boolean requested = this.requested;
        Long position = this.position;
        String doubleName = null;
        String requestName = null;
        int requestVisi = 0;
        boolean isRequest = false;
        // Mask 5 is bit 1 (requested changed) or bit 4 (full invalidate). These are the cases in
        // which the request text and the position visibility are recomputed.
        long dirtyFlags2 = dirtyFlags & 5;
        if (dirtyFlags2 != 0) {
            // safeUnbox maps null to false, so a null requested counts as not requested. In that
            // case isRequest becomes true, the text uses the request string and the visibility
            // becomes 8 (GONE). With requested true, the text switches to the other string and the
            // visibility stays 0 (VISIBLE).
            isRequest = !ViewDataBinding.safeUnbox(requested);
            if (dirtyFlags2 != 0) {
                if (isRequest) {
                    dirtyFlags |= 16;
                    dirtyFlags |= 64;
                } else {
                    dirtyFlags |= 8;
                    dirtyFlags |= 32;
                }
            }
            requestName = this.requestText.getResources().getString(isRequest ? R.string.binddate_requestdialog_request : R.string.binddate_requestdialog_dis_request);
            // the position text is hidden while no request is pending
            if (isRequest) {
                requestVisi = 8;
            }
        }
        // Mask 6 is bit 2 (position changed) or bit 4. The position is appended to the prefix
        // string, so position 3 gives the prefix followed by 3, and a null position appends the
        // text null.
        long dirtyFlags3 = dirtyFlags & 6;
        if (dirtyFlags3 != 0) {
            doubleName = this.positionText.getResources().getString(R.string.binddate_requestdialog_position) + position;
        }
        if (dirtyFlags3 != 0) {
            TextViewBindingAdapter.setText(this.positionText, doubleName);
        }
        // The visibility and the request text are applied together under the same mask used to
        // compute them, so the two stay in step.
        if ((dirtyFlags & 5) != 0) {
            this.positionText.setVisibility(requestVisi);
            TextViewBindingAdapter.setText(this.requestText, requestName);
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
            // Bit 4 alone falls inside both masks (5 and 6), so one full rebind refreshes all
            // three view properties.
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        if (app.BR.requested == variableId) {
            setRequested((Boolean) variable);
        }
        else if (app.BR.position == variableId) {
            setPosition((Long) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
}
