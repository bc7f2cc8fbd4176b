/*
 * Concrete binding for a record screen made of a title bar and a recycler view under a
 * ConstraintLayout root. The short constructor maps the root's view tree into a three-slot array.
 * The long one passes slots 1 and 2 to the parent binding, keeps slot 0 as the root and schedules
 * a full rebind. No view depends on a variable, so executeBindings only clears the dirty flags,
 * and the handler is simply stored.
 */
package app.ui.binding;

import com.dallenia.star.R;

public class FragmentDiamondRecordBinding extends DiamondRecordBinding {
  public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps each view id to its slot in the array that mapBindings fills; slot 0 holds the root.
   */
  public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

  static {
    sViewsWithIds.put(R.id.layout_title, 1);
    sViewsWithIds.put(R.id.recycler, 2);
  }

  @androidx.annotation.NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  // 0x2 requests a full rebind
  public long mDirtyFlags = -1L;

  public FragmentDiamondRecordBinding(@androidx.annotation.NonNull androidx.databinding.DataBindingComponent bindingComponent,
                               @androidx.annotation.NonNull android.view.View root) {
    // The count 3 must be the highest slot used, 2, plus one, or the casts below would index past
    // the array.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  public FragmentDiamondRecordBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.dallenia.star.baselib.ui.view.CommonTitleLayout) bindings[1]
        , (androidx.recyclerview.widget.RecyclerView) bindings[2]
        );
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Clears the tag data binding placed on the root to find it, leaving the view's tag free.
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Marks everything dirty and requests a rebind, so hasPendingBindings reports true until the
    // first executeBindings runs.
    invalidateAll();
  }


  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 2;
    }
    requestRebind();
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
  public void setHandler(@androidx.annotation.Nullable com.dallenia.star.ui.page.DiamondRecordFragment.NavigateBackHandler Handler) {
      this.mHandler = Handler;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    // Nothing is bound from variables here, so resetting the flags to 0 is the whole pass.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
    boolean variableSet = true;
    // Only the handler id is recognised; any other id returns false, so the caller knows the
    // variable was not taken.
    if (app.BR.handler == variableId) {
      setHandler((com.dallenia.star.ui.page.DiamondRecordFragment.NavigateBackHandler) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }
}
