/*
 * Binds the about screen's layout: construction gathers the root and five views found by id into a
 * six-slot array, hands the views to the superclass, then marks everything dirty. The only
 * variable accepted is a navigate-back handler, and it is stored without setting a dirty bit or
 * requesting a rebind. executeBindings writes nothing to the views and only clears the dirty
 * flags, so hasPendingBindings turns false after the first binding pass.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.dallenia.star.R;

import com.dallenia.star.baselib.ui.view.CommonTitleLayout;
import com.dallenia.star.ui.page.AboutFragment;

/**
 * This class is created for individual data-binding attributes from
 * layout XML.
 */
public class AboutFragmentBindingImpl extends AboutBinding {
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Each value is a slot in the array built by mapBindings; slot 0 is the root, so these ids
    // fill slots 1 to 5 and the size passed below is 6.
    sViewsWithIds.put(R.id.layout_title, 1);
    sViewsWithIds.put(R.id.about_image, 2);
    sViewsWithIds.put(R.id.about_version_name, 3);
    sViewsWithIds.put(R.id.tv_name, 4);
    sViewsWithIds.put(R.id.tv_label, 5);
  }

  public final ConstraintLayout root;

  /**
   * Pending-rebind bits. This initializer runs after the superclass constructor, and the
   * constructor's last step overwrites it through invalidateAll.
   */
  public long mDirtyFlags = -1L;

  public AboutFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  public AboutFragmentBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Array slots are reordered to the superclass parameter order: image from slot 2, version from
    // 3, title from 1, label from 5, name from 4.
    super(bindingComponent, root, 0, (ImageView) bindings[2], (TextView) bindings[3], (CommonTitleLayout) bindings[1], (TextView) bindings[5], (TextView) bindings[4]);
    this.root = ((ConstraintLayout) bindings[0]);
    this.root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 2L;
    }
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0L;
    }
  }

  @Override
  public void setHandler(AboutFragment.NavigateBackHandler handler) {
    this.mHandler = handler;
  }

  @Override
  public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
    boolean variableSet = true;
    // Any other id is rejected, and returning false tells the caller the variable was not accepted
    // here.
    if (app.BR.handler == variableId) {
      setHandler((AboutFragment.NavigateBackHandler) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }
}
