/*
 * Holds the four views of one bag entry, an icon and three texts, plus the BagInfo and selection
 * state they display. Subclasses implement the two setters, which decide how those values reach
 * the views.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.common.data.game.data.BagInfo;
import com.facebook.drawee.view.SimpleDraweeView;

public abstract class BagItemBinding extends ViewDataBinding {

  // fields
  @NonNull
  public final SimpleDraweeView iconView;
  @NonNull
  public final TextView nameText;
  @NonNull
  public final TextView countText;
  @NonNull
  public final TextView descText;
  // variables
  public BagInfo mBagInfo;
  /**
   * A boxed Boolean, so besides true and false it can be null, meaning no selection state has been
   * given.
   */
  public Boolean mSelected;

  public BagItemBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
    , @NonNull SimpleDraweeView iconView
    , @NonNull TextView nameText
    , @NonNull TextView countText
    , @NonNull TextView descText
  ) {
    super(bindingComponent, root, localFieldCount);
    this.iconView = iconView;
    this.nameText = nameText;
    this.countText = countText;
    this.descText = descText;
  }
  //Methods

  public abstract void setSelected(@Nullable Boolean selected);
  /**
   * Abstract like setSelected. Either setter may receive null.
   */
  public abstract void setBagInfo(@Nullable BagInfo bagInfo);

}
