/*
 * Binds one avatar item to an image view. Setting the item marks bit 0x1 and requests a rebind,
 * and executeBindings then reads the item's URL and passes it to the shared image-URI adapter. The
 * avatar comes from slot 1, found by its layout tag, and the badge from slot 2, found by id; only
 * the avatar receives a value. A null item still leads to the adapter call, with a null URL.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.avatar.AvatarItem;
import app.ui.adapter2.CommonBindingAdapters;
import com.dallenia.star.R;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * This class is created for individual data-binding attributes from
 * layout XML.
 */
public class AvatarBindingImpl extends AvatarImageBinding {
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Only the badge is looked up by id; the avatar in slot 1 is located through its layout tag.
    sViewsWithIds.put(R.id.iv_cover, 2);
  }

  public final ConstraintLayout root;

  public long mDirtyFlags = -1L;

  public AvatarBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  public AvatarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (SimpleDraweeView) bindings[1], (ImageView) bindings[2]);
    // Clears the tag that mapBindings used to find this view.
    this.avatar.setTag(null);
    this.root = ((ConstraintLayout) bindings[0]);
    this.root.setTag(null);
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
      // Bit 0x2 marks a full rebind; it and the item bit 0x1 both fall inside the 0x3 mask checked
      // in executeBindings.
      mDirtyFlags = 2L;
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
      // Flags are copied and cleared together under the lock, so a change made while binding runs
      // sets a fresh bit and requests another pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // localize variables for thread safety
    // item
    AvatarItem item = this.item;
    // item.url
    String itemUrl = null;

    // Mask 0x3 covers the item bit and the full-rebind bit; for example, after invalidateAll only
    // 0x2 is set and the URL is still re-read.
    if ((dirtyFlags & 0x3L) != 0) {

      if (item != null) {
        // read item.url
        itemUrl = item.getUrl();
      }
    }
    if ((dirtyFlags & 0x3L) != 0) {
      CommonBindingAdapters.setImageUri(this.avatar, itemUrl);
    }
  }

  @Override
  public void setItem(AvatarItem item) {
    this.item = item;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(3);
    super.requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
    boolean variableSet = true;
    // Any other id is rejected and reported by returning false.
    if (app.BR.item == variableId) {
      setItem((AvatarItem) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }
}
