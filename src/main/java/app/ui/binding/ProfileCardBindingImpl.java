/*
 * Binds a row layout with a clickable image, two clickable layouts and two texts. A presenter is
 * attached as the debounced click listener of four views, and a state object decides the title
 * text. Bit 0x4 is the full-invalidation bit; the presenter and the state are checked with masks
 * 0x5 and 0x6.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.dialog.PlaceholderDialog;
import app.ui.adapter2.CommonBindingAdapters;
import xiaofei.library.hermes.R;

public class ProfileCardBindingImpl extends ItemRowBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Only tv_title, slot 5, is found by id; slots 0 to 4 come from binding tags.
    sViewsWithIds.put(R.id.tv_title, 5);
  }

  /**
   * Starts as all ones, and the constructor's invalidateAll replaces that with 0x4.
   */
  public long mDirtyFlags = -1L;

  public ProfileCardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  public ProfileCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (ImageView) bindings[4], (RelativeLayout) bindings[1]
        , (RelativeLayout) bindings[0], (TextView) bindings[2]
        , (TextView) bindings[3], (TextView) bindings[5]
        );
    this.imageView.setTag(null);
    this.leftLayout.setTag(null);
    this.rightLayout.setTag(null);
    this.titleText.setTag(null);
    this.subtitleText.setTag(null);
    setRootTag(root);
    // Schedules the first pass with bit 0x4, which is inside both masks.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observables are registered (local field count 0), so field changes never cause a rebind.
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    PlaceholderDialog presenter = this.presenter;
    PlaceholderDialog.PlaceholderState data = this.presenterListener;
    // Both masks contain 0x4, so the pass after invalidateAll applies both presenter and state;
    // 0x4 is the only bit this class sets.
    long presenterDirtyFlags = dirtyFlags & 0x5L;
    long dataDirtyFlags = dirtyFlags & 0x6L;

    // a bound non-null state always ends in a NullPointerException here
    if (dataDirtyFlags != 0 && data != null) {
      throw null;
    }
    if (presenterDirtyFlags != 0) {
      // The same presenter serves as the click listener of four views; subtitleText is clickable
      // but titleText is not.
      CommonBindingAdapters.setDebouncedClick(this.imageView, presenter);
      CommonBindingAdapters.setDebouncedClick(this.leftLayout, presenter);
      CommonBindingAdapters.setDebouncedClick(this.rightLayout, presenter);
      CommonBindingAdapters.setDebouncedClick(this.subtitleText, presenter);
    }

    if (dataDirtyFlags != 0) {
      // The title is cleared to null whenever the state bit is set.
      TextViewBindingAdapter.setText(this.titleText, null);
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Returns true for every id without storing the variable.
    boolean variableSet = true;
      return variableSet;
  }
}
