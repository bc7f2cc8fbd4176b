/*
 * Binds a small layout of two text views and a plain view that has no variables or expressions.
 * The constructor passes the three views to TwoTextBinding and keeps the root. The dirty-flag
 * cycle only marks and clears one bit, so executeBindings changes no views.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.dallenia.star.R;

public class TextPairBinding extends TwoTextBinding {
  public static final ViewDataBinding.IncludedLayouts includes = null;

  public static final SparseIntArray viewIdMap;

  public final ConstraintLayout rootView;

  public long dirtyFlags = -1L;

  static {
    // Slots 1 and 2 hold the two texts and slot 3 a plain view. mapBindings must be given 4 slots,
    // counting the root at 0.
    viewIdMap = new SparseIntArray();
    viewIdMap.put(R.id.tv_anchor_name, 1);
    viewIdMap.put(R.id.tv_anchor_id, 2);
    viewIdMap.put(R.id.view_line, 3);
  }

  public TextPairBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includes, viewIdMap));
  }

  public TextPairBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 2 goes before slot 1, so TwoTextBinding's first TextView parameter receives
    // tv_anchor_id and its second receives tv_anchor_name. Any reordering of the map must respect
    // that.
    super(bindingComponent, root, 0, (TextView) bindings[2], (TextView) bindings[1], (View) bindings[3]);
    this.rootView = (ConstraintLayout) bindings[0];
    // Clears the root's binding tag so that setRootTag can attach this binding to the root view.
    this.rootView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void executeBindings() {
    synchronized (this) {
      this.dirtyFlags = 0;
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
      // Sets the only bit used. hasPendingBindings reports true until the next executeBindings
      // clears it.
      dirtyFlags = 1;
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
