/*
 * Binds the member-deletion layout. It maps the title and list views, keeps the empty text and
 * wires a debounced click on that text to the MemberActions handler. Two dirty bits drive the
 * cycle: bit 1 marks a new handler, and bit 2, set by invalidateAll, marks that the click listener
 * must be installed. Clicks pass through a PositionClickListener with id 1 to onItemClick. That
 * method reads mHandler at click time, so clicks reach a newly set handler without any view
 * update.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dallenia.star.baselib.ui.view.CommonTitleLayout;
import com.dallenia.star.chat.ui.GroupChatDelMemberFragment;

import app.ui.adapter2.CommonBindingAdapters;
import app.ui.click.PositionClickListener;
import com.dallenia.star.R;

public class GroupChatDelMemberBinding extends GroupDelMemberBinding implements PositionClickListener.ItemClickCallback {
  public static final ViewDataBinding.IncludedLayouts includes = null;

  public static final SparseIntArray viewIdMap;

  public final ConstraintLayout rootView;

  public final View.OnClickListener clickListener;

  public long dirtyFlags = -1L;

  static {
    viewIdMap = new SparseIntArray();
    // Only slots 2 and 3 are mapped by id. Slot 1, the empty text, is found by its binding tag
    // because the layout binds it, and slot 0 is the root.
    viewIdMap.put(R.id.layout_title, 2);
    viewIdMap.put(R.id.rv_members, 3);
  }

  public GroupChatDelMemberBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includes, viewIdMap));
  }

  public GroupChatDelMemberBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0, (CommonTitleLayout) bindings[2], (RecyclerView) bindings[3], (TextView) bindings[1]);
    this.rootView = (ConstraintLayout) bindings[0];
    this.rootView.setTag(null);
    // Clears the binding tag on the empty text once it has been found, just as on the root.
    this.emptyText.setTag(null);
    setRootTag(root);
    // Built before invalidateAll so the listener exists when the first executeBindings installs
    // it. The 1 is the position onItemClick later receives.
    this.clickListener = new PositionClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void setHandler(GroupChatDelMemberFragment.MemberActions handler) {
    this.mHandler = handler;
    synchronized (this) {
      // Bit 1 is recorded, but executeBindings acts only on bit 2, so a new handler causes no view
      // work.
      this.dirtyFlags |= 1L;
    }
    // Notifies observers of this binding under field id 9, then asks for a rebind.
    notifyPropertyChanged(9);
    super.requestRebind();
  }

  @Override
  public void executeBindings() {
    // Copies and clears the flags under the lock, so any change made while the views update is
    // kept for the next pass.
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    // Bit 2 comes only from invalidateAll, so the listener is set on the first pass and after any
    // later invalidateAll. For example, flags 3 (handler plus invalidate) still pass this test.
    if ((dirtyFlags & 0x2L) != 0) {
      CommonBindingAdapters.setDebouncedClick(this.emptyText, this.clickListener);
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
      dirtyFlags = 2;
    }
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int fieldId, Object object, int field) {
    return false;
  }

  @Override
  public final void onItemClick(int position, View view) {
    final GroupChatDelMemberFragment.MemberActions handler = this.mHandler;
    // A null handler turns the click into a no-op, and the position is not checked because only
    // listener id 1 exists.
    if ((handler != null ? 1 : 0) != 0) {
      handler.onDeleteClick();
    }
  }

  @Override
  public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
    boolean variableSet = true;
    // Any other id returns false, telling the caller this layout has no such variable.
    if (app.BR.handler == variableId) {
      setHandler((GroupChatDelMemberFragment.MemberActions) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }
}
