/*
 * Holds the three views of a gift item, an icon and two text views, plus the two values it shows:
 * whether the item is selected and which gift it is. A subclass supplies the setters for both.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.common.data.game.data.GiftInfo;
import com.facebook.drawee.view.SimpleDraweeView;

public abstract class GiftItemBinding extends ViewDataBinding {
  @NonNull
  public final SimpleDraweeView giftIcon;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView priceText;

  /**
   * This is a boxed Boolean, so it stays null until a caller sets it, and the setter accepts null
   * as well.
   */
  public Boolean mIsSelected;

  public GiftInfo mGiftInfo;

  /**
   * ViewDataBinding sizes its table of observed fields from _localFieldCount. The three views are
   * kept exactly as passed in.
   */
  public GiftItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SimpleDraweeView giftIcon, TextView nameText, TextView priceText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.giftIcon = giftIcon;
    this.nameText = nameText;
    this.priceText = priceText;
  }

  public abstract void setIsSelected(@Nullable Boolean isSelected);

  public abstract void setGiftInfo(@Nullable GiftInfo giftInfo);
}
