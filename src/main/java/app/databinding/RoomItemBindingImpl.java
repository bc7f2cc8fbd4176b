/*
 * Concrete binding for the room list item. mapBindings walks the inflated tree once, placing the
 * root at slot 0 and the thirteen id-mapped views at slots 1 to 13, and the constructor casts
 * those slots into the superclass fields. No variables are bound, so invalidateAll and
 * executeBindings only set and clear the single dirty flag that hasPendingBindings reports.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dallenia.chatroom.R;
import com.opensource.svgaplayer.SVGAImageView;

public class RoomItemBindingImpl extends RoomItemBinding {

  public static final ViewDataBinding.IncludedLayouts includes = null;

  // view id -> index in the mapped bindings array
  public static final SparseIntArray viewIds = new SparseIntArray();
  static {
    viewIds.put(R.id.iv_cover, 1);
    viewIds.put(R.id.tv_name, 2);
    viewIds.put(R.id.iv_room_level_tag, 3);
    viewIds.put(R.id.sdv_country_flags, 4);
    viewIds.put(R.id.layout_label, 5);
    viewIds.put(R.id.iv_label, 6);
    viewIds.put(R.id.svga_game, 7);
    viewIds.put(R.id.tv_label, 8);
    viewIds.put(R.id.layout_avatar, 9);
    viewIds.put(R.id.avatar1, 10);
    viewIds.put(R.id.avatar2, 11);
    viewIds.put(R.id.avatar3, 12);
    viewIds.put(R.id.tv_hot_point, 13);
  }

  public final ConstraintLayout rootLayout;

  public long dirtyFlags = -1L;

  public RoomItemBindingImpl(DataBindingComponent bindingComponent, View root) {
    // The size 14 is the highest viewIds index plus one for the root, and it must be raised
    // whenever an id is added.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, includes, viewIds));
  }

  public RoomItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Casts follow the superclass parameter order: avatar1 to avatar3 come from slots 10 to 12,
    // cover from slot 1, and nameText, the last argument, from slot 2.
    super(bindingComponent, root, 0, (SimpleDraweeView) bindings[10], (SimpleDraweeView) bindings[11],
        (SimpleDraweeView) bindings[12], (SimpleDraweeView) bindings[1],
        (SimpleDraweeView) bindings[6], (SimpleDraweeView) bindings[3],
        (LinearLayout) bindings[9], (ConstraintLayout) bindings[5],
        (SimpleDraweeView) bindings[4], (SVGAImageView) bindings[7], (TextView) bindings[13],
        (TextView) bindings[8], (TextView) bindings[2]);

    this.rootLayout = (ConstraintLayout) bindings[0];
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
      // Only whether the value is nonzero matters to hasPendingBindings.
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
    // Returns true for every id without keeping the value; this class stores no variables.
    boolean variableSet = true;
      return variableSet;
  }
}
