/*
 * Concrete binding for the alert dialog layout that tracks pending work in a dirtyFlags bit mask.
 * Bit 0x1 marks a new data value and bit 0x2 marks a full invalidation; setData and invalidateAll
 * set these bits and request a rebind, and executeBindings takes and clears them under the lock
 * before attaching the debounced click adapter to the action text. For example, setData(d) sets
 * 0x1, then executeBindings sees 0x1 & 0x3 nonzero, calls setDebouncedClick(actionText, d) and
 * leaves the flags at 0.
 */
package app.webview.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dallenia.chatroomweb.R;

import app.webview.BR;
import app.feature.WebViewAlertDialog;
import app.ui.adapter2.CommonBindingAdapters;

public class WebViewAlertBindingImpl extends WebViewAlertBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @NonNull
    public final android.widget.FrameLayout frameLayout;

    /**
     * Maps view ids to slots in the bindings array: the content layout goes to slot 2 and the
     * content text to slot 3, while slots 0 and 1 hold the root FrameLayout and the action text.
     */
    public static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        viewsWithIds.put(R.id.cl_content, 2);
        viewsWithIds.put(R.id.tv_content, 3);
    }
    /**
     * Starts with every bit set, so the first executeBindings always applies the click adapter.
     */
    public long dirtyFlags = -1L;

    public WebViewAlertBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, viewsWithIds));
    }

    public WebViewAlertBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[2], (android.widget.TextView) bindings[3], (android.widget.TextView) bindings[1]);
        // Clearing the tags removes the binding markers that mapBindings used to find these views.
        this.actionText.setTag(null);
        this.frameLayout = (android.widget.FrameLayout) bindings[0];
        this.frameLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    @SuppressWarnings("RestrictedApi")
    public boolean onFieldChange(int localFieldId, @Nullable Object variable, int variableId) {
        // No observable fields are bound, so field changes never trigger a rebind.
        return false;
    }

    @Override
    public void setData(@Nullable WebViewAlertDialog data) {
        this.data = data;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        // 通知改变与特定字段ID的变量。
        notifyPropertyChanged(BR.data);
        // 请求重新评估脏的变量。
        super.requestRebind();
    }

    @Override
    @SuppressWarnings("RestrictedApi")
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        WebViewAlertDialog data = this.data;
        if ((dirtyFlags & 0x3L) != 0) {
            CommonBindingAdapters.setDebouncedClick(this.actionText, data);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // 还存在脏变量，则需要刷新一次。
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, but 0x2 is inside the 0x3 mask, so the next pass still
            // rebinds.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.data == variableId) {
            setData((WebViewAlertDialog) variable);
        }
        else {
            // Unknown variable ids are reported as not set so the caller can try elsewhere.
            variableSet = false;
        }
            return variableSet;
    }
}
