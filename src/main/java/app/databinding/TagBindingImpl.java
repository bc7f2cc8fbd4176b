/*
 * Concrete binding for the tag chip layout, mapping the root and three id-tagged views into a
 * four-slot array in one pass. The three views go to the superclass in slot order 1, 2, 3,
 * matching viewIds, while the root ConstraintLayout is kept here. Its only state is a dirty flag:
 * invalidateAll sets it to 1 and schedules a rebind, and executeBindings clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dallenia.chatroom.R;

public class TagBindingImpl extends TagBinding {

  public static final ViewDataBinding.IncludedLayouts includes = null;

  // view id -> index in the mapped bindings array
  public static final SparseIntArray viewIds = new SparseIntArray();
  static {
    viewIds.put(R.id.sdv_tag_bg, 1);
    viewIds.put(R.id.sdv_tag_icon, 2);
    viewIds.put(R.id.tv_tag, 3);
  }

  public final ConstraintLayout rootLayout;

  /**
   * Starts as -1 so the binding reports pending work even before the constructor runs
   * invalidateAll.
   */
  public long dirtyFlags = -1L;

  public TagBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includes, viewIds));
  }

  public TagBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (SimpleDraweeView) bindings[1], (SimpleDraweeView) bindings[2],
        (TextView) bindings[3]);

    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);

    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void executeBindings() {
    synchronized (this) {
      // There is nothing to evaluate, so a rebind reduces to clearing the flag, after which
      // hasPendingBindings returns false.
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
