/*
 * Binds the work-time history title item to the fields of HistoryItemBinding and keeps its own
 * ConstraintLayout root. mapBindings fills seven slots: the root, then six id-mapped views that
 * are forwarded to the parent in the parent's parameter order. With no variables in the layout,
 * the remaining methods only keep mDirtyFlags in step: set to 1 by invalidateAll, zeroed by
 * executeBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.dallenia.chatroom.R;

public class ItemWorkTimeHistoryTitleBinding extends HistoryItemBinding {
  @Nullable
  public static final IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Ids take slots 1 to 6 in this order: history text, title row, month, days, time, duration.
    sViewsWithIds.put(R.id.tv_history, 1);
    sViewsWithIds.put(R.id.ll_history_title, 2);
    sViewsWithIds.put(R.id.tv_history_month, 3);
    sViewsWithIds.put(R.id.tv_history_days, 4);
    sViewsWithIds.put(R.id.tv_history_time, 5);
    sViewsWithIds.put(R.id.tv_history_duration, 6);
  }

  public long mDirtyFlags = -1L;

  @NonNull
  public final ConstraintLayout rootLayout;

  public ItemWorkTimeHistoryTitleBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Seven slots: root at 0 plus the six mapped ids.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  public ItemWorkTimeHistoryTitleBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Reordered for the parent: LinearLayout slot 2, then history text 1, days 4, duration 6,
    // month 3, time 5. For example, tv_history_duration is slot 6 and lands in durationText.
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[2]
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[5]
        );
    // The root is cast to ConstraintLayout here, while the parent holds the LinearLayout as
    // historyLayout.
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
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
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 1;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }
}
