/*
 * Binds a fragment layout whose only mapped child is the emoji view, which it passes up to
 * RoomEmojiBinding. It also keeps the ConstraintLayout root. The layout has no variables, so the
 * rebind cycle only moves mDirtyFlags: invalidateAll sets it to 1 and requests a rebind,
 * executeBindings resets it to 0, and hasPendingBindings checks it under the same lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.dallenia.chatroom.R;
import com.dallenia.chatroomsignal.emoji.room.RoomEmojiView;

public class FragmentEmojiBinding extends RoomEmojiBinding {
  @Nullable
  public static final IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Slot 1 is the only id mapping; slot 0 is the root, which gives the two slots requested from
    // mapBindings.
    sViewsWithIds.put(R.id.emotion_view, 1);
  }

  /**
   * All bits set at first, so a binding is pending from construction until executeBindings runs.
   */
  public long mDirtyFlags = -1L;

  @NonNull
  public final ConstraintLayout rootLayout;

  public FragmentEmojiBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  public FragmentEmojiBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 1 becomes RoomEmojiBinding.emojiView; the local field count of 0 matches onFieldChange
    // never reacting.
    super(bindingComponent, root, 0
        , (RoomEmojiView) bindings[1]
        );
    this.rootLayout = (ConstraintLayout) bindings[0];
    // Drops the root's lookup tag now that mapBindings has placed the root in slot 0.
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
