/*
 * Binds the title string to the label and the subtitle string, as an image URI, to the avatar.
 * Both views are found by their layout tags, giving a three-slot array with the root at 0.
 * executeBindings copies both fields into locals and picks updates with bitmasks: bit 0x4, set by
 * invalidateAll, lies in both masks, so each full rebind refreshes both views from the current
 * field values.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.ui.adapter2.CommonBindingAdapters;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * This class is created for individual data-binding attributes from
 * layout XML.
 */
public class TitleSubtitleBindingImpl extends TitleSubtitleBinding {
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Null because every view is found by tag rather than by id.
   */
  public static final SparseIntArray sViewsWithIds = null;

  public final ConstraintLayout root;

  public long mDirtyFlags = -1L;

  public TitleSubtitleBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  public TitleSubtitleBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slot 1 becomes avatar and slot 2 becomes label.
    super(bindingComponent, root, 0, (SimpleDraweeView) bindings[1], (TextView) bindings[2]);
    this.avatar.setTag(null);
    this.root = ((ConstraintLayout) bindings[0]);
    this.root.setTag(null);
    this.label.setTag(null);
    setRootTag(root);
    invalidateAll();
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
  public void invalidateAll() {
    synchronized (this) {
      // Bit 0x4 means a full rebind.
      mDirtyFlags = 4L;
    }
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // localize variables for thread safety
    // title
    String title = this.title;
    // subtitle
    String subtitle = this.subtitle;
    // 0x5 is 0x4 or 0x1: a full rebind, or bit 0x1 alone, updates the label.
    if ((dirtyFlags & 0x5L) != 0) {
      TextViewBindingAdapter.setText(this.label, title);
    }
    // 0x6 is 0x4 or 0x2; with dirtyFlags 4 both this and the label branch run.
    if ((dirtyFlags & 0x6L) != 0) {
      CommonBindingAdapters.setImageUri(this.avatar, subtitle);
    }
  }

  @Override
  public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }
}
