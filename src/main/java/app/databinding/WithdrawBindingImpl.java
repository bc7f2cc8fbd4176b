/*
 * Binds a layout with a title bar, coin count rows, an EditText, a RecyclerView and a grid of text
 * views to AbstractPkBinding's view fields. One mapBindings pass fills 23 slots, and the
 * constructor casts them in the superclass parameter order. Unlike the sibling implementations, it
 * keeps no root field of its own, because slot 0 is handed to the superclass with the other views.
 * A single dirty flag, with no variables behind it, is set by invalidateAll and cleared by
 * executeBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dallenia.chatroom.R;

public class WithdrawBindingImpl extends AbstractPkBinding {

  public static final ViewDataBinding.IncludedLayouts includes = null;

  // view id -> index in the mapped bindings array
  public static final SparseIntArray viewIds = new SparseIntArray();
  static {
    viewIds.put(R.id.cl_title, 1);
    viewIds.put(R.id.iv_back, 2);
    viewIds.put(R.id.tv_title, 3);
    viewIds.put(R.id.layout_coin, 4);
    viewIds.put(R.id.ll_coins, 5);
    viewIds.put(R.id.tv_coins_number, 6);
    viewIds.put(R.id.tv_coins, 7);
    viewIds.put(R.id.ll_equal, 8);
    viewIds.put(R.id.tv_equal, 9);
    viewIds.put(R.id.tv_equal_coins_number, 10);
    viewIds.put(R.id.tv_coins_unit, 11);
    viewIds.put(R.id.tv_first_horse_1, 12);
    viewIds.put(R.id.tv_first_horse_2, 13);
    viewIds.put(R.id.tv_first_horse_3, 14);
    viewIds.put(R.id.tv_first_horse_4, 15);
    viewIds.put(R.id.tv_second_horse_1, 16);
    viewIds.put(R.id.tv_second_horse_2, 17);
    viewIds.put(R.id.tv_second_horse_3, 18);
    viewIds.put(R.id.tv_second_horse_4, 19);
    viewIds.put(R.id.et_withdraw, 20);
    viewIds.put(R.id.tv_withdraw_btn, 21);
    viewIds.put(R.id.rcv_withdraw, 22);
  }

  public long dirtyFlags = -1L;

  public WithdrawBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Uses 23 slots: the root at index 0 plus the 22 viewIds entries numbered 1 to 22.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 23, includes, viewIds));
  }

  public WithdrawBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 0, the root ConstraintLayout, is the first view argument, and the rest are out of
    // viewIds order; for example, the EditText is slot 20 and the RecyclerView slot 22. Any change
    // to viewIds must be mirrored here.
    super(bindingComponent, root, 0, (ConstraintLayout) bindings[0], (ConstraintLayout) bindings[1],
        (EditText) bindings[20], (ImageView) bindings[2], (ConstraintLayout) bindings[4],
        (LinearLayout) bindings[5], (LinearLayout) bindings[8], (RecyclerView) bindings[22],
        (TextView) bindings[7], (TextView) bindings[6], (TextView) bindings[11],
        (TextView) bindings[9], (TextView) bindings[10], (TextView) bindings[12],
        (TextView) bindings[13], (TextView) bindings[14], (TextView) bindings[15],
        (TextView) bindings[16], (TextView) bindings[17], (TextView) bindings[18],
        (TextView) bindings[19], (TextView) bindings[3], (TextView) bindings[21]);

    // Clears the tag on the inherited topLayout view before setRootTag records this binding on the
    // root.
    this.topLayout.setTag(null);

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
      // Any nonzero value marks pending work; executeBindings resets it to 0 and has nothing else
      // to apply.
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
