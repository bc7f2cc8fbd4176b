/*
 * Binds the PK result dialog layout. A single tree walk maps 22 view ids plus the root into a
 * 23-slot array, and the constructor hands the cast views to DialogPkResultBinding in that
 * superclass's parameter order. The binding holds no variables and observes no fields, so its only
 * state is one dirty flag that invalidateAll sets, executeBindings clears and hasPendingBindings
 * reads.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dallenia.chatroom.R;
import com.dallenia.chatroomsignal.widgets.AvatarView;

public class PkResultBindingImpl extends DialogPkResultBinding {

  public static final ViewDataBinding.IncludedLayouts includes = null;

  // view id -> index in the mapped bindings array
  public static final SparseIntArray viewIds = new SparseIntArray();
  static {
    // Indices 1 to 22 are dense and unique; the array size passed to mapBindings must be one more
    // than the largest index.
    viewIds.put(R.id.iv_pk_result_header, 1);
    viewIds.put(R.id.ll_pk_result_info, 2);
    viewIds.put(R.id.tv_nickname_header, 3);
    viewIds.put(R.id.tv_rank_score, 4);
    viewIds.put(R.id.tv_top, 5);
    viewIds.put(R.id.avatar_two, 6);
    viewIds.put(R.id.iv_pk_rank_two, 7);
    viewIds.put(R.id.tv_pk_rank_two_name, 8);
    viewIds.put(R.id.tv_pk_rank_two_sum, 9);
    viewIds.put(R.id.avatar_one, 10);
    viewIds.put(R.id.iv_pk_rank_one, 11);
    viewIds.put(R.id.tv_pk_rank_one_name, 12);
    viewIds.put(R.id.tv_pk_rank_one_sum, 13);
    viewIds.put(R.id.avatar_three, 14);
    viewIds.put(R.id.iv_pk_rank_three, 15);
    viewIds.put(R.id.tv_pk_rank_three_name, 16);
    viewIds.put(R.id.tv_pk_rank_three_sum, 17);
    viewIds.put(R.id.avatar_header, 18);
    viewIds.put(R.id.fl_banner_root, 19);
    viewIds.put(R.id.tv_banner, 20);
    viewIds.put(R.id.iv_pk_close, 21);
    viewIds.put(R.id.tv_pk_count_down, 22);
  }

  public final ConstraintLayout rootLayout;

  public long dirtyFlags = -1L;

  public PkResultBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 23, includes, viewIds));
  }

  public PkResultBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots are passed out of viewIds order: the avatar views go as 18, 10, 14, 6 (avatar_header,
    // avatar_one, avatar_three, avatar_two). Reordering viewIds therefore means updating these
    // casts too, because a wrong index gives a ClassCastException or a swapped view.
    super(bindingComponent, root, 0, (AvatarView) bindings[18], (AvatarView) bindings[10],
        (AvatarView) bindings[14], (AvatarView) bindings[6], (FrameLayout) bindings[19],
        (ImageView) bindings[21], (ImageView) bindings[11], (ImageView) bindings[15],
        (ImageView) bindings[7], (ImageView) bindings[1], (LinearLayout) bindings[2],
        (TextView) bindings[20], (TextView) bindings[3], (TextView) bindings[22],
        (TextView) bindings[12], (TextView) bindings[13], (TextView) bindings[16],
        (TextView) bindings[17], (TextView) bindings[8], (TextView) bindings[9],
        (TextView) bindings[4], (TextView) bindings[5]);

    this.rootLayout = (ConstraintLayout) bindings[0];
    // Clears the root's tag before setRootTag records this binding on it.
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
      // Any nonzero value works; it keeps hasPendingBindings true until the requested rebind runs
      // executeBindings.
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
