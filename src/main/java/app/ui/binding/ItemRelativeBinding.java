/*
 * Holds the icon, container and two text views of the dialog_game_level_up layout, with a
 * LevelUpDialog item and its Builder as variables. inflate loads the layout without a parent. A
 * subclass implements the two setters, and the two getters return the stored fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.game.dialog.LevelUpDialog;

public abstract class ItemRelativeBinding extends ViewDataBinding {

  // variables
  public LevelUpDialog mItem;
  /**
   * Named mItemListener, yet it holds a LevelUpDialog.Builder. getListener returns this field.
   */
  public LevelUpDialog.Builder mItemListener;
  // fields
  @NonNull
  public final ImageView iconView;
  @NonNull
  public final RelativeLayout contentLayout;
  @NonNull
  public final TextView nameText;
  @NonNull
  public final TextView valueText;

  public ItemRelativeBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
    , @NonNull ImageView iconView
    , @NonNull RelativeLayout contentLayout
    , @NonNull TextView nameText
    , @NonNull TextView valueText
  ) {
    super(bindingComponent, root, localFieldCount);
    this.iconView = iconView;
    this.contentLayout = contentLayout;
    this.nameText = nameText;
    this.valueText = valueText;
  }
  //Methods

  @NonNull
  public static ItemRelativeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default binding component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  @NonNull
  public static ItemRelativeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
    // Inflates with a null parent and attachToRoot false. The returned root is unattached and must
    // be added to a window or container by the caller.
    return (ItemRelativeBinding)ViewDataBinding.inflateInternal(inflater, app.main.ui.R.layout.dialog_game_level_up, null, false, bindingComponent);
  }

  /**
   * setListener and setItem are abstract. A subclass decides how each value reaches the views.
   */
  public abstract void setListener(@Nullable LevelUpDialog.Builder listener);
  public abstract void setItem(@Nullable LevelUpDialog item);
  @Nullable
  public LevelUpDialog.Builder getListener() { return mItemListener; }
  /**
   * Returns mItem as stored. It may be null.
   */
  @Nullable
  public LevelUpDialog getItem() { return mItem; }
}
