/*
 * Binds a family-member screen layout whose views carry no expressions. The constructor collects
 * ten views, passes nine of them to ListTitleBinding and keeps the root itself. No variables or
 * observables exist here, so the dirty-flag cycle only records that a rebind was asked for and
 * clears that record in executeBindings.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dallenia.chatroomsignal.widgets.immerselayout.ImmerseConstraintLayout;
import com.dallenia.star.R;
import com.dallenia.star.baselib.ui.view.CommonTitleLayout;

public class ActivityFamilyMemberBinding extends ListTitleBinding {
  public static final ViewDataBinding.IncludedLayouts includes = null;

  /**
   * Maps each view id in the layout to its slot in the bindings array used by the three-argument
   * constructor. Slot 0 is kept for the root, so ids start at 1 and the array needs 10 entries.
   */
  public static final SparseIntArray viewIdMap;

  public final ImmerseConstraintLayout rootView;

  /**
   * Starts at -1, with every bit set, until invalidateAll in the constructor sets it to 1.
   * executeBindings clears it to 0, and that zero test is all hasPendingBindings checks.
   */
  public long dirtyFlags = -1L;

  static {
    viewIdMap = new SparseIntArray();
    viewIdMap.put(R.id.iv_rule, 1);
    viewIdMap.put(R.id.ctl_title, 2);
    viewIdMap.put(R.id.tv_split, 3);
    viewIdMap.put(R.id.cl_apply, 4);
    viewIdMap.put(R.id.iv_apply, 5);
    viewIdMap.put(R.id.tv_apply, 6);
    viewIdMap.put(R.id.tv_apply_number, 7);
    viewIdMap.put(R.id.iv_more, 8);
    viewIdMap.put(R.id.rv_member, 9);
  }

  public ActivityFamilyMemberBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, includes, viewIdMap));
  }

  public ActivityFamilyMemberBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The superclass takes the views in its own order, not slot order: slot 4 (cl_apply) goes
    // first and slot 1 (iv_rule) fifth. Any edit to viewIdMap must keep this list in step with it.
    // The 0 means no observable fields are tracked.
    super(bindingComponent, root, 0, (ConstraintLayout) bindings[4], (CommonTitleLayout) bindings[2], (ImageView) bindings[5], (ImageView) bindings[8], (ImageView) bindings[1], (RecyclerView) bindings[9], (TextView) bindings[6], (TextView) bindings[7], (TextView) bindings[3]);
    this.rootView = (ImmerseConstraintLayout) bindings[0];
    // The root was found by its binding tag, and clearing that tag leaves it untagged after setup.
    // setRootTag then records this binding on the root view.
    this.rootView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void executeBindings() {
    synchronized (this) {
      this.dirtyFlags = 0L;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return false | dirtyFlags != 0L;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 1L;
    }
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int fieldId, Object object, int field) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }
}
