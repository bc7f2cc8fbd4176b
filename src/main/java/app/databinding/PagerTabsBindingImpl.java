/*
 * Concrete binding for the tabbed pager screen. One mapBindings pass fills a five-slot array, the
 * constructor casts the slots into the superclass fields, and a single dirty flag tracks whether a
 * rebind is still due. With no variables, executeBindings only clears that flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.dallenia.chatroom.R;

public class PagerTabsBindingImpl extends PagerTabsBinding {

  public static final ViewDataBinding.IncludedLayouts includes = null;

  // view id -> index in the mapped bindings array
  public static final SparseIntArray viewIds = new SparseIntArray();
  static {
    viewIds.put(R.id.iv_back, 1);
    viewIds.put(R.id.tab_recent, 2);
    viewIds.put(R.id.tab_follow, 3);
    viewIds.put(R.id.container_viewPage, 4);
  }

  public final ConstraintLayout rootLayout;

  /**
   * Starts with every bit set, so hasPendingBindings reports true before the constructor's
   * invalidateAll narrows the flag to one bit.
   */
  public long dirtyFlags = -1L;

  public PagerTabsBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includes, viewIds));
  }

  public PagerTabsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the superclass parameter order, not the viewIds order: tabFollow takes slot
    // 3 (tab_follow) and tabRecent takes slot 2 (tab_recent).
    super(bindingComponent, root, 0, (ViewPager2) bindings[4], (ImageView) bindings[1],
        (TextView) bindings[3], (TextView) bindings[2]);

    this.rootLayout = (ConstraintLayout) bindings[0];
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
      // Uses bit 2 rather than bit 1; only whether the value is nonzero is ever tested.
      dirtyFlags = 2L;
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
