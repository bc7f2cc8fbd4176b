/*
 * Binds a nine-seat layout to the fields of MicSeatsBinding and gives each seat a position number
 * when bindings run. The seats are found by their layout tags, not by ids. The constructor clears
 * the tag on the root and on each seat after mapping. executeBindings copies and clears
 * mDirtyFlags under the lock, then, when bit 0x1 is set, calls
 * NewMicSeatItemLayout.updateSeatWidth once for every seat. invalidateAll sets that bit and
 * requests a rebind, so each full invalidation reapplies all nine calls.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dallenia.chatroom.room.seatmanager.NewMicSeatItemLayout;

public class LayoutNewmicSeatlayoutBinding extends MicSeatsBinding {
  @Nullable
  public static final IncludedLayouts sIncludes = null;

  /**
   * No id mappings: every view, the root and all nine seats, is placed into its slot by tag,
   * giving ten slots.
   */
  @Nullable
  public static final SparseIntArray sViewsWithIds = null;

  /**
   * -1 has bit 0x1 set, so the first executeBindings applies the seat calls even without an
   * earlier invalidateAll.
   */
  public long mDirtyFlags = -1L;

  @NonNull
  public final LinearLayout rootLayout;

  public LayoutNewmicSeatlayoutBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  public LayoutNewmicSeatlayoutBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slots 2 to 9 become seat0 to seat7 and slot 1 becomes seat8, so the seat numbering is
    // shifted against the slot numbering.
    super(bindingComponent, root, 0
        , (com.dallenia.chatroom.room.seatmanager.NewMicSeatItemLayout) bindings[2]
        , (com.dallenia.chatroom.room.seatmanager.NewMicSeatItemLayout) bindings[3]
        , (com.dallenia.chatroom.room.seatmanager.NewMicSeatItemLayout) bindings[4]
        , (com.dallenia.chatroom.room.seatmanager.NewMicSeatItemLayout) bindings[5]
        , (com.dallenia.chatroom.room.seatmanager.NewMicSeatItemLayout) bindings[6]
        , (com.dallenia.chatroom.room.seatmanager.NewMicSeatItemLayout) bindings[7]
        , (com.dallenia.chatroom.room.seatmanager.NewMicSeatItemLayout) bindings[8]
        , (com.dallenia.chatroom.room.seatmanager.NewMicSeatItemLayout) bindings[9]
        , (com.dallenia.chatroom.room.seatmanager.NewMicSeatItemLayout) bindings[1]
        );
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    // Each seat's lookup tag is cleared once it is mapped, like the root's.
    this.seat0.setTag(null);
    this.seat1.setTag(null);
    this.seat2.setTag(null);
    this.seat3.setTag(null);
    this.seat4.setTag(null);
    this.seat5.setTag(null);
    this.seat6.setTag(null);
    this.seat7.setTag(null);
    this.seat8.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void executeBindings() {
    // Takes a snapshot of the flags and clears them under the lock, so an invalidateAll from
    // another thread during the calls below is kept for the next pass and not lost.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // 0x1 is the only bit used; invalidateAll sets exactly this bit.
    if ((dirtyFlags & 0x1L) != 0) {
      // The number passed is each view's slot minus one: seat0 from slot 2 gets 1, seat7 from slot
      // 9 gets 8.
      NewMicSeatItemLayout.updateSeatWidth(this.seat0, 1);
      NewMicSeatItemLayout.updateSeatWidth(this.seat1, 2);
      NewMicSeatItemLayout.updateSeatWidth(this.seat2, 3);
      NewMicSeatItemLayout.updateSeatWidth(this.seat3, 4);
      NewMicSeatItemLayout.updateSeatWidth(this.seat4, 5);
      NewMicSeatItemLayout.updateSeatWidth(this.seat5, 6);
      NewMicSeatItemLayout.updateSeatWidth(this.seat6, 7);
      NewMicSeatItemLayout.updateSeatWidth(this.seat7, 8);
      // seat8 comes from slot 1, so by the same rule it gets 0.
      NewMicSeatItemLayout.updateSeatWidth(this.seat8, 0);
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
