/*
 * Concrete binding for the weekly revenue item. It finds the root LinearLayout and the two text
 * views in one pass over the inflated tree, then keeps a single dirty flag that invalidation sets
 * and execution clears. No variables or observed fields are bound, so a rebind only resets that
 * flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dallenia.chatroom.R;

public class GameRevenueWeekBindingImpl extends GameRevenueWeekBinding {

  public static final ViewDataBinding.IncludedLayouts includes = null;

  // view id -> index in the mapped bindings array
  public static final SparseIntArray viewIds = new SparseIntArray();
  static {
    viewIds.put(R.id.tv_date, 1);
    viewIds.put(R.id.tv_profit, 2);
  }

  public final LinearLayout rootLayout;

  public long dirtyFlags = -1L;

  public GameRevenueWeekBindingImpl(DataBindingComponent bindingComponent,
      View root) {
    // Asks for 3 slots: index 0 is the root, and 1 and 2 come from viewIds, so the size must grow
    // with any new entry.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includes, viewIds));
  }

  public GameRevenueWeekBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0, (TextView) bindings[1], (TextView) bindings[2]);

    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);

    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void executeBindings() {
    synchronized (this) {
      dirtyFlags = 0;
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
      // One bit covers everything here; hasPendingBindings only tests whether the value is
      // nonzero.
      dirtyFlags = 1L;
    }
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }
}
