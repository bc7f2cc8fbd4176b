/*
 * Binds the room loading layout to the fields of EnterRoomLoadingBinding and keeps its
 * LinearLayout root. mapBindings fills three slots: the root at 0 and two id-mapped views that are
 * passed to the parent. The layout has no variables, so the binding methods only manage
 * mDirtyFlags: invalidateAll sets it and requests a rebind, executeBindings clears it, and
 * hasPendingBindings reads it under the lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dallenia.chatroom.R;

public class RoomLoadingLayoutBinding extends EnterRoomLoadingBinding {
  @Nullable
  public static final IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Two id mappings, slots 1 and 2; with the root at 0 this gives three slots.
    sViewsWithIds.put(R.id.room_loading, 1);
    sViewsWithIds.put(R.id.enter_room, 2);
  }

  public long mDirtyFlags = -1L;

  @NonNull
  public final LinearLayout rootLayout;

  public RoomLoadingLayoutBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  public RoomLoadingLayoutBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Swapped order for the parent: slot 2 goes in as the TextView and slot 1 as the
    // SiLottieAnimationView.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[2]
        , (com.dallenia.chatroomsignal.widgets.SiLottieAnimationView) bindings[1]
        );
    this.rootLayout = (LinearLayout) bindings[0];
    // Clears the root's lookup tag once mapBindings has put it in slot 0.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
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
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 1;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }
}
