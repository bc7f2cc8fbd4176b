/*
 * Concrete binding for a payment-method row with image views for iv_pay, iv_discount and
 * iv_selected under a ConstraintLayout root. It binds no variables. The constructors map four
 * slots, hand slots 2, 1 and 3 to the parent and request a full rebind, and executeBindings only
 * clears the dirty flags.
 */
package app.ui.binding;

import com.dallenia.star.R;

public class LayoutPaymentMethodItemBindingImpl extends LayoutPaymentMethodItemBinding  {
  public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

  static {
    sViewsWithIds.put(R.id.iv_pay, 1);
    sViewsWithIds.put(R.id.iv_discount, 2);
    sViewsWithIds.put(R.id.iv_selected, 3);
  }

  @androidx.annotation.NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  // 0x1 requests a full rebind
  public long mDirtyFlags = -1L;

  public LayoutPaymentMethodItemBindingImpl(@androidx.annotation.NonNull androidx.databinding.DataBindingComponent bindingComponent,
                          @androidx.annotation.NonNull android.view.View root) {
    // Four slots: 0 for the root and 1 to 3 for the ids mapped above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  public LayoutPaymentMethodItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
    // Slot 2 (iv_discount) is passed before slot 1 (iv_pay). Both are SimpleDraweeView, so
    // swapping them would compile but show each image in the other's place.
    super(bindingComponent, root, 0
        , (com.facebook.drawee.view.SimpleDraweeView) bindings[2]
        , (com.facebook.drawee.view.SimpleDraweeView) bindings[1]
        , (android.widget.ImageView) bindings[3]
        );
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Clears the binding tag on the root once it is mapped, leaving the tag free.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }


  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 1 is the only dirty bit this class uses, so hasPendingBindings is true from here until
        // executeBindings runs.
        mDirtyFlags = 1;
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
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
    // No id is compared, so any variable id is reported as set and its value is dropped.
    boolean variableSet = true;
      return variableSet;
  }
}
