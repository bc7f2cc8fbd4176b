/*
 * Binds a report screen made of a toolbar and a chat record list inside a ReportLayout root. It
 * finds the two views by id, passes them to ToolBarRecyclerBinding and keeps the root itself. The
 * layout has no expressions, so executeBindings only clears the dirty bit that invalidateAll sets.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dallenia.chatroom.R;
import com.dallenia.chatroom.report.ReportLayout;
import com.dallenia.chatroomsignal.widgets.ToolBar;

public class ReportChatRecordBinding extends ToolBarRecyclerBinding{

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    public static final SparseIntArray sViewsWithIds;

    /**
     * Slot 0 of the binding array, which is the layout root cast to ReportLayout.
     */
    public final ReportLayout reportLayout;
    public long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.report_toolbar, 1);
        sViewsWithIds.put(R.id.rv_chat_record, 2);
    }

    public ReportChatRecordBinding(DataBindingComponent bindingComponent, View root) {
        // Three slots: 0 is the root, 1 is report_toolbar and 2 is rv_chat_record.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int localFieldId, Object variable, int bindingId) {
        return false;
    }

    public ReportChatRecordBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ToolBar) bindings[1], (RecyclerView) bindings[2]);
        this.mDirtyFlags = -1L;
        this.reportLayout = (ReportLayout) bindings[0];
        this.reportLayout.setTag(null);
        setRootTag(root);
        // Replaces the all-bits value -1 with bit 1 and schedules the rebind that clears it.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flag under the same lock that executeBindings and invalidateAll use, so the
        // check sees a whole update.
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        // Returns true for every id without storing anything.
        boolean variableSet = true;
            return variableSet;
    }
}
