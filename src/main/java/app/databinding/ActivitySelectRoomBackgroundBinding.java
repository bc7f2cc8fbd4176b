/*
 * Binds the room background selection screen's view tree to the fields of TabPagerBinding. It
 * keeps only the rebind bookkeeping, because the layout has no variables or expressions. The array
 * constructor receives the views that mapBindings found, hands four of them to the parent and
 * keeps the root layout itself. mDirtyFlags is the only state: invalidateAll sets it and schedules
 * a rebind, executeBindings clears it, and hasPendingBindings reads it, each under the instance
 * lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dallenia.chatroom.R;
import com.dallenia.chatroomsignal.widgets.immerselayout.ImmerseLinearLayout;

public class ActivitySelectRoomBackgroundBinding extends TabPagerBinding {
  @Nullable
  public static final IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Each id maps to its slot in the bindings array; slot 0 is kept for the root layout, so
    // mapBindings is asked for five slots.
    sViewsWithIds.put(R.id.iv_back, 1);
    sViewsWithIds.put(R.id.upload_background, 2);
    sViewsWithIds.put(R.id.tab_switch, 3);
    sViewsWithIds.put(R.id.background_vp, 4);
  }

  /**
   * Starts with every bit set, so hasPendingBindings reports true even before invalidateAll runs.
   */
  public long mDirtyFlags = -1L;

  @NonNull
  public final ImmerseLinearLayout immerseLayout;

  public ActivitySelectRoomBackgroundBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  public ActivitySelectRoomBackgroundBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The parent takes the views in its own parameter order, not slot order: ViewPager from slot
    // 4, ImageView from 1, TabLayout from 3, TextView from 2. The 0 means no observable fields,
    // which is why onFieldChange always returns false.
    super(bindingComponent, root, 0
        , (androidx.viewpager.widget.ViewPager) bindings[4]
        , (android.widget.ImageView) bindings[1]
        , (com.google.android.material.tabs.TabLayout) bindings[3]
        , (android.widget.TextView) bindings[2]
        );
    this.immerseLayout = (ImmerseLinearLayout) bindings[0];
    // Clears the lookup tag the layout put on the root view so that mapBindings could place it in
    // slot 0.
    this.immerseLayout.setTag(null);
    // Stores this binding on the root view so it can be found again from that view.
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
