/*
 * Holds the views of one billing item: selector, images, an SVGA effect view and five text views.
 * It also holds the item's title string and PaymentData. A subclass implements the setters, and
 * the static inflate methods create the layout and binding together.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.common.data.game.data.PaymentData;
import com.dallenia.star.R;
import com.opensource.svgaplayer.SVGAImageView;

public abstract class PaymentItemBinding extends ViewDataBinding {
  /**
   * This is a plain View rather than a widget, so it acts as a shape in the layout, not as a text
   * or image holder.
   */
  @NonNull
  public final View selectorView;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final ImageView bgImage;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final SVGAImageView effectView;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView coinText;

  @NonNull
  public final TextView discountText;

  @NonNull
  public final TextView tagText;

  @NonNull
  public final TextView bonusText;

  /**
   * Both bound values start null and are filled in only through the abstract setters, which accept
   * null.
   */
  public String mPaymentTitle;

  public PaymentData mPaymentData;

  /**
   * The eleven views are stored in the order they are passed, and each field is assigned once.
   */
  public PaymentItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View selectorView, ImageView logoImage, ImageView bgImage, ImageView iconImage,
      ConstraintLayout contentLayout, SVGAImageView effectView, TextView priceText,
      TextView coinText, TextView discountText, TextView tagText, TextView bonusText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.selectorView = selectorView;
    this.logoImage = logoImage;
    this.bgImage = bgImage;
    this.iconImage = iconImage;
    this.contentLayout = contentLayout;
    this.effectView = effectView;
    this.priceText = priceText;
    this.coinText = coinText;
    this.discountText = discountText;
    this.tagText = tagText;
    this.bonusText = bonusText;
  }

  public abstract void setPaymentTitle(@Nullable String paymentTitle);

  public abstract void setPaymentData(@Nullable PaymentData paymentData);

  @NonNull
  public static PaymentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent, so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PaymentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates layout_billing_item. When attachToRoot is true the view is added to root; when
    // false, root supplies only layout parameters.
    return ViewDataBinding.<PaymentItemBinding>inflateInternal(inflater, R.layout.layout_billing_item, root, attachToRoot, component);
  }
}
