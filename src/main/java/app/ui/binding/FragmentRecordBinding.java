/*
 * Concrete binding for a record screen with a title bar, a tab layout, a pager and two recycler
 * views under a ConstraintLayout root. Construction maps six slots, clears binding tags on the
 * root, pager and tabs, and requests a full rebind. That first executeBindings, and any after
 * invalidateAll, sets the pager's offscreen limit to 2 and links the tab layout through
 * TabLayoutHelper. The handler takes no part in binding and is only stored.
 */
package app.ui.binding;

import app.ui.adapter2.TabLayoutHelper;
import com.dallenia.star.R;

public class FragmentRecordBinding extends GoldRecordBinding {
  public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

  static {
    sViewsWithIds.put(R.id.layout_title, 3);
    sViewsWithIds.put(R.id.rv_recharge, 4);
    sViewsWithIds.put(R.id.rv_outcome, 5);
  }

  @androidx.annotation.NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  // 0x2 requests a full rebind
  public long mDirtyFlags = -1L;

  public FragmentRecordBinding(@androidx.annotation.NonNull androidx.databinding.DataBindingComponent bindingComponent,
                            @androidx.annotation.NonNull android.view.View root) {
    // Six slots: 0 for the root, 1 and 2 for the tagged tab layout and pager, and 3 to 5 for the
    // ids above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  public FragmentRecordBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.dallenia.star.baselib.ui.view.CommonTitleLayout) bindings[3]
        , (com.dallenia.star.setting.ui.RtlViewPager) bindings[2]
        , (androidx.recyclerview.widget.RecyclerView) bindings[5]
        , (androidx.recyclerview.widget.RecyclerView) bindings[4]
        , (com.google.android.material.tabs.TabLayout) bindings[1]
        );
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    // The pager and tabs are found by binding tag rather than through sViewsWithIds, so their tags
    // are cleared once they are mapped.
    this.viewPager.setTag(null);
    this.tabLayout.setTag(null);
    setRootTag(root);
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
  public void setHandler(@androidx.annotation.Nullable com.dallenia.star.billing.GoldRecordFragment.BackNavigator Handler) {
      this.mHandler = Handler;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Tested against 0x2, the value invalidateAll writes. No setter sets this bit, so both helper
    // calls run only on full rebinds.
    if ((dirtyFlags & 0x2L) != 0) {
        TabLayoutHelper.setOffscreenLimit(this.viewPager, 2);
        TabLayoutHelper.setupTabsWithPager(this.tabLayout, true);
    }
  }

  @Override
  public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
    boolean variableSet = true;
    // Only the handler id is accepted; any other id returns false.
    if (app.BR.handler == variableId) {
      setHandler((com.dallenia.star.billing.GoldRecordFragment.BackNavigator) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }
}
