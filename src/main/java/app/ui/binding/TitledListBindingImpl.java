/*
 * Binds a dialog layout holding a title text and a RecyclerView under a FrameLayout root. The
 * UserListDialog set as viewModel becomes the debounced click listener of the root, while the
 * Builder set as listener is only stored. Bit 0x1 marks a new viewModel and 0x4 marks a full
 * invalidation.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.game.dialog.UserListDialog;
import app.ui.adapter2.CommonBindingAdapters;
import xiaofei.library.hermes.R;

public class TitledListBindingImpl extends DialogGameUserListBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slots 1 and 2 are found by id; slot 0, the root container, comes from its binding tag.
    sViewsWithIds.put(R.id.tv_title, 1);
    sViewsWithIds.put(R.id.close_view, 2);
  }

  public long mDirtyFlags = -1L;

  @NonNull

  public final FrameLayout rootContainer;

  public TitledListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings fills a 3-slot array, whose slots match the indexes used by the other
    // constructor.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  public TitledListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (RecyclerView) bindings[2], (TextView) bindings[1]
        );
    this.rootContainer = (FrameLayout) bindings[0];
    this.rootContainer.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigned, not ORed; 0x4 alone passes the 0x5 mask in executeBindings.
        mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void setListener(@Nullable UserListDialog.Builder listener) {
    // Only stores the value: no dirty bit is set, no rebind is requested, and executeBindings
    // never reads the listener.
    this.listener = listener;
  }

  @Override
  public void setViewModel(@Nullable UserListDialog viewModel) {
    this.viewModel = viewModel;
    synchronized(this) {
      // Bit 0x1 is the viewModel half of mask 0x5.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(9);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local field count is 0, so nothing is observed and no field change causes a rebind.
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    UserListDialog viewModel = this.viewModel;

    if ((dirtyFlags & 0x5L) != 0) {
      // The UserListDialog itself is the click listener. Example: after construction dirtyFlags is
      // 0x4, 0x4 & 0x5 is nonzero, and the root gets the current viewModel, which is null if none
      // was set yet.
      CommonBindingAdapters.setDebouncedClick(this.rootContainer, viewModel);
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Unknown ids return false and leave both variables unchanged.
    boolean variableSet = true;
    if (app.BR.listener == variableId) {
      setListener((UserListDialog.Builder) variable);
    }
    else if (app.BR.viewModel == variableId) {
      setViewModel((UserListDialog) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }
}
